package com.aspose.python.barcode.internal.linescan;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.scan.ColorMode;
import com.aspose.python.barcode.internal.geometry2.AngleUtils;
import com.aspose.python.barcode.internal.geometry2.Binarizer;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.geometry2.PointPair;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.Thresholder;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.geometry2.FloatQuad;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.datamatrix.ScanOptions;
import com.aspose.python.barcode.internal.parallel.ItemTask;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.spatial.Locatable;
import com.aspose.python.barcode.internal.spatial.PointGraph;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.barcode.internal.tuples.Triple;

import java.util.Iterator;

/**
 * Detect-stage filter for corner regions: removes duplicates and near-duplicates, checks size,
 * then runs colour, pattern and spread checks in parallel.
 */
public class CandidateFilter
{
	/**
	* Candidate filter stage.(Detect stage)
	* @param candidates : Found regions by finders.
	* @param bitmap :	Source bitmap.
	* @param bitmap2 : Second source bitmap.
	* @param options : Scan options.
	* @param timeLimitCheck : Progress checker.
	* @return Filtered regions.
	*/
	public static java.util.List<Region> detect(
		java.util.List<Region> candidates, 
		ByteBitmap bitmap,
		ByteBitmap bitmap2,
		ScanOptions options,
		com.aspose.python.barcode.internal.timing.BoolCheck timeLimitCheck
	) {
		java.util.List<Region> result = candidates;

		// Exact duplicates go first, so the neighbour pass only compares distinct regions.
		java.util.List<Region> unique = removeDuplicates(result);
		java.util.List<Region> pruned = pruneNeighbours(unique);
		// The size window is inclusive and applies to twice the A-B-C path length.
		java.util.List<Region> inRange = filterByRange(pruned, options.maxPixelCount(), options.maxBufferSize() );

		// The inverse mode becomes the colour priority used when a region's shade is still
		// Unknown.
		FilterTask filter = new FilterTask(inRange, bitmap, bitmap2, options.inverseMode, timeLimitCheck);
		return filter.run();
	}

		
	/**
	 * Removes a region when its corner A is within 2 px of another region's corner, its B and C
	 * are within 2 px of the lines through that region's arms, and its arms are no longer. Of two
	 * such regions, the one met first in the list survives.
	 */
	private static java.util.List<Region> pruneNeighbours(java.util.List<Region> results) {
		int i;
		PointGraph<Region> graph = new PointGraph<Region>();
		graph.addAll(results);

		// Filter close equal values
		for (i = 0; i < results.size(); i++) {
			Region item = results.get(i);
			// Regions already removed are skipped, so they cannot remove anything else.
			if (!graph.contains(item)) continue;

			Direction dir1 = new Direction(item.pointA, item.pointC);
			Direction dir2 = new Direction(item.pointA, item.pointB);
			double len_dir1 = GeometryUtil.distance(item.pointB, item.pointA);
			double len_dir2 = GeometryUtil.distance(item.pointC, item.pointA);
			java.util.List<Region> items = graph.query(item, 3);
			for (int j = 0; j < items.size(); j++) {
				Region offset = items.get(j);
				if (offset == item) continue;

				double dist1 = GeometryUtil.lineDistance(offset.pointB, item.pointB, item.pointA);
				double dist2 = GeometryUtil.lineDistance(offset.pointC, item.pointC, item.pointA);

				// Check distances to edges
				if (dist1 > 2) continue;
				if (dist2 > 2) continue;

				// Check distances
				if (GeometryUtil.distance(offset.pointA, item.pointA) > 2) continue;
				if (GeometryUtil.distance(offset.pointB, offset.pointA) > len_dir1) continue;
				if (GeometryUtil.distance(offset.pointC, offset.pointA) > len_dir2) continue;

				// Only the neighbour is removed. The current item stays in the graph even when
				// both arms are equal.
				graph.remove(offset);
			}
		}
		return graph.toList();
	}

	private static java.util.List<Region> removeDuplicates(java.util.List<Region> results) {
		int i;
		HashDictionary<Region, Region> indexes = new HashDictionary<Region, Region>();
		java.util.List<Region> result = new java.util.ArrayList<Region>();
		// Filter exactly equal values
		for (i = 0; i < results.size(); i++) {
			if (!indexes.containsKey(results.get(i)))
				indexes.add(results.get(i), results.get(i));
		}
		Iterator iterator = indexes.getKeys().iterator();
		while (iterator.hasNext()) {
			result.add((Region) iterator.next());
		}
		return result;
	}
	
