package com.aspose.python.pdf.internal.imaging.internal.boundaries;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.rendering.RenderOptions;

/**
 * min, max and hasBound are one-element arrays used as in/out values; the implementations here
 * only widen the box and set hasBound[0] when they add a point.
 */
public interface Boundary
{
	/**
	 * Get boundaries.
	 *
	 * @return The object rect.
	 */
	RectangleF getBounds();

	/**
	 * Get boundaries.
	 *
	 * @param option The option.
	 * @return The object rect.
	 */
	RectangleF getBounds(RenderOptions option);

	/**
	 * Compute boundaries.
	 *
	 * @param option The option.
	 * @param min    The min.
	 * @param max    The max.
	 * @param hasBound The has bound.
	 */
	void computeBounds(RenderOptions option, PointF[] min, PointF[] max, boolean[] hasBound);
}
