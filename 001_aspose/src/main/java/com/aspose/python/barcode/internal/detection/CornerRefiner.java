package com.aspose.python.barcode.internal.detection;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.FloatLine;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.interpolation.Bounds;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.util3.TypedBase;

/**
 * Refines quadrilateral corners by aligning edges to neighbouring scan-line transitions.
 *
 */
public final class CornerRefiner {
	/**
	 * Refine an initial quadrilateral.
	 *
	 * @param p the pixel source
	 * @param quad the initial quad
	 * @param edge the near-edge reference
	 * @return the refined quad
	 */
	public static Quad refineQuad(ByteBitmap p, Quad quad, Line edge) {
		// Works on copies, so the later geometry calls never receive the caller's quad or edge
		// points.
		IntPoint ro_topRight = quad.topRight.copy();
		IntPoint ro_bottomRight = quad.bottomRight.copy();
		IntPoint ro_edgeStart = edge.start.copy();
		IntPoint ro_edgeEnd = edge.end.copy();
		// Mean of the two gaps between the right side and the edge line. For gaps of 40 and 60 it
		// gives 50.
		double avgEdgeLen = (GeometryUtil.distance(ro_topRight, ro_edgeStart) + GeometryUtil.distance(ro_bottomRight, ro_edgeEnd))
				* 0.5;
		// Intersection of the right-side line and the edge line, or the middle of the four points
		// where the two are parallel. Each refineLine call gets its own copy as the reference for
		// the shift side.
		FloatPoint middle = new FloatPoint((ro_topRight.getX() + ro_bottomRight.getX() + ro_edgeStart.getX() + ro_edgeEnd.getX()) / 4f,
				(ro_topRight.getY() + ro_bottomRight.getY() + ro_edgeStart.getY() + ro_edgeEnd.getY()) / 4f);
		FloatPoint centroid = GeometryUtil.intersect(new Direction(ro_topRight, ro_bottomRight),
				new Direction(ro_edgeStart, ro_edgeEnd), middle);
		FloatLine top = refineLine(p, ro_topRight.toFloatPoint(), ro_edgeStart.toFloatPoint(), avgEdgeLen, centroid.copy());
		FloatLine bottom = refineLine(p, ro_bottomRight.toFloatPoint(), ro_edgeEnd.toFloatPoint(), avgEdgeLen,
				centroid.copy());
		Direction rightDir = new Direction(ro_topRight, ro_bottomRight);
		Direction edgeDir = new Direction(ro_edgeStart, ro_edgeEnd);
		// The refined top and bottom lines replace the seeds, while the right side and the edge
		// line are kept unchanged.
		return GeometryUtil.quadFromLines(new Direction(top.start, top.end), edgeDir,
				new Direction(bottom.start, bottom.end), rightDir);
	}

	/**
	 * Refine a single corner segment.
	 *
	 * @param p the pixel source
	 * @param a first end
	 * @param b second end
	 * @param sideLen approximate side length
	 * @param centroid the intersection point of the two edge lines
	 * @return the refined segment
	 */
	private static FloatLine refineLine(ByteBitmap p, FloatPoint a, FloatPoint b, double sideLen, FloatPoint centroid) {
		FloatLine ends = lineEnds(a.copy(), b.copy(), sideLen);
		double lineLen = GeometryUtil.length(ends);
		// A degenerate segment skips the search and is returned as is.
		if (lineLen < 1e-06) {
			return ends;
		}
		// Band half-width is ceil(tan(pi / 60) * length). For a length of 100 that is ceil(5.24) =
		// 6.
		int searchRange = NumberUtil.roundToInt(
				MathHelper.ceiling(MathHelper.tan(0.05235987755982988) * lineLen), 14);
		Sample[][] cloud = sampleGrid(p, ends, sideLen, centroid.copy(), searchRange);
		GenericList2<Sample> scored = collectSamples(cloud, searchRange);
		return pickBest(scored, ends);
	}

