package com.aspose.python.barcode.internal.threshold;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.collections3.ArrayHelper;

import java.util.ArrayList;
import java.util.List;

/// <summary>
/// Grows connected regions of similar pixels from seed positions and filters the resulting regions.
/// </summary>
class RegionGrower
{
	/// <summary>
	/// Capacity passed to each new region and to the splitter.
	/// </summary>
	private static final int MAX_REGION_SIZE = 1500;


	/// <summary>
	/// Checks whether an unvisited pixel may join the region: its value in the region's best direction layer and
	/// its X-derivative value must each stay within the given max/min ratio of the region's statistics.
	/// </summary>
	/// <param name="state">Map providing the processed bitmap and the value layers.</param>
	/// <param name="patternRegion">Region whose statistics are compared.</param>
	/// <param name="pointX">X coordinate of the considered pixel.</param>
	/// <param name="pointY">Y coordinate of the considered pixel.</param>
	/// <param name="attributes">Largest allowed max/min ratio.</param>
	/// <returns><c>true</c> when both checks pass; <c>false</c> otherwise.</returns>
	public static boolean isGrowable(GradientMap state, PatternRegion patternRegion, int pointX, int pointY, float attributes)
	{
		// Out-of-bounds pixels are rejected here, so callers can probe neighbours without bounds
		// checks.
		if (pointX >= 0 && pointY >= 0 && state.getMask().width > pointX && state.getMask().height > pointY)
		{
			// Any non-zero processed value means the pixel is already taken.
			if (state.getMask().getValue(pointX, pointY) != 0)
			{
				return false;
			}

			float value1;
			value1 = state.matrixByIndex(patternRegion.bestDirection).getValue(pointX, pointY);
			float value2;
			value2 = patternRegion.meanScores[patternRegion.bestDirection];
			float min2;
			min2 = MathHelper.min(value1, value2);
			float max2;
			max2 = MathHelper.max(value1, value2);

			// With attributes 1.9, a region value of 10 admits 18 (ratio 1.8) but not 20 (ratio
			// 2.0). A zero against a positive value gives infinity and fails. Two zeros give NaN,
			// which does not trigger the rejection.
			if (attributes < max2 / min2)
			{
				return false;
			}

			value1 = state.getXDerivative().getValue(pointX, pointY);
			value2 = patternRegion.averageSecond;
			min2 = MathHelper.min(value1, value2);
			max2 = MathHelper.max(value1, value2);

			if (attributes < max2 / min2)
			{
				return false;
			}

			return true;
		}

		return false;
	}


	/// <summary>
	/// Tests a pixel with <see cref="isGrowable"/> and, if accepted, records it, marks it as processed and adds it to the region.
	/// </summary>
	/// <param name="state">Map providing the processed bitmap and the value layers.</param>
	/// <param name="region">Region being grown.</param>
	/// <param name="pointX">Collection receiving the accepted point.</param>
	/// <param name="pointY">X coordinate of the considered pixel.</param>
	/// <param name="seedValue">Y coordinate of the considered pixel.</param>
	/// <param name="seed">Largest allowed max/min ratio.</param>
	/// <returns><c>true</c> when the pixel was added; <c>false</c> otherwise.</returns>
	public static boolean tryGrowPixel(GradientMap state, PatternRegion region, List<IntPoint> pointX, int pointY, int seedValue, float seed)
	{
		// By the code, pointY and seedValue are the X and Y coordinates, and pointX is the list.
		if (isGrowable(state, region, pointY, seedValue, seed))
		{
			pointX.add(new IntPoint(pointY, seedValue));
			// Marking before the next probe means a pixel reached from two neighbours in the same
			// pass is added only once.
			state.getMask().setValue(pointY, seedValue, (byte)(-1));
			region.accumulate(state, pointY, seedValue);
			return true;
		}

		return false;
	}


	/// <summary>
	/// Flood-fills from the seed point with a ratio tolerance of 1.9.
	/// </summary>
	/// <param name="state">Map providing the processed bitmap and the value layers.</param>
	/// <param name="region">Region being grown.</param>
	/// <param name="seedPoint">Starting pixel for the flood-fill.</param>
	public static void growRegion(GradientMap state, PatternRegion region, IntPoint seedPoint)
	{
		floodRegion(state, region, seedPoint, 1.90f);
	}


