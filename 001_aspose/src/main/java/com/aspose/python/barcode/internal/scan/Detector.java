/*
 * Turns a bitmap row into thresholded bytes, then into run lengths, and looks for barcode patterns
 * in those runs with one or more estimators, in one or both directions. Each estimator reports
 * matches as offsets along the scan in the x of startPoint and endPoint. refineEndpoints maps
 * those offsets onto the sampled image segment before anything compares positions. Results are
 * then filtered against a caller's earlier list with a fixed epsilon of 2.1. The static helpers at
 * the end produce the byte arrays that the scanLine methods consume.
 */
package com.aspose.python.barcode.internal.scan;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.geometry2.Convolution;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.geometry2.LineSampler2;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils;
import com.aspose.python.barcode.internal.geometry2.Thresholder;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.v.ByteTransform;
import com.aspose.python.barcode.internal.v.FactorTransform;

import java.util.ArrayList;
import java.util.List;

/**
* Base for detectors that scan sampled lines for matches and prepare bitmaps
* for scanning.
*/
public class Detector
{
    protected static ByteTransform binarizer = new FactorTransform(1.8);
    
    /**
     * Turns each result's scan offsets into image points on the segment p0 to p1, then recomputes
     * center and length. Results are changed in place. Reverse scans pass the line's end as p0, so
     * an offset counted from the far end maps back to the right point.
     */
    protected void refineEndpoints(List<ScanResult> results, IntPoint p0, IntPoint p1)
    {
        for (int i = 0; i < results.size(); ++i)
        {
            ScanResult result = results.get(i);

            // Compute the new extremes of this line to reflect the new endpoints
            IntPoint[] pts = LineSampler.pointsAlong(p0, p1, new int[]{result.startPoint.getX(), result.endPoint.getX()});

            result.startPoint = pts[0].copy();
            result.endPoint = pts[1].copy();
            computeGeometry(result);
        }
    }

    /**
     * Same mapping as the other overload, but through LineSampler2 with the scan width.
     * scanLineBounded calls it with scan.length.
     */
    protected void refineEndpoints(List<ScanResult> results, IntPoint p0, IntPoint p1, int width)
    {
        for (int i = 0; i < results.size(); ++i)
        {
            ScanResult result = results.get(i);

            // Compute the new extremes of this line to reflect the new endpoints
            IntPoint[] pts = LineSampler2.pointsAlong(p0, p1, width, new int[]{result.startPoint.getX(), result.endPoint.getX()});

            result.startPoint = pts[0].copy();
            result.endPoint = pts[1].copy();
            computeGeometry(result);
        }
    }

    /**
     * The center is the integer midpoint, so start (10,4) and end (21,9) give (15,6). The angle
     * field receives the distance plus one, so endpoints 12 pixels apart store 13.
     */
    protected static void computeGeometry(ScanResult result)
    {
        result.center = new IntPoint((result.startPoint.getX() + result.endPoint.getX()) / 2, (result.startPoint.getY() + result.endPoint.getY()) / 2);
        result.angle = (float) GeometryUtil.distance(result.startPoint, result.endPoint) + 1;
    }

    /**
     * The unsmoothed runs are estimated first. Each smoothing level then re-estimates, and only
     * results that are not within epsilon of the growing list are appended. Later levels are
     * therefore checked against earlier levels too. The list returned by the estimator is extended
     * in place. When it is empty, removeNearDuplicates returns a level's results unfiltered.
     */
    protected List<ScanResult> estimateRuns(List<RunLengthUtils.Run> runs, Estimator estFn, float epsilon, int[] smooth)
    {
        List<ScanResult> scanResults = estFn.estimate(runs);
        if (null != smooth)
        {
            for (int i = 0; i < smooth.length; ++i)
            {
                List<RunLengthUtils.Run> nruns = RunLengthUtils.smoothRuns(runs, smooth[i], true);

                List<ScanResult> oresults = estFn.estimate(nruns);
                List<ScanResult> filteredResults = ScanUtils.removeNearDuplicates(scanResults, oresults, epsilon);
                scanResults.addAll(filteredResults);
            }
        }
        return scanResults;
    }

