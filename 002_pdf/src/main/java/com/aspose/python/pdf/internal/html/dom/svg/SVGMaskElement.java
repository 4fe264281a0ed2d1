/*
 * Models an SVG mask element. The conditional-processing lists, the two unit keywords and the mask
 * region's x, y, width and height are each held by an animator bound to this element, and the
 * getters return those animators' animated values. The node is flagged as a container that is
 * never rendered itself.
 */
package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedEnumeration;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedLength;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGStringList;
import com.aspose.python.pdf.internal.svgattributes.KeywordAnimator;
import com.aspose.python.pdf.internal.svganimation.StringListAnimator;
import com.aspose.python.pdf.internal.svganimation.LengthAnimator;

@DOMObjectAttribute
@DOMNameAttribute(name = "SVGMaskElement")
public class SVGMaskElement extends SVGElement implements ISVGTests, ISVGUnitTypes
{
	/**
	 * These three lists satisfy ISVGTests, and their getters return the animator value with no
	 * cast, unlike the other getters here.
	 */
	private final StringListAnimator requiredFeatures = new StringListAnimator(this, "requiredFeatures");
	private final StringListAnimator requiredExtensions = new StringListAnimator(this, "requiredExtensions");
	private final StringListAnimator systemLanguage = new StringListAnimator(this, "systemLanguage", 1);
	/**
	 * The unit keywords are seeded with "objectBoundingBox" for the region and "userSpaceOnUse"
	 * for the content.
	 */
	private final KeywordAnimator maskUnits = new KeywordAnimator(this, "maskUnits", "objectBoundingBox");
	private final KeywordAnimator maskContentUnits = new KeywordAnimator(this, "maskContentUnits", "userSpaceOnUse");
	/**
	 * For the region strings, x at -10% with width at 120% covers -10% to 110% along x (-10 + 120
	 * = 110), and y with height do the same on the vertical axis.
	 */
	private final LengthAnimator x = new LengthAnimator(this, "x", "-10%");
	private final LengthAnimator y = new LengthAnimator(this, "y", "-10%");
	private final LengthAnimator width = new LengthAnimator(this, "width", "120%");
	private final LengthAnimator height = new LengthAnimator(this, "height", "120%");
	
	public SVGMaskElement(ElementName name, Document doc) {
		super(name, doc);
		
		// The container and never-rendered flags are set right after the superclass constructor,
		// before the element is handed out.
		flags.set(Node.NodeFlags.NODE_IS_CONTAINER, true);
		flags.set(Node.NodeFlags.NODE_NEVER_RENDERED, true);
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
	
	@DOMNameAttribute(name = "maskUnits")
	public SVGAnimatedEnumeration getMaskUnits() {
		return (SVGAnimatedEnumeration) maskUnits.getAnimatedValue();
	}
	
	@DOMNameAttribute(name = "maskContentUnits")
	public SVGAnimatedEnumeration getMaskContentUnits() {
		return (SVGAnimatedEnumeration) maskContentUnits.getAnimatedValue();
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
