/*
 * Exposes an absolute vertical line-to segment to script as SVGPathSegLinetoVerticalAbs, with
 * SVGPathSeg as its base type. Only y is registered, readable and writable. Its getter boxes the
 * element's float into a script value, and its setter converts a script value back to float.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoVerticalAbs;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class PathSegLinetoVerticalAbsBinding extends ElementBinding2<SVGPathSegLinetoVerticalAbs> {
	public PathSegLinetoVerticalAbsBinding(HtmlContext context) {
		super(context);

	}

	@Override
	public String getTypeName() {
		return "SVGPathSegLinetoVerticalAbs";
	}

	@Override
	public String getBaseTypeName() {
		return "SVGPathSeg";
	}

	@Override
	protected void defineProperties(PropertyRegistry registry) {
		registry.add("y", 3, new PropertyGetter<SVGPathSegLinetoVerticalAbs, ScriptValue>() {
			@Override
			public ScriptValue run(SVGPathSegLinetoVerticalAbs object) {
				return getYValue(object);
			}
		}, new PropertySetter<SVGPathSegLinetoVerticalAbs, ScriptValue>() {
			@Override
			public void run(SVGPathSegLinetoVerticalAbs object, ScriptValue value) {
				setYValue(object, value);
			}
		});
	}

	private ScriptValue getYValue(SVGPathSegLinetoVerticalAbs element) {
		return this.toScriptValue(TypeHelper.box(Float.valueOf(element.getY())));
	}

	private void setYValue(SVGPathSegLinetoVerticalAbs element, ScriptValue value) {
		// Uses the same script-to-float chain as the relative line-to setters:
		// ValueConverter.toType to float, then TypeHelper.unbox and floatValue. Keep the two
		// bindings in step when changing it.
		element.setY(TypeHelper.unbox(ValueConverter.toType(value.toObject(), TypeHelper.getType(float.class)), float.class).floatValue());
	}

}
