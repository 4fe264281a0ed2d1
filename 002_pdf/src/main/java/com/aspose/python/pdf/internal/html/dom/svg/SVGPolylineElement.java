/*
 * Models a polyline shape element. Its vertices come from the animated 'points' attribute and are
 * turned into an open path. The constructor ties a PointListAnimator to the "points" attribute and
 * flags the node as both a shape and a graphics node. The two getters expose the base list and the
 * animated list of that one value. equivalentPath works from the animated list, emitting an
 * absolute move to the first point and an absolute line to each later point, with no closing
 * segment.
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
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegList;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegMovetoAbs;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.svganimation.PointListAnimator;

@DOMObjectAttribute
@DOMNameAttribute(name = "SVGPolylineElement")
public class SVGPolylineElement extends SVGGeometryElement implements ISVGAnimatedPoints {

	/**
	 * Animated 'points' value shared by both getters, whose value is cast to SVGAnimatedPointList.
	 */
	private final PointListAnimator points;

	public SVGPolylineElement(ElementName name, Document doc) {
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

		// With no points the path is empty, and the method never reads index 0.
		if (pointList.getLength() == 0) {
			return new SVGPathSegList(pathSegs);
		}

		// Move to the first point, then draw lines through the rest.
		pathSegs.addItem(new SVGPathSegMovetoAbs(pointList.get_Item(TypeHelper.toInt(0, 9)).getX(), pointList.get_Item(TypeHelper.toInt(0, 9)).getY()));
		// Begins at 1 since the first point was consumed by the move.
		for (long i = 1; i < pointList.getLength(); ++i) {
			pathSegs.addItem(new SVGPathSegLinetoAbs(pointList.get_Item(i).getX(), pointList.get_Item(i).getY()));
		}

		// Example: points (0,0), (5,5) give M 0 0, L 5 5, and the path stays open because no close
		// segment is appended.
		return new SVGPathSegList(pathSegs);
	}
}
