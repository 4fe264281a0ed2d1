/*
 * Splits each scan state's source bitmap into horizontal row strips, either at boundaries detected
 * from the image or at evenly spaced positions. Detection places all sources side by side,
 * estimates the row count with a rescaled pass, upscales when rows are under five pixels tall,
 * binarizes, and takes peaks of the row gradient as boundaries. It gives up when a peak is not
 * clearly stronger than its neighbours. Both paths write the row count to result.height and
 * replace each state's points with the cut strips, calling stop.test(true) between stages.
 */
package com.aspose.python.barcode.internal.scan2;

import com.aspose.python.barcode.internal.points.Point2;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.decode4.ReadOptions;
import com.aspose.python.barcode.internal.decoder2.Pdf417Config;
import com.aspose.python.barcode.internal.geometry2.Sampler;
import com.aspose.python.barcode.internal.geometry2.Resampler;
import com.aspose.python.barcode.internal.geometry2.Thresholder2;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.ArrayList;
import java.util.List;

public class StripDetector {
    public static void applyDecodeParams(ScanSummary result, Pdf417Config barcode, ReadOptions opts) {
        // Because of short-circuit evaluation, detection runs only when highQualityFast is off.
        boolean autoStrips = opts.highQualityFast == false && detectStrips(result, opts.bitmapFactory);
        // A failed detection, or a configured rowCount that disagrees with the detected one, falls
        // back to the uniform split, which overwrites result.height and every state's strips.
        if (!autoStrips || barcode.rowCount != result.height) {
            splitIntoStrips(result, barcode, opts.bitmapFactory);
        }
    }

    /**
     * Runs detection and, only on success, copies the detected row count into the config so later
     * steps use it.
     */
    public static void applyStripCount(ScanSummary result, Pdf417Config barcode, BoolCheck stop) {
        boolean success = detectStrips(result, stop);
        if (success) {
            if (barcode.rowCount != result.height) {
                barcode.rowCount = result.height;
            }
        }
    }

    public static void splitIntoStrips(ScanSummary result, Pdf417Config barcode, BoolCheck stop) {
        // Only row counts in 1..90 trigger a manual split; any other value leaves result
        // untouched.
        boolean hasManualStrips = 1 <= barcode.rowCount && 90 >= barcode.rowCount;
        if (!hasManualStrips) {
            return;
        }
        stop.test(true);
        result.height = barcode.rowCount;
        for (int i = 0; i < result.states.size(); i++) {
            stop.test(true);
            ScanState state = result.states.get(i);
            ByteBitmap input = state.origin;
            // This gives rowCount + 1 boundaries, with the two ends then pinned to 0 and the
            // height; e.g. height 100 and rowCount 3 give 0, 33, 67, 100, so strips of 33, 34 and
            // 33 rows.
            List<Point2> points = uniformPositions(input.height, barcode.rowCount);
            (points.get(points.size() - 1)).x = input.height;
            (points.get(0)).x = 0;
            List<ByteBitmap> strips = new ArrayList<ByteBitmap>();
            byte[] data = input.data;
            for (int j = 0; j < points.size() - 1; j++) {
                stop.test(true);
                int splitPos = (points.get(j)).x;
                int splitSize = spanAt(points, j);
                int splitEnd = splitPos + splitSize;
                // A strip that would run past the bitmap bottom is clamped to the rows that exist.
                if (input.height < splitEnd) {
                    splitSize -= MathHelper.abs(input.height - splitEnd);
                }
                // Zero-height strips are skipped, so when rowCount exceeds the height (e.g. height
                // 2, rowCount 3 gives boundaries 0, 1, 1, 2) fewer strips than result.height are
                // stored.
                if (0 < splitSize) {
                    ByteBitmap strip = new ByteBitmap(input.width, splitSize);
                    byte[] stripData = strip.data;
                    for (int k = 0; k < strip.height; k++) {
                        // Rows are contiguous in data, so one arraycopy per row moves the whole
                        // width.
                        System.arraycopy(data, (k + splitPos) * input.width, stripData, k * strip.width, strip.width);
                    }
                    strips.add(strip);
                }
            }
            state.points = strips;
        }
    }

