/*
 * Sorts the bars of four-state barcode scans into full, ascender, descender and tracker classes.
 * For each scan, sampleLines cuts both end quads into lines. computeInkProfile or
 * computeRunProfile turns each line into one number, and windowSums or windowMax reads those
 * numbers around every bar position in scan.widths. Start values, end values and their per-bar
 * sums are appended across all scans, so thresholds are chosen once over every bar. Three classify
 * methods split the sums with findSplitPair and then compare the two ends; classifyByTracker
 * thresholds each end on its own with findBestSplit.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.geometry2.Thresholder;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.numparse.ArrayUnboxer;
import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.barcode.internal.tuples.Triple;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

class FourStateAnalyzer
{
    /**
     * Integer codes for the four classes; each classify method returns a list holding only these
     * values, one per bar, in scan order.
     */
    public static final class BarType extends EnumBase
    {
        private BarType() {}


        public static final int FULL = 0;
        public static final int ASCENDER = 1;
        public static final int DESCENDER = 2;
        public static final int TRACKER = 3;

        /**
         * Registers a name for each of the four values with EnumBase; the class has only a private
         * constructor, so the constants are used as plain ints.
         */
        static
        {
            EnumBase.register(new PlainInfo(BarType.class, Integer.class)
            {
                {
                    super.addValue("Full", FULL);
                    super.addValue("Ascender", ASCENDER);
                    super.addValue("Descender", DESCENDER);
                    super.addValue("Tracker", TRACKER);
                }
            });
        }

    }

    /** Classify each scanned bar as full (0), ascender (1), descender (2), or tracker (3) from summed ink profiles at both bar ends. */
    public static List<Integer> classifyByAscender(List<ScanResult> scans, ByteBitmap bitmap)
    {
        List<Integer> gapProfile = new ArrayList<Integer>();
        List<Integer> startOverlapProfile = new ArrayList<Integer>();
        List<Integer> endOverlapProfile = new ArrayList<Integer>();
        int i = 0;
        while (i < scans.size())
        {
            // Profiles are appended scan after scan, so result index i is a bar position counted
            // across all scans, and the split below is chosen from every bar at once rather than
            // per scan.
            Triple<List<Integer>, List<Integer>, List<Integer>> profiles = FourStateAnalyzer.buildForwardProfiles(scans.get(i), bitmap);
            gapProfile.addAll(profiles.first);
            startOverlapProfile.addAll(profiles.second);
            endOverlapProfile.addAll(profiles.third);
            ++i;
        }

        // findSplitPair returns two thresholds; when it finds only one clear gap both are equal,
        // the middle branch can never fire, and each bar becomes tracker or full.
        Pair<Integer, Integer> split = FourStateAnalyzer.findSplitPair(ArrayUnboxer.unbox(gapProfile.toArray(new Integer[0])));
        List<Integer> classes = new ArrayList<Integer>();
        i = 0;
        while (i < gapProfile.size())
        {
            // Ties go to the lower class: a value equal to split.first is a tracker, and one equal
            // to split.second is an ascender or descender.
            if (gapProfile.get(i) <= split.first)
            {
                classes.add(BarType.TRACKER);
            }
            else if (gapProfile.get(i) <= split.second)
            {
                // Middle-height bars are told apart by which end has more ink; the start value
                // comes from the scan.start quad, and equal ends give DESCENDER.
                classes.add((startOverlapProfile.get(i) > endOverlapProfile.get(i)) ? BarType.ASCENDER : BarType.DESCENDER);
            }
            else
            {
                classes.add(BarType.FULL);
            }

            ++i;
        }

        return classes;
    }

    /** Classify each scanned bar as full (0), ascender (1), descender (2), or tracker (3) from the windowed maximum of the ink profiles at both bar ends. */
    public static List<Integer> classifyByDescender(List<ScanResult> scans, ByteBitmap bitmap)
    {
        List<Integer> gapProfile = new ArrayList<Integer>();
        List<Integer> startOverlapProfile = new ArrayList<Integer>();
        List<Integer> endOverlapProfile = new ArrayList<Integer>();
        int i = 0;
        while (i < scans.size())
        {
            // Same flow as classifyByAscender, but each end value is the largest line value in the
            // bar's window rather than the window total.
            Triple<List<Integer>, List<Integer>, List<Integer>> profiles = FourStateAnalyzer.buildBackwardProfiles(scans.get(i), bitmap);
            gapProfile.addAll(profiles.first);
            startOverlapProfile.addAll(profiles.second);
            endOverlapProfile.addAll(profiles.third);
            ++i;
        }

        Pair<Integer, Integer> split = FourStateAnalyzer.findSplitPair(ArrayUnboxer.unbox(gapProfile.toArray(new Integer[0])));
        List<Integer> classes = new ArrayList<Integer>();
        i = 0;
        while (i < gapProfile.size())
        {
            if (gapProfile.get(i) <= split.first)
            {
                classes.add(BarType.TRACKER);
            }
            else if (gapProfile.get(i) <= split.second)
            {
                classes.add((startOverlapProfile.get(i) > endOverlapProfile.get(i)) ? BarType.ASCENDER : BarType.DESCENDER);
            }
            else
            {
                classes.add(BarType.FULL);
            }

            ++i;
        }

        return classes;
    }

    /** Classify each scanned bar as full (0), ascender (1), descender (2), or tracker (3) from the windowed maximum of the run profiles at both bar ends, split by two gap thresholds. */
    public static List<Integer> classifyByFull(List<ScanResult> scans, ByteBitmap bitmap)
    {
        List<Integer> gapProfile = new ArrayList<Integer>();
        List<Integer> startOverlapProfile = new ArrayList<Integer>();
        List<Integer> endOverlapProfile = new ArrayList<Integer>();
        int i = 0;
        while (i < scans.size())
        {
            // Each end value is the largest reach of non-255 pixels along a line near the bar,
            // measured above the quad's shortest line.
            Triple<List<Integer>, List<Integer>, List<Integer>> profiles = FourStateAnalyzer.buildBoundProfiles(scans.get(i), bitmap);
            gapProfile.addAll(profiles.first);
            startOverlapProfile.addAll(profiles.second);
            endOverlapProfile.addAll(profiles.third);
            ++i;
        }

        Pair<Integer, Integer> split = FourStateAnalyzer.findSplitPair(ArrayUnboxer.unbox(gapProfile.toArray(new Integer[0])));
        List<Integer> classes = new ArrayList<Integer>();
        i = 0;
        while (i < gapProfile.size())
        {
            if (gapProfile.get(i) <= split.first)
            {
                classes.add(BarType.TRACKER);
            }
            else if (gapProfile.get(i) <= split.second)
            {
                classes.add((startOverlapProfile.get(i) > endOverlapProfile.get(i)) ? BarType.ASCENDER : BarType.DESCENDER);
            }
            else
            {
                classes.add(BarType.FULL);
            }

            ++i;
        }

        return classes;
    }

    /** Classify each scanned bar by thresholding the run profiles at its two ends separately, returning one of the four-state constants. */
    public static List<Integer> classifyByTracker(List<ScanResult> scans, ByteBitmap bitmap)
    {
        List<Integer> gapProfile = new ArrayList<Integer>();
        List<Integer> startOverlapProfile = new ArrayList<Integer>();
        List<Integer> endOverlapProfile = new ArrayList<Integer>();
        int i = 0;
        while (i < scans.size())
        {
            // gapProfile is used here only for its length, which equals the number of bars.
            Triple<List<Integer>, List<Integer>, List<Integer>> profiles = FourStateAnalyzer.buildBoundProfiles(scans.get(i), bitmap);
            gapProfile.addAll(profiles.first);
            startOverlapProfile.addAll(profiles.second);
            endOverlapProfile.addAll(profiles.third);
            ++i;
        }

        // findBestSplit returns Integer.MAX_VALUE for fewer than six bars or constant values,
        // which makes every value count as low at that end.
        int startGapSplit = FourStateAnalyzer.findBestSplit(startOverlapProfile);
        int endGapSplit = FourStateAnalyzer.findBestSplit(endOverlapProfile);
        List<Integer> classes = new ArrayList<Integer>();
        i = 0;
        while (i < gapProfile.size())
        {
            // Low start and low end give tracker, low start alone gives descender, low end alone
            // gives ascender, and both high give full. A value exactly on a split counts as low,
            // since earlier branches test it first; if both splits are Integer.MAX_VALUE every bar
            // is a tracker.
            if (startOverlapProfile.get(i) <= startGapSplit && endOverlapProfile.get(i) <= endGapSplit)
            {
                classes.add(BarType.TRACKER);
            }
            else if (startOverlapProfile.get(i) <= startGapSplit && endOverlapProfile.get(i) >= endGapSplit)
            {
                classes.add(BarType.DESCENDER);
            }
            else if (startOverlapProfile.get(i) >= startGapSplit && endOverlapProfile.get(i) <= endGapSplit)
            {
                classes.add(BarType.ASCENDER);
            }
            else
            {
                classes.add(BarType.FULL);
            }

            ++i;
        }

        return classes;
    }

    private static Pair<Integer, Integer> findSplitPair(int[] data)
    {
        return FourStateAnalyzer.findSplitPair(data, 3, 0.45);
    }

    private static Pair<Integer, Integer> findSplitPair(int[] data, int minVal)
    {
        return FourStateAnalyzer.findSplitPair(data, minVal, 0.45);
    }

    /**
     * Looks for two cuts in a sorted copy that leave three groups of at least minVal values,
     * scoring a pair by the smaller of its two gaps. Example with minVal 3 and values
     * 1,2,2,10,11,11,20,21,22: the gaps are 1,0,8,1,0,9,1,1, and the widest single cut is after
     * index 5 (gap 9). The best pair is indexes 2 and 5 (smaller gap 8); 8 reaches ceil(0.45*9) =
     * 5, so the result is (6, 15).
     */
    private static Pair<Integer, Integer> findSplitPair(int[] data, int minVal, double minGap)
    {
        int count = data.length;
        int[] sorted = java.util.Arrays.copyOf(data, count);
        java.util.Arrays.sort(sorted);
        // gap1 and fallback1 hold the widest neighbour gap whose cut leaves minVal values on each
        // side; this single cut is used when no pair is good enough.
        int fallback1 = -1;
        int gap1 = -1;
        int k = 0;
        while (k < count - 1)
        {
            if (FourStateAnalyzer.hasMargin(k, minVal, count))
            {
                int d = sorted[k + 1] - sorted[k];
                if (d > gap1)
                {
                    gap1 = d;
                    fallback1 = k;
                }
            }

            ++k;
        }

        int bestA = -1;
        int bestB = -1;
        int bestGap = -1;
        int[] diffs = new int[count - 1];
        k = 0;
        while (k < diffs.length)
        {
            diffs[k] = sorted[k + 1] - sorted[k];
            ++k;
        }

        k = 0;
        while (k < count - 1)
        {
            if (FourStateAnalyzer.hasMargin(k, minVal, count))
            {
                int j = k + 1;
                while (j < count - 1)
                {
                    // Both cuts must pass hasMargin and isValidPair, so the middle group also
                    // holds minVal values; strict > keeps the first pair among equal scores.
                    if (FourStateAnalyzer.hasMargin(j, minVal, count) && FourStateAnalyzer.isValidPair(k, j, minVal, count))
                    {
                        int g = (diffs[k] < diffs[j] ? diffs[k] : diffs[j]);
                        if (g > bestGap)
                        {
                            bestGap = g;
                            bestA = k;
                            bestB = j;
                        }
                    }

                    ++j;
                }
            }

            ++k;
        }

        // The pair is kept only if its weaker gap is at least minGap times the widest single gap,
        // rounded up; otherwise the single cut is returned twice.
        if (bestA >= 0 && bestGap >= NumberUtil.roundToInt(MathHelper.ceiling(minGap * gap1), 0x0e))
        {
            // Each threshold is the rounded-down midpoint of the values on either side of its gap,
            // so values at or below it fall into the lower group.
            int splitLowA = FourStateAnalyzer.midpoint(sorted[bestA], sorted[bestA + 1]);
            int splitLowB = FourStateAnalyzer.midpoint(sorted[bestB], sorted[bestB + 1]);
            return new Pair<Integer, Integer>(splitLowA, splitLowB);
        }
        else
        {
            int splitHigh = FourStateAnalyzer.midpoint(sorted[fallback1], sorted[fallback1 + 1]);
            return new Pair<Integer, Integer>(splitHigh, splitHigh);
        }
    }

    /**
     * Cutting after index splitIndex leaves splitIndex+1 values below and total-(splitIndex+1)
     * above; with total 9 and minSize 3 only indexes 2 to 5 pass.
     */
    private static boolean hasMargin(int splitIndex, int minSize, int total)
    {
        return splitIndex + 1 >= minSize && total - (splitIndex + 1) >= minSize;
    }

    /**
     * Cuts a < b give groups of a+1, b-a and total-(b+1) values, each needing minSize; with total
     * 9 and minSize 3 only (2, 5) passes.
     */
    private static boolean isValidPair(int a, int b, int minSize, int total)
    {
        if (a >= b)
        {
            return false;
        }
        else if (a + 1 < minSize)
        {
            return false;
        }
        else if (b - a < minSize)
        {
            return false;
        }
        else
        {
            return total - (b + 1) >= minSize;
        }
    }

    /**
     * Chooses the single cut whose two groups, each of at least three values, have the smallest
     * summed squared deviation, and returns the midpoint around it. Integer.MAX_VALUE means the
     * values do not vary or there are fewer than six.
     */
    private static int findBestSplit(List<Integer> data)
    {
        int minVal = 3;
        int[] sorted = new int[data.size()];
        int k = 0;
        while (k < sorted.length)
        {
            sorted[k] = data.get(k);
            ++k;
        }

        Arrays.sort(sorted);
        // prefSum[k] and prefSq[k] are the sum and the sum of squares of the first k sorted
        // values, so each segment's spread costs constant time.
        double[] prefSum = new double[sorted.length + 1];
        double[] prefSq = new double[sorted.length + 1];
        k = 0;
        while (k < sorted.length)
        {
            double v = sorted[k];
            prefSum[k + 1] = prefSum[k] + v;
            prefSq[k + 1] = prefSq[k] + v * v;
            ++k;
        }

        double totalVar = FourStateAnalyzer.segmentVariance(prefSum, prefSq, 0, sorted.length - 1);
        if (totalVar <= 1e-12)
        {
            return Integer.MAX_VALUE;
        }

        if (sorted.length < 2 * minVal)
        {
            return Integer.MAX_VALUE;
        }

        int bestSplit = -1;
        double bestScore = Double.POSITIVE_INFINITY;
        // k keeps minVal values on both sides: with 8 values and minVal 3, k runs from 2 to 4.
        k = minVal - 1;
        while (k <= sorted.length - minVal - 1)
        {
            double score = FourStateAnalyzer.segmentVariance(prefSum, prefSq, 0, k) + FourStateAnalyzer.segmentVariance(prefSum, prefSq, k + 1, sorted.length - 1);
            if (score < bestScore)
            {
                bestScore = score;
                bestSplit = k;
            }

            ++k;
        }

        return FourStateAnalyzer.midpoint(sorted[bestSplit], sorted[bestSplit + 1]);
    }

    /** Sum of squared deviations from the mean over [from, to], computed from prefix sums. */
    private static double segmentVariance(double[] prefSum, double[] prefSq, int from, int to)
    {
        // Example: values 2 and 4 give sum 6, squares 20 and n 2, so 20 - 36/2 = 2, the squared
        // deviations 1 + 1.
        int n = to - from + 1;
        double sum = prefSum[to + 1] - prefSum[from];
        return prefSq[to + 1] - prefSq[from] - sum * sum / n;
    }

    private static int midpoint(int a, int b)
    {
        // Halves each value before adding so the sum cannot overflow, then adds one when both are
        // odd: 11 and 20 give 5 + 10 = 15, and 3 and 5 give 1 + 2 + 1 = 4.
        return a / 2 + b / 2 + ((a & 1) + (b & 1) >= 2 ? 1 : 0);
    }

    private static Triple<List<Integer>, List<Integer>, List<Integer>> buildForwardProfiles(ScanResult scan, ByteBitmap bitmap)
    {
        // gapProfile is measured on the scan.start quad and startProfile on the scan.end quad,
        // each with that end's threshold byte.
        List<Integer> gapProfile = FourStateAnalyzer.computeInkProfile(bitmap, scan.region, scan.start, scan.startType);
        List<Integer> startProfile = FourStateAnalyzer.computeInkProfile(bitmap, scan.region, scan.end, scan.endType);
        // Reversed so the positions in scan.widths read the end quad's lines from the opposite end
        // of its list.
        Collections.reverse(startProfile);
        // The triple returned is (per-bar sum of both ends, start-quad values, end-quad values),
        // each with one entry per scan.widths element.
        List<Integer> startSums = FourStateAnalyzer.windowSums(gapProfile, scan.widths, scan.region);
        List<Integer> endSums = FourStateAnalyzer.windowSums(startProfile, scan.widths, scan.region);
        List<Integer> gapSums = new ArrayList<Integer>();
        int i = 0;
        while (i < startSums.size())
        {
            gapSums.add(startSums.get(i) + endSums.get(i));
            ++i;
        }

        return new Triple<List<Integer>, List<Integer>, List<Integer>>(gapSums, startSums, endSums);
    }

    private static Triple<List<Integer>, List<Integer>, List<Integer>> buildBackwardProfiles(ScanResult scan, ByteBitmap bitmap)
    {
        List<Integer> gapProfile = FourStateAnalyzer.computeInkProfile(bitmap, scan.region, scan.start, scan.startType);
        List<Integer> startProfile = FourStateAnalyzer.computeInkProfile(bitmap, scan.region, scan.end, scan.endType);
        Collections.reverse(startProfile);
        List<Integer> startSums = FourStateAnalyzer.windowMax(gapProfile, scan.widths, scan.region);
        List<Integer> endSums = FourStateAnalyzer.windowMax(startProfile, scan.widths, scan.region);
        List<Integer> gapSums = new ArrayList<Integer>();
        int i = 0;
        while (i < startSums.size())
        {
            gapSums.add(startSums.get(i) + endSums.get(i));
            ++i;
        }

        return new Triple<List<Integer>, List<Integer>, List<Integer>>(gapSums, startSums, endSums);
    }

    private static Triple<List<Integer>, List<Integer>, List<Integer>> buildBoundProfiles(ScanResult scan, ByteBitmap bitmap)
    {
        // Uses run reach instead of ink totals, with windows taking the maximum.
        List<Integer> gapProfile = FourStateAnalyzer.computeRunProfile(bitmap, scan.region, scan.start, scan.startType);
        List<Integer> startProfile = FourStateAnalyzer.computeRunProfile(bitmap, scan.region, scan.end, scan.endType);
        Collections.reverse(startProfile);
        List<Integer> startSums = FourStateAnalyzer.windowMax(gapProfile, scan.widths, scan.region);
        List<Integer> endSums = FourStateAnalyzer.windowMax(startProfile, scan.widths, scan.region);
        List<Integer> gapSums = new ArrayList<Integer>();
        int i = 0;
        while (i < startSums.size())
        {
            gapSums.add(startSums.get(i) + endSums.get(i));
            ++i;
        }

        return new Triple<List<Integer>, List<Integer>, List<Integer>>(gapSums, startSums, endSums);
    }

    /**
     * Sums the profile over an inclusive window of halfWin lines on each side of every position,
     * clamped to the profile; with halfWin 2, position 5 sums entries 3 to 7 and position 0 only
     * entries 0 to 2.
     */
    private static List<Integer> windowSums(List<Integer> profile, List<Integer> blackSpans, BarcodeCandidate region)
    {
        List<Integer> result = new ArrayList<Integer>();
        int u = 0;
        while (u < blackSpans.size())
        {
            int ind = blackSpans.get(u);
            int halfWin = NumberUtil.roundToInt(region.endX + 0.5f, 0x0d);
            int sum = 0;
            int cnt = 0;
            int j = MathHelper.max(0, ind - halfWin);
            while (j <= MathHelper.min(profile.size() - 1, ind + halfWin))
            {
                sum += profile.get(j);
                ++cnt;
                ++j;
            }

            result.add(sum);
            ++u;
        }

        return result;
    }

    /**
     * Takes the largest value from ind - halfWin up to but not including ind + halfWin, clamped to
     * 0 and the last index, with halfWin being region.endX rounded. With halfWin 2, position 5
     * reads entries 3 to 6; an empty window yields 0, the lowest value either profile holds.
     */
    private static List<Integer> windowMax(List<Integer> profile, List<Integer> blackSpans, BarcodeCandidate region)
    {
        List<Integer> result = new ArrayList<Integer>();
        int u = 0;
        while (u < blackSpans.size())
        {
            int ind = blackSpans.get(u);
            int halfWin = NumberUtil.roundToInt(region.endX, 0x0d);
            int val = 0;
            int cnt = 0;
            int j = MathHelper.max(0, ind - halfWin);
            while (j < MathHelper.min(profile.size() - 1, ind + halfWin))
            {
                val = MathHelper.max(profile.get(j), val);
                ++cnt;
                ++j;
            }

            result.add(val);
            ++u;
        }

        return result;
    }

    /**
     * One value per sampled line: pixels are thresholded with the given byte, and each adds 255
     * minus its value, so darker lines score higher.
     */
    private static List<Integer> computeInkProfile(ByteBitmap bitmap, BarcodeCandidate region, Quad quad, byte threshold)
    {
        List<Line> lines = FourStateAnalyzer.sampleLines(quad);
        List<Integer> heightProfile = new ArrayList<Integer>(lines.size());
        int minVal = Integer.MAX_VALUE;
        int i = 0;
        while (i < lines.size())
        {
            byte[] points = LineSampler.sampleLine(bitmap, lines.get(i).start.copy(), lines.get(i).end.copy(), (byte)255).data;
            points = Thresholder.thresholdGlobal(points, threshold);
            heightProfile.add(0);
            int j = 0;
            while (j < points.length)
            {
                heightProfile.set(i, heightProfile.get(i) + (255 - (points[j] & 0xFF)));
                ++j;
            }

            if (heightProfile.get(i) < minVal)
            {
                minVal = heightProfile.get(i);
            }

            ++i;
        }

        return heightProfile;
    }

    /**
     * One value per line: 255 for each pixel walked before the first run of region.endX pixels
     * equal to 255, or before the trailing run. Example with endX 3 and pixels
     * 0,0,255,0,255,255,255: seven pixels are walked, and 7 - 3 leaves 4 × 255 = 1020.
     */
    private static List<Integer> computeRunProfile(ByteBitmap bitmap, BarcodeCandidate region, Quad quad, byte threshold)
    {
        List<Line> lines = FourStateAnalyzer.sampleLines(quad);
        List<Integer> runProfile = new ArrayList<Integer>(lines.size());
        int minVal = Integer.MAX_VALUE;
        int i = 0;
        while (i < lines.size())
        {
            byte[] points = LineSampler.sampleLine(bitmap, lines.get(i).start.copy(), lines.get(i).end.copy(), (byte)255).data;
            points = Thresholder.thresholdGlobal(points, threshold);
            runProfile.add(0);
            int zeroRun = 0;
            int j = 0;
            while (j < points.length)
            {
                runProfile.set(i, runProfile.get(i) + 255);
                if ((points[j] & 0xFF) == 255)
                {
                    ++zeroRun;
                    if (zeroRun >= region.endX)
                    {
                        break;
                    }
                }
                else
                {
                    zeroRun = 0;
                }

                ++j;
            }

            // Every walked pixel was counted, so the closing 255 run is taken back off here,
            // leaving the reach up to the last non-255 pixel before it.
            runProfile.set(i, runProfile.get(i) - zeroRun * 255);
            if (runProfile.get(i) < minVal)
            {
                minVal = runProfile.get(i);
            }

            ++i;
        }

        i = 0;
        while (i < runProfile.size())
        {
            runProfile.set(i, runProfile.get(i) - minVal);
            ++i;
        }

        return runProfile;
    }

    /**
     * Builds one line per point of the bottom edge, running to the top-edge point at the same
     * relative position.
     */
    private static List<Line> sampleLines(Quad quad)
    {
        List<Line> result = new ArrayList<Line>();
        List<IntPoint> startPoints = LineSampler.bresenhamPoints(quad.bottomLeft.copy(), quad.bottomRight.copy());
        List<IntPoint> endPoints = LineSampler.bresenhamPoints(quad.topLeft.copy(), quad.topRight.copy());
        double ratio = endPoints.size() / ((double)startPoints.size());
        int i = 0;
        while (i < startPoints.size())
        {
            // With 4 bottom and 6 top points the ratio is 1.5: index 1 maps to round(2.0) = 2 and
            // index 3 to round(5.0) = 5. The clamp stops rounding past the last top point.
            int endIdx = NumberUtil.roundToInt(i * ratio + 0.5d, 0x0e);
            if (endPoints.size() <= endIdx)
            {
                endIdx = endPoints.size() - 1;
            }

            result.add(new Line(startPoints.get(i).copy(), endPoints.get(endIdx).copy()));
            ++i;
        }

        return result;
    }

}
