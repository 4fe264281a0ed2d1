/*
 * Reduces 32-bit samples to 8 bits and ORs them into the chosen channel byte of consecutive argb
 * ints, using the channel shifts inherited from Rgb24Converter.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconversion;

import com.aspose.python.pdf.internal.imaging.internal.psd.CipherEngine;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;

public class Gray32Converter extends Rgb24Converter implements CipherEngine {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void unpack(int channelIndex, int[] argb, int argbStartIndex, int width, byte[] psdData, int bufferIndex, int bufferPos) {
		// A channelIndex outside 0..3 leaves argb unchanged.
		if (channelIndex < 0 || channelIndex >= channelShifts.length) {
			return;
		}

		int clr;
		int shift = channelShifts[channelIndex];

		for (int i = 0; i < width; i++) {
			// The sample is read as a long so values above 2^31 keep their unsigned meaning.
			long sample = ByteConverter.readUInt(psdData, bufferIndex);
			// Example: 4294967295 / 16843009 = 255.0, giving 255.
			clr = (byte) ((sample / 16843009.0) + 0.5); // 256 * 256 * 256 + 256 * 256 + 256 + 1;

			argb[argbStartIndex] |= (clr & 0xFF) << shift;
			argbStartIndex++;
			bufferIndex += 4;
		}
	}
}
