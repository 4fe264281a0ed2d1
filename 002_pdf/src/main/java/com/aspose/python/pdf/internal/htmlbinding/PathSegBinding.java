/*
 * Exposes an SVGPathSeg to script under the type name SVGPathSeg. defineProperties registers
 * twenty named integer constants, valued 0 through 19 in declaration order, and two read-only
 * properties. Each property's getter forwards to a private helper that reads the segment and
 * converts the result with toScriptValue. Unlike the other path-segment bindings, it does not
 * override getBaseTypeName, so ElementBinding2's own answer is used.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSeg;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class PathSegBinding extends ElementBinding2<SVGPathSeg> {
	public PathSegBinding(HtmlContext context) {
		super(context);

	}

	@Override
	public String getTypeName() {
		// The LinetoRel and LinetoVerticalAbs bindings return this same string from
		// getBaseTypeName, so a change here needs the same change there.
		return "SVGPathSeg";
	}

	@Override
	protected void defineProperties(PropertyRegistry registry) {
		// Each constant's value is its position in this list, passed through
		// TypeHelper.convertNumber with the argument 8 and then through toConstant. So
		// PATHSEG_UNKNOWN is built from 0, PATHSEG_LINETO_ABS from 4, and
		// PATHSEG_CURVETO_QUADRATIC_SMOOTH_REL, the twentieth entry, from 19. Reordering or
		// inserting lines shifts nothing, because each value is written out explicitly.
		registry.addConstant("PATHSEG_UNKNOWN", toConstant(TypeHelper.convertNumber(Integer.valueOf(0), 8)));
		registry.addConstant("PATHSEG_CLOSEPATH", toConstant(TypeHelper.convertNumber(Integer.valueOf(1), 8)));
		registry.addConstant("PATHSEG_MOVETO_ABS", toConstant(TypeHelper.convertNumber(Integer.valueOf(2), 8)));
		registry.addConstant("PATHSEG_MOVETO_REL", toConstant(TypeHelper.convertNumber(Integer.valueOf(3), 8)));
		registry.addConstant("PATHSEG_LINETO_ABS", toConstant(TypeHelper.convertNumber(Integer.valueOf(4), 8)));
		registry.addConstant("PATHSEG_LINETO_REL", toConstant(TypeHelper.convertNumber(Integer.valueOf(5), 8)));
		registry.addConstant("PATHSEG_CURVETO_CUBIC_ABS", toConstant(TypeHelper.convertNumber(Integer.valueOf(6), 8)));
		registry.addConstant("PATHSEG_CURVETO_CUBIC_REL", toConstant(TypeHelper.convertNumber(Integer.valueOf(7), 8)));
		registry.addConstant("PATHSEG_CURVETO_QUADRATIC_ABS", toConstant(TypeHelper.convertNumber(Integer.valueOf(8), 8)));
		registry.addConstant("PATHSEG_CURVETO_QUADRATIC_REL", toConstant(TypeHelper.convertNumber(Integer.valueOf(9), 8)));
		registry.addConstant("PATHSEG_ARC_ABS", toConstant(TypeHelper.convertNumber(Integer.valueOf(10), 8)));
		registry.addConstant("PATHSEG_ARC_REL", toConstant(TypeHelper.convertNumber(Integer.valueOf(11), 8)));
		registry.addConstant("PATHSEG_LINETO_HORIZONTAL_ABS", toConstant(TypeHelper.convertNumber(Integer.valueOf(12), 8)));
		registry.addConstant("PATHSEG_LINETO_HORIZONTAL_REL", toConstant(TypeHelper.convertNumber(Integer.valueOf(13), 8)));
		registry.addConstant("PATHSEG_LINETO_VERTICAL_ABS", toConstant(TypeHelper.convertNumber(Integer.valueOf(14), 8)));
		registry.addConstant("PATHSEG_LINETO_VERTICAL_REL", toConstant(TypeHelper.convertNumber(Integer.valueOf(15), 8)));
		registry.addConstant("PATHSEG_CURVETO_CUBIC_SMOOTH_ABS", toConstant(TypeHelper.convertNumber(Integer.valueOf(16), 8)));
		registry.addConstant("PATHSEG_CURVETO_CUBIC_SMOOTH_REL", toConstant(TypeHelper.convertNumber(Integer.valueOf(17), 8)));
		registry.addConstant("PATHSEG_CURVETO_QUADRATIC_SMOOTH_ABS", toConstant(TypeHelper.convertNumber(Integer.valueOf(18), 8)));
		registry.addConstant("PATHSEG_CURVETO_QUADRATIC_SMOOTH_REL", toConstant(TypeHelper.convertNumber(Integer.valueOf(19), 8)));
		// The setter argument is null, so no setter is supplied. Script comparing this value with
		// the constants above relies on getPathSegType reporting numbers in the same 0 to 19
		// range.
		registry.add("pathSegType", 1, new PropertyGetter<SVGPathSeg, ScriptValue>() {
			@Override
			public ScriptValue run(SVGPathSeg object) {
				return getPathSegTypeValue(object);
			}
		}, null);
		registry.add("pathSegTypeAsLetter", 1, new PropertyGetter<SVGPathSeg, ScriptValue>() {
			@Override
			public ScriptValue run(SVGPathSeg object) {
				return getPathSegTypeAsLetterValue(object);
			}
		}, null);
	}

	/**
	 * The primitive int from getPathSegType is boxed into an Integer, then passed through
	 * TypeHelper.box before toScriptValue; a segment reporting 4 yields a script number built from
	 * 4.
	 */
	private ScriptValue getPathSegTypeValue(SVGPathSeg element) {
		return this.toScriptValue(TypeHelper.box(Integer.valueOf(element.getPathSegType())));
	}

	/**
	 * The cast to Object makes overload resolution pick the toScriptValue variant that takes
	 * Object, whatever type getPathSegTypeAsLetter declares.
	 */
	private ScriptValue getPathSegTypeAsLetterValue(SVGPathSeg element) {
		return this.toScriptValue((Object) element.getPathSegTypeAsLetter());
	}

}
