/*
 * Holds the forward color math for a TIFF pixel writer: one table of precomputed fixed-point
 * products with 256 entries per segment. Luma and the two chroma values of an RGB pixel can be
 * summed from this table. The weights default to 0.299, 0.587 and 0.114 and can be replaced by
 * exactly three custom values, given directly or read as rationals from the TIFF options. Each
 * constructor rebuilds the table once the weights are settled.
 */
package com.aspose.python.barcode.internal.colorconvert2;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.jpeg2.CodedDecodeException;
import com.aspose.python.barcode.internal.imageoptions.TiffOptions;
import com.aspose.python.barcode.internal.tiff4.LongRational;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public abstract class RgbToYCbCrConverter extends com.aspose.python.barcode.internal.codec4.TiffRasterConverter.PixelWriter
{
	// Contains the RGB to YCbCr coefficients.
	public static final double lumaRed = 0.299;
	public static final double lumaGreen = 0.587;
	public static final double lumaBlue = 0.114;
	protected double redCoefficient = lumaRed;
	protected double greenCoefficient = lumaGreen;
	protected double blueCoefficient = lumaBlue;
	
    /**
     * Entries carry 16 fractional bits, so 1.0 is stored as 65536.
     */
    protected static final int fixedPointShift = 16;
    
    protected static final int zeroOffset = 0;
    private static final int byteShift = 8;
    /**
     * Each offset below starts a 256-entry segment indexed by a channel value; nine segments make
     * 2304 entries.
     */
    private static final int channelRange = 1 << byteShift;
    protected static final int greenOffset = channelRange;
    protected static final int blueOffset = 2 * channelRange;
    protected static final int yCbOffset = 3 * channelRange;
    protected static final int cbNegOffset = 4 * channelRange;
    protected static final int cbBiasOffset = 5 * channelRange;
    protected static final int crNegOffset = 6 * channelRange;
    protected static final int crOffsetNeg = 7 * channelRange;
    protected static final int biasOffset = 8 * channelRange;
    private static final int tableLength = 9 * channelRange;
    private static final int halfRange = channelRange >> 1;
    
    private static final int fixedOne = 1 << fixedPointShift;
    
    protected int[] lookupTable;


	protected RgbToYCbCrConverter(TiffOptions options, int width, int height, int bitsPerSample, int samplesPerPixel, double[] yCbCrCoefficients)
	{
		super(options, width, height, bitsPerSample, samplesPerPixel);
		setCoefficients(yCbCrCoefficients);
	}

	protected RgbToYCbCrConverter(int width, int height, int bitsPerSample, int samplesPerPixel, TiffOptions options)
	{
		super(options, width, height, bitsPerSample, samplesPerPixel);
		double[] yCbCrCoefficients = null;
		LongRational[] customYCbCrCoefficients = options.getYCbCrCoefficients();
		// When the options hold no coefficients, the defaults are kept; any count other than three
		// is rejected in setCoefficients.
		if (customYCbCrCoefficients != null)
		{
		    yCbCrCoefficients = new double[customYCbCrCoefficients.length];
			for (int i = 0; i < customYCbCrCoefficients.length; ++i)
			{
				yCbCrCoefficients[i] = customYCbCrCoefficients[i].toDouble();
			}
		}
		setCoefficients(yCbCrCoefficients);
	}
	
    private void setCoefficients(double[] yCbCrCoefficients)
    {
		if (yCbCrCoefficients != null)
		{
			if (yCbCrCoefficients.length != 3)
			{
				throw new CodedDecodeException(StringHelper.format("Invalid length of yCbCrCoefficients={0}. The lenght must be equal to 3.", new Object[]{yCbCrCoefficients.length }));
			}
			redCoefficient = yCbCrCoefficients[0];
			greenCoefficient = yCbCrCoefficients[1];
			blueCoefficient = yCbCrCoefficients[2];
		}
		buildLookupTable();
	}

	private void buildLookupTable()
	{
		// The three ...ToCr weights are those of (B − Y) / (2 − 2·blue). With the defaults the
		// divisor is 1.772, giving 0.1687, 0.3313 and exactly 0.5, since (1 − blue) / (2 − 2·blue)
		// is always one half.
		double redToCr = redCoefficient / (2 - 2 * blueCoefficient);
		double greenToCr = greenCoefficient / (2 - 2 * blueCoefficient);
		double blueToCr = (1.0 - blueCoefficient) / (2 - 2 * blueCoefficient);
		// The ...ToCb weights are those of (R − Y) / (2 − 2·red); the default divisor is 1.402,
		// giving 0.5, 0.4187 and 0.0813.
		double redToCb = (1.0 - redCoefficient) / (2 - 2 * redCoefficient);
		double greenToCb = greenCoefficient / (2 - 2 * redCoefficient);
		double blueToCb = blueCoefficient / (2 - 2 * redCoefficient);
		
		lookupTable = new int[tableLength];
		for (int i = 0; i < channelRange; ++i)
		{
			// Summing segments 0–2 at a pixel's R, G and B gives luma times 65536; with the
			// defaults the largest sum is about 255 × 65536, which fits an int.
			lookupTable[i + zeroOffset] = toFixedPoint(redCoefficient) * i;
			lookupTable[i + greenOffset] = toFixedPoint(greenCoefficient) * i;
			lookupTable[i + blueOffset] = toFixedPoint(blueCoefficient) * i;
			lookupTable[i + crNegOffset] = -toFixedPoint(redToCr) * i;
			lookupTable[i + crOffsetNeg] = -toFixedPoint(greenToCr) * i;
			// Segments 6–8 sum to the B − Y chroma and segments 3–5 to the R − Y chroma. Each puts
			// the bias 128 << 16 = 8388608 in one entry, so with weights summing to 1 a gray pixel
			// maps to 128.
			lookupTable[i + biasOffset] = toFixedPoint(blueToCr) * i + (128 << fixedPointShift);
			lookupTable[i + yCbOffset] = toFixedPoint(redToCb) * i;
			lookupTable[i + cbNegOffset] = -toFixedPoint(greenToCb) * i;
			lookupTable[i + cbBiasOffset] = -toFixedPoint(blueToCb) * i + (128 << fixedPointShift);
		}
	}

	/**
	 * Scales to 16-bit fractional fixed point: for 0.587 this is 0.587 × 65536 + 0.5 = 38470.13,
	 * which becomes 38470.
	 */
	private static int toFixedPoint(double value)
	{
	    return NumberUtil.toInt32(value * fixedOne + 0.5, 14);
	}
}
