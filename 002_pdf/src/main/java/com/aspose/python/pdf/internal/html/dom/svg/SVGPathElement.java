/*
 * Models an SVG path element whose geometry comes from the d attribute. One animator holds d, and
 * its value is an animated segment list with a base side and an animated side, each exposed by its
 * own getter. A set of factory methods builds standalone path segments, one per imported segment
 * class, without attaching them to any list. equivalentPath hands the animated side to the
 * geometry base class.
 */
package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedPathSegList;
import com.aspose.python.pdf.internal.html.dom.svg.paths.ISVGAnimatedPathData;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegArcAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegArcRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegClosePath;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoCubicAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoCubicRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoCubicSmoothAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoCubicSmoothRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoQuadraticAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoQuadraticRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoQuadraticSmoothAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoQuadraticSmoothRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoHorizontalAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoHorizontalRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoVerticalAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoVerticalRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegList;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegMovetoAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegMovetoRel;
import com.aspose.python.pdf.internal.svganimation.PathSegListAnimator;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;

@DOMObjectAttribute
@DOMNameAttribute(name = "SVGPathElement")
public class SVGPathElement extends SVGGeometryElement implements ISVGAnimatedPathData
{
	/**
	 * Single source for both segment lists below, since both getters read this animator's value
	 * and differ only in which side they take.
	 */
	private final PathSegListAnimator d = new PathSegListAnimator(this, "d", 1);
	
	public SVGPathElement(ElementName name, Document doc) {
		super(name, doc);
		
		// Flagged as a shape and as graphics, but not as a container, unlike the marker, mask and
		// pattern elements.
		flags.set(Node.NodeFlags.NODE_IS_SHAPE, true);
		flags.set(Node.NodeFlags.NODE_IS_GRAPHICS, true);
	}
	
	@Override
	public SVGPathSegList getPathSegList() {
		return (SVGPathSegList) ((SVGAnimatedPathSegList) d.getAnimatedValue()).getBaseVal();
	}
	
	@Override
	public SVGPathSegList getAnimatedPathSegList() {
		// equivalentPath uses this animated side, so geometry follows the animated value rather
		// than the base.
		return (SVGPathSegList) ((SVGAnimatedPathSegList) d.getAnimatedValue()).getAnimVal();
	}
	
	@DOMNameAttribute(name = "getPathSegAtLength")
	public long getPathSegAtLength(float distance) {
		throw new NotSupportedException3();
	}
	
	/**
	 * Each create method only constructs a segment from its arguments, passed in the same order,
	 * and none of them reads or changes this element's d list.
	 */
	@DOMNameAttribute(name = "createSVGPathSegClosePath")
	public SVGPathSegClosePath createSVGPathSegClosePath() {
		return new SVGPathSegClosePath();
	}
	
	/**
	 * Moveto and lineto segments take the target point. The Abs variants use absolute coordinates,
	 * and the Rel variants use offsets from the current point, as in the SVG path grammar.
	 */
	@DOMNameAttribute(name = "createSVGPathSegMovetoAbs")
	public SVGPathSegMovetoAbs createSVGPathSegMovetoAbs(float x, float y) {
		return new SVGPathSegMovetoAbs(x, y);
	}
	
	@DOMNameAttribute(name = "createSVGPathSegMovetoRel")
	public SVGPathSegMovetoRel createSVGPathSegMovetoRel(float x, float y) {
		return new SVGPathSegMovetoRel(x, y);
	}
	
	@DOMNameAttribute(name = "createSVGPathSegLinetoAbs")
	public SVGPathSegLinetoAbs createSVGPathSegLinetoAbs(float x, float y) {
		return new SVGPathSegLinetoAbs(x, y);
	}
	
	@DOMNameAttribute(name = "createSVGPathSegLinetoRel")
	public SVGPathSegLinetoRel createSVGPathSegLinetoRel(float x, float y) {
		return new SVGPathSegLinetoRel(x, y);
	}
	
	/**
	 * For a cubic curve, (x, y) is the end point, and (x1, y1) and (x2, y2) are the first and
	 * second control points, passed straight through to the segment.
	 */
	@DOMNameAttribute(name = "createSVGPathSegCurvetoCubicAbs")
	public SVGPathSegCurvetoCubicAbs createSVGPathSegCurvetoCubicAbs(float x, float y, float x1, float y1, float x2,
			float y2) {
		return new SVGPathSegCurvetoCubicAbs(x, y, x1, y1, x2, y2);
	}
	
	@DOMNameAttribute(name = "createSVGPathSegCurvetoCubicRel")
	public SVGPathSegCurvetoCubicRel createSVGPathSegCurvetoCubicRel(float x, float y, float x1, float y1, float x2,
			float y2) {
		return new SVGPathSegCurvetoCubicRel(x, y, x1, y1, x2, y2);
	}
	
