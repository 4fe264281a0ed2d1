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
	public static List<DecodeResult> layoutAll(List<DecodeResult> arg1, ByteBitmap
			arg2, ScanStrategy arg3, int arg4) {
		// A new task is built per call, so its results list starts empty each time.
		return new BarcodeLayout.ParallelLayoutTask(arg1, arg2, arg3, arg4).runAll();
	}

	/**
	 * arg4 picks which passes run: 2 runs the Quad pass, 1 runs the copyQuad pass with reversed
	 * segments, and 3 runs both. Any other value adds no new scan lines, so only copies of
	 * arg1.results are sorted.
	 */
	public static DecodeResult layoutBarcode(DecodeResult arg1, ByteBitmap arg2,
			ScanStrategy arg3, int arg4) {
		List<ScanResult> lv = new ArrayList<ScanResult>();
		arg3.getBinarizer().test(true);
		if(arg4 == 2 || arg4 == 3) {
			lv.addAll(BarcodeLayout.collectElements(new Quad(arg1.boundary), arg1.height, arg2,
					arg3, false, arg1.valid));
		}

		arg3.getBinarizer().test(true);
		if(arg4 == 1 || arg4 == 3) {
			lv.addAll(BarcodeLayout.collectElements(ScanLineBuilder.copyQuad
					(arg1.boundary), arg1.height, arg2, arg3, true, arg1.valid));
		}

		arg3.getBinarizer().test(true);
		LayoutParameters lv1 = arg3.createOptions();
		// Both tolerances are capped. For example, with the defaults and height 10, v = min(2*10,
		// 3) = 3 and v1 = min(2*10, 3) = 3.
		double v = MathHelper.min(lv1.paddingX * arg1.height, lv1.paddingY);
		double v1 = MathHelper.min(lv1.spacing * arg1.height, lv1.spacingLimit);
		lv = arg3.refineLines(BarcodeLayout.filterByBounds(lv, arg1.boundary, v, v1), arg1);
		List<ScanResult> lv2 = new ArrayList<ScanResult>();
		// Existing results are appended as copy() copies after the new lines, so arg1.results
		// itself is not handed on.
		lv2.addAll(lv);
		for(int v2 = 0; v2 < arg1.results.size(); ++v2) {
			lv2.add(arg1.results.get(v2).copy());
		}

		lv2 = ScanSorter.sortByEdge(lv2, arg1.boundary);
		arg3.getBinarizer().test(true);
		return arg3.createResult(lv2, arg2);
	}

	protected static List<ScanResult> collectElements(Quad arg1, double arg2, ByteBitmap
			arg3, ScanStrategy arg4, boolean arg5, boolean arg6) {
		LayoutParameters lv = arg4.createOptions();
		List<ScanResult> lv1 = new ArrayList<ScanResult>();
		List<Line> lv2 = new ArrayList<Line>();
		List<Line> lv3 = new ArrayList<Line>();
		IntPoint lv4 = PerspectiveUtils.midpoint(arg1.topRight, arg1.bottomRight);
		IntPoint lv5 = PerspectiveUtils.midpoint(arg1.topLeft, arg1.bottomLeft);
		// Height scaled by xScale, clamped into [minSpread, maxSpread]. With the defaults and
		// height 10: min(max(10, 2), 5) = 5.
		double v = MathHelper.min(MathHelper.max(arg2 * lv.xScale, lv.minSpread), lv.maxSpread);
		MathHelper.min(MathHelper.max(arg2 * lv.yScale, lv.minSpread), lv.maxSpread);
		// Here maxWidth is the lower clamp and 20 the upper. With the defaults and height 10:
		// min(max(10, 3), 20) = 10.
		double v2 = MathHelper.min(MathHelper.max(arg2 * lv.minWidth, lv.maxWidth), 20);
		// Here maxLength is the lower clamp and 300 the upper. With the defaults and height 10:
		// min(max(70, 20), 300) = 70.
		double v3 = MathHelper.min(MathHelper.max(arg2 * lv.quietZone, lv.maxLength), 300);
		// Pair points sampled near one side with points sampled near the opposite side.
		List<IntPoint> lv7 = BarcodeLayout.sampleByRatios(arg1.topLeft, arg1.bottomLeft,
				lv4, arg2, v, lv.ratioTable);
		lv2 = BarcodeLayout.pairPoints(lv7, BarcodeLayout.sampleLineCount(arg1.topRight,
				arg1.bottomRight, lv5, v, v2, v3, 25));
		// The second pass walks the same side in the opposite order, so both orderings of the left
		// and right edges produce lines.
		List<IntPoint> lv8 = BarcodeLayout.sampleByRatios(arg1.bottomLeft, arg1.topLeft,
				lv4, arg2, v, lv.ratioTable);
		lv3 = BarcodeLayout.pairPoints(lv8, BarcodeLayout.sampleLineCount(arg1.bottomRight,
				arg1.topRight, lv5, v, v2, v3, 25));
		lv2.addAll(lv3);
		if(arg5) {
			lv2 = ScanLineBuilder.reverseSegments(lv2);
		}

		arg4.getBinarizer().test(true);
		// arg6 selects White instead of Black as the color mode for the scan.
		lv1 = arg4.scanLines(arg3, lv2, arg6 ? ColorMode.White : ColorMode.Black);
		arg4.getBinarizer().test(true);
		return lv1;
	}

	/**
	 * Keeps results whose start point projects within arg3 of the left edge and whose end point
	 * projects within arg4 of the right edge. Negative tolerances count as their absolute value.
	 */
	protected static List<ScanResult> filterByBounds(List<ScanResult> arg1, Quad arg2,
			double arg3, double arg4) {
		arg3 = MathHelper.abs(arg3);
		arg4 = MathHelper.abs(arg4);
		List<ScanResult> lv = new ArrayList<ScanResult>();
		Direction lv1 = new Direction(arg2.topLeft, arg2.bottomLeft);
		Direction lv2 = new Direction(arg2.topRight, arg2.bottomRight);
		List<IntPoint> lv3 = new ArrayList<IntPoint>();
		List<IntPoint> lv4 = new ArrayList<IntPoint>();
		for(int v = 0; v < arg1.size(); ++v) {
			ScanResult lv5 = arg1.get(v);
			lv3.add(lv5.startPoint.copy());
			lv4.add(lv5.endPoint.copy());
		}

		// The projected distances are read by index, in step with arg1.
		List<Double> lv6 = GeometryUtil.projectAll(lv3, lv1);
		List<Double> lv7 = GeometryUtil.projectAll(lv4, lv2);
		for(int v1 = 0; v1 < arg1.size(); ++v1) {
			if(lv6.get(v1).doubleValue() <= arg3 && lv7.get(v1).doubleValue() <= arg4) {
				lv.add(arg1.get(v1));
			}
		}

		return lv;
	}

	/**
	 * Cross product: n points by m points gives n*m lines, for example 3 * 25 = 75. Either list
	 * empty gives no lines.
	 */
	protected static List<Line> pairPoints(List<IntPoint> arg1, List<IntPoint> arg2) {
		List<Line> lv = new ArrayList<Line>(arg1.size() * arg2.size());
		for(int v = 0; v < arg1.size(); ++v) {
			for(int v1 = 0; v1 < arg2.size(); ++v1) {
				lv.add(new Line(arg1.get(v), arg2.get(v1)));
			}
		}

		return lv;
	}

	protected static List<IntPoint> sampleLine(IntPoint arg1, IntPoint arg2, IntPoint
			arg3, double arg4, double arg5, double arg6) {
		FloatLine lv = BarcodeLayout.projectEndpoints(arg1, arg2, arg3, arg4);
		Direction lv1 = new Direction(lv.start, lv.end);
		IntPoint lv2 = GeometryUtil.roundPoint(lv.start);
		IntPoint lv3 = lv2.copy();
		lv.start.copy();
		// A nonzero arg5 moves the start point. For arg5 the sign test is 0 <= arg5, while for
		// arg6 it is arg6 <= 0, so equal signs move the two ends in opposite directions.
		if(0 != arg5) {
			lv2 = GeometryUtil.roundPoint(GeometryUtil.pointAlong(lv1, MathHelper.abs
					(arg5), lv.start, lv.end, 0 <= arg5));
		}

		if(0 != arg6) {
			lv3 = GeometryUtil.roundPoint(GeometryUtil.pointAlong(lv1, MathHelper
					.abs(arg6), lv.start, lv.end, arg6 <= 0));
		}

		return LineSampler.bresenhamPoints(lv2, lv3);
	}

	protected static List<IntPoint> sampleLineCount(IntPoint arg1, IntPoint arg2, IntPoint
			arg3, double arg4, double arg5, double arg6, int arg7) {
		List<IntPoint> lv = BarcodeLayout.sampleLine(arg1, arg2, arg3, arg4, arg5, arg6);
		// When the samples already fit within arg7, they are returned unthinned.
		if(lv.size() <= arg7) {
			return lv;
		}

		// Thin the samples out to arg7 evenly spaced points.
		List<IntPoint> lv1 = new ArrayList<IntPoint>();
		for(int v = 0; v < arg7; ++v) {
			// The index is v/(arg7-1) of the way along, rounded, so the first and last samples are
			// always kept. For example, 49 samples thinned to 25 picks 0, 2, 4, ..., 48.
			lv1.add(lv.get((((int)(1 * (1.0 * v / (arg7 - 1)) * (lv.size() - 1) +
					0.5)))).copy());
		}

		return lv1;
	}

	/**
	 * Each arg6 row (a, b) gives the amount max(|a*arg4|, |b|), and the sign of a sets the
	 * direction. With height 10 the default rows give 5, 10 and 15.
	 */
	protected static List<IntPoint> sampleByRatios(IntPoint arg1, IntPoint arg2, IntPoint
			arg3, double arg4, double arg5, double[][] arg6) {
		List<IntPoint> lv = new ArrayList<IntPoint>();
		FloatLine lv1 = BarcodeLayout.projectEndpoints(arg1, arg2, arg3, arg5);
		Direction lv2 = new Direction(lv1.start, lv1.end);
		int v = arg6.length;
		for(int v2 = 0; v2 < v; ++v2) {
			double v3 = arg6[v2][0];
			double v4 = arg6[v2][1];
			double v5 = MathHelper.max(MathHelper.abs(v3 * arg4), MathHelper
					.abs(v4));
			FloatPoint lv3 = lv1.start;
			// A zero ratio keeps the projected start point unchanged.
			if(v3 != 0) {
				lv3 = GeometryUtil.pointAlong(lv2, v5, lv1.start, lv1.end, 0 <= v3);
			}

			IntPoint lv4 = GeometryUtil.roundPoint(lv3);
			// Points that round to the same pixel are dropped, so the result can be shorter than
			// arg6.
			if(lv.indexOf(lv4) < 0) {
				lv.add(lv4);
			}
		}

		return lv;
	}

	protected static FloatLine projectEndpoints(IntPoint arg1, IntPoint arg2, IntPoint
			arg3, double arg4) {
		Direction lv = new Direction(arg1, arg2);
		FloatPoint lv1 = GeometryUtil.pointAlong(GeometryUtil.lineAtAngle(lv.getAngle(),
				arg1), arg4, GeometryUtil.toFloatPoint(arg1), GeometryUtil.toFloatPoint
				(arg3), false);
		FloatPoint lv2 = GeometryUtil.pointAlong(GeometryUtil.lineAtAngle(lv.getAngle(),
				arg2), arg4, GeometryUtil.toFloatPoint(arg2), GeometryUtil.toFloatPoint
				(arg3), false);
		return new FloatLine(lv1, lv2);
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
		public ParallelLayoutTask(List<DecodeResult> arg1, ByteBitmap arg2, ScanStrategy
				arg3, int arg4) {
			super();
			this.items = arg1;
			this.image = arg2;
			// The strategy is copied here and copied again per worker under the lock, so no two
			// workers share one ScanStrategy.
			this.context = arg3.copy();
			this.mode = arg4;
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
		public void execute(WorkItem arg4) {
			ScanStrategy lv;
			Object v0 = arg4.lock;
			synchronized(v0) {
				lv = this.context.copy();
			}

			// Each worker handles every count-th item starting at its own index.
			List<DecodeResult> lv1 = new ArrayList<DecodeResult>();
			for(int v1 = arg4.index; v1 < this.items.size(); v1 += arg4.count) {
				// When test(false) returns true, the worker returns at once and the results it has
				// gathered so far are never added.
				if(lv.getBinarizer().test(false)) {
					return;
				}

				lv1.add(BarcodeLayout.layoutBarcode(this.items.get(v1), this.image, lv, this
						.mode));
			}

			v0 = arg4.lock;
			synchronized(v0) {
				this.results.addAll(lv1);
			}
		}
	}

}
