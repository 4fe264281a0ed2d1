/*
 * Exposes an SVG color-matrix filter primitive as a DOM element. Each animatable attribute lives
 * in one final helper bound to this element and an attribute name. Each getter casts that helper's
 * getAnimatedProperty() to its DOM type. Besides the shared region attributes and result, the
 * element reads one input ("in"), a type enumeration and a number list of matrix values. The
 * integer constants publish the type codes under their DOM names.
 */
package com.aspose.python.pdf.internal.html.dom.svg.filters;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedEnumeration;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedLength;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedNumberList;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedString;
import com.aspose.python.pdf.internal.svgfilters.ColorMatrixTypePropertyMaker;
import com.aspose.python.pdf.internal.svganimation.EnumerationAnimator;
import com.aspose.python.pdf.internal.svganimation.LengthAnimator;
import com.aspose.python.pdf.internal.svganimation.NumberListPropertyMaker;
import com.aspose.python.pdf.internal.svganimation.StringAttribute;

@DOMObjectAttribute
@DOMNameAttribute(name = "SVGFEColorMatrixElement")
public class SVGFEColorMatrixElement extends SVGElement implements ISVGFilterPrimitiveStandardAttributes {
	/**
	 * Unlike the other fields, this one has no PropertyMaker suffix; it backs getValues() and
	 * reads the "values" attribute through a number-list helper.
	 */
	private final NumberListPropertyMaker values = new NumberListPropertyMaker(this, "values");

	/**
	 * Helpers are created only after super(name, doc) returns, so they are null during the
	 * SVGElement constructor. x and y default to "0%", width and height to "100%".
	 */
	private final LengthAnimator xPropertyMaker = new LengthAnimator(this, "x", "0%");

	private final LengthAnimator yPropertyMaker = new LengthAnimator(this, "y", "0%");

	private final LengthAnimator widthPropertyMaker = new LengthAnimator(this, "width", "100%");

	private final LengthAnimator heightPropertyMaker = new LengthAnimator(this, "height", "100%");

	private final StringAttribute resultPropertyMaker = new StringAttribute(this, "result");

	/**
	 * Reads the "in" attribute, though the getter's DOM name is in1; this element has no second
	 * input.
	 */
	private final StringAttribute inPropertyMaker = new StringAttribute(this, "in");

	private final EnumerationAnimator typePropertyMaker = new ColorMatrixTypePropertyMaker(this);

	/**
	 * ElementName is written fully qualified because this file does not import it, while Document
	 * is imported.
	 */
	public SVGFEColorMatrixElement(com.aspose.python.pdf.internal.html.dom.ElementName name, Document doc) {
		super(name, doc);
	}

	/* (non-Javadoc)
	 * @see ISVGFilterPrimitiveStandardAttributes#getX() 
	 */
	@Override
	public SVGAnimatedLength getX() {
		// The cast requires an SVGAnimatedLength from the helper, or a ClassCastException is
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
		return (SVGAnimatedString) inPropertyMaker.getAnimatedProperty();
	}

	/**
	 * Type codes run from 0 for UNKNOWN to 4 for LUMINANCETOALPHA.
	 */
	@DOMNameAttribute(name = "SVG_FECOLORMATRIX_TYPE_UNKNOWN")
	public static final int SVG_FECOLORMATRIX_TYPE_UNKNOWN = 0;

	@DOMNameAttribute(name = "SVG_FECOLORMATRIX_TYPE_MATRIX")
	public static final int SVG_FECOLORMATRIX_TYPE_MATRIX = 1;

	@DOMNameAttribute(name = "SVG_FECOLORMATRIX_TYPE_SATURATE")
	public static final int SVG_FECOLORMATRIX_TYPE_SATURATE = 2;

	@DOMNameAttribute(name = "SVG_FECOLORMATRIX_TYPE_HUEROTATE")
	public static final int SVG_FECOLORMATRIX_TYPE_HUEROTATE = 3;

	@DOMNameAttribute(name = "SVG_FECOLORMATRIX_TYPE_LUMINANCETOALPHA")
	public static final int SVG_FECOLORMATRIX_TYPE_LUMINANCETOALPHA = 4;

	@DOMNameAttribute(name = "type")
	public SVGAnimatedEnumeration getType() {
		// Returns the enumeration produced by ColorMatrixTypePropertyMaker, cast to
		// SVGAnimatedEnumeration.
		return (SVGAnimatedEnumeration) typePropertyMaker.getAnimatedProperty();
	}

	@DOMNameAttribute(name = "values")
	public SVGAnimatedNumberList getValues() {
		// The number-list helper must yield an SVGAnimatedNumberList for this cast to succeed.
		return (SVGAnimatedNumberList) values.getAnimatedProperty();
	}
}
