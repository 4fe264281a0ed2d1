/*
 * Encodes ARGB ints as red, green, blue, alpha byte quads, in the same layout RgbaDecoder reads.
 */
package com.aspose.python.barcode.internal.pixelcodec;

import com.aspose.python.barcode.internal.codecs.ScanlineWriter;

public class RgbaEncoder extends AbstractPixelEncoder {

	public RgbaEncoder(ScanlineWriter sink) {
		super(sink);
	}

	@Override
	protected byte[] encode(int[] colors) {
		byte[] data = new byte[colors.length * 4];
		for (int index = 0, i = 0; i < colors.length; i++, index += 4) {
			int color = colors[i];
			int alpha = (color >> 24) & 0xff;

			// Alpha is the top byte of the int but is written last in each quad, so 0x40102030
			// becomes 0x10,0x20,0x30,0x40.
			data[index + 3] = (byte) alpha;
			data[index] = (byte) ((color >> 16) & 0xff);
			data[index + 1] = (byte) ((color >> 8) & 0xff);
			data[index + 2] = (byte) (color & 0xff);
		}

		return data;
	}

}
