/*
 * Maps 8-bit palette indices to ARGB colors by looking each byte up in a ColorPalette3 and
 * overwriting consecutive argb ints.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconversion;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.psd.CipherEngine;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;

public class PaletteConverter implements CipherEngine  {
	private ColorPalette3 palette;

	/**
	 * A null palette is rejected at construction, so unpack can use the palette without a check.
	 */
	public PaletteConverter(ColorPalette3 colorPalette) {
		if (colorPalette == null) {
			throw new ArgumentNullException("colorPalette");
		}

		palette = colorPalette;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void unpack(int channelIndex, int[] argb, int argbStartIndex, int width, byte[] psdData, int bufferIndex, int bufferPos) {
		for (int i = 0; i < width; i++) {

			byte ch = psdData[bufferIndex++];
			// The byte is turned into an unsigned index 0..255; -1 looks up entry 255.
			argb[argbStartIndex++] = palette.getArgb32Color((256 + ch) & 0xff);
		}
	}
}
