/*
 * Blurs a four-channel pixel array in place with a separable Gaussian. createKernel builds one
 * unnormalised 1-D kernel for each axis from a sigma. blur then runs a horizontal pass over every
 * row, followed by a vertical pass over the horizontally blurred values.
 */
package com.aspose.python.barcode.internal.imagefilter;

/**
 * Class that provides two-dimensional gaussian blur
 */
public class GaussianBlur
{
	/**
	 * The size is ceil(2 * sigma), raised to the next odd number, and the curve width comes from
	 * that size rather than from sigma. For example, sigma 1.5 gives size 3, width 2/3 and weights
	 * of about 0.325, 1, 0.325. Sigma 0.5 gives the single weight 1, which leaves pixels
	 * unchanged.
	 */
	private static float[] createKernel(float sigma)
	{
		int kernelSize = (int) Math.ceil(sigma * 2);

		/** kernel size must be an odd number */
		if (kernelSize % 2 == 0) kernelSize++;

		float symmetricalRadius = ((kernelSize + 1) / 2) / 3f;
		float kernel[] = new float[kernelSize];
		// mid starts at minus the half-width, so the centre entry gets offset 0 and a weight of
		// exactly 1.
		int mid = -((kernel.length + 1) / 2) + 1;
		for (int i = 0; i < kernel.length; i++, mid++)
		{
			if (mid == 0)
			{
				kernel[i] = 1;
			}
			else
			{
				kernel[i] =
				    (float)Math.pow(
				        Math.E, -((mid * mid) / (2 * symmetricalRadius * symmetricalRadius))
				    );
			}
		}
		return kernel;
	}

	/**
	 * image is indexed as [x][y][channel] with four channels and must be non-empty. Each sum is
	 * divided only by the weights of taps that fall inside the image, so edge pixels are
	 * renormalised rather than darkened. The centre tap is always inside, so that divisor is never
	 * zero.
	 */
	public static void blur(int[][][] image, float sigmaX, float sigmaY)
	{
		float[] kernelX = createKernel(sigmaX);
		float[] kernelY = createKernel(sigmaY);

		/** kernel center offset */
		int mid = ((kernelX.length + 1) / 2) - 1;
		/**horizontal operation */
		for (int y = 0; y < image[0].length; y++)
		{
			// Each row's results are buffered and stored only after the whole row is computed, so
			// later pixels still read unblurred neighbours.
			int[][] newValues = new int[image.length][4];
			for (int x = 0; x < image.length; x++)
			{
				float kernelSum = 0;
				float[] sum = new float[4];
				for (int i = 0; i < kernelX.length; i++)
				{
					int idx = x + i - mid;
					if (idx >= 0 && idx < image.length)
					{
						sum[0] += image[idx][y][0] * kernelX[i];
						sum[1] += image[idx][y][1] * kernelX[i];
						sum[2] += image[idx][y][2] * kernelX[i];
						sum[3] += image[idx][y][3] * kernelX[i];
						kernelSum += kernelX[i];
					}
				}
				newValues[x][0] = Math.round(sum[0] / kernelSum);
				newValues[x][1] = Math.round(sum[1] / kernelSum);
				newValues[x][2] = Math.round(sum[2] / kernelSum);
				newValues[x][3] = Math.round(sum[3] / kernelSum);
			}
			for (int x = 0; x < image.length; x++)
			{
				image[x][y] = newValues[x];
			}
		}

		/** kernel center offset */
		mid = ((kernelY.length + 1) / 2) - 1;
		for (int x = 0; x < image.length; x++)
		{
			/** vertical operation*/
			int[][] newValues = new int[image[0].length][4];

			for (int y = 0; y < image[0].length; y++)
			{
				float kernelSum = 0;
				float[] sum = new float[4];
				for (int i = 0; i < kernelY.length; i++)
				{
					int idy = y + i - mid;
					if (idy >= 0 && idy < image[0].length)
					{
						sum[0] += image[x][idy][0] * kernelY[i];
						sum[1] += image[x][idy][1] * kernelY[i];
						sum[2] += image[x][idy][2] * kernelY[i];
						sum[3] += image[x][idy][3] * kernelY[i];
						kernelSum += kernelY[i];
					}
				}
				newValues[y][0] = Math.round(sum[0] / kernelSum);
				newValues[y][1] = Math.round(sum[1] / kernelSum);
				newValues[y][2] = Math.round(sum[2] / kernelSum);
				newValues[y][3] = Math.round(sum[3] / kernelSum);
			}
			for (int y = 0; y < image[0].length; y++)
			{
				image[x][y] = newValues[y];
			}
		}
	}
}
