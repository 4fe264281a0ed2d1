/*
 * Finds row patterns along sampled image lines and maps them back into the image. Each line is
 * thresholded and scanned twice, first raw and then after isolated pixels are removed. Run
 * estimation tries the raw runs and then each requested erosion, discounting hits found only that
 * way. Positions found as offsets along the line are finally converted to image points, including
 * the per-run points of ScanCandidate results.
 */
package com.aspose.python.barcode.internal.detect3;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils;
import com.aspose.python.barcode.internal.geometry2.Thresholder;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.scan.AbstractScanner;
import com.aspose.python.barcode.internal.scan.ScanUtils;
import com.aspose.python.barcode.internal.scan.Estimator;
import com.aspose.python.barcode.internal.scan.ScanResult;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.ArrayList;
import java.util.List;

//    Scans sampled image lines for row patterns and maps the found results
//    back to image coordinates
class InvertingDetector extends AbstractScanner {
    /**
     * largeWindow selects the wider thresholding window in decodeSegment.
     */
    private boolean largeWindow, secondaryFlag;
    public InvertingDetector(ByteBitmap image, List<Line> lines, Estimator matrixEstimator,
            int segmentDpi, int[] checkErosions, boolean largeWindow,
            boolean secondaryFlag, BoolCheck qt) {
        super(image, lines, matrixEstimator, segmentDpi, checkErosions, qt);
        this.largeWindow = largeWindow;
        this.secondaryFlag = secondaryFlag;
    }
    //    Check this line for patterns
    @Override
    protected List<ScanResult> decodeSegment(Estimator matrixEstimator, Line line) {
        // Fetch line
        ByteBitmap vec = LineSampler.sampleLine(sourceImage, line.start.copy(), line.end.copy(), (byte)-1);

        // Threshold the line and decode
        int window = largeWindow ? 50 : 22;
        // The window is 50 samples when largeWindow is set and 22 otherwise.
        byte[] erodedVec = Thresholder.thresholdLocalContrast(vec.data, window, 0.05f);
        List<ScanResult> res = new ArrayList<ScanResult>();
        res.addAll(scanLine(res, line, erodedVec, matrixEstimator, scanStep, ignoredBands));

        // The second scan runs on the vector after isolated pixels are removed, and its hits are
        // appended, so one pattern can appear once per pass.
        erodedVec = Thresholder.removeIsolatedPixels(erodedVec, false);
        // Try one more time on the post-processed vector
        res.addAll(scanLine(res, line, erodedVec, matrixEstimator, scanStep, ignoredBands));

        return res;
    }
    /**
     * Scan positions are offsets along the sampled line; pointsAlong turns the x of start, center
     * and end into image points between line_start and line_end.
     */
    @Override
    protected void refineEndpoints(List<ScanResult> foundList, IntPoint line_start, IntPoint line_end) {
        // Update all results coordinates accordingly
        for (int n = 0; n < foundList.size(); n++) {
            ScanResult fnd = foundList.get(n);
            IntPoint[] pts = LineSampler.pointsAlong(line_start, line_end, new int[] { fnd.startPoint.getX(), fnd.center.getX(), fnd.endPoint.getX() });
            fnd.startPoint = pts[0].copy();
            fnd.center = pts[1].copy();
            fnd.endPoint = pts[2].copy();
            // angle is set to the mapped length plus one, so endpoints 12 pixels apart give 13.
            fnd.angle = (float)GeometryUtil.distance(fnd.startPoint, fnd.endPoint) + 1;
            ScanCandidate c = NumberUtil.tryCast(fnd, ScanCandidate.class);
            if (null != c) {
                // Six slots fit the start, the four run starts and the end that RowPatternFinder
                // records; the mapped points replace the offsets in place.
                int[] mapping = new int[6];
                for (int i = 0; i < c.points.size(); i++) mapping[i] = c.points.getAt(i).getX();
                pts = LineSampler.pointsAlong(line_start, line_end, mapping);
                for (int i = 0; i < c.points.size(); i++)
                    c.points.setAt(i, pts[i].copy());
            }
        }
    }
    /**
     * Raw runs are estimated first. Each erosion level then smooths the runs, estimates again, and
     * keeps only hits not within fuzzyDist of one already in res, which grows as levels are added.
     */
    @Override
    protected List<ScanResult> estimateRuns(List<RunLengthUtils.Run> vec, Estimator estimator,
            float fuzzyDist, int[] checkErosions) {
        List<ScanResult> res = new ArrayList<ScanResult>();

        // First - just check the vector
        res.addAll(estimator.estimate(vec));

        // Now lets apply erosions to it
        if (null != checkErosions) for (int n = 0; n < checkErosions.length; n++) {
            List<ScanResult> res1 = ScanUtils.removeNearDuplicates(res, estimator.estimate(RunLengthUtils.smoothRuns(vec, checkErosions[n], true)), fuzzyDist);
            // If this line was found because of erosion, lower its probability
            for (int i = 0; i < res1.size(); i++) {
                // A hit that needed erosion is discounted, e.g. confidence 0.9 becomes 0.81.
                res1.get(i).confidence *= 0.9f;
            }
            res.addAll(res1);
        }

        return res;
    }
}
