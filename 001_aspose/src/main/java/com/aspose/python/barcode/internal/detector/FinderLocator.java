/*
 * Estimates the two module directions and module sizes of a barcode from its detected points, and
 * returns them as DetectionRegion candidates. The frequency-domain estimate crops a window around
 * the point nearest the centroid, Fourier-transforms it and reads the two strongest spectral
 * peaks. The geometric estimate groups short point-to-point segments by angle and pairs roughly
 * perpendicular groups. When the frequency result is found, it comes first in the list.
 */
package com.aspose.python.barcode.internal.detector;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.geometry2.BitmapUtils;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry4.BitmapExtractor;
import com.aspose.python.barcode.internal.geometry4.ComplexMatrix;
import com.aspose.python.barcode.internal.geometry4.FourierTransform;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

class FinderLocator {
    public static List<DetectionRegion> findCandidates(ByteBitmap binarizedImage, DetectionInfo boundingBox, DetectionParams options) {
        List<DetectionRegion> result = new ArrayList<>();
        var region = sampleFinderPattern(binarizedImage, boundingBox.getPoints(), boundingBox.getModuleSize());
        if (region != null) {
            result.add(region);
        }
        options.binarizer.test(true);
        result.addAll(findEdgePairs(boundingBox.getPoints(), boundingBox.getModuleSize(), options));
        return result;
    }
	
	/**
	 * Geometric estimate: segments sorted by angle are split into angle runs, small runs are
	 * dropped, each run becomes a (mean angle, typical length) pair, and these pairs are matched.
	 * With fewer than two surviving groups no pair can form, so an empty list is returned early.
	 */
	private static List<DetectionRegion> findEdgePairs(List<IntPoint> points, double moduleSize, DetectionParams options) {
        var result = new ArrayList<DetectionRegion>();
        options.binarizer.test(true);
        var pairs = buildDistancePairs(points, moduleSize);
        if (pairs.size() == 0) return result;
        options.binarizer.test(true);
        var angleGroups = keepLargestGroups(groupByAngle(pairs, options), options);
        if (angleGroups.size() < 2) return result;
        options.binarizer.test(true);
        var towards = clusterAngles(angleGroups, options);
        return matchEdgePairs(points, moduleSize, towards, options);
    }
	
	/**
	 * Tests every unordered pair of (angle, typical length) clusters against the module size
	 * sample. A pair needs an angle difference of at least π/2 minus angleTolerance. Both
	 * parallelogram half-diagonals must also be within maxSizeRatio of sample in either direction.
	 */
	private static List<DetectionRegion> matchEdgePairs(List<IntPoint> points, double sample, List<Pair<Double, Double>> border, DetectionParams options)
    {
        var result = new ArrayList<DetectionRegion>();
        // The same center instance is handed to every DetectionRegion built below.
        var center = nearestToCentroid(points).copy();
        for (var i = 0; i < border.size() - 1; ++i) {
            for (var j = i + 1; j < border.size(); ++j) {
                double a = border.get(i).first;
                double b = border.get(j).first;
                double avgA = border.get(i).second;
                double avgB = border.get(j).second;
                 
                if (GeometryUtil.angleDifference(a, b) < Math.PI / 2 - options.angleTolerance) 
                    continue;
                 
                // By the law of cosines, avg is half of |u + v| and diff is half of |u − v| for
                // lengths u and v at the angle difference. Example: u = v = 10 at π/2 gives √200 /
                // 2 ≈ 7.07 for both, a ratio of about 1.01 to a module size of 7.
                double avg = MathHelper.sqrt(avgA * avgA + avgB * avgB + 2 *
                    avgA * avgB * MathHelper.cos(GeometryUtil.angleDifference(a, b))) / 2;
                 
                if (avg / sample > options.maxSizeRatio || sample / avg > options.maxSizeRatio)
                    continue;
                 
                double diff = MathHelper.sqrt(avgA * avgA + avgB * avgB - 2 *
                    avgA * avgB * MathHelper.cos(GeometryUtil.angleDifference(a, b))) / 2;
                 
                if (diff / sample > options.maxSizeRatio || sample / diff > options.maxSizeRatio)
                    continue;
                 
                result.add(new DetectionRegion(a, b, avgA, avgB, center));
            }
        }
        return result;
    }
	
