/*
 * Estimates the module size along a scan line by sampling many nearby lines and measuring their
 * dark/light run lengths. detect extends both ends of the given line into short point lists and
 * tries every start/end pair; collectFromPair samples, thresholds and run-length encodes each
 * pair. It then builds a raw candidate and optionally a smoothed one, and each constructor
 * computes module size and spread in pixels. refine drops candidates whose size or regularity is
 * out of range and then statistical outliers. selectBest returns the survivor closest to the
 * median module size with the least spread.
 */
package com.aspose.python.barcode.internal.detector2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.collections3.CodewordLength;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.FloatLine;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.IntStats;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.geometry2.LineSampler2;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils;
import com.aspose.python.barcode.internal.geometry2.Thresholder2;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.interpolation.Bounds;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ScanCandidate {
    /**
     * The sampled scan line whose pixels produced allRuns; updateStats uses it to convert run
     * lengths in samples into pixel distances.
     */
    public Line range;
    public List<RunLengthUtils.Run> allRuns;
    /**
     * The first expectedCount entries of allRuns, the ones measured as modules.
     */
    public List<RunLengthUtils.Run> runs;
    public double moduleSize;
    public double spread;
    /**
     * Number of samples taken along range, passed to LineSampler2.pointsAlong to locate run
     * boundaries on the line.
     */
    public int dimension;
    public double maxSpread;

    /**
     * Module size is the mean run length and spread is the mean absolute deviation from it, with
     * maxSpread the largest single deviation. If reference is positive, the run right after the
     * kept ones is also checked against reference times the module size. Its deviation is scaled
     * back by reference; for example, with module 4, reference 3 and a next run of 13, it adds |12
     * - 13| / 3 ≈ 0.33. With no runs, all three values stay 0.
     */
    private void updateStats(double reference) {
        if (this.runs.size() < 1) return;
        int i;
        int sum = 0;
        for (i = 0; i < this.runs.size(); i++) {
            sum += this.runs.get(i).length;
        }
        this.moduleSize = ((double) sum) / this.runs.size();
        this.spread = 0.0;
        for (i = 0; i < this.runs.size(); i++) {
            double delta = MathHelper.abs(this.moduleSize - this.runs.get(i).length);
            this.spread += delta;
            if (this.maxSpread < delta) this.maxSpread = delta;
        }
        int count = this.runs.size();
        if (reference > 0.0) {
            // allRuns.get(runs.size()) is the first run not kept; collectFromPair only builds
            // candidates with at least expectedCount + 1 runs so this index exists.
            double lastSpread = MathHelper.abs(this.moduleSize * reference - this.allRuns.get(this.runs.size()).length) / reference;
            this.spread += lastSpread;
            count++;
            if (this.maxSpread < lastSpread) this.maxSpread = lastSpread;
        }
        this.spread /= count;
        // The kept runs span from the first run's start to the last run's final sample; these two
        // sample indices are mapped back to bitmap points.
        int start = this.runs.get(0).start;
        int end = this.runs.get(this.runs.size() - 1).start + this.runs.get(this.runs.size() - 1).length - 1;
        IntPoint[] points = LineSampler2.pointsAlong(
                this.range.start, this.range.end, this.dimension, new int[]{start, end});
        // Rescales sample counts to Euclidean pixels: if the two end points are 12.73 pixels apart
        // and the span covers 10 samples, ratio is 13.73 / 10 ≈ 1.37, and all three statistics are
        // multiplied by it.
        double ratio = (GeometryUtil.distance(points[0], points[1]) + 1.0D) / (double) (end - start + 1);
        this.moduleSize *= ratio;
        this.spread *= ratio;
        this.maxSpread *= ratio;
    }

    public ScanCandidate(Line range, List<RunLengthUtils.Run> allRuns, int dimension,
                         int expectedCount, double reference) {
        this.moduleSize = 0.0;
        this.spread = 0.0;
        this.maxSpread = 0.0;
        this.range = range;
        this.allRuns = allRuns;
        // runs starts as a copy of allRuns and is trimmed from index expectedCount, so allRuns
        // keeps the run after them that updateStats reads.
        this.runs = new ArrayList<>(allRuns);
        CodewordLength.removeRange(this.runs, expectedCount, allRuns.size() - expectedCount);
        this.dimension = dimension;
        this.updateStats(reference);
    }

    public static ScanCandidate detect(FloatLine line, ByteBitmap bitmap, byte threshold,
                                       boolean smooth, int expectedCount, double expectedModuleSize,
                                       double maxDeviation) {
        // Each end of the scan line is widened by 3.0 units before sampling, so slightly misplaced
        // endpoints are still tried.
        double extend = 3.0;
        List<ScanCandidate> candidates = collectCandidates(
                line, bitmap, threshold, smooth, extend,
                expectedCount, expectedModuleSize);
        List<ScanCandidate> refined = refine(candidates, maxDeviation);
        // Returns null when every candidate was rejected.
        if (refined.size() <= 0) return null;
        return selectBest(refined);
    }

    private static ScanCandidate selectBest(List<ScanCandidate> candidates) {
        if (candidates.size() < 1) return null;
        List<Double> version = new ArrayList<>(candidates.size());
        for (int i = 0; i < candidates.size(); i++) {
            version.add(candidates.get(i).moduleSize);
        }

        version.sort(Comparator.comparingDouble((Double x) -> x));
        // Takes the element at index size / 2 of the sorted sizes, the upper median for even
        // counts; for [2, 3, 5, 8] this is 5.
        double moduleSize = version.get(version.size() / 2);
        ScanCandidate best = candidates.get(0);
        double bestCost = scoreOf(best, moduleSize);

        for (int i = 0; i < candidates.size(); i++) {
            ScanCandidate candidate = candidates.get(i);
            double cost = scoreOf(candidate, moduleSize);
            // The comparison is strict, so among equal costs the earliest candidate in collection
            // order wins.
            if (cost < bestCost) {
                bestCost = cost;
                best = candidate;
            }
        }

        return best;
    }

    /**
     * Lower is better: the candidate's spread plus its distance from the median module size, both
     * in pixels.
     */
    private static double scoreOf(ScanCandidate candidate, double reference) {
        double score = 0.0;
        score += candidate.spread;
        score += MathHelper.abs(reference - candidate.moduleSize);
        return score;
    }

    protected static List<ScanCandidate> refine(List<ScanCandidate> candidates, double maxDeviation) {
        List<ScanCandidate> refined = null;
        refined = filterByRatio(candidates, maxDeviation, 0.3, 1.2);
        return pruneOutliers(refined);
    }

    private static List<ScanCandidate> filterByRatio(List<ScanCandidate> candidates, double maxDeviation,
                                                     double minDeviation, double maxDeviationOffset) {
        double maxSpreadRatio = 0.7;
        double maxSpreadPercent = 3.0;
        double minRunsNumber = 2.0;

        List<ScanCandidate> result = new ArrayList<>();
        double max = maxDeviation * maxDeviationOffset;
        double min = MathHelper.min(maxDeviation * minDeviation, maxDeviation - 1.0);
        min = MathHelper.max(min, 0.9);

        for (int i = 0; i < candidates.size(); i++) {
            ScanCandidate candidate = candidates.get(i);
            // Zero module size is skipped first because both ratios below divide by it.
            if (0 == candidate.moduleSize) continue;
            if (candidate.allRuns.size() < minRunsNumber) continue;
            // The size window applies only when a positive maxDeviation is given; otherwise any
            // size passes.
            if (maxDeviation > 0.0 && (max < candidate.moduleSize || candidate.moduleSize < min)) continue;
            double runsSpread = candidate.spread / candidate.moduleSize;
            double spreadMax = candidate.maxSpread / candidate.moduleSize;
            // Rejects lines whose runs are irregular: mean deviation above 70% of the module size,
            // or any single deviation above three module sizes.
            if (maxSpreadRatio < runsSpread || maxSpreadPercent < spreadMax) continue;
            result.add(candidate);
        }

        return result;
    }

    private static List<ScanCandidate> pruneOutliers(List<ScanCandidate> candidates) {
        double iqrMultiplier = 0.2;
        double iqrNumberLimitOffset = 1.0;
        double iqrSumLimitOffset = 3.0;
        double iqrModuleLimitOffset = 1.5;
        double iqrPercentile = 0.67;
        List<ScanCandidate> result = new ArrayList<>();
        // With at most one candidate there is nothing to compare against, so a copy of the input
        // is returned unchanged.
        if (candidates.size() <= 1) {
            result.addAll(candidates);
            return result;
        }

        List<Integer> runSizes = new ArrayList<>();
        List<Integer> sums = new ArrayList<>();
        double sumModules = 0.0;
        for (int i = 0; i < candidates.size(); i++) {
            ScanCandidate candidate = candidates.get(i);
            runSizes.add(candidate.allRuns.size());
            // Total covered length is module size times run count, rounded half-even; module sizes
            // enter the mean rounded and clamped to at least 1.
            sums.add((int) MathHelper.roundHalfEven(candidate.moduleSize * (double) candidate.allRuns.size()));
            sumModules += MathHelper.max(1, (int) MathHelper.roundHalfEven(candidate.moduleSize));
        }

        double runSizeIqr = IntStats.percentile(runSizes, iqrPercentile);
        double sumIqr = IntStats.percentile(sums, iqrPercentile);
        double meanModule = sumModules / candidates.size();
        // Each tolerance is 20% of its reference statistic, with floors of 1 run, 3 pixels of
        // total length and 1.5 pixels of module size.
        double iqrNumberLimit = MathHelper.max(iqrNumberLimitOffset, runSizeIqr * iqrMultiplier);
        double iqrSumLimit = MathHelper.max(iqrSumLimitOffset, sumIqr * iqrMultiplier);
        double iqrModuleLimit = MathHelper.max(iqrModuleLimitOffset, meanModule * iqrMultiplier);

        for (int i = 0; i < candidates.size(); i++) {
            ScanCandidate candidate = candidates.get(i);
            double runSizeDiff = MathHelper.abs(candidate.moduleSize * (double) candidate.allRuns.size() - sumIqr);
            // This test is one-sided: a candidate with 10 runs fewer than the percentile count is
            // rejected once the gap exceeds the limit, while candidates with more runs always pass
            // it. For example, with a percentile of 10 the limit is 2, so 7 runs is rejected and
            // 12 is kept.
            double runSizeIqrDiff = runSizeIqr - (double) candidate.allRuns.size();
            // Compares the unrounded module size with the mean of rounded sizes.
            double moduleDiff = MathHelper.abs(candidate.moduleSize - meanModule);
            if (iqrNumberLimit < runSizeIqrDiff) continue;
            if (iqrSumLimit < runSizeDiff) continue;
            if (iqrModuleLimit < moduleDiff) continue;
            result.add(candidate);
        }

        return result;
    }

    private static List<ScanCandidate> collectCandidates(FloatLine line, ByteBitmap bitmap,
                                                         byte threshold, boolean smooth,
                                                         double spread, int expectedCount,
                                                         double lineModuleSize) {
        Direction direction = new Direction(line.start, line.end);
        // Each end gets a short line through it built by GeometryUtil.lineAtAngle from the scan
        // direction's angle, extended by spread, clamped to the bitmap and rasterized with
        // Bresenham.
        FloatLine expandedHorizontal = GeometryUtil.extendLine(spread, GeometryUtil.lineAtAngle(direction.getAngle(), line.start), line.start);
        List<IntPoint> horizontalPoints = LineSampler.bresenhamPoints(
                Bounds.clamp(bitmap, GeometryUtil.roundPoint(expandedHorizontal.start)),
                Bounds.clamp(bitmap, GeometryUtil.roundPoint(expandedHorizontal.end)));
        FloatLine expandedVertical = GeometryUtil.extendLine(spread, GeometryUtil.lineAtAngle(direction.getAngle(), line.end), line.end);
        List<IntPoint> verticalPoints = LineSampler.bresenhamPoints(
                Bounds.clamp(bitmap, GeometryUtil.roundPoint(expandedVertical.start)),
                Bounds.clamp(bitmap, GeometryUtil.roundPoint(expandedVertical.end)));
        List<ScanCandidate> candidates = new ArrayList<>();

        // Every start point is paired with every end point, so the work grows with the product of
        // the two point counts.
        for (int i = 0; i < horizontalPoints.size(); i++) {
            for (int j = 0; j < verticalPoints.size(); j++) {
                IntPoint x = horizontalPoints.get(i);
                IntPoint y = verticalPoints.get(j);
                Line l = new Line(x, y);
                List<ScanCandidate> candidates1 = collectFromPair(
                        l, bitmap, threshold, smooth, expectedCount, lineModuleSize);
                candidates.addAll(candidates1);
            }
        }

        return candidates;
    }

    private static List<ScanCandidate> collectFromPair(Line l, ByteBitmap bitmap,
                                                       byte threshold, boolean smooth,
                                                       int expectedCount, double reference) {
        List<ScanCandidate> candidates = new ArrayList<>();
        int whiteThreshold = -1;
        // whiteThreshold is -1 cast to a byte and passed to the line sampler.
        ByteBitmap sampled = LineSampler.sampleLine(bitmap, l.start, l.end, (byte) whiteThreshold);
        sampled = Thresholder2.thresholdByValue(sampled, threshold);
        List<RunLengthUtils.Run> rawRuns = RunLengthUtils.runLengths(sampled.data);
        if (rawRuns.size() < 2) {
            return candidates;
        }

        // The first run begins where sampling begins rather than at a transition, so it is
        // discarded before counting modules.
        rawRuns.remove(0);
        if (rawRuns.size() == 0) {
            return candidates;
        }

        // The raw candidate gets its own copy of the runs, separate from the list handed to
        // smoothRuns below.
        List<RunLengthUtils.Run> raw = RunLengthUtils.copyRuns(rawRuns);
        // expectedCount + 1 runs are required because updateStats reads the run that follows the
        // kept ones.
        if (raw.size() >= expectedCount + 1) {
            candidates.add(new ScanCandidate(new Line(l), raw, sampled.data.length, expectedCount, reference));
        }

        // When smooth is set, a second candidate from smoothed runs is offered; refine and
        // selectBest then choose between it and the raw one.
        if (smooth) {
            List<RunLengthUtils.Run> smoothed = RunLengthUtils.smoothRuns(rawRuns, 1, true);
            if (smoothed.size() >= expectedCount + 1) {
                candidates.add(new ScanCandidate(new Line(l), smoothed, sampled.data.length, expectedCount, reference));
            }
        }

        return candidates;
    }
}
