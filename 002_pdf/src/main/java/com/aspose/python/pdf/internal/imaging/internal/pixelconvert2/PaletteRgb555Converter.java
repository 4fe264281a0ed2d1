/*
 * buildLookupTable returns 256 rows, one for each possible source byte value. Each row holds the
 * RGB555 bytes of every palette index packed into that byte, in order, so one byte of indexes can
 * be translated with a single lookup. The packing sizes bytesPerPixel, pixelsPerByte,
 * targetComponentCount and maxSampleValue come from PaletteLookupConverter.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.palette.Palette;

public class PaletteRgb555Converter extends PaletteLookupConverter {
	private static final int channelMask = 31;

	/// <summary>
	/// Initializes a new instance of the <see cref="PaletteRgb555Converter"/> class.
	/// </summary>
	public PaletteRgb555Converter(int sourceComponentCount, int targetComponentCount, int width,
			PixelFormat sourceColorSpace, Rectangle2 rectangle, PixelFormat targetColorSpace, int sourceRowOffset,
			Palette inputPalette) {
		super(sourceComponentCount, targetComponentCount, width, sourceColorSpace, rectangle.getBitsPerLine(),
				targetColorSpace, sourceRowOffset, inputPalette);
	}

	@Override
	protected byte[][] buildLookupTable(int[] palette) {
		byte[][] lookupTable = new byte[256][];
		int scanlineStride = bytesPerPixel * pixelsPerByte;
		for (int i = 0; i < 256; i++) {
			lookupTable[i] = new byte[scanlineStride];
			int currentTargetOffset = 0;
			for (int j = 0; j < pixelsPerByte; j++) {
				// Index j is shifted down by 8 minus (j+1)*targetComponentCount and then masked.
				// For example, with a value of 4 and a mask of 15, byte 0x3A yields index 3 and
				// then index 10.
				int pixel = palette[(i >> ((8 - ((j + 1) * targetComponentCount)))) & maxSampleValue];
				// convert this pixel into 2 bytes of rgb555 color.
				int rgb555 = ((int) (((pixel & 0xff) / 255.0 * 31.0) + 0.5) & channelMask)
						| (((int) (((pixel >> 8 & 0xff) / 255.0 * 31.0) + 0.5) & channelMask) << 5)
						| (((int) (((pixel >> 16 & 0xff) / 255.0 * 31.0) + 0.5) & channelMask) << 10);
				// The low byte is written first, so each pixel is stored little-endian. The
				// palette color's low byte fills bits 0-4, the next byte bits 5-9 and the third
				// byte bits 10-14, and a channel of 128 becomes 16.
				lookupTable[i][currentTargetOffset++] = (byte) ((rgb555) & 0xFF);
				lookupTable[i][currentTargetOffset++] = (byte) (((rgb555) & 0xff00) >> 8);
			}
		}
		return lookupTable;
	}
}
