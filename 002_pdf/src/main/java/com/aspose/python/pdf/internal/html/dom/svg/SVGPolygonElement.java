/*
 * Models a polygon shape element. Its vertex list comes from the animated 'points' attribute and
 * is turned into path segments. The constructor binds a PointListAnimator to this element under
 * the attribute name "points" and flags the node as both a shape and a graphics node. Both point
 * getters read that single animated value: one returns the base list and the other the animated
 * list. equivalentPath reads only the animated list and emits an absolute move, then absolute
 * lines, then a close segment.
 */
package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedPointList;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGPointList;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegClosePath;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegList;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegMovetoAbs;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.svganimation.PointListAnimator;

@DOMObjectAttribute
@DOMNameAttribute(name = "SVGPolygonElement")
public class SVGPolygonElement extends SVGGeometryElement implements ISVGAnimatedPoints {

	/**
	 * Holds the animated 'points' value. Both getters cast its value to SVGAnimatedPointList, so
	 * it must yield that type.
	 */
	private final PointListAnimator points;

	public SVGPolygonElement(ElementName name, Document doc) {
		super(name, doc);
		points = new PointListAnimator(this, "points");
		flags.setFlag(Node.NodeFlags.NODE_IS_SHAPE, true);
		flags.setFlag(Node.NodeFlags.NODE_IS_GRAPHICS, true);
	}

	@Override
	public SVGPointList getPoints() {
		return (SVGPointList) ((SVGAnimatedPointList) points.getValue()).getBaseVal();
	}

	@Override
	public SVGPointList getAnimatedPoints() {
		return (SVGPointList) ((SVGAnimatedPointList) points.getValue()).getAnimVal();
	}

	@Override
	public SVGPathSegList equivalentPath() {
		GenericList pathSegs = new GenericList<>();
		SVGPointList pointList = getAnimatedPoints();

		// An empty point list returns an empty segment list instead of reading index 0 for the
		// move.
		if (pointList.getLength() == 0) {
			return new SVGPathSegList(pathSegs);
		}

		// Move to the first point, then draw lines through the rest.
		pathSegs.addItem(new SVGPathSegMovetoAbs(pointList.get_Item(TypeHelper.toInt(0, 9)).getX(), pointList.get_Item(TypeHelper.toInt(0, 9)).getY()));
		// Starts at 1 because index 0 already supplied the move segment.
		for (long i = 1; i < pointList.getLength(); ++i) {
			pathSegs.addItem(new SVGPathSegLinetoAbs(pointList.get_Item(i).getX(), pointList.get_Item(i).getY()));
		}

		// A polygon is closed once it has more than one point.
		if (pointList.getLength() > 1) {
			pathSegs.addItem(new SVGPathSegClosePath());
		}
		// Example: points (0,0), (10,0), (10,10) give M 0 0, L 10 0, L 10 10 and then a close. A
		// single point gives only M 0 0 with no close.
		return new SVGPathSegList(pathSegs);
	}
}