	/**
	 * Each group is reduced to its mean angle and the mean of those lengths within a factor 1.2 of
	 * the shortest, so longer segments along the same direction do not inflate it. Groups with
	 * fewer such lengths than minGroupSize are dropped, and the rest are sorted by angle.
	 */
	private static List<Pair<Double, Double>> clusterAngles(List<Pair<Double, List<Double>>> groups, DetectionParams opt) {
		var result = new ArrayList<Pair<Double, Double>>();
		for (var e = 0; e < groups.size(); ++e) {
			// 当前group的平均角度
			double angle = groups.get(e).first;
			List<Double> dists = groups.get(e).second;
			
			// The sort works in place on the caller's list.
			dists.sort(Double::compareTo);

			double avgdist = dists.get(0);
			int cnt = 1;
			// Example: lengths [10, 11, 13] keep 10 and 11 (ratio 1.1) and stop at 13 (ratio 1.3),
			// so cnt = 2 and avgdist = 10.5.
			while (cnt < dists.size()) {
				if (dists.get(cnt) / dists.get(0) >= 1.2)
					break;
				avgdist += dists.get(cnt);
				cnt += 1;
			}
			avgdist /= cnt;
			if (cnt >= opt.minGroupSize) {
				result.add(new Pair<>(angle, avgdist));
			}
		}

		result.sort((a_, b_) -> {
			return MathHelper.signum(a_.first - b_.first);
		});
		return result;
	}

	/**
	 * Splits the angle-sorted pairs into runs whose neighbouring angles differ by less than π/30,
	 * and returns each run's mean angle and lengths. Angles a half turn apart describe the same
	 * line direction, so a run that straddles both ends of the list is merged first.
	 */
	private static List<Pair<Double, List<Double>>> groupByAngle(List<Pair<Double, Double>> pairs, DetectionParams opt) {
		var result = new ArrayList<Pair<Double, List<Double>>>();
		
		Function<Integer, Integer> m = (i) -> {
			return (i + pairs.size()) % pairs.size();
		};

		double test_angle = Math.PI / 30;

		int i, j;
		i = 0;
		j = pairs.size() - 1;
		// 若首尾夹角较小的话，换其补角
		if ((pairs.get(0).first + Math.PI - pairs.get(j).first) < test_angle) {
			// In the wrap case the leading run is shifted up by π so it can be averaged with the
			// trailing run. If the leading run covers every pair, the result is empty.
			double sum = pairs.get(0).first + Math.PI;
			List<Double> lens = new ArrayList<>();
			lens.add(pairs.get(0).second);
			i = 1;
			while (i < pairs.size() && (pairs.get(i).first - pairs.get(i - 1).first) < test_angle) {
				sum += (pairs.get(i).first + Math.PI);
				lens.add(pairs.get(i).second);
				i += 1;
			}
			if (i == pairs.size())
				return result;

			// The trailing run is collected backwards from the last pair; j stops just before it
			// and becomes the end bound of the main loop.
			sum += pairs.get(j).first;
			lens.add(pairs.get(j).second);
			j -= 1;
			while (j > i && pairs.get(j + 1).first - pairs.get(j).first < test_angle) {
				sum += pairs.get(j).first;
				lens.add(pairs.get(j).second);
				j -= 1;
			}

			// Example: −1.55 and 1.56 merge because −1.55 + π − 1.56 ≈ 0.032 < π/30. Their sum
			// 1.592 + 1.56 = 3.152 gives a mean of 1.576, which is above π/2, so it becomes about
			// −1.566.
			double avg = sum / lens.size();
			if (avg > Math.PI / 2) {
				avg -= Math.PI;
			}

			result.add(new Pair<>(avg, lens));
		}
		while (i != j) {
			double sum = pairs.get(i).first;
			List<Double> lens = new ArrayList<>();
			lens.add(pairs.get(i).second);

			int t = m.apply(i + 1);

			while (t != j
					&& pairs.get(t).first - pairs.get(m.apply(t - 1)).first < test_angle) {
				sum += pairs.get(t).first;
				lens.add(pairs.get(t).second);
				t = m.apply(t + 1);
			}

			double avg = sum / lens.size();

			result.add(new Pair<>(avg, lens));

			i = t;
		}

		return result;
	}
	