	/// <summary>
	/// Marks the seed, expands in 8-connectivity until no neighbouring pixel passes the predicate, then runs a second
	/// expansion starting from all of the region's points. Grown pixels are marked in the processed bitmap.
	/// </summary>
	/// <param name="state">Map providing the processed bitmap and the value layers.</param>
	/// <param name="region">Region being grown.</param>
	/// <param name="seedPoint">Starting pixel for the flood-fill.</param>
	/// <param name="value">Largest allowed max/min ratio.</param>
	public static void floodRegion(GradientMap state, PatternRegion region, IntPoint seedPoint, float value)
	{
		// The seed joins without the predicate test.
		List<IntPoint> pending = new ArrayList<>();
		pending.add(seedPoint.copy());
		state.getMask().setValue(seedPoint.getX(), seedPoint.getY(), (byte)(-1));
		region.accumulate(state, seedPoint.getX(), seedPoint.getY());

		// Breadth-first: each pass probes the 8 neighbours of the pixels added in the previous
		// pass. The point itself is probed too but is already marked. Every accepted pixel is
		// marked, so each joins at most once and the loop ends.
		while (0 < pending.size())
		{
			List<IntPoint> next = new ArrayList<>();

			for (IntPoint pt : pending)
			{
				int px;
				px = pt.getX();
				int py;
				py = pt.getY();

				for (int dy = -1; dy <= 1; dy++)
				{
					for (int dx = -1; dx <= 1; dx++)
					{
						RegionGrower.tryGrowPixel(state, region, next, px + dx, py + dy, value);
					}
				}
			}

			pending = next;
		}

		// The second sweep starts from a copy of the region's points as they stand after the first
		// sweep.
		List<IntPoint> boundary = new ArrayList<>();
		boundary.addAll(region.points);

		while (0 < boundary.size())
		{
			List<IntPoint> next = new ArrayList<>();

			for (IntPoint pt : boundary)
			{
				int px;
				px = pt.getX();
				int py;
				py = pt.getY();

				for (int dy = -1; dy <= 1; dy++)
				{
					for (int dx = -1; dx <= 1; dx++)
					{
						RegionGrower.tryGrowPixel(state, region, next, px + dx, py + dy, value);
					}
				}
			}

			boundary = next;
		}
	}


	/// <summary>
	/// Divides the unprocessed pixels into <paramref name="count" /> equal-width buckets of their X-derivative value
	/// between the map's minimum and maximum.
	/// </summary>
	/// <param name="state">Map providing the processed bitmap and the X-derivative values.</param>
	/// <param name="count">Number of buckets to create.</param>
	/// <returns>Array of <paramref name="count" /> lists, index 0 = lowest values.</returns>
	protected static List<IntPoint>[] bucketByIntensity(GradientMap state, int count)
	{
		ArrayList<IntPoint>[] array = new ArrayList[count];

		for (int i = 0; i < array.length; i++)
		{
			array[i] = new ArrayList<IntPoint>();
		}

		float[] dzValues;
		dzValues = state.getXDerivative().values;
		float vMin;
		// The value array must not be empty.
		vMin = dzValues[0];
		float vMax;
		vMax = dzValues[0];

		for (int i = 0; i < dzValues.length; i++)
		{
			float val;
			val = dzValues[i];

			if (val < vMin) vMin = val;
			if (vMax < val) vMax = val;
		}

		// Dividing by count-1 puts vMin in bucket 0 and vMax in bucket count-1. Example: values
		// 0..99 with 100 buckets give step 1, and 42.5 rounds to 42.
		float step;
		step = (vMax - vMin) / (count - 1);

		// With flat values every index is 0. If vMax is also 0, the quotient is NaN, and the int
		// cast still gives 0.
		if (step == 0.0f) step = vMax;

		int width;
		width = state.getXDerivative().width;
		int height;
		height = state.getXDerivative().height;

		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
			{
				// Only unprocessed pixels are bucketed, but the range spans all pixels.
				if (state.getMask().getValue(x, y) == 0)
				{
					int idx;
					idx = (int)(MathHelper.roundHalfEven((state.getXDerivative().getValue(x, y) - vMin) / step));
					array[idx].add(new IntPoint(x, y));
				}
			}
		}

