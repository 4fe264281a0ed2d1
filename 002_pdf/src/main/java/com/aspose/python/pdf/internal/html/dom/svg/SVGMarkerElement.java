/*
 * Models an SVG marker element as a DOM object. Each SVG attribute is held by one animator field
 * created against this element, and each getter returns that animator's animated value cast to the
 * SVG DOM type it reports. The orient attribute works differently. A single animator yields a pair
 * whose first half is the orientation type and whose second half is the angle. Both orient getters
 * and both orient setters go through that shared pair.
 */
package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAngle;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedAngle;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedEnumeration;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedLength;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedPreserveAspectRatio;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedRect;
import com.aspose.python.pdf.internal.units.LengthPair;
import com.aspose.python.pdf.internal.svgattributes.EnumAnimator;
import com.aspose.python.pdf.internal.svgattributes.OrientAnimator;
import com.aspose.python.pdf.internal.svganimation.RectAnimator;
import com.aspose.python.pdf.internal.svganimation.LengthAnimator;
import com.aspose.python.pdf.internal.svganimation.PreserveAspectRatioAnimator;

/**
 * Satisfies ISVGFitToViewBox through the viewBox and preserveAspectRatio getters below.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGMarkerElement")
public class SVGMarkerElement extends SVGElement implements ISVGFitToViewBox
{
	/**
	 * The unit constants and the orient constants both run 0, 1, 2, so a bare 1 means
	 * userSpaceOnUse or auto only by which enumeration it came from.
	 */
	@DOMNameAttribute(name = "SVG_MARKERUNITS_UNKNOWN")
	public static final int SVG_MARKERUNITS_UNKNOWN = 0;
	
	@DOMNameAttribute(name = "SVG_MARKERUNITS_USERSPACEONUSE")
	public static final int SVG_MARKERUNITS_USERSPACEONUSE = 1;
	
	@DOMNameAttribute(name = "SVG_MARKERUNITS_STROKEWIDTH")
	public static final int SVG_MARKERUNITS_STROKEWIDTH = 2;
	
	@DOMNameAttribute(name = "SVG_MARKER_ORIENT_UNKNOWN")
	public static final int SVG_MARKER_ORIENT_UNKNOWN = 0;
	
	@DOMNameAttribute(name = "SVG_MARKER_ORIENT_AUTO")
	public static final int SVG_MARKER_ORIENT_AUTO = 1;
	
	@DOMNameAttribute(name = "SVG_MARKER_ORIENT_ANGLE")
	public static final int SVG_MARKER_ORIENT_ANGLE = 2;
	// EndExportedConsts
	
	private final RectAnimator viewBox = new RectAnimator(this, "viewBox");
	private final PreserveAspectRatioAnimator preserveAspectRatio = new PreserveAspectRatioAnimator(this);
	private final LengthAnimator refX = new LengthAnimator(this, "refX");
	private final LengthAnimator refY = new LengthAnimator(this, "refY");
	private final EnumAnimator markerUnits = new EnumAnimator(this);
	/**
	 * Unlike refX and refY, markerWidth and markerHeight are built with the extra length string
	 * "3".
	 */
	private final LengthAnimator markerWidth = new LengthAnimator(this, "markerWidth", "3");
	private final LengthAnimator markerHeight = new LengthAnimator(this, "markerHeight", "3");
	private final OrientAnimator orient = new OrientAnimator(this);
	
	public SVGMarkerElement(ElementName name, Document doc) {
		super(name, doc);
		
		// Flags are set right after the superclass constructor, so the node is marked as a
		// container and never rendered before any caller can reach it.
		flags.set(Node.NodeFlags.NODE_IS_CONTAINER, true);
		flags.set(Node.NodeFlags.NODE_NEVER_RENDERED, true);
	}
	
	@Override
	public SVGAnimatedRect getViewBox() {
		return (SVGAnimatedRect) viewBox.getAnimatedValue();
	}
	
	@Override
	public SVGAnimatedPreserveAspectRatio getPreserveAspectRatio() {
		return (SVGAnimatedPreserveAspectRatio) preserveAspectRatio.getAnimatedValue();
	}
	
	@DOMNameAttribute(name = "refX")
	public SVGAnimatedLength getRefX() {
		return (SVGAnimatedLength) refX.getAnimatedValue();
	}
	
	@DOMNameAttribute(name = "refY")
	public SVGAnimatedLength getRefY() {
		return (SVGAnimatedLength) refY.getAnimatedValue();
	}
	
	@DOMNameAttribute(name = "markerUnits")
	public SVGAnimatedEnumeration getMarkerUnits() {
		return (SVGAnimatedEnumeration) markerUnits.getAnimatedValue();
	}
	
	@DOMNameAttribute(name = "markerWidth")
	public SVGAnimatedLength getMarkerWidth() {
		return (SVGAnimatedLength) markerWidth.getAnimatedValue();
	}
	
	@DOMNameAttribute(name = "markerHeight")
	public SVGAnimatedLength getMarkerHeight() {
		return (SVGAnimatedLength) markerHeight.getAnimatedValue();
	}
	
	@DOMNameAttribute(name = "orientType")
	public SVGAnimatedEnumeration getOrientType() {
		// Reads the enumeration half of the pair from the orient animator, and getOrientAngle
		// reads the other half of the same pair, so both views come from one animated value.
		return (SVGAnimatedEnumeration) ((LengthPair) orient.getAnimatedValue()).getFirst();
	}
	
	@DOMNameAttribute(name = "orientAngle")
	public SVGAnimatedAngle getOrientAngle() {
		return (SVGAnimatedAngle) ((LengthPair) orient.getAnimatedValue()).getSecond();
	}
	
	@DOMNameAttribute(name = "setOrientToAuto")
	public void setOrientToAuto() {
		// Writes SVG_MARKER_ORIENT_AUTO, which is 1, as the base value of the type enumeration.
		getOrientType().setBaseVal(SVG_MARKER_ORIENT_AUTO);
	}
	
	@DOMNameAttribute(name = "setOrientToAngle")
	public void setOrientToAngle(SVGAngle angle) {
		// Writes the angle half of the orient pair through getOrientAngle.
		getOrientAngle().setBaseVal(angle);
	}
}
