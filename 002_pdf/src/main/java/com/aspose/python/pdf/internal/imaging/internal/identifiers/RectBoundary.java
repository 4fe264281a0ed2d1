package com.aspose.python.pdf.internal.imaging.internal.identifiers;

import com.aspose.python.pdf.Matrix;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.boundaries.BoundaryBase;
import com.aspose.python.pdf.internal.imaging.internal.util.TrigHelper;
import com.aspose.python.pdf.internal.rendering.RenderOptions;
import com.aspose.python.pdf.internal.specs.MatrixSink;

/**
 * Matrix specification boundary identifier.
 *
 */
public class RectBoundary extends BoundaryBase<MatrixSink>
{
	/**
	 * Initializes a new instance of the {@link RectBoundary} class.
	 *
	 * @param spec The spec.
	 */
	public RectBoundary(MatrixSink spec) {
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
		// spec x and y are the centre. Example: x 10, y 20, width 4, height 6 gives corners
		// (8,17), (12,17), (12,23), (8,23).
		PointF[] points = {new PointF(), new PointF(), new PointF(), new PointF()};
		points[0].setX(spec.getX() - spec.getWidth() / 2);
		points[0].setY(spec.getY() - spec.getHeight() / 2);
		points[1].setX(points[0].getX() + spec.getWidth());
		points[1].setY(points[0].getY());
		points[2].setX(points[1].getX());
		points[2].setY(points[1].getY() + spec.getHeight());
		points[3].setX(points[0].getX());
		points[3].setY(points[2].getY());
		// A nonzero angle rotates the corners about the centre: move the centre to the origin,
		// rotate, then move back.
		if (spec.getAngle() != 0)
		{
			Matrix resondMatrix = new Matrix();
			resondMatrix.translate(-spec.getX(), -spec.getY(), 1);
			resondMatrix.rotate((float) TrigHelper.convertAngle(spec.getAngle()), 1);
			resondMatrix.translate(spec.getX(), spec.getY(), 1);
			resondMatrix.transformPoints(points);
		}

		// Corners are padded by half the stroke width; null options mean none.
		float w = (option != null) ? option.getStrokeWidth() : 0.0f;
		for (PointF point : points)
		{
			includeMax(min, point.getX(), point.getY(), w);
			includeMin(max, point.getX(), point.getY(), w);
		}

		hasBound[0] = true;
	}
}