	/**
	 * Sample a grid of candidate lines between two reference lines.
	 *
	 * @param p the pixel source
	 * @param ends the line ends
	 * @param sideLen the side length
	 * @param centroid the intersection point of the two edge lines
	 * @param range the search range
	 * @return the sampled cloud
	 */
	private static Sample[][] sampleGrid(ByteBitmap p, FloatLine ends, double sideLen, FloatPoint centroid, int range) {
		// Pitch is 15% of the side, but never under one pixel. A side of 40 gives 6.
		double samplePitch = MathHelper.max(1.0, sideLen * 0.15);
		FloatLine hi_ends = shiftEnds(ends.start, ends.end, centroid, samplePitch);
		FloatLine lo_ends = shiftEnds(ends.start, ends.end, centroid, -samplePitch);
		GenericList2<IntPoint> pts1 = LineSampler.bresenhamPoints(GeometryUtil.toIntPoint(hi_ends.start),
				GeometryUtil.toIntPoint(lo_ends.start));
		GenericList2<IntPoint> pts2 = LineSampler.bresenhamPoints(GeometryUtil.toIntPoint(hi_ends.end),
				GeometryUtil.toIntPoint(lo_ends.end));
		Sample[][] cloud = new Sample[pts1.size()][pts2.size()];
		for (int i = 0; i < pts1.size(); i++) {
			cloud[i] = new Sample[pts2.size()];
		}
		// Only cells with |i - j| <= range are filled, and all others stay null. collectSamples
		// must use the same range so it never reads a null cell.
		for (int i = 0; i < pts1.size(); i++) {
			int win_lo = MathHelper.max(0, i - range);
			int win_hi = MathHelper.min(pts2.size() - 1, i + range);
			for (int j = win_lo; j <= win_hi; j++) {
				cloud[i][j] = buildSample(p, pts1.getAt(i).copy(), pts2.getAt(j).copy());
			}
		}
		return cloud;
	}

	/**
	 * Compute line ends for a candidate segment.
	 *
	 * @param a point a
	 * @param b point b
	 * @param sideLen side length
	 * @return the segment ends
	 */
	private static FloatLine lineEnds(FloatPoint a, FloatPoint b, double sideLen) {
		if (GeometryUtil.distance(a, b) < 1e-06) {
			return new FloatLine(a, b);
		}
		// Both insets scale with the side length: 1/17 and 2/17 of it. A side of 170 gives 10 and
		// 20.
		double span = sideLen * 0.058823529411764705;
		double spanEnd = sideLen * 0.11764705882352941;
		Direction dir = new Direction(a, b);
		return new FloatLine(GeometryUtil.pointAlong(dir, span, a, b, false),
				GeometryUtil.pointAlong(dir, spanEnd, b, a, false));
	}

	/**
	 * Builds a sample for the segment between two points.
	 *
	 * @param p the pixel source
	 * @param a point a
	 * @param b point b
	 * @return the sample
	 */
	private static Sample buildSample(ByteBitmap p, IntPoint a, IntPoint b) {
		Sample out = new Sample();
		out.start = a.copy();
		out.end = b.copy();
		GenericList2<IntPoint> pts = LineSampler.bresenhamPoints(Bounds.clamp(p, a), Bounds.clamp(p, b));
		// An empty path returns a sample with score 0 and dark false.
		if (pts.size() == 0) {
			return out;
		}
		// The head is the first ceil(10%) points, and always at least one. The tail starts at
		// floor(70%). For 20 points, the head is indices 0–1 and the tail is 14–19.
		int head_end = MathHelper.max(1, NumberUtil.roundToInt(
				MathHelper.ceiling(pts.size() * 0.1), 14));
		int tail_start = MathHelper.max(0, NumberUtil.roundToInt(
				MathHelper.floor(pts.size() * 0.7), 14));
		int dark_head = 0;
		int dark_tail = 0;
		int dark_total = 0;
		for (int i = 0; i < pts.size(); i++) {
			IntPoint pt = pts.getAt(i);
			// Only a pixel value of exactly 0 counts as dark.
			boolean is_dark = ((p.getValue(pt.getX(), pt.getY()) & 0xFF)) == 0;
			if (is_dark) {
				dark_total++;
			}
			if (is_dark) {
				if (i < head_end) {
					dark_head++;
				}
				if (i >= tail_start) {
					dark_tail++;
				}
			}
		}
		out.dark = dark_head > 0 && dark_tail > 0;
		// Fraction of dark points on the path. The max guard keeps the divisor at least 1.
		out.score = dark_total / MathHelper.max(1.0, pts.size());
		return out;
	}

