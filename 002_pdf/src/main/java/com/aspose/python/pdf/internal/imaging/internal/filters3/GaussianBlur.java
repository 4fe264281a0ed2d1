/*
 * Builds square Gaussian kernels and convolves a bitmap's four-byte pixels with a square kernel
 * into a new Bitmap. convolve locks the whole source, copies its bytes out and unlocks it before
 * filtering, so the loops read one private array and write a separate one. Afterwards a fresh
 * Bitmap of the same size is locked, filled from the result array and unlocked. The class offers
 * only static members.
 */
package com.aspose.python.pdf.internal.imaging.internal.filters3;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.interop.ByteCopier;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectI;

/**
 * GaussianBlur class
 */
public final class GaussianBlur
{
	public final static double UNIT_VALUE = 1.0;
	public final static int DEFAULT_OFFSET = 0;

	private GaussianBlur()
	{
	}

	/**
	 * Calculates gaussian kernel with defined standard deviation
	 * 
	 * @param size kernel size
	 * @param sigma standard deviation
	 * @return gaussian kernel
	 */
	public static double[][] gaussianKernel(int size, double sigma)
	{
		// fill the kernel
		double[][] kernel = new double[size][size];
		double sum = 0;
		// size is expected to be odd: the loops span -range..range, which is 2*range+1 cells and
		// equals size only then; size 5 gives range 2 and indices 0..4.
		int range = size / 2;
		// 1/(2*pi*sigma^2), about 0.159 for sigma 1; the normalization below cancels it unless the
		// sum is too small to divide by.
		double gaussianFunctionCoefficient = 1 / (2 * Math.PI * MathUtils.pow(sigma, 2.0));

		for (int loopY = -range; loopY <= range; ++loopY)
		{
			for (int loopX = -range; loopX <= range; ++loopX)
			{
				kernel[loopY + range][loopX + range] = gaussianFunctionCoefficient
						* MathUtils.exp(-((loopX * loopX + loopY * loopY) / (2 * (sigma * sigma))));
				sum += kernel[loopY + range][loopX + range];
			}
		}

		// normalize values of the kernel
		if (sum != 0 && Math.abs(sum) >= 1E-10)
		{
			// Scaling by the inverse sum makes the weights add up to 1, so a uniform image keeps
			// its brightness; sums below 1e-10 in magnitude keep the raw values.
			double inverseSum = 1 / sum;
			for (int loopY = 0; loopY < size; ++loopY)
			{
				for (int loopX = 0; loopX < size; ++loopX)
				{
					kernel[loopY][loopX] *= inverseSum;
				}
			}
		}
		return kernel;
	}

	/**
	 * Apply 2D-kernel over image.
	 * 
	 * @param image source image
	 * @param kernel convolution kernel
	 * @param alphaFactor multiplier for the alpha channel
	 * @param factor multiplier for the convolution sums
	 * @param bias value added after scaling
	 * @return filtered image
	 */
	public static Bitmap convolve(Bitmap image, double[][] kernel, float alphaFactor, double factor, int bias)
	{
		ImageData2 lockedImage = image.lockPixels(new RectI(0, 0, image.getWidth(), image.getHeight()), 1,
				2498570);
		// Both buffers are stride * height bytes; resultData starts zeroed, and any pixel the
		// loops never reach stays zero.
		byte[] sourceData = new byte[lockedImage.getStride() * lockedImage.getHeight()];
		byte[] resultData = new byte[lockedImage.getStride() * lockedImage.getHeight()];

		ByteCopier.copy(lockedImage.getData(), sourceData, 0, sourceData.length);
		image.unlockPixels(lockedImage);
		// mask size
		int m = (kernel[0].length - 1) / 2;

		// process the image
		for (int y1 = m, y2 = image.getHeight() - m; y1 < y2; ++y1)
		{
			// x and y run from m to size - m - 1, so the kernel window never reads outside the
			// image; a 5x5 kernel gives m = 2 and leaves a 2-pixel border of zeros in the result.
			for (int x1 = m, x2 = image.getWidth() - m; x1 < x2; ++x1)
			{
				double sumR = 0;
				double sumG = 0;
				double sumB = 0;
				double sumA = 0;

				// position
				int pos = y1 * lockedImage.getStride() + x1 * 4;

				// kernel
				for (int k = -m; k <= m; ++k)
				{
					for (int l = -m; l <= m; ++l)
					{
						// read data
						int iR = pos + l * 4 + k * lockedImage.getStride();
						double r = sumR;
						double g = sumG;
						double b = sumB;
						double a = sumA;

						// & 0xff reads each byte as 0..255 instead of a signed -128..127 value.
						r += (sourceData[iR] & 0xff) * kernel[k + m][l + m];
						g += (sourceData[iR + 1] & 0xff) * kernel[k + m][l + m];
						b += (sourceData[iR + 2] & 0xff) * kernel[k + m][l + m];
						a += (sourceData[iR + 3] & 0xff) * kernel[k + m][l + m];

						sumR = r;
						sumG = g;
						sumB = b;
						sumA = a;

					}
				}

				// write data
				double valueR = factor * sumR + bias;
				double valueG = factor * sumG + bias;
				double valueB = factor * sumB + bias;
				double valueA = factor * sumA + bias;

				// check ranges
				valueR = valueR > 255 ? 255 : (valueR < 0 ? 0 : valueR);
				// Values are clamped to 0..255 after factor and bias, e.g. factor 1, bias 10 and a
				// sum of 250 give 260, stored as 255.
				valueG = valueG > 255 ? 255 : (valueG < 0 ? 0 : valueG);
				valueB = valueB > 255 ? 255 : (valueB < 0 ? 0 : valueB);
				valueA = valueA > 255 ? 255 : (valueA < 0 ? 0 : valueA);

				resultData[pos] = TypeChecks.toByte(valueR);
				resultData[pos + 1] = TypeChecks.toByte(valueG);
				resultData[pos + 2] = TypeChecks.toByte(valueB);
				// alphaFactor is applied after the clamp, and to the fourth byte only.
				resultData[pos + 3] = TypeChecks.toByte(valueA * alphaFactor);
			}
		}
		// create new object with data
		Bitmap result = new Bitmap(image.getWidth(), image.getHeight());
		ImageData2 lockedResultImage = result.lockPixels(new RectI(0, 0, result.getWidth(), result.getHeight()), 2,
				2498570);
		ByteCopier.copy(resultData, 0, lockedResultImage.getData(), resultData.length);
		result.unlockPixels(lockedResultImage);
		return result;
	}
}
