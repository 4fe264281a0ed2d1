/*
 * Reduces 16-bit samples to 8 bits and ORs each result into one byte of consecutive argb ints, so
 * callers fill one channel per call into zeroed or partly built pixels.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconversion;

import com.aspose.python.pdf.internal.imaging.internal.psd.CipherEngine;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;

public class Gray16Converter extends Rgb24Converter implements CipherEngine {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void unpack(int channelIndex, int[] argb, int argbStartIndex, int width, byte[] psdData, int bufferIndex, int bufferPos) {
		// A channelIndex outside 0..3 returns without touching argb.
		if (channelIndex < 0 || channelIndex >= channelShifts.length) {
			return;
		}

		int clr;
		int shift = channelShifts[channelIndex];

		for (int i = 0; i < width; i++) {
			clr = ByteConverter.readUShort(psdData, bufferIndex);
			// Dividing by 257 with rounding maps 0..65535 onto 0..255; 32896 gives 128.0, so 128.
			clr = (byte) ((clr / 257.0) + 0.5);

			argb[argbStartIndex] |= (clr & 0xFF) << shift;
			argbStartIndex++;
			bufferIndex += 2;
		}
	}
}
