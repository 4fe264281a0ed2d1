package com.aspose.python.pdf.internal.imaging.internal.identifiers;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.boundaries.BoundaryBase;
import com.aspose.python.pdf.internal.rendering.RenderOptions;
import com.aspose.python.pdf.internal.specs.ColorValueSink;
import com.aspose.python.pdf.internal.specs.EntrySink;

/**
 * Fill pattern specification boundary identifier.
 *
 */
public class PatternBoundary extends BoundaryBase<EntrySink>
{
	/**
	 * Initializes a new instance of the {@link PatternBoundary} class.
	 *
	 * @param spec The spec.
	 */
	public PatternBoundary(EntrySink spec) {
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
		// Height follows the ratio in the first value. Example: width 100 with numerator 3 and
		// denominator 4 gives height 75. A negative int reads as unsigned, so -1 counts as
		// 4294967295.
		float w = spec.getBounds().getWidth();
		ColorValueSink pattern = spec.getValues()[0];
		// numerator and denominator are treated as unsigned values
		float h = w * (pattern.getNumerator() & 0xffffffffL) / (pattern.getDenominator() & 0xffffffffL);

		// The box starts h above the spec origin and spans w by h before the spec matrix moves its
		// corners.
		PointF[] points = {
			new PointF(spec.getBounds().getX(), spec.getBounds().getY() - h),
			new PointF(),
			new PointF(),
			new PointF()
		};
		points[1] = new PointF(points[0].getX() + w, points[0].getY());
		points[2] = new PointF(points[1].getX(), points[1].getY() + h);
		points[3] = new PointF(points[0].getX(), points[2].getY());

		spec.getMatrix().transformPoints(points);
		for (PointF point : points)
		{
			// Corners get no stroke padding, and the box is always marked as found.
			includeMax(min, point.getX(), point.getY(), 0);
			includeMin(max, point.getX(), point.getY(), 0);
		}

		hasBound[0] = true;
	}
}
