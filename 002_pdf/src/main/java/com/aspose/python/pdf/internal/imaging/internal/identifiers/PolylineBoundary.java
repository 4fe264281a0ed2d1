package com.aspose.python.pdf.internal.imaging.internal.identifiers;

import com.aspose.python.pdf.Matrix;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.boundaries.BoundaryBase;
import com.aspose.python.pdf.internal.imaging.internal.functional.Functions;
import com.aspose.python.pdf.internal.imaging.internal.query.CollectionSearcher;
import com.aspose.python.pdf.internal.imaging.internal.util.TrigHelper;
import com.aspose.python.pdf.internal.imaging.internal.util.Vector2;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.FloatChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.converters.PointConverter;
import com.aspose.python.pdf.internal.rendering.RenderOptions;
import com.aspose.python.pdf.internal.specs.PathPoint;
import com.aspose.python.pdf.internal.specs.ShapeSink;

/**
 * Object boundary specification boundary identifier.
 *
 */
public class PolylineBoundary extends BoundaryBase<ShapeSink>
{
	/**
	 * Initializes a new instance of the {@link PolylineBoundary} class.
	 *
	 * @param spec The spec.
	 */
	public PolylineBoundary(ShapeSink spec) {
		super(spec);
	}

	/**
	 * Computes the bounds.
	 *
	 * @param option The option.
	 * @param min    The min.
	 * @param max    The max.
	 * @param hasBound The has bound.
	 */
	@Override
	public void computeBounds(RenderOptions option, PointF[] min, PointF[] max, boolean[] hasBound) {
		// Every point is padded by half the stroke width; null options mean no padding.
		float w = (option != null) ? option.getStrokeWidth() : 0.0f;
		PathPoint[] points = spec.getPoints();
		for (PathPoint point : points)
		{
			includeMax(min, point.getX(), point.getY(), w);
			includeMin(max, point.getX(), point.getY(), w);
			// An empty point array leaves hasBound false.
			hasBound[0] = true;
		}

		if (option != null)
		{
			// Joint corners are added only for join style 0, and only at non-smooth interior
			// points of type 1 or 2.
			if (option.getJoinStyle() == 0)
			{
				// Starting at 1 and stopping before the last index keeps both neighbours in range.
				int pCount = points.length - 1;
				for (int i = 1; i < pCount; i++)
				{
					PathPoint point = points[i];
					if (point.isSmooth())
					{
						continue;
					}

					if (point.getType() == 2 || point.getType() == 1)
					{
						PathPoint p1 = points[i - 1];
						PathPoint p2 = points[i + 1];
						this.addJointBounds(point, p1, p2, option.getStrokeWidth(), min, max);
					}
				}
			}

			// A cap takes its direction from a neighbouring point, so a single-point path gets no
			// caps.
			if (points.length > 1 && (option.getStartCap() != null || option.getEndCap() != null))
			{
				// begin cap bound
				if (option.getStartCap() != null)
				{
					PathPoint point = points[0];
					PathPoint basePoint = points[1];
					this.addCapBounds(option.getStartCap(), option.getStrokeWidth(), point, basePoint, min, max);
				}

				// end cap bound
				if (option.getEndCap() != null)
				{
					int pointsLength = points.length;


					// The end cap takes its direction from the second-to-last point.
					PathPoint point = points[pointsLength - 1];
					PathPoint basePoint = points[pointsLength - 2];
					this.addCapBounds(option.getEndCap(), option.getStrokeWidth(), point, basePoint, min, max);
				}
			}
		}
	}

	/**
	 * Adds the joint bounds.
	 *
	 * @param point The point.
	 * @param p1    The p 1.
	 * @param p2    The p 2.
	 * @param w     The width.
	 * @param min   The min.
	 * @param max   The max.
	 */
	private void addJointBounds(PathPoint point, PathPoint p1,
								PathPoint p2, float w, PointF[] min, PointF[] max) {
		Vector2 v1 = new Vector2(p1.getX() - point.getX(), p1.getY() - point.getY());
		Vector2 v2 = new Vector2(p2.getX() - point.getX(), p2.getY() - point.getY());

		// The joint is skipped when this product overflows to infinity.
		float product = v2.dot(v1);
		float jointAngle = (float) MathUtils.atan2(v1.x * v2.y - v1.y * v2.x, product);
		if (FloatChecks.isInfinite(product))
		{
			// infinite line
			return;
		}

		float hs = HALF * w;
		float sin = (float) MathUtils.sin(HALF * jointAngle);
		// A zero sine gives an infinite radius and a zero-length vector gives NaN; such joints add
		// nothing.
		float jointRadius = hs / sin;
		if (FloatChecks.isNaN(jointRadius) || FloatChecks.isInfinite(jointRadius))
		{
			// linear or zero-length vector
			return;
		}

		// v1 turned by half the signed angle lies on the bisector, inside the corner; the miter tip
		// lies the radius away on the other side, whichever way the path turns.
		Vector2 jointProjPoint = v1.rotate(HALF * jointAngle, -Math.abs(jointRadius));
		float jointProjX = point.getX() + jointProjPoint.x;
		float jointProjY = point.getY() + jointProjPoint.y;

		includeMax(min, jointProjX, jointProjY, 0);
		includeMin(max, jointProjX, jointProjY, 0);
	}

	/**
	 * Adds the cap bounds.
	 *
	 * @param cap  The cap.
	 * @param w    The width.
	 * @param p1   The p 1.
	 * @param p2   The p 2.
	 * @param min  The min.
	 * @param max  The max.
	 */
	private void addCapBounds(ShapeSink cap, float w,
							  PathPoint p1, PathPoint p2, PointF[] min, PointF[] max) {
		// Angle of the direction from p2 to p1, so the cap faces outward from the line.
		float lineAngle = (float) MathUtils.atan2(p1.getY() - p2.getY(), p1.getX() - p2.getX());

		Matrix matrix = new Matrix();
		// Cap points are scaled by twice the stroke width with y negated. With w 3 the factor is
		// 6, so a cap x of 0.5 becomes 3.
		matrix.scale(w * 2, w * -2, 1);
		matrix.rotate((float) TrigHelper.convertAngle(lineAngle), 1);
		matrix.translate(p1.getX(), p1.getY(), 1);

		PointF[] points = (PointF[]) CollectionSearcher
            .of(PointF.class, SystemArray.asArray(cap.getPoints()))
            .select(new Functions.Func1<PathPoint, PointF>()
			{
				@Override
				public PointF invoke(PathPoint obj)
				{
					return PointConverter.convert(obj);
				}
			})
			.toArray();
		// Cap points add no extra stroke padding.
		matrix.transformPoints(points);
		for (PointF point : points)
		{
			includeMax(min, point.getX(), point.getY(), 0);
			includeMin(max, point.getX(), point.getY(), 0);
		}
	}
}