	/**
	 * Example: a corner triangle of 50 square pixels gives a size of 100, which is kept only when
	 * minSize <= 100 <= maxSize.
	 */
	public static java.util.List<Region> filterByRange(java.util.List<Region> items, int minSize, int maxSize) {
		int i;
		java.util.List<Region> result = new java.util.ArrayList<Region>();
		for (i = 0; i < items.size(); i++) {
			Region item = items.get(i);

			// Get square size: twice the corner's triangle, in square pixels as both limits are
			double size_0 = GeometryUtil.triangleArea(item.pointA, item.pointB, item.pointC);
			double size = size_0 * 2;
			if (minSize <= size && size <= maxSize) {
				result.add(item);
			}
		}
		return result;
	}

	/**
	 * Candidate filter stage.
	 * @param candidates : Found regions by finders.
	 * @param bitmap :	Source bitmap.
	 * @param minScore : Score limit.
	 * @param timeLimitCheck : Progress checker.
	 * @return Filtered regions.
	 */
	public static java.util.List<Region> filterByScore(java.util.List<Region> candidates, ByteBitmap bitmap, double angleCheckStep, int angleCheckSrictness, double minScore, BoolCheck timeLimitCheck) {
		int i;
		java.util.List<Region> result = new java.util.ArrayList<Region>();

		for (i = 0; i < candidates.size(); i++) {
			// Runs before each item, so a long candidate list can be cut off between items.
			timeLimitCheck.test(true);
			Region item = candidates.get(i);
			double score = measureSpread(item, bitmap, angleCheckStep, angleCheckSrictness);
			// A lower spread is better. A score equal to minScore is still kept.
			if (score <= minScore)
				result.add(item);
		}

		return result;
	}

	
	/**
	 * Samples two lines inside the corner, offset by angle, and scores the share of the second
	 * count on each. When the shade is Unknown, this method sets it, so later calls on the same
	 * region only check that shade.
	 */
	public static boolean refineColor(Region item, ByteBitmap bitmap, double angle, double minScore, int threshold, ColorMode priority) {
		Direction dir1 = new Direction(item.pointA, item.pointB);
		Direction dir2 = new Direction(item.pointA, item.pointC);
		// Lines across the arms: through B and A across arm AB, through C and A across arm AC
		Direction dir3 = GeometryUtil.lineAtAngle(dir2.getAngle(), item.pointB);
		Direction dir4 = GeometryUtil.lineAtAngle(dir2.getAngle(), item.pointA);
		Direction dir5 = GeometryUtil.lineAtAngle(dir1.getAngle(), item.pointC);
		Direction dir6 = GeometryUtil.lineAtAngle(dir1.getAngle(), item.pointA);

		// Find cross point: the corner opposite A
		PointPair crossPoint = GeometryUtil.intersect(dir3, dir5);
		// When the two rays do not meet there are no sample lines, so the region is rejected.
		if (null == crossPoint) return false;

		// Get points: each arm's line moved the offset into the symbol
		FloatPoint from1 = GeometryUtil.pointAlong(dir3, angle, GeometryUtil.toFloatPoint(item.pointB), crossPoint.getPoint(), true);
		FloatPoint to1 = GeometryUtil.pointAlong(dir4, angle, GeometryUtil.toFloatPoint(item.pointA), GeometryUtil.toFloatPoint(item.pointC), true);
		FloatPoint from2 = GeometryUtil.pointAlong(dir5, angle, GeometryUtil.toFloatPoint(item.pointC), crossPoint.getPoint(), true);
		FloatPoint to2 = GeometryUtil.pointAlong(dir6, angle, GeometryUtil.toFloatPoint(item.pointA), GeometryUtil.toFloatPoint(item.pointB), true);

		Pair<Integer, Integer> count1, count2;
		// Calc parity
		if (threshold >= 0) {
			count1 = ParityCalc.countPixels(GeometryUtil.toIntPoint(from1), GeometryUtil.toIntPoint(to1), bitmap, (byte)0xFF, (byte)threshold);
			count2 = ParityCalc.countPixels(GeometryUtil.toIntPoint(from2), GeometryUtil.toIntPoint(to2), bitmap, (byte)0xFF, (byte)threshold);
		} else {
			count1 = ParityCalc.countPixels(GeometryUtil.toIntPoint(from1), GeometryUtil.toIntPoint(to1), bitmap);
			count2 = ParityCalc.countPixels(GeometryUtil.toIntPoint(from2), GeometryUtil.toIntPoint(to2), bitmap);
		}

		// Math.max(...,1) makes an empty line score 0 instead of dividing by zero. Example: counts
		// (5,15) give 0.75 and (2,18) give 0.9, so blackScore is 0.75 and whiteScore is 0.1.
		double score1 = ((double)count1.second) / Math.max(count1.first + count1.second, 1);
		double score2 = ((double)count2.second) / Math.max(count2.first + count2.second, 1);

		// Taking the min for black and the complement of the max for white means both lines must
		// pass.
		double blackScore = Math.min(score1, score2);
		double whiteScore = 1.0 - Math.max(score1, score2);

		// Contains black line
		if (item.shade == Region.Shade.Black) {
			return blackScore >= minScore;
		}

		// Contains white line
		if (item.shade == Region.Shade.White) {
			return whiteScore >= minScore;
		}

		// Color not set yet

		// Define color type
		// High prioriy to black color
		if (priority == ColorMode.White || blackScore < minScore) {
			// High prioriy to white color
			if (priority == ColorMode.Black || whiteScore < minScore) {
				return false;
			} else {
				item.shade = Region.Shade.White;
				return true;
			}
		} else {
			item.shade = Region.Shade.Black;
			return true;
		}
	}

