/*
 * Finds column boundaries in a barcode bitmap and cuts the source bitmap into vertical strips
 * along them. Both public paths first Otsu-binarize the bitmap. computeScanParams then turns
 * inverted column sums into a sparse array of peak strengths, spaced by an estimated module pitch.
 * The edge-pair path keeps only peaks near the chosen left or right border and extracts at most
 * one strip per side. The scan-line path turns every peak into a strip tagged with its module
 * index. Each peak is first refined by findBestPeak, which scores the step from 0xFF to 0 between
 * neighbouring columns; all methods are static and share no state.
 */
package com.aspose.python.barcode.internal.scan2;

import com.aspose.python.barcode.internal.scanning.BarcodeDefaults;
import com.aspose.python.barcode.internal.scanning.Cell;
import com.aspose.python.barcode.internal.scanning.Coord;
import com.aspose.python.barcode.internal.scanning.CoordComparator;
import com.aspose.python.barcode.internal.scanning.ScanLine;
import com.aspose.python.barcode.internal.scanning.WeightedCoord;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.decoder2.Pdf417Config;
import com.aspose.python.barcode.internal.detection.DetectionResult;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Sampler;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.geometry2.Thresholder2;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.geometry5.Point2;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.tuples.Pair;

import java.util.Arrays;

public class ScanLineDetector {
    public static Pair<ByteBitmap, ByteBitmap> detectEdgePairFromResult(DetectionResult result, boolean assumeLeft,
            boolean assumeRight, BoolCheck interrupted) {
        // Uses fresh default settings, so each call sees only the detection's own bits and module
        // size.
        return detectEdgePairFromMatrix(result.bits, result.moduleSize, new BarcodeDefaults(), assumeLeft, assumeRight,
                interrupted);
    }

    public static Pair<ByteBitmap, ByteBitmap> detectEdgePairFromMatrix(ByteBitmap inputBitmap, float moduleSize,
            BarcodeDefaults config, boolean assumeLeft, boolean assumeRight, BoolCheck interrupted) {
        // The interrupt check is polled before and after each costly stage so a long scan can stop
        // between stages.
        interrupted.test(true);
        ByteBitmap workBitmap = Thresholder2.otsuBinarize(inputBitmap);
        interrupted.test(true);

        ScanLine scanLine = computeScanParams(workBitmap, moduleSize, config);
        interrupted.test(true);
        // 1.8 is the reach in modules: only peaks within moduleSize * 1.8 of a chosen border are
        // considered.
        Pair<ByteBitmap, ByteBitmap> result = selectEdgePairFromPeaks(workBitmap, inputBitmap, scanLine.values,
                scanLine.average, 1.8, assumeLeft, assumeRight, config);
        interrupted.test(true);
        return result;
    }

    public static ScanSummary decodeScanLines(DetectionResult detections, Pdf417Config options,
            boolean earlyExit, BoolCheck interrupted) {
        return decodeScanLinesWithParams(detections, options, earlyExit, new BarcodeDefaults(), interrupted);
    }

    public static ScanSummary decodeScanLinesWithParams(DetectionResult detections, Pdf417Config options,
            boolean earlyExit, BarcodeDefaults config, BoolCheck interrupted) {
        interrupted.test(true);
        ScanSummary result = new ScanSummary();
        ByteBitmap workBitmap = Thresholder2.otsuBinarize(detections.bits);
        interrupted.test(true);
        ScanLine scanLine = computeScanParams(workBitmap, detections.moduleSize, config);
        interrupted.test(true);
        // Strips are cut from the original bits, not the binarized copy, which is used only to
        // locate peaks.
        result.states = collectEdgeSamples(workBitmap, detections.bits, scanLine.values, scanLine.average,
                scanLine.count, config);
        result.score = scanLine.average;
        result.width = scanLine.count;
        // The flag is passed through unchanged; nothing in this method decides acceptance.
        result.accepted = earlyExit;
        return result;
    }

    protected static boolean isInBounds(IntPoint point, ByteBitmap matrix) {
        // Uses non-short-circuit '&', so all four comparisons are always evaluated.
        return 0 <= point.getX() & 0 <= point.getY() & point.getX() < matrix.width & point.getY() < matrix.height;
    }

