/*
 * Packs ARGB ints into three raw bytes per color (red, green, blue, dropping bits 24-31). It also
 * supplies the channel-to-shift table that the gray unpackers extending this class use.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconversion;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.psd.ColorToRawChannelConverter;
import com.aspose.python.pdf.internal.graphics.PixelFormat;

public class Rgb24Converter implements ColorToRawChannelConverter {
	/**
	 * Channel index 0..3 maps to shifts 16, 8, 0 and 24; Gray8, Gray16 and Gray32 converters
	 * inherit it.
	 */
	static final int[] channelShifts = {16, 8, 0, 24};

	public static final int redShift = 16;
	public static final int greenShift = 8;
	public static final int blueShift = 0;

	@Override
	public byte[] encode(int[] colors, int colorIndex, int colorsCount) {

		if (colors == null) {
			throw new ArgumentNullException("colors");
		}

		// Example: 5 colors with colorIndex 3 and colorsCount 3 gives 6 > 5 and throws.
		if (colorIndex + colorsCount > colors.length) {
			throw new ArgumentOutOfRangeException("colorIndex");
		}

		// The stride comes from the RGB 24 pixel format's channel count and sizes the output
		// buffer, so each color occupies bpp bytes of which the first three are written.
		int bpp = PixelFormat.getRgb24Bpp().getChannelsCount();

		byte[] rgb = new byte[colorsCount * bpp];
		byte r, g, b;

		for (int i = 0; i < colorsCount; i++) {
			int k = i * bpp;
			int clr = colors[colorIndex + i];

			r = (byte) ((clr >> redShift) & 0xFF);
			g = (byte) ((clr >> greenShift) & 0xFF);
			b = (byte) ((clr >> blueShift) & 0xFF);

			rgb[k++] = r;
			rgb[k++] = g;
			rgb[k] = b;
		}

		return rgb;
	}
}
