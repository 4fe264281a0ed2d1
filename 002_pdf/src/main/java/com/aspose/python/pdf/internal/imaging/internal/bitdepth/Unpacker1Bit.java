/*
 * Expands packed one-bit pixels into one byte per pixel, row by row across rect, then passes the
 * result to the next processor. In raw mode each output byte is the bit itself, 0 or 1; otherwise
 * a set bit becomes 255.
 */
package com.aspose.python.pdf.internal.imaging.internal.bitdepth;

import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

import java.util.Arrays;

public class Unpacker1Bit implements RawPixelProcessor {
	private final boolean raw;
	private final RawPixelProcessor next;

	public Unpacker1Bit(boolean raw, RawPixelProcessor next) {
		this.raw = raw;
		this.next = next;
	}

	@Override
	public void process(Rectangle2 rect, byte[] pixelData, Point2 areaSize, Point2 shiftRect) {
		process(rect, pixelData, areaSize, shiftRect, null);
	}

	@Override
	public void process(Rectangle2 rect, byte[] pixelData, Point2 areaSize, Point2 shiftRect, ImageLoadOptions options) {
		// Eight outputs per input byte is the upper bound; any excess is trimmed below.
		byte[] resultData = new byte[pixelData.length * 8];
		int width = rect.getWidth();
		boolean toRaw = this.raw;

		int position = 0;
		int outPos = 0;
		for (int y = 0, end = rect.getHeight(); y < end; y++) {
			// The reset makes each row start on a fresh byte, so any unused trailing bits of the
			// previous row are skipped.
			int shift = 0;
			int pixel = 0;
			for (int x = 0; x < width; x++) {
				if (shift == 0) {
					pixel = pixelData[position++] & 0xFF;
					shift = 8;
				}
				// Bits are read most significant first, so byte 0xA0 yields 1, 0, 1 for a width of
				// three.
				int rawValue = 1 & (pixel >> (shift - 1));
				shift--;
				if (toRaw) {
					resultData[outPos++] = (byte) rawValue;
				} else {
					resultData[outPos++] = (byte) (rawValue * 255);
				}
			}
		}

		if (outPos < resultData.length) {
			resultData = Arrays.copyOf(resultData, outPos);
		}
		next.process(rect, resultData, areaSize, shiftRect, options);
	}
}
