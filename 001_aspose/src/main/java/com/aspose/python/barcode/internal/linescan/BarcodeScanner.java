/*
 * Estimates how many modules cross a candidate barcode region and how many pixels one module
 * spans. It traces many scan lines between two opposite edges of a quadrilateral, run-length
 * encodes the pixels along each line, and keeps the most regular run sequences. locateCandidate
 * calls estimateModules once per axis. estimateModules gathers runs through collectCandidates and
 * traceCandidates, prunes them with filterByThresholds and then filterOutliers, picks the lowest
 * scoring set, and turns its runs into a module count. classifyOrientation separately warps strips
 * along two grid sides, thresholds them, and compares alternating fill ratios to choose one of
 * three classes.
 */
package com.aspose.python.barcode.internal.linescan;

import com.aspose.python.barcode.internal.am.Geometry;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.bitmap.ObjectBitmap;
import com.aspose.python.barcode.internal.datamatrix.ScanOptions;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.FloatQuad;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.ImageWarp;
import com.aspose.python.barcode.internal.geometry2.IntStats;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.geometry2.LineSampler2;
import com.aspose.python.barcode.internal.geometry2.PointPair;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils.Run;
import com.aspose.python.barcode.internal.geometry2.Thresholder2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.interpolation.ImageTransform;
import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.barcode.internal.tuples.Triple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BarcodeScanner
{
	/**
	 * Returns null when the quad is null or either axis fails. An axis fails when it has no
	 * estimate, when its module size is below options.xDimension, or when its module size is above
	 * options.contrast, a check skipped for symbology 3. The quad also fails when one module size
	 * is more than options.sampleFactor times the other. For example, sizes 4.0 and 2.0 give a
	 * ratio of 2.0, which is rejected when sampleFactor is below 2.
	 */
	public static Geometry locateCandidate(ByteBitmap result, Quad query, double xDims, double yDims, ScanOptions options, int symbology)
	{
		if(query == null)
			return null;

		// The first pass traces lines between points near the bottomRight→bottomLeft edge and
		// points near the topLeft→topRight edge, with yDims as dh and xDims as dx.
		Pair<Integer, Double> estimateH = estimateModules(IntPoint.toFloatPoint(query.bottomRight), IntPoint.toFloatPoint(query.bottomLeft), IntPoint.toFloatPoint(query.topLeft), IntPoint.toFloatPoint(query.topRight), result, yDims, xDims, true, symbology, options);

		if(estimateH == null)
			return null;

		if(estimateH.second < options.xDimension)
			return null;

		if(symbology != 3 && estimateH.second > options.contrast)
			return null;

		// The second pass traces between the left edge (topLeft→bottomLeft) and the right edge
		// (bottomRight→topRight), with the two dimensions swapped.
		Pair<Integer, Double> estimateV = estimateModules(IntPoint.toFloatPoint(query.topLeft), IntPoint.toFloatPoint(query.bottomLeft), IntPoint.toFloatPoint(query.bottomRight), IntPoint.toFloatPoint(query.topRight), result, xDims, yDims, true, symbology, options);

		if(estimateV == null)
			return null;

		if(estimateV.second < options.xDimension)
			return null;

		if(symbology != 3 && estimateV.second > options.contrast)
			return null;

		if(estimateV.second / estimateH.second > options.sampleFactor || estimateH.second / estimateV.second > options.sampleFactor)
			return null;

		// The vertical estimate's pixel size comes first, then the horizontal size, then the
		// vertical and horizontal module counts.
		return new Geometry(estimateV.second, estimateH.second, estimateV.first, estimateH.first);
	}

	/**
	 * Traces one line with smoothing on and trim mode 1, then accepts if any run set has a mean
	 * run length within [yRatio0, yRatio1], variance and maximum deviation under 0.51 and 1.9
	 * times the mean, and a run count within yMarks of symbology. For example, yDims 4 gives a
	 * mean range of [1.2, 5.2], and symbology 20 gives yMarks 2.6, so 18 to 22 runs pass.
	 */
	public static boolean hasValidPattern(ByteBitmap result, Line query, double yDims, int symbology)
	{
		List<RunStats> match = traceCandidates(query, result, true, 1);

		double yRatio1 = MathHelper.max(MathHelper.max(yDims * 1.3, yDims + 1), yDims);
		double yRatio0 = MathHelper.max(MathHelper.min(yDims * 0.3, yDims - 1), 0.9);
		double yMarks = MathHelper.max(1, (symbology * 0.13));

		double slop = 0.51, variance = 1.9;

		for(int i = 0; i < match.size(); i++)
		{
			RunStats runs = match.get(i);

			if(yRatio1 < runs.mean || runs.mean < yRatio0)
				continue;

			if(slop < (runs.variance / runs.mean) || variance < (runs.maxDeviation / runs.mean))
				continue;

			if(yMarks < MathHelper.abs((double)runs.runs.size() - symbology))
				continue;

			return true;
		}

		return false;
	}

	/**
	 * Returns 0 when both average ratios are below 0.55 and differ by less than 0.35. Otherwise it
	 * returns 1 when the second ratio is not larger than the first, and 2 when it is. For example,
	 * 0.5 and 0.3 give 0, and 0.7 and 0.3 give 1.
	 */
	public static int classifyOrientation(Grid grid, ByteBitmap result)
	{
		Pair<Double, Double> avgBar = averageRatios(grid, result);

		double variance = MathHelper.max(avgBar.first, avgBar.second);
		double difference = MathHelper.abs(avgBar.first - avgBar.second);

		if(variance < 0.55 && difference < 0.35)
			return 0;

		return avgBar.second <= avgBar.first ? 1 : 2;
	}

	/**
	 * Derives a binarizing parity from the sample points of both grid sides. It then builds one
	 * fill profile along bottomLeft→bottomRight and one along bottomLeft→topLeft, each three
	 * module steps long. It averages their alternating sums over every profile entry and returns
	 * null when both profiles are empty.
	 */
	private static Pair<Double, Double> averageRatios(Grid grid, ByteBitmap result)
	{
		List[] runLists = new List[2];
		runLists[0] = grid.sideB.points;
		runLists[1] = grid.sideA.points;

		// The parity byte is passed to Thresholder2.thresholdByValue for both profiles, so both
		// are binarized the same way.
		byte parity = ParityCalc.sampleLists(runLists, result);

		FloatPoint gridOrigin = grid.bottomLeft.copy();
		FloatPoint.origin.copy();
		FloatPoint.origin.copy();
		double xW = 1.0;
		double xH = 1.0;

		int supersample = 3;
		int threshold = 5;

		double[] horizontalProfile = sampleProfile(gridOrigin, grid.bottomRight.copy(), grid.topLeft.copy(), grid.moduleX, grid.moduleY, supersample, result, parity, threshold, 1);
		double[] verticalProfile = sampleProfile(gridOrigin, grid.topLeft.copy(), grid.bottomRight.copy(), grid.moduleY, grid.moduleX, supersample, result, parity, threshold, 1);

		int start = 0;

		double totalFirst = 0.0;
		double totalSecond = 0.0;
		int totalCount = 0;

		// A start of 0 makes every profile entry count, from the first column on.
		Triple<Double, Double, Integer> horizontalSums = sumAlternating(start, horizontalProfile);
		Triple<Double, Double, Integer> verticalSums = sumAlternating(start, verticalProfile);

		totalFirst = horizontalSums.first + verticalSums.first;
		totalSecond = horizontalSums.second + verticalSums.second;
		totalCount = horizontalSums.third + verticalSums.third;

		if(0 == totalCount)
			return null;

		return new Pair<Double, Double>(totalFirst / totalCount, totalSecond / totalCount);
	}

	/**
	 * Warps a frame of xRes module steps along origin→xEnd into an image xRes*threshold wide and
	 * threshold high. It thresholds that image by parity, labels its regions, and returns one fill
	 * fraction per column of the label map.
	 */
	protected static double[] sampleProfile(FloatPoint origin, FloatPoint xEnd, FloatPoint yEnd, double dx, double dy, int xRes, ByteBitmap result, byte parity, int threshold, int direction)
	{
		FloatQuad frame = buildFrame(origin, xEnd, yEnd, dx, dy, xRes);
		ByteBitmap data = sampleImage(frame, result, 1, xRes, threshold, false);
		ByteBitmap file = Thresholder2.thresholdByValue(data, parity);
		ObjectBitmap map = ImageTransform.labelRegions(1, xRes, threshold, file);
		return computeProfile(map, file, direction);
	}

	/**
	 * For each entry in the first row of the label map, expands that label over file, passing
	 * maxClusters, and counts pixels. The entry is the first count divided by the total, and stays
	 * 0.0 when both counts are zero. For example, counts 6 and 4 give 0.6.
	 */
	protected static double[] computeProfile(ObjectBitmap in, ByteBitmap file, int maxClusters)
	{
		double[] out = new double[in.width];

		for(int i = 0; i < out.length; i++)
		{
			Pair<Integer, Integer> args = ImageTransform.countPixels(ImageTransform.expand(in.get(i, 0), file, maxClusters), file);
			int accounted = args.first + args.second;

			if(0 == accounted)
				continue;

			out[i] = args.first / (double)accounted;
		}

		return out;
	}

	/**
	 * The strip is xRes*threshold by yRes*threshold pixels, so 3 and 5 with yRes 1 give 15×5.
	 * compatMode selects bilinear instead of nearest-neighbour warping, and both warps receive 255
	 * as their byte fill argument.
	 */
	protected static ByteBitmap sampleImage(FloatQuad frame, ByteBitmap file, int yRes, int xRes, int threshold, boolean compatMode)
	{
		ByteBitmap strip = null;
		int width = xRes * threshold, height = yRes * threshold;

		if(compatMode)
			strip = ImageWarp.warpBilinear(file, new IntSize(width, height), frame, (byte)255);
		else
			strip = ImageWarp.warpNearest(file, new IntSize(width, height), frame, (byte)255);

		return strip;
	}

	/**
	 * The corners run origin, x corner, far corner, y corner. projectPoint receives max(dx*xRes-1,
	 * xRes-1) along x, so dx 4 and xRes 3 give 11, and dx below 1 still gives at least xRes-1. It
	 * receives max(dy-1, 0.5) along y. Returns null when the two corner lines do not intersect.
	 */
	protected static FloatQuad buildFrame(FloatPoint origin, FloatPoint xEnd, FloatPoint yEnd, double dx, double dy, int xRes)
	{
		Direction xDirection = new Direction(origin, xEnd);
		Direction yDirection = new Direction(origin, yEnd);

		double xr = MathHelper.max((dx * xRes - 1), xRes - 1);
		double yr = MathHelper.max(dy - 1, 0.5);

		FloatPoint xCorner = GeometryUtil.projectPoint(xDirection, xr, origin, xEnd, true);
		FloatPoint yCorner = GeometryUtil.projectPoint(yDirection, yr, origin, yEnd, true);

		// The fourth corner is where the lines through both projected corners meet
		PointPair intersection = GeometryUtil.intersectLines(GeometryUtil.lineAtAngle(yDirection.getAngle(), xCorner), GeometryUtil.lineAtAngle(xDirection.getAngle(), yCorner));

		if(null == intersection)
			return null;

		return new FloatQuad(origin, xCorner, intersection.getPoint(), yCorner);
	}

	// Odd positions count toward the first sum and even positions toward the second, each inverted for the other
	protected static Triple<Double, Double, Integer> sumAlternating(int start, double[] input)
	{
		// Worked example: input {0.2, 0.9} gives first 0.8+0.9=1.7, second 0.2+0.1=0.3, count 2.
		double firstSum = 0.0, secondSum = 0.0;
		int count = 0;

		for(int i = start; i < input.length; i++)
		{
			++count;

			double val = input[i];

			if(i % 2 == 1)
			{
				firstSum += val;
				secondSum += 1.0 - val;
			}
			else
			{
				firstSum += 1.0 - val;
				secondSum += val;
			}
		}

		return new Triple<Double, Double, Integer>(firstSum, secondSum, count);
	}

	/**
	 * Returns null when no candidate survives filtering. Otherwise it returns the module count and
	 * the pixels per module of the lowest scoring candidate. A run longer than max(1.8×mean,
	 * mean+1) counts as several modules.
	 */
	protected static Pair<Integer, Double> estimateModules(FloatPoint p1, FloatPoint p2, FloatPoint p3, FloatPoint p4, ByteBitmap result, double dh, double dx, boolean mode, int symbology, ScanOptions options)
	{
		List<RunStats> candidates = collectCandidates(p1, p2, p3, p4, result, dh, dx, mode, symbology);

		candidates = filterCandidates(candidates, dh, options);

		if(candidates.size() <= 0)
			return null;

		RunStats pick = pickBest(candidates);

		if(null == pick)
			return null;

		Pair<Integer, Double> estimate = estimateCount(pick, 1.8);

		// Symbology 3 adds two modules to the count while keeping the same total length.
		if(symbology == 3)
			estimate = adjustCount(estimate);

		return estimate;
	}

	/**
	 * For example, 10 modules of 3.0 px become 12 modules of 2.5 px, because the total length of
	 * 30 px is kept.
	 */
	private static Pair<Integer, Double> adjustCount(Pair<Integer, Double> estimate)
	{
		int count = estimate.first + 2;
		double size = estimate.second * estimate.first / count;
		return new Pair<Integer, Double>(count, size);
	}

	/**
	 * Returns the candidate with the smallest scoreOf, keeping the earliest on ties, and null for
	 * an empty list.
	 */
	protected static RunStats pickBest(List<RunStats> candidates)
	{
		if(candidates.size() < 1)
			return null;

		List<Double> means = new ArrayList<Double>(candidates.size());

		for(int i = 0; i < candidates.size(); i++)
			means.add(candidates.get(i).mean);

		Collections.sort(means);

		double median = means.get(means.size() / 2);

		RunStats best = candidates.get(0);
		double bestScore = scoreOf(best);

		for(int i = 0; i < candidates.size(); i++)
		{
			RunStats pick = candidates.get(i);

			double score = scoreOf(pick);

			if(score < bestScore)
			{
				best = pick;
				bestScore = score;
			}
		}

		return best;
	}

	/**
	 * Lower scores are better: maximum deviation plus variance, divided by the share of the
	 * sampled line the runs cover. For example, mean 3 with 10 runs over pixelSize 40 and scale 1
	 * gives capacity 0.75, and deviation 1 plus variance 0.5 scores 2.0. The 0.1 floors keep both
	 * quotients away from division by zero.
	 */
	protected static double scoreOf(RunStats pick)
	{
		double score = 0.0;
		double capacity = MathHelper.max(0.1, pick.mean * pick.runs.size()) / MathHelper.max(0.1, pick.pixelSize * pick.scale);
		score = (pick.maxDeviation + pick.variance) / capacity;
		return score;
	}

	/**
	 * Same as scoreOf, with the gap between the mean and expected added to the penalty before
	 * dividing.
	 */
	protected static double scoreWithExpected(RunStats pick, double expected)
	{
		double score = 0.0;
		double capacity = MathHelper.max(0.1, pick.mean * pick.runs.size()) / MathHelper.max(0.1, pick.pixelSize * pick.scale);
		score = (pick.maxDeviation + pick.variance + MathHelper.abs(expected - pick.mean)) / capacity;
		return score;
	}

	/**
	 * Rasterizes one segment around the p1→p2 edge and one around the p4→p3 edge. Each segment
	 * lies between two points that projectPoint places at distances xRespan and yRespan. Both
	 * distances come from dx and are clamped to [3, 5], so dx 10 gives 5 and 3. With n and m
	 * points on the two segments, up to 2·n·m run sets are traced.
	 */
	protected static List<RunStats> collectCandidates(FloatPoint p1, FloatPoint p2, FloatPoint p3, FloatPoint p4, ByteBitmap result, double dh, double dx, boolean mode, int symbology)
	{
		double xRespan = MathHelper.min(5, MathHelper.max(3, dx * 0.6));
		double yRespan = MathHelper.min(5, MathHelper.max(3, dx * 0.3));
		Direction firstDirection = new Direction(p1, p2);
		FloatPoint firstFrom = GeometryUtil.projectPoint(firstDirection, xRespan, p1, p2, false);
		FloatPoint firstTo = GeometryUtil.projectPoint(firstDirection, yRespan, p1, p2, true);
		List<IntPoint> firstPoints = LineSampler.bresenhamPoints(GeometryUtil.roundPoint(firstFrom), GeometryUtil.roundPoint(firstTo));
		Direction secondDirection = new Direction(p3, p4);
		FloatPoint secondFrom = GeometryUtil.projectPoint(secondDirection, xRespan, p4, p3, false);
		FloatPoint secondTo = GeometryUtil.projectPoint(secondDirection, yRespan, p4, p3, true);
		List<IntPoint> secondPoints = LineSampler.bresenhamPoints(GeometryUtil.roundPoint(secondFrom), GeometryUtil.roundPoint(secondTo));
		List<RunStats> candidates = new ArrayList<RunStats>();

		// Every line joining a point near the first edge with a point near the opposite edge is traced
		for(int i = 0; i < firstPoints.size(); i++)
			for(int j = 0; j < secondPoints.size(); j++)
				candidates.addAll(traceCandidates(new Line(firstPoints.get(i), secondPoints.get(j)), result, mode, symbology));

		return candidates;
	}

	/**
	 * Returns null when there are no runs. Otherwise it maps the first run's start and the last
	 * run's end back to image points to get the covered length. moduleSize converts one sample
	 * into pixels. Runs longer than scaledMean count as round(size/mean) modules, and all others
	 * count as one. For example, with mean 3, a 9-sample run at moduleSize 1 counts as 3. The
	 * module size is the length divided by the module count, so 30 px over 10 modules gives 3.0.
	 */
	protected static Pair<Integer, Double> estimateCount(RunStats candidate, double scale)
	{
		Pair<Integer, Double> estimate = null;

		if(candidate.runs.size() <= 0)
			return estimate;

		int modules = 0;
		int start = candidate.runs.get(0).start;
		Run lastRun = candidate.runs.get(candidate.runs.size() - 1);
		int end = lastRun.start + lastRun.length - 1;
		IntPoint[] endpoints = LineSampler2.pointsAlong(candidate.segment.start, candidate.segment.end, candidate.pixelSize, new int[] {start, end});
		// Adding 1 includes both end pixels in the length.
		double moduleLength = GeometryUtil.distance(endpoints[0], endpoints[1]) + 1.0;
		double moduleSize = moduleLength / (end - start + 1);
		double scaledMean = MathHelper.max(candidate.mean * scale, candidate.mean + 1);

		// Runs much wider than the mean are counted as several modules
		for(int i = 0; i < candidate.runs.size(); i++)
		{
			double size = candidate.runs.get(i).length * moduleSize;

			if(scaledMean < size)
				modules += MathHelper.max(1, (int)MathHelper.roundHalfEven(size / candidate.mean));
			else
				++modules;
		}

		double dimXPixelSize = moduleLength / modules;
		estimate = new Pair<Integer, Double>(modules, dimXPixelSize);

		return estimate;
	}

	/**
	 * Outliers are judged against the candidates that passed the threshold filter, not against the
	 * full list.
	 */
	protected static List<RunStats> filterCandidates(List<RunStats> candidates, double dh, ScanOptions options)
	{
		List<RunStats> filtered = null;

		filtered = filterByThresholds(candidates, dh, options);
		filtered = filterOutliers(filtered);

		return filtered;
	}

	/**
	 * Keeps a candidate only if it has at least 6 runs and at least options.searchRange runs, a
	 * non-zero mean, variance ≤ minRatio, and maximum deviation ≤ maxRatio. Its runs must also
	 * cover at least fillRatio of the sampled length. When dh > 0, the mean must lie in
	 * [oppositeMean, scaledMean]. For example, dh 4 with blurRadius 1.5 and sharpness 0.5 gives
	 * [2, 6]. The first run's start times scale must also not exceed dh.
	 */
	protected static List<RunStats> filterByThresholds(List<RunStats> candidates, double dh, ScanOptions options)
	{
		List<RunStats> filtered = new ArrayList<RunStats>();
		double scaledMean = dh * options.blurRadius;
		double oppositeMean = dh * options.sharpness;
		scaledMean = MathHelper.max(scaledMean, dh + 2);
		oppositeMean = MathHelper.max(MathHelper.min(oppositeMean, dh - 1), 0.9);

		for(int i = 0; i < candidates.size(); i++)
		{
			RunStats candidate = candidates.get(i);

			if(candidate.runs.size() < 6 || 0.0 == candidate.mean)
				continue;

			if(candidate.runs.size() < options.searchRange)
				continue;

			if(dh > 0)
				if(scaledMean < candidate.mean || candidate.mean < oppositeMean)
					continue;

			if(options.minRatio < (candidate.variance) || options.maxRatio < (candidate.maxDeviation))
				continue;

			double barcodeSize = candidate.pixelSize * candidate.scale;
			double markSize = (candidate.mean * candidate.runs.size());

			if(markSize < options.fillRatio * barcodeSize)
				continue;

			if(dh > 0)
			{
				double startSize = candidate.runs.get(0).start * candidate.scale;

				if(dh < startSize)
					continue;
			}

			filtered.add(candidate);
		}

		return filtered;
	}

	/**
	 * Zero or one candidate is returned unchanged. Otherwise the typical run count and typical
	 * total run length are what IntStats.percentile returns at 0.67. The typical mean is the
	 * average of rounded means, each at least 1. Each tolerance is 20% of its estimate, with
	 * floors of 1, 3 and 1.6.
	 */
	protected static List<RunStats> filterOutliers(List<RunStats> candidates)
	{
		List<RunStats> filtered = new ArrayList<RunStats>();

		if(candidates.size() <= 1)
		{
			filtered.addAll(candidates);
			return filtered;
		}

		List<Integer> dimensions = new ArrayList<Integer>();
		List<Integer> barcodeSizes = new ArrayList<Integer>();
		double meanSum = 0.0;

		for(int i = 0; i < candidates.size(); i++)
		{
			RunStats candidate = candidates.get(i);

			dimensions.add(candidate.runs.size());
			barcodeSizes.add((int)MathHelper.roundHalfEven(candidate.mean * candidate.runs.size()));
			meanSum += MathHelper.max(1, (int)MathHelper.roundHalfEven(candidate.mean));
		}

		double dimensionEst = IntStats.percentile(dimensions, 0.67);
		double barcodeSizeEst = IntStats.percentile(barcodeSizes, 0.67);
		double meanEst = meanSum / candidates.size();

		double dimensionTolerance = MathHelper.max(1, dimensionEst * 0.2);
		double sizeTolerance = MathHelper.max(3, barcodeSizeEst * 0.2);
		double meanTolerance = MathHelper.max(1.6, meanEst * 0.2);

		for(int i = 0; i < candidates.size(); i++)
		{
			RunStats candidate = candidates.get(i);

			double postScale = (candidate.mean * candidate.runs.size()) - barcodeSizeEst;
			postScale = MathHelper.abs(postScale);
			// Only a run count below the estimate is tested. For example, an estimate of 20 gives
			// a tolerance of 4, so 15 runs is dropped and 30 runs is kept.
			double preScale = dimensionEst - candidate.runs.size();
			double scaleStep = MathHelper.abs(candidate.mean - meanEst);

			if(dimensionTolerance < preScale || sizeTolerance < postScale || meanTolerance < scaleStep)
				continue;

			filtered.add(candidate);
		}

		return filtered;
	}

	/**
	 * Samples pixels along the line and run-length encodes them. It yields the trimmed raw runs,
	 * plus a smoothed and trimmed set when mode is true. Returns what it has so far once fewer
	 * than 6 runs remain at any check. It returns an empty list when a leading non-zero run or a
	 * trailing zero run is longer than an eighth of the samples.
	 */
	protected static List<RunStats> traceCandidates(Line line, ByteBitmap result, boolean mode, int symbology)
	{
		List<RunStats> candidates = new ArrayList<RunStats>();

		ByteBitmap file = LineSampler.sampleLine(result, line.start, line.end, (byte)255);

		List<Run> runs = RunLengthUtils.runLengths(file.data);

		if(runs.size() < 6)
			return candidates;

		// A leading non-zero run is dropped unless it is longer than an eighth of the line
		if(0 != runs.get(0).value)
			if(runs.get(0).length > file.data.length / 8)
				return candidates;
			else
				runs.remove(0);

		if(0 == runs.get(runs.size() - 1).value)
			if(runs.get(runs.size() - 1).length > file.data.length / 8)
				return candidates;

		if(runs.size() < 6)
			return candidates;

		// The raw runs are copied because trimEnds removes elements in place, and the smoothing
		// step below must start from the untrimmed runs.
		List<Run> trimmed = RunLengthUtils.copyRuns(runs);

		trimEnds(trimmed, symbology);

		candidates.add(new RunStats(new Line(line), trimmed, file.data.length, symbology));

		if(mode)
		{
			runs = RunLengthUtils.smoothRuns(runs, 1, true);

			if(runs.size() < 6)
				return candidates;

			trimEnds(runs, symbology);

			candidates.add(new RunStats(new Line(line), runs, file.data.length, symbology));
		}

		return candidates;
	}

	/**
	 * Mode 1 drops a trailing zero run, and mode 2 drops a trailing non-zero run. Mode 3 drops the
	 * first run, then a trailing run whose value is not 255, and then one more trailing run. Any
	 * other mode leaves the list unchanged. Masking with 0xff reads the value as unsigned. Both
	 * callers pass at least six runs, which covers the three removals of mode 3.
	 */
	protected static void trimEnds(List<Run> runs, int symbology)
	{
		if(runs.size() < 1)
			return;

		switch(symbology)
		{
			case 1:
				if(0 == (runs.get(runs.size() - 1).value & 0xff))
					runs.remove(runs.size() - 1);
				break;

			case 2:
				if(0 != (runs.get(runs.size() - 1).value & 0xff))
					runs.remove(runs.size() - 1);
				break;

			case 3:
				runs.remove(0);
				if(255 != (runs.get(runs.size() - 1).value & 0xff))
					runs.remove(runs.size() - 1);
				runs.remove(runs.size() - 1);
				break;
		}
	}
}