    /**
     * Returns false with every state left as it was when the boundary peaks are inconsistent;
     * otherwise it sets result.height and the strips and returns true.
     */
    public static boolean detectStrips(ScanSummary result, BoolCheck stop) {
        stop.test(true);
        ByteBitmap input = concatStrips(result, stop);
        stop.test(true);
        // peak is the value that gradient histograms are scaled against, and 30 / 6 = 5 is the
        // smallest row height in pixels accepted without upscaling.
        float peak = 30.0F;
        float splitSize = averageWidth(result);
        stop.test(true);
        int barcount = countBars(input, splitSize, 3.0F, stop);
        // unit is the estimated pixel height of one row; with zero bars the float division gives
        // infinity (or NaN for zero height), which skips upscaling.
        float unit = (float) input.height / barcount;
        int coeff = 1;
        // E.g. height 40 with 20 bars gives unit 2, so coeff = ceil(5 / 2) = 3 and rows become 6
        // pixels tall.
        if (unit < peak / 6.0F) {
            coeff = (int) MathHelper.ceiling((double) (peak / 6.0F / unit));
        }
        stop.test(true);
        ByteBitmap resized = input;
        if (1 < coeff) {
            resized = Resampler.resizeNearest(resized, new IntSize(resized.width * coeff, resized.height * coeff));
        }
        unit *= coeff;
        stop.test(true);
        // Half the average source width, scaled like the image and rounded; the max below keeps it
        // at 3 or more.
        int windowSize = (int) (splitSize / 2.0F * coeff + 0.5F);
        ByteBitmap thresholded = Thresholder2.sauvolaBinarize(resized, 0.05F, MathHelper.max(windowSize, 3));
        stop.test(true);
        int[] gradient = Sampler.rowGradient(thresholded);
        stop.test(true);
        int[] gradientPeaks = filterRuns(gradient, (int) peak, 1);
        // drop peaks that are too small to mark a row boundary
        for (int i = 0; i < gradientPeaks.length; i++) {
            if (2 <= gradientPeaks[i]) {
                continue;
            }
            gradientPeaks[i] = 0;
        }
        // Neighbours are searched within just under half a row, e.g. unit 6 gives 2 rows on each
        // side, so the next boundary stays outside the window.
        int searchSize = MathHelper.max((int) (unit / 2.0F - 1.0F), 1);
        boolean consistent = isConsistent(gradient, gradientPeaks, searchSize, 0.1F);
        if (!consistent) {
            return false;
        }
        stop.test(true);
        // One point per surviving peak (x = row index, y = scaled peak), plus a closing point at
        // the gradient length.
        List<Point2> strips = runsOf(gradientPeaks, (int) peak);
        float stepv = averageSpacing(strips);
        // A first boundary closer to the top than 0.7 of the spacing is dropped before the top
        // edge is inserted at row 0, merging that thin sliver into the first row.
        if ((strips.get(0)).x < 0.7F * stepv) {
            strips.remove(0);
        }
        strips.add(0, new Point2(0, (int) peak));
        // Likewise a last boundary too close to the closing point is dropped, merging the thin
        // bottom sliver into the last row.
        if (spanAt(strips, strips.size() - 2) < 0.7F * stepv) {
            strips.remove(strips.size() - 2);
        }
        // n boundaries delimit n - 1 rows.
        result.height = strips.size() - 1;
        for (int i = 0; i < result.states.size(); i++) {
            stop.test(true);
            ScanState state = result.states.get(i);
            ByteBitmap origin = state.origin;
            // Each source is upscaled by the same coeff so its rows line up with the boundary
            // coordinates found on the concatenated image.
            if (1 < coeff) {
                origin = Resampler.resizeNearest(origin, new IntSize(origin.width * coeff, origin.height * coeff));
            }
            stop.test(true);
            List<ByteBitmap> strips2 = cutStrips(origin, strips);
            state.points = new ArrayList();
            state.points.addAll(strips2);
        }
        return consistent;
    }

