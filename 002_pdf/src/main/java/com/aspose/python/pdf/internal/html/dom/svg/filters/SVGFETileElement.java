/*
 * Exposes the x, y, width, height, result and in attributes of a tile filter primitive through DOM
 * getters. Each attribute is held by a final animator or string-attribute object bound to this
 * element and an attribute name. Each getter returns that object's getAnimatedValue() cast to the
 * DOM type it declares. Nothing is cached here, so every call asks the animator again.
 */
package com.aspose.python.pdf.internal.html.dom.svg.filters;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedLength;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedString;

@DOMObjectAttribute
///<summary>
/// Interface SVGFETileElement
///</summary>
@DOMNameAttribute(name = "SVGFETileElement")
public class SVGFETileElement extends com.aspose.python.pdf.internal.html.dom.svg.SVGElement implements com.aspose.python.pdf.internal.html.dom.svg.filters.ISVGFilterPrimitiveStandardAttributes
{
	/**
	 * Field initializers run only after super(name, doc) returns, so these six objects do not
	 * exist yet while the SVGElement constructor runs. The length animators get a third text
	 * argument: 0% for x and y, and 100% for width and height.
	 */
	private final com.aspose.python.pdf.internal.svganimation.LengthAnimator x = new com.aspose.python.pdf.internal.svganimation.LengthAnimator(this, "x", "0%");
	private final com.aspose.python.pdf.internal.svganimation.LengthAnimator y = new com.aspose.python.pdf.internal.svganimation.LengthAnimator(this, "y", "0%");
	private final com.aspose.python.pdf.internal.svganimation.LengthAnimator width = new com.aspose.python.pdf.internal.svganimation.LengthAnimator(this, "width", "100%");
	private final com.aspose.python.pdf.internal.svganimation.LengthAnimator height = new com.aspose.python.pdf.internal.svganimation.LengthAnimator(this, "height", "100%");
	private final com.aspose.python.pdf.internal.svganimation.StringAttribute result = new com.aspose.python.pdf.internal.svganimation.StringAttribute(this, "result");
	/**
	 * Backs getIn1. The DOM property is named in1, while the attribute name passed here is in.
	 */
	private final com.aspose.python.pdf.internal.svganimation.StringAttribute in = new com.aspose.python.pdf.internal.svganimation.StringAttribute(this, "in");
	
	///<summary>
	/// Constructor
	///</summary>
	///<param name="name">Element name.</param>
	///<param name="doc">Owner document.</param>
	public SVGFETileElement(com.aspose.python.pdf.internal.html.dom.ElementName name, com.aspose.python.pdf.internal.html.dom.Document doc)
	{
		super(name, doc);
	}
	
	///<summary>
	/// current animated [x]
	///</summary>
	@Override
	public SVGAnimatedLength getX() {
		// The cast throws ClassCastException if the animator's value is not an SVGAnimatedLength.
		// The other getters in this class cast the same way.
		return (SVGAnimatedLength) this.x.getAnimatedValue();
	}
	
	///<summary>
	/// current animated [y]
	///</summary>
	@Override
	public SVGAnimatedLength getY() {
		return (SVGAnimatedLength) this.y.getAnimatedValue();
	}
	
	///<summary>
	/// current animated [width]
	///</summary>
	@Override
	public SVGAnimatedLength getWidth() {
		return (SVGAnimatedLength) this.width.getAnimatedValue();
	}
	
	///<summary>
	/// current animated [height]
	///</summary>
	@Override
	public SVGAnimatedLength getHeight() {
		return (SVGAnimatedLength) this.height.getAnimatedValue();
	}
	
	///<summary>
	/// value for [result]
	///</summary>
	@Override
	public SVGAnimatedString getResult() {
		return (SVGAnimatedString) this.result.getAnimatedValue();
	}

	@DOMNameAttribute(name = "in1")
	///<summary>
	/// value for [in].
	///</summary>
	public SVGAnimatedString getIn1() {
		return (SVGAnimatedString) this.in.getAnimatedValue();
	}
}
