package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.graphics2.Matrix;

public class GeometryUtil
{

	// Rounds the size up to the next multiple of four, using unsigned 32-bit arithmetic
	public static long padToFour( long size)
	{
		final long modulo = 4;
		long result = size;
		// Example: 5 gives 8, 8 stays 8, 0 stays 0. Only the low 32 bits count, so 0xFFFFFFFE
		// wraps to 0.
		long to_add = (modulo - (((size & 0xFFFFFFFFL) % modulo) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
		if (to_add != modulo)
		{
			result = ((result & 0xFFFFFFFFL) + (to_add & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
		}

		return result;
	}

	public static double distance(FloatPoint one, FloatPoint two)
	{
		// Euclidean distance, always 0 or more.
		return MathHelper.sqrt(MathHelper.pow(one.getX() - two.getX(), 2) + MathHelper.pow(one.getY() - two.getY(), 2));
	}

	public static double toRadians(double degree)
	{
		return degree * (Math.PI / 180.0);
	}

	public static double toDegrees(double radians)
	{
		return radians * (180.0 / Math.PI);
	}

	public static RectF deltaRect(FloatPoint one, FloatPoint two)
	{
		// Corners are normalised, so the rectangle is the same whichever point is given first.
		return RectF.fromLTRB(MathHelper.min(one.getX(), two.getX()), MathHelper.min(one.getY(), two.getY()), MathHelper.max(one.getX(),
				two.getX()), MathHelper.max(one.getY(), two.getY()));
	}

	public static IntRect deltaRectInt(IntPoint one, IntPoint two)
	{
		return IntRect.fromLTRB(MathHelper.min(one.getX(), two.getX()), MathHelper.min(one.getY(), two.getY()),
				MathHelper.max(one.getX(), two.getX()), MathHelper.max(one.getY(), two.getY()));
	}

	public static IntPoint midpointInt(IntPoint one, IntPoint two)
	{
		// Integer division truncates toward zero. Example: (1,1) and (2,2) give (1,1).
		return new IntPoint((one.getX() + two.getX()) / 2, (one.getY() + two.getY()) / 2);
	}

	public static FloatPoint midpoint(FloatPoint one, FloatPoint two)
	{
		return new FloatPoint((one.getX() + two.getX()) / 2, (one.getY() + two.getY()) / 2);
	}

	public static IntPoint centerInt(IntRect input)
	{
		return new IntPoint((input.getLeft() + input.getRight()) / 2, (input.getTop() + input.getBottom()) / 2);
	}

	public static FloatPoint center(RectF input)
	{
		return new FloatPoint((input.getLeft() + input.getRight()) / 2, (input.getTop() + input.getBottom()) / 2);
	}

	/**
	 * Arithmetic mean of the points, accumulated in float. An empty array returns the origin
	 * rather than dividing by zero.
	 */
	public static FloatPoint centroid(FloatPoint[] buffer)
	{
		if (buffer == null)
		{
			throw new ArgumentNullException("points");
		}

		if (buffer.length > 0)
		{
			// sums of all coordinates
			float sumX = 0, sumY = 0;

			for (FloatPoint apoint : buffer)
			{
				sumX += apoint.getX();
				sumY += apoint.getY();
			}

			// finding averages
			sumX /= buffer.length;
			sumY /= buffer.length;

			return new FloatPoint(sumX, sumY);
		}
		else
		{
			return FloatPoint.origin;
		}
	}

	public static IntRect boundingBoxInt(IntPoint[] array)
	{
		if (array == null)
		{
			throw new ArgumentNullException("points");
		}

		if (array.length == 0)
		{
			return IntRect.empty;
		}
		else
		{
			// Starting at the extremes guarantees that the first point sets all four bounds.
			int minX = Integer.MAX_VALUE;
			int maxX = Integer.MIN_VALUE;
			int minY = Integer.MAX_VALUE;
			int maxY = Integer.MIN_VALUE;

			for (IntPoint pt : array)
			{
				if (pt.getX() < minX)
				{
					minX = pt.getX();
				}
				if (pt.getX() > maxX)
				{
					maxX = pt.getX();
				}
				if (pt.getY() > maxY)
				{
					maxY = pt.getY();
				}
				if (pt.getY() < minY)
				{
					minY = pt.getY();
				}
			}

			return IntRect.fromLTRB(minX, minY, maxX, maxY);
		}
	}

	/**
	 * The image of point under matrix; point itself is not changed.
	 */
	public static FloatPoint transformPoint(FloatPoint point, Matrix matrix)
	{
		FloatPoint[] pts = { new FloatPoint(point.getX(), point.getY()) };
		matrix.transformPoints(pts);
		return pts[0];
	}

	/**
	 * True when the two points lie within tolerance of each other.
	 */
	public static boolean pointsClose(FloatPoint one, FloatPoint two, float tolerance)
	{
		return distance(one, two) <= tolerance;
	}

	public static RectF transformBounds(FloatPoint[] buffer, Matrix matrix)
	{
		if (matrix == null)
		{
			throw new ArgumentNullException("matrix");
		}

		// The bounds are read from buffer after transformPoints, so the result depends on the
		// points being rewritten in the caller's array.
		matrix.transformPoints(buffer);
		return GeometryUtil.boundingBox(buffer);
	}

	public static RectF boundingBox(FloatPoint[] array)
	{
		if (array == null)
		{
			throw new ArgumentNullException("points");
		}

		if (array.length == 0)
		{
			return RectF.empty;
		}
		else
		{
			float minX = Float.MAX_VALUE;
			// -Float.MAX_VALUE is used because Float.MIN_VALUE is the smallest positive float and
			// would be wrong as a starting maximum.
			float maxX = -Float.MAX_VALUE;
			float minY = Float.MAX_VALUE;
			float maxY = -Float.MAX_VALUE;

			for (FloatPoint pt : array)
			{
				if (pt.getX() < minX)
				{
					minX = pt.getX();
				}
				if (pt.getX() > maxX)
				{
					maxX = pt.getX();
				}
				if (pt.getY() > maxY)
				{
					maxY = pt.getY();
				}
				if (pt.getY() < minY)
				{
					minY = pt.getY();
				}
			}

			return RectF.fromLTRB(minX, minY, maxX, maxY);
		}
	}

	public static RectF unionAll( RectF[] array)
	{
		if (array == null)
		{
			throw new ArgumentNullException("rectangles");
		}

		RectF res = RectF.empty.copy();

		for (RectF pt : array)
		{
			// Empty rectangles are skipped, so they never stretch the union toward the origin. If
			// all are empty, the result is empty.
			if (!pt.isEmpty())
			{
				if (res.isEmpty())
				{
					pt.copyTo(res);
				}
				else
				{
					RectF.union(pt.copy(), res.copy()).copyTo(res);
				}
			}
		}

		return res;
	}

	public static FloatPoint pointOnEllipse(RectF rect, double degreeAngleAroundCenter)
	{
		// Parametric form of an axis-aligned ellipse inscribed in the rectangle
		double a = rect.getWidth() / 2.0;
		double b = rect.getHeight() / 2.0;
		double angle = toRadians(degreeAngleAroundCenter);
		// Example: left 0, top 0, width 10, height 4 at 90 degrees gives (5, 4). The angle grows
		// in the +y direction.
		float x = (float) (MathHelper.cos(angle) * a) + rect.getLeft() + rect.getWidth() / 2.0F;
		float y = (float) (MathHelper.sin(angle) * b) + rect.getTop() + rect.getHeight() / 2.0F;
		return new FloatPoint(x, y);
	}

	public static double angleBetween(FloatPoint a, FloatPoint b, FloatPoint c)
	{
		double angle = 0;

		// Points to the right on the same horizontal line give 0 without calling asin.
		if (a.getX() < b.getX() && a.getY() == b.getY())
		{
			// angle is zero
		}
		else
		{
			double ab = GeometryUtil.distance(a.copy(), b.copy());
			double ac = GeometryUtil.distance(a.copy(), c.copy());

			// exception of arcsin for bottom and top points of circle
			// arcsin is defined only for values from -1 to 1

			if (ab > 0 && ac > 0)
			{
				angle = MathHelper.asin((b.getY() - a.getY()) / ab);
				if (b.getX() < a.getX())
				{
					// asin returns values only in [-π/2, π/2], so points to the left are mirrored.
					// Example: a(0,0) and b(-1,0) give π.
					angle = Math.PI - angle;
				}
			}
			else
			{
				// angle is zero
			}
		}

		return angle;
	}

	public static FloatPoint arcPoint(FloatPoint inner1, FloatPoint inner2, FloatPoint outer, double angle)
	{
		double a = GeometryUtil.distance(inner1.copy(), inner2.copy());
		double b = GeometryUtil.distance(inner1.copy(), outer.copy());
		double a2 = a / 2;
		double b2 = b / 2;

		// The start angle is measured from inner1 toward inner2. The angle argument is in degrees
		// and is added to it as radians.
		double start = GeometryUtil.angleOf(inner1.copy(), inner2.copy(), a, b);
		double n = GeometryUtil.toRadians(angle) + start;

		// The arc is centred between outer and inner2, with half-axes half of distance(inner1,
		// inner2) and half of distance(inner1, outer).
		FloatPoint center = GeometryUtil.midpoint(outer.copy(), inner2.copy()).copy();

		return new FloatPoint((float) (a2 * MathHelper.cos(n) + center.getX()), (float) (b2 * MathHelper.sin(n) + center.getY()));
	}

	/**
	 * Same rule as angleBetween, but it uses distances the caller has already computed. ac is only
	 * tested for being positive.
	 */
	private static double angleOf(FloatPoint a, FloatPoint b, double ab, double ac)
	{
		double angle = 0;
		if (a.getX() < b.getX() && a.getY() == b.getY())
		{

		}
		// exception of arcsin for bottom and top points of circle
		// arcsin is defined only for values from -1 to 1
		else if (ab > 0 && ac > 0)
		{
			angle = MathHelper.asin((b.getY() - a.getY()) / ab);
			if (b.getX() < a.getX())
			{
				angle = Math.PI - angle;
			}
		}

		return angle;
	}

	/**
	 * Whether the two points lie within epsilon of each other on both axes.
	 */
	public static boolean nearlyEqual(FloatPoint one, FloatPoint two, float epsilon)
	{
		return Math.abs(one.getX() - two.getX()) <= epsilon && Math.abs(one.getY() - two.getY()) <= epsilon;
	}

	/**
	 * Whether (x, y) lies inside or on the triangle a, b, c, whatever its winding.
	 */
	public static boolean isPointInTriangle(FloatPoint a, FloatPoint b, FloatPoint c, double x, double y)
	{
		double d1 = (x - b.getX()) * (a.getY() - b.getY()) - (a.getX() - b.getX()) * (y - b.getY());
		double d2 = (x - c.getX()) * (b.getY() - c.getY()) - (b.getX() - c.getX()) * (y - c.getY());
		double d3 = (x - a.getX()) * (c.getY() - a.getY()) - (c.getX() - a.getX()) * (y - a.getY());
		boolean negative = d1 < 0 || d2 < 0 || d3 < 0;
		boolean positive = d1 > 0 || d2 > 0 || d3 > 0;
		return !(negative && positive);
	}

	/**
	 * Barycentric test against precomputed terms relative to the third vertex: edgeA..edgeD are
	 * (yB - yC), (xC - xB), (yC - yA), (xA - xC), determinant their cross term, and minDet/maxDet
	 * the range [min(det, 0), max(det, 0)] that each of the three weights, scaled by the
	 * determinant, must fall in; so one test serves either winding.
	 */
	public static boolean isPointInTriangleBarycentric(double edgeA, double edgeB, double edgeC, double edgeD,
			double determinant, double minDet, double maxDet, FloatPoint vertexC, double x, double y)
	{
		double dx = x - vertexC.getX();
		double dy = y - vertexC.getY();
		double first = edgeA * dx + edgeB * dy;
		if (first < minDet || first > maxDet)
		{
			return false;
		}
		double second = edgeC * dx + edgeD * dy;
		if (second < minDet || second > maxDet)
		{
			return false;
		}
		double third = determinant - first - second;
		return third >= minDet && third <= maxDet;
	}

	/**
	 * Whether the turn from direction (x1, y1) to direction (x2, y2) goes to the path's left side
	 * (the side a stroke offset of (dy, -dx) lies on): their cross product is negative. Used to
	 * tell the winding of a closed figure from its first turn.
	 */
	public static boolean isSharpAngle(float x1, float y1, float x2, float y2)
	{
		return (double) x1 * y2 - (double) y1 * x2 < 0;
	}

	/**
	 * The distance from point to the nearest point of the segment from start to end.
	 */
	public static double distanceToSegment(FloatPoint point, FloatPoint start, FloatPoint end)
	{
		return java.awt.geom.Line2D.ptSegDist(start.getX(), start.getY(), end.getX(), end.getY(), point.getX(), point.getY());
	}
}
