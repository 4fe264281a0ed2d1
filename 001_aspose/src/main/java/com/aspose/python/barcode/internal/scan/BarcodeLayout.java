package com.aspose.python.barcode.internal.scan;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.FloatLine;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.parallel.ItemTask;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.WorkItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out decoded candidates by sampling scan lines across each candidate's boundary quad and
 * scanning them again.
 */
public class BarcodeLayout {
	public static List<DecodeResult> layoutAll(List<DecodeResult> candidates, ByteBitmap
			image, ScanStrategy strategy, int mode) {
		// A new task is built per call, so its results list starts empty each time.
		return new BarcodeLayout.ParallelLayoutTask(candidates, image, strategy, mode).runAll();
	}

	/**
	 * mode picks which passes run: 2 runs the Quad pass, 1 runs the copyQuad pass with reversed
	 * segments, and 3 runs both. Any other value adds no new scan lines, so only copies of
	 * candidate.results are sorted.
	 */
	public static DecodeResult layoutBarcode(DecodeResult candidate, ByteBitmap image,
			ScanStrategy strategy, int mode) {
		List<ScanResult> lines = new ArrayList<ScanResult>();
		strategy.getBinarizer().test(true);
		if(mode == 2 || mode == 3) {
			lines.addAll(BarcodeLayout.collectElements(new Quad(candidate.boundary), candidate.height, image,
					strategy, false, candidate.valid));
		}

		strategy.getBinarizer().test(true);
		if(mode == 1 || mode == 3) {
			lines.addAll(BarcodeLayout.collectElements(ScanLineBuilder.copyQuad
					(candidate.boundary), candidate.height, image, strategy, true, candidate.valid));
		}

		strategy.getBinarizer().test(true);
		LayoutParameters parameters = strategy.createOptions();
		// Both tolerances are capped. For example, with the defaults and height 10, leftTolerance = min(2*10,
		// 3) = 3 and rightTolerance = min(2*10, 3) = 3.
		double leftTolerance = MathHelper.min(parameters.paddingX * candidate.height, parameters.paddingY);
		double rightTolerance = MathHelper.min(parameters.spacing * candidate.height, parameters.spacingLimit);
		lines = strategy.refineLines(BarcodeLayout.filterByBounds(lines, candidate.boundary, leftTolerance, rightTolerance), candidate);
		List<ScanResult> combined = new ArrayList<ScanResult>();
		// Existing results are appended as copy() copies after the new lines, so candidate.results
		// itself is not handed on.
		combined.addAll(lines);
		for(int i = 0; i < candidate.results.size(); ++i) {
			combined.add(candidate.results.get(i).copy());
		}

		combined = ScanSorter.sortByEdge(combined, candidate.boundary);
		strategy.getBinarizer().test(true);
		return strategy.createResult(combined, image);
	}

	protected static List<ScanResult> collectElements(Quad boundary, double height, ByteBitmap
			image, ScanStrategy strategy, boolean reversed, boolean white) {
		LayoutParameters parameters = strategy.createOptions();
		List<ScanResult> results = new ArrayList<ScanResult>();
		List<Line> lines = new ArrayList<Line>();
		List<Line> reversedLines = new ArrayList<Line>();
		IntPoint rightMiddle = PerspectiveUtils.midpoint(boundary.topRight, boundary.bottomRight);
		IntPoint leftMiddle = PerspectiveUtils.midpoint(boundary.topLeft, boundary.bottomLeft);
		// Height scaled by xScale, clamped into [minSpread, maxSpread]. With the defaults and
		// height 10: min(max(10, 2), 5) = 5.
		double spread = MathHelper.min(MathHelper.max(height * parameters.xScale, parameters.minSpread), parameters.maxSpread);
		MathHelper.min(MathHelper.max(height * parameters.yScale, parameters.minSpread), parameters.maxSpread);
		// Here maxWidth is the lower clamp and 20 the upper. With the defaults and height 10:
		// min(max(10, 3), 20) = 10.
		double startShift = MathHelper.min(MathHelper.max(height * parameters.minWidth, parameters.maxWidth), 20);
		// Here maxLength is the lower clamp and 300 the upper. With the defaults and height 10:
		// min(max(70, 20), 300) = 70.
		double endShift = MathHelper.min(MathHelper.max(height * parameters.quietZone, parameters.maxLength), 300);
		// Pair points sampled near one side with points sampled near the opposite side.
		List<IntPoint> leftPoints = BarcodeLayout.sampleByRatios(boundary.topLeft, boundary.bottomLeft,
				rightMiddle, height, spread, parameters.ratioTable);
		lines = BarcodeLayout.pairPoints(leftPoints, BarcodeLayout.sampleLineCount(boundary.topRight,
				boundary.bottomRight, leftMiddle, spread, startShift, endShift, 25));
		// The second pass walks the same side in the opposite order, so both orderings of the left
		// and right edges produce lines.
		List<IntPoint> reversedLeftPoints = BarcodeLayout.sampleByRatios(boundary.bottomLeft, boundary.topLeft,
				rightMiddle, height, spread, parameters.ratioTable);
		reversedLines = BarcodeLayout.pairPoints(reversedLeftPoints, BarcodeLayout.sampleLineCount(boundary.bottomRight,
				boundary.topRight, leftMiddle, spread, startShift, endShift, 25));
		lines.addAll(reversedLines);
		if(reversed) {
			lines = ScanLineBuilder.reverseSegments(lines);
		}

		strategy.getBinarizer().test(true);
		// white selects White instead of Black as the color mode for the scan.
		results = strategy.scanLines(image, lines, white ? ColorMode.White : ColorMode.Black);
		strategy.getBinarizer().test(true);
		return results;
	}