	/**
	 * The finder bar's module size: the smaller of the two arms' thicknesses measured on the
	 * binary bitmap by the grid stage's measure, or -1 when either is not measured.
	 */
	protected static double moduleSize(Region item, ByteBitmap binary) {
		FloatPoint a = GeometryUtil.toFloatPoint(item.pointA);
		FloatPoint b = GeometryUtil.toFloatPoint(item.pointB);
		FloatPoint c = GeometryUtil.toFloatPoint(item.pointC);
		FloatPoint d = new FloatPoint(b.getX() + c.getX() - a.getX(), b.getY() + c.getY() - a.getY());
		// As estimateModuleSizes: across arm AB from B, then across arm AC from A
		double moduleX = CornerDetector.measureSpan(binary, new FloatQuad(b, d, c, a), 0.14D, true, 20);
		double moduleY = CornerDetector.measureSpan(binary, new FloatQuad(a, b, d, c), 0.14D, true, 20);
		return moduleX <= 0 || moduleY <= 0 ? -1 : MathHelper.min(moduleX, moduleY);
	}

	/**
	 * Spread equals the mean angular misfit per unit length times the mean line length. A lower
	 * value means lines that align better with an arm. With no cross lines it returns PI.
	 */
	public static double measureSpread(Region item, ByteBitmap bitmap, double angle, int angleCheckSrictness) {
		// Get center point
		IntPoint center = ParityCalc.centerOf(item);
		// Get nearest point to center on loss edge
		center = nearestPoint(item, center, angle);

		java.util.List<Line> crossLines = ParityCalc.crossLines(new Quad(item.pointB, center, item.pointC, item.pointA), angleCheckSrictness);
		crossLines.addAll(ParityCalc.crossLines(new Quad(center, item.pointC, item.pointA, item.pointB), angleCheckSrictness));

		if (crossLines.size() <= 0) return Math.PI;

		double totalSumSize = 0;
		double totalStd = 0;

		for (int j = 0; j < crossLines.size(); j++) {
			// Get skeleton angle
			float[] angles = new float[4];
			java.util.List<IntPoint> skeleton = LineSampler.bresenhamPoints(crossLines.get(j).start, crossLines.get(j).end);
			AngleUtils.accumulateSamples(skeleton, bitmap, angles);
			// Skipped lines still count in the divisors below.
			if (AngleUtils.allZero(angles)) continue;

			// This overwrites the angle parameter. It was only needed by nearestPoint above.
			angle = AngleUtils.principalAngle(AngleUtils.dominantAngle(angles));

			// Get current size
			double currSize = GeometryUtil.distance(skeleton.get(0), skeleton.get(skeleton.size() - 1)) + 1;
			// Example: sizes 10 and 20 with misfits 0.2 and 0.4 give 0.02 each, so the result is
			// 0.02 * 15 = 0.3.
			double currStd = MathHelper.min(lineAngle(item.pointA, item.pointB, angle),
				lineAngle(item.pointA, item.pointC, angle)) / currSize;

			totalSumSize += currSize;
			totalStd += currStd;
		}

		// Get mean
		double meanSize = totalSumSize / crossLines.size();
		return (totalStd / crossLines.size()) * meanSize;
	}