    /**
     * Scales every width by sc, rounded half-even and clamped to at least 1. Widths {1,2,3} with
     * sc 2.5 round to 2 and give {2,4,6}. With sc 0.4 the factor rounds to 0, is clamped to 1, and
     * leaves the widths unchanged. A null input returns null.
     */
    protected static int[] scaleWidths(int[] widths, double sc)
    {
        if (null == widths)
        {
            return null;
        }

        int[] scs = new int[widths.length];
        int v = MathHelper.max(NumberUtil.toInt(MathHelper.roundHalfEven(sc), 14), 1);
        for (int i = 0; i < scs.length; ++i)
        {
            scs[i] = widths[i] * v;
        }
        return scs;
    }

    /**
     * Each estimator runs separately, and the results are concatenated. Duplicates between
     * different estimators are kept; only duplicates across smoothing levels of one estimator are
     * dropped.
     */
    protected List<ScanResult> estimateAll(List<RunLengthUtils.Run> runs1, List<Estimator> ests, float epsilon, int[] smooth)
    {
        List<ScanResult> results = new ArrayList();
        for (int i = 0; i < ests.size(); ++i)
        {
            List<ScanResult> oResults = estimateRuns(runs1, ests.get(i), epsilon, smooth);
            results.addAll(oResults);
        }
        return results;
    }

    /**
    * Does all estimation for a particular scan
    */
    protected List<ScanResult> scanLine(List<ScanResult> results, Line line, byte[] scan, Estimator estFn, int scanOfs, int[] smooth)
    {
        List<ScanResult> allResults = new ArrayList();
        // Run lengths are computed once and reused for both directions; the reverse pass mirrors
        // them rather than rescanning.
        List<RunLengthUtils.Run> runs1 = RunLengthUtils.runLengths(scan);

        // Scan forwards
        // TODO: when scanning forwards, we have anchors at the start, and vice versa
        // we should use that
        float epsilon = 2.1f;
        // scanOfs picks the directions: 1 is forward only, 2 is reverse only, 3 is both. Any other
        // value yields an empty list.
        if (scanOfs == 3 || scanOfs == 1)
        {
            List<ScanResult> fwResults = estimateRuns(runs1, estFn, epsilon, smooth);
            this.refineEndpoints(fwResults, line.start, line.end);
            allResults.addAll(fwResults);
        }

        // Scan in reverse
        if (scanOfs == 3 || scanOfs == 2)
        {
            // Mirroring against scan.length makes run offsets count from the end of the scan. That
            // is why the endpoints are passed swapped below.
            List<RunLengthUtils.Run> revRuns = RunLengthUtils.mirrorRuns(runs1, scan.length);
            List<ScanResult> bwResults = estimateRuns(revRuns, estFn, epsilon, smooth);
            this.refineEndpoints(bwResults, line.end, line.start);
            allResults.addAll(bwResults);
        }

        // Only new results that do not near-duplicate the earlier ones come back. The earlier list
        // is not merged in, so the caller must combine the two.
        if (null != results)
        {
            return ScanUtils.removeNearDuplicates(results, allResults, epsilon);
        }
        else
        {
            return allResults;
        }
    }

    /**
     * Same flow as the single-estimator version, but every direction runs all estimators through
     * estimateAll.
     */
    protected List<ScanResult> scanLine(List<ScanResult> results, Line line, byte[] scan, List<Estimator> ests, int scanOfs, int[] smooth)
    {
        List<ScanResult> allResults = new ArrayList();
        List<RunLengthUtils.Run> runs1 = RunLengthUtils.runLengths(scan);

        // Scan forwards
        float epsilon = 2.1f;
        if (scanOfs == 3 || scanOfs == 1)
        {
            List<ScanResult> fwResults = estimateAll(runs1, ests, epsilon, smooth);
            this.refineEndpoints(fwResults, line.start, line.end);
            allResults.addAll(fwResults);
        }

        // Scan in reverse
        if (scanOfs == 3 || scanOfs == 2)
        {
            List<RunLengthUtils.Run> revRuns = RunLengthUtils.mirrorRuns(runs1, scan.length);
            List<ScanResult> bwResults = estimateAll(revRuns, ests, epsilon, smooth);
            this.refineEndpoints(bwResults, line.end, line.start);
            allResults.addAll(bwResults);
        }

        if (null != results)
        {
            return ScanUtils.removeNearDuplicates(results, allResults, epsilon);
        }
        else
        {
            return allResults;
        }
    }

