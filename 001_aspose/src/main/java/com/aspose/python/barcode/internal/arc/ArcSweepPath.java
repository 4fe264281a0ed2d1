/*
 * Turns an elliptical arc between two points into a Path of move, line and curve items. The
 * constructor takes start and end angles from computeSweep, orders them ascending for an
 * ArcOutline centred on the origin, keeps whether it swapped them, and copies the outline's path
 * iterator into a Path through toPath; getPath and isReversed expose both results.
 */
package com.aspose.python.barcode.internal.arc;

import com.aspose.python.barcode.internal.path2.Path;
import com.aspose.python.barcode.internal.path2.PathItem;
import com.aspose.python.barcode.internal.outline.PathConsumer;
import com.aspose.python.barcode.internal.outline.PathReplayer;
import com.aspose.python.barcode.internal.polynomial.ArcOutline;
import com.aspose.python.barcode.internal.polynomial.GeometryUtil;

import java.awt.geom.PathIterator;

public class ArcSweepPath
{
	private Path path;

	private final boolean reversed;

	public ArcSweepPath(EllipseAxes axes, float x1, float y1, float x2, float y2, boolean clockwise)
	{
		double[] range = computeSweep(axes, x1, y1, x2, y2, clockwise);
		double startAngle = range[0];
		double endAngle = range[1];

		// For a clockwise sweep computeSweep normally returns a start above the end, so the
		// clockwise case is the one that ends up swapped here.
		this.reversed = startAngle > endAngle;
		if (this.reversed)
		{
			double temp = startAngle;
			startAngle = endAngle;
			endAngle = temp;
		}

		ArcOutline arcOutline = new ArcOutline(0, 0, axes.minorAxis, axes.majorAxis, axes.angle, startAngle, endAngle, false);
		this.path = toPath(arcOutline);
	}

	public Path getPath()
	{
		return this.path;
	}

	public boolean isReversed()
	{
		return reversed;
	}

	/**
	 * Both angles go through normalizeAngle and are shifted by the axis angle, then one is lowered
	 * by 2π so the sweep runs the requested way: with clockwise false and shifted angles 1.0 and
	 * 0.5, the start becomes about -5.28, giving a sweep of about 5.78 radians.
	 */
	public double[] computeSweep(EllipseAxes axes, float x1, float y1, float x2, float y2, boolean clockwise)
	{
		double startAngle = axes.normalizeAngle(GeometryUtil.directionAngle(x1, y1, 1.0f, 0.0f));
		double endAngle = axes.normalizeAngle(GeometryUtil.directionAngle(x2, y2, 1.0f, 0.0f));

		double calcStartAngle = startAngle - axes.angle;
		double calcEndAngle = endAngle - axes.angle;
		if (!clockwise)
		{
			if (calcStartAngle >= calcEndAngle)
			{
				calcStartAngle -= 2 * Math.PI;
			}
		}
		else
		{
			if (calcEndAngle >= calcStartAngle)
			{
				calcEndAngle -= 2 * Math.PI;
			}
		}
		return new double[]{ calcStartAngle, calcEndAngle };
	}

	private Path toPath(ArcOutline arc)
	{
		PathIterator pathIterator = arc.getPathIterator(null);
		final Path result = new Path();
		PathReplayer.replayIterator(pathIterator, new PathConsumer()
		{
			@Override
			public void moveTo(float x, float y)
			{
				result.append(PathItem.moveTo(x, y));
			}

			@Override
			public void lineTo2(float x, float y)
			{
				result.append(PathItem.lineTo(x, y));
			}

			@Override
			public void quadTo2(float x1, float y1, float x2, float y2)
			{
				result.append(PathItem.quadTo(x1, y1, x2, y2));
			}

			@Override
			public void curveTo2(float x1, float y1, float x2, float y2, float x3, float y3)
			{
				result.append(PathItem.cubicTo(x1, y1, x2, y2, x3, y3));
			}

			// No close item is added, so the arc path stays open.
			@Override
			public void close()
			{
			}

			@Override
			public void finish()
			{
			}
		});
		return result;
	}
}
