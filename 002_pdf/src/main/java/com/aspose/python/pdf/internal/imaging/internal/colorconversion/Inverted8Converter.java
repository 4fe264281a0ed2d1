/*
 * Inverts each 8-bit sample as 255 minus the byte and ORs it into one channel byte of consecutive
 * argb ints, using CmykConverter's channel shifts.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconversion;

import com.aspose.python.pdf.internal.imaging.internal.psd.CipherEngine;

public class Inverted8Converter extends CmykConverter implements CipherEngine {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void unpack(int channelIndex, int[] argb, int argbStartIndex, int width, byte[] psdData, int bufferIndex, int bufferPos) {
		if (channelIndex < 0 || channelIndex >= channelShifts.length) {
			return;
		}

		int shift = channelShifts[channelIndex];
		int clr;

		for (int i = 0; i < width; i++) {
			// Byte 0x00 becomes 255, byte 0xFF becomes 0.
			clr = (255 - (psdData[bufferIndex++] & 0xFF)) & 0xFF;
			argb[argbStartIndex] |= clr << shift;
			argbStartIndex++;
		}
	}
}
