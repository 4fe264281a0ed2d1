/*
 * Encodes ARGB ints as single palette index bytes, using a PaletteCache built once over the
 * palette to find the nearest entry for each color.
 */
package com.aspose.python.barcode.internal.pixelcodec;

import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.codecs.ScanlineWriter;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PaletteCache;

public class PaletteEncoder extends AbstractPixelEncoder {

	private final PaletteAccess palette;
	private final PaletteCache paletteIndexer;

	public PaletteEncoder(ScanlineWriter sink, PaletteAccess paletteAccess) {
		super(sink);

		palette = paletteAccess;
		paletteIndexer = new PaletteCache(palette);
	}

	@Override
	protected byte[] encode(int[] colors) {
		byte[] data = new byte[colors.length];
		for (int i = 0; i < colors.length; i++) {
			// The cast keeps only the low 8 bits of the index, so a single byte holds indexes
			// 0..255.
			data[i] = (byte) paletteIndexer.nearestIndex(colors[i]);
		}

		return data;
	}

}
