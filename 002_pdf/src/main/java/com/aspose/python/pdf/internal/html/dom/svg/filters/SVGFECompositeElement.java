/*
 * Exposes an SVG composite filter primitive as a DOM element. It has two inputs ("in" and "in2"),
 * an operator enumeration and four numeric coefficients k1 to k4, alongside the shared region
 * attributes and result. Each value sits in one final helper bound to this element. Each getter
 * casts that helper's getAnimatedProperty() to its DOM type. The integer constants publish the
 * operator codes under their DOM names.
 */
package com.aspose.python.pdf.internal.html.dom.svg.filters;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedEnumeration;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedLength;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedNumber;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedString;
import com.aspose.python.pdf.internal.svgfilters.CompositeOperatorPropertyMaker;
import com.aspose.python.pdf.internal.svganimation.EnumerationAnimator;
import com.aspose.python.pdf.internal.svganimation.FloatAnimator;
import com.aspose.python.pdf.internal.svganimation.LengthAnimator;
import com.aspose.python.pdf.internal.svganimation.StringAttribute;

@DOMObjectAttribute
@DOMNameAttribute(name = "SVGFECompositeElement")
public class SVGFECompositeElement extends SVGElement implements ISVGFilterPrimitiveStandardAttributes {
	/**
	 * Field initializers run after super(name, doc) returns, so every helper here is null during
	 * the SVGElement constructor. x and y default to "0%", width and height to "100%".
	 */
	private final LengthAnimator xPropertyMaker = new LengthAnimator(this, "x", "0%");

	private final LengthAnimator yPropertyMaker = new LengthAnimator(this, "y", "0%");

	private final LengthAnimator widthPropertyMaker = new LengthAnimator(this, "width", "100%");

	private final LengthAnimator heightPropertyMaker = new LengthAnimator(this, "height", "100%");

	private final StringAttribute resultPropertyMaker = new StringAttribute(this, "result");

	/**
	 * Reads the markup attribute "in"; the DOM exposes it as in1, while in2 keeps the same name in
	 * both.
	 */
	private final StringAttribute in1PropertyMaker = new StringAttribute(this, "in");

	private final StringAttribute in2PropertyMaker = new StringAttribute(this, "in2");

	/**
	 * All four coefficient helpers share the default string "0" and must yield SVGAnimatedNumber,
	 * or the casts in getK1 to getK4 fail.
	 */
	private final FloatAnimator k1PropertyMaker = new FloatAnimator(this, "k1", "0");

	private final FloatAnimator k2PropertyMaker = new FloatAnimator(this, "k2", "0");

	private final FloatAnimator k3PropertyMaker = new FloatAnimator(this, "k3", "0");

	private final FloatAnimator k4PropertyMaker = new FloatAnimator(this, "k4", "0");

	/**
	 * Declared as the base EnumerationAnimator but built from CompositeOperatorPropertyMaker;
	 * getOperator depends only on the base type.
	 */
	private final EnumerationAnimator operatorPropertyMaker = new CompositeOperatorPropertyMaker(this);

	public SVGFECompositeElement(ElementName name, Document doc) {
		super(name, doc);
	}

	/* (non-Javadoc)
	 * @see ISVGFilterPrimitiveStandardAttributes#getX() 
	 */
	@Override
	public SVGAnimatedLength getX() {
		// The cast requires an SVGAnimatedLength from the helper, otherwise ClassCastException is
		// thrown here.
		return (SVGAnimatedLength) xPropertyMaker.getAnimatedProperty();
	}

	/* (non-Javadoc)
	 * @see ISVGFilterPrimitiveStandardAttributes#getY() 
	 */
	@Override
	public SVGAnimatedLength getY() {
		return (SVGAnimatedLength) yPropertyMaker.getAnimatedProperty();
	}

	/* (non-Javadoc)
	 * @see ISVGFilterPrimitiveStandardAttributes#getWidth() 
	 */
	@Override
	public SVGAnimatedLength getWidth() {
		return (SVGAnimatedLength) widthPropertyMaker.getAnimatedProperty();
	}

