/*
 * Static helpers that treat the low byte of each ARGB pixel (the blue channel) as an intensity.
 * collectRegionPoints finds the brightest value in each rectangle and keeps the pixels at or above
 * a percentage of it. The histogram methods count, per column, the pixels above a threshold in the
 * upper part of a window and express each column as a deviation from the mean count. The boundary
 * scan walks outward left and right along one row of a row-major map until it meets a bright
 * pixel.
 */
package com.aspose.python.pdf.internal.imaging.internal.regions;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;
import java.util.List;

/**  * Stateless scanning helpers for pixel regions.  */
public final class RegionScanner
{
	// ----------------------------------------------------------------------
	// Threshold detection

	public static int findThreshold(int[] array)
	{
		// Returns the largest low byte, stopping early once 255 is seen. An empty array gives 0.
		int max = 0;
		for (int argb : array)
		{
			max = MathUtils.max(max, argb & 0xff);

			if (max == 255)
			{
				break;
			}
		}

		return max;
	}

	// ----------------------------------------------------------------------
	// Histogram

	public static void computeHistogramPercentages(RasterImage image,
	                                               Rectangle2 bounds,
	                                               double sampleFactor,
	                                               int threshold,
	                                               int[][] histogram,
	                                               int[][] totals,
	                                               int[][] percentages)
	{
		// Results are returned through index 0 of the array parameters, which are replaced with
		// new arrays.
		buildColumnHistogram(image, bounds.Clone(), threshold, sampleFactor, histogram, totals);

		int sum = 0;
		int validBins = 0;
		final int length = histogram[0].length;
		for (int x = 0; x < length; x++)
		{
			if (histogram[0][x] > 0)
			{
				validBins++;
				sum += histogram[0][x];
			}
		}

		// The mean counts only non-empty columns. Example: counts 10, 0, 30 give mean 20 and
		// percentages 50, 100, -50, so an empty column always scores 100 when any column is
		// non-empty.
		double mean = validBins != 0 ? (double) sum / validBins : Double.NaN;

		percentages[0] = new int[length];
		for (int x = 0; x < length; x++)
		{
			percentages[0][x] = TypeChecks.roundToInt(((mean - histogram[0][x]) / mean) * 100D);
		}
	}


	public static void buildColumnHistogram(RasterImage image, Rectangle2 window, int threshold, double sampleFactor,
	                                        int[][] histogram, int[][] totals)
	{
		// Only the top part of the window, scaled by sampleFactor, is sampled.
		Rectangle2 sample = new Rectangle2(window.getX(), window.getY(), window.getWidth(),
				TypeChecks.roundToInt(window.getHeight() * sampleFactor));
		// Example: a window height of 100 and a sampleFactor of 0.25 sample the top 25 rows.
		int width = sample.getWidth();
		int height = sample.getHeight();

		histogram[0] = new int[width];
		totals[0] = new int[width];
		int[] pixels = image.loadArgb32Pixels(sample);

		for (int x = 0; x < width; x++)
		{
			for (int y = 0; y < height; y++)
			{
				int index = (y * width) + x;
				int value = pixels[index] & 0xff;

				// A value equal to the threshold is not counted.
				if (value > threshold)
				{
					histogram[0][x]++;
					totals[0][x] += value;
				}
			}
		}
	}

	// ----------------------------------------------------------------------
	// Scanlines

	public static void scanBoundaryPoints(List<Point2> target, Rectangle2 region, int[] map, int threshold, int column,
	                                      int startX, int endX, int lineY)
	{
		// Runs the scan without the vertical neighbour check.
		collectBoundaryPoints(ObjectList.fromJava(target), region, map, threshold, column, startX, endX, lineY, false);
	}


