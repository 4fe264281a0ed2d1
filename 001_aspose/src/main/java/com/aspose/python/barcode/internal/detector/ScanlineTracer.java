/*
 * Traces the grid lines of a detected code region, returning two line sets in roughly
 * perpendicular orientations, or null when tracing fails. traceEdges derives two step sizes from
 * the region's module sizes, traces one side along sa and the other along sa plus a quarter turn,
 * and keeps the pair only if every line of one set crosses every line of the other. Each side is
 * traced outward from the region centre in both senses and the halves are joined. A step clips a
 * line to the hull, refines it by scoring candidate lines through black runs, then moves to the
 * next line. The BoolCheck is called with true before each stage and each step.
 */
package com.aspose.python.barcode.internal.detector;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.collections3.CodewordLength;
import com.aspose.python.barcode.internal.geometry2.ConvexHull;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.FloatLine;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils.Run;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.interpolation.Bounds;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.tuples.Candidate;
import com.aspose.python.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ScanlineTracer {
    public static Pair<List<Direction>, List<Direction>> traceEdges(ByteBitmap image, DetectionRegion region, double sa, ConvexHull hull, BoolCheck tce) {
        return traceEdges(image, region, sa, hull, tce, false);
    }

    public static Pair<List<Direction>, List<Direction>> traceEdges(ByteBitmap image, DetectionRegion region, double sa, ConvexHull hull, BoolCheck tce, boolean hasTerminator) {
        // Without a hull nothing is traced and the caller gets null.
        if (hull == null)
            return null;

        double alpha = region.angleB - region.angleA;
        // Law of cosines on the two module vectors: ds1 is half the length of their difference and
        // ds2 half of their sum. For example, sizes 4 and 4 at a right angle give cos 0, so both
        // are sqrt(32)/2, about 2.83.
        double ds1 = MathHelper.sqrt(region.moduleSizeA * region.moduleSizeA + region.moduleSizeB * region.moduleSizeB - 2 * region.moduleSizeB * region.moduleSizeA * MathHelper.cos(alpha)) / 2;
        double ds2 = MathHelper.sqrt(region.moduleSizeA * region.moduleSizeA + region.moduleSizeB * region.moduleSizeB + 2 * region.moduleSizeB * region.moduleSizeA * MathHelper.cos(alpha)) / 2;

        tce.test(true);
        List<Direction> path1 = traceSide(image, hull, region, sa, ds1, ds2, tce, hasTerminator);
        tce.test(true);
        // The second side is rotated a quarter turn, so the step sizes swap roles.
        List<Direction> path2 = traceSide(image, hull, region, sa + 0.5 * Math.PI, ds2, ds1, tce, hasTerminator);
        if (path1 == null || path2 == null)
            return null;

        tce.test(true);
        // This test checks every pair of lines, so its cost is the product of the two list sizes.
        // A single pair with no intersection rejects the whole result.
        if (!intersectsAll(path1, path2))
            return null;

        return new Pair<>(path1, path2);
    }

    private static List<Direction> traceSide(ByteBitmap image, ConvexHull hull, DetectionRegion region, double sa, double ds1, double ds2, BoolCheck tce) {
        return traceSide(image, hull, region, sa, ds1, ds2, tce, false);
    }

    private static List<Direction> traceSide(ByteBitmap image, ConvexHull hull, DetectionRegion region, double sa, double ds1, double ds2, BoolCheck tce, boolean hasTerminator) {
        List<Direction> lines = new ArrayList<>();
        // Far point on a 10000-long line through the centre at the normalised angle of the sa
        // direction. traceStep uses it in both directions as a fixed reference when choosing which
        // way to step.
        FloatPoint hastTerminatorAngle = GeometryUtil.lineAt(10000, GeometryUtil.normalizeAngle(GeometryUtil.directionOf(sa, region.center).getAngle()), IntPoint.toFloatPoint(region.center)).start;
        tce.test(true);
        List<Direction> nl = traceDirection(image, sa, region.center, hastTerminatorAngle, true, hull, ds1, ds2, hasTerminator, tce);
        // An empty list can occur here when the only traced line was an unrefined fallback that
        // was then dropped.
        if (nl == null || nl.size() == 0)
            return null;
        // the first direction's lines are reversed and its start line dropped so both halves join into one path
        Collections.reverse(nl);
        nl.remove(nl.size() - 1);
        lines.addAll(nl);
        tce.test(true);
        nl = traceDirection(image, sa, region.center, hastTerminatorAngle, false, hull, ds1, ds2, hasTerminator, tce);
        // For the second sense an empty list is accepted, so a side may extend from the centre in
        // one direction only.
        if (nl == null)
            return null;
        lines.addAll(nl);
        return lines;
    }

    private static boolean intersectsAll(List<Direction> l1, List<Direction> l2) {
        for (int i = 0; i < l1.size(); i++) {
            for (int j = 0; j < l2.size(); j++) {
                if (GeometryUtil.intersectLines(l1.get(i), l2.get(j)) == null)
                    return false;
            }
        }

        return true;
    }

    /**
     * Loop state: end counts consecutive failed refinements, za holds the last accepted angle, and
     * gs holds the last clipped chord length. gs is 0 at first, so the first chord gets no
     * relative length check. The trace stops after 200 lines.
     */
    private static List<Direction> traceDirection(ByteBitmap image, double sa, IntPoint start, FloatPoint startAngle, boolean plus, ConvexHull hull, double ds1, double ds2, boolean hasTerminator, BoolCheck tce) {
        List<Direction> lines = new ArrayList<>();

        int end = 0;
        double za = sa;
        double gs = 0;
        Direction minps = GeometryUtil.directionOf(sa, start);
        while (lines.size() < 200) {
            tce.test(true);
            FloatLine l1 = locateOnGrid(image, minps, hull, ds1, ds2, gs);
            if (l1 == null)
                break;
            // The refinement search step is a sixth of ds1, further capped at 10 inside
            // refinePoint.
            Direction p1 = refinePoint(image, l1, ds1 / 6, ds2, tce);
            if (p1 == null) {
                // one unrefined step is tolerated, a second in a row ends the trace
                if (end != 0)
                    break;
                else
                    p1 = minps;
                end++;
            } else {
                end = 0;
            }

            double angDiff = GeometryUtil.angleDifference(za, p1.getAngle());
            // A turn larger than pi/14 (about 12.9 degrees) from the previous line ends this
            // direction.
            if (angDiff > Math.PI / 14)
                break;
            FloatLine l2 = locateOnGrid(image, p1, hull, ds1, ds2, gs);
            if (l2 == null)
                break;

            za = p1.getAngle();
            // The next chord must be at least a fifth of this one. For example, after a 100-pixel
            // chord, locateOnGrid rejects any chord under 20 pixels.
            gs = GeometryUtil.distance(l2.start, l2.end);
            minps = nextPoint(sa, p1, hasTerminator, l2, ds1, startAngle, plus);
            lines.add(p1);
        }

        if (lines.size() == 0)
            return null;

        // A nonzero end means the trace stopped while using, or right after using, an unrefined
        // fallback. The last stored line is dropped in either case.
        if (end != 0)
            lines.remove(lines.size() - 1);

        return lines;
    }

    private static Direction nextPoint(double sa, Direction p, boolean hasTerminator, FloatLine l2, double ds1, FloatPoint hastTerminatorAngle, boolean plus) {
        double angle;
        if (hasTerminator) {
            // snap to the nearer of the horizontal and vertical axes
            if (GeometryUtil.angleDifference(sa, 0) < GeometryUtil.angleDifference(sa, 0.5 * Math.PI))
                angle = 0;
            else
                angle = 0.5 * Math.PI;
        } else {
            // Without a terminator the refined line's own angle carries forward, so the trace can
            // follow a gradual turn of the grid.
            angle = p.getAngle();
        }

        // The next line is placed from the midpoint of the current clipped chord. This midpoint, a
        // point rotated from it, the step ds1, the reference point and plus are passed to
        // traceStep.
        FloatPoint s2 = GeometryUtil.midpoint(l2.start, l2.end);
        FloatPoint p1 = GeometryUtil.rotatePoint(angle, s2);
        return GeometryUtil.directionOf(angle, GeometryUtil.traceStep(p1, ds1, s2, hastTerminatorAngle, plus));
    }

    private static Direction refinePoint(ByteBitmap image, FloatLine line, double gs1, double gs2, BoolCheck tce) {
        Direction p1 = new Direction(line.start, line.end);
        double angle = p1.getAngle();

        // Example: ds1 = 12 gives gs1 = 2 and a step of 2, while ds1 = 90 gives 15, which is
        // capped to 10.
        double step = MathHelper.min(gs1, 10.0);
        List<IntPoint> s1 = sampleLine(angle, line.start.copy(), step);
        List<IntPoint> s2 = sampleLine(angle, line.end.copy(), step);

        // Every pair of pixels, one near each chord end, becomes a candidate line. If no pair
        // crosses a black run, the step is reported as unrefined.
        List<Candidate<Double, Double, Integer, Integer, Integer>> common = collectCandidates(image, s1, s2, gs2, tce);
        if (common.size() == 0) {
            return null;
        }

        List<Candidate<Double, Double, Integer, Integer, Integer>> fc = filterCandidates(common);
        int ind = selectBest(fc);

        // A fitted line through black-run edges is preferred. If fewer than two runs give edge
        // points, the chosen pair's own endpoints are used.
        Direction l = fitLine(image, s1.get(fc.get(ind).index1).copy(), s2.get(fc.get(ind).index2).copy(), gs2);
        if (l != null)
            return l;
        return new Direction(s1.get(fc.get(ind).index1), s2.get(fc.get(ind).index2));
    }

    private static Direction fitLine(ByteBitmap image, IntPoint s, IntPoint f, double gs) {
        // Pixels with value 0 are treated as black and 255 as white. The & 0xff reads the signed
        // byte as unsigned.
        List<Run> runs = RunLengthUtils.runLengths(LineSampler.sampleLine(image, s, f, (byte) -1).data);
        double angle = GeometryUtil.normalizeAngle(new Direction(s, f).getAngle());

        List<FloatPoint> lps = new ArrayList<>();
        for (int i = 0; i < runs.size(); i++) {
            if ((runs.get(i).value & 0xff) != 0)
                continue;
            // The middle pixel of each black run is the seed. From it, findEdgePoint searches
            // outward to both ends of a gs-long line set at the candidate's angle.
            IntPoint m = LineSampler.pointAlong(s, f, runs.get(i).start + runs.get(i).length / 2);
            FloatLine line = GeometryUtil.lineAt(gs, angle, IntPoint.toFloatPoint(m));

            IntPoint start = findEdgePoint(image, m, GeometryUtil.roundPoint(line.start));
            if (start.isEmpty())
                continue;
            IntPoint end = findEdgePoint(image, m, GeometryUtil.roundPoint(line.end));
            if (end.isEmpty())
                continue;
            lps.add(GeometryUtil.directionBetween(start, end));
        }

        // Two or more points are needed, because bestFitLine builds its lines from pairs of
        // points.
        if (lps.size() > 1)
            return bestFitLine(lps);
        return null;
    }

    private static IntPoint findEdgePoint(ByteBitmap image, IntPoint m, IntPoint e) {
        byte[] data = LineSampler.sampleLine(image, m, e, (byte) -1).data;
        for (int i = 0; i < data.length; i++) {
            if ((data[i] & 0xff) == 255) {
                // Returns the last pixel before the first white sample, that is, the edge of the
                // dark area.
                return LineSampler.pointAlong(m, e, i - 1);
            }
        }

        // The origin means no white pixel was reached; fitLine detects this with isEmpty and skips
        // the run.
        return IntPoint.origin;
    }

    /**
     * Brute-force fit: each pair of points defines a line, scored by the sum of all points'
     * projected distances to it. Cost is cubic in the number of points, and on a tie the earlier
     * pair is kept.
     */
    private static Direction bestFitLine(List<FloatPoint> points) {
        double best = Integer.MAX_VALUE;
        Direction bestLine = null;

        for (int i = 0; i < points.size(); i++) {
            for (int j = i + 1; j < points.size(); j++) {
                Direction candidate = new Direction(points.get(i), points.get(j));
                List<Double> dist = GeometryUtil.projectDistances(points, candidate);
                double fs = 0;
                for (int k = 0; k < dist.size(); k++) {
                    fs += dist.get(k);
                }

                if (fs < best) {
                    best = fs;
                    bestLine = candidate;
                }
            }
        }

        return bestLine;
    }

    private static int selectBest(List<Candidate<Double, Double, Integer, Integer, Integer>> fc) {
        int mean1 = 0;
        int mean2 = 0;
        for (int i = 0; i < fc.size(); i++) {
            mean1 += fc.get(i).index1;
            mean2 += fc.get(i).index2;
        }

        // The means are integer averages and are truncated. For index pairs (2,3), (4,5) and
        // (6,4), both means are 4, so the squared distances are 5, 1 and 4, and (4,5) is chosen.
        mean1 /= fc.size();
        mean2 /= fc.size();

        int ind = 0;
        for (int i = 1; i < fc.size(); i++) {
            if (isCloser(mean1, mean2, fc.get(i), fc.get(ind))) {
                ind = i;
            }
        }

        return ind;
    }

    /**
     * Candidates are compared first by squared distance to the mean index pair, then by lower
     * variance. A full tie returns false, so the earlier candidate wins.
     */
    private static boolean isCloser(int mean1, int mean2, Candidate<Double, Double, Integer, Integer, Integer> c1, Candidate<Double, Double, Integer, Integer, Integer> c2) {
        double dist1 = MathHelper.pow(mean1 - c1.index1, 2) + MathHelper.pow(mean2 - c1.index2, 2);
        double dist2 = MathHelper.pow(mean1 - c2.index1, 2) + MathHelper.pow(mean2 - c2.index2, 2);
        if (dist1 < dist2)
            return true;
        if (dist1 > dist2)
            return false;

        if (c1.variance < c2.variance)
            return true;
        if (c1.variance > c2.variance)
            return false;

        if (c1.variance > c2.variance)
            return true;
        if (c1.variance < c2.variance)
            return false;

        return false;
    }

    // keeps only the candidates with the lowest variance, then the highest mean, then the most black runs
    private static List<Candidate<Double, Double, Integer, Integer, Integer>> filterCandidates(List<Candidate<Double, Double, Integer, Integer, Integer>> common) {
        // Variance stage: the list is sorted ascending and the leading group is kept while each
        // variance stays under 1.15 times the previous one. Example: 0.2, 0.22, 0.3 keeps the
        // first two, since 0.3/0.22 is about 1.36. A zero variance followed by one under 0.5 also
        // continues the group.
        common.sort((p, q) -> MathHelper.signum(p.variance - q.variance));
        int i1 = 0;
        while (i1 < common.size() - 1) {
            if ((common.get(i1).variance == 0 && common.get(i1 + 1).variance < 0.5) || (common.get(i1 + 1).variance / common.get(i1).variance < 1.15))
                i1++;
            else
                break;
        }

        // Everything after index i1 is removed, and at least one candidate always survives each
        // stage.
        if (i1 < common.size() - 1)
            CodewordLength.removeRange(common, i1 + 1, common.size() - i1 - 1);

        // Mean stage: the list is sorted descending and the leading group is kept while each ratio
        // to the next mean stays under 1.1.
        common.sort((p, q) -> MathHelper.signum(q.mean - p.mean));
        int i2 = 0;
        while (i2 < common.size() - 1) {
            if (common.get(i2).mean / common.get(i2 + 1).mean < 1.1)
                i2++;
            else
                break;
        }

        if (i2 < common.size() - 1)
            CodewordLength.removeRange(common, i2 + 1, common.size() - i2 - 1);

        // Black-run stage: only the candidates tied with the highest black-run count remain.
        common.sort((p, q) -> MathHelper.signum(q.blackRuns - p.blackRuns));
        int i3 = 0;
        while (i3 < common.size() - 1) {
            if (common.get(i3).blackRuns.equals(common.get(i3 + 1).blackRuns))
                i3++;
            else
                break;
        }

        if (i3 < common.size() - 1)
            CodewordLength.removeRange(common, i3 + 1, common.size() - i3 - 1);

        return common;
    }

    private static List<Candidate<Double, Double, Integer, Integer, Integer>> collectCandidates(ByteBitmap image, List<IntPoint> s1, List<IntPoint> s2, double gs, BoolCheck tce) {
        List<Candidate<Double, Double, Integer, Integer, Integer>> common = new ArrayList<>();

        for (int i = 0; i < s1.size(); i++) {
            tce.test(true);
            for (int j = 0; j < s2.size(); j++) {
                // Pairs with an endpoint outside the image are skipped before any sampling.
                if (!Bounds.contains(image, s1.get(i)) || !Bounds.contains(image, s2.get(j)))
                    continue;
                List<Run> runs = RunLengthUtils.runLengths(LineSampler.sampleLine(image, s1.get(i), s2.get(j), (byte) -1).data);
                double mean = meanBlackCenter(runs);
                int blackRuns = countBlack(runs);
                // A negative mean marks a line with no black runs. Skipping it also guarantees
                // blackVariance divides by a nonzero count.
                if (mean < 0)
                    continue;
                double variance = blackVariance(runs, mean);
                // The candidate stores variance, mean and black-run count, followed by the indices
                // of the two sample points.
                common.add(new Candidate<>(variance, mean, blackRuns, i, j));
            }
        }

        return common;
    }

    private static int countBlack(List<Run> runs) {
        int count = 0;
        for (int i = 0; i < runs.size(); i++) {
            if ((runs.get(i).value & 0xff) == 0)
                count++;
        }

        return count;
    }

    private static double blackVariance(List<Run> runs, double mean) {
        double variance = 0;
        int count = 0;
        for (int i = 0; i < runs.size(); i++) {
            if ((runs.get(i).value & 0xff) != 0)
                continue;
            variance += MathHelper.pow(runs.get(i).length - mean, 2);
            count++;
        }

        // Population variance of the black-run lengths about the given mean. The caller calls it
        // only after finding at least one black run.
        return variance / count;
    }

    /**
     * Computes the average length of the black runs, not their position. It returns -1 when the
     * line has none.
     */
    private static double meanBlackCenter(List<Run> runs) {
        int count = 0;
        double mean = 0;
        for (int i = 0; i < runs.size(); i++) {
            if ((runs.get(i).value & 0xff) == 0) {
                mean += runs.get(i).length;
                count++;
            }
        }

        if (count == 0)
            return -1;

        return mean / count;
    }

    private static FloatLine locateOnGrid(ByteBitmap image, Direction p, ConvexHull hull, double ds1, double ds2, double gs) {
        // The hull clips the direction to a chord; a direction that misses the hull ends the
        // trace.
        FloatLine l1 = hull.intersectLine(p);
        if (l1 == null)
            return null;

        if (!Bounds.contains(image, GeometryUtil.roundPoint(l1.start)) || !Bounds.contains(image, GeometryUtil.roundPoint(l1.end)))
            return null;

        double ls = GeometryUtil.distance(l1.start, l1.end);
        // The chord must span at least 1.9 module diagonals. For example, ds2 = 5 requires at
        // least 9.5 pixels.
        if (ls < ds2 * 1.9 || ls < gs * 0.2)
            return null;

        return l1;
    }

    private static List<IntPoint> sampleLine(double angle, FloatPoint az, double step) {
        // Builds a short segment from makeLine with the step around az. Its rounded ends give the
        // Bresenham pixel list that refinePoint tries as alternative endpoints.
        FloatLine line = GeometryUtil.makeLine(step, GeometryUtil.rotatePoint(angle, az), az);
        FloatPoint p1 = line.start.copy();
        FloatPoint p2 = line.end.copy();
        return LineSampler.bresenhamPoints(GeometryUtil.roundPoint(p1), GeometryUtil.roundPoint(p2));
    }
}