	/**
	 * For a quadratic curve, (x, y) is the end point and (x1, y1) is its single control point.
	 */
	@DOMNameAttribute(name = "createSVGPathSegCurvetoQuadraticAbs")
	public SVGPathSegCurvetoQuadraticAbs createSVGPathSegCurvetoQuadraticAbs(float x, float y, float x1, float y1) {
		return new SVGPathSegCurvetoQuadraticAbs(x, y, x1, y1);
	}
	
	@DOMNameAttribute(name = "createSVGPathSegCurvetoQuadraticRel")
	public SVGPathSegCurvetoQuadraticRel createSVGPathSegCurvetoQuadraticRel(float x, float y, float x1, float y1) {
		return new SVGPathSegCurvetoQuadraticRel(x, y, x1, y1);
	}
	
	/**
	 * For an arc, r1 and r2 are the radii and angle is the x-axis rotation in degrees. The two
	 * flags choose among the candidate arcs: largeArcFlag true with sweepFlag false takes the
	 * larger arc drawn in the negative-angle direction.
	 */
	@DOMNameAttribute(name = "createSVGPathSegArcAbs")
	public SVGPathSegArcAbs createSVGPathSegArcAbs(float x, float y, float r1, float r2, float angle,
			boolean largeArcFlag, boolean sweepFlag) {
		return new SVGPathSegArcAbs(x, y, r1, r2, angle, largeArcFlag, sweepFlag);
	}
	
	@DOMNameAttribute(name = "createSVGPathSegArcRel")
	public SVGPathSegArcRel createSVGPathSegArcRel(float x, float y, float r1, float r2, float angle,
			boolean largeArcFlag, boolean sweepFlag) {
		return new SVGPathSegArcRel(x, y, r1, r2, angle, largeArcFlag, sweepFlag);
	}
	
	/**
	 * Horizontal and vertical lineto segments carry one coordinate, and the other coordinate keeps
	 * the current point's value.
	 */
	@DOMNameAttribute(name = "createSVGPathSegLinetoHorizontalAbs")
	public SVGPathSegLinetoHorizontalAbs createSVGPathSegLinetoHorizontalAbs(float x) {
		return new SVGPathSegLinetoHorizontalAbs(x);
	}
	
	@DOMNameAttribute(name = "createSVGPathSegLinetoHorizontalRel")
	public SVGPathSegLinetoHorizontalRel createSVGPathSegLinetoHorizontalRel(float x) {
		return new SVGPathSegLinetoHorizontalRel(x);
	}
	
	@DOMNameAttribute(name = "createSVGPathSegLinetoVerticalAbs")
	public SVGPathSegLinetoVerticalAbs createSVGPathSegLinetoVerticalAbs(float y) {
		return new SVGPathSegLinetoVerticalAbs(y);
	}
	
	@DOMNameAttribute(name = "createSVGPathSegLinetoVerticalRel")
	public SVGPathSegLinetoVerticalRel createSVGPathSegLinetoVerticalRel(float y) {
		return new SVGPathSegLinetoVerticalRel(y);
	}
	
	/**
	 * A smooth cubic takes only the second control point. Per SVG, the first control point is the
	 * reflection of the previous cubic's second control point about the current point.
	 */
	@DOMNameAttribute(name = "createSVGPathSegCurvetoCubicSmoothAbs")
	public SVGPathSegCurvetoCubicSmoothAbs createSVGPathSegCurvetoCubicSmoothAbs(float x, float y, float x2,
			float y2) {
		return new SVGPathSegCurvetoCubicSmoothAbs(x, y, x2, y2);
	}
	
	@DOMNameAttribute(name = "createSVGPathSegCurvetoCubicSmoothRel")
	public SVGPathSegCurvetoCubicSmoothRel createSVGPathSegCurvetoCubicSmoothRel(float x, float y, float x2,
			float y2) {
		return new SVGPathSegCurvetoCubicSmoothRel(x, y, x2, y2);
	}
	
	/**
	 * A smooth quadratic takes only the end point, and its control point is reflected from the
	 * previous quadratic segment.
	 */
	@DOMNameAttribute(name = "createSVGPathSegCurvetoQuadraticSmoothAbs")
	public SVGPathSegCurvetoQuadraticSmoothAbs createSVGPathSegCurvetoQuadraticSmoothAbs(float x, float y) {
		return new SVGPathSegCurvetoQuadraticSmoothAbs(x, y);
	}
	
	@DOMNameAttribute(name = "createSVGPathSegCurvetoQuadraticSmoothRel")
	public SVGPathSegCurvetoQuadraticSmoothRel createSVGPathSegCurvetoQuadraticSmoothRel(float x, float y) {
		return new SVGPathSegCurvetoQuadraticSmoothRel(x, y);
	}
	
	/**
	 * Geometry consumers of the base class get the animated list, which is whatever
	 * getAnimatedPathSegList returns.
	 */
	@Override
	public SVGPathSegList equivalentPath() {
		return getAnimatedPathSegList();
	}
}
