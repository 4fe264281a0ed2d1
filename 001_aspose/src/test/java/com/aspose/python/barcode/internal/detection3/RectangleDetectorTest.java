/*
 * Runs corner alignment on an all-white bitmap and checks that each returned corner is one of the
 * input quad's own corners, so with nothing dark to score no corner moves.
 */
package com.aspose.python.barcode.internal.detection3;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertTrue;

class RectangleDetectorTest
{
	@Test
	void cornersOfAQuadOnWhiteStayItsOwn()
	{
		// no edge has a dark sampled segment, so none scores by its pixels
		Quad quad = new Quad(new IntPoint(20, 20), new IntPoint(80, 20), new IntPoint(80, 80), new IntPoint(20, 80));
		Quad aligned = RectangleDetector.alignCorners(new ByteBitmap(100, 100, (byte) 0xFF), quad, 10);
		for (IntPoint corner : aligned.getCorners())
		{
			// The corner's text is the failure message, which names the point that is not one of
			// the input corners.
			assertTrue(quad.getCorners().contains(corner), corner.toString());
		}
	}
}
