/*
 * Exposes an SVG polygon element to script as SVGPolygonElement, based on SVGGeometryElement, with
 * two read-only properties, points and animatedPoints. Both getters cast the element's value to
 * DOMObject with TypeHelper.castAs. They wrap it with ObjectWrapper under this binding's
 * HtmlContext and return null when the cast gives null.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.svg.SVGPolygonElement;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.wrappers.ObjectWrapper;

public class PolygonElementBinding extends ElementBinding2<SVGPolygonElement> {
	public PolygonElementBinding(HtmlContext context) {
		super(context);

	}

	@Override
	public String getTypeName() {
		return "SVGPolygonElement";
	}

	@Override
	public String getBaseTypeName() {
		return "SVGGeometryElement";
	}

	@Override
	protected void defineProperties(PropertyRegistry registry) {
		// The setter argument is null for both properties, so this binding supplies only getters.
		registry.add("points", 1, new PropertyGetter<SVGPolygonElement, ScriptValue>() {
			@Override
			public ScriptValue run(SVGPolygonElement object) {
				return getPointsValue(object);
			}
		}, null);
		registry.add("animatedPoints", 1, new PropertyGetter<SVGPolygonElement, ScriptValue>() {
			@Override
			public ScriptValue run(SVGPolygonElement object) {
				return getAnimatedPointsValue(object);
			}
		}, null);
	}

	private ScriptValue getPointsValue(SVGPolygonElement element) {
		DOMObject value = TypeHelper.castAs(element.getPoints(), DOMObject.class);
		// The null check keeps ObjectWrapper.wrap from being called without a value;
		// getAnimatedPointsValue below repeats the same guard and must change with it.
		return value != null ? ObjectWrapper.wrap(value, this.getContext()).getScriptValue() : null;
	}

	private ScriptValue getAnimatedPointsValue(SVGPolygonElement element) {
		DOMObject value = TypeHelper.castAs(element.getAnimatedPoints(), DOMObject.class);
		return value != null ? ObjectWrapper.wrap(value, this.getContext()).getScriptValue() : null;
	}

}
