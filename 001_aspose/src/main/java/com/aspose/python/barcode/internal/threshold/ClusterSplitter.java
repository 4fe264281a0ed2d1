/*
 * Breaks a pattern region into smaller regions along sparse rows and columns of its points.
 * splitCandidate picks the order from the region's bestDirection: rows first and then columns for
 * 2, columns first and then rows for 0, and no split otherwise. Each pass counts points per
 * coordinate and treats coordinates whose count is under a fifth of the region's span on the other
 * axis as cut lines. It then buckets points between cut lines and drops buckets whose estimated
 * area is under minSize. Each surviving bucket is rebuilt from its points through the GradientMap.
 */
package com.aspose.python.barcode.internal.threshold;

import com.aspose.python.barcode.internal.graphics.IntPoint;

import java.util.Collections;
import java.util.Iterator;

public class ClusterSplitter
{
	/**
	 * Area limit compared with point count times moduleSize squared, and also handed to every new
	 * PatternRegion.
	 */
	private int minSize;
	private final static float minRatio = 0.2F;

	public ClusterSplitter(int minSize)
	{
		this.minSize = minSize;
	}

	/**
	 * Counts points per Y coordinate, not X. Every row from top to bottom is present with at least
	 * 0, and rows outside that range are added as they appear.
	 */
	private com.aspose.python.barcode.internal.collections2.HashDictionary<Integer, Integer> histogramOfX(java.util.List<IntPoint> points, int top, int bottom)
	{
		com.aspose.python.barcode.internal.collections2.HashDictionary<Integer, Integer> histogram = new com.aspose.python.barcode.internal.collections2.HashDictionary<Integer, Integer>();
		for (int i = top; i <= bottom; i++)
		{
			histogram.set(i, 0);
		}

		for (IntPoint point : points)
		{

			if (histogram.containsKey(point.getY()))
			{
				histogram.set(point.getY(), histogram.get(point.getY()) + 1);
			}
			else
			{
				histogram.set(point.getY(), 1);
			}

		}

		return histogram;
	}

	/**
	 * Counts points per X coordinate over left..right, handling out-of-range columns the same way.
	 */
	private com.aspose.python.barcode.internal.collections2.HashDictionary<Integer, Integer> histogramOfY(java.util.List<IntPoint> points, int left, int right)
	{
		com.aspose.python.barcode.internal.collections2.HashDictionary<Integer, Integer> histogram = new com.aspose.python.barcode.internal.collections2.HashDictionary<Integer, Integer>();
		for (int i = left; i <= right; i++)
		{
			histogram.set(i, 0);
		}

		for (IntPoint point : points)
		{

			if (histogram.containsKey(point.getX()))
			{
				histogram.set(point.getX(), histogram.get(point.getX()) + 1);
			}
			else
			{
				histogram.set(point.getX(), 1);
			}

		}

		return histogram;
	}

	public java.util.List<PatternRegion> splitCandidate(GradientMap map, PatternRegion region)
	{
		java.util.List<PatternRegion> out = new java.util.ArrayList<PatternRegion>();

		// Each part from the first pass is split again along the other axis, and all results are
		// gathered into one new list.
		if (region.bestDirection == 2)
		{
			for (PatternRegion part : splitByX(map, region))
			{
				out.addAll(splitByY(map, part));
			}
		}
		else if (region.bestDirection == 0)
		{
			for (PatternRegion part : splitByY(map, region))
			{
				out.addAll(splitByX(map, part));
			}
		}
		else
		{
			// Any other direction returns the region itself as the only element.
			out.add(region);
		}

		return out;
	}