    protected static float computeByteMatchRatio(ByteBitmap matrix, byte value) {
        float ratio = 0;
        int numberOfMatchingPoints = 0;
        byte[] pixels = matrix.data;
        for (int i = 0; i < pixels.length; i++) {
            if ((pixels[i] & 0xFF) == (value & 0xFF)) {
                numberOfMatchingPoints++;
            }
        }
        // An empty data array gives 0/0, which is NaN for floats rather than an exception.
        return (float) numberOfMatchingPoints / pixels.length;
    }

    protected static float computeSampleMatch(ByteBitmap workBitmap, int from, int to, byte scanValue, byte value) {
        float ratio = 0;
        IntPoint startPoint = new IntPoint(from, 0);
        IntPoint endPoint = new IntPoint(to, workBitmap.height - 1);
        // The sampled line runs from (from, 0) down to (to, height - 1); it is sampled if either
        // end lies inside. When both ends are outside, the fill value alone decides: the ratio is
        // 1 if it equals the wanted value, else 0.
        if (isInBounds(startPoint, workBitmap) || isInBounds(endPoint, workBitmap)) {
            ByteBitmap section = LineSampler.sampleLine(workBitmap, startPoint, endPoint, scanValue);
            ratio = computeByteMatchRatio(section, value);
        } else if ((scanValue & 0xFF) == (value & 0xFF)) {
            ratio = 1;
        }
        return ratio;
    }

    protected static boolean isPeakAt(ByteBitmap workBitmap, int peak, BarcodeDefaults config) {
        // Scores a boundary as the mean of two ratios: share of 0 bytes on column peak and share
        // of 0xFF bytes on column peak - 1. A perfect 0xFF-to-0 step gives 1.
        float rate = (computeSampleMatch(workBitmap, peak, peak, (byte) -1, (byte) 0)
                + computeSampleMatch(workBitmap, peak - 1, peak - 1, (byte) -1, (byte) -1)) / 2;

        return config.threshold <= rate;
    }

    protected static Cell computeWindowRange(ByteBitmap workBitmap, BarcodeDefaults config) {
        // Offset is height divided by tan(pi/2 - angleStep), rounded; if that tangent is 20 and
        // height is 100, offset is 5.
        double width = MathHelper.tan(1.5707963267948966 - config.angleStep);
        int offset = (int) (((double) workBitmap.height) / width + 0.5);
        Cell t = new Cell();
        t.row = offset;
        t.column = offset;
        // row is raised to minRun, then lowered to searchRange, so the upper bound wins if the two
        // conflict; column is clamped the same way with maxRun and searchStep.
        if (t.row < config.minRun) {
            t.row = config.minRun;
        }

        if (config.searchRange < t.row) {
            t.row = config.searchRange;
        }

        if (t.column < config.maxRun) {
            t.column = config.maxRun;
        }

        if (config.searchStep < t.column) {
            t.column = config.searchStep;
        }

        return t;
    }

    protected static WeightedCoord createPeakSample(ByteBitmap workBitmap, int from, int to, BarcodeDefaults config) {
        WeightedCoord peak = new WeightedCoord();
        peak.x = from;
        peak.y = to;
        // Same score as isPeakAt, but along the line from (from, 0) to (to, height - 1) and the
        // line one column to its left.
        peak.weight = (computeSampleMatch(workBitmap, from, to, (byte) -1, (byte) 0)
                + computeSampleMatch(workBitmap, from - 1, to - 1, (byte) -1, (byte) -1)) / 2;
        return peak;
    }