	/**
	 * column is incremented before use, so the first samples lie at startX - (column + 1) and
	 * startX + (column + 1). The scan ends when both sides meet a bright pixel or when column
	 * reaches endX. Every sampled x must lie inside region, since map is indexed relative to it.
	 */
	public static void collectBoundaryPoints(ObjectList<Point2> target, Rectangle2 region, int[] map, int threshold,
	                                         int column, int startX, int endX, int lineY, boolean checkVerticals)
	{
		if (target == null)
		{
			target = new ObjectList<Point2>();
		}

		int height = region.getHeight();
		int width = region.getWidth();
		int offsetY = region.getY();
		int offsetX = region.getX();
		boolean leftClosed = false;
		boolean rightClosed = false;
		// Example: a region 200 rows high checks up to 4 rows above and below each sample.
		int verticalOffset = TypeChecks.roundToInt(height * 0.02D);

		final ObjectList<Point2> left = new ObjectList<Point2>();
		final ObjectList<Point2> right = new ObjectList<Point2>();
		while (!leftClosed || !rightClosed)
		{
			// Example: with column 0 and endX 5, offsets 1 through 4 are tested on each side.
			if (++column == endX)
			{
				// Reached the end without closing: discard the sides still open.
				if (!leftClosed)
				{
					left.clear();
				}
				if (!rightClosed)
				{
					right.clear();
				}

				leftClosed = true;
				rightClosed = true;
				continue;
			}

			if (!leftClosed)
			{
				int currentX = startX - column;
				int index = ((lineY - offsetY) * width) + (currentX - offsetX);
				int pixel = map[index] & 0xff;

				boolean blocked = false;
				if (checkVerticals)
				{
					blocked = hasBrightNeighbor(currentX, lineY, region.Clone(), map, threshold, verticalOffset);
				}

				if (pixel > threshold || blocked)
				{
					leftClosed = true;
				}
				else
				{
					left.addItem(new Point2(currentX, lineY));
				}
			}

			if (!rightClosed)
			{
				int currentX = startX + column;
				int index = ((lineY - offsetY) * width) + (currentX - offsetX);
				int pixel = map[index] & 0xff;

				boolean blocked = false;
				if (checkVerticals)
				{
					blocked = hasBrightNeighbor(currentX, lineY, region.Clone(), map, threshold, verticalOffset);
				}

				if (pixel > threshold || blocked)
				{
					rightClosed = true;
					continue;
				}

				right.addItem(new Point2(currentX, lineY));
			}
		}

		// Left points are appended first, nearest to farthest from startX, then the right points
		// in the same order.
		target.addRange(left);
		target.addRange(right);
	}

	// ----------------------------------------------------------------------
	// Region collection

	public static void collectRegionPoints(RasterImage manual, ObjectList<Rectangle2> regions, int tolerance,
	                                       ObjectList<Point2> target)
	{
		// tolerance is a percentage of each rectangle's brightest value. Example: brightest 200
		// and tolerance 50 keep pixels with a low byte of 100 or more. Values below 1 are raised
		// to 1.
		if (tolerance < 1)
		{
			tolerance = 1;
		}

		Iterator iterator = regions.iterator();
		try
		{
			while (iterator.hasNext())
			{
				Rectangle2 bounds = (Rectangle2) iterator.next();
				int[] samples = manual.loadArgb32Pixels(bounds);
				int threshold = findThreshold(samples);
				int min = TypeChecks.roundToInt((threshold * tolerance) / 100D);
				target.addRange(collectBrightPixels(samples, min, bounds));
			}
		}
		finally
		{
			// The iterator is disposed even if loading or collecting pixels throws.
			if (TypeChecks.isInstanceOf(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
	}

	// ----------------------------------------------------------------------
	// Internals

	private static boolean hasBrightNeighbor(int x, int y,
	                                         Rectangle2 region,
	                                         int[] map,
	                                         int threshold,
	                                         int vOffset)
	{
		boolean result = false;
		int regionY = region.getY();
		int regionX = region.getX();
		int regionWidth = region.getWidth();
		int regionTop = region.getTop();
		int regionBottom = region.getBottom();

		// Compares the pixels s rows above and below, clamped to the region's rows, for s from 1
		// to vOffset. The first one above the threshold returns true, and a vOffset of 0 returns
		// false.
		for (int s = 1; s <= vOffset; s++)
		{
			int y1 = MathUtils.max(y - s, regionTop);
			int y2 = MathUtils.min(y + s, regionBottom - 1);
			int index1 = ((y1 - regionY) * regionWidth) + (x - regionX);
			int index2 = ((y2 - regionY) * regionWidth) + (x - regionX);

			int pixel1 = map[index1] & 0xff;
			int pixel2 = map[index2] & 0xff;

			if (pixel1 > threshold || pixel2 > threshold)
			{
				result = true;
				break;
			}
		}

		return result;
	}

	private static Point2[] collectBrightPixels(int[] samples, int threshold, Rectangle2 region)
	{
		final ObjectList<Point2> points = new ObjectList<Point2>();
		int offsetX = region.getX();
		int offsetY = region.getY();
		int width = region.getWidth();
		int height = region.getHeight();

		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
			{
				int index = (y * width) + x;
				// Unlike the histogram, this test keeps values equal to the threshold. Points are
				// stored in image coordinates by adding the region offset.
				if ((samples[index] & 0xff) >= threshold)
				{
					points.addItem(new Point2(x + offsetX, y + offsetY));
				}
			}
		}

		return points.toArray(new Point2[0]);
	}

	private RegionScanner()
	{
	}
}