	/**
	 * Folds the relative angle so that directions PI apart count as equal.
	 */
	protected static double lineAngle(IntPoint a, IntPoint b, double angle) {
		Direction dir = new Direction(a, b);
		// Relative angle
		double max = GeometryUtil.angularDistance(dir.getAngle(), angle);

		return MathHelper.min(max, MathHelper.abs(Math.PI - max));
	}

	/**
	 * Passes when the region's own-colour share of sampled pixels lies in [blackBoundLow,
	 * blackBoundHi] and the mean run count per line exceeds meanTransitionCount. With the caller's
	 * values, a line needs at least 5 runs on average.
	 */
	public static boolean isValidRegion(Region item, ByteBitmap bitmap, double angle, int angleCheckSrictness, double blackBoundLow, double blackBoundHi, double meanTransitionCount, int blackThreshold) 
	{
		java.util.List<Line> edges;

		// Get center point
		IntPoint center = ParityCalc.centerOf(item);
		// Get nearest point to center on loss edge
		center = nearestPoint(item, center, angle);


		// Which corner the centre point replaces depends on which arm is shorter.
		if (GeometryUtil.distance(item.pointB, item.pointA) < GeometryUtil.distance(item.pointA, item.pointC)) {
			edges = ParityCalc.crossLines(new Quad(item.pointB, center, item.pointC, item.pointA), angleCheckSrictness);
		} else {
			edges = ParityCalc.crossLines(new Quad(item.pointB, item.pointA, item.pointC, center), angleCheckSrictness);
		}

		if (0 == edges.size()) return false;

		int edgeTr = 0;
		int tm = 0, white = 0;



		for (int i = 0; i < edges.size(); i++) {
			ByteBitmap sampled = LineSampler.sampleLine(bitmap, edges.get(i).start, edges.get(i).end, (byte)0xFF);

			byte[] samples_0 = sampled.data;
			// A negative threshold keeps the raw samples. Either way, only a zero byte counts as
			// black.
			if (blackThreshold >= 0) {
				samples_0 = Thresholder.thresholdGlobal(samples_0, (byte)blackThreshold);
			}
			java.util.List<RunLengthUtils.Run> runs = RunLengthUtils.runLengths(samples_0);
			for (int j = 0; j < samples_0.length; j++) {
				if (0 == (samples_0[j] & 0xFF))
					tm++;
				else
					white++;
			}

			edgeTr += runs.size();
		}

		// A line set that is all one colour is rejected, which also avoids dividing by zero.
		if (0 == tm || 0 == white) return false;

		double blackSide = ((double)tm / (tm + white));

		// Invert color 
		if (item.shade == Region.Shade.White)
			blackSide = 1.0 - blackSide;

		double trCount = edgeTr / (double)edges.size();

		return (blackBoundLow <= blackSide && blackSide <= blackBoundHi) && (meanTransitionCount < trCount);
	}


	protected static byte sampleColor(Region item, ByteBitmap bitmap, int mode) {
		switch (mode) {
		case 1:
			return ParityCalc.sampleRegion(item, bitmap);
		default:
			return ParityCalc.sampleLists(new java.util.List[] { item.edgeA.points, item.edgeB.points }, bitmap);
		}
	}

	/**
	 * Walks from source toward pointA and returns the first pixel where B and C subtend at most
	 * angle. Falls back to pointA. Always returns a copy, so callers cannot change the region's
	 * points.
	 */
	protected static IntPoint nearestPoint(Region item, IntPoint source, double angle) {
		if (angle <= GeometryUtil.angleAt(source, item.pointB, item.pointC))
			return source.copy();

		java.util.List<IntPoint> pixels = LineSampler.bresenhamPoints(source, item.pointA);

		for (int i = 0; i < pixels.size(); i++) {
			IntPoint pixel = pixels.get(i).copy();

			if (angle <= GeometryUtil.angleAt(pixel, item.pointB, item.pointC))
				return pixel;
		}
		return item.pointA.copy();
	}