	/**
	 * Sorts by member count, largest first, and cuts the list in place at the first group whose
	 * count is below minGroupRatio times the largest. Example: counts 10, 6 and 2 with a ratio of
	 * 0.5 keep 10 and 6, since 2 / 10 = 0.2.
	 */
	private static List<Pair<Double, List<Double>>> keepLargestGroups(List<Pair<Double, List<Double>>> groups, DetectionParams opt) {
		if (groups.isEmpty()) {
			return groups;
		}
		groups.sort((a, b) -> {
			return b.second.size() - a.second.size();
		});
		
		int maxCnt = groups.get(0).second.size();
		
		int i = 0;
		while (i < groups.size() && !(groups.get(i).second.size() * 1.0 / maxCnt < opt.minGroupRatio)) {
			i += 1;
		}
		if (i != groups.size()) {
			groups.subList(i, groups.size()).clear();
		}
		
		return groups;
	}
	
	/**
	 * Records (angle, length) for every point pair whose distance lies in [minDistance, 3 ×
	 * minDistance], where minDistance is the module size. It then sorts by angle, as groupByAngle
	 * requires; the work is quadratic in the point count.
	 */
	private static List<Pair<Double, Double>> buildDistancePairs(List<IntPoint> points, double minDistance) { 
        var result = new ArrayList<Pair<Double, Double>>();
        for (int i = 0; i < points.size(); ++i) {
            for (var j = i + 1; j < points.size(); ++j) {
                double dist = GeometryUtil.distance(points.get(i), points.get(j));
                if (dist < minDistance || dist > 3 * minDistance)
                    continue;
                double angle = new Direction(points.get(i), points.get(j)).getAngle();
				
                result.add(new Pair<>(angle, dist));
            }
        }
        result.sort((a_, b_) -> {
            return MathHelper.signum(a_.first - b_.first);
        });
        return result;
    }
	
	/**
	 * Chooses, from the four brightest spectrum pixels, the pair whose directions from the centre
	 * are at least the fixed angle apart and whose summed values are largest. Returns null when no
	 * pair of the four is far enough apart.
	 */
	private static Line findCornerPair(ByteBitmap spectrum) {
        var center = new IntPoint(spectrum.width / 2, spectrum.height / 2);
        spectrum.setValueAt(center.copy(), (byte) 0);
        // 用同样的方式挑选点，挑4个点
        var coords = collectExtremePoints(spectrum, center.copy());
        // 从4个点选择一个最优点对（角度差大于阈值，且像素点值和最大）
        int cx = -1, cy = -1;
        for (int t1 = 0; t1 < 4; ++t1) {
            for (int t2 = t1 + 1; t2 < 4; ++t2) {
                var fr = new Direction(coords.get(t1), center);
                var to = new Direction(coords.get(t2), center);
                                 
                if (GeometryUtil.angleBetween(fr, to) < 1.413716694115407)
                    continue;
                                 
                // Bytes are masked with 0xFF so they compare as unsigned 0–255 values; cx == -1
                // means no pair has been accepted yet.
                if (cx == -1 || (spectrum.getValueAt(coords.get(cx)) & 0xFF) + (spectrum.getValueAt(coords.get(cy)) & 0xFF) < (spectrum.getValueAt(coords.get(t1)) & 0xFF) + (spectrum.getValueAt(coords.get(t2)) & 0xFF)) {
                    cx = t1;
                    cy = t2;
                }
            }
        }
                 
        if (cx == -1) return null;
        return new Line(coords.get(cx), coords.get(cy));
    }
	
	/**
	 * Keeps the four highest pixels, brightest first, over rows 0 to height/2, ending at the
	 * centre pixel. The slots start as copies of firstSample, whose value is set to 0, so the
	 * first scanned pixels displace them.
	 */
	private static List<IntPoint> collectExtremePoints(ByteBitmap b, IntPoint firstSample) {
        b.setValueAt(firstSample.copy(), (byte) 0);
        var result = new ArrayList<IntPoint>();
        for (var t = 0; t < 4; ++t) 
            result.add(firstSample.copy());
         
        for (int y = 0; y < b.height / 2 + 1; ++y) {
            for (int x = 0; x < b.width; ++x) {
                if (y == b.height / 2 && x == b.width / 2) break;     
                int t;
                // Insertion step: t is the first slot that is not brighter than the pixel; later
                // slots shift down and the fourth drops out. With equal values, the newer pixel
                // ranks first.
                for (t = 0; t < 4; ++t) {
                    if ((b.getValue(x, y) & 0xFF) < (b.getValueAt(result.get(t)) & 0xFF)) 
                        continue;
                     
                    for (var j = 3; j >= t + 1; --j) 
                        result.set(j, result.get(j - 1).copy());
                     
                    result.set(t, new IntPoint(x, y));
                    break;
                }
            }
        }
        return result;
    }
	
