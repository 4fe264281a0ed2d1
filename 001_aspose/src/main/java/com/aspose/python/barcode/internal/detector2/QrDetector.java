package com.aspose.python.barcode.internal.detector2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.detect3.DetectionState;
import com.aspose.python.barcode.internal.filter2.Tables;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.FloatQuad;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils.Run;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.List;

/**
 * Finds a Micro QR symbol by checking run lengths along two edges, then projecting the full
 * corners.
 */
class QrDetector {
    /**
     * Counts leading module-sized runs. Returns -1 if there are fewer than two runs or if the
     * first two runs both have value zero.
     */
    public static int countMatchingRun(List<Run> runs, double modSize, double modTolerance) {
        if (runs.size() < 2)
            return -1;
        int ax = 0;
        // skip a leading run with a zero value
        if ((runs.get(0).value & 0xff) <= 0)
            ax++;
        if ((runs.get(ax).value & 0xff) == 0)
            return -1;

        int count = 0;
        for (int i = ax; i < runs.size(); i++) {
            double delta = MathHelper.abs(runs.get(i).length - modSize);
            // A run matches if it is within 1.5 pixels or within the relative tolerance. With
            // modSize 4 and tolerance 0.6, a run of 6 matches (0.5) but a run of 7 does not
            // (0.75). The first mismatch ends the count.
            if (delta <= 1.5 || delta / modSize < modTolerance)
                count++;
            else
                break;
        }

        return count;
    }

    /**
     * Returns the best run count over all scanned rows, or -1 if no row yields one.
     */
    protected static int countMatchesAtScale(DetectionState image, FloatPoint p1, FloatPoint p2, ByteBitmap data, double mag) {
        PatternFinder.Grid box = PatternFinder.boxFromPoints(image, p1, p2);
        Direction axis = new Direction(p1, p2);
        double xs = box.width;
        double ys = box.height;
        FloatPoint far = GeometryUtil.projectPoint(axis, xs * mag, p2, p1, false);

        List<List<Run>> rows = PatternFinder.scanBorders(p2, far, ys, data);
        int maxMatched = -1;
        for (int i = 0; i < rows.size(); i++)
            maxMatched = MathHelper.max(maxMatched, countMatchingRun(rows.get(i), xs, 0.6));

        return maxMatched;
    }

    /**
     * Returns the mean length of runs 1 to measure-1 from the first row that has exactly
     * targetMeasure matches and more runs than that. For example, runs 4, 5, 4, 5 after run 0 give
     * 4.5. Returns -1 if no row qualifies.
     */
    protected static double measureModuleSpan(DetectionState image, FloatPoint p1, FloatPoint p2, ByteBitmap data, int targetMeasure) {
        PatternFinder.Grid box = PatternFinder.boxFromPoints(image, p1, p2);
        Direction axis = new Direction(p1, p2);
        double xs = box.width;
        double ys = box.height;
        FloatPoint far = GeometryUtil.projectPoint(axis, xs * (double)(targetMeasure + 9), p2, p1, false);

        List<List<Run>> lines = PatternFinder.scanBorders(p2, far, ys, data);

        double shortGuess = -1;
        for (int n = 0; n < lines.size(); n++) {
            int measure = countMatchingRun(lines.get(n), xs, 0.6);
            if (measure == targetMeasure && lines.get(n).size() > targetMeasure) {
                shortGuess = 0;
                for (int i = 1; i < measure; i++)
                    shortGuess += (double)lines.get(n).get(i).length;
                shortGuess = shortGuess / (double)(measure - 1);
                return shortGuess;
            }
        }
        return -1;
    }

