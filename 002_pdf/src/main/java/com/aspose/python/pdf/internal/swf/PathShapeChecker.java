/*
 * Decides whether a path can be filled. A visitor replays the path's figures and checks that they
 * chain into one closed loop, and isFillable returns true when they do or when the element is
 * already marked filled. The checker keeps the path's first point, requires the first segment of
 * each later figure to start where the previous figure ended, treats a closed figure as ending at
 * its own start, and at path end compares the last end point with the first point. The flags set
 * by the start callbacks tell the segment callbacks which segment comes first.
 */
package com.aspose.python.pdf.internal.swf;

import com.aspose.python.pdf.internal.foundation.rendering.CurveSegment;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.foundation.rendering.LineSegment;
import com.aspose.python.pdf.internal.foundation.rendering.NodeVisitor;
import com.aspose.python.pdf.internal.foundation.rendering.PathConsumer;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;

public class PathShapeChecker extends NodeVisitor
{
	//#region Fields
	private PointF firstPoint = new PointF();
	private PointF currentPoint = new PointF();
	private PointF endPoint = new PointF();

	/**
	 * Set at path start and cleared by the first segment that has a point, which records
	 * firstPoint.
	 */
	private boolean inPath;
	/**
	 * Set at each figure start, so only the first segment of that figure is compared with the
	 * previous end point.
	 */
	private boolean inFigure;
	/**
	 * Starts true and is only ever ANDed, so one mismatch makes the path unfillable unless
	 * isFilled is set.
	 */
	private boolean isClosed = true;
	//#endregion

	//#region Constructor
	private PathShapeChecker()
	{
	}
	//#endregion

	//#region Public Methods
	public static boolean isFillable(GraphicElement geometry)
	{
		PathShapeChecker extractor = new PathShapeChecker();
		geometry.accept((NodeVisitor)extractor);
		return extractor.isClosed || geometry.isFilled();
	}


	@Override
	public void visitPathStart(GraphicElement drPath)
	{
		inPath = true;
	}


	@Override
	public void visitPathFigureStart(PathConsumer pathFigure)
	{
		inFigure = true;
	}


	@Override
	public void visitPolyLineSegment(LineSegment polyLineSegment)
	{
		// An empty polyline returns before clearing either flag, so the next segment is treated as
		// the first.
		if (polyLineSegment.getPoints().size() <= 0)
		{
			return;
		}

		if (inPath)
		{
			polyLineSegment.getPoints().get(0).copyTo(firstPoint);
			firstPoint.copyTo(currentPoint);
		}

		// Example: a figure that ends at (10,0) followed by one that starts at (10,0) keeps
		// isClosed true, while a start at (5,5) clears it.
		if (inFigure && !inPath)
		{
			polyLineSegment.getPoints().get(0).copyTo(currentPoint);
			isClosed &= endPoint.equals(currentPoint.copy());
		}

		inPath = false;
		inFigure = false;

		// Only the last point matters for chaining; the inner points are never compared.
		polyLineSegment.getPoints().get(polyLineSegment.getPoints().size() - 1).copyTo(endPoint);
	}

	@Override
	public void visitBezierSegment(CurveSegment bezierSegment)
	{
		if (inPath)
		{
			bezierSegment.getCurve().getStart().copyTo(firstPoint);
			firstPoint.copyTo(currentPoint);
		}

		if (inFigure && !inPath)
		{
			bezierSegment.getCurve().getStart().copyTo(currentPoint);
			isClosed &= endPoint.equals(currentPoint.copy());
		}

		inPath = false;
		inFigure = false;

		bezierSegment.getCurve().getEnd().copyTo(endPoint);
	}

	@Override
	public void visitPathFigureEnd(PathConsumer pathFigureEnd)
	{
		// Closing a figure returns to its start, so currentPoint, the figure's first point,
		// becomes the end point.
		if (pathFigureEnd.isClosed())
		{
			currentPoint.copyTo(endPoint);
		}
	}

	@Override
	public void visitPathEnd(GraphicElement drPathEnd)
	{
		isClosed &= endPoint.equals(firstPoint.copy());
	}
	//#endregion
}
