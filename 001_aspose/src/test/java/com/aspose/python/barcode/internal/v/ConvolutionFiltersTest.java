package com.aspose.python.barcode.internal.v;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

/**
 * Sharpening runs the kernel twice; each pass reads the whole result of the pass before it.
 */
class ConvolutionFiltersTest
{
	@Test
	void twoPassesEqualTwoSinglePasses()
	{
		ByteBitmap bitmap = new ByteBitmap(new byte[][] {
			{ 10, 10, 10, 10, 10 },
			{ 10, 90, 90, 90, 10 },
			{ 10, 90, 20, 90, 10 },
			{ 10, 90, 90, 90, 10 },
			{ 10, 10, 10, 10, 10 } });

		ByteBitmap once = ConvolutionFilters.convolve(bitmap, ConvolutionFilters.sharpenKernel, 1, (byte)255);
		ByteBitmap twice = ConvolutionFilters.convolve(once, ConvolutionFilters.sharpenKernel, 1, (byte)255);

		assertArrayEquals(twice.data, Preprocessor.sharpen(bitmap).data);
	}
}
