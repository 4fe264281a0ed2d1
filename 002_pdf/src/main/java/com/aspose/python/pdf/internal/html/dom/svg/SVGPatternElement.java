/*
 * Models an SVG pattern element as a DOM object. A reference to another element, the
 * conditional-processing lists, the view box and aspect ratio, the two unit keywords, a transform
 * list and the tile's x, y, width and height are each kept by an animator or attribute bound to
 * this element. Each getter returns that holder's animated value cast to its SVG DOM type, and the
 * constructor flags the node as a never-rendered container.
 */
package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedEnumeration;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedLength;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedPreserveAspectRatio;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedRect;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedString;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedTransformList;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGStringList;
import com.aspose.python.pdf.internal.svgattributes.KeywordAnimator;
import com.aspose.python.pdf.internal.svganimation.RectAnimator;
import com.aspose.python.pdf.internal.svganimation.StringAttribute;
import com.aspose.python.pdf.internal.svganimation.TransformListAnimator;
import com.aspose.python.pdf.internal.svganimation.StringListAnimator;
import com.aspose.python.pdf.internal.svganimation.LengthAnimator;
import com.aspose.python.pdf.internal.svganimation.PreserveAspectRatioAnimator;

/**
 * Implements four interfaces: fit-to-view-box through viewBox and preserveAspectRatio, tests
 * through the three string lists, URI reference through getHref, and ISVGUnitTypes.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGPatternElement")
public class SVGPatternElement extends SVGElement 
	implements ISVGFitToViewBox, ISVGTests, ISVGURIReference, ISVGUnitTypes
{
	/**
	 * The href holder is a plain StringAttribute rather than an animator, built with the name
	 * "href", a null, and the prefixed name "xlink:href".
	 */
	private final StringAttribute href = new StringAttribute(this,
			"href", null, "xlink:href");
	private final StringListAnimator requiredFeatures = new StringListAnimator(this, "requiredFeatures");
	private final StringListAnimator requiredExtensions = new StringListAnimator(this, "requiredExtensions");
	private final StringListAnimator systemLanguage = new StringListAnimator(this, "systemLanguage", 1);
	private final RectAnimator viewBox = new RectAnimator(this, "viewBox");
	private final PreserveAspectRatioAnimator preserveAspectRatio = new PreserveAspectRatioAnimator(this);
	/**
	 * Uses the same unit keyword seeds as the mask element, with bounding-box units for the tile
	 * and user space for its content.
	 */
	private final KeywordAnimator patternUnits = new KeywordAnimator(this, "patternUnits", "objectBoundingBox");
	private final KeywordAnimator patternContentUnits = new KeywordAnimator(this, "patternContentUnits", "userSpaceOnUse");
	private final TransformListAnimator patternTransform = new TransformListAnimator(this, "patternTransform");
	/**
	 * No extra string is passed for x, y, width or height, unlike the mask region's -10% and 120%.
	 */
	private final LengthAnimator x = new LengthAnimator(this, "x");
	private final LengthAnimator y = new LengthAnimator(this, "y");
	private final LengthAnimator width = new LengthAnimator(this, "width");
	private final LengthAnimator height = new LengthAnimator(this, "height");
	
	public SVGPatternElement(ElementName name, Document doc) {
		super(name, doc);
		
		// Set right after the superclass constructor, so the flags hold before the element is
		// used, marking it as a container whose own node is never rendered.
		flags.set(Node.NodeFlags.NODE_IS_CONTAINER, true);
		flags.set(Node.NodeFlags.NODE_NEVER_RENDERED, true);
	}
	
	@Override
	public SVGAnimatedString getHref() {
		// Casts the holder's value to SVGAnimatedString, while the ISVGTests getters below need no
		// cast.
		return (SVGAnimatedString) href.getAnimatedValue();
	}
	
	@Override
	public SVGStringList getRequiredFeatures() {
		return requiredFeatures.getAnimatedValue();
	}
	
	@Override
	public SVGStringList getRequiredExtensions() {
		return requiredExtensions.getAnimatedValue();
	}
	
	@Override
	public SVGStringList getSystemLanguage() {
		return systemLanguage.getAnimatedValue();
	}
	
	@Override
	public SVGAnimatedRect getViewBox() {
		return (SVGAnimatedRect) viewBox.getAnimatedValue();
	}
	
	@Override
	public SVGAnimatedPreserveAspectRatio getPreserveAspectRatio() {
		return (SVGAnimatedPreserveAspectRatio) preserveAspectRatio.getAnimatedValue();
	}
	
	@DOMNameAttribute(name = "patternUnits")
	public SVGAnimatedEnumeration getPatternUnits() {
		return (SVGAnimatedEnumeration) patternUnits.getAnimatedValue();
	}
	
	@DOMNameAttribute(name = "patternContentUnits")
	public SVGAnimatedEnumeration getPatternContentUnits() {
		return (SVGAnimatedEnumeration) patternContentUnits.getAnimatedValue();
	}
	
	@DOMNameAttribute(name = "patternTransform")
	public SVGAnimatedTransformList getPatternTransform() {
		return (SVGAnimatedTransformList) patternTransform.getAnimatedValue();
	}
	
	@DOMNameAttribute(name = "x")
	public SVGAnimatedLength getX() {
		return (SVGAnimatedLength) x.getAnimatedValue();
	}
	
	@DOMNameAttribute(name = "y")
	public SVGAnimatedLength getY() {
		return (SVGAnimatedLength) y.getAnimatedValue();
	}
	
	@DOMNameAttribute(name = "width")
	public SVGAnimatedLength getWidth() {
		return (SVGAnimatedLength) width.getAnimatedValue();
	}
	
	@DOMNameAttribute(name = "height")
	public SVGAnimatedLength getHeight() {
		return (SVGAnimatedLength) height.getAnimatedValue();
	}
}