	/**
	 * Collect scored samples from the grid.
	 *
	 * @param cloud the sample grid
	 * @param range the search range
	 * @return the scored list
	 */
	private static GenericList2<Sample> collectSamples(Sample[][] cloud, int range) {
		GenericList2<Sample> scored = new GenericList2<Sample>();
		// Neighbours are taken three steps away along the diagonal in both indices.
		int radius = MathHelper.max(1, NumberUtil.roundToInt(
				MathHelper.roundHalfEven(3.0), 14));
		int rows = cloud.length;
		int cols = rows > 0 ? cloud[0].length : 0;
		// The diagonal neighbours i ± radius, j ± radius keep the same i - j offset as the middle
		// cell, so all three lie inside the filled band. The bounds on i and j keep both
		// neighbours inside the array.
		for (int i = radius; i < rows - radius; i++) {
			int inner_idx = i - radius;
			int outer_idx = i + radius;
			int lo = MathHelper.max(radius, i - range);
			int hi = MathHelper.min(cols - radius - 1, i + range);
			for (int j = lo; j <= hi; j++) {
				Sample mid = cloud[i][j];
				Sample out_outer = cloud[outer_idx][j + radius];
				Sample out_inner = cloud[inner_idx][j - radius];
				scored.add3(combineSamples(mid, out_outer, out_inner));
			}
		}
		return scored;
	}

	/**
	 * Combine three adjacent samples into a scored candidate.
	 *
	 * @param inner the sample being scored
	 * @param outer the neighbouring sample on the outer side
	 * @param mid the neighbouring sample on the inner side
	 * @return the combined sample
	 */
	private static Sample combineSamples(Sample inner, Sample outer, Sample mid) {
		// Score = 0.35 * outer - 0.5 * inner neighbour, plus 0.25 if the candidate is dark at both
		// ends. For outer 0.6, inner 0.1 and dark, that is 0.21 - 0.05 + 0.25 = 0.41.
		Sample merged = new Sample();
		merged.start = inner.start.copy();
		merged.end = inner.end.copy();
		double outer_score = outer.score;
		double inner_score = mid.score;
		double score_delta = outer_score - inner_score;
		merged.distance = 0.35 * outer_score
				- 0.5 * inner_score
				+ (inner.dark ? 0.25 : 0.0);
		// To be valid, the candidate must be dark at both ends, the outer neighbour must be at
		// least 25% dark, the inner neighbour at most 15% dark, and the outer must exceed the
		// inner by at least 0.05.
		merged.valid = inner.dark && outer_score >= 0.25
				&& inner_score <= 0.15
				&& score_delta >= 0.05;
		return merged;
	}

	/**
	 * Shift the ends of a candidate line.
	 *
	 * @param a point a
	 * @param b point b
	 * @param centroid the reference point that sets the shift side
	 * @param delta the shift amount
	 * @return the shifted segment
	 */
	private static FloatLine shiftEnds(FloatPoint a, FloatPoint b, FloatPoint centroid, double delta) {
		// A degenerate segment is returned unshifted.
		if (GeometryUtil.distance(a, b) < 1e-06) {
			return new FloatLine(a, b);
		}
		Direction dir = new Direction(a, b);
		double mag = MathHelper.abs(delta);
		// The sign of delta picks the side relative to the centroid, and the magnitude sets the
		// distance.
		boolean neg = delta < 0.0;
		return new FloatLine(
				GeometryUtil.pointAlong(GeometryUtil.perpendicularAt(dir.getAngle(), a), mag, a, centroid, neg),
				GeometryUtil.pointAlong(GeometryUtil.perpendicularAt(dir.getAngle(), b), mag, b, centroid, neg));
	}

