/*
 * Removes hard edges around key-coloured pixels in a rectangular region by box-blurring the pixels
 * near them. The region is loaded twice from the source: one copy is only read, and the other
 * receives the averages and is saved to the target at the end. A key pixel triggers smoothing only
 * if one of its four direct neighbours is not key coloured. When the key colour is transparent,
 * that test instead asks whether the neighbour has non-zero alpha. Every pixel within the doubled
 * radius of such a key pixel is then replaced by the mean of a square window read from the
 * unmodified copy.
 */
package com.aspose.python.pdf.internal.imaging.internal.regions;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.brushes.Color2;

/**  * Smooths the area around key-coloured pixels that border other colours by averaging pixels inside a sliding window.  */
public final class KeyColorSmoother
{
	public static void smoothKeyColor(RasterImage source,
	                                  RasterImage target,
	                                  int windowRadius,
	                                  Rectangle2 region,
	                                  Color2 keyColor)
	{
		int keyArgb = keyColor.toArgb();
		int alphaKey = keyColor.getA() & 0xff;
		int redKey = keyColor.getR() & 0xff;
		int greenKey = keyColor.getG() & 0xff;
		int blueKey = keyColor.getB() & 0xff;
		// A fully transparent key switches both the neighbour test and the averaging to treat key
		// samples as missing rather than as real colour.
		boolean useAlpha = alphaKey == 0;

		int[] colors = source.loadArgb32Pixels(region);
		// Averages are always read from colors and written here, so a pixel already smoothed never
		// feeds into a later window.
		int[] smoothed = source.loadArgb32Pixels(region);
		int height = region.getHeight();
		int width = region.getWidth();
		int maxX = width - 1;
		int maxY = height - 1;
		// The effective radius is twice the given one.
		int radius = windowRadius * 2;
		// Example: windowRadius 1 gives radius 2, a 5-pixel side and a patternArea of 25 samples
		// per window.
		int patternSize = (radius * 2) + 1;
		int patternArea = patternSize * patternSize;

		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
			{
				int srcIndex = (y * width) + x;
				// maxIndex holds the pixel one row above, clamped to the top row, and minIndex
				// holds the pixel one row below, clamped to the bottom row.
				int common = MathUtils.max(y - 1, 0);
				int maxIndex = (common * width) + x;
				common = MathUtils.min(y + 1, maxY);
				int minIndex = (common * width) + x;

				int seed;
				if (colors[srcIndex] != keyArgb)
				{
					continue;
				}

				// Choose replacement colour from the nearest opaque neighbour.
				int leftIndex = (y * width) + MathUtils.max(x - 1, 0);
				int rightIndex = (y * width) + MathUtils.min(x + 1, maxX);
				int upIndex = maxIndex;
				int downIndex = minIndex;

				int replacement = keyArgb;
				seed = colors[upIndex];
				// Neighbours are tried in the order up, left, right, down, and the first that
				// passes wins. Only whether replacement still equals keyArgb is used below. At a
				// region edge, the clamped index points back at this key pixel, so it never
				// passes.
				if (((!useAlpha) && seed != keyArgb) || (useAlpha && ((seed >> 24) & 0xff) != 0))
				{
					replacement = seed;
				}
				else
				{
					seed = colors[leftIndex];
					if (((!useAlpha) && seed != keyArgb) || (useAlpha && ((seed >> 24) & 0xff) != 0))
					{
						replacement = seed;
					}
					else
					{
						seed = colors[rightIndex];
						if (((!useAlpha) && seed != keyArgb) || (useAlpha && ((seed >> 24) & 0xff) != 0))
						{
							replacement = seed;
						}
						else
						{
							seed = colors[downIndex];
							if (((!useAlpha) && seed != keyArgb) || (useAlpha && ((seed >> 24) & 0xff) != 0))
							{
								replacement = seed;
							}
						}
					}
				}

				// A key pixel surrounded on all four sides by key colour lies inside a key area
				// and is left as it is.
				if (replacement == keyArgb)
				{
					continue;
				}

				// Average the window around each pixel near the key-coloured one.
				int maxYIndex = MathUtils.max(0, y - radius);
				int minYIndex = MathUtils.min(maxY, y + radius);
				int minXIndex = MathUtils.max(0, x - radius);
				int maxXIndex = MathUtils.min(maxX, x + radius);
				for (int yi = maxYIndex; yi <= minYIndex; yi++)
				{
					for (int xi = minXIndex; xi <= maxXIndex; xi++)
					{
						int targetIndex = (yi * width) + xi;
						int yLimit = yi - radius;
						int yEnd = yi + radius;
						int xBegin = xi - radius;
						int xEnd = xi + radius;

						int keyCount = 0;
						int sumRed = 0;
						int sumGreen = 0;
						int sumBlue = 0;
						int sumAlpha = 0;
						for (int y2 = yLimit; y2 <= yEnd; y2++)
						{
							for (int x2 = xBegin; x2 <= xEnd; x2++)
							{
								// Samples outside the region act as the key colour: with an opaque
								// key they add the key's channels, and with a transparent key they
								// count as missing.
								if (x2 < 0 || x2 > maxX || y2 < 0 || y2 > maxY)
								{
									if (alphaKey > 0)
									{
										sumRed += redKey;
										sumGreen += greenKey;
										sumBlue += blueKey;
										sumAlpha += alphaKey;
									}
									else
									{
										keyCount++;
									}
								}
								else
								{
									int pixel = colors[(y2 * width) + x2];
									// With a non-transparent key, key pixels are averaged like any
									// other colour. Only with a transparent key are they counted
									// in keyCount instead.
									if (pixel != keyArgb || alphaKey != 0)
									{
										sumRed += (pixel >> 16) & 0xff;
										sumGreen += (pixel >> 8) & 0xff;
										sumBlue += (pixel) & 0xff;
										sumAlpha += (pixel >> 24) & 0xff;
									}
									else
									{
										keyCount++;
									}
								}
							}
						}

						if (keyCount > 0 && keyCount != patternArea)
						{
							// Scale the colour sums up to cover the skipped key-coloured samples.
							sumRed += (sumRed / (patternArea - keyCount)) * keyCount;
							sumGreen += (sumGreen / (patternArea - keyCount)) * keyCount;
							sumBlue += (sumBlue / (patternArea - keyCount)) * keyCount;
						}

						// Each channel mean is at most 255, so the four fields pack back into one
						// ARGB value without overlapping.
						smoothed[targetIndex] = ((sumRed / patternArea) << 16) | ((sumGreen / patternArea) << 8) |
								(sumBlue / patternArea) | ((sumAlpha / patternArea) << 24);
					}
				}
			}
		}

		target.saveArgb32Pixels(region, smoothed);
	}

	private KeyColorSmoother()
	{
	}
}
