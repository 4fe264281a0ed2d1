/*
 * Narrows 16-bit samples to 8 bits and passes the shorter buffer to the next processor. Each input
 * byte pair becomes one output byte, and rect, areaSize, shiftRect and options are forwarded
 * unchanged.
 */
package com.aspose.python.pdf.internal.imaging.internal.bitdepth;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class Unpacker16Bit implements RawPixelProcessor {
	private final RawPixelProcessor next;

	public Unpacker16Bit(RawPixelProcessor next) {
		this.next = next;
	}

	@Override
	public void process(Rectangle2 rect, byte[] pixelData, Point2 areaSize, Point2 shiftRect) {
		process(rect, pixelData, areaSize, shiftRect, null);
	}

	@Override
	public void process(Rectangle2 rect, byte[] pixelData, Point2 areaSize, Point2 shiftRect, ImageLoadOptions options) {
		// Half the input length, rounded up, so there is one output byte per two-byte sample.
		byte[] resultData = new byte[(pixelData.length + 1) / 2];

		int srcPixel = 0;
		int dstPixel = 0;
		while (srcPixel < pixelData.length) {
			// The high byte comes first, so 0xFF 0xFF gives 65535; times 0.003891 plus 0.5 that
			// floors to 255.
			double sample = ((pixelData[srcPixel++] & 0xFF) << 8) + (pixelData[srcPixel++] & 0xFF);
			// scale the 16-bit sample down to 8 bits
			resultData[dstPixel++] = TypeChecks.toByte(MathUtils.floor(sample * 0.003891 + 0.5));
		}

		next.process(rect, resultData, areaSize, shiftRect, options);
	}
}
