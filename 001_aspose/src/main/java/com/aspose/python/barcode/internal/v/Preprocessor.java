package com.aspose.python.barcode.internal.v;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.bitmap.ShortBitmap;
import com.aspose.python.barcode.internal.geometry2.BitmapUtils;
import com.aspose.python.barcode.internal.graphics.IntRect;

import java.util.Arrays;

/** 
 Image preprocessing, targeted at barcode recognition.
*/
public class Preprocessor {

	/** 
	 Removes background from the image using a High-Pass kernel-based convolution filter.
	 
	 @param bitmap Image to process.
	 @return Converted image.
	*/
	public static ByteBitmap removeBackground(ByteBitmap bitmap) {
		ShortBitmap work = BitmapUtils.toShort(bitmap);
		// Padding with 255 makes border pixels see a light surround.
		ShortBitmap proc = ConvolutionFilters.convolveShorts(work, ConvolutionFilters.highPassKernel, 1, (short)255);
		// Rescales the signed high-pass response to 0..255 before subtracting it from the image.
		proc = ImageEnhancer.normalizeShorts(proc);
		
		short[] bmma = work.getData();
		short[] proc2 = proc.getData();
		for (int idx = 0 ; idx < bmma.length; ++idx) { int i = idx;
			// Modifies work's data in place.
			bmma[i] -= proc2[i];		
		}
		proc = null;
		proc2 = null;
		ShortBitmap r = ImageEnhancer.normalizeShorts(work);
		work = null;
		
		ByteBitmap i = BitmapUtils.toByte(r);
		r = null;
		
		// Saturates the darkest and the lightest 3% of pixels and stretches the rest.
		return ImageEnhancer.thresholdByPercentile(i, 0.03f);
		
	}

	/** 
	 Applies the basic preprocessing pipeline.
	 
	 @param bitmap Bitmap to preprocess.
	 @return The resulting bitmap.
	*/
	public static ByteBitmap process(ByteBitmap bitmap) {
		return removeBackground(bitmap);
	}

	/** 
	 Sharpens an image using a kernel-based filter.
	 
	 @param bitmap Bitmap to transform.
	 @return Result bitmap.
	*/
	public static ByteBitmap sharpen(ByteBitmap bitmap) {
		return ConvolutionFilters.convolve(bitmap, ConvolutionFilters.sharpenKernel, 2, (byte)255);
	}

	protected static int[] downsampleHistogram(int[] histogram, int factor) {
		// scale is 2^factor; factor 1 merges pairs of levels, turning 256 bins into 128.
		int scale = (int)MathHelper.roundHalfEven(MathHelper.pow(2d, factor));
		int[] target = new int[histogram.length / scale];
		
		Arrays.fill(target, 0);
		
		for (int i = 0; i <histogram.length; ++i)
		{
			target[i / scale] += histogram[i];
		}
		
		return target;
	}

	protected static float computeDarkRatio(int[] histogram, int factor, float escape) {
		int[] histo = downsampleHistogram(histogram, factor);
		int scale = (int) MathHelper.roundHalfEven(MathHelper.pow(2d, factor));
		
		int count = 0;
		for (int idx = 0 ; idx < histo.length; ++idx) { int i = idx;
			count += histo[i];
		}
		
		int sum = 0;
		// A bucket counts only if it holds at least escape*scale of all pixels. For 10000 pixels
		// with factor 1 and escape 0.05, that is 1000.
		float total = (float)(count) * escape * (float)(scale);
		
		for (int idx = 0 ; idx < histo.length; ++idx) { int i = idx;
			if (total <= histo[i]) { sum += histo[i]; }
		}
		
		// An empty histogram gives 0/0, which is NaN.
		return sum / (float)(count);
	}

	/** 
	 Measures the proportion of pixels in a bitmap that are dark.
	 
	 @param bitmap Bitmap to measure.
	 @return Ratio of dark pixels.
	*/
	public static float measureDarkRatio(ByteBitmap bitmap) {
		return computeDarkRatio(ImageEnhancer.histogram(bitmap), 1, 0.05f);
	}

	/** 
	 Measures the proportion of pixels that are dark in a given region of a bitmap.
	 
	 @param bitmap Bitmap to measure.
	 @param rect Rectangle defining the region to measure within.
	 @return Ratio of dark pixels.
	*/
	public static float measureDarkRatioInRegion(ByteBitmap bitmap, IntRect rect) {
		return computeDarkRatio(ImageEnhancer.histogramInRegion(bitmap, rect), 1, 0.05f);
	}

	/** 
	 Returns whether the measured dark ratio of a bitmap is at most 0.45.
	*/
	public static boolean isMostlyBlack(ByteBitmap bitmap) {
		// A NaN ratio compares false, so this returns false for an empty region.
		return measureDarkRatio(bitmap) <= 0.45f;
	}
}
