/*
 * Blurs a bitmap with integer weights that grow quadratically toward the centre of a window of 2 *
 * radius + 1 taps. It can blur horizontally, vertically or in both directions. initWeights
 * rebuilds the weights and lookup tables whenever the radius is set. filter copies the image into
 * 32bpp byte buffers through ImageBuffer, runs a horizontal pass into intermediate arrays, then a
 * vertical pass that reads either those arrays or the original channels, and commits the
 * destination bytes.
 */
package com.aspose.python.barcode.internal.imagefilter;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.graphics.EncodedImage;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class WeightedBlurFilter
{
	/**
	 * Integer constants registered with EnumBase under the names Both, HorizontalOnly and
	 * VerticalOnly; mode holds one of these values.
	 */
	public static final class BlurDirection extends EnumBase
	{
		public static final int BOTH = 0;
		public static final int HORIZONTAL_ONLY = 1;
		public static final int VERTICAL_ONLY = 2;
		static
		{
			EnumBase.register(new EnumBase.PlainInfo(BlurDirection.class, Integer.class)
		{
				{
					this.addValue("Both", (long)0);
					this.addValue("HorizontalOnly", (long)1);
					this.addValue("VerticalOnly", (long)2);
				}
		});
		}
		private BlurDirection()
		{
		}
	}
	private int weightSum;
	private int[][] weightTables;
	private float radius;
	private int mode;
	private int[] weights;

	/**
	 * The weight at table index k below the centre is (k + 1)^2, mirrored on the right, and the
	 * centre weight is (radius + 1)^2. For example, a 5-entry table holds 1, 4, 9, 4, 1 with
	 * weightSum 19. weightTables[k][v] = weights[k] * v is precomputed for every byte value, so
	 * the filter loops only add table lookups.
	 */
	private void initWeights()
	{
		weightSum = 0;
		/** weight table size is the kernel width 2 * radius + 1 */
		int weightsTableSize = NumberUtil.toFixed((radius * 2) + 1, 13);
		weights = new int[weightsTableSize];
		weightTables = new int[weightsTableSize][256];

		/**
		 * fill the weights symmetrically on range [-radius..radius]
		 */

		for (int i = 1; i <= radius; ++i)
		{
			int left = NumberUtil.toFixed(radius - i, 13);
			int right = NumberUtil.toFixed(radius + i, 13);

			int count = (left + 1) * (left + 1);

			weights[left] = count;
			weights[right] = count;
			weightSum += weights[right] + weights[left];

			/**
			 * precompute weight * channel value products
			 */
			for (int j = 0; j < 256; ++j)
			{
				int multiple = weights[right] * j;
				weightTables[left][j] = multiple;
				weightTables[right][j] = multiple;
			}
		}
		weights[NumberUtil.toFixed(radius, 13)] =
			NumberUtil.toFixed((radius + 1) * (radius + 1), 13);
		weightSum += weights[NumberUtil.toFixed(radius, 13)];
		/**
		 * find weight for x = 0
		 */
		for (int i = 0; i < 256; ++i)
		{
			weightTables[NumberUtil.toFixed(radius, 13)][i] =
				weights[NumberUtil.toFixed(radius, 13)] * i;
		}
	}

	public WeightedBlurFilter(float radius, int mode)
	{
		super();
		this.radius = radius;
		this.mode = mode;
		initWeights();
	}

	public WeightedBlurFilter(int radius)
	{
		this((float) radius, BlurDirection.BOTH);
	}

	public WeightedBlurFilter()
	{
		this(1f, BlurDirection.BOTH);
	}

	public final int getMode()
	{
		return mode;
	}

	public final void setMode(int value)
	{
		mode = value;
	}

	/**
	 * Gets or sets the radius of blur
	 */
	
	public final int getRadius()
	{
		return NumberUtil.toFixed(radius, 13);
	}

	/**
	 * Setting the radius rebuilds the weights and tables; setMode needs no rebuild because the
	 * tables do not depend on the mode.
	 */
	public final void setRadius(int value)
	{
		radius = value;
		initWeights();
	}

	public final RasterBitmap filter(EncodedImage image)
	{
		RasterBitmap result;
		// The source is a locked 32bpp copy of the image and the destination is a new bitmap of
		// the same size. Each buffer is unlocked by close in its matching finally block, including
		// on the early return.
		ImageBuffer source = new ImageBuffer(
			new RasterBitmap(image));
		try
		{
			ImageBuffer destination = new ImageBuffer(
				new RasterBitmap(image.getWidth(), image.getHeight()));
			try
			{
				int pixelCount = source.getWidth() * source.getColumns();
				int[] redFast = new int[pixelCount];
				int[] greenFast = new int[pixelCount];
				int[] blueFast = new int[pixelCount];
				int[] alphaFast = new int[pixelCount];

				int[] redFastOut = new int[pixelCount];
				int[] greenFastOut = new int[pixelCount];
				int[] blueFastOut = new int[pixelCount];
				int[] alphaFastOut = new int[pixelCount];

				int pixel = 0;
				// Bytes are unpacked four per pixel with no row padding, so this relies on stride
				// being width * 4. The arrays hold bytes 0..3 in buffer order and are written back
				// in that order, so the colour names do not change the result.
				for (int i = 0; i < pixelCount; i++)
				{
					redFast[i] = source.getBytes()[pixel] & 0xFF;
					pixel += 1;

					greenFast[i] = source.getBytes()[pixel] & 0xFF;
					pixel += 1;

					blueFast[i] = source.getBytes()[pixel] & 0xFF;
					pixel += 1;

					alphaFast[i] = source.getBytes()[pixel] & 0xFF;
					pixel += 1;
				}
				int rowpos = 0;
				pixel = 0;

				if (getMode() != BlurDirection.VERTICAL_ONLY)
				{
					// x walks every pixel row after row, and rowpos is the first index of the
					// current row. Samples are clamped to that row, so edge pixels repeat: with
					// width 10 and an offset of 2, pixel 10 first samples index 8, which is
					// clamped to 10.
					for (int x = 0; x < pixelCount; x++)
					{
						int outA = 0;
						int outR = 0;
						int outG = 0;
						int outB = 0;

						int targetPixel = x - NumberUtil.toFixed(radius, 13);
						for (int ml = 0; ml < weights.length; ml++)
						{
							// clamp the sample to the current row
							int toSamplePixel = ((targetPixel) < rowpos) ? rowpos : (targetPixel) > rowpos + source.getWidth() - 1 ? rowpos + source.getWidth() - 1 : targetPixel;
							outA += weightTables[ml][alphaFast[toSamplePixel]];
							outR += weightTables[ml][redFast[toSamplePixel]];
							outG += weightTables[ml][greenFast[toSamplePixel]];
							outB += weightTables[ml][blueFast[toSamplePixel]];

							targetPixel++;
						}

						// Integer division truncates. A flat run of value 100 gives 100 * 19 / 19
						// = 100, and any other weighted sum rounds down.
						redFastOut[x] = outR / this.weightSum;
						greenFastOut[x] = outG / this.weightSum;
						blueFastOut[x] = outB / this.weightSum;
						alphaFastOut[x] = outA / this.weightSum;
						// In horizontal-only mode the result goes straight to the destination;
						// otherwise it is kept in the Out arrays for the vertical pass.
						if (getMode() == BlurDirection.HORIZONTAL_ONLY)
						{
							destination.getBytes()[pixel++] = (byte)(outR / this.weightSum);
							destination.getBytes()[pixel++] = (byte)(outG / this.weightSum);
							destination.getBytes()[pixel++] = (byte)(outB / this.weightSum);
							destination.getBytes()[pixel++] = (byte)(outA / this.weightSum);
						}
						if ((x + 1) % source.getWidth() == 0)
						{
							rowpos += source.getWidth();
						}
					}
				}

				if (getMode() == BlurDirection.HORIZONTAL_ONLY)
				{
					// This returns from inside the try, but the finally blocks still close both
					// buffers.
					return destination.commit();
				}
				else
				{
					pixel = 0;
					// Samples rows y - radius through y + radius of column x. Rows above the top
					// reuse row 0, and rows below the bottom reuse the last row at index
					// pixelCount - (width - x).
					for (int y = 0; y < source.getColumns(); y++)
					{
						int outA = 0;
						int outR = 0;
						int outG = 0;
						int outB = 0;

						int targetRow = y - NumberUtil.toFixed(radius, 13);
						int wndTempPos = targetRow * source.getWidth();

						for (int x = 0; x < source.getWidth(); x++)
						{
							outA = outR = outG = outB = 0;
							int wndTempPixel = wndTempPos;
							wndTempPixel += x;

							targetRow = y - NumberUtil.toFixed(radius, 13);

							for (int ml = 0; ml < weights.length; ml++)
							{
								int toSamplePixel;
								// Vertical-only mode blurs the original channels, while
								// both-directions mode blurs the horizontal results, giving a
								// separable 2-D blur.
								if (getMode() == BlurDirection.VERTICAL_ONLY)
								{
									toSamplePixel =
										((targetRow) < 0) ? x :
										(targetRow) > source.getColumns() - 1 ? pixelCount - (source.getWidth() - x) :
										wndTempPixel;

									outA += weightTables[ml][alphaFast[toSamplePixel]];
									outR += weightTables[ml][redFast[toSamplePixel]];
									outG += weightTables[ml][greenFast[toSamplePixel]];
									outB += weightTables[ml][blueFast[toSamplePixel]];

								}
								else
								{
									toSamplePixel =
										((targetRow) < 0) ? x :
										(targetRow) > source.getColumns() - 1 ? pixelCount - (source.getWidth() - x) :
										wndTempPixel;

									outA += weightTables[ml][alphaFastOut[toSamplePixel]];
									outR += weightTables[ml][redFastOut[toSamplePixel]];
									outG += weightTables[ml][greenFastOut[toSamplePixel]];
									outB += weightTables[ml][blueFastOut[toSamplePixel]];
								}

								wndTempPixel += source.getWidth();
								targetRow++;
							}

							destination.getBytes()[pixel++] = (byte)(outR / this.weightSum);
							destination.getBytes()[pixel++] = (byte)(outG / this.weightSum);
							destination.getBytes()[pixel++] = (byte)(outB / this.weightSum);
							// In this pass the fourth byte is always written as 255, whatever the
							// input held.
							destination.getBytes()[pixel++] = (byte)(255);
						}
					}
				}

				// commit copies the byte array back into the locked destination and returns its
				// bitmap before close unlocks it.
				result = destination.commit();
			}
			finally
			{
				if (destination != null)
				{
					destination.close();
				}
			}
		}
		finally
		{
			if (source != null)
			{
				source.close();
			}
		}
		return result;
	}
}
