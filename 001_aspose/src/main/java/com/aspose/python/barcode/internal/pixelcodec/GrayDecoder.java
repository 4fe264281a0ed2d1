/*
 * Decodes 8-bit gray bytes into opaque ARGB ints, one pixel per byte.
 */
package com.aspose.python.barcode.internal.pixelcodec;

import com.aspose.python.barcode.internal.codecs.ScanlineFilter;
import com.aspose.python.barcode.internal.png.PngInfo;

public class GrayDecoder extends AbstractPixelDecoder {

	public GrayDecoder(ScanlineFilter sink, PngInfo format) {
		super(sink, format);
	}

	@Override
	protected int[] decode(byte[] data) {
		int[] colors = new int[data.length];
		for (int argb, i = 0; i < data.length; i++) {
			// Alpha is forced to 0xff, so gray 0x7f becomes 0xff7f7f7f.
			argb = 0xff000000 | ((data[i] & 0xff) << 16) | ((data[i] & 0xff) << 8) | (data[i] & 0xff);

			colors[i] = argb;
		}
		return colors;
	}

}