    protected static Coord findBestPeak(ByteBitmap workBitmap, int peak, BarcodeDefaults config) {
        Coord result = new Coord();
        result.x = peak;
        result.y = peak;
        // A column that already meets the threshold is returned unchanged as (peak, peak),
        // skipping the window search.
        if (isPeakAt(workBitmap, peak, config)) {
            return result;
        }

        Cell offsets = computeWindowRange(workBitmap, config);
        GenericList2<WeightedCoord> candidrates = new GenericList2<WeightedCoord>();
        // Searches from peak - row to peak + column inclusive. Each candidate is a vertical line
        // because from and to are equal.
        for (int i = peak - offsets.row; i <= peak + offsets.column; i++) {
            candidrates.addItem(createPeakSample(workBitmap, i, i, config));
        }

        WeightedCoord best = candidrates.getAt(0);
        // Strict '<' keeps the first candidate on ties, so the leftmost of equally scored columns
        // wins.
        for (int i = 0; i < candidrates.size(); i++) {
            if (best.weight < candidrates.getAt(i).weight) {
                best = candidrates.getAt(i);
            }
        }

        result = (Coord) best;
        return result;
    }

    protected static ByteBitmap extractColumns(ByteBitmap inputBitmap, int from, int to, byte value) {
        // The result is to - from columns wide and pre-filled with value, so columns outside the
        // source keep the fill. Example: from = -3, to = 5, source width 10 gives width 8, skip 3,
        // counter 5. Source columns 0..4 land in target columns 3..7.
        ByteBitmap result = new ByteBitmap(to - from, inputBitmap.height, value);
        int skip = from < 0 ? -from : 0;
        int counter = to - from - skip;
        // Clips the copy at the right edge: from = 7, to = 12, width 10 copies only columns 7..9
        // into target columns 0..2.
        if (counter + from + skip > inputBitmap.width) {
            counter = inputBitmap.width - from - skip;
        }

        if (counter <= 0) {
            return result;
        }

        byte[] source = inputBitmap.data;
        byte[] target = result.data;
        for (int i = 0; i < result.height; i++) {
            for (int j = 0; j < counter; j++) {
                System.arraycopy(source, i * inputBitmap.width + from + skip, target, i * result.width + skip, counter);
            }
        }

        return result;
    }

    protected static Pair<ByteBitmap, ByteBitmap> selectEdgePairFromPeaks(ByteBitmap workBitmap, ByteBitmap inputBitmap,
            int[] params, double moduleSize, double step, boolean assumeLeft, boolean assumeRight,
            BarcodeDefaults config) {
        double maxDistance = moduleSize * step;
        GenericList2<Coord> peaks = new GenericList2<Coord>();
        for (int i = 0; i < params.length; i++) {
            if (0 < params[i]) {
                boolean take = false;
                // Only positive entries within maxDistance of a requested border are refined. Left
                // and right candidates share one list, so nearestPeak below can pick from either
                // side.
                if (assumeLeft && i <= maxDistance) {
                    take = true;
                }

                if (assumeRight && inputBitmap.width - i <= maxDistance) {
                    take = true;
                }

                if (take) {
                    Coord peak = findBestPeak(workBitmap, i, config);
                    peaks.addItem(peak);
                }
            }
        }

        peaks.sort(new CoordComparator());
        if (peaks.size() <= 0) {
            return new Pair<ByteBitmap, ByteBitmap>(null, null);
        }

        ByteBitmap leftBitmap = null;
        if (assumeLeft) {
            Coord first = peaks.getAt(0);
            // A first peak more than 0.3 modules from column 0 is replaced by column 0, so the
            // left strip starts at the image edge.
            if (moduleSize * 0.3 < first.x) {
                first = new Coord(0, 0);
            }

            Coord near = nearestPeak(peaks, (int) moduleSize);
            // The strip is cut only if the peak nearest one module lies strictly between 0.5 and
            // 1.8 modules. Example: moduleSize 10, peaks at 2 and 11: 2 is kept (not above 3), 11
            // is nearest 10 and inside (5, 18), so columns 2..11 are extracted.
            if (moduleSize * 0.5 < near.x && moduleSize * 1.8 > near.x) {
                leftBitmap = extractColumns(inputBitmap, first.x, near.x, (byte) -1);
            }
        }

        ByteBitmap rightBitmap = null;
        if (assumeRight) {
            Coord last = peaks.getAt(peaks.size() - 1);
            int width = MathHelper.abs(last.x - workBitmap.width);
            // The last peak is replaced by the right edge when it lies more than 5 pixels or more
            // than 0.3 modules from it.
            if (5 < width || moduleSize * 0.3 < width) {
                last = new Coord(workBitmap.width, workBitmap.width);
            }

            Coord near = nearestPeak(peaks, (int) (workBitmap.width - moduleSize));
            width = MathHelper.abs(near.x - workBitmap.width);
            // Mirrors the left test: the peak nearest width - moduleSize must lie between 0.5 and
            // 1.8 modules from the right edge.
            if (moduleSize * 0.5 < width && moduleSize * 1.8 > width) {
                rightBitmap = extractColumns(inputBitmap, near.x, last.x, (byte) -1);
            }
        }

        return new Pair<ByteBitmap, ByteBitmap>(leftBitmap, rightBitmap);
    }

