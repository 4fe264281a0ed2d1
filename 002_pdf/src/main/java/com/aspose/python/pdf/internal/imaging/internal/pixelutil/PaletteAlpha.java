/*
 * Replaces the alpha byte of each palette entry that has a matching alpha value, then wraps the
 * resulting array in a new ColorPalette2.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelutil;

import com.aspose.python.pdf.internal.graphics.ColorPalette2;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;

/**
 * Encapsulates transformations of the palette colors
 */
public final class PaletteAlpha {
	public static ColorPalette3 applyAlphaToPalette(ColorPalette3 colorPalette, byte[] alphaValues) {
		int[] numArray = colorPalette.getArgb32Entries();
		// Entries beyond the shorter of the two lists keep their existing alpha.
		int count = Math.min(alphaValues.length, numArray.length);
		for (int i = 0; i < count; i++) {
			int b1 = 255 & alphaValues[i];
			int b2 = numArray[i] & 16777215;
			// For example, alpha 0x80 with entry 0xFF112233 gives 0x80112233.
			numArray[i] = (b1 << 24) | b2;
		}

		return new ColorPalette2(numArray);
	}

	private PaletteAlpha() {
	}
}
