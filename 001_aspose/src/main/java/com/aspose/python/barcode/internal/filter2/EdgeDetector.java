/*
 * Computes per-pixel gradients of an 8-bit bitmap with 3x3 Sobel-style kernels, as magnitude, as
 * direction in degrees from 0 up to but not including 180, or as both. Border pixels are never
 * computed and keep their initial value. cannyEdges chains these steps: it takes the direction
 * image, then the magnitude of that direction image, and uses the result as a mask. The mask keeps
 * parts of the original bitmap and fills the rest with 0xFF.
 */
package com.aspose.python.barcode.internal.filter2;

import com.aspose.barcode.barcoderecognition.BarCodeReaderException;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.bitmap.FloatBitmap;
import com.aspose.python.barcode.internal.tuples.Pair;

public class EdgeDetector
{
	/**
	 * With calculateAngle false, each interior pixel holds the magnitude cast to a byte; with it
	 * true, the pixel holds the direction. In angle mode, pixels where both sums are zero keep
	 * 0xFF.
	 */
	public static ByteBitmap computeGradient(ByteBitmap bitmap, boolean calculateAngle)
	{
		// 8 bit gradient image is created with all pixels equals to -1
		int height = bitmap.height;
		int width = bitmap.width;
		ByteBitmap gradientImage = new ByteBitmap(width, height, (byte)0xFF);

		// filling of pixels of gradient image wit ints
		final byte[] gradient = gradientImage.data;
		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
			{
				// setting of defalt value of gradient pixel in order to indentify whether its value was not calculated on previous steps
				gradient[y * width + x] = (byte) 0xFF;
				// ignoring of pixels on boundaries of the image
				if ((x > 0 && x < bitmap.width - 1) && (y > 0 && y < bitmap.height - 1))
				{
					double gx = sobelGx(bitmap, x, y);
					double gy = sobelGy(bitmap, x, y);

					if (!calculateAngle)
					{
						// edges image
						gradient[y * width + x] = (byte) MathHelper.sqrt(gx * gx + gy * gy);
					}
					else
					{
						if (gy != 0 || gx != 0)
						{   // in order to avoid dividing 0 by 0
							// Angle image
							double angle = MathHelper.roundHalfEven(Math.atan( gx / gy) * 180f / Math.PI);
							if (angle < 0f)
							{
								angle += 180f;
							}
							if (angle >= 180f)
							{
								angle = 0;
							}
							gradient[y * width + x] = (byte) angle;
						}
					}
				}
			}
		}
		return gradientImage;
	}

	/**
	 * Uses the same kernels, but the magnitude is stored as a float, so it is not limited to a
	 * byte. The pair holds the direction bitmap first and the magnitude second. Border pixels keep
	 * 0xFF direction and the initial magnitude value of 255.
	 */
	public static Pair<ByteBitmap, FloatBitmap> computeGradientPair(ByteBitmap file)
	{
		// 8 bit gradient image is created with all pixels equals to -1
		int height = file.height;
		int width = file.width;
		ByteBitmap dir = new ByteBitmap(width, height, (byte)0xFF);
		FloatBitmap abs = new FloatBitmap(width, height, 255);
		// filling of pixels of gradient image wit ints
		final byte[] angle = dir.data;
		final float[] gradient = abs.values;
		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
			{
				// ignoring of pixels on boundaries of the image
				if ((x > 0 && x < file.width - 1) && (y > 0 && y < file.height - 1))
				{
					double gx = sobelGx(file, x, y);
					double gy = sobelGy(file, x, y);
					// edges image
					gradient[y * width + x] = (float) MathHelper.sqrt(gx * gx + gy * gy);

					if (gy != 0 || gx != 0)
					{   // in order to avoid dividing 0 by 0
						// Angle image
						double angleCurrent = MathHelper.roundHalfEven(MathHelper.atan( gx / gy) * 180f / Math.PI);
						if (angleCurrent < 0f)
						{
							angleCurrent += 180f;
						}
						if (angleCurrent >= 180f)
						{
							angleCurrent = 0;
						}
						angle[y * width + x] = (byte) angleCurrent;
					}
				}
			}
		}
		return new Pair<ByteBitmap, FloatBitmap>(dir, abs);
	}
	
	public static ByteBitmap cannyEdges(ByteBitmap file)
	{
		return applyEdgeMask(file, computeGradient(computeGradient(file, true), false));
	}
		
	
	/**
	 * Marks in a temporary image every pixel whose neighbourhood in angleImage is mixed. The
	 * output then starts at 0xFF. For each unmarked pixel, borders included, the input pixel is
	 * copied and, away from the edges, so is the block from x-3 to x+2 and y-3 to y+2.
	 */
	private static ByteBitmap applyEdgeMask(ByteBitmap inputs, ByteBitmap angleImage)
	{
		ByteBitmap temp = new ByteBitmap(angleImage);
		for (int x = 0; x < angleImage.width; x++)
		{
			for (int y = 0; y < angleImage.height; y++)
			{
				temp.setValue(x, y, (byte) 0);
				if (hasMixedNeighbors(angleImage, x, y))
				{
					temp.setValue(x, y, (byte)0xFF);
				}
			}
		}

		ByteBitmap outputs = new ByteBitmap(temp.width, temp.height, (byte)0xFF);
		for (int i = 0; i < angleImage.width; ++i)
		{
			for (int j = 0; j < angleImage.height; ++j)
			{
				if (temp.getValue(i, j) == 0)
				{
					copyNeighborhood(inputs, outputs, i, j);
				}
			}
		}
		return outputs;
	}

	/**
	 * Counts how many of the 8 neighbours differ from the centre, comparing them as unsigned
	 * bytes; 4 or more counts as mixed. Border pixels lack a full ring and always report false.
	 */
	private static boolean hasMixedNeighbors(ByteBitmap file, int x, int y)
	{
		if (file == null)
		{
			throw (new BarCodeReaderException("Null bitmap excpetion"));
		}
		if (!(x > 0 && x < file.width - 1))
		{
			return false;
		}
		if (!(y > 0 && y < file.height - 1))
		{
			return false;
		}
		byte radius = file.getValue(x, y);
		byte value = 0;
		if ((file.getValue(x - 1, y) & 0xFF) != (radius & 0xFF))
		{
			value++;
		}
		if ((file.getValue(x - 1, y - 1) & 0xFF) != (radius & 0xFF))
		{
			value++;
		}
		if ((file.getValue(x - 1, y + 1) & 0xFF) != (radius & 0xFF))
		{
			value++;
		}
		if ((file.getValue(x + 1, y) & 0xFF) != (radius & 0xFF))
		{
			value++;
		}
		if ((file.getValue(x + 1, y - 1) & 0xFF) != (radius & 0xFF))
		{
			value++;
		}
		if ((file.getValue(x + 1, y + 1) & 0xFF) != (radius & 0xFF))
		{
			value++;
		}
		if ((file.getValue(x, y - 1) & 0xFF) != (radius & 0xFF))
		{
			value++;
		}
		if ((file.getValue(x, y + 1) & 0xFF) != (radius & 0xFF))
		{
			value++;
		}

		if (value >= 4)
		{
			return true;
		}
		return false;
	}

	private static void copyNeighborhood(ByteBitmap inputs, ByteBitmap outputs, int x, int y)
	{
		byte radius = 3;
		outputs.setValue(x, y, inputs.getValue(x, y));
		if (!(x > radius && x < inputs.width - radius))
		{
			return;
		}
		if (!(y > radius && y < inputs.height - radius))
		{
			return;
		}
		for (int i = -radius; i < radius; ++i)
		{
			for (int j = -radius; j < radius; ++j)
			{
				outputs.setValue(x + i, y + j, inputs.getValue(x + i, y + j));
			}
		}
	}
	
	/**
	 * Weighted sum of the row below minus the row above, with weights 1, 2, 1, so it responds to
	 * changes along y. A row of 0 above and 255 below gives 4 * 255 = 1020.
	 */
	private static int sobelGx(ByteBitmap file, int x, int y)
	{
		int gx = 0;
		gx += -1 * (file.getValue(x - 1, y - 1) & 0xFF) + -2 * (file.getValue(x + 0, y - 1) & 0xFF) + -1 * (file.getValue(x + 1, y - 1) & 0xFF) +
			+ 1 * (file.getValue(x - 1, y + 1) & 0xFF) + 2 * (file.getValue(x + 0, y + 1) & 0xFF) + 1 * (file.getValue(x + 1, y + 1) & 0xFF);
		return gx;
	}


	/**
	 * Applies the same weights to the column right of the pixel minus the column left of it, so it
	 * responds to changes along x.
	 */
	private static int sobelGy(ByteBitmap file, int x, int y)
	{
		int gy = 0;
		gy += (-1 * (file.getValue(x - 1, y - 1) & 0xFF)) + ((-2 * (file.getValue(x - 1, y + 0) & 0xFF))) + ((-1 * (file.getValue(x - 1, y + 1) & 0xFF))) +
			  ((1 * (file.getValue(x + 1, y - 1) & 0xFF))) + (2 * (file.getValue(x + 1, y + 0) & 0xFF)) +  (1 * (file.getValue(x + 1, y + 1) & 0xFF));
		return gy;
	}
}
