/*
 * Fits a series of lines to scattered points around a start point. detectLines projects the points
 * over angles within 4.5 degrees of horizontal or vertical, finds the dominant straight trend
 * inside that angle-by-offset projection, and projects nearby intersections onto it to get a
 * one-dimensional histogram of positions. findBestOffsets searches spacing and spacing drift for
 * the run of positions around the start that best covers the histogram, and toLines turns each
 * position back into a Direction. A null from the search passes through insertMidpoints and
 * toLines, so detectLines then returns null.
 */
package com.aspose.python.barcode.internal.detection4;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.geometry2.FloatLine;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.Projection;
import com.aspose.python.barcode.internal.geometry2.ProjectionBuilder;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.barcode.internal.tuples.Triple;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class LineFitter {

    /**
     * Bins are symbolLow/10 wide, so findBestOffsets can count one symbolLow as ten bins. Returns
     * 30 lines (14 before the start, the start, 15 after), widened to 59 by midpoints when
     * horizontal; 33 lines (16, 1, 16) when vertical; or null.
     */
    public static List<Direction> detectLines(IntPoint start, List<IntPoint> points, List<IntPoint> intersections, double symbolLow, boolean horizontal) {
        double centerAngle = horizontal ? 0 : Math.PI / 2;

        double maxAngleOffset = Math.PI / 180 * 4.5;
        double angleStep = Math.PI / 180 / 10;
        double projectionStep = symbolLow / 10;

        Projection projection = ProjectionBuilder.buildProjection(points, centerAngle - maxAngleOffset, centerAngle + maxAngleOffset, angleStep, projectionStep);

        // dominant line a*x+b*y=c in the projection space
        Pair<Double, Double> lineParams = estimateDirection(projection);

        // Keeps intersections within 30·symbolLow in x and 16·symbolLow in y of start when
        // horizontal, the other way round otherwise.
        List<IntPoint> filteredIntersections = PointDetector.filterByDistance(intersections, symbolLow, start, horizontal ? 30 : 16, horizontal ? 16 : 30);
        Triple<int[], Integer, Integer> distrHistOffsetOffset = buildHistogram(projection, lineParams, filteredIntersections, start);

        int[] distrHist = distrHistOffsetOffset.first;
        int offsetOfStart = distrHistOffsetOffset.second;
        int offset = distrHistOffsetOffset.third;

        List<Double> correction;
        correction = findBestOffsets(distrHist, offsetOfStart, symbolLow, horizontal, projectionStep);
        if (horizontal) {
            correction = insertMidpoints(correction);
        }

        return toLines(projection, lineParams, correction, offset, symbolLow * 15.0, start, centerAngle);

    }

    /**
     * Sums the bins within iRadius of iStart, clipped to the array. Integer.MIN_VALUE marks a
     * window wholly outside it: length 10, iStart 12, iRadius 1 gives start 11 and end 9. Callers
     * reject any negative result, which a sum of counts never is.
     */
    static int sumHistogram(double iStart, double iRadius, int[] distrHist) {
        int res = 0;
        int start = NumberUtil.castToInt(MathHelper.max(0.0, iStart - iRadius), 14);
        int end = NumberUtil.castToInt(MathHelper.min(distrHist.length - 1, iStart + iRadius), 14);
        if (start > end) {
            return Integer.MIN_VALUE;
        }

        for (int i = start; i <= end; i++) {
            res += distrHist[i];
        }

        return res;
    }

    /**
     * Returns, in bin units, where the point's trace crosses the fitted line. Its offset at the
     * first and last angle gives the chord (0, y1)–(n−1, y2) in angle-index by bin-index space,
     * which is intersected with cos θ·x + sin θ·y = c. A chord parallel to the line makes the
     * denominator zero and the result non-finite.
     */
    public static double projectOntoLine(IntPoint p, Projection projection, Pair<Double, Double> lineParams) {
        double projectionStep = projection.getStep();
        double projectionOffsetStep = projection.getBinWidth();
        double l1 = projection.getAngles()[0];
        double l2 = projection.getAngles()[projection.getAngles().length - 1];
        double l1Proj = p.getX() * MathHelper.cos(l1) + p.getY() * MathHelper.sin(l1);
        double l2Proj = p.getX() * MathHelper.cos(l2) + p.getY() * MathHelper.sin(l2);
        double x1 = 0;
        double x2 = projection.getAngles().length - 1.0;
        double y1 = (l1Proj - projection.getOffset()) / projectionOffsetStep;
        double y2 = (l2Proj - projection.getOffset()) / projectionOffsetStep;
        double dx = x2 - x1;
        double dy = y2 - y1;
        double a = MathHelper.cos(lineParams.first);
        double b = MathHelper.sin(lineParams.first);
        double c = lineParams.second;
        double t = (c - (a * x1 + b * y1)) / (a * dx + b * dy);
        double xp = x1 + t * dx;
        return y1 + t * dy;
    }

    /**
     * Converts each point's projection to an int bin index and counts them in a histogram spanning
     * the smallest to the largest index, the start's index included so it always falls inside,
     * though the start itself is not counted. Points at 3, 5, 5 with start at 4 give [1, 0, 2],
     * start index 1 and first bin 3.
     */
    private static Triple<int[], Integer, Integer> buildHistogram(Projection proj, Pair<Double, Double> direction, List<IntPoint> scatter, IntPoint start) {
        int[] distributionHistogram = new int[scatter.size()];

        int l = proj.getAngles().length;
        double[] cos = new double[l];
        double[] sin = new double[l];
        for (int i = 0; i < l; i++) {
            cos[i] = MathHelper.cos(proj.getAngles()[i]);
            sin[i] = MathHelper.sin(proj.getAngles()[i]);
        }

        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;

        for (int i = 0; i < scatter.size(); i++) {
            distributionHistogram[i] = NumberUtil.castToInt(projectOntoLine(scatter.get(i), proj, direction), 14);
            min = (min > distributionHistogram[i]) ? distributionHistogram[i] : min;
            max = (max < distributionHistogram[i]) ? distributionHistogram[i] : max;
        }

        int offsetOfStart = NumberUtil.castToInt(projectOntoLine(start, proj, direction), 14);
        min = (min > offsetOfStart) ? offsetOfStart : min;
        max = (max < offsetOfStart) ? offsetOfStart : max;

        int[] distrHist = new int[max - min + 1];
        int offset = min;

        for (int i = 0; i < distributionHistogram.length; i++) {
            distrHist[distributionHistogram[i] - offset]++;
        }

        offsetOfStart -= offset;

        return new Triple<>(distrHist, offsetOfStart, offset);
    }

    /**
     * Centre i sits at offsetOfStart + i·offset + slope·i·(i−1)/2, so the gap from centre i to i+1
     * is offset + slope·i and changes linearly. Each of the count0 centres before the start and
     * count1 after scores the counts within halfSize of it. The best total over the grid wins;
     * returns the centres ordered from −count0 to count1, or null when none passes.
     */
    static List<Double> findBestOffsets(int[] distrHist, int offsetOfStart, double symbolLength, boolean horizontal, double pS) {
        final int MINIMAL_SCORE = Integer.MIN_VALUE;
        int count0 = horizontal ? 14 : 16;
        int count1 = horizontal ? 15 : 16;
        // k is the expected spacing in bins; with detectLines' bins it is 12.5 horizontally, so
        // spacings 8.125 to 16.875 are tried in 0.125 steps with windows of half-width 3.125.
        double k = (symbolLength / pS) * (horizontal ? 1.25 : 1.1);

        double offsetMin = 0.65 * k;
        double offsetMax = 1.35 * k;
        double stepOffset = 0.01 * k;
        double slopeMin = -0.009 * k;
        double slopeMax = +0.009 * k;
        double stepSlope = 0.0006 * k;
        double halfSize = 0.25 * k;

        int bestScore = MINIMAL_SCORE;
        List<Double> bestOffsets = null;

        // prefixHist[j] sums bins 0..j−1, giving the counts beyond either end of a run in constant
        // time.
        int[] prefixHist = new int[distrHist.length + 1];
        for (int i = 1; i <= distrHist.length; i++) {
            prefixHist[i] = prefixHist[i - 1] + distrHist[i - 1];
        }

        int startScore = sumHistogram(offsetOfStart, halfSize, distrHist);
        if (startScore < 0) {
            return null;
        }

        // The 1e-12 margin keeps the last grid value despite rounding in the repeated additions.
        for (double offset = offsetMin; offset <= offsetMax + 1e-12; offset += stepOffset) {
            for (double slope = slopeMin; slope <= slopeMax + 1e-12; slope += stepSlope) {
                // Gaps change linearly with i, so bounding those at −(count0+1) and count1−1 keeps
                // every gap between centres within [offsetMin, offsetMax].
                if (offset - slope * (count0 + 1) < offsetMin) {
                    continue;
                }
                if (offset - slope * (count0 + 1) > offsetMax) {
                    continue;
                }
                if (offset + slope * (count1 - 1) < offsetMin) {
                    continue;
                }
                if (offset + slope * (count1 - 1) > offsetMax) {
                    continue;
                }

                List<Double> offsets = new ArrayList<>(count0 + 1 + count1);

                // Centres are appended negative side, start, positive side, keeping the list
                // ordered by i; a rejected side discards the partly filled list.
                int neg = scoreOffsets(offsets, distrHist, halfSize, -count0, -1, offsetOfStart, offset, slope);
                if (neg < 0) {
                    continue;
                }
                offsets.add((double) offsetOfStart);
                int pos = scoreOffsets(offsets, distrHist, halfSize, 1, count1, offsetOfStart, offset, slope);
                if (pos < 0) {
                    continue;
                }

                // These clamped indices bound the bins before the outermost negative window and
                // after the outermost positive one; counts there are subtracted, so a run leaving
                // intersections outside it scores lower.
                int lastPosIntersectionStart = MathHelper.max(NumberUtil.castToInt(Double.valueOf(offsetOfStart - count0 * offset + 0.5 * slope * count0 * (count0 + 1) - 1.0 - halfSize), 14), 0);
                int firstNegIntersectionEnd = MathHelper.min(NumberUtil.castToInt(Double.valueOf(offsetOfStart + count1 * offset + 0.5 * slope * count1 * (count1 - 1) + halfSize), 14), prefixHist.length - 1);
                int missedScore = prefixHist[lastPosIntersectionStart] - 0;
                int missedScore2 = prefixHist[prefixHist.length - 1] - prefixHist[firstNegIntersectionEnd];
                int totalScore = neg + startScore + pos - missedScore - missedScore2;

                // Strict comparison keeps the earliest candidate, smallest spacing then slope,
                // among equal totals.
                if (totalScore <= bestScore) {
                    continue;
                }

                bestScore = totalScore;
                bestOffsets = offsets;
            }
        }

        return bestOffsets;
    }

    /**
     * Adds each centre in from..to to the list and its window sum to the score, doubling centres
     * nearer the start than half the range: for −14..−1, (from+to)/2 truncates to −7, so −6..−1
     * count twice; for 1..15 it is 8, so 1..7 do.
     */
    private static int scoreOffsets(List<Double> offsets, int[] distrHist, double halfSize, int from, int to, int offsetOfStart, double offset, double slope) {
        int res = 0;
        for (int i = from; i <= to; i++) {
            double iStart = (offsetOfStart + i * offset + 0.5 * slope * i * (i - 1));
            int tmp = sumHistogram(iStart, halfSize, distrHist);
            if (tmp < 0) {
                return Integer.MIN_VALUE;
            }
            res += tmp * (MathHelper.abs(i) < MathHelper.abs((from + to) / 2) ? 2 : 1);
            offsets.add(iStart);
        }
        return res;
    }

    /**
     * Puts the average of each neighbouring pair between them: [0, 10, 20] becomes [0, 5, 10, 15,
     * 20]. Expects a non-empty list; null passes through.
     */
    private static List<Double> insertMidpoints(List<Double> offsets) {
        if (offsets == null) {
            return null;
        }

        List<Double> correction = new ArrayList<>();
        for (int i = 0; i < offsets.size() - 1; i++) {
            correction.add(offsets.get(i));
            correction.add((offsets.get(i) + offsets.get(i + 1)) / 2.0);
        }
        correction.add(offsets.get(offsets.size() - 1));
        return correction;
    }

    /**
     * Projects the well-filled cells once more, each as a point at (angle index, bin index), over
     * angles ±atan2(angle count, bin count) in steps near one over the bin count. findRange fills
     * the one-element arrays with offset limits for a single point at the grid centre; the densest
     * cell gives the line's normal angle and distance.
     */
    private static Pair<Double, Double> estimateDirection(Projection proj) {
        List<ProjectionBuilder.WeightedPoint> data = collectWeightedPoints(proj);

        double[] angleRange = new double[2];
        angleRange[0] = -MathHelper.atan2((double) proj.getAngles().length, (double) proj.getBins().length);
        angleRange[1] = -angleRange[0];

        double angleStep = MathHelper.atan2(1.0, proj.getBins().length);
        double[] offsetMin = {0.0};
        double[] offsetMax = {0.0};
        ArrayList<ProjectionBuilder.WeightedPoint> start = new ArrayList<>();
        ProjectionBuilder.WeightedPoint startWeightedPoint = new ProjectionBuilder.WeightedPoint();
        startWeightedPoint.point = new IntPoint(proj.getAngles().length / 2, proj.getBins().length / 2);
        startWeightedPoint.weight = 1;
        start.add(startWeightedPoint);
        ProjectionBuilder.findRange(start, angleRange[0], angleRange[1], angleStep, offsetMin, offsetMax);
        Projection blurred = ProjectionBuilder.buildWeightedProjection(data, angleRange[0], angleRange[1], angleStep, offsetMin[0], offsetMax[0], 1.0);

        return findDensestCell(blurred);
    }

    /**
     * Slides a 5×5 window over the counts, rows giving angle and columns offset. Each row starts
     * with a full sum at column 2; each step right adds column x+2 and drops column x−3. The first
     * maximum in row-major order wins; with no positive sum the result is cell (0, 0).
     */
    static Pair<Double, Double> findDensestCell(Projection blurred) {
        int radius = 2;
        int dense = 0;
        int denseX = 0;
        int denseY = 0;

        for (int y = radius; y < blurred.getCounts().length - radius; y++) {
            int localDense = 0;
            for (int i = -radius; i <= radius; i++) {
                for (int j = -radius; j <= radius; j++) {
                    localDense += blurred.getCounts()[y + i][radius + j];
                }
            }

            if (localDense > dense) {
                dense = localDense;
                denseX = radius;
                denseY = y;
            }

            // slide the window one column to the right
            for (int x = radius + 1; x < blurred.getCounts()[0].length - radius; x++) {
                for (int i = -radius; i <= radius; i++) {
                    localDense += blurred.getCounts()[y + i][x + radius];
                    localDense -= blurred.getCounts()[y + i][x - radius - 1];
                }

                if (localDense > dense) {
                    dense = localDense;
                    denseX = x;
                    denseY = y;
                }
            }
        }

        double angle = denseY * blurred.getStep() + blurred.getStart();
        double offset = denseX * blurred.getBinWidth() + blurred.getOffset();

        return new Pair<Double, Double>(angle, offset);
    }

    /**
     * Each cell with more than one count becomes a point at (row, column) weighted by its count
     * squared, so 3 weighs 9 and cells of 0 or 1 are dropped.
     */
    private static List<ProjectionBuilder.WeightedPoint> collectWeightedPoints(Projection proj) {
        List<ProjectionBuilder.WeightedPoint> data = new ArrayList<>();

        for (int y = 0; y < proj.getCounts().length; y++) {
            for (int x = 0; x < proj.getCounts()[0].length; x++) {
                if (proj.getCounts()[y][x] <= 1) {
                    continue;
                }
                ProjectionBuilder.WeightedPoint pt = new ProjectionBuilder.WeightedPoint(new IntPoint(y, x), proj.getCounts()[y][x] * proj.getCounts()[y][x]);
                data.add(pt);
            }
        }
        return data;
    }

    /**
     * With angle index (φ − start)/step and bin index (r − offset)/binWidth, cos θ·index + sin
     * θ·bin = c becomes a·φ + b·r = c0. Each position, shifted by the first bin, maps back to a
     * distance r, and φ is solved so that (φ, r) lies on the line. Requires cos θ ≠ 0; null
     * positions give null.
     */
    private static List<Direction> toLines(Projection projection, Pair<Double, Double> direction, List<Double> correction, int offset, double symbolLength, IntPoint start, double vertical) {
        if (correction == null) {
            return null;
        }

        double a = MathHelper.cos(direction.first) / projection.getStep();
        double b = MathHelper.sin(direction.first) / projection.getBinWidth();
        double c0 = direction.second + MathHelper.cos(direction.first) * projection.getStart() / projection.getStep() + MathHelper.sin(direction.first) * projection.getOffset() / projection.getBinWidth();
        List<Direction> result = new ArrayList<>();
        for (int i = 0; i < correction.size(); i++) {
            double line_offset = (correction.get(i) + offset) * projection.getBinWidth() + projection.getOffset();
            double line_offset2 = (c0 - b * line_offset) / a;
            FloatLine line = GeometryUtil.segmentAtAngle(line_offset, line_offset2, new FloatPoint(0.0F, 0.0F));
            // The line of normal angle line_offset2 at distance line_offset (r = x*cos + y*sin) runs
            // through the segment's far end, perpendicular to it.
            result.add(GeometryUtil.perpendicularAt(line_offset2, line.end));
        }

        return result;
    }


}
