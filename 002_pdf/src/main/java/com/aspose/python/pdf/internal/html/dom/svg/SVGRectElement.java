package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.geometry2.PathShapeFactory;
import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedLength;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegList;
import com.aspose.python.pdf.internal.svganimation.LengthAnimator;

/**
 * The [[SVGRectElement]] interface corresponds to the 'rect' element.
 */

@DOMObjectAttribute
@DOMNameAttribute(name = "SVGRectElement")
public class SVGRectElement extends SVGGeometryElement {
	//		#region Private Fields

	private final LengthAnimator x;
	/**
	 * All six lengths are final and built in the constructor, so equivalentPath can read them
	 * without null checks.
	 */
	private final LengthAnimator y;
	private final LengthAnimator width;
	private final LengthAnimator height;
	private final LengthAnimator rx;
	private final LengthAnimator ry;

	//		#endregion

	/** 
	 Initializes a new instance of the <see cref="SVGRectElement" /> class.
	 
	 @param name The element name.
	 @param doc The associated document.
	*/
	public SVGRectElement(ElementName name, Document doc)
	{
		super(name, doc);

		// Unlike the radial gradient, these animators take a number rather than a string; rx and
		// ry use the same form as the box lengths.
		x = new LengthAnimator(this, "x", 1);
		y = new LengthAnimator(this, "y", 1);
		width = new LengthAnimator(this, "width", 1);
		height = new LengthAnimator(this, "height", 1);
		rx = new LengthAnimator(this, "rx", 1);
		ry = new LengthAnimator(this, "ry", 1);

		// Same shape and graphics flags as the polygon and polyline elements.
		flags.setFlag(Node.NodeFlags.NODE_IS_SHAPE, true);
		flags.setFlag(Node.NodeFlags.NODE_IS_GRAPHICS, true);
	}

	//		#region Properties

	/** 
	 Corresponds to attribute x on the given 'rect' element.
	*/
	@DOMNameAttribute(name = "x")
	public SVGAnimatedLength getX()
	{
		return (SVGAnimatedLength) x.getValue();
	}

	/** 
	 Corresponds to attribute y on the given 'rect' element.
	*/
	@DOMNameAttribute(name = "y")
	public SVGAnimatedLength getY()
	{
		return (SVGAnimatedLength) y.getValue();
	}

	/** 
	 Corresponds to attribute width on the given 'rect' element.
	*/
	@DOMNameAttribute(name = "width")
	public SVGAnimatedLength getWidth()
	{
		return (SVGAnimatedLength) width.getValue();
	}

	/** 
	 Corresponds to attribute height on the given 'rect' element.
	*/
	@DOMNameAttribute(name = "height")
	public SVGAnimatedLength getHeight()
	{
		return (SVGAnimatedLength) height.getValue();
	}

	/** 
	 Corresponds to attribute rx on the given 'rect' element.
	*/
	@DOMNameAttribute(name = "rx")
	public SVGAnimatedLength getRx()
	{
		return (SVGAnimatedLength) rx.getValue();
	}

	/** 
	 Corresponds to attribute ry on the given 'rect' element.
	*/
	@DOMNameAttribute(name = "ry")
	public SVGAnimatedLength getRy()
	{
		return (SVGAnimatedLength) ry.getValue();
	}

	//		#endregion

	//		#region Methods

	@Override
	public SVGPathSegList equivalentPath()
	{
		// Takes animated values, so the outline follows running animations. The argument order x,
		// y, width, height, rx, ry must match roundedRectPath's parameters. Zero or missing corner
		// radii are left to PathShapeFactory.
		return PathShapeFactory.roundedRectPath(getX().getAnimVal().getValue(), getY().getAnimVal().getValue(), getWidth().getAnimVal().getValue(), getHeight().getAnimVal().getValue(), getRx().getAnimVal().getValue(), getRy().getAnimVal().getValue());
	}

	//		#endregion
}