	/**
	 * Pick the best candidate from a scored list.
	 *
	 * @param list the scored list
	 * @param fallback the fallback line
	 * @return the best line, or the fallback when the list has none
	 */
	private static FloatLine pickBest(GenericList2<Sample> list, FloatLine fallback) {
		// Valid candidates are preferred. If none passes, the best unfiltered candidate is used,
		// and an empty list falls back to the unrefined ends.
		int index = findBest(list, true);
		if (index < 0) {
			index = findBest(list, false);
		}
		if (index < 0) {
			return fallback;
		}
		return new FloatLine(GeometryUtil.toFloatPoint(list.getAt(index).start),
				GeometryUtil.toFloatPoint(list.getAt(index).end));
	}

	/**
	 * Find the index of the best sample in a list.
	 *
	 * @param list the scored list
	 * @param validOnly whether to consider only valid entries
	 * @return the best index, or -1 if none
	 */
	private static int findBest(GenericList2<Sample> list, boolean validOnly) {
		int best = -1;
		for (int i = 0; i < list.size(); i++) {
			if (validOnly && !list.getAt(i).valid) {
				continue;
			}
			// The strict > keeps the earliest entry when distances tie.
			if (best < 0 || list.getAt(i).distance > list.getAt(best).distance) {
				best = i;
			}
		}
		return best;
	}

	/**
	 * A sampled candidate line with a score and validity flag.
	 */
	private static final class Sample extends TypedBase {
		/**
		 * The start point of the candidate.
		 */
		public IntPoint start = new IntPoint();

		/**
		 * The end point of the candidate.
		 */
		public IntPoint end = new IntPoint();

		/**
		 * The darkness score of the line.
		 */
		public double score;

		/**
		 * A combined distance metric.
		 */
		public double distance;

		/**
		 * Whether the line has dark pixels at both extremes.
		 */
		public boolean dark;

		/**
		 * Whether the candidate passed the validity thresholds.
		 */
		public boolean valid;

		/**
		 * Initializes a new instance of the {@link Sample} class.
		 */
		public Sample() {
		}

		/**
		 * Copies this instance to another object.
		 *
		 * @param copy the destination object
		 */
		public void copyTo(Sample copy) {
			copy.start = this.start.copy();
			copy.end = this.end.copy();
			copy.score = this.score;
			copy.distance = this.distance;
			copy.dark = this.dark;
			copy.valid = this.valid;
		}

		/**
		 * Creates a deep copy of this instance.
		 *
		 * @return the copy
		 */
		public Sample copy() {
			Sample copy = new Sample();
			this.copyTo(copy);
			return copy;
		}

		/**
		 * Returns a value indicating whether this instance is equal to the specified object.
		 *
		 * @param obj the object to compare with
		 * @return whether the objects are equal
		 */
		@Override
		public boolean equals(Object obj) {
			if (TypeHelper.isSameReference(obj, null)) {
				return false;
			}
			if (TypeHelper.isSameReference(obj, this)) {
				return true;
			}
			if (!NumberUtil.isInstance(obj, Sample.class)) {
				return false;
			}
			return this.equalsSample((Sample) obj);
		}

		private boolean equalsSample(Sample obj) {
			return obj.start.equals(this.start) && obj.end.equals(this.end)
					&& obj.score == this.score && obj.distance == this.distance && obj.dark == this.dark
					&& obj.valid == this.valid;
		}

		/**
		 * Returns a value indicating whether the two samples are equal.
		 *
		 * @param a the first operand
		 * @param b the second operand
		 * @return whether the samples are equal
		 */
		public static boolean sameSample(Sample a, Sample b) {
			return a.equals(b);
		}

		/**
		 * Clone.
		 *
		 * @return the copy
		 */
		@Override
		public Object Clone() {
			return this.copy();
		}

		/**
		 * CloneTo.
		 *
		 * @param copy the copy
		 */
		@Override
		public void CloneTo(Object copy) {
			this.copyTo((Sample) copy);
		}
	}

	private CornerRefiner() {
	}
}
