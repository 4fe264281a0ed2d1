/*
 * Converts 3-byte pixels to Y, Cb and Cr bytes with 16-bit fixed-point table lookups. The
 * constructor builds one int array of eight 256-entry tables, each holding a coefficient in
 * 1/65536 units times every byte value, with rounding and the 128 chroma bias folded into certain
 * entries. convertLine reads the first source byte through the blue tables, the second through the
 * green ones and the third through the red ones. It then adds three entries and shifts right by 16
 * for each output byte.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class RgbToYCbCr extends PixelConverter {
	private static final int fixedPointShift = 16;
	private static final int cbBlueOffset = (256 * 5);
	private static final int crBlueOffset = (256 * 7);
	private static final int yBlueOffset = (256 * 2);
	private static final int chromaBias = (128 << fixedPointShift);
	private static final int cbGreenOffset = (256 * 4);
	private static final int crGreenOffset = (256 * 6);
	private static final int yGreenOffset = 256;
	private static final int roundingHalf = ((1 << fixedPointShift) / 2);
	private static final int cbRedOffset = (256 * 3);
	private static final int crRedOffset = (256 * 5);
	private static final int yRedOffset = 0;
	private static final int tableSize = (256 * 8);
	// eight 256-entry fixed-point tables; Cb blue and Cr red share the 0.5 table
	private final int[] colorConversionTable = new int[tableSize];

	public RgbToYCbCr(int pixelWidth, int lineCount, int bytesPerRow, PixelFormat sourceFormat, PixelContext pixelContext, PixelFormat targetFormat, int paletteFallback) {
		super(pixelWidth, lineCount, bytesPerRow, sourceFormat, pixelContext.copy(), targetFormat, paletteFallback);

		int pixelValue = 0;

		while (pixelValue <= 255) {
			// The luma coefficients round to 19595, 38470 and 7471, which sum to exactly 65536. So
			// equal channel values v give Y = (65536 * v + 32768) >> 16 = v.
			this.colorConversionTable[pixelValue + yRedOffset] = toFixedPoint(0.299d) * pixelValue;
			this.colorConversionTable[pixelValue + yGreenOffset] = toFixedPoint(0.587d) * pixelValue;
			// roundingHalf is added once per pixel through this entry, which turns the final shift
			// into round-to-nearest.
			this.colorConversionTable[pixelValue + yBlueOffset] = (toFixedPoint(0.114d) * pixelValue) + roundingHalf;
			this.colorConversionTable[pixelValue + cbRedOffset] = -toFixedPoint(0.16874d) * pixelValue;
			this.colorConversionTable[pixelValue + cbGreenOffset] = -toFixedPoint(0.33126d) * pixelValue;
			// For pure blue, 32768 * 255 + 8388608 + 32767 = 16777215, which shifts to 255.
			// Without the -1 it would be 256, which wraps to 0 in the byte cast.
			this.colorConversionTable[pixelValue + cbBlueOffset] = (toFixedPoint(0.5d) * pixelValue) + chromaBias + roundingHalf - 1;
			// For gray input the Cr terms 32768, -27439 and -5329 cancel, as do the Cb terms
			// 32768, -11059 and -21709. Only the bias is left, so both chroma bytes become 128.
			this.colorConversionTable[pixelValue + crGreenOffset] = -toFixedPoint(0.41869d) * pixelValue;
			this.colorConversionTable[pixelValue + crBlueOffset] = -toFixedPoint(0.08131d) * pixelValue;
			pixelValue++;
		}
	}

	@Override
	protected void convertLine(byte[] sourceBuffer, int sourceOffset, int sourcePixelStart, int pixelCount, int lineCount, byte[] destinationBuffer, int destinationOffset, int destinationBytesPerRow) {
		int rowIndex;
		int lineStart = sourceOffset;
		// rows are read from sourceOffset and written from destinationOffset, one destination row stride apart
		int destinationComponentIndex = destinationOffset;

		for (rowIndex = 0; rowIndex < lineCount; rowIndex++) {
			int sourceComponentIndex = lineStart + sourceLineSize * rowIndex;
			destinationComponentIndex = destinationOffset + destinationBytesPerRow * rowIndex;
			int pixelIndex = 0;

			while (pixelIndex < pixelCount) {
				byte blueComponent = sourceBuffer[sourceComponentIndex++];
				byte greenComponent = sourceBuffer[sourceComponentIndex++];
				byte redComponent = sourceBuffer[sourceComponentIndex++];

				// Output above 127 becomes a negative Java byte, but its bits equal the unsigned
				// 0..255 result.
				byte yLuma = (byte) ((colorConversionTable[(redComponent & 255) + yRedOffset])
						+ colorConversionTable[(greenComponent & 255) + yGreenOffset]
						+ colorConversionTable[(blueComponent & 255) + yBlueOffset]
						>> fixedPointShift);

				destinationBuffer[destinationComponentIndex++] = yLuma;
				destinationBuffer[destinationComponentIndex++] = (byte) ((this.colorConversionTable[(redComponent & 255) + cbRedOffset]
						+ colorConversionTable[(greenComponent & 255) + cbGreenOffset]
						+ colorConversionTable[(blueComponent & 255) + cbBlueOffset]
						>> fixedPointShift));

				destinationBuffer[destinationComponentIndex++] = (byte) ((this.colorConversionTable[(redComponent & 255) + crRedOffset]
						+ colorConversionTable[(greenComponent & 255) + crGreenOffset]
						+ colorConversionTable[(blueComponent & 255) + crBlueOffset]
						>> fixedPointShift));

				pixelIndex++;
			}
		}
	}

	/**
	 * For example, 0.587 * 65536 = 38469.63, which becomes 38470 after adding 0.5 and truncating.
	 */
	private static int toFixedPoint(double fixedPointValue) {
		return (int) ((fixedPointValue * (1 << fixedPointShift)) + 0.5d);
	}
}
