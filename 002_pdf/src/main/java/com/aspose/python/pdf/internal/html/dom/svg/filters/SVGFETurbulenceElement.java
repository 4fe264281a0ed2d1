/*
 * Exposes the attributes of a turbulence filter primitive through DOM getters, along with two sets
 * of int constants for its type and stitching enumerations. Each attribute is backed by one final
 * animator field bound to this element, and each getter reads that animator's current animated
 * value. The position, size and result fields mirror the tile primitive, while baseFrequency,
 * numOctaves, seed, stitchTiles and type use their own animator classes. The turbulence-type and
 * stitch-type constant sets both use the values 0, 1 and 2, so a bare int means something only
 * against the set it came from.
 */
package com.aspose.python.pdf.internal.html.dom.svg.filters;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedEnumeration;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedInteger;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedLength;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedNumber;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedString;

@DOMObjectAttribute
///<summary>
/// Interface SVGFETurbulenceElement
///</summary>
@DOMNameAttribute(name = "SVGFETurbulenceElement")
public class SVGFETurbulenceElement extends com.aspose.python.pdf.internal.html.dom.svg.SVGElement implements com.aspose.python.pdf.internal.html.dom.svg.filters.ISVGFilterPrimitiveStandardAttributes
{
	///<summary>
	/// Corresponds to SVG_TURBULENCE_TYPE_UNKNOWN
	/// value.
	///</summary>
	@DOMNameAttribute(name = "SVG_TURBULENCE_TYPE_UNKNOWN")
	public static final int SVG_TURBULENCE_TYPE_UNKNOWN = 0;
	
	///<summary>
	/// Corresponds to
	/// SVG_TURBULENCE_TYPE_FRACTALNOISE value.
	///</summary>
	@DOMNameAttribute(name = "SVG_TURBULENCE_TYPE_FRACTALNOISE")
	public static final int SVG_TURBULENCE_TYPE_FRACTALNOISE = 1;
	
	///<summary>
	/// Corresponds to SVG_TURBULENCE_TYPE_TURBULENCE
	/// value.
	///</summary>
	@DOMNameAttribute(name = "SVG_TURBULENCE_TYPE_TURBULENCE")
	public static final int SVG_TURBULENCE_TYPE_TURBULENCE = 2;
	
	///<summary>
	/// Corresponds to SVG_STITCHTYPE_UNKNOWN value.
	///</summary>
	@DOMNameAttribute(name = "SVG_STITCHTYPE_UNKNOWN")
	public static final int SVG_STITCHTYPE_UNKNOWN = 0;
	
	///<summary>
	/// Corresponds to SVG_STITCHTYPE_STITCH value.
	///</summary>
	@DOMNameAttribute(name = "SVG_STITCHTYPE_STITCH")
	public static final int SVG_STITCHTYPE_STITCH = 1;
	