    // a peak is consistent when no neighbour within the window exceeds cutoff times its value
    protected static boolean isConsistent(int[] gradient, int[] runs, int windowSize, float cutoff) {
        for (int i = 0; i < runs.length; i++) {
            if (0 < runs[i]) {
                float maxval = 0.0F;
                // The window is clipped to the array, and the peak itself (j = 0) is excluded.
                int last = Math.min(windowSize, runs.length - 1 - i);
                for (int j = Math.max(-windowSize, -i); j <= last; j++) {
                    if (0 != j && 0 <= i + j && runs.length > i + j) {
                        maxval = MathHelper.max(maxval, (float) gradient[i + j]);
                    }
                }
                // Raw gradient values are compared, not the scaled peaks; e.g. a peak of 50 with a
                // neighbour of 6 gives 0.12, which fails a 0.1 cutoff and aborts the whole check.
                float noise = maxval / gradient[i];
                if (cutoff < noise) {
                    return false;
                }
            }
        }
        return true;
    }

    protected static float averageSpacing(List<Point2> strips) {
        if (0 >= strips.size()) {
            return 0.0F;
        }
        float average = 0.0F;
        for (int j = 0; j < strips.size() - 1; j++) {
            average += spanAt(strips, j);
        }
        // The sum of gaps is divided by the point count, not the gap count; e.g. points at 10, 20,
        // 30 give 20 / 3 ≈ 6.67.
        return average / strips.size();
    }

    /**
     * Cuts the same way as splitIntoStrips but at the given boundaries, clamping strips past the
     * bottom and skipping empty ones.
     */
    protected static List<ByteBitmap> cutStrips(ByteBitmap origin, List<Point2> strips) {
        List<ByteBitmap> result = new ArrayList<ByteBitmap>();
        byte[] data = origin.data;
        for (int j = 0; j < strips.size() - 1; j++) {
            int splitPos = (strips.get(j)).x;
            int splitSize = spanAt(strips, j);
            int splitEnd = splitPos + splitSize;
            if (origin.height < splitEnd) {
                splitSize -= MathHelper.abs(origin.height - splitEnd);
            }
            if (0 < splitSize) {
                ByteBitmap strip = new ByteBitmap(origin.width, splitSize);
                byte[] stripData = strip.data;
                for (int k = 0; k < strip.height; k++) {
                    for (int i = 0; i < strip.width; i++) {
                        stripData[k * strip.width + i] = data[(k + splitPos) * origin.width + i];
                    }
                }
                result.add(strip);
            }
        }
        return result;
    }

    /**
     * i + 1 must be a valid index.
     */
    protected static int spanAt(List<Point2> points, int i) {
        return (points.get(i + 1)).x - (points.get(i)).x;
    }

    protected static List<Point2> runsOf(int[] gradient, int maxval) {
        List<Point2> result = new ArrayList();
        for (int i = 0; i < gradient.length; i++) {
            if (0 != gradient[i]) {
                result.add(new Point2(i, gradient[i]));
            }
        }
        // maxval only fills y of this closing point.
        result.add(new Point2(gradient.length, maxval));
        return result;
    }

    protected static List<Point2> uniformPositions(int height, int overrideHeight) {
        List<Point2> result = new ArrayList();
        float step = (float) height / overrideHeight;
        for (int i = 0; i < overrideHeight; i++) {
            // Each boundary is i * height / count rounded half up; y is fixed at 30 and the
            // cutters read only x.
            result.add(new Point2((int) (i * step + 0.5F), (int) 30.0F));
        }
        result.add(new Point2(height, (int) 30.0F));
        return result;
    }