    protected static Coord nearestPeak(GenericList2<Coord> offsets, int peak) {
        // Requires a non-empty list; strict '<' returns the earliest peak on equal distances.
        Coord offset = offsets.getAt(0);
        int result = MathHelper.abs(offset.x - peak);
        for (int i = 0; i < offsets.size(); i++) {
            Coord tmp = offsets.getAt(i);
            int d = MathHelper.abs(tmp.x - peak);
            if (d < result) {
                result = d;
                offset = tmp;
            }
        }

        return offset;
    }

    protected static GenericList2<ScanState> collectEdgeSamples(ByteBitmap workBitmap, ByteBitmap inputBitmap,
            int[] values, double moduleSize, int numSegments, BarcodeDefaults config) {
        GenericList2<ScanState> result = new GenericList2<ScanState>();
        GenericList2<Coord> peaks = new GenericList2<Coord>();
        for (int i = 0; i < values.length; i++) {
            if (0 < values[i]) {
                Coord peak = findBestPeak(workBitmap, i, config);
                peaks.addItem(peak);
            }
        }

        peaks.sort(new CoordComparator());
        for (int i = 0; i < peaks.size(); i++) {
            Coord left = peaks.getAt(i);
            Coord right = null;
            if (i < peaks.size() - 1) {
                right = peaks.getAt(i + 1);
            } else {
                // The last peak has no successor, so a right end is made that reaches column width
                // - 1. Example: width 100, left (90, 92) gives distance max(10, 8) - 1 = 9 and
                // right (99, 101).
                int remainingX = inputBitmap.width - left.x;
                int remainingY = inputBitmap.width - left.y;
                int distance = MathHelper.max(remainingX, remainingY) - 1;
                right = new Coord();
                right.x = left.x + distance;
                right.y = left.y + distance;
            }

            double distance1 = GeometryUtil.distance(new IntPoint(left.x, 0), new IntPoint(right.x, 0));
            double distance2 = GeometryUtil.distance(new IntPoint(left.y, 0), new IntPoint(right.y, 0));
            double distance = MathHelper.max(distance1, distance2);
            // Relative gap between segment width and module size. Example: moduleSize 10, width 14
            // gives 0.4. Duplicate peaks give width 0 and an infinite ratio, so they always take
            // the fallback below.
            double difference = MathHelper.abs(moduleSize - distance) / MathHelper.min(moduleSize, distance);
            // Segment width too far from the module size: fall back to one module
            if (config.ratio < difference) {
                right = new Coord();
                right.x = (int) (left.x + (moduleSize + 0.5));
                right.y = (int) (left.y + (moduleSize + 0.5));
            }

            // The sum is halved in integer arithmetic before the float cast. Example: x 20, y 21,
            // moduleSize 10 gives 20 / 10 + 0.5, so index 2.
            int segmentIndex = (int) ((float) ((left.x + left.y) / 2) / moduleSize + 0.5);
            ByteBitmap base = extractColumns(inputBitmap, left.x, right.x, (byte) -1);
            ScanState state = new ScanState();
            state.origin = base;
            state.hits = segmentIndex;
            result.addItem(state);
        }

        return result;
    }

