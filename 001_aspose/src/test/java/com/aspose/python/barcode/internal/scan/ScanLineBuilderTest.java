/*
 * Checks that scan lines generated at a shallow angle over a wide, short blank bitmap keep both
 * endpoints within its pixel bounds.
 */
package com.aspose.python.barcode.internal.scan;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Scan lines at a shallow falling angle (170 degrees) over a wide area stay inside the area.
 */
class ScanLineBuilderTest
{
	@Test
	void shallowFallingScanStaysInsideTheArea()
	{
		ByteBitmap image = new ByteBitmap(100, 20);

		List<Line> lines = ScanLineBuilder.scanAtAngle(image, new IntRect(0, 0, 100, 20), 170, 1);

		for (Line line : lines)
		{
			for (IntPoint p : new IntPoint[] { line.start, line.end })
			{
				// Valid coordinates run from 0 up to, but not including, 100 across and 20 down; a
				// failing point is printed.
				assertTrue(0 <= p.getX() && p.getX() < 100 && 0 <= p.getY() && p.getY() < 20, p.getX() + "," + p.getY());
			}
		}
	}
}