		return array;
	}


	/// <summary>
	/// Seeds flood-fills from the unprocessed pixels in descending bucket order with <see cref="floodRegion" />,
	/// producing a list of raw <see cref="PatternRegion" />s before validation.
	/// </summary>
	/// <param name="state">Map providing the processed bitmap and the value layers.</param>
	/// <param name="bitmap">Image bitmap.</param>
	/// <param name="regionSize">Value stored as each region's module size.</param>
	/// <param name="density">Value stored as each region's density.</param>
	/// <returns>List of unvalidated candidate regions.</returns>
	public static List<PatternRegion> findRegions(GradientMap state, ByteBitmap bitmap, int regionSize, int density)
	{
		List<PatternRegion> blobs = new ArrayList<>();
		List<IntPoint>[] grey;
		grey = RegionGrower.bucketByIntensity(state, 100);
		// Pixels with the largest X-derivative values seed regions first.
		ArrayHelper.reverse(grey);

		for (int depth = 0; depth < grey.length; depth++)
		{
			List<IntPoint> bucket;
			bucket = grey[depth];

			for (int idx = 0; idx < bucket.size(); idx++)
			{
				IntPoint seed;
				seed = bucket.get(idx);
				int row;
				row = seed.getY();
				int col;
				col = seed.getX();

				// Checked again here because an earlier region in this loop may already have
				// absorbed the pixel.
				if (state.getMask().getValue(col, row) == 0)
				{
					PatternRegion region = new PatternRegion(MAX_REGION_SIZE);
					region.moduleSize = regionSize;
					region.density = density;
					RegionGrower.floodRegion(state, region, new IntPoint(col, row), 1.90f);
					blobs.add(region);
				}
			}
		}

		return blobs;
	}


	/// <summary>
	/// Analyzes each region, records statistics and keeps the acceptable ones; rejected regions are either split
	/// when sparse or regrown with a tolerance of 1.75.
	/// </summary>
	public static List<PatternRegion> filterRegions(List<PatternRegion> blobs, GradientMap state, ByteBitmap bitmap, int regionSize, int density, int minScale, int maxScale, ScanResult[] stats)
	{
		List<PatternRegion> accepted = new ArrayList<>();
		// Each call replaces stats[0]. total counts every region, first holds the largest box
		// area, matched counts regions with area at most 2 or zero extentX, and second holds the
		// largest accepted area. Split or regrown regions are not counted.
		stats[0] = new ScanResult();
		stats[0].image = bitmap;
		stats[0].total = 0;
		ClusterSplitter splitter = new ClusterSplitter(MAX_REGION_SIZE);

		for (PatternRegion region : blobs)
		{
			region.analyze(bitmap);
			stats[0].total++;
			int val;
			val = region.info.rect.getWidth() * region.info.rect.getHeight();

			if (stats[0].first < val) stats[0].first = val;

			if (val <= 2 || region.info.sumX == 0.0)
			{
				stats[0].matched++;
			}

			if (region.isAcceptable(bitmap, minScale, maxScale))
			{
				accepted.add(region);

				if (stats[0].second < val) stats[0].second = val;
			}
			else
			{
				float density1;
				density1 = (float)(region.info.sumX * region.info.sumY);
				float density2;
				density2 = region.points.size();

				// Fill ratio example with extent area 100: 40 points (0.40) are split, 47 are
				// regrown, and 60 are dropped. A zero extent area gives infinity or NaN, and the
				// region is dropped.
				if (density2 / density1 < 0.44f)
				{
					List<PatternRegion> subRegions;
					subRegions = splitter.splitCandidate(state, region);

					for (int j = 0; j < subRegions.size(); j++)
					{
						PatternRegion subRegion;
						subRegion = subRegions.get(j);
						subRegion.analyze(bitmap);

						if (subRegion.isAcceptable(bitmap, minScale, maxScale))
						{
							accepted.add(subRegion);
						}
					}
				}
				else if (density2 * 2.0f < density1)
				{
					// Unmarking makes the pixels growable again. Pixels the tighter regrowth does
					// not take stay unmarked.
					for (int i = 0; i < region.points.size(); i++)
					{
						state.getMask().setValue(region.points.get(i).getX(), region.points.get(i).getY(), (byte)(0));
					}

					PatternRegion subRegion = new PatternRegion(MAX_REGION_SIZE);
					subRegion.moduleSize = regionSize;
					subRegion.density = density;
					// Regrows from the first point with the tighter ratio 1.75.
					RegionGrower.floodRegion(state, subRegion, region.points.get(0), 1.75f);
					subRegion.analyze(bitmap);

					if (subRegion.isAcceptable(bitmap, minScale, maxScale))
					{
						accepted.add(subRegion);
					}
				}
			}
		}

		return accepted;
	}
}
