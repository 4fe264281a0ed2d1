/*
 * Converts 4-byte pixels, read as blue, green, red and an ignored byte, into 3-byte Y, Cb, Cr
 * triples using 16.16 fixed-point arithmetic. The constructor fills one 2048-entry table of
 * precomputed channel products. convertLine then needs only three lookups, an add and a shift per
 * output byte.
 */
package com.aspose.python.barcode.internal.pixelconvert;

public class BgrToYCbCrConverter extends PixelConverter
{
	/**
	 * Each offset starts a 256-entry block of channelLookup, indexed by the channel value 0..255.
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
	 * Equals 128 << 16, which lifts Cb to centre on 128 after the final shift.
	 */
	private final static int chromaBias = 0x800000;
	/**
	 * Half of one unit in 16.16 form. It is folded into one block of each sum, so results are
	 * rounded rather than truncated.
	 */
	private final static int roundingOffset = 1 << (sixteenBitShift - 1);

	private final int[] channelLookup;

	public BgrToYCbCrConverter(int width, int height, int bitsPerPixel, com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat pixelFormat, com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext context, com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat destinationFormat, int destinationStride) 
	{
		super(width, height, bitsPerPixel, pixelFormat, context.copy(), destinationFormat, destinationStride);
		this.channelLookup = new int[doubleBytesOffset];

		for (int i = 0; i <= 255; i++)
		{
			// The luma weights in fixed point are 19595, 38470 and 7471, which sum to 65536. White
			// therefore gives 65536 * 255 + 32768, which shifts down to 255.
			channelLookup[i + lumaFirstOffset] = toFixed16(0.299) * i;
			channelLookup[i + lumaSecondOffset] = toFixed16(0.587) * i;
			channelLookup[i + lumaThirdOffset] = toFixed16(0.114) * i + roundingOffset;

			channelLookup[i + cbFirstOffset] = -toFixed16(0.16874) * i;
			channelLookup[i + cbSecondOffset] = -toFixed16(0.33126) * i;
			// For gray input r = g = b = i, the Cb weights 11059 and 21709 cancel 32768. That
			// leaves 0x800000 + 32767, which shifts to 128.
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
				byte blue = source[sourceLastIndex++];
				byte green = source[sourceLastIndex++];
				byte red = source[sourceLastIndex++];
				sourceLastIndex++;

				// Each output sums one table entry per channel and drops the 16 fraction bits. The
				// byte cast keeps the low eight bits.
				destination[destinationIndex++] = (byte)((channelLookup[((int)red & 0xFF) + lumaFirstOffset] + channelLookup[((int)green & 0xFF) + lumaSecondOffset] + channelLookup[((int)blue & 0xFF) + lumaThirdOffset]) >> sixteenBitShift);
				destination[destinationIndex++] = (byte)((channelLookup[((int)red & 0xFF) + cbFirstOffset] + channelLookup[((int)green & 0xFF) + cbSecondOffset] + channelLookup[((int)blue & 0xFF) + cbThirdOffset]) >> sixteenBitShift);
				destination[destinationIndex++] = (byte)((channelLookup[((int)red & 0xFF) + crFirstOffset] + channelLookup[((int)green & 0xFF) + crSecondOffset] + channelLookup[((int)blue & 0xFF) + crThirdOffset]) >> sixteenBitShift);
			}
		}
	}

	/**
	 * Scales by 65536 and rounds to nearest. For example, 0.299 gives 19595.26 + 0.5, truncated to
	 * 19595.
	 */
	private static int toFixed16(double value)
	{
		return (int)(value * (1 << sixteenBitShift) + 0.5);
	}

}
