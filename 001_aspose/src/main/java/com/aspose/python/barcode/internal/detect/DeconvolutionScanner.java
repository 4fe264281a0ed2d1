/*
 * Scans image line segments for barcode run patterns, using the raw greyscale samples and,
 * depending on the deconvolution mode, resampled and cleaned copies of the same samples.
 * decodeSegment is the per-segment hook of AbstractScanner. Its hits carry x positions along the
 * sampled line, which the refineEndpoints overloads map back onto image points. estimateRuns
 * decides which run-length lists reach the Estimator: the raw runs, smoothed variants, or both,
 * depending on the exhaustive flag taken from largeXDimension.
 */
package com.aspose.python.barcode.internal.detect;

import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.python.barcode.internal.aztec.DecodeOptions;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.geometry2.LineSampler2;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.scan.AbstractScanner;
import com.aspose.python.barcode.internal.scan.Detector;
import com.aspose.python.barcode.internal.scan.Estimator;
import com.aspose.python.barcode.internal.scan.ScanUtils;
import com.aspose.python.barcode.internal.scan.ScanResult;

import java.util.ArrayList;
import java.util.List;

class DeconvolutionScanner extends AbstractScanner {

    /**
     * Copied from options.largeXDimension; when true, estimateRuns skips the raw runs and
     * estimates every smoothing subset.
     */
    private boolean exhaustive;
    private DeconvolutionMode deconvolution;

    public DeconvolutionScanner(ByteBitmap greyscaleImage, List<Line> segments, Estimator scanParams, int ignoredBands, DecodeOptions options) {
        super(greyscaleImage, segments, scanParams, ignoredBands, options.windowSizes, options.binarizer);
        this.exhaustive = options.largeXDimension;
        this.deconvolution = options.deconvolutionMode;
    }

    @Override
    protected List<ScanResult> decodeSegment(Estimator scanParams, Line l) {
        // The segment is sampled into a one-row bitmap, and every pass below scans these same
        // samples.
        ByteBitmap scanLine = LineSampler.sampleLine(sourceImage, l.start, l.end, (byte) -1);

        List<ScanResult> results = new ArrayList<ScanResult>();

        results.addAll(scanLine(results, l, scanLine.data, scanParams, scanStep, ignoredBands));


        // SLOW runs both resampled passes, FAST runs neither, and any other mode runs only the
        // second one, the one with the flag false.
        if (deconvolution == DeconvolutionMode.SLOW)
            results.addAll(scanLineBounded(results, l, Detector.resampledClean(scanLine, 2, true, 30, 0.9f), scanParams, scanStep, ignoredBands));

        if (deconvolution != DeconvolutionMode.FAST)
            results.addAll(scanLineBounded(results, l, Detector.resampledClean(scanLine, 2, false, 30, 0.9f), scanParams, scanStep, ignoredBands));

        return results;
    }

    @Override
    protected void refineEndpoints(List<ScanResult> results, IntPoint start, IntPoint end) {
        for (int i = 0; i < results.size(); ++i) {
            ScanResult item = results.get(i);
            // Result x values are taken as offsets along the segment and turned into image points
            // between start and end. angle then receives the inclusive pixel span, so endpoints 10
            // pixels apart give 11.
            IntPoint[] points = LineSampler.pointsAlong(start, end, new int[]{item.startPoint.getX(), item.center.getX(), item.endPoint.getX()});
            item.startPoint = points[0].copy();
            item.center = points[1].copy();
            item.endPoint = points[2].copy();
            item.angle = (float) GeometryUtil.distance(item.startPoint, item.endPoint) + 1.0f;
        }
    }

    @Override
    protected void refineEndpoints(List<ScanResult> results, IntPoint start, IntPoint end, int angle) {
        for (int i = 0; i < results.size(); ++i) {
            ScanResult item = results.get(i);
            // Same mapping as the two-point overload, but done by LineSampler2 with the given
            // angle.
            IntPoint[] points = LineSampler2.pointsAlong(start, end, angle, new int[]{item.startPoint.getX(), item.center.getX(), item.endPoint.getX()});
            item.startPoint = points[0].copy();
            item.center = points[1].copy();
            item.endPoint = points[2].copy();
            item.angle = (float) GeometryUtil.distance(item.startPoint, item.endPoint) + 1.0f;
        }
    }

    @Override
    protected List<ScanResult> estimateRuns(List<RunLengthUtils.Run> runLengths, Estimator scanParams, float window, int[] subsets) {
        List<ScanResult> result = new ArrayList<ScanResult>();
        if (!exhaustive) {
            result.addAll(scanParams.estimate(runLengths));
        }
        // A null subsets array leaves only the raw estimate, and in exhaustive mode that means an
        // empty result.
        if (null != subsets) {
            for (int scanSize = 0; scanSize < subsets.length; ++scanSize) {
                List<RunLengthUtils.Run> subsetRuns = RunLengthUtils.smoothRuns(runLengths, subsets[scanSize], true);
                // Exhaustive mode estimates every smoothed list; otherwise a smoothed list is
                // estimated only when smoothing changed the number of runs.
                if (exhaustive || subsetRuns.size() != runLengths.size()) {
                    // Hits from the smoothed runs that lie within window of results already
                    // collected are dropped before the rest are appended.
                    result.addAll(ScanUtils.removeNearDuplicates(result, scanParams.estimate(subsetRuns), window));
                }
            }
        }
        return result;
    }
}