	/**
	 * Keeps results whose start point projects within leftTolerance of the left edge and whose end point
	 * projects within rightTolerance of the right edge. Negative tolerances count as their absolute value.
	 */
	protected static List<ScanResult> filterByBounds(List<ScanResult> results, Quad boundary,
			double leftTolerance, double rightTolerance) {
		leftTolerance = MathHelper.abs(leftTolerance);
		rightTolerance = MathHelper.abs(rightTolerance);
		List<ScanResult> kept = new ArrayList<ScanResult>();
		Direction leftEdge = new Direction(boundary.topLeft, boundary.bottomLeft);
		Direction rightEdge = new Direction(boundary.topRight, boundary.bottomRight);
		List<IntPoint> starts = new ArrayList<IntPoint>();
		List<IntPoint> ends = new ArrayList<IntPoint>();
		for(int i = 0; i < results.size(); ++i) {
			ScanResult result = results.get(i);
			starts.add(result.startPoint.copy());
			ends.add(result.endPoint.copy());
		}

		// The projected distances are read by index, in step with results.
		List<Double> startDistances = GeometryUtil.projectAll(starts, leftEdge);
		List<Double> endDistances = GeometryUtil.projectAll(ends, rightEdge);
		for(int i = 0; i < results.size(); ++i) {
			if(startDistances.get(i).doubleValue() <= leftTolerance && endDistances.get(i).doubleValue() <= rightTolerance) {
				kept.add(results.get(i));
			}
		}

		return kept;
	}

	/**
	 * Cross product: n points by m points gives n*m lines, for example 3 * 25 = 75. Either list
	 * empty gives no lines.
	 */
	protected static List<Line> pairPoints(List<IntPoint> starts, List<IntPoint> ends) {
		List<Line> lines = new ArrayList<Line>(starts.size() * ends.size());
		for(int i = 0; i < starts.size(); ++i) {
			for(int j = 0; j < ends.size(); ++j) {
				lines.add(new Line(starts.get(i), ends.get(j)));
			}
		}

		return lines;
	}

	protected static List<IntPoint> sampleLine(IntPoint start, IntPoint end, IntPoint
			target, double distance, double startShift, double endShift) {
		FloatLine line = BarcodeLayout.projectEndpoints(start, end, target, distance);
		Direction direction = new Direction(line.start, line.end);
		IntPoint first = GeometryUtil.roundPoint(line.start);
		IntPoint last = first.copy();
		line.start.copy();
		// A nonzero startShift moves the start point. For startShift the sign test is 0 <= startShift, while for
		// endShift it is endShift <= 0, so equal signs move the two ends in opposite directions.
		if(0 != startShift) {
			first = GeometryUtil.roundPoint(GeometryUtil.pointAlong(direction, MathHelper.abs
					(startShift), line.start, line.end, 0 <= startShift));
		}

		if(0 != endShift) {
			last = GeometryUtil.roundPoint(GeometryUtil.pointAlong(direction, MathHelper
					.abs(endShift), line.start, line.end, endShift <= 0));
		}

		return LineSampler.bresenhamPoints(first, last);
	}

