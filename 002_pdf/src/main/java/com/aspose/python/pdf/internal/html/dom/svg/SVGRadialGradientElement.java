package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedLength;
import com.aspose.python.pdf.internal.svganimation.LengthAnimator;

/**
 * The [[SVGRadialGradientElement]] interface corresponds to the 'radialGradient' element.
 */

@DOMObjectAttribute
@DOMNameAttribute(name = "SVGRadialGradientElement")
public class SVGRadialGradientElement extends SVGGradientElement {
	//		#region Private Fields

	private final LengthAnimator cx;
	/**
	 * All six animators are final and assigned in the constructor, so the getters never see an
	 * unset field.
	 */
	private final LengthAnimator cy;
	private final LengthAnimator r;
	private final LengthAnimator fx;
	private final LengthAnimator fy;
	private final LengthAnimator fr;

	//		#endregion

	/** 
	 Initializes a new instance of the <see cref="SVGRadialGradientElement" /> class.
	 
	 @param name The element name.
	 @param doc The associated document.
	*/
	public SVGRadialGradientElement(ElementName name, Document doc)
	{
		super(name, doc);

		// Each animator is bound to this element and its attribute name. The strings supplied here
		// are "50%" for the centre, radius and focus point and "0%" for the focal
		// radius.
		cx = new LengthAnimator(this, "cx", "50%");
		cy = new LengthAnimator(this, "cy", "50%");
		r = new LengthAnimator(this, "r", "50%");
		fx = new LengthAnimator(this, "fx", "50%");
		fy = new LengthAnimator(this, "fy", "50%");
		fr = new LengthAnimator(this, "fr", "0%");

		// Marked never rendered: the gradient is a paint definition, not drawn as an element
		// itself.
		flags.setFlag(Node.NodeFlags.NODE_NEVER_RENDERED, true);
	}

	//		#region Properties

	/** 
	 Corresponds to attribute cx on the given 'radialGradient' element.
	*/
	@DOMNameAttribute(name = "cx")
	public SVGAnimatedLength getCx()
	{
		// The cast relies on LengthAnimator holding an SVGAnimatedLength; the same holds for every
		// getter below.
		return (SVGAnimatedLength) cx.getValue();
	}

	/** 
	 Corresponds to attribute cy on the given 'radialGradient' element.
	*/
	@DOMNameAttribute(name = "cy")
	public SVGAnimatedLength getCy()
	{
		return (SVGAnimatedLength) cy.getValue();
	}

	/** 
	 Corresponds to attribute r on the given 'radialGradient' element.
	*/
	@DOMNameAttribute(name = "r")
	public SVGAnimatedLength getR()
	{
		return (SVGAnimatedLength) r.getValue();
	}

	/** 
	 Corresponds to attribute fx on the given 'radialGradient' element.
	*/
	@DOMNameAttribute(name = "fx")
	public SVGAnimatedLength getFx()
	{
		return (SVGAnimatedLength) fx.getValue();
	}

	/** 
	 Corresponds to attribute fy on the given 'radialGradient' element.
	*/
	@DOMNameAttribute(name = "fy")
	public SVGAnimatedLength getFy()
	{
		return (SVGAnimatedLength) fy.getValue();
	}

	/** 
	 Corresponds to attribute fr on the given 'radialGradient' element.
	*/
	@DOMNameAttribute(name = "fr")
	public SVGAnimatedLength getFr()
	{
		return (SVGAnimatedLength) fr.getValue();
	}

	//		#endregion
}