    /**
     * Takes precomputed runs. sourceLength must be the length of the scan they came from, because
     * mirroring flips offsets against it.
     */
    protected List<ScanResult> scanLine(List<ScanResult> results, Line line, List<RunLengthUtils.Run> runLengths, int sourceLength, Estimator estFn, int scanOfs, int[] smooth)
    {
        List<ScanResult> allResults = new ArrayList();

        // Scan forwards
        float epsilon = 2.1f;
        if (scanOfs == 3 || scanOfs == 1)
        {
            List<ScanResult> fwResults = estimateRuns(runLengths, estFn, epsilon, smooth);
            this.refineEndpoints(fwResults, line.start, line.end);
            allResults.addAll(fwResults);
        }

        // Scan in reverse
        if (scanOfs == 3 || scanOfs == 2)
        {
            List<RunLengthUtils.Run> revRuns = RunLengthUtils.mirrorRuns(runLengths, sourceLength);
            List<ScanResult> bwResults = estimateRuns(revRuns, estFn, epsilon, smooth);
            this.refineEndpoints(bwResults, line.end, line.start);
            allResults.addAll(bwResults);
        }

        if (null != results)
        {
            return ScanUtils.removeNearDuplicates(results, allResults, epsilon);
        }
        else
        {
            return allResults;
        }
    }

    /**
     * Precomputed-runs form of the multi-estimator scan; sourceLength plays the same role as in
     * the single-estimator form.
     */
    protected List<ScanResult> scanLine(List<ScanResult> results, Line line, List<RunLengthUtils.Run> runLengths, int sourceLength, List<Estimator> ests, int scanOfs, int[] smooth)
    {
        List<ScanResult> allResults = new ArrayList();

        // Scan forwards
        float epsilon = 2.1f;
        if (scanOfs == 3 || scanOfs == 1)
        {
            List<ScanResult> fwResults = estimateAll(runLengths, ests, epsilon, smooth);
            this.refineEndpoints(fwResults, line.start, line.end);
            allResults.addAll(fwResults);
        }

        // Scan in reverse
        if (scanOfs == 3 || scanOfs == 2)
        {
            List<RunLengthUtils.Run> revRuns = RunLengthUtils.mirrorRuns(runLengths, sourceLength);
            List<ScanResult> bwResults = estimateAll(revRuns, ests, epsilon, smooth);
            this.refineEndpoints(bwResults, line.end, line.start);
            allResults.addAll(bwResults);
        }

        if (null != results)
        {
            return ScanUtils.removeNearDuplicates(results, allResults, epsilon);
        }
        else
        {
            return allResults;
        }
    }

    /**
     * Same as scanLine, except endpoint mapping also receives scan.length as the width for
     * LineSampler2.
     */
    protected List<ScanResult> scanLineBounded(List<ScanResult> results, Line line, byte[] scan, Estimator estFn, int scanOfs, int[] smooth)
    {
        List<ScanResult> allResults = new ArrayList();
        List<RunLengthUtils.Run> runs1 = RunLengthUtils.runLengths(scan);

        // Scan forwards
        float epsilon = 2.1f;
        if (scanOfs == 3 || scanOfs == 1)
        {
            List<ScanResult> fwResults = estimateRuns(runs1, estFn, epsilon, smooth);
            this.refineEndpoints(fwResults, line.start, line.end, scan.length);
            allResults.addAll(fwResults);
        }

        // Scan in reverse
        if (scanOfs == 3 || scanOfs == 2)
        {
            List<RunLengthUtils.Run> runs2 = RunLengthUtils.mirrorRuns(runs1, scan.length);
            List<ScanResult> bwResults = estimateRuns(runs2, estFn, epsilon, smooth);
            this.refineEndpoints(bwResults, line.end, line.start, scan.length);
            allResults.addAll(bwResults);
        }

        if (null != results)
        {
            return ScanUtils.removeNearDuplicates(results, allResults, epsilon);
        }
        else
        {
            return allResults;
        }
    }

