/*
 * Copies 8-bit samples unchanged into one channel byte of consecutive argb ints by OR-ing, so the
 * target byte must start at zero.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconversion;

import com.aspose.python.pdf.internal.imaging.internal.psd.CipherEngine;

public class Gray8Converter extends Rgb24Converter implements CipherEngine {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void unpack(int channelIndex, int[] argb, int argbStartIndex, int width, byte[] psdData, int bufferIndex, int bufferPos) {
		// Out-of-range channel indices are ignored.
		if (channelIndex < 0 || channelIndex >= channelShifts.length) {
			return;
		}

		int shift = channelShifts[channelIndex];
		byte clr;

		for (int i = 0; i < width; i++) {
			clr = (psdData[bufferIndex++]);
			argb[argbStartIndex] |= (clr & 0xFF) << shift;
			argbStartIndex++;
		}
	}
}
