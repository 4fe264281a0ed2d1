package com.aspose.python.barcode.internal.scan2;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

/**
 * The edge strip of a symbol is cut from the image even when the chosen peak lies left of column 0.
 */
class ScanLineDetectorTest
{
	@Test
	void columnsLeftOfTheImageKeepTheFill()
	{
		ByteBitmap input = new ByteBitmap(4, 2, new byte[] { 1, 2, 3, 4, 5, 6, 7, 8 });

		ByteBitmap strip = ScanLineDetector.extractColumns(input, -2, 3, (byte) -1);

		assertArrayEquals(new byte[] { -1, -1, 1, 2, 3, -1, -1, 5, 6, 7 }, strip.data);
	}
}