	/**
	 * The window side is eight times the clamped, rounded module size, plus
	 * FourierTransform.paddedSize of that result, and the window is centred on point.
	 */
	private static IntRect boundingBox(IntPoint point, double moduleSize) {
        var size = NumberUtil.clamp(MathHelper.roundHalfEven(moduleSize), 14);
        size *= 8;
        // 为了fft快速变换
        size += FourierTransform.paddedSize(size);
        return new IntRect(point.getX() - size / 2, point.getY() - size / 2, size, size);
    }
	
	/**
	 * Returns a copy of the point nearest the mean position, keeping the earliest point on ties.
	 * At least one point is required, since points.get(0) is read unconditionally.
	 */
	private static IntPoint nearestToCentroid(List<IntPoint> points) {
        // avg 为中心点
        var avg = new IntPoint(0, 0);
        for (var i = 0; i < points.size(); ++i) {
            avg.setX(avg.getX()+ points.get(i).getX());
            avg.setY(avg.getY() + points.get(i).getY());
        }
        avg.setX(avg.getX() / points.size());
        avg.setY(avg.getY() / points.size());

        double min_dist = GeometryUtil.distance(avg, points.get(0));
        int cnt = 0;
        for (var i = 1; i < points.size(); ++i) {
            var dist = GeometryUtil.distance(avg, points.get(i));
            if (dist >= min_dist) continue;
             
            min_dist = dist;
            cnt = i;
        }

        return points.get(cnt).copy();
    }
	
	
	
	/**
	 * Returns null when the window is not fully inside the image, when no peak pair is found, or
	 * when the two peaks are less than π/4 apart as seen from the centre.
	 */
	private static DetectionRegion sampleFinderPattern(ByteBitmap image, List<IntPoint> points, double moduleSize) {
        var center = nearestToCentroid(points);
        var box = boundingBox(center, moduleSize);
         
        if (box.getTop() < 0 || 
            box.getRight() >= image.width || 
            box.getLeft() < 0 || 
            box.getBottom() >= image.height) 
            return null;
         
        var sample = BitmapUtils.crop(image, box);

		// A one-element array serves as an output parameter: extract may store a different point
		// in slot 0, which is read back into offset.
		IntPoint[] pointPointer = new IntPoint[1];
		IntPoint offset = new IntPoint();
		pointPointer[0] = offset;
		
        var filtered = BitmapExtractor.extract(sample, 0, pointPointer, (byte)0xFF);
		offset = pointPointer[0];
         
        offset.copy();
        var complex = new ComplexMatrix(filtered);
        var spectrum = FourierTransform.transform(complex, true);
        var shifted = spectrum.shiftQuadrants();
         
        var corners = findCornerPair(shifted);
        if (corners == null) 
            return null;
         
        var centerPoint = new IntPoint(filtered.width / 2, filtered.height / 2);
        var a = new Direction(corners.start, centerPoint);
        var b = new Direction(corners.end, centerPoint);
         
        if (GeometryUtil.angleDifference(a.getAngle(), b.getAngle()) < 2 * Math.PI / 8)
            return null;

		// Module sizes are computed as 1.35 × half-diagonal / peak distance. Example: a 128 × 128
		// bitmap has centre (64, 64) and a half-diagonal of about 90.5, so a peak 12 pixels out
		// gives 90.5 × 1.35 / 12 ≈ 10.2.
		double distA = GeometryUtil.distance(corners.start, centerPoint);
		double distB = GeometryUtil.distance(corners.end, centerPoint);
		double min_dist = GeometryUtil.distance(new IntPoint(0, 0), centerPoint);
		return new DetectionRegion(a.getAngle(), b.getAngle(), min_dist * 1.35 / distA, min_dist * 1.35 / distB, center);
    }
}
