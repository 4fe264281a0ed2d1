/*
 * Decodes gray-plus-alpha byte pairs into ARGB ints, repeating the gray byte into red, green and
 * blue.
 */
package com.aspose.python.barcode.internal.pixelcodec;

import com.aspose.python.barcode.internal.codecs.ScanlineFilter;
import com.aspose.python.barcode.internal.png.PngInfo;

public class GrayAlphaDecoder extends AbstractPixelDecoder {

	public GrayAlphaDecoder(ScanlineFilter sink, PngInfo format) {
		super(sink, format);
	}

	@Override
	protected int[] decode(byte[] data) {
		int[] colors = new int[data.length / 2];
		for (int argb, i = 0, index = 0; index < data.length; i++, index += 2) {
			// For the pair 0x40,0x80 the result is 0x80404040: the second byte becomes alpha, and
			// the first fills all three color channels.
			argb = ((data[index + 1] & 0xff) << 24) | ((data[index] & 0xff) << 16) | ((data[index] & 0xff) << 8) | (data[index] & 0xff);

			colors[i] = argb;
		}
		return colors;
	}
}
