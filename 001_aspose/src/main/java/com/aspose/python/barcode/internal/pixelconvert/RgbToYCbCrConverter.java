/*
 * Converts 4-byte pixels, read as red, green, blue and an ignored byte, into 3-byte Y, Cb, Cr
 * triples with 16.16 fixed-point lookups. The constructor precomputes per-channel products for
 * every value 0..255 in one table. convertLine combines three entries and shifts once per output
 * byte. It differs from BgrToYCbCrConverter in source byte order and in passing context.resolve()
 * to the base.
 */
package com.aspose.python.barcode.internal.pixelconvert;

public class RgbToYCbCrConverter extends PixelConverter
{
	/**
	 * Offsets select 256-entry blocks within channelLookup, and the channel value indexes into
	 * each block.
	 */
	private final static int lumaFirstOffset = 0;
	private final static int lumaSecondOffset = 256;
	private final static int lumaThirdOffset = 512;

	private final static int cbFirstOffset = 768;
	private final static int cbSecondOffset = 1024;
	private final static int cbThirdOffset = 1280;

	private final static int crFirstOffset = 1280;
	private final static int crSecondOffset = 1536;
	private final static int crThirdOffset = 1792;

	private final static int sixteenBitShift = 16;
	private final static int doubleBytesOffset = 2048;
	/**
	 * Equals 128 << 16, so Cb is centred on 128 once the 16 fraction bits are shifted out.
	 */
	private final static int chromaBias = 0x800000;
	/**
	 * Equals 32768, half a unit. It is folded into the blue block so each luma sum rounds to
	 * nearest.
	 */
	private final static int roundingOffset = 1 << (sixteenBitShift - 1);

	private final int[] channelLookup;

	private int bytesPerPixel = 4;

	public RgbToYCbCrConverter(int width, int height, int bitsPerPixel, com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat pixelFormat, com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext context, com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat destinationFormat, int destinationStride) 
	{
		super(width, height, bitsPerPixel, pixelFormat, context.resolve(), destinationFormat, destinationStride);
		// The 2048 entries hold eight 256-entry blocks.
		this.channelLookup = new int[doubleBytesOffset];

		for (int i = 0; i <= 255; i++)
		{
			channelLookup[i + lumaFirstOffset] = toFixed16(0.299) * i;
			channelLookup[i + lumaSecondOffset] = toFixed16(0.587) * i;
			// Example: red 255, green 0 and blue 0 give 19595 * 255 + 0 + 32768 = 5029493, and
			// 5029493 >> 16 = 76.
			channelLookup[i + lumaThirdOffset] = toFixed16(0.114) * i + roundingOffset;

			channelLookup[i + cbFirstOffset] = -toFixed16(0.16874) * i;
			channelLookup[i + cbSecondOffset] = -toFixed16(0.33126) * i;
			// The Cb blue block also carries the 128 bias and the rounding offset minus one. The
			// weights 11059 and 21709 sum to 32768, so any gray input yields Cb 128.
			channelLookup[i + cbThirdOffset] = toFixed16(0.5) * i + chromaBias + roundingOffset - 1;

			channelLookup[i + crSecondOffset] = -toFixed16(0.41869) * i;
			channelLookup[i + crThirdOffset] = -toFixed16(0.08131) * i;
		}
	}

	@Override
	protected void convertLine(byte[] source, int sourceStride, int startX, int width, int height, byte[] destination, int xIndex, int destinationStride) {
		for (int y = 0; y < height; y++)
		{
			int sourceIndex = sourceStride + sourceLineSize * y;
			int destinationIndex = y * destinationStride + xIndex;

			int sourceLastIndex = sourceIndex;

			for (int x = 0; x < width; x++)
			{
				byte red = source[sourceLastIndex++];
				byte green = source[sourceLastIndex++];
				byte blue = source[sourceLastIndex++];
				sourceLastIndex++;

				// Each sum is shifted right 16 bits, and the byte cast keeps the low eight bits of
				// the result.
				destination[destinationIndex++] = (byte)((channelLookup[((int)red & 0xFF) + lumaFirstOffset] + channelLookup[((int)green & 0xFF) + lumaSecondOffset] + channelLookup[((int)blue & 0xFF) + lumaThirdOffset]) >> sixteenBitShift);
				destination[destinationIndex++] = (byte)((channelLookup[((int)red & 0xFF) + cbFirstOffset] + channelLookup[((int)green & 0xFF) + cbSecondOffset] + channelLookup[((int)blue & 0xFF) + cbThirdOffset]) >> sixteenBitShift);
				destination[destinationIndex++] = (byte)((channelLookup[((int)red & 0xFF) + crFirstOffset] + channelLookup[((int)green & 0xFF) + crSecondOffset] + channelLookup[((int)blue & 0xFF) + crThirdOffset]) >> sixteenBitShift);
			}
		}
	}

	private static int toFixed16(double value)
	{
		// Rounds value * 65536 to the nearest integer for positive inputs. For example, 0.587
		// gives 38469.63 + 0.5, stored as 38470.
		return (int)(value * (1 << sixteenBitShift) + 0.5);
	}

}
