/*
 * Expands packed two-bit pixels into one byte each, row by row across rect, and forwards them to
 * the next processor. Raw mode keeps the values 0 to 3; otherwise each value is multiplied by 85,
 * so 3 becomes 255.
 */
package com.aspose.python.pdf.internal.imaging.internal.bitdepth;

import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

import java.util.Arrays;

public class Unpacker2Bit implements RawPixelProcessor {
	private final boolean raw;
	private final RawPixelProcessor next;

	public Unpacker2Bit(boolean raw, RawPixelProcessor next) {
		this.raw = raw;
		this.next = next;
	}

	@Override
	public void process(Rectangle2 rect, byte[] pixelData, Point2 areaSize, Point2 shiftRect) {
		process(rect, pixelData, areaSize, shiftRect, null);
	}

	@Override
	public void process(Rectangle2 rect, byte[] pixelData, Point2 areaSize, Point2 shiftRect, ImageLoadOptions options) {
		int width = rect.getWidth();
		boolean toRaw = this.raw;
		byte[] resultData = new byte[pixelData.length * 4];

		int position = 0;
		int outPos = 0;
		for (int y = 0, end = rect.getHeight(); y < end; y++) {
			// The reset makes every row start on a new input byte.
			int shift = 0;
			int pixel = 0;
			for (int x = 0; x < width; x++) {
				if (shift <= 0) {
					pixel = pixelData[position++] & 0xFF;
					// Shifts 7, 5, 3 and 1 select bits 7-6, 5-4, 3-2 and 1-0 in turn; after the
					// fourth pixel the shift reaches -1 and the next byte is loaded.
					shift = 7;
				}
				int rawValue = 3 & (pixel >> (shift - 1));
				shift -= 2;
				if (toRaw) {
					resultData[outPos++] = (byte) rawValue;
				} else {
					resultData[outPos++] = (byte) (rawValue * 85);
				}
			}
		}

		// Row padding leaves unused space, so cut the buffer down to the pixels written.
		if (outPos < resultData.length) {
			resultData = Arrays.copyOf(resultData, outPos);
		}
		next.process(rect, resultData, areaSize, shiftRect, options);
	}
}