	protected static List<IntPoint> sampleLineCount(IntPoint start, IntPoint end, IntPoint
			target, double distance, double startShift, double endShift, int maxCount) {
		List<IntPoint> samples = BarcodeLayout.sampleLine(start, end, target, distance, startShift, endShift);
		// When the samples already fit within maxCount, they are returned unthinned.
		if(samples.size() <= maxCount) {
			return samples;
		}

		// Thin the samples out to maxCount evenly spaced points.
		List<IntPoint> thinned = new ArrayList<IntPoint>();
		for(int i = 0; i < maxCount; ++i) {
			// The index is i/(maxCount-1) of the way along, rounded, so the first and last samples are
			// always kept. For example, 49 samples thinned to 25 picks 0, 2, 4, ..., 48.
			thinned.add(samples.get((((int)(1 * (1.0 * i / (maxCount - 1)) * (samples.size() - 1) +
					0.5)))).copy());
		}

		return thinned;
	}

	/**
	 * Each ratios row (a, b) gives the amount max(|a*height|, |b|), and the sign of a sets the
	 * direction. With height 10 the default rows give 5, 10 and 15.
	 */
	protected static List<IntPoint> sampleByRatios(IntPoint start, IntPoint end, IntPoint
			target, double height, double distance, double[][] ratios) {
		List<IntPoint> points = new ArrayList<IntPoint>();
		FloatLine line = BarcodeLayout.projectEndpoints(start, end, target, distance);
		Direction direction = new Direction(line.start, line.end);
		int count = ratios.length;
		for(int i = 0; i < count; ++i) {
			double ratio = ratios[i][0];
			double minimum = ratios[i][1];
			double amount = MathHelper.max(MathHelper.abs(ratio * height), MathHelper
					.abs(minimum));
			FloatPoint point = line.start;
			// A zero ratio keeps the projected start point unchanged.
			if(ratio != 0) {
				point = GeometryUtil.pointAlong(direction, amount, line.start, line.end, 0 <= ratio);
			}

			IntPoint pixel = GeometryUtil.roundPoint(point);
			// Points that round to the same pixel are dropped, so the result can be shorter than
			// ratios.
			if(points.indexOf(pixel) < 0) {
				points.add(pixel);
			}
		}

		return points;
	}

	protected static FloatLine projectEndpoints(IntPoint start, IntPoint end, IntPoint
			target, double distance) {
		Direction direction = new Direction(start, end);
		FloatPoint first = GeometryUtil.pointAlong(GeometryUtil.lineAtAngle(direction.getAngle(),
				start), distance, GeometryUtil.toFloatPoint(start), GeometryUtil.toFloatPoint
				(target), false);
		FloatPoint last = GeometryUtil.pointAlong(GeometryUtil.lineAtAngle(direction.getAngle(),
				end), distance, GeometryUtil.toFloatPoint(end), GeometryUtil.toFloatPoint
				(target), false);
		return new FloatLine(first, last);
	}

	/**
	 * Runs layoutBarcode over the items in parallel.
	 */
	public static class ParallelLayoutTask implements ItemTask {

		protected List<DecodeResult> items;
		protected ByteBitmap image;
		protected ScanStrategy context;
		protected int mode;
		protected List<DecodeResult> results = new ArrayList<DecodeResult>();
		public ParallelLayoutTask(List<DecodeResult> items, ByteBitmap image, ScanStrategy
				context, int mode) {
			super();
			this.items = items;
			this.image = image;
			// The strategy is copied here and copied again per worker under the lock, so no two
			// workers share one ScanStrategy.
			this.context = context.copy();
			this.mode = mode;
		}

		public List<DecodeResult> runAll() {
			if(this.items.size() <= 0) {
				return this.results;
			}

			this.context.getBinarizer().test(true);
			ParallelRunner.defaultRunner.runWithLimit(this.items.size(), this);
			this.context.getBinarizer().test(true);
			// Workers append in whatever order they finish; sortByCorners sets the final order.
			this.results = PerspectiveUtils.sortByCorners(this.results);
			return this.results;
		}

		@Override
		public void execute(WorkItem workItem) {
			ScanStrategy strategy;
			Object lock = workItem.lock;
			synchronized(lock) {
				strategy = this.context.copy();
			}

			// Each worker handles every count-th item starting at its own index.
			List<DecodeResult> layouts = new ArrayList<DecodeResult>();
			for(int i = workItem.index; i < this.items.size(); i += workItem.count) {
				// When test(false) returns true, the worker returns at once and the results it has
				// gathered so far are never added.
				if(strategy.getBinarizer().test(false)) {
					return;
				}

				layouts.add(BarcodeLayout.layoutBarcode(this.items.get(i), this.image, strategy, this
						.mode));
			}

			lock = workItem.lock;
			synchronized(lock) {
				this.results.addAll(layouts);
			}
		}
	}

}
