/*
 * Exposes a relative line-to segment to script as SVGPathSegLinetoRel, with SVGPathSeg named as
 * its base type, and adds read-write x and y properties. Each property pairs a getter with a
 * setter. The getter wraps the element's float in Float and TypeHelper.box to make a script value.
 * The setter converts the incoming script value to float and stores it on the element. The x and y
 * paths are independent, so setting one leaves the other untouched.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoRel;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class PathSegLinetoRelBinding extends ElementBinding2<SVGPathSegLinetoRel> {
	public PathSegLinetoRelBinding(HtmlContext context) {
		super(context);

	}

	@Override
	public String getTypeName() {
		return "SVGPathSegLinetoRel";
	}

	@Override
	public String getBaseTypeName() {
		return "SVGPathSeg";
	}

	@Override
	protected void defineProperties(PropertyRegistry registry) {
		// Both a getter and a setter are supplied here, unlike the properties in this package that
		// are registered with a null setter.
		registry.add("x", 3, new PropertyGetter<SVGPathSegLinetoRel, ScriptValue>() {
			@Override
			public ScriptValue run(SVGPathSegLinetoRel object) {
				return getXValue(object);
			}
		}, new PropertySetter<SVGPathSegLinetoRel, ScriptValue>() {
			@Override
			public void run(SVGPathSegLinetoRel object, ScriptValue value) {
				setXValue(object, value);
			}
		});
		registry.add("y", 3, new PropertyGetter<SVGPathSegLinetoRel, ScriptValue>() {
			@Override
			public ScriptValue run(SVGPathSegLinetoRel object) {
				return getYValue(object);
			}
		}, new PropertySetter<SVGPathSegLinetoRel, ScriptValue>() {
			@Override
			public void run(SVGPathSegLinetoRel object, ScriptValue value) {
				setYValue(object, value);
			}
		});
	}

	private ScriptValue getXValue(SVGPathSegLinetoRel element) {
		return this.toScriptValue(TypeHelper.box(Float.valueOf(element.getX())));
	}

	private void setXValue(SVGPathSegLinetoRel element, ScriptValue value) {
		// Conversion runs in steps: take the script value's underlying object, convert it with
		// ValueConverter.toType to the float type, then call TypeHelper.unbox and floatValue. A
		// script value holding 2.5 ends up stored by setX as 2.5f.
		element.setX(TypeHelper.unbox(ValueConverter.toType(value.toObject(), TypeHelper.getType(float.class)), float.class).floatValue());
	}

	private ScriptValue getYValue(SVGPathSegLinetoRel element) {
		return this.toScriptValue(TypeHelper.box(Float.valueOf(element.getY())));
	}

	private void setYValue(SVGPathSegLinetoRel element, ScriptValue value) {
		// This is the same conversion as setXValue, writing y instead, so a change to how script
		// numbers become floats must be made in both.
		element.setY(TypeHelper.unbox(ValueConverter.toType(value.toObject(), TypeHelper.getType(float.class)), float.class).floatValue());
	}

}
