/*
 * Packs ARGB-style ints into raw four-byte channel data and supplies the channel-to-shift table
 * that its subclasses use to unpack channels. encode writes, for each color, the byte at bits
 * 16-23, then 8-15, then 0-7, then 24-31, so 0x11223344 becomes 0x22, 0x33, 0x44, 0x11.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconversion;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.psd.ColorToRawChannelConverter;
import com.aspose.python.pdf.internal.graphics.PixelFormat;

public class CmykConverter implements ColorToRawChannelConverter {
	
	/**
	 * Channel index 0..3 maps to the bit offset of that channel's byte inside a packed int; the
	 * Inverted8Converter and Inverted16Converter subclasses read it through channelIndex.
	 */
	static final int[] channelShifts = {16, 8, 0, 24};

	public static final int redShift = 16;
	public static final int greenShift = 8;
	public static final int blueShift = 0;
	public static final int alphaShift = 24;

	@Override
	public byte[] encode(int[] colors, int colorIndex, int colorsCount) {
		
		if (colors == null) {
			throw new ArgumentNullException("colors");
		}

		// Example: 10 colors, colorIndex 8, colorsCount 3 gives 11 > 10 and throws.
		if (colorIndex + colorsCount > colors.length) {
			throw new ArgumentOutOfRangeException("colorIndex");
		}

		byte[] cmyk = new byte[colorsCount * channelShifts.length];
		byte r, g, b, k;

		// The stride must equal the four bytes written per color, since the buffer is sized from
		// channelShifts.length.
		int bpp = PixelFormat.getCmyk().getChannelsCount();
		for (int i = 0; i < colorsCount; i++) {
			int elem = i * bpp;
			int clr = colors[colorIndex + i];

			r = (byte) ((clr >> redShift) & 0xFF);
			g = (byte) ((clr >> greenShift) & 0xFF);
			b = (byte) ((clr >> blueShift) & 0xFF);
			k = (byte) ((clr >> alphaShift) & 0xFF);

			cmyk[elem++] = r; //Cyan
			cmyk[elem++] = g; //Magenta
			cmyk[elem++] = b; //Yellow
			cmyk[elem] = k; //Key (Black)
		}

		return cmyk;
	}
}