    protected static ScanLine computeScanParams(ByteBitmap workBitmap, float moduleSize, BarcodeDefaults config) {
        ScanLine result = new ScanLine();
        // Column sums are inverted so that the columns counted as peaks give high values.
        int[] columnSums = Sampler.columnSums(workBitmap);
        columnSums = Sampler.invertHistogram(columnSums);
        int[] darkProfile = computeRunHistogram(columnSums, config.quietZone, config.moduleCount, config.scanAngle);
        // Bins below gridSize are zeroed before pairing, so weak runs do not add to the pitch
        // estimate.
        int[] predicted = thresholdCopy(darkProfile, config.gridSize);
        // Only peak pairs 0.85 to 1.15 modules apart are counted. The estimate below falls back to
        // the given module size when none match.
        predicted = pairwiseDistanceHistogram(predicted, (int) (0.85 * moduleSize), (int) (1.15 * moduleSize));
        int moduleWidth = estimateModuleWidth(predicted, (int) moduleSize);
        // Slices is the rounded count of modules across the width, and average is the exact pitch
        // that fits them. Example: width 200, module width 17 gives 12 slices, pitch 16.67, wide
        // window 4.17 and narrow window 2.
        int slices = (int) ((float) workBitmap.width / (float) moduleWidth + 0.5f);
        float average = (float) workBitmap.width / (float) slices;
        int[] fits = smoothPeaks(darkProfile, average, slices, MathHelper.max(4, average * 0.25f),
                MathHelper.max(2, average * 0.05f), config.quietZone * 0.7f);
        result.values = fits;
        result.average = average;
        result.count = slices;
        return result;
    }

    protected static int[] smoothPeaks(int[] input, float height, int segments, float badThreshold,
            float goodThreshold, float threshold) {
        // Output is sparse: only the chosen index of each segment is nonzero, and segments picking
        // the same index overwrite it.
        int[] summary = new int[input.length];
        for (int i = 0; i < segments; i++) {
            float center = height * i;
            // The narrow window is rounded to integers. Example: center 50 with goodThreshold 2
            // searches indices 48..52.
            int minimum = (int) (center - goodThreshold + 0.5f);
            int maximum = (int) (center + goodThreshold + 0.5f);
            if (minimum < 0) {
                minimum = 0;
            }

            if (maximum >= input.length) {
                maximum = input.length - 1;
            }

            int value = input[minimum];
            int index = minimum;
            // Strict '<' keeps the first maximum, so ties resolve to the lowest index.
            for (int j = minimum; j <= maximum; j++) {
                if (value < input[j]) {
                    value = input[j];
                    index = j;
                }
            }

            if (threshold <= value) {
                summary[index] = value;
                continue;
            }

            // Peak too weak in the narrow window: search the wider window instead
            minimum = (int) (center - badThreshold + 0.5f);
            maximum = (int) (center + badThreshold + 0.5f);
            if (minimum < 0) {
                minimum = 0;
            }

            if (maximum >= input.length) {
                maximum = input.length - 1;
            }

            value = input[minimum];
            index = minimum;
            for (int j = minimum; j <= maximum; j++) {
                if (value < input[j]) {
                    value = input[j];
                    index = j;
                }
            }

            // Unlike the narrow pass, the wide-window maximum is stored whatever its height.
            summary[index] = value;
        }

        return summary;
    }

    protected static int estimateModuleWidth(int[] input, int offset) {
        // If every bin is 0, the second loop includes all bins but count stays 0, so the caller's
        // offset is returned.
        int p = offset, max = 0;
        for (int i = 0; i < input.length; i++) {
            if (max < input[i]) {
                p = i;
                max = input[i];
            }
        }

        int sum = 0, count = 0;
        for (int i = 0; i < input.length; i++) {
            // Centroid of bins reaching 75% of the maximum, truncated by integer division.
            // Example: 10:100 and 11:80 (9:40 excluded) give 1880 / 180 = 10.
            if (input[i] < 0.75 * max) {
                continue;
            }

            sum += input[i] * i;
            count += input[i];
        }

        if (0 != count) {
            p = sum / count;
        }

        return p;
    }

    protected static int[] thresholdCopy(int[] input, int threshold) {
        // Works on a copy, so the caller's histogram is left unchanged.
        int[] result = Arrays.copyOf(input, input.length);
        for (int i = 0; i < result.length; i++) {
            if (result[i] < threshold) {
                result[i] = 0;
            }
        }

        return result;
    }

