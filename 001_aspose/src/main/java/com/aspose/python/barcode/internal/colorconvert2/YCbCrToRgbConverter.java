/*
 * Holds the inverse color math for a TIFF raster converter: a table of fixed-point terms from
 * which R, G and B can be summed from Y, Cb and Cr. The weights default to 0.299, 0.587 and 0.114
 * and can be overridden by exactly three values, given directly or as rationals in the TIFF
 * options. Every constructor rebuilds the table after the weights are set.
 */
package com.aspose.python.barcode.internal.colorconvert2;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.jpeg2.CodedDecodeException;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imageoptions.TiffOptions;
import com.aspose.python.barcode.internal.tiff4.LongRational;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public abstract class YCbCrToRgbConverter extends com.aspose.python.barcode.internal.tiff4.TiffColorConverter.RasterConverter {
	// Contains the YCbCr to RGB coefficients.
	public static final double lumaRed = 0.299;
	public static final double lumaGreen = 0.587;
	public static final double lumaBlue = 0.114;
	protected double redCoefficient = lumaRed;
	protected double greenCoefficient = lumaGreen;
	protected double blueCoefficient = lumaBlue;

	protected static final int fixedPointShift = 16;

	protected static final int zeroOffset = 0;
	private static final int byteShift = 8;
	private static final int channelRange = 1 << byteShift;
	protected static final int greenOffset = channelRange;
	protected static final int blueOffset = 2 * channelRange;
	protected static final int cbOffset = 3 * channelRange;
	protected static final int crOffset = 4 * channelRange;
	protected static final int cbNegOffset = 5 * channelRange;
	protected static final int crNegOffset = 6 * channelRange;
	private static final int unusedOffset = 7 * channelRange;
	private static final int halfRange = channelRange >> 1;

	private static final int fixedOne = 1 << fixedPointShift;

	protected int[] lookupTable;


	protected YCbCrToRgbConverter(int bytesPerPixel, int bytesPerLine, int interval, IntRect bounds, double[] yCbCrCoefficients) {
		super(bytesPerPixel, bytesPerLine, interval, bounds.copy());
		setCoefficients(yCbCrCoefficients);
	}

	protected YCbCrToRgbConverter(int bytesPerPixel, int bytesPerLine, int interval, IntRect bounds, TiffOptions options) {
		super(bytesPerPixel, bytesPerLine, interval, bounds.copy());
		double[] yCbCrCoefficients = null;
		LongRational[] customYCbCrCoefficients = options.getYCbCrCoefficients();
		if (customYCbCrCoefficients != null) {
			yCbCrCoefficients = new double[customYCbCrCoefficients.length];
			for (int i = 0; i < customYCbCrCoefficients.length; ++i) {
				yCbCrCoefficients[i] = customYCbCrCoefficients[i].toDouble();
			}
		}
		setCoefficients(yCbCrCoefficients);
	}

	private void setCoefficients(double[] yCbCrCoefficients) {
		if (yCbCrCoefficients != null) {
			if (yCbCrCoefficients.length != 3) {
				throw new CodedDecodeException(StringHelper.format("Invalid length of yCbCrCoefficients={0}. The lenght must be equal to 3.", new Object[]{yCbCrCoefficients.length }));
			}
			redCoefficient = yCbCrCoefficients[0];
			greenCoefficient = yCbCrCoefficients[1];
			blueCoefficient = yCbCrCoefficients[2];
		}
		buildLookupTable();
	}

	private void buildLookupTable() {
		// With the default weights these factors are 1.402, 0.3441, 0.7141 and 1.772.
		double crToR = 2 - 2 * redCoefficient;
		double cbToG = blueCoefficient * (2 - 2 * blueCoefficient) / greenCoefficient;
		double crToG = redCoefficient * (2 - 2 * redCoefficient) / greenCoefficient;
		double cbToB = 2 - 2 * blueCoefficient;
		// The table ends after the crNegOffset segment, 7 × 256 = 1792 entries.
		lookupTable = new int[crNegOffset + channelRange];
		for (int i = 0; i < channelRange; ++i) {
			// The first three segments hold the channel value times 65536, so a Y of 100 adds
			// 6553600 unweighted.
			lookupTable[i + zeroOffset] = (1 << fixedPointShift) * i;
			lookupTable[i + greenOffset] = (1 << fixedPointShift) * i;
			lookupTable[i + blueOffset] = (1 << fixedPointShift) * i;
			// Chroma terms are centered on 128: index 128 gives 0, 255 gives +127 steps and 0
			// gives −128 steps. With the default 1.402, a chroma byte of 255 adds about 178, times
			// 65536.
			lookupTable[i + cbOffset] = toFixedPoint(crToR) * (i - halfRange);
			// The negated segments store the subtraction, so the green output needs only
			// additions.
			lookupTable[i + crOffset] = -toFixedPoint(cbToG) * (i - halfRange);
			lookupTable[i + cbNegOffset] = -toFixedPoint(crToG) * (i - halfRange);
			lookupTable[i + crNegOffset] = toFixedPoint(cbToB) * (i - halfRange);
		}
	}

	/**
	 * Same 16-bit fixed-point scaling as the RGB-to-YCbCr table: 0.587 gives 0.587 × 65536 + 0.5 =
	 * 38470.13, which becomes 38470.
	 */
	private static int toFixedPoint(double value) {
		return NumberUtil.toInt32(value * fixedOne + 0.5, 14);
	}
}
