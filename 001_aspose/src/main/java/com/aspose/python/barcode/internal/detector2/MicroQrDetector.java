/*
 * Finds the corners of a symbol from a detection state and reads its format. detect2 builds a quad
 * from the state and tries each quad corner in turn as the top-left corner. For each try,
 * scanCandidate orders the corners around it, counts pattern matches along the top edge and reads
 * the format information. buildResult then places all four corners using the module counts of the
 * decoded version. Among the candidates that survive, the one whose format has the lowest penalty
 * wins.
 */
package com.aspose.python.barcode.internal.detector2;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.detect3.DetectionState;
import com.aspose.python.barcode.internal.detector2.DetectionResult.FormatInfo;
import com.aspose.python.barcode.internal.detector2.PatternFinder.Corners;
import com.aspose.python.barcode.internal.detector2.PatternFinder.Grid;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.geometry2.FloatQuad;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.filter2.Tables;

class MicroQrDetector extends QrDetector {

    /**
     * Returns null when no corner yields a candidate. needMoreTime is polled before the quad is
     * built and again before each corner is tried.
     */
    public static DetectionResult detect2(DetectionState state,
                                          ByteBitmap bitmap,
                                          BoolCheck needMoreTime) {
        needMoreTime.test(true);
        FloatQuad quad = PatternFinder.quadOfScaled(state, 6.0);

        GenericList2<DetectionResult> candidates = new GenericList2<>();

        for (int i = 0; i < quad.cornerCount(); i++) {
            needMoreTime.test(true);
            DetectionResult candidate =
                    scanCandidate(state, quad.getCorner(i), quad, bitmap);

            if (candidate != null) {
                candidates.add3(candidate);
            }
        }

        return selectBest(candidates);
    }

    // Picks the candidate whose format information has the lowest penalty.
    private static DetectionResult selectBest(GenericList2<DetectionResult> candidates) {

        if (candidates.size() == 0) {
            return null;
        } else if (candidates.size() == 1) {
            return candidates.getAt(0);
        }
        // Ties keep the earlier candidate because the comparison is strict. formatInfo is never
        // null here, since scanCandidate drops any candidate without it.
        int min = candidates.getAt(0).formatInfo.penalty;
        DetectionResult retVal = candidates.getAt(0);

        for (int i = 1; i < candidates.size(); i++) {
            if (candidates.getAt(i).formatInfo.penalty < min) {
                min = candidates.getAt(i).formatInfo.penalty;
                retVal = candidates.getAt(i);
            }
        }

        return retVal;
    }

    private static DetectionResult scanCandidate(DetectionState state,
                                                 FloatPoint leader,
                                                 FloatQuad quad,
                                                 ByteBitmap bitmap) {
        DetectionResult result = null;

        // The leader corner becomes top-left, and the other quad corners are ordered around it.
        Corners corners = PatternFinder.orderCorners(leader, quad);
        int matchCount = countMatchesAtScale(state,
                corners.topLeft,
                corners.topRight,
                bitmap,
                11.0);
        // The match count between top-left and top-right at scale 11 must lie between 6 and 20
        // inclusive. A count of 5 or 21 rejects this corner before any format reading.
        if (matchCount < 6 || matchCount > 20) {
            return result;
        }
        // A candidate whose format information cannot be read is dropped rather than kept with a
        // null format.
        FormatInfo formatInfo = MicroQrFormatReader.decode(state, corners, bitmap);
        if (formatInfo == null)
            return null;
        result = buildResult(state, formatInfo, corners);

        return result;
    }

    /**
     * Sets the final corners from the decoded version. Width and height in modules come from the
     * version, and the module size comes from a grid fitted at the top-left corner.
     */
    private static DetectionResult buildResult(DetectionState state,
                                               FormatInfo formatInfo,
                                               Corners corners) {
        DetectionResult result = new DetectionResult(state);
        result.formatInfo = formatInfo;

        // The quad is rebuilt with scale 7 instead of the 6 used while searching. It is then
        // reordered so that the same top-left corner leads.
        FloatQuad quad = PatternFinder.quadOfScaled(state, 7.0);
        Corners orderedCorners = PatternFinder.orderCorners(corners.topLeft, quad);

        result.topLeft = orderedCorners.topLeft.copy();

        Grid grid = PatternFinder.boxFromPoints(state,
                orderedCorners.topLeft,
                orderedCorners.topRight);
        // Top-right lies grid.width times the module width along axis A, from top-left toward
        // top-right. For example, a grid width of 2.0 and 27 modules give a distance of 54.
        double edge = grid.width,
                matrixWidth = RmqrTables.width(formatInfo.version);
        FloatPoint sideOpposite = GeometryUtil.projectPoint(grid.axisA,
                edge * matrixWidth, orderedCorners.topLeft,
                orderedCorners.topRight, true);
        // The projected point is shifted one unit to the right in x before it is stored.
        result.topRight = new FloatPoint(sideOpposite.getX() + 1,
                sideOpposite.getY());

        // Bottom-left is found the same way, along axis B, using grid.height and the module height
        // of the version.
        edge = grid.height;
        double matrixHeight = RmqrTables.height(formatInfo.version);
        result.bottomLeft = GeometryUtil.projectPoint(grid.axisB,
                edge * matrixHeight,
                orderedCorners.topLeft,
                orderedCorners.bottomLeft,
                true);

        // Bottom-right is where the line through bottom-left parallel to axis A meets the line
        // through top-right parallel to axis B, which completes a parallelogram.
        result.bottomRight = GeometryUtil.intersect(
                GeometryUtil.lineAtAngle(grid.axisA.getAngle(), result.bottomLeft),
                GeometryUtil.lineAtAngle(grid.axisB.getAngle(), result.topRight),
                result.bottomRight);
        return result;
    }
}
