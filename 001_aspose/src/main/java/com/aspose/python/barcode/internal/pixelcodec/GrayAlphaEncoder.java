/*
 * Encodes ARGB ints as gray-plus-alpha byte pairs, with gray first and alpha second.
 */
package com.aspose.python.barcode.internal.pixelcodec;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.codecs.ScanlineWriter;

public class GrayAlphaEncoder extends AbstractPixelEncoder {

	public GrayAlphaEncoder(ScanlineWriter sink) {
		super(sink);
	}

	@Override
	protected byte[] encode(int[] colors) {
		byte[] data = new byte[colors.length * 2];
		for (int index = 0, i = 0; i < colors.length; i++, index += 2) {
			// For color 0x80FF0000 the gray is 0.21 * 255 = 53.55, which the int cast truncates to
			// 53, and alpha 0x80 is stored in the byte after it.
			int color = colors[i];
			int alpha = (color >> 24) & 0xff;
			// weighted luminance, clamped to 0..255
			data[index] = (byte) (int) MathHelper.max(0.0, MathHelper.min(255.0, 0.21 * (((color >> 16) & 0xff)) + 0.71 * (((color >> 8) & 0xff)) + 0.07 * (((color) & 0xff))));
			data[index + 1] = (byte) alpha;
		}

		return data;
	}

}