	///<summary>
	/// Corresponds to SVG_STITCHTYPE_NOSTITCH
	/// value.
	///</summary>
	@DOMNameAttribute(name = "SVG_STITCHTYPE_NOSTITCH")
	public static final int SVG_STITCHTYPE_NOSTITCH = 2;
	/**
	 * Field initializers run after super(name, doc) returns, so none of these ten animators exists
	 * during the SVGElement constructor. The length animators carry 0% or 100% as a third text
	 * argument, the same as in the tile primitive.
	 */
	private final com.aspose.python.pdf.internal.svganimation.LengthAnimator x = new com.aspose.python.pdf.internal.svganimation.LengthAnimator(this, "x", "0%");
	private final com.aspose.python.pdf.internal.svganimation.LengthAnimator y = new com.aspose.python.pdf.internal.svganimation.LengthAnimator(this, "y", "0%");
	private final com.aspose.python.pdf.internal.svganimation.LengthAnimator width = new com.aspose.python.pdf.internal.svganimation.LengthAnimator(this, "width", "100%");
	private final com.aspose.python.pdf.internal.svganimation.LengthAnimator height = new com.aspose.python.pdf.internal.svganimation.LengthAnimator(this, "height", "100%");
	private final com.aspose.python.pdf.internal.svganimation.StringAttribute result = new com.aspose.python.pdf.internal.svganimation.StringAttribute(this, "result");
	/**
	 * One object serves both frequency components: getBaseFrequencyX and getBaseFrequencyY read
	 * its X and Y sides. This field, stitchTiles and type receive only this element, with no
	 * attribute name passed from here.
	 */
	private final com.aspose.python.pdf.internal.svgfilteranimation.BaseFrequencyAnimator baseFrequency = new com.aspose.python.pdf.internal.svgfilteranimation.BaseFrequencyAnimator(this);
	/**
	 * Integer-valued and given the text 1 as a third argument, while seed's FloatAnimator below
	 * gets no such argument.
	 */
	private final com.aspose.python.pdf.internal.svganimation.IntegerPropertyMaker numOctaves = new com.aspose.python.pdf.internal.svganimation.IntegerPropertyMaker(this, "numOctaves", "1");
	private final com.aspose.python.pdf.internal.svganimation.FloatAnimator seed = new com.aspose.python.pdf.internal.svganimation.FloatAnimator(this, "seed");
	private final com.aspose.python.pdf.internal.svgfilteranimation.StitchTilesAnimator stitchTiles = new com.aspose.python.pdf.internal.svgfilteranimation.StitchTilesAnimator(this);
	private final com.aspose.python.pdf.internal.svgfilteranimation.TurbulenceTypeAnimator type = new com.aspose.python.pdf.internal.svgfilteranimation.TurbulenceTypeAnimator(this);
	
	///<summary>
	/// Constructor
	///</summary>
	///<param name="name">Element name.</param>
	///<param name="doc">Owner document.</param>
	public SVGFETurbulenceElement(com.aspose.python.pdf.internal.html.dom.ElementName name, com.aspose.python.pdf.internal.html.dom.Document doc)
	{
		super(name, doc);
	}
	
	///<summary>
	/// current animated [x]
	///</summary>
	@Override
	public SVGAnimatedLength getX() {
		// The cast throws ClassCastException if the animator yields another type. getY, getWidth,
		// getHeight, getResult and the integer, number and enumeration getters further down cast
		// the same way.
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

	@DOMNameAttribute(name = "baseFrequencyX")
	///<summary>
	/// value for [baseFrequencyX]
	///</summary>
	public SVGAnimatedNumber getBaseFrequencyX() {
		// No cast is needed here, because the frequency animator's getAnimatedX already returns
		// SVGAnimatedNumber.
		return this.baseFrequency.getAnimatedX();
	}

	@DOMNameAttribute(name = "baseFrequencyY")
	///<summary>
	/// value for [baseFrequencyY]
	///</summary>
	public SVGAnimatedNumber getBaseFrequencyY() {
		return this.baseFrequency.getAnimatedY();
	}

	@DOMNameAttribute(name = "numOctaves")
	///<summary>
	/// value for [numOctaves]
	///</summary>
	public SVGAnimatedInteger getNumOctaves() {
		return (SVGAnimatedInteger) this.numOctaves.getAnimatedValue();
	}

	@DOMNameAttribute(name = "seed")
	///<summary>
	/// value for [Seed]
	///</summary>
	public SVGAnimatedNumber getSeed() {
		// Read as an SVGAnimatedNumber backed by a float animator, so the seed is not limited to
		// whole values at this level.
		return (SVGAnimatedNumber) this.seed.getAnimatedValue();
	}

	@DOMNameAttribute(name = "stitchTiles")
	///<summary>
	/// value for [stitchTiles]
	///</summary>
	public SVGAnimatedEnumeration getStitchTiles() {
		// The stitch-type and turbulence-type constants overlap in value, so an int read from here
		// and one read from getType can be equal while meaning different things.
		return (SVGAnimatedEnumeration) this.stitchTiles.getAnimatedValue();
	}

	@DOMNameAttribute(name = "type")
	///<summary>
	/// value for [type]
	///</summary>
	public SVGAnimatedEnumeration getType() {
		return (SVGAnimatedEnumeration) this.type.getAnimatedValue();
	}
}