	private java.util.List<PatternRegion> splitByX(GradientMap map, PatternRegion region)
	{
		java.util.List<PatternRegion> out = new java.util.ArrayList<PatternRegion>();
		int top = region.info.rect.getTop();
		int bottom = region.info.rect.getBottom();
		int left = region.info.rect.getLeft();
		int right = region.info.rect.getRight();

		com.aspose.python.barcode.internal.collections2.HashDictionary<Integer, Integer> histogram = histogramOfX(region.points, top, bottom);

		// The cut threshold is a fifth of the region's width, so a region 50 wide makes every row
		// with fewer than 10 points a cut row.
		float threshold = minRatio * (right - left);
		java.util.List<Integer> sections = new java.util.ArrayList<Integer>();

        com.aspose.python.barcode.internal.collections2.HashDictionary.EntryEnumerator enson = histogram.getEntryEnumerator();
        while (enson.hasNext())
        {
            com.aspose.python.barcode.internal.collections2.KeyValuePair<Integer, Integer> pair = enson.getCurrent();
            // The zero test matters when the width is 0: then no count falls below the threshold,
            // but empty rows still cut.
            if (pair.getValue() == 0 || pair.getValue() < threshold)
            {
                sections.add(pair.getKey());
            }
        }

		// With no cut row, the region comes back unchanged in a one-element list.
		if (sections.size() == 0)
		{
			out.add(region);
			return out;
		}

		// Hash enumeration is not ordered, and the bucket search below needs the cut rows in
		// ascending order.
		Collections.sort(sections);

		java.util.List<java.util.List<IntPoint>> blocks = new java.util.ArrayList<java.util.List<IntPoint>>();
		for (int i = 0; i < sections.size() + 1; i++)
		{
			blocks.add(new java.util.ArrayList<IntPoint>());
		}

		Iterator iterator = region.points.getEnumerator();
		while (iterator.hasNext())
		{
			IntPoint point = (IntPoint)iterator.next();
			// determine the block
			int block = 0;
			// A point goes to bucket i for the first cut row i at or after its Y, or to the last
			// bucket otherwise. With cuts 5 and 9, Y 3 and Y 5 go to bucket 0, Y 7 to bucket 1 and
			// Y 12 to bucket 2.
			for (int i = 0; i < sections.size(); i++)
			{
				if (point.getY() <= sections.get(i))
				{
					block = i;
					break;
				}
				else
				{
					block = i + 1;
				}
			}

			blocks.get(block).add(point);
		}

		for (java.util.List<IntPoint> block : blocks)
		{
			// Empty buckets between adjacent cut rows are skipped whenever minSize is positive. 10
			// points with moduleSize 2 estimate 40, which is skipped when minSize is 50.
			if (block.size() * region.moduleSize * region.moduleSize < minSize)
			{
				continue;
			}

			// The new region copies moduleSize and density; its other statistics come from
			// accumulating each point against the map.
			PatternRegion reg = new PatternRegion(minSize);
			reg.moduleSize = region.moduleSize;
			reg.density = region.density;

			for (IntPoint point : block)
			{
				reg.accumulate(map, point.getX(), point.getY());
			}

			out.add(reg);
		}

		return out;
	}

	private java.util.List<PatternRegion> splitByY(GradientMap map, PatternRegion region)
	{
		java.util.List<PatternRegion> out = new java.util.ArrayList<PatternRegion>();

		int top = region.info.rect.getTop();
		int bottom = region.info.rect.getBottom();
		int size = bottom - top;
		int left = region.info.rect.getLeft();
		int right = region.info.rect.getRight();

		com.aspose.python.barcode.internal.collections2.HashDictionary<Integer, Integer> histogram = histogramOfY(region.points, left, right);
		// Here the threshold is a fifth of the height, and columns rather than rows become cuts.
		float threshold = minRatio * size;
		java.util.List<Integer> sections = new java.util.ArrayList<Integer>();

        com.aspose.python.barcode.internal.collections2.HashDictionary.EntryEnumerator enson = histogram.getEntryEnumerator();
        while (enson.hasNext())
        {
            com.aspose.python.barcode.internal.collections2.KeyValuePair<Integer, Integer> pair = enson.getCurrent();
            if (pair.getValue() == 0 || pair.getValue() < threshold)
            {
                sections.add(pair.getKey());
            }
        }

		if (sections.size() == 0)
		{
			out.add(region);
			return out;
		}

		Collections.sort(sections);

		java.util.List<java.util.List<IntPoint>> blocks = new java.util.ArrayList<java.util.List<IntPoint>>();
		for (int i = 0; i < sections.size() + 1; i++)
		{
			blocks.add(new java.util.ArrayList<IntPoint>());
		}

		Iterator iterator = region.points.getEnumerator();
		while (iterator.hasNext())
		{
			IntPoint point = (IntPoint)iterator.next();
			// determine the block
			int block = 0;
			// Same bucketing as in splitByX, keyed on X.
			for (int i = 0; i < sections.size(); i++)
			{
				if (point.getX() <= sections.get(i))
				{
					block = i;
					break;
				}
				else
				{
					block = i + 1;
				}
			}

			blocks.get(block).add(point);
		}

		for (java.util.List<IntPoint> block : blocks)
		{
			if (block.size() * region.moduleSize * region.moduleSize < minSize)
			{
				continue;
			}

			PatternRegion reg = new PatternRegion(minSize);
			reg.moduleSize = region.moduleSize;
			reg.density = region.density;

			for (IntPoint point : block)
			{
				reg.accumulate(map, point.getX(), point.getY());
			}

			out.add(reg);
		}

		return out;
	}
}
