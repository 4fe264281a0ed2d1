/*
 * Turns point paths, one list per shape, into straight-segment candidates. simplifyAll runs
 * simplifyPath on each path through parallel workers, merges their output under a lock and sorts
 * it by start point. For each path, smoothPoints rotates a closed contour to begin at its
 * highest-curvature point, and selectPoints keeps sharp-corner and high-deviation points.
 * refineIndices then re-checks those points with a 160° angle limit and a doubled deviation
 * threshold, and buildSegments joins consecutive kept points into Candidate2 objects.
 * selectIndices and selectCurvePoints select points from MutablePoint lists by other rules, and
 * filterByDistance drops candidates by length.
 */
package com.aspose.python.barcode.internal.geometry2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.geometry.MutablePoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.parallel.ItemTask;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class LineSimplifier {

	/**
	 * Keeps candidates whose start-to-end distance lies in [minDist, maxDist], both bounds
	 * inclusive, and preserves input order.
	 */
	public static List<Candidate2> filterByDistance(List<Candidate2> candidates, double minDist, double maxDist) {
		List<Candidate2> res = new ArrayList<Candidate2>();
		
		for (int i = 0; i < candidates.size(); i++) {
			Candidate2 each = candidates.get(i);
			double distance = GeometryUtil.distance(each.segment.start, each.segment.end);

			if (distance < minDist) {
				continue;
			}
			
			if (distance > maxDist) {
				continue;
			}

			res.add(each);
		}
		
		return res;
	}

	public static List<Candidate2> simplify(List<List<MutablePoint>> paths, BoolCheck processor) {
		// Arguments are passed by position: dynamicThreshold becomes the window that smoothPoints
		// uses, windowSize becomes the span used when selecting points, and 2.6 becomes the
		// deviation threshold.
		final int dynamicThreshold = 5;
		final int windowSize = 5;
		final double maxDeviation = 2.6;
		return simplifyAll(paths, dynamicThreshold, windowSize, maxDeviation, processor);
	}
	
	private static class SimplifyTask implements ItemTask {
		private List<List<MutablePoint>> paths;
		private int window;
		private int minSpan;
		private double threshold;
		private BoolCheck monitor;
		private List<Candidate2> result;
		
		public SimplifyTask(List<List<MutablePoint>> paths, int window, int minSpan, double threshold, BoolCheck monitor) {
			this.paths = paths;
			this.window = window;
			this.minSpan = minSpan;
			this.threshold = threshold;
			this.monitor = monitor;
		}
		
		/**
		 * result must exist before runWithLimit is handed this task, because execute(WorkItem)
		 * appends into it; the monitor is polled before and after the run.
		 */
		public List<Candidate2> execute() {
			this.result = new ArrayList<Candidate2>();
			this.monitor.test(true);
			
			ParallelRunner.defaultRunner.runWithLimit(this.paths.size(), this);
			
			this.monitor.test(true);
			// Worker completion order varies, so sorting by start x and then start y gives a
			// repeatable order; candidates with equal starts keep their arrival order because
			// List.sort is stable.
			this.result.sort(new Comparator<Candidate2>() {
				public int compareByStart(Candidate2 x, Candidate2 y) {
					int dx = MathHelper.signum(x.segment.start.getX() - y.segment.start.getX());
					if (dx != 0) {
						return dx;
					}
					
					return MathHelper.signum(x.segment.start.getY() - y.segment.start.getY());
				}

				@Override
				public int compare(Candidate2 o1, Candidate2 o2) {
					return compareByStart(o1, o2);
				}});
			
			return this.result;
		}

		@Override
		public void execute(WorkItem w) {
			List<Candidate2> local = new ArrayList<Candidate2>();

			// Paths are split by stride: with three workers, the worker whose index is 1 handles
			// paths 1, 4, 7 and so on.
			for (int i = w.index; i < this.paths.size(); i += w.count) {
				this.monitor.test(true);
				List<Candidate2> ls = simplifyPath(this.paths.get(i), this.window, this.minSpan, this.threshold);
				local.addAll(ls);
			}

			// Each worker collects locally and appends once under the shared lock, because result
			// is a plain ArrayList that all workers write to.
			synchronized(w.lock) {
				this.result.addAll(local);
			}
		}		
	}
	
	// list of list of points for every shape
	public static List<Candidate2> simplifyAll(List<List<MutablePoint>> paths, int window, int minSpan, double threshold, BoolCheck monitor) {
		SimplifyTask task = new SimplifyTask(paths, window, minSpan, threshold, monitor);
		return task.execute();
	}
	
	// if a k-curvature (angle between lines connecting points [i - k, i] and [i, i + k]) is too small,
	// we add the point to found sequence
	public static List<Candidate2> simplifyPath(List<MutablePoint> points, int window, int minSpan, double threshold) {
		// The later steps work on the rotated list sps, so every index refers to sps and not to
		// the input points.
		List<IntPoint> sps = smoothPoints(points, window);
		
		List<Integer> indices = selectPoints(sps, minSpan, threshold);

		// The second pass keeps a point only if its angle is under 160° or it deviates by more
		// than twice the first threshold.
		indices = refineIndices(indices, sps, minSpan, threshold * 2, Math.PI * 160 / 180.0);

		return buildSegments(sps, indices);
	}
	
	/**
	 * Each pair of consecutive kept indices becomes one candidate whose vertex list includes both
	 * ends, so neighbouring candidates share an endpoint. Fewer than two indices give an empty
	 * list, and coordinates are narrowed to short.
	 */
	protected static List<Candidate2> buildSegments(List<IntPoint> points, List<Integer> indices) {
		List<Candidate2> res = new ArrayList<Candidate2>();
		
		for (int i = 0; i < indices.size() - 1; i++) {
			int a = indices.get(i);
			int b = indices.get(i + 1);
			List<MutablePoint> vts = new ArrayList<MutablePoint>();
			for (int j = a; j <= b; j++) {
				vts.add(new MutablePoint((short)points.get(j).getX(), (short)points.get(j).getY()));
			}
			
			Line seg = new Line(points.get(a), points.get(b));
			Candidate2 c = new Candidate2(seg, vts);
			res.add(c);
		}
		
		return res;
	}
	
	/**
	 * Keeps the first and last index, plus any interior index whose angle is below minAngle or
	 * whose distance from the before–after chord exceeds maxDeviation. prev tracks the last kept
	 * index, while next is simply the following candidate.
	 */
	protected static List<Integer> refineIndices(List<Integer> indices, List<IntPoint> points, int window, double maxDeviation, double minAngle) {
		if (indices.size() < 3) {
			return indices;
		}
		
		// index of the last accepted point
		int prev = indices.get(0);
		List<Integer> instances = new ArrayList<Integer>();
		instances.add(indices.get(0));
		for (int i = 1; i < indices.size() - 1; i++) {
			int curr = indices.get(i);
			int next = indices.get(i + 1);
			
			int before = prev;
			int after = next;
			
			// Reaches back to the last kept point, or at least window points, clamped to the path.
			// With curr 20 and window 5, prev 17 gives before 15 and prev 10 gives before 10;
			// after extends toward the end in the same way.
			before = MathHelper.max(curr - MathHelper.max(curr - before, window), 0);
			after = MathHelper.min(curr + MathHelper.max(after - curr, window), points.size() - 1);
			
			double a = GeometryUtil.angleAt(points.get(curr), points.get(before), points.get(after));
			if (a < minAngle) {
				instances.add(curr);
				prev = curr;
			} else {
				double maxDev = GeometryUtil.perpendicularDistance(points.get(before), points.get(curr), points.get(after));
				if (maxDev > maxDeviation) {
					instances.add(curr);
					prev = curr;
				}
			}			
		}
		
		instances.add(indices.get(indices.size() - 1));
		
		return instances;
	}
	
	// iterative Ramer-Douglas-Peucker simplification
	protected static List<Integer> selectIndices(List<MutablePoint> points, int window, double threshold) {
		// Works on positions in indices: instances[k] marks indices.get(k) as kept, and each Range
		// spans positions, not point indices.
		List<Integer> indices = nonCollinearIndices(points);
				
		if (indices.size() < 3) {
			return indices;
		}
				
		boolean[] instances = new boolean[indices.size()];
		for (int i = 0; i < instances.length; i++) {
			instances[i] = false;
		}
		
		instances[0] = true;
		instances[instances.length - 1] = true;
		
		List<Range> recursionList = new ArrayList<Range>();

		// The ends of a closed path lie within a pixel of each other, so a chord between them is
		// too short to measure deviation against; splitting at the highest-curvature position
		// gives two ranges with usable chords.
		if (isClosed(points)) {
			int edge = findMaxCurvatureIndex(points, indices, window);
						
			instances[edge] = true;
			
			recursionList.add(new Range(0, edge));
			recursionList.add(new Range(edge, indices.size() - 1));
		}
		else {
			recursionList.add(new Range(0, indices.size() - 1));
		}
		
		// An explicit stack replaces recursion: the last range is popped and, if its farthest
		// point exceeds threshold, it is split there and both halves are pushed.
		while (0 < recursionList.size()) {
			Range range = recursionList.get(recursionList.size() - 1);
			recursionList.remove(recursionList.size() - 1);
			Peak farthest = findFarthest(range, indices, points); 
			
			// The farthest position equals a range end when no interior point lies off the chord;
			// for example, if all distances are zero, the first position is returned.
			if (farthest.index == range.start || farthest.index == range.end) {
				continue;
			}
			
			if (farthest.deviation > threshold) {
				instances[farthest.index] = true;

				recursionList.add(new Range(range.start, farthest.index));				
				recursionList.add(new Range(farthest.index, range.end));
			}
		}
		
		List<Integer> result = new ArrayList<Integer>();
		
		for (int i = 0; i < instances.length; i++) {
			if (instances[i]) {
				result.add(indices.get(i));
			}
		}
		
		return result;
	}

	protected static class Range {
		public int start;
		public int end;
		
		public Range(int start, int end) {
			this.start = start;
			this.end = end;
		}
	}
	
	protected static class Peak {
		public int index;
		public double deviation;
		
		public Peak(int index, double deviation) {
			this.index = index;
			this.deviation = deviation;
		}
	}
	
	/**
	 * Measures each point in the range against the chord through its first and last point, and
	 * returns the position in indices with the largest distance; the strict comparison keeps the
	 * earliest position on ties.
	 */
	protected static Peak findFarthest(Range range, List<Integer> indices, List<MutablePoint> points) {
		List<Integer> ia = new ArrayList<Integer>();
		List<IntPoint> data = new ArrayList<IntPoint>(); 
		for (int i = range.start; i <= range.end; i++) {
			ia.add(i);
			data.add(points.get(indices.get(i)).toShortPoint());
		}
		Direction baseDirection = new Direction(data.get(0), data.get(data.size() - 1));
		List<Double> distances = GeometryUtil.distancesToLine(data, baseDirection);
		
		int index = ia.get(0);
		double distance = distances.get(0);
		for (int i = 0; i < distances.size(); i++) {
			if (distance < distances.get(i)) {				
				index = ia.get(i);
				distance = distances.get(i);
			}
		}
		
		return new Peak(index, distance);
	}
  
  protected static List<Integer> selectPoints(List<IntPoint> points, int windowSize, double threshold) {
  	return selectPoints(points, windowSize, threshold, Math.PI * 80 / 180.0);
  }

  protected static List<Integer> selectPoints(List<IntPoint> points, int windowSize, double threshold, double angleLimit) {
  	List<Integer> indices = nonCollinearIndices2(points);
  	
  	if (indices.size() < 3) {
  		return indices;
  	}

  	// leftIndex points into indices at the last accepted point
  	int leftIndex = 0;
		List<Integer> res = new ArrayList<Integer>();
		res.add(indices.get(0));
		for (int i = 1; i < indices.size() - 1; i++) {
			final int left = indices.get(leftIndex);
			final int center = indices.get(i);
			final int right = indices.get(i + 1);

			int before = left;
			int after = right;
			
			before = MathHelper.max(center - MathHelper.max(center - before, windowSize), 0);
			after = MathHelper.min(center + MathHelper.max( after - center, windowSize), points.size() - 1);
			
			double a = GeometryUtil.angleAt(points.get(center), points.get(before), points.get(after));
			if (a < angleLimit) {
				// sharp corner: keep the point
				leftIndex = i;
				res.add(center);
			} else {
				// keep the point if any point since the last accepted one deviates too far
				double maxDev = 0;
				// Tests every candidate since the last kept one, not only center, against the
				// before–after chord, so a gradual bend is caught once any point in it strays
				// beyond threshold.
				for (int u = leftIndex + 1; u <= i; u++) {
					final int ui = indices.get(u);
					double ud = GeometryUtil.perpendicularDistance(points.get(before), points.get(ui), points.get(after));
					if (maxDev < ud) {
						maxDev = ud;
					}
				}
				if (maxDev > threshold) {
					leftIndex = i;
					res.add(center);
				}
			}
		}
		
		res.add(indices.get(indices.size() - 1));
		
		return res;
  }
	
	protected static List<Integer> selectCurvePoints(List<MutablePoint> points, int windowSize, double threshold) {
		return selectCurvePoints(points, windowSize, threshold, Math.PI * 80 / 180.0);
	}
	
	// if a k-curvature (angle between lines connecting points [i - k, i] and [i, i + k]) is too small,
	// we add the point to found sequence
	protected static List<Integer> selectCurvePoints(List<MutablePoint> points, int windowSize, double threshold, double angleLimit) {
		List<Integer> indices = nonCollinearIndices(points);
				
		if (indices.size() < 3) {
			return indices;
		}
				
		// Unlike selectPoints, leftIndex holds a point index here, and only center's own deviation
		// is tested, not the points between.
		int leftIndex = indices.get(0);
		List<Integer> res = new ArrayList<Integer>();
		res.add(indices.get(0));
		for (int i = 1; i < indices.size() - 1; i++) {
			final int left = leftIndex;
			final int center = indices.get(i);
			final int right = indices.get(i + 1);

			int before = left;
			int after = right;
			
			before = MathHelper.max(center - MathHelper.max(center - before, windowSize), 0);
			after = MathHelper.min(center + MathHelper.max( after - center, windowSize), points.size() - 1);
			
			double ld = GeometryUtil.perpendicularDistance(points.get(before).toShortPoint(), points.get(center).toShortPoint(), points.get(after).toShortPoint());
			double a = GeometryUtil.angleAt(points.get(center).toShortPoint(), points.get(before).toShortPoint(), points.get(after).toShortPoint());

			if (ld > threshold || a < angleLimit) {
				leftIndex = center;
				res.add(center);
			}
		}
		
		res.add(indices.get(indices.size() - 1));
		
		return res;
	}

	/**
	 * Fewer than two points count as closed; otherwise the ends must differ by at most 1 on each
	 * axis, so (3,4) and (4,5) is closed but (3,4) and (5,4) is not.
	 */
	protected static boolean isClosed(List<MutablePoint> points) {
		if (points.size() < 2) {
			return true;
		}
		
		MutablePoint a = points.get(0);
		MutablePoint b = points.get(points.size() - 1);
		
		int dx = MathHelper.abs(a.x - b.x);
		int dy = MathHelper.abs(a.y - b.y);
		return dx < 2 && dy < 2;
	}
	
	/**
	 * Drops any point that is the exact midpoint of its neighbours (zero second difference), such
	 * as (1,1) between (0,0) and (2,2); a corner like (1,0) between (0,0) and (1,1) gives dx = -1
	 * and is kept. A single point yields index 0 twice.
	 */
	protected static List<Integer> nonCollinearIndices(List<MutablePoint> points) {
		List<Integer> instances = new ArrayList<Integer>();
		instances.add(0);
		for (int i = 1; i < points.size() - 1; i++) {
			MutablePoint prev = points.get(i - 1);
			MutablePoint curr = points.get(i);
			MutablePoint next = points.get(i + 1);
			int dx = next.x + prev.x - 2 * curr.x;
			int dy = next.y + prev.y - 2 * curr.y;
			if (0 != dx || 0 != dy) {
				instances.add(i);
			}
		}		
		instances.add(points.size() - 1);
		
		return instances;
	}

	protected static List<Integer> nonCollinearIndices2(List<IntPoint> points) {
		List<Integer> instances = new ArrayList<Integer>();
		instances.add(0);
		for (int i = 1; i < points.size() - 1; i++) {
			IntPoint prev = points.get(i - 1);
			IntPoint curr = points.get(i);
			IntPoint next = points.get(i + 1);
			int dx = next.getX() + prev.getX() - 2 * curr.getX();
			int dy = next.getY() + prev.getY() - 2 * curr.getY();
			if (0 != dx || 0 != dy) {
				instances.add(i);
			}
		}		
		instances.add(points.size() - 1);
		
		return instances;
	}
	
	/**
	 * Returns a position in indices, not a point index, and uses the perpendicular distance from
	 * the windowed chord as curvature; it returns 0 when no interior position has a positive
	 * distance.
	 */
	protected static int findMaxCurvatureIndex(List<MutablePoint> points, List<Integer> indices, int windowSize) {
		int b = 0;
		double maxCurvature = 0;

		for (int i = 1; i < indices.size() - 1; i++) {
			int left = indices.get(i - 1);
			int center = indices.get(i);
			int right = indices.get(i + 1);
			
			int before = left;
			int after = right;
			
			before = MathHelper.max(center - MathHelper.max(center - before, windowSize), 0);
			after = MathHelper.min(center + MathHelper.max( after - center, windowSize), points.size() - 1);
			
			double curvature = GeometryUtil.perpendicularDistance(points.get(before).toShortPoint(), points.get(center).toShortPoint(), points.get(after).toShortPoint());
			
			if (maxCurvature < curvature) {
				maxCurvature = curvature;
				b = i;
			}
		}
		
		return b;
	}

	protected static List<IntPoint> smoothPoints(List<MutablePoint> points) {
		final int windowSize = 5;

		return smoothPoints(points, windowSize);
	}

	// for a closed contour, rotates the points so that the path starts and ends at the point of maximum curvature
	protected static List<IntPoint> smoothPoints(List<MutablePoint> points, int windowSize) {
		List<IntPoint> res = new ArrayList<IntPoint>();
		if (!isClosed(points)) {
			for (int i = 0; i < points.size(); i++) {
				res.add(points.get(i).toShortPoint());
			}
			return res;
		}
		
		List<Integer> indices = nonCollinearIndices(points);
		
    // With three or fewer indices there is at most one interior candidate, so the points are
    // copied unrotated.
    if (indices.size() <= 3) {
			for (int i = 0; i < points.size(); i++) {
				res.add(points.get(i).toShortPoint());
			}
			return res;
    }

    // Converts the position that findMaxCurvatureIndex returns into a point index.
    int edge = indices.get(findMaxCurvatureIndex(points, indices, windowSize));
    
		res = new ArrayList<IntPoint>(points.size() + 2);
		// The point at edge is added by both loops, so the result has one more point than the
		// input and starts and ends on the same point.
		for (int i = edge; i < points.size(); i++) {
			res.add(points.get(i).toShortPoint());
		}

		for (int i = 0; i <= edge; i++) {
			res.add(points.get(i).toShortPoint());
		}
		
		return res;
  }
}
