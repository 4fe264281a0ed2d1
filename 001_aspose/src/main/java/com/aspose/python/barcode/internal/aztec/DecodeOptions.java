/*
 * Turns the reader's recognition settings into the Aztec scanner's parameters: the module size in
 * pixels, whether that size counts as large, a quality threshold, the binarization window sizes
 * and the color mode. The copy constructor copies every field except colorMode, which stays Black,
 * and shares the same windowSizes array instance.
 */
package com.aspose.python.barcode.internal.aztec;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.InverseImageMode;
import com.aspose.python.barcode.internal.scan.ColorMode;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.timing.FalseCheck;

/**
 * Defines Aztec decoding parameters.
 */
public class DecodeOptions
{
	public BarcodeQualityMode qualityMode;
	public DeconvolutionMode deconvolutionMode;
	public boolean largeXDimension = false;
	public float xDimension = 3;
	public BoolCheck binarizer;
	public boolean extendedScan = false;
	public float threshold;
	public int[] windowSizes;
	public ColorMode colorMode = ColorMode.Black;
	
	/**
	 * Initializes the parameters from the reader settings.
	 * 
	 * @param settings  Reader settings.
	 * @param binarizer Check run between decoding steps; a FalseCheck when null.
	 */
	public DecodeOptions(com.aspose.barcode.barcoderecognition.DecodeOptions settings, BoolCheck binarizer)
	{
		this.qualityMode = settings.recognitionSettings.getQualityMode();
		this.deconvolutionMode = settings.recognitionSettings.getDeconvolutionMode();
		// SMALL gives 1, LARGE gives 5, USE_MINIMAL_X_DIMENSION takes the configured value, and
		// any other mode falls back to 3.
		switch (settings.recognitionSettings.getXDimensionMode())
		{
		case SMALL:
			this.xDimension = 1;
			break;
		case LARGE:
			this.xDimension = 5;
			break;
		case USE_MINIMAL_X_DIMENSION:
			this.xDimension = settings.recognitionSettings.getXDimension();
			break;
		default:
			this.xDimension = 3;
			break;
		}
		// Example: a configured minimal size of 6 counts as large, while the default of 3 does
		// not.
		this.largeXDimension = xDimension >= 5;
		switch (settings.recognitionSettings.getQualityMode())
		{
		case LOW:
			this.threshold = 1.60f;
			break;
		case HIGH:
			this.threshold = 1.25f;
			break;
		default:
			this.threshold = 1.35f;
			break;
		}
		// A null check becomes a FalseCheck, because the scanner calls binarizer.test between
		// steps without checking it for null.
		BoolCheck bz = binarizer;
		if (bz == null)
		{
			bz = new FalseCheck();
		}
		this.binarizer = bz;
		// There is one window size, 4 for a large module size and 2 otherwise.
		this.windowSizes = new int[]
		{ this.largeXDimension ? 4 : 2 };
		this.colorMode = (settings.recognitionSettings.getInverseImageMode() == InverseImageMode.ENABLED) ? ColorMode.BlackOrWhite
				: ColorMode.Black;
	}
	
	/**
	 * Copy constructor; the color mode is not copied.
	 * 
	 * @param other Source instance.
	 */
	public DecodeOptions(DecodeOptions other)
	{
		this.qualityMode = other.qualityMode;
		this.deconvolutionMode = other.deconvolutionMode;
		this.largeXDimension = other.largeXDimension;
		this.xDimension = other.xDimension;
		this.binarizer = other.binarizer;
		this.extendedScan = other.extendedScan;
		this.threshold = other.threshold;
		// colorMode is left at Black, so a caller that needs another mode has to set it after
		// copying.
		this.windowSizes = other.windowSizes;
	}
}
