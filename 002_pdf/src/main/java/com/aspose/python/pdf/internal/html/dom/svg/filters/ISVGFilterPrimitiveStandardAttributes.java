package com.aspose.python.pdf.internal.html.dom.svg.filters;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedLength;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedString;

/**
 * Attributes every filter primitive shares: the subregion x, y, width and height, plus the result
 * name that other primitives use as input. Each getter returns the animated wrapper, not a plain
 * value.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGFilterPrimitiveStandardAttributes")
public interface ISVGFilterPrimitiveStandardAttributes {
	/**
	 * Gets the readonly attribute {@link SVGAnimatedLength} x.
	 */
	@DOMNameAttribute(name = "x")
	SVGAnimatedLength getX();

	/**
	 * Gets the readonly attribute {@link SVGAnimatedLength} y.
	 */
	@DOMNameAttribute(name = "y")
	SVGAnimatedLength getY();

	/**
	 * Gets the readonly attribute {@link SVGAnimatedLength} width.
	 */
	@DOMNameAttribute(name = "width")
	SVGAnimatedLength getWidth();

	/**
	 * Gets the readonly attribute {@link SVGAnimatedLength} height.
	 */
	@DOMNameAttribute(name = "height")
	SVGAnimatedLength getHeight();

	/**
	 * Gets the readonly attribute {@link SVGAnimatedString} result.
	 */
	@DOMNameAttribute(name = "result")
	SVGAnimatedString getResult();

}