    protected static int countBars(ByteBitmap input, float splitSize, float desiredSize, BoolCheck stop) {
        // Rescales so the average source width becomes 51 pixels (3 * 17); e.g. width 102 gives
        // factor 0.5 and window 102 / 2 * 0.5 + 0.5 = 26.
        float size = desiredSize / (splitSize / 17.0F);
        int windowSize = (int) (splitSize / 2.0F * size + 0.5F);
        windowSize = MathHelper.max(windowSize, 3);
        stop.test(true);
        IntSize max = new IntSize((int) (input.width * size), (int) (input.height * size));
        ByteBitmap resized = Resampler.resizeBilinear(input, max);
        stop.test(true);
        ByteBitmap thresholded = Thresholder2.sauvolaBinarize(resized, 0.05F, windowSize);
        stop.test(true);
        int[] gradient = Sampler.rowGradient(thresholded);
        int[] gradientPeaks = filterRuns(gradient, 30, 1);
        int count = 0;
        // Edges at the first and last row are ignored, and only peaks above 2 count, a stricter
        // cut than detectStrips uses.
        for (int i = 1; i < gradientPeaks.length - 1; i++) {
            if (2 >= gradientPeaks[i]) {
                continue;
            }
            count++;
        }
        // n inner edges separate n + 1 rows; no edges yields 0.
        if (0 < count) count++;
        return count;
    }

    // keeps only the top value of each rising run in the scaled histogram
    protected static int[] filterRuns(int[] input, int threshold, int trace) {
        // A run starts at the first rise of at least trace and ends at the first drop, where the
        // value before the drop is kept; e.g. [0, 3, 7, 7, 4, 0] gives [0, 0, 0, 7, 0, 0], so a
        // plateau is marked at its last index.
        input = Sampler.scaleHistogram(input, threshold);
        int[] output = new int[input.length];
        int start = -1;
        int length = 0;
        if (trace <= input[0]) {
            start = 0;
            length = 0;
        }
        for (int i = 1; i < input.length; i++) {
            int trace2 = input[i] - input[i - 1];
            if (start < 0 && trace <= trace2) {
                start = i;
                length = input[i - 1];
            } else if (input[i] < input[i - 1] && 0 <= start) {
                output[i - 1] = input[i - 1];
                start = -1;
            }
        }
        // A run still rising at the end is marked at the last element.
        if (0 <= start) {
            output[input.length - 1] = input[input.length - 1];
        }
        return output;
    }

    protected static float averageWidth(ScanSummary result) {
        float splitSize = 0.0F;
        for (int i = 0; i < result.states.size(); i++) {
            splitSize += result.states.get(i).origin.width;
        }
        // With no states this is 0f / 0, i.e. NaN.
        return splitSize / result.states.size();
    }

    protected static ByteBitmap concatStrips(ScanSummary result, BoolCheck stop) {
        // Width is the sum and height the max of the source sizes; sources shorter than the
        // tallest leave their lower area at the -1 fill.
        int height = 0;
        int width = 0;
        for (int i = 0; i < result.states.size(); i++) {
            width += result.states.get(i).origin.width;
            height = MathHelper.max(height, result.states.get(i).origin.height);
        }
        ByteBitmap output = new ByteBitmap(width, height, (byte) -1);
        byte[] outdata = output.data;
        int offset = 0;
        for (int j = 0; j < result.states.size(); j++) {
            stop.test(true);
            ByteBitmap strip = result.states.get(j).origin;
            byte[] data = strip.data;
            for (int k = 0; k < strip.height; k++) {
                for (int i = 0; i < strip.width; i++) {
                    System.arraycopy(data, k * strip.width, outdata, k * output.width + offset, strip.width);
                }
            }
            // Each source lands to the right of the previous one.
            offset += strip.width;
        }
        return output;
    }
}
