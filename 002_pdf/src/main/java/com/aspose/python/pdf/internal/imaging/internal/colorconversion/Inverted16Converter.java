/*
 * Reduces 16-bit samples to 8 bits, inverts them as 255 minus the value, and ORs the result into
 * one channel byte of consecutive argb ints.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconversion;

import com.aspose.python.pdf.internal.imaging.internal.psd.CipherEngine;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;

public class Inverted16Converter extends CmykConverter implements CipherEngine {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void unpack(int channelIndex, int[] argb, int argbStartIndex, int width, byte[] psdData, int bufferIndex, int bufferPos) {
		// An index outside 0..3 leaves argb untouched.
		if (channelIndex < 0 || channelIndex >= channelShifts.length) {
			return;
		}

		int clr;
		int shift = channelShifts[channelIndex];

		for (int i = 0; i < width; i++) {
			clr = ByteConverter.readUShort(psdData, bufferIndex);
			clr = (int) ((clr / 257.0) + 0.5);
			// Example: sample 0 scales to 0 and inverts to 255; 65535 becomes 0.
			clr = (255 - clr) & 0xFF;

			argb[argbStartIndex] |= clr << shift;
			argbStartIndex++;
			bufferIndex += 2;
		}
	}
}
