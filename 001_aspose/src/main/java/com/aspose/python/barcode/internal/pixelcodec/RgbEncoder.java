/*
 * Encodes ARGB ints as red, green, blue byte triples, dropping alpha, in the same layout
 * RgbDecoder reads.
 */
package com.aspose.python.barcode.internal.pixelcodec;

import com.aspose.python.barcode.internal.codecs.ScanlineWriter;

public class RgbEncoder extends AbstractPixelEncoder {

	public RgbEncoder(ScanlineWriter sink) {
		super(sink);
	}

	@Override
	protected byte[] encode(int[] colors) {
		byte[] data = new byte[colors.length * 3];
		for (int index = 0, i = 0; i < colors.length; i++, index += 3) {
			int color = colors[i];

			// For 0x80102030 the bytes are 0x10, 0x20 and 0x30.
			data[index] = (byte) ((color >> 16) & 0xff);
			data[index + 1] = (byte) ((color >> 8) & 0xff);
			data[index + 2] = (byte) (color & 0xff);
		}

		return data;
	}

}
