/*
 * Encodes ARGB ints as one gray byte each, dropping alpha.
 */
package com.aspose.python.barcode.internal.pixelcodec;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.codecs.ScanlineWriter;

public class GrayEncoder extends AbstractPixelEncoder {

	public GrayEncoder(ScanlineWriter sink) {
		super(sink);
	}

	@Override
	protected byte[] encode(int[] colors) {
		byte[] data = new byte[colors.length];
		for (int i = 0; i < colors.length; i++) {
			// The weights sum to 0.99, so white 0xffffff gives 252.45, which is truncated to 252
			// rather than 255.
			int color = colors[i];

			// weighted luminance, clamped to 0..255
			data[i] = (byte) (int) MathHelper.max(0.0, MathHelper.min(255.0, 0.21 * (((color >> 16) & 0xff)) + 0.71 * (((color >> 8) & 0xff)) + 0.07 * (((color) & 0xff))));
		}

		return data;
	}

}
