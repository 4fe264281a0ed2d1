/*
 * Exposes an SVG component-transfer filter primitive as a DOM element. It carries only the shared
 * region attributes, result and a single input. Each getter returns its final helper's
 * getAnimatedProperty() cast to the declared DOM type.
 */
package com.aspose.python.pdf.internal.html.dom.svg.filters;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedLength;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedString;
import com.aspose.python.pdf.internal.svganimation.LengthAnimator;
import com.aspose.python.pdf.internal.svganimation.StringAttribute;

@DOMObjectAttribute
@DOMNameAttribute(name = "SVGFEComponentTransferElement")
public class SVGFEComponentTransferElement extends SVGElement implements ISVGFilterPrimitiveStandardAttributes {
	/**
	 * These helpers are built after super(name, doc) returns, so they are null while the
	 * SVGElement constructor runs. x and y default to "0%", width and height to "100%".
	 */
	private final LengthAnimator xPropertyMaker = new LengthAnimator(this, "x", "0%");

	private final LengthAnimator yPropertyMaker = new LengthAnimator(this, "y", "0%");

	private final LengthAnimator widthPropertyMaker = new LengthAnimator(this, "width", "100%");

	private final LengthAnimator heightPropertyMaker = new LengthAnimator(this, "height", "100%");

	private final StringAttribute resultPropertyMaker = new StringAttribute(this, "result");

	/**
	 * Reads the markup attribute "in"; the DOM sees it through getIn1().
	 */
	private final StringAttribute in1PropertyMaker = new StringAttribute(this, "in");

	public SVGFEComponentTransferElement(ElementName name, Document doc) {
		super(name, doc);
	}

	/* (non-Javadoc)
	 * @see ISVGFilterPrimitiveStandardAttributes#getX() 
	 */
	@Override
	public SVGAnimatedLength getX() {
		// The cast requires the helper to return an SVGAnimatedLength; anything else raises
		// ClassCastException here.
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
		// Returns the string helper's value for the "result" attribute as an SVGAnimatedString.
		return (SVGAnimatedString) resultPropertyMaker.getAnimatedProperty();
	}

	@DOMNameAttribute(name = "in1")
	public SVGAnimatedString getIn1() {
		// Same helper pattern as the other getters, exposing the "in" attribute under the DOM name
		// in1.
		return (SVGAnimatedString) in1PropertyMaker.getAnimatedProperty();
	}
}
