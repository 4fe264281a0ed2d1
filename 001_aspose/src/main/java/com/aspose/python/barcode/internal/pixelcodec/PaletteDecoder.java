/*
 * Decodes palette index bytes into ARGB ints by looking each index up in the PaletteAccess
 * supplied at construction. The plain decode passes every index straight to the palette.
 * decodeWithMask checks each index against the palette length and, depending on the settings mode,
 * either stops or substitutes a background color.
 */
package com.aspose.python.barcode.internal.pixelcodec;

import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.codecs.ScanlineFilter;
import com.aspose.python.barcode.internal.png.PngInfo;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSettings;

public class PaletteDecoder extends AbstractPixelDecoder {

	private final PaletteAccess palette;

	public PaletteDecoder(ScanlineFilter sink, PaletteAccess paletteAccess, PngInfo format) {
		super(sink, format);

		palette = paletteAccess;
	}

	@Override
	protected int[] decode(byte[] data) {
		int[] colors = new int[data.length];
		for (int i = 0; i < data.length; i++) {
			// Masking with 0xff keeps the index in 0..255 instead of letting bytes above 0x7f turn
			// negative.
			int index = data[i] & 0xff;

			colors[i] = palette.getValueAt(index);
		}
		return colors;
	}

	@Override
	protected int[] decodeWithMask(byte[] data, PixelSettings settings) {
		int[] colors = new int[data.length];

		// A zero background in the settings counts as unset, so palette entry 0 is used instead.
		int background;
		if (settings.getBackground() != 0) {
			background = settings.getBackground();
		} else {
			background = palette.getValueAt(0);
		}

		int length = palette.getLength();

		switch (settings.getMode()) {
		case 1:
			// stops at the first index outside the palette
			for (int i = 0; i < data.length; i++) {
				int index = data[i] & 0xff;

				// From the first out-of-range index onward, pixels keep the array default of 0.
				if (index >= length) break;

				colors[i] = palette.getValueAt(index);
			}
			break;
		case 2:
			// indexes outside the palette get the background color
			for (int i = 0; i < data.length; i++) {
				int index = data[i] & 0xff;

				if (index >= length) {
					colors[i] = background;
					continue;
				}

				colors[i] = palette.getValueAt(index);
			}
			break;
		// Any other mode leaves every color at 0, the array default.
		default:
			break;
		}
		return colors;
	}

}
