/*
 * Computes the axis-aligned bounding rectangle of a graphic element by visiting its segments and
 * widening four running extremes, minX, minY, maxX and maxY, with every point seen. Polyline
 * segments contribute all their points, and Bézier segments contribute their start, both control
 * points and end, so a curve's box is that of its control polygon and can be larger than the drawn
 * curve. An element that supplies no points yields an all-zero rectangle.
 */
package com.aspose.python.pdf.internal.swf;

import com.aspose.python.pdf.internal.foundation.rendering.CurveSegment;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.foundation.rendering.LineSegment;
import com.aspose.python.pdf.internal.foundation.rendering.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

public class BoundsCalculator extends NodeVisitor
{
	//#region Fields
	private float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
	//#endregion

	//#region Constructor
	private BoundsCalculator()
	{
	}
	//#endregion

	//#region Public Methods
	public static RectangleF computeBounds(GraphicElement drPath)
	{
		// The extremes start inverted, at plus and minus Float.MAX_VALUE, so the first point
		// included sets all four bounds at once.
		BoundsCalculator extractor = new BoundsCalculator();
		drPath.accept((NodeVisitor)extractor);
		// Bounds that are still inverted mean no segment supplied a point.
		if (extractor.minX > extractor.maxX)
		{
			return new RectangleF(0, 0, 0, 0);
		}
		// Example: points (1,5) and (3,2) give x from 1 to 3 and y from 2 to 5, so the result is
		// rectangle (1, 2, 2, 3).
		return new RectangleF(extractor.minX, extractor.minY, extractor.maxX - extractor.minX, extractor.maxY - extractor.minY);
	}


	@Override
	public void visitPolyLineSegment(LineSegment polyLineSegment)
	{
		for (int i = 0; i < polyLineSegment.getPoints().size(); i++)
		{
			includePoint(polyLineSegment.getPoints().get(i).copy().copy());
		}
	}

	/**
	 * Including control points keeps the work to four comparisons per segment without evaluating
	 * the curve.
	 */
	@Override
	public void visitBezierSegment(CurveSegment bezierSegment)
	{
		includePoint(bezierSegment.getCurve().getStart().copy());
		includePoint(bezierSegment.getCurve().getControl1().copy());
		includePoint(bezierSegment.getCurve().getControl2().copy());
		includePoint(bezierSegment.getCurve().getEnd().copy());
	}
	//#endregion

	//#region Private Methods
	private void includePoint(PointF point)
	{
		// The four checks are independent, so one point can move both a minimum and a maximum, as
		// the first point does.
		if (point.getX() > maxX)
		{
			maxX = point.getX();
		}

		if (point.getY() > maxY)
		{
			maxY = point.getY();
		}

		if (point.getX() < minX)
		{
			minX = point.getX();
		}

		if (point.getY() < minY)
		{
			minY = point.getY();
		}
	}
	//#endregion
}
