/*
 * Expands 16-bit gray samples into fully opaque ARGB pixels, overwriting argb rather than OR-ing
 * into it.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconversion;

import com.aspose.python.pdf.internal.imaging.internal.psd.CipherEngine;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;

public class Gray16ToRgbConverter implements CipherEngine {
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void unpack(int channelIndex, int[] argb, int argbStartIndex, int width, byte[] psdData, int bufferIndex, int bufferPos) {
		int clr;

		for (int i = 0; i < width; i++) {
			clr = ByteConverter.readUShort(psdData, bufferIndex);
			// 65535 / 257 = 255.0, so full white stays 255; 257 becomes 1.
			clr = (int) ((clr / 257.0) + 0.5);

			// The same gray byte fills red, green and blue, with alpha 255.
			argb[argbStartIndex++] = 0xFF << 24
					| clr << 16
					| clr << 8
					| clr;
			bufferIndex += 2;
		}
	}
}
