/*
 * Decodes red, green, blue, alpha byte quads into ARGB ints.
 */
package com.aspose.python.barcode.internal.pixelcodec;

import com.aspose.python.barcode.internal.codecs.ScanlineFilter;
import com.aspose.python.barcode.internal.png.PngInfo;

public class RgbaDecoder extends AbstractPixelDecoder {

	public RgbaDecoder(ScanlineFilter sink, PngInfo format) {
		super(sink, format);
	}

	@Override
	protected int[] decode(byte[] data) {
		int[] colors = new int[data.length / 4];
		for (int argb, i = 0, index = 0; index < data.length; i++, index += 4) {
			// Alpha comes from the fourth byte and moves to the top bits, so the bytes
			// 0x10,0x20,0x30,0x40 give 0x40102030.
			argb = ((data[index + 3] & 0xff) << 24) | ((data[index] & 0xff) << 16) | ((data[index + 1] & 0xff) << 8) | (data[index + 2] & 0xff);

			colors[i] = argb;
		}
		return colors;
	}

}