	/* (non-Javadoc)
	 * @see ISVGFilterPrimitiveStandardAttributes#getHeight() 
	 */
	@Override
	public SVGAnimatedLength getHeight() {
		return (SVGAnimatedLength) heightPropertyMaker.getAnimatedProperty();
	}

	/* (non-Javadoc)
	 * @see ISVGFilterPrimitiveStandardAttributes#getResult() 
	 */
	@Override
	public SVGAnimatedString getResult() {
		return (SVGAnimatedString) resultPropertyMaker.getAnimatedProperty();
	}

	@DOMNameAttribute(name = "in1")
	public SVGAnimatedString getIn1() {
		return (SVGAnimatedString) in1PropertyMaker.getAnimatedProperty();
	}

	@DOMNameAttribute(name = "in2")
	public SVGAnimatedString getIn2() {
		return (SVGAnimatedString) in2PropertyMaker.getAnimatedProperty();
	}

	/**
	 * Operator codes run from 0 for UNKNOWN to 6 for ARITHMETIC, and each DOM name matches its
	 * Java name.
	 */
	@DOMNameAttribute(name = "SVG_FECOMPOSITE_OPERATOR_UNKNOWN")
	public static final int SVG_FECOMPOSITE_OPERATOR_UNKNOWN = 0;

	@DOMNameAttribute(name = "SVG_FECOMPOSITE_OPERATOR_OVER")
	public static final int SVG_FECOMPOSITE_OPERATOR_OVER = 1;

	@DOMNameAttribute(name = "SVG_FECOMPOSITE_OPERATOR_IN")
	public static final int SVG_FECOMPOSITE_OPERATOR_IN = 2;

	@DOMNameAttribute(name = "SVG_FECOMPOSITE_OPERATOR_OUT")
	public static final int SVG_FECOMPOSITE_OPERATOR_OUT = 3;

	@DOMNameAttribute(name = "SVG_FECOMPOSITE_OPERATOR_ATOP")
	public static final int SVG_FECOMPOSITE_OPERATOR_ATOP = 4;

	@DOMNameAttribute(name = "SVG_FECOMPOSITE_OPERATOR_XOR")
	public static final int SVG_FECOMPOSITE_OPERATOR_XOR = 5;

	/**
	 * Under the SVG filter standard, ARITHMETIC is the only operator that uses k1 to k4. It
	 * combines the inputs as k1·i1·i2 + k2·i1 + k3·i2 + k4. For example, with k2 = 1 and the rest
	 * 0, the result equals the first input.
	 */
	@DOMNameAttribute(name = "SVG_FECOMPOSITE_OPERATOR_ARITHMETIC")
	public static final int SVG_FECOMPOSITE_OPERATOR_ARITHMETIC = 6;

	@DOMNameAttribute(name = "operator")
	public SVGAnimatedEnumeration getOperator() {
		// Returns the operator enumeration, to be read against the SVG_FECOMPOSITE_OPERATOR_*
		// codes above.
		return (SVGAnimatedEnumeration) operatorPropertyMaker.getAnimatedProperty();
	}

	@DOMNameAttribute(name = "k1")
	public SVGAnimatedNumber getK1() {
		// With all four coefficients left at "0", the arithmetic formula yields zero for every
		// pixel.
		return (SVGAnimatedNumber) k1PropertyMaker.getAnimatedProperty();
	}

	@DOMNameAttribute(name = "k2")
	public SVGAnimatedNumber getK2() {
		return (SVGAnimatedNumber) k2PropertyMaker.getAnimatedProperty();
	}

	@DOMNameAttribute(name = "k3")
	public SVGAnimatedNumber getK3() {
		return (SVGAnimatedNumber) k3PropertyMaker.getAnimatedProperty();
	}

	@DOMNameAttribute(name = "k4")
	public SVGAnimatedNumber getK4() {
		// k4 is the constant term of the arithmetic formula, added regardless of either input.
		return (SVGAnimatedNumber) k4PropertyMaker.getAnimatedProperty();
	}
}
