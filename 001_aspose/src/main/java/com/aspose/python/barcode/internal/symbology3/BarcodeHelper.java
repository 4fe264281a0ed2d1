/*
 * Static helpers for line-based barcode scanning. A family of binarization variants chain
 * resampling, convolution and thresholding over a ByteBitmap's data. Collectors turn a binarized
 * line into decoded results: they split bytes into runs, pass them to collectSegments, map result
 * points back onto the scan line and merge them with earlier results through
 * PatternHelper.filterConflicts. A reverse scan mirrors the runs and swaps the line's endpoints,
 * so its points still land on the same image line.
 */
package com.aspose.python.barcode.internal.symbology3;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.decode3.PatternHelper;
import com.aspose.python.barcode.internal.decoding2.BarcodeDecoder;
import com.aspose.python.barcode.internal.decoding2.PointTransformer;
import com.aspose.python.barcode.internal.decoding2.ScanResult2;
import com.aspose.python.barcode.internal.geometry2.Convolution;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils;
import com.aspose.python.barcode.internal.geometry2.Thresholder;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BarcodeHelper {
    /**
     * Applies automatic binarization straight to the image data, with no resampling and no tunable
     * threshold.
     */
    protected static byte[] rawBytes(ByteBitmap image) {
        return Thresholder.binarizeAuto(image.data);
    }

    /**
     * Resamples with linear interpolation, passing the row width times scale, then binarizes
     * automatically.
     */
    protected static byte[] rawBytesScaled(ByteBitmap image, int scale) {
        byte[] pixels = Thresholder.resampleLinear(image.data, image.width * scale);
        return Thresholder.binarizeAuto(pixels);
    }

    /**
     * The local-mean interval grows with scale, so scale 2 gives an interval of 40.
     */
    protected static byte[] rawBytesScaledFloat(ByteBitmap image, int scale, float mean) {
        byte[] pixels = Thresholder.resampleLinear(image.data, image.width * scale);
        return Thresholder.thresholdLocalMean(pixels, 20 * scale, mean);
    }

    /**
     * The copy keeps the source width and height as given; only data is replaced by the resampled
     * pixels.
     */
    protected static ByteBitmap copyWithScale(ByteBitmap image, int scale) {
        ByteBitmap target = new ByteBitmap(image.width, image.height);
        target.data = Thresholder.resampleLinear(image.data, image.width * scale);
        return target;
    }

    /**
     * Supplies the defaults interval 15 and mean 0.9 to binarizeThreshold.
     */
    protected static byte[] binarizeDefault(ByteBitmap image, int scale, boolean interpolate) {
        return binarizeThreshold(image, scale, interpolate, 15, 0.9f);
    }

    protected static byte[] binarizeDefaultInverted(ByteBitmap image, int scale, boolean interpolate) {
        return binarizeThresholdInverted(image, scale, interpolate, 15, 0.9f);
    }

    /**
     * Pipeline: nearest-neighbour resampling, then local-mean thresholding, then isolated-pixel
     * removal; interpolate is forwarded only to that last step.
     */
    protected static byte[] binarizeThreshold(ByteBitmap image, int scale, boolean interpolate, int interval, float mean) {
        byte[] pixels = Thresholder.resampleNearest(image.data, image.width * scale);
        pixels = Thresholder.thresholdLocalMean(pixels, interval, mean);
        return Thresholder.removeIsolatedPixels(pixels, interpolate);
    }

    /**
     * Differs from binarizeThreshold only in the threshold step, which calls thresholdByMean with
     * the given mean.
     */
    protected static byte[] binarizeThresholdInverted(ByteBitmap image, int scale, boolean interpolate, int interval, float mean) {
        byte[] pixels = Thresholder.resampleNearest(image.data, image.width * scale);
        pixels = Thresholder.thresholdByMean(pixels, mean);
        return Thresholder.removeIsolatedPixels(pixels, interpolate);
    }

    /**
     * Runs the same steps as binarizeThresholdInverted, with the threshold value passed in
     * directly.
     */
    protected static byte[] binarizeScaled(ByteBitmap image, int scale, boolean interpolate, float threshold) {
        byte[] pixels = Thresholder.resampleNearest(image.data, image.width * scale);
        pixels = Thresholder.thresholdByMean(pixels, threshold);
        return Thresholder.removeIsolatedPixels(pixels, interpolate);
    }

    /**
     * The binarizeLinear, binarizeBlur and binarizeLinear* variants all first convolve with
     * laplacianMid via convolve3. They differ only in thresholding: local mean (interval 20 and
     * mean 0.9 by default) or thresholdByMean.
     */
    protected static byte[] binarizeLinear(ByteBitmap image) {
        byte[] pixels = Convolution.convolve3(image.data, Convolution.laplacianMid);
        return Thresholder.thresholdLocalMean(pixels, 20, 0.9f);
    }

    protected static byte[] binarizeBlur(ByteBitmap image) {
        byte[] pixels = Convolution.convolve3(image.data, Convolution.laplacianMid);
        return Thresholder.thresholdByMean(pixels, 0.9f);
    }

    protected static byte[] binarizeLinearScaled(ByteBitmap image, int interval, float mean) {
        byte[] pixels = Convolution.convolve3(image.data, Convolution.laplacianMid);
        return Thresholder.thresholdLocalMean(pixels, interval, mean);
    }

    protected static byte[] binarizeLinearFloat(ByteBitmap image, float threshold) {
        byte[] pixels = Convolution.convolve3(image.data, Convolution.laplacianMid);
        return Thresholder.thresholdByMean(pixels, threshold);
    }

    /**
     * The binarizeRaw variants threshold the data without convolution or resampling; binarizeRaw
     * fixes mean at 0.9, and binarizeRawDefault also fixes interval at 20.
     */
    protected static byte[] binarizeRaw(ByteBitmap image, int interval) {
        return Thresholder.thresholdLocalMean(image.data, interval, 0.9f);
    }

    protected static byte[] binarizeRawDefault(ByteBitmap image) {
        return Thresholder.thresholdLocalMean(image.data, 20, 0.9f);
    }

    protected static byte[] binarizeRawScaled(ByteBitmap image, int interval, float mean) {
        return Thresholder.thresholdLocalMean(image.data, interval, mean);
    }

    protected static byte[] binarizeRawFloat(ByteBitmap image, float threshold) {
        return Thresholder.thresholdByMean(image.data, threshold);
    }

    protected static byte[] binarizeRepeated(ByteBitmap image, int scale, boolean interpolate, int passes) {
        byte[] pixels;
        // Resampling happens only for scale above 1; scale 1 or less works on a copy of the data
        // instead.
        if (1 < scale) {
            pixels = Thresholder.resampleNearest(image.data, image.width * scale);
        } else {
            pixels = Arrays.copyOf(image.data, image.data.length);
        }
        pixels = Thresholder.binarizeAuto(pixels);
        // With passes 0 or less the auto-binarized pixels are returned unchanged; with passes 3,
        // removal runs three times, each on the previous output.
        for (int i = 0; i < passes; i++) {
            pixels = Thresholder.removeIsolatedPixels(pixels, interpolate);
        }
        return pixels;
    }

    /**
     * Linear resampling is followed by convolve5 with laplacianStrong before thresholding;
     * invertedLinearScaled replaces binarizeAuto with thresholdByMean using mean.
     */
    protected static byte[] invertedLinear(ByteBitmap image, int scale) {
        byte[] pixels = Thresholder.resampleLinear(image.data, image.width * scale);
        pixels = Convolution.convolve5(pixels, Convolution.laplacianStrong);
        return Thresholder.binarizeAuto(pixels);
    }

    protected static byte[] invertedLinearScaled(ByteBitmap image, int scale, float mean) {
        byte[] pixels = Thresholder.resampleLinear(image.data, image.width * scale);
        pixels = Convolution.convolve5(pixels, Convolution.laplacianStrong);
        return Thresholder.thresholdByMean(pixels, mean);
    }

    /**
     * Performs the same steps as rawBytesScaled.
     */
    protected static byte[] invertedScaled(ByteBitmap image, int scale) {
        byte[] pixels = Thresholder.resampleLinear(image.data, image.width * scale);
        return Thresholder.binarizeAuto(pixels);
    }

    /**
     * Takes runs that are already computed, and width is the length used to mirror them for the
     * reverse pass. median is fixed at 0 here, so collectSegments never tries smoothed runs.
     */
    protected static List<ScanResult2> collectFromRuns(
            Line line,
            List<RunLengthUtils.Run> runs,
            int width,
            List<BarcodeDecoder> decoders,
            List<ScanResult2> previous,
            boolean forward,
            boolean reverse,
            boolean expand) {
        List<ScanResult2> results = new ArrayList<>();

        if (forward) {
            List<ScanResult2> current = collectSegments(runs, decoders, 0, expand);
            // Forward results map from line.start to line.end; the reverse pass below swaps the
            // endpoints to match its mirrored run positions.
            PointTransformer.mapPoints(current, line.start, line.end);
            results.addAll(current);
        }

        if (reverse) {
            List<RunLengthUtils.Run> mirrored = RunLengthUtils.mirrorRuns(runs, width);
            List<ScanResult2> current = collectSegments(mirrored, decoders, 0, expand);
            PointTransformer.mapPoints(current, line.end, line.start);
            results.addAll(current);
        }

        // New results are merged with previous through filterConflicts with 1.1 as the last
        // argument, while collectFromBytesScaled passes 4.1.
        return PatternHelper.filterConflicts(previous, results, 1.1f);
    }

    /**
     * Derives the runs from bytes and mirrors them over bytes.length; median is passed on, so
     * collectSegments may also decode smoothed runs.
     */
    protected static List<ScanResult2> collectFromBytes(
            Line line,
            byte[] bytes,
            List<BarcodeDecoder> decoders,
            List<ScanResult2> previous,
            int median,
            boolean forward,
            boolean reverse,
            boolean expand) {
        List<ScanResult2> results = new ArrayList<>();
        List<RunLengthUtils.Run> runs = RunLengthUtils.runLengths(bytes);

        if (forward) {
            List<ScanResult2> current = collectSegments(runs, decoders, median, expand);
            PointTransformer.mapPoints(current, line.start, line.end);
            results.addAll(current);
        }

        if (reverse) {
            List<RunLengthUtils.Run> mirrored = RunLengthUtils.mirrorRuns(runs, bytes.length);
            List<ScanResult2> current = collectSegments(mirrored, decoders, median, expand);
            PointTransformer.mapPoints(current, line.end, line.start);
            results.addAll(current);
        }

        return PatternHelper.filterConflicts(previous, results, 1.1f);
    }

    /**
     * Differs from collectFromBytes in two ways: points are mapped with mapPointsScaled, which
     * also receives bytes.length, and 4.1 is passed to filterConflicts in place of 1.1.
     */
    protected static List<ScanResult2> collectFromBytesScaled(
            Line line,
            byte[] bytes,
            List<BarcodeDecoder> decoders,
            List<ScanResult2> previous,
            int median,
            boolean forward,
            boolean reverse,
            boolean expand) {
        List<ScanResult2> results = new ArrayList<>();
        List<RunLengthUtils.Run> runs = RunLengthUtils.runLengths(bytes);

        if (forward) {
            List<ScanResult2> current = collectSegments(runs, decoders, median, expand);
            PointTransformer.mapPointsScaled(current, line.start, line.end, bytes.length);
            results.addAll(current);
        }

        if (reverse) {
            List<RunLengthUtils.Run> mirrored = RunLengthUtils.mirrorRuns(runs, bytes.length);
            List<ScanResult2> current = collectSegments(mirrored, decoders, median, expand);
            PointTransformer.mapPointsScaled(current, line.end, line.start, bytes.length);
            results.addAll(current);
        }

        return PatternHelper.filterConflicts(previous, results, 4.1f);
    }

    /**
     * Runs every decoder in list order on the runs, and, when smoothing changed the run list, on
     * the smoothed runs as well.
     */
    protected static List<ScanResult2> collectSegments(
            List<RunLengthUtils.Run> runs,
            List<BarcodeDecoder> decoders,
            int median,
            boolean expand) {
        List<ScanResult2> results = new ArrayList<>();
        List<RunLengthUtils.Run> smoothed = null;
        // A median of 0 or less disables smoothing entirely.
        if (median > 0) {
            smoothed = RunLengthUtils.smoothRuns(runs, median, true);
            // If smoothing kept the run count, for example 40 runs in and 40 out, the smoothed
            // list is dropped and no second decode is made.
            if (smoothed.size() == runs.size()) {
                smoothed = null;
            }
        }
        for (int i = 0; i < decoders.size(); i++) {
            BarcodeDecoder decoder = decoders.get(i);
            List<ScanResult2> current;
            // expand selects extractRuns over extractSegments, for both the raw and the smoothed
            // pass.
            if (expand) {
                current = decoder.extractRuns(runs);
            } else {
                current = decoder.extractSegments(runs);
            }

            if (0 < current.size()) {
                results.addAll(current);
            }

            if (null != smoothed) {
                List<ScanResult2> secondary;
                if (expand) {
                    secondary = decoder.extractRuns(smoothed);
                } else {
                    secondary = decoder.extractSegments(smoothed);
                }

                // Smoothed-pass results are filtered against this decoder's own raw results with
                // 3.1, not against everything collected so far.
                results.addAll(PatternHelper.filterConflicts(current, secondary, 3.1f));
            }
        }
        return results;
    }

    /**
     * Returns true only when the task is an instance of one of the four SymbologyVariants classes
     * tested; any other task gives false.
     */
    public static boolean isSupportedType(BarcodeTask task) {
        if (NumberUtil.isInstanceOf(task, SymbologyVariants.LeadingVariant.class)
                || NumberUtil.isInstanceOf(task, SymbologyVariants.DualVariant.class)
                || NumberUtil.isInstanceOf(task, SymbologyVariants.ShiftVariant.class)
                || NumberUtil.isInstanceOf(task, SymbologyVariants.OffsetVariant.class)) {
            return true;
        }

        return false;
    }
}