    protected static int[] pairwiseDistanceHistogram(int[] input, int min, int max) {
        GenericList2<Point2> points = new GenericList2<Point2>();
        // Nonzero bins become points (index, height) in increasing index order.
        for (int i = 0; i < input.length; i++) {
            if (input[i] == 0) {
                continue;
            }

            points.addItem(new Point2(i, input[i]));
        }

        int[] t = new int[input.length];
        int[] count = new int[input.length];
        for (int i = 0; i < points.size(); i++) {
            // j starts at i, so each point also pairs with itself at distance 0. The gap grows
            // with j, so the inner loop stops at the first gap above max.
            for (int j = i; j < points.size(); j++) {
                Point2 ptA = points.getAt(i);
                Point2 ptB = points.getAt(j);
                int d = MathHelper.abs(ptA.x - ptB.x);
                int m = MathHelper.min(ptA.y, ptB.y);
                if (d < min) {
                    continue;
                } else if (max < d) {
                    break;
                }

                count[d] += 1;
                t[d] += m;
            }
        }

        // Mean of the smaller peak per distance, weighted by the square root of the pair count
        int[] result = new int[input.length];
        for (int i = 0; i < input.length; i++) {
            if (count[i] == 0) {
                continue;
            }

            // Example: two pairs at distance 10 with smaller heights 30 and 50 give mean 40 times
            // sqrt(3), rounded to 69.
            result[i] = (int) (((double) t[i] / (double) count[i]) * MathHelper.sqrt(1.0 + count[i]) + 0.5);
        }

        return result;
    }

    protected static double computeLineFit(int[] input, int offset, int height, int from, int to) {
        float threshold = 0.75f * height;
        int x = from, y = height;
        for (int i = from; i <= to; i++) {
            // Finds the first index in the run whose rise above offset reaches 75% of the run's
            // height. If none does, the third point falls back to (from, height), the same as
            // leftEnd.
            if (threshold <= input[i] - offset) {
                x = i;
                y = input[i] - offset;
                break;
            }
        }

        IntPoint anchor = new IntPoint(from, 0);
        IntPoint leftEnd = new IntPoint(from, height);
        IntPoint rightEnd = new IntPoint(x, y);
        return GeometryUtil.angleAt(anchor, leftEnd, rightEnd);
    }

    protected static int[] computeRunHistogram(int[] input, int resolution, int minRunLength, double threshold) {
        int[] weights = Sampler.scaleHistogram(input, resolution);
        int[] result = new int[weights.length];
        int start = -1;
        int offset = 0;
        // A run may open at index 0 without a rising step if the first weight alone reaches
        // minRunLength.
        if (minRunLength <= weights[0]) {
            start = 0;
            offset = 0;
        }

        for (int i = 1; i < weights.length; i++) {
            int delta = weights[i] - weights[i - 1];
            // A run opens where one step rises by at least minRunLength, with the previous weight
            // as its base. continue stops the same index from also closing it.
            if (start < 0 && minRunLength <= delta) {
                start = i;
                offset = weights[i - 1];
                continue;
            }

            // A rising run ends here: keep its height at the start index if it passes the fit test
            if (weights[i] < weights[i - 1] && 0 <= start) {
                // Example: weights [0, 2, 9, 14, 12], minRunLength 5: a run opens at 2 with base 2
                // and closes at 4 with height 12. If the fit is below threshold, result[2] = 12.
                double result1 = computeLineFit(weights, offset, weights[i - 1] - offset, start, i - 1);
                if (result1 < threshold) {
                    result[start] = weights[i - 1] - offset;
                }

                start = -1;
            }

            // A run still open at the last index records the height of the second-to-last weight.
            if (0 <= start && i == weights.length - 1) {
                result[start] = weights[i - 1] - offset;
            }
        }

        // Overwrites that value with the final weight for runs that started after index 0; a run
        // opened at 0 keeps the earlier value.
        if (0 < start) {
            result[start] = weights[weights.length - 1] - offset;
        }

        return result;
    }
}
