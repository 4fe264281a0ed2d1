/*
 * Expands packed four-bit pixels into one byte each, row by row across rect, and forwards them to
 * the next processor. Raw mode keeps the values 0 to 15; otherwise each is multiplied by 17, so 15
 * becomes 255.
 */
package com.aspose.python.pdf.internal.imaging.internal.bitdepth;

import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

import java.util.Arrays;

public class Unpacker4Bit implements RawPixelProcessor {
	private final boolean raw;
	private final RawPixelProcessor next;

	public Unpacker4Bit(boolean raw, RawPixelProcessor next) {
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
		byte[] resultData = new byte[pixelData.length * 2];

		int position = 0;
		int outPos = 0;
		for (int y = 0, end = rect.getHeight(); y < end; y++) {
			// The per-row reset means an odd width leaves the low nibble of a row's last byte
			// unused.
			int shift = 0;
			int pixel = 0;
			for (int x = 0; x < width; x++) {
				if (shift <= 0) {
					pixel = pixelData[position++] & 0xFF;
					// Shift 5 selects the high nibble and shift 1 the low one; the next step gives
					// -3, which loads a new byte. Byte 0x3C yields 3 then 12, or 51 and 204 when
					// scaled.
					shift = 5;
				}
				int rawValue = 15 & (pixel >> (shift - 1));
				shift -= 4;
				if (toRaw) {
					resultData[outPos++] = (byte) rawValue;
				} else {
					resultData[outPos++] = (byte) (rawValue * 17);
				}
			}
		}

		// Cut off space left unused by row padding.
		if (outPos < resultData.length) {
			resultData = Arrays.copyOf(resultData, outPos);
		}
		next.process(rect, resultData, areaSize, shiftRect, options);
	}
}
