/*
 * Exposes an SVG blend filter primitive as a DOM element. Each animatable attribute is backed by
 * one final helper object, built with this element and an attribute name. Each getter returns that
 * helper's getAnimatedProperty() cast to the DOM type it declares. The region attributes x, y,
 * width and height get default strings. The inputs, result and mode are read through string and
 * enumeration helpers. The integer constants publish the mode codes under their DOM names.
 */
package com.aspose.python.pdf.internal.html.dom.svg.filters;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedEnumeration;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedLength;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedString;
import com.aspose.python.pdf.internal.svgfilters.BlendModePropertyMaker;
import com.aspose.python.pdf.internal.svganimation.EnumerationAnimator;
import com.aspose.python.pdf.internal.svganimation.LengthAnimator;
import com.aspose.python.pdf.internal.svganimation.StringAttribute;

@DOMObjectAttribute
@DOMNameAttribute(name = "SVGFEBlendElement")
public class SVGFEBlendElement extends SVGElement implements ISVGFilterPrimitiveStandardAttributes {
	/**
	 * Field initializers run only after super(name, doc) returns, so these helpers are still null
	 * while the SVGElement constructor executes; nothing reached from that constructor may call
	 * the getters below. x and y default to "0%", width and height to "100%".
	 */
	private final LengthAnimator xPropertyMaker = new LengthAnimator(this, "x", "0%");

	private final LengthAnimator yPropertyMaker = new LengthAnimator(this, "y", "0%");

	private final LengthAnimator widthPropertyMaker = new LengthAnimator(this, "width", "100%");

	private final LengthAnimator heightPropertyMaker = new LengthAnimator(this, "height", "100%");

	private final StringAttribute resultPropertyMaker = new StringAttribute(this, "result");

	/**
	 * The markup attribute read here is "in", while its getter is exposed to the DOM as in1.
	 */
	private final StringAttribute in1PropertyMaker = new StringAttribute(this, "in");

	private final StringAttribute in2PropertyMaker = new StringAttribute(this, "in2");

	/**
	 * Declared as the general EnumerationAnimator but built from the blend-mode subclass; getMode
	 * relies only on the base type's getAnimatedProperty().
	 */
	private final EnumerationAnimator modePropertyMaker = new BlendModePropertyMaker(this);

	public SVGFEBlendElement(ElementName name, Document doc) {
		super(name, doc);
	}

	/* (non-Javadoc)
	 * @see ISVGFilterPrimitiveStandardAttributes#getX() 
	 */
	@Override
	public SVGAnimatedLength getX() {
		// The cast requires the helper to hand back an SVGAnimatedLength; any other object fails
		// here with ClassCastException rather than later at the caller.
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

	/**
	 * Mode codes run from 0 for UNKNOWN to 5 for LIGHTEN, and each DOM name is identical to its
	 * Java name.
	 */
	@DOMNameAttribute(name = "SVG_FEBLEND_MODE_UNKNOWN")
	public static final int SVG_FEBLEND_MODE_UNKNOWN = 0;

	@DOMNameAttribute(name = "SVG_FEBLEND_MODE_NORMAL")
	public static final int SVG_FEBLEND_MODE_NORMAL = 1;

	@DOMNameAttribute(name = "SVG_FEBLEND_MODE_MULTIPLY")
	public static final int SVG_FEBLEND_MODE_MULTIPLY = 2;

	@DOMNameAttribute(name = "SVG_FEBLEND_MODE_SCREEN")
	public static final int SVG_FEBLEND_MODE_SCREEN = 3;

	@DOMNameAttribute(name = "SVG_FEBLEND_MODE_DARKEN")
	public static final int SVG_FEBLEND_MODE_DARKEN = 4;

	@DOMNameAttribute(name = "SVG_FEBLEND_MODE_LIGHTEN")
	public static final int SVG_FEBLEND_MODE_LIGHTEN = 5;

	@DOMNameAttribute(name = "in1")
	public SVGAnimatedString getIn1() {
		return (SVGAnimatedString) in1PropertyMaker.getAnimatedProperty();
	}

	@DOMNameAttribute(name = "in2")
	public SVGAnimatedString getIn2() {
		return (SVGAnimatedString) in2PropertyMaker.getAnimatedProperty();
	}

	@DOMNameAttribute(name = "mode")
	public SVGAnimatedEnumeration getMode() {
		// The cast expects the blend-mode helper to yield an SVGAnimatedEnumeration.
		return (SVGAnimatedEnumeration) modePropertyMaker.getAnimatedProperty();
	}
}