    protected static DetectorResult buildResult(DetectionState image, FloatPoint initial, FloatQuad inset, ByteBitmap data) {
        PatternFinder.Corners ums = PatternFinder.orderCorners(initial, inset);

        // We got here with a rough guess of the corners, so we further check this hypothesis
        // by walking over the area of interest and ensuring that the lines are reasonable.

        int measured = QrDetector.countMatchesAtScale(image, ums.topLeft, ums.topRight, data, 6.0);
        // Both edges need at least four module-sized runs, or this corner is rejected.
        if (measured < 4)
            return null;
        measured = QrDetector.countMatchesAtScale(image, ums.topLeft, ums.bottomLeft, data, 6.0);
        if (measured < 4)
            return null;

        // Given the scanning we should be confident to build the result itself
        DetectorResult result = new DetectorResult(image);

        // Given the border-lines, we now scan for the bounding box of the full QR-code
        // to obtain the needed basic things to be able to decode the QR-code.
        PatternFinder.Corners corners = PatternFinder.orderCorners(initial, PatternFinder.quadOfScaled(image, 7.0));

        result.topLeft = corners.topLeft.copy();
        result.topRight = corners.topRight.copy();
        result.bottomLeft = corners.bottomLeft.copy();
        // The fourth corner is kept in alignmentPoint and passed to intersectAt below.
        result.alignmentPoint = corners.bottomRight.copy();

        DetectorResult.VersionInfo mqr = MicroQrDecoder.decodeMicroQr(result, data);
        if (mqr == null)
            return null;

        result.versionInfo = mqr;

        // versionInfo must be set before this lookup. Versions are 1-based, so version 1 reads
        // index 0.
        // The modules of a Micro QR side after its finder pattern: 4, 6, 8 or 10.
        int xver = Tables.symbolSizes[result.versionInfo.version - 1] - 7;
        int yver = Tables.symbolSizes[result.versionInfo.version - 1] - 7;

        PatternFinder.Grid box = PatternFinder.boxFromPoints(image, corners.topLeft, corners.topRight);
        double xs = box.width;
        double horz = QrDetector.measureModuleSpan(image, ums.topLeft, ums.topRight, data, xver);
        // Averages the measured and box widths, so 5 and 4 give 4.5. A non-positive measurement
        // keeps the box width.
        if (horz > 0)
            xs = (horz + xs) / 2.0;

        double ys = box.height;
        double vert = QrDetector.measureModuleSpan(image, ums.topLeft, ums.bottomLeft, data, yver);
        if (vert > 0)
            ys = (vert + ys) / 2.0;

        Direction u = new Direction(corners.topLeft, corners.topRight);
        Direction v = new Direction(corners.topLeft, corners.bottomLeft);

        // Using the module size and distances measured in its units, determine the corners
        // of the bounding large rectangle by projecting from the top-left corner.

        FloatPoint recovery;
        // Projects xver + 7 module widths from top-left, then shifts the result one pixel in x.
        recovery = GeometryUtil.projectPoint(u, xs * (double)(xver + 7), corners.topLeft, corners.topRight, true);
        result.topRight = new FloatPoint(recovery.getX() + 1.0F, recovery.getY());
        recovery = GeometryUtil.projectPoint(v, ys * (double)(yver + 7), corners.topLeft, corners.bottomLeft, true);
        result.bottomLeft = recovery.copy();

        Direction angle = new Direction(result.topLeft, result.topRight);
        Direction angle2 = new Direction(result.topLeft, result.bottomLeft);
        // Where the line through bottom-left parallel to the top edge meets the line through
        // top-right parallel to the left edge.
        result.alignmentPoint = GeometryUtil.intersectLines(GeometryUtil.lineThrough(angle.getAngle(), result.bottomLeft), GeometryUtil.lineThrough(angle2.getAngle(), result.topRight), result.alignmentPoint);

        return result;
    }

    protected static boolean isAxisAligned(DetectionState search) {
        // Only a transform angle of at least pi/4 passes.
        if (GeometryUtil.angleBetween(search.transform.axisA, search.transform.axisB) < Math.PI / 4)
            return false;
        return true;
    }

    public static DetectorResult detect(DetectionState search, ByteBitmap data, BoolCheck isAlive) {
        isAlive.test(true);

        if (!QrDetector.isAxisAligned(search))
            return null;

        FloatQuad bounds = PatternFinder.quadOfScaled(search, 6.0);

        // Each corner is tried as the starting guess. The first one that builds a result wins.
        for (int i = 0; i < bounds.cornerCount(); i++) {
            isAlive.test(true);
            FloatPoint initial = bounds.getCorner(i);
            // with the hard part done, we try to figure out the details of the thing
            DetectorResult result = QrDetector.buildResult(search, initial, bounds, data);
            if (result != null)
                return result;
        }

        return null;
    }

}
