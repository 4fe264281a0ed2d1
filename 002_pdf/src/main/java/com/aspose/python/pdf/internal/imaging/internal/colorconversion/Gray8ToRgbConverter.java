/*
 * Turns each 8-bit gray byte into an opaque ARGB pixel with equal red, green and blue.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconversion;

import com.aspose.python.pdf.internal.imaging.internal.psd.CipherEngine;

public class Gray8ToRgbConverter implements CipherEngine  {
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void unpack(int channelIndex, int[] argb, int argbStartIndex, int width, byte[] psdData, int bufferIndex, int bufferPos) {
		for (int i = 0; i < width; i++) {
			// Adding 256 then masking gives the unsigned byte value; a byte of -1 yields 255.
			int clr = (256 + psdData[bufferIndex++]) & 0xFF;
			argb[argbStartIndex++] = 0xFF << 24
					| clr << 16
					| clr << 8
					| clr;
		}
	}
}
