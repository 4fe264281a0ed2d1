/*
 * Decodes red, green, blue byte triples into opaque ARGB ints.
 */
package com.aspose.python.barcode.internal.pixelcodec;

import com.aspose.python.barcode.internal.codecs.ScanlineFilter;
import com.aspose.python.barcode.internal.png.PngInfo;

public class RgbDecoder extends AbstractPixelDecoder {

	public RgbDecoder(ScanlineFilter sink, PngInfo format) {
		super(sink, format);
	}

	@Override
	protected int[] decode(byte[] data) {
		// Expects a length that is a multiple of 3; the bytes 0x10,0x20,0x30 give 0xff102030.
		int[] colors = new int[data.length / 3];
		for (int argb, i = 0, index = 0; index < data.length; i++, index += 3) {
			argb = 0xff000000 | ((data[index] & 0xff) << 16) | ((data[index + 1] & 0xff) << 8) | (data[index + 2] & 0xff);

			colors[i] = argb;
		}
		return colors;
	}

}
