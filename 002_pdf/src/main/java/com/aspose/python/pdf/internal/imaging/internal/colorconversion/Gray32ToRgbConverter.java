/*
 * Expands 32-bit gray samples into opaque ARGB pixels, overwriting each target int with the
 * rounded 8-bit gray in red, green and blue.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconversion;

import com.aspose.python.pdf.internal.imaging.internal.psd.CipherEngine;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;

public class Gray32ToRgbConverter implements CipherEngine {
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void unpack(int channelIndex, int[] argb, int argbStartIndex, int width, byte[] psdData, int bufferIndex, int bufferPos) {
		int clr;

		for (int i = 0; i < width; i++) {
			long sample = ByteConverter.readUInt(psdData, bufferIndex);
			// Dividing by 16843009 maps the full unsigned range to 0..255 with rounding.
			clr = (int) ((sample / 16843009.0) + 0.5); // 256 * 256 * 256 + 256 * 256 + 256 + 1;

			argb[argbStartIndex++] = 0xFF << 24
					| clr << 16
					| clr << 8
					| clr;
			bufferIndex += 4;
		}
	}
}
