/*
 * Summarizes the run lengths sampled along a segment: the mean length, a mean relative absolute
 * deviation stored as variance, and the largest relative deviation. It then converts all three
 * from sample units to image pixels through scale. The constructor runs computeColorStats for mode
 * 3 and computeStats otherwise, so the statistics are fixed at construction. The copy constructor
 * recomputes them from copied runs. An empty run list leaves every statistic at 0.
 */
package com.aspose.python.barcode.internal.linescan;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.LineSampler2;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils;
import com.aspose.python.barcode.internal.graphics.IntPoint;

public class RunStats
{
	public void computeStats() {
		if (runs.size() < 1) return;
		int i;
		// Compute average size
		int sum = 0;
		for (i = 0; i < runs.size(); i++)
			sum += runs.get(i).length;
		// Example: runs of 2, 4 and 6 give an average of 4 and deltas of 2, 0 and 2. Variance
		// becomes 4/3/4 ≈ 0.33 and maxDeviation becomes 2/4 = 0.5, both before scaling.
		double avgSize = sum / (double)runs.size();

		// Compute variance
		variance = 0;
		for (i = 0; i < runs.size(); i++) {
			double delta = MathHelper.abs(avgSize - runs.get(i).length);
			variance += delta;
			if (maxDeviation < delta)
				maxDeviation = delta;
		}

		variance /= runs.size();
		variance /= avgSize;
		maxDeviation /= avgSize;
		mean = avgSize;

		// Scale mean to pixel size
		int start = runs.get(0).start;
		// The covered span reaches from the first sample of the first run to the last sample of
		// the last run.
		int end = runs.get(runs.size() - 1).start + runs.get(runs.size() - 1).length - 1;
		IntPoint [] ends = LineSampler2.pointsAlong(
			segment.start,
			segment.end, pixelSize, new int [] { start, end });
		// Scale is the image distance the span covers divided by its sample count. For example,
		// end points 19 px apart over 10 samples give 20/10 = 2, so a mean of 4 becomes 8.
		double sceleOffset = (GeometryUtil.distance(ends[0], ends[1]) + 1) / (double)(end - start + 1);
		this.scale = sceleOffset;
		this.mean *= sceleOffset;
		this.variance *= sceleOffset;
		this.maxDeviation *= sceleOffset;
	}

	private void computeColorStats() {
		if (runs.size() < 1) return;
		int i;
		// Compute average size
		int countW = 0;
		int countB = 0;
		double avgSizeB = 0;
		double avgSizeW = 0;

		for (i = 0; i < runs.size(); i++) {
			// Runs with value 0 count as black and all others as white.
			if ((runs.get(i).value & 0xFF) == 0) {
				avgSizeB += runs.get(i).length;
				countB++;
			} else {
				avgSizeW += runs.get(i).length;
				countW++;
			}
		}

		// Get average size by color
		avgSizeB = countB > 0 ? avgSizeB / countB : 0;
		avgSizeW = countW > 0 ? avgSizeW / countW : 0;
		// This equals the total run length divided by the run count; the count is non-zero because
		// the run list is not empty.
		this.mean = (avgSizeB * countB + avgSizeW * countW) / (countB + countW);

		// Compute deviations
		double varianceB, varianceW;
		varianceB = varianceW = 0;

		for (i = 0; i < runs.size(); i++) {
			if ((runs.get(i).value & 0xFF) == 0) {
				// Each run's deviation is taken relative to the average of its own colour, so
				// black and white runs are judged separately.
				double delta = MathHelper.abs(avgSizeB - runs.get(i).length) / avgSizeB;
				varianceB += delta;
				if (maxDeviation < delta)
					maxDeviation = delta;
			} else {
				double delta = MathHelper.abs(avgSizeW - runs.get(i).length) / avgSizeW;
				varianceW += delta;
				if (maxDeviation < delta)
					maxDeviation = delta;
			}
		}
		// This is the total relative deviation divided by all runs.
		this.variance = (varianceB + varianceW) / (countB + countW);

		// Scale mean to pixel size
		int start = runs.get(0).start;
		int end = runs.get(runs.size() - 1).start + runs.get(runs.size() - 1).length - 1;
		IntPoint [] ends = LineSampler2.pointsAlong(
			segment.start,
			segment.end, pixelSize, new int [] { start, end });
		double sceleOffset = (GeometryUtil.distance(ends[0], ends[1]) + 1) / (double)(end - start + 1);
		this.scale = sceleOffset;
		this.mean *= sceleOffset;
		this.variance *= sceleOffset;
		this.maxDeviation *= sceleOffset;
	}

	public Line segment;
	public java.util.List<RunLengthUtils.Run> runs;
	public int pixelSize;
	public int mode;
	public double mean = 0;
	public double variance = 0;
	public double maxDeviation = 0;
	public double scale = 0;

	public RunStats(Line segment, java.util.List<RunLengthUtils.Run> runs, int pixelSize, int mode) {
		this.segment = segment;
		this.runs = runs;
		this.pixelSize = pixelSize;
		this.mode = mode;

		// Mode 3 computes statistics per color
		if (this.mode != 3)
			computeStats();
		else
			this.computeColorStats();
	}

	public RunStats(RunStats src) {
		segment = new Line(src.segment);
		runs = RunLengthUtils.copyRuns(src.runs);
		pixelSize = src.pixelSize;
		mode = src.mode;

		if (mode != 3)
			computeStats();
		else
			computeColorStats();
	}

}