	// <black count, white count, run count>
	protected static Triple<Integer, Integer, Integer> countPixels(
		IntPoint from,
		IntPoint to,
		ByteBitmap bitmap,
		byte bgColor
	) {
		int tm = 0;
		int white = 0;

		ByteBitmap sampled = LineSampler.sampleLine(bitmap, from, to, bgColor);
		java.util.List<RunLengthUtils.Run> runs = RunLengthUtils.runLengths(sampled.data);
		for (byte pixel : sampled.data) {
			if (0 == (pixel & 0xFF))
				tm++;
			else
				white++;
		}

		return new Triple<Integer, Integer, Integer>(
				tm, white, runs.size());
	}

	/**
	 * Each worker takes indices index, index+count, and so on. Results are merged under the lock,
	 * so their order depends on scheduling.
	 */
	private static class FilterTask implements ItemTask
	{
		private java.util.List<Region> points;
		private ByteBitmap bitmap;
		private ByteBitmap secondBitmap;
		private java.util.List<Region> result;
		private BoolCheck progress;
		private ColorMode color = ColorMode.Black;

		public FilterTask(java.util.List<Region> points, ByteBitmap bitmap, ByteBitmap bitmap2, ColorMode color, BoolCheck progress)
		{
			this.points = points;
			this.bitmap = bitmap;
			this.secondBitmap = bitmap2;
			this.color = color;
			this.progress = progress;
		}

		public java.util.List<Region> run()
		{
			result = new java.util.ArrayList<Region>();
			progress.test(true);

			progress.test(true);
			ParallelRunner.defaultRunner.runWithLimit(points.size(), this);

			return result;
		}

		@Override
		public void execute(WorkItem workItem)
		{
			int i;
			java.util.List<Region> arr = new java.util.ArrayList<Region>();

			for (i = workItem.index; i < points.size(); i += workItem.count){ 
				// The colour lines must lie inside the finder bars: the corner points sit on the
				// bars' first pixels, so each offset reaches at most the middle pixel of a bar as
				// thick as the module size measured across the arms (as the grid stages measure
				// it), but at least one pixel in; it stays as it is when none is measured.
				double module = moduleSize(points.get(i), secondBitmap);
				double middle = MathHelper.max(1.0, (module - 1) / 2);
				double near = module > 0 ? MathHelper.min(3.0, middle) : 3.0;
				double far = module > 0 ? MathHelper.min(6.0, middle) : 6.0;
				// The first pass on the second bitmap uses raw samples (threshold -1). The near
				// offset is tried before the far one. The shade set here then binds the later
				// checks on bitmap.
				if (!(
					refineColor(points.get(i), secondBitmap, near, 0.75, -1, color)
					|| refineColor(points.get(i), secondBitmap, far, 0.75, -1, color)
				)) continue;
				if(!isValidRegion(points.get(i), secondBitmap, Math.PI / 2, 40, 0.35, 0.8, 4.8, -1 )) continue;

				// Get against color threshold
				byte threshold = Binarizer.quadThreshold(bitmap, ParityCalc.quadOf(points.get(i)), 30);
				// Color not match
				if (!(
					refineColor(points.get(i), bitmap, near, 0.75, threshold & 0xFF, color)
					|| refineColor(points.get(i), bitmap, far, 0.75, threshold & 0xFF, color)
				)) continue;
				if(!isValidRegion(points.get(i), bitmap, Math.PI / 2, 40, 0.35, 0.8, 4.8, threshold & 0xFF )) continue;


				// A region with no cross lines scores PI and is dropped here.
				if (measureSpread(points.get(i), bitmap, 3.0543261909900767, 20) > 0.8055365778435367) continue;

				// Copy value
				arr.add(points.get(i));
			}


			synchronized (workItem.lock)
			{
				result.addAll(arr);
			}
		}
	}



/**
 * The registered names must match the int constants 0 and 1.
 */
static final class FilterMode extends com.aspose.python.barcode.internal.arrays.EnumBase
{
    static
    {
        register(
            new PlainInfo(FilterMode.class, Integer.class)
            {
                {
                    addValue("ByTheBlackChain", 0L);
                    addValue("ByAverageFromLPattern", 1L);
                }
            });
    }

    private FilterMode()
    {
    }

    public static final int byTheBlackChain = 0;

    public static final int byAverageFromLPattern = 1;
}
}