    /**
     * Multi-estimator form of the bounded scan; scan.length is again passed to every
     * refineEndpoints call.
     */
    protected List<ScanResult> scanLineBounded(List<ScanResult> results, Line line, byte[] scan, List<Estimator> ests, int scanOfs, int[] smooth)
    {
        List<ScanResult> allResults = new ArrayList();
        List<RunLengthUtils.Run> runs1 = RunLengthUtils.runLengths(scan);

        // Scan forwards
        float epsilon = 2.1f;
        if (scanOfs == 3 || scanOfs == 1)
        {
            List<ScanResult> fwResults = estimateAll(runs1, ests, epsilon, smooth);
            this.refineEndpoints(fwResults, line.start, line.end, scan.length);
            allResults.addAll(fwResults);
        }

        // Scan in reverse
        if (scanOfs == 3 || scanOfs == 2)
        {
            List<RunLengthUtils.Run> runs2 = RunLengthUtils.mirrorRuns(runs1, scan.length);
            List<ScanResult> bwResults = estimateAll(runs2, ests, epsilon, smooth);
            this.refineEndpoints(bwResults, line.end, line.start, scan.length);
            allResults.addAll(bwResults);
        }

        if (null != results)
        {
            return ScanUtils.removeNearDuplicates(results, allResults, epsilon);
        }
        else
        {
            return allResults;
        }
    }

    /**
     * Applies one automatic threshold to the raw bitmap data.
     */
    protected static byte[] binarize(ByteBitmap bitmap)
    {
        return Thresholder.binarizeAuto(bitmap.data);
    }

    protected static byte[] binarizeResampled(ByteBitmap bitmap, int reqWidth)
    {
        // Linear resampling to width times reqWidth samples comes first. For example, 100 pixels
        // with reqWidth 3 become 300 samples. Offsets found in the result are in resampled units.
        byte[] resample = Thresholder.resampleLinear(bitmap.data, bitmap.width * reqWidth);
        return Thresholder.binarizeAuto(resample);
    }

    protected static byte[] localMean(ByteBitmap bitmap, int stride)
    {
        // Default strength used when the caller gives only a stride.
        float strength = 0.9f;
        return localMean(bitmap, stride, strength);
    }

    protected static byte[] localMean(ByteBitmap bitmap, int stride, float strength)
    {
        return Thresholder.thresholdLocalMean(bitmap.data, stride, strength);
    }

    protected static byte[] laplacianLocalMean(ByteBitmap bitmap)
    {
        // Defaults used when the caller gives neither stride nor strength.
        int stride = 15;
        float strength = 0.9f;
        return laplacianLocalMean(bitmap, stride, strength);
    }

    /**
    * Applies a laplacian filter before local-mean thresholding.
    */
    protected static byte[] laplacianLocalMean(ByteBitmap bitmap, int stride, float strength)
    {
        // The Laplacian runs before thresholding so that the local mean works on edge-enhanced
        // values.
        byte[] data = Convolution.convolve3(bitmap.data, Convolution.laplacianMid);
        return Thresholder.thresholdLocalMean(data, stride, strength);
    }

    protected static byte[] transformedLocalMean(ByteBitmap bitmap, ByteTransform btfm, int stride, float strength)
    {
        // Order matters: the byte transform is applied first, then the Laplacian, then the
        // local-mean threshold.
        byte[] data = btfm.applyToBytes(bitmap.data, true);
        byte[] fdata = Convolution.convolve3(data, Convolution.laplacianMid);
        return Thresholder.thresholdLocalMean(fdata, stride, strength);
    }

    protected static byte[] resampledClean(ByteBitmap bitmap, int rs, boolean isInverted)
    {
        // Uses the same defaults as laplacianLocalMean, stride 15 and strength 0.9.
        return resampledClean(bitmap, rs, isInverted, 15, 0.9f);
    }

    public static byte[] resampledClean(ByteBitmap bitmap, int rs, boolean isInverted, int stride, float strength)
    {
        // Nearest-neighbour resampling repeats samples instead of blending them, so thresholding
        // still sees the original levels. After the local-mean threshold, isolated pixels are
        // removed according to isInverted.
        byte[] data = Thresholder.resampleNearest(bitmap.data, bitmap.width * rs);
        byte[] data2 = Thresholder.thresholdLocalMean(data, stride, strength);
        return Thresholder.removeIsolatedPixels(data2, isInverted);
    }
}
