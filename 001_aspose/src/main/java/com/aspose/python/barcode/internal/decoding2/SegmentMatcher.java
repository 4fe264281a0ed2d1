/*
 * Filters two lists of barcode candidates so that only candidates with at least one acceptable
 * partner in the other list remain. matchSegments alternately filters the left list against the
 * right list and the right list against the updated left list. It stops once a round leaves both
 * sizes unchanged, because dropping a candidate on one side can leave candidates on the other side
 * without a partner. A pair is accepted only when every check in filterMatches passes. The checks
 * are chained with short-circuit evaluation, so the image-sampling density test runs only after
 * all the purely geometric tests have passed. MatchParams carries the thresholds, which are handed
 * to the checks by position.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.geometry2.PathSampler;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils;
import com.aspose.python.barcode.internal.geometry2.Thresholder;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.ArrayList;
import java.util.List;

class SegmentMatcher
{

    /**
     * Plain holder of thresholds. filterMatches passes these fields to the checks by argument
     * position, so read that call to see which check reads which field; for example,
     * angleTolerance reaches checkHeightRatio.
     */
    public static class MatchParams
    {
        public int minScanCount;
        public int maxScanCount;
        public double widthTolerance;
        public double lengthTolerance;
        public double offsetTolerance;
        public double densityRatio;
        public boolean strictMode;
        public int moduleSize;
        public double minAngle;
        public double maxAngle;
        public double angleTolerance;
    }

    public static Pair<List<BarcodeCandidate>, List<BarcodeCandidate>> matchSegments(
        ByteBitmap image, List<BarcodeCandidate> leftLines, List<BarcodeCandidate> rightLines,
        MatchParams matchParams)
    {
        // Starting both sizes at -1, which no list size can equal, makes the loop run at least
        // once.
        int leftOld = -1;
        int rightOld = -1;
        // filterMatches returns a subset of its input, so each round either shrinks a list or ends
        // the loop; this bounds the number of rounds by the total candidate count plus one.
        while (leftOld != leftLines.size() || rightOld != rightLines.size())
        {
            leftOld = leftLines.size();
            rightOld = rightLines.size();
            leftLines = filterMatches(
                image, leftLines, rightLines, true, matchParams);
            // The right side is checked against the left list just filtered in this round, with
            // leftToRight false, so each check uses the mirrored edges.
            rightLines = filterMatches(
                image, rightLines, leftLines, false, matchParams);
        }
        return new Pair<>(leftLines, rightLines);
    }

    /**
     * Builds a new list of the candidates from leftLines, in their original order, that pass every
     * check with at least one element of rightLines; neither input list is modified. An empty
     * rightLines yields an empty result.
     */
    private static List<BarcodeCandidate> filterMatches(
        ByteBitmap image, List<BarcodeCandidate> leftLines, List<BarcodeCandidate> rightLines,
        boolean leftToRight, MatchParams matchParams)
    {
        List<BarcodeCandidate> updatedLeft = new ArrayList<BarcodeCandidate>();
        for (int i = 0; i < leftLines.size(); ++i)
        {
            boolean paired = false;
            for (int j = 0; j < rightLines.size(); ++j)
            {
                // The candidate from the list being filtered is always passed first and the
                // partner second; leftToRight tells the checks which edge of each candidate faces
                // the other.
                boolean ok =
                    checkHeightRatio(leftLines.get(i), rightLines.get(j), matchParams.angleTolerance)
                    && checkAngleDifference(leftLines.get(i), rightLines.get(j), matchParams.offsetTolerance, matchParams.densityRatio)
                    && checkEndpointsOverlap(leftLines.get(i), rightLines.get(j))
                    && checkOrdering(leftLines.get(i), rightLines.get(j), leftToRight)
                    && checkAngleRange(leftLines.get(i), rightLines.get(j), leftToRight, matchParams.minScanCount, matchParams.maxScanCount, matchParams.widthTolerance, matchParams.lengthTolerance)
                    && checkScanDensity(image, leftLines.get(i), rightLines.get(j), leftToRight, matchParams.strictMode, matchParams.moduleSize, matchParams.minAngle, matchParams.maxAngle);
                if (ok)
                {
                    paired = true;
                    // One passing partner is enough to keep the candidate, so the remaining
                    // partners are not tested.
                    break;
                }
            }
            if (paired)
            {
                updatedLeft.add(leftLines.get(i));
            }
        }
        return updatedLeft;
    }



    /**
     * Passes when either quotient of the two endX values is within the tolerance, so only one of
     * the two orderings needs to satisfy the bound.
     */
    private static boolean checkHeightRatio(BarcodeCandidate left, BarcodeCandidate right, double tolerance)
    {
        return right.endX / left.endX <= tolerance || left.endX / right.endX <= tolerance;
    }

    /**
     * Samples lines that cross both candidates and binarizes each one with a local-mean threshold.
     * It counts the runs on each line and requires the average run count to reach moduleFactor
     * times maxRate; the call site passes minAngle and maxAngle as minRate and maxRate.
     */
    private static boolean checkScanDensity(ByteBitmap image, BarcodeCandidate left, BarcodeCandidate right, boolean direction, boolean strictMode, int moduleSize, double minRate, double maxRate)
    {
        // With direction true the scan edges are this candidate's leftEdge and the partner's
        // rightEdge, which are the outer edges of the pair; with direction false the mirrored
        // edges are used.
        Line upLine = direction ? new Line(left.leftEdge) : new Line(left.rightEdge);
        Line downLine = direction ? new Line(right.rightEdge) : new Line(right.leftEdge);

        int scanCount = 20;
        List<Line> scanLines = PathSampler.samplePairs(upLine, downLine, scanCount);

        int sum = 0;
        // The threshold window size is derived from endX scaled by 10 and passed through
        // NumberUtil.roundTo.
        int targetSize = NumberUtil.roundTo(left.endX * 10f, 13);
        for (int i = 0; i < scanLines.size(); i++)
        {
            // Each run in the binarized profile counts once, so a line that crosses more bars adds
            // more to the sum.
            sum += RunLengthUtils.runLengths(
                Thresholder.thresholdLocalMean(
                    LineSampler.sampleLine(image, scanLines.get(i).start, scanLines.get(i).end, (byte)0xFF).data, targetSize, 1.0f
                )
            ).size();
        }
        // If samplePairs returned no lines, 0.0 / 0.0 gives NaN; the later comparison with NaN is
        // false, so the check passes.
        double average = (double)sum / (double)scanLines.size();
        double moduleFactor = (double)moduleSize;
        if (strictMode)
        {
            // In strict mode the factor is the shorter gap between matching ends of the two scan
            // edges, divided by the wider of the two candidates' start widths. For example, gaps
            // 200 and 210 with widths 20 and 25 give 200 / 25 = 8.
            moduleFactor = MathHelper.min(
                GeometryUtil.pointDistance(upLine.start, downLine.start),
                GeometryUtil.pointDistance(upLine.end, downLine.end)
            ) / MathHelper.max(
                GeometryUtil.pointDistance(left.leftEdge.start, left.rightEdge.start),
                GeometryUtil.pointDistance(right.leftEdge.start, right.rightEdge.start)
            );
        }

        double targetDensity = moduleFactor * minRate;

        // Example: with a factor of 8 and maxRate 3, each sampled line must average at least 24
        // runs.
        if (average < moduleFactor * maxRate)
            return false;

        return true;
    }

    /**
     * Builds an allowed range from the candidates' widths and endX values, then tests the span
     * between the pair's outer edge starts against that range. Each width is measured across the
     * candidate along its own perpendicular axis and divided by 10. The call site passes
     * minScanCount, maxScanCount, widthTolerance and lengthTolerance as upperArg, downArg,
     * upperFactor and downFactor.
     */
    private static boolean checkAngleRange(BarcodeCandidate left, BarcodeCandidate right, boolean forward, int upperArg, int downArg, double upperFactor, double downFactor)
    {
        FloatPoint rayLeftStart = IntPoint.toFloatPoint(forward ? left.rightEdge.start : left.leftEdge.start);
        FloatPoint rayLeftEnd = IntPoint.toFloatPoint(forward ? left.leftEdge.start : left.rightEdge.start);
        FloatPoint rayRightStart = IntPoint.toFloatPoint(forward ? right.leftEdge.start : right.rightEdge.start);
        FloatPoint rayRightEnd = IntPoint.toFloatPoint(forward ? right.rightEdge.start : right.leftEdge.start);
        double angle = Math.PI / 2f;
        // The axis is turned a quarter turn from the candidate's angle and passes through its
        // center, so the gap between the projections of the two edge starts gives the candidate's
        // extent across its lines.
        Direction leftDirection = GeometryUtil.lineAtAngle(left.angle + angle, left.centerPoint);
        double leftWidth = GeometryUtil.valueGap(
            GeometryUtil.positionAlong(left.leftEdge.start, leftDirection),
            GeometryUtil.positionAlong(left.rightEdge.start, leftDirection)) / 10f;
        Direction rightDirection = GeometryUtil.lineAtAngle(right.angle + angle, right.centerPoint);
        double rightWidth = GeometryUtil.valueGap(
            GeometryUtil.positionAlong(right.leftEdge.start, rightDirection),
            GeometryUtil.positionAlong(right.rightEdge.start, rightDirection)) / 10f;
        double averageWidth = MathHelper.max(MathHelper.max(leftWidth, (double)left.endX), MathHelper.max(rightWidth, (double)right.endX));
        // Example: the widest value 5, downArg 12 and upperFactor 1.2 give an upper bound of 72.
        double maxWidth = downArg * averageWidth * upperFactor;
        double minWidth = upperArg * MathHelper.min(MathHelper.min(leftWidth, (double)left.endX), MathHelper.max(rightWidth, (double)right.endX)) * downFactor;
        FloatPoint midPoint = GeometryUtil.midpoint(left.centerPoint, right.centerPoint);
        Direction direction = GeometryUtil.lineAtAngle(GeometryUtil.averageAngle(left.angle, right.angle) + angle, midPoint);
        // rayLeftEnd and rayRightEnd are the outer edge starts of the pair, so this distance is
        // the span of both candidates, measured across the averaged direction through their
        // midpoint.
        double distance = GeometryUtil.valueGap(GeometryUtil.positionAlong(rayLeftEnd, direction), GeometryUtil.positionAlong(rayRightEnd, direction));
        // Both bounds are inclusive: a distance exactly equal to minWidth or maxWidth passes.
        return !(distance < minWidth || distance > maxWidth);
    }

    /**
     * Rejects pairs whose edges are crossed. Seen from this candidate's inner edge, the partner's
     * inner edge must not be farther away than the partner's outer edge, and the same must hold
     * seen from the partner. Example with forward true: an inner edge at x = 100 and a partner
     * with edges at 20 and 70 give distances 80 > 30, so the pair is rejected.
     */
    private static boolean checkOrdering(BarcodeCandidate left, BarcodeCandidate right, boolean forward)
    {
        FloatPoint rayLeftStart = IntPoint.toFloatPoint(forward ? left.rightEdge.start : left.leftEdge.start);
        FloatPoint rayLeftEnd = IntPoint.toFloatPoint(forward ? left.leftEdge.start : left.rightEdge.start);
        FloatPoint rayRightStart = IntPoint.toFloatPoint(forward ? right.leftEdge.start : right.rightEdge.start);
        FloatPoint rayRightEnd = IntPoint.toFloatPoint(forward ? right.rightEdge.start : right.leftEdge.start);
        if (GeometryUtil.distance(rayLeftStart, rayRightStart) > GeometryUtil.distance(rayLeftStart, rayRightEnd))
            return false;
        if (GeometryUtil.distance(rayRightStart, rayLeftStart) > GeometryUtil.distance(rayRightStart, rayLeftEnd))
            return false;
        return true;
    }

    /**
     * Projects both centers, rounded to integer points, onto an axis through their midpoint,
     * turned a quarter turn from their average angle. It passes only when both projection values
     * are strictly below the longest of the four edge lengths; for example, a longest edge of 80
     * with projections 30 and 85 fails.
     */
    private static boolean checkEndpointsOverlap(BarcodeCandidate left, BarcodeCandidate right)
    {
        FloatPoint midPoint = GeometryUtil.midpoint(left.centerPoint, right.centerPoint);
        double angle = Math.PI / 2f;
        Direction direction = GeometryUtil.lineAtAngle(GeometryUtil.averageAngle(left.angle, right.angle) + angle, midPoint);
        double leftT = GeometryUtil.projectPoint(IntPoint.fromFloatRound(left.centerPoint), direction);
        double rightT = GeometryUtil.projectPoint(IntPoint.fromFloatRound(right.centerPoint), direction);
        // With a factor of 1, the bound equals the longest edge length itself.
        double lengthFactor = 1f;
        double maxLen = MathHelper.max(
            MathHelper.max(
                GeometryUtil.pointDistance(left.leftEdge.start, left.leftEdge.end),
                GeometryUtil.pointDistance(left.rightEdge.start, left.rightEdge.end)
            ),
            MathHelper.max(
                GeometryUtil.pointDistance(right.leftEdge.start, right.leftEdge.end),
                GeometryUtil.pointDistance(right.rightEdge.start, right.rightEdge.end)
            )
        );
        double maxProjectionLength = lengthFactor * maxLen;
        if (leftT < maxProjectionLength && rightT < maxProjectionLength)
            return true;
        return false;
    }

    /**
     * Receives offsetTolerance as maxOffset and densityRatio as maxDiff. Each candidate's angle
     * must lie within maxOffset of the turned center-to-center direction, and the gap between the
     * two angles must not exceed maxDiff.
     */
    private static boolean checkAngleDifference(BarcodeCandidate left, BarcodeCandidate right, double maxOffset, double maxDiff)
    {
        // match if difference between line centers and line angles is small enough
        double angle = Math.PI / 2f;
        // The center-to-center direction is turned a quarter turn before being compared with each
        // candidate's angle as an undirected line (a symbol read backwards has its angle turned by pi).
        double direction = new Direction(left.centerPoint, right.centerPoint).getAngle() + angle;
        if (GeometryUtil.angleBetween(direction, left.angle) > maxOffset)
            return false;
        if (GeometryUtil.angleBetween(direction, right.angle) > maxOffset)
            return false;
        if (GeometryUtil.valueGap(left.angle, right.angle) > maxDiff)
            return false;
        return true;
    }
}
