/*
 * Fills gaps in scan lines with generated, zero-score symbols so that rows missing some patterns
 * can still be laid out. recoverLines walks the left, central and right rows of each candidate,
 * and recoverLinesIn walks a plain list; both hand each row to recoverRow with fresh default
 * tolerances and OR the results together. recoverRow first maps the row's existing symbols to
 * layout slots and keeps the well-shaped ones as anchors. It then estimates the pixel spacing per
 * slot from pairs of anchors and places a box for each empty slot by averaging positions projected
 * from nearby anchors. Rows are changed in place: new symbols are appended to items and the list
 * is re-sorted into layout order.
 */
package com.aspose.python.barcode.internal.layout;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.scan.DecodeResult;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.List;

/**
 * Attempts to complete sparse lines with empty patterns.
 */
public class LineRecovery {

    /**
     * Stores tolerances for pattern recovery during the process.
     */
    protected static class Tolerances {
        /**
         * A height is rejected only when both the absolute deviation and the relative error exceed
         * these limits. maxSpread is a skew limit in radians, about 0.39 (22.5 degrees).
         * searchWindow is how many slots on each side count as neighbours.
         */
        public float maxDeviation = 2.0f;
        public float maxRelativeError = 0.2f;
        public float maxSpread = (float) (Math.PI / 8);
        public int searchWindow = 3;
    }

    /**
     * Attempts to complete a collection of candidates by completing suspicious
     * lines with generated empty patterns.
     */
    public static boolean recoverLines(List<Candidate> candidates, BoolCheck cancel) {
        // Results are combined with the non-short-circuit |=, so every row is still processed
        // after one succeeds, and a single recovered row makes the result true.
        boolean recovered = false;
        int i = 0;
        Tolerances tol = new Tolerances();
        for (/**/ ; i < candidates.size(); i++) {
            Candidate sid = candidates.get(i);

            // Each present segment is recovered on its own with default tolerances; null segments
            // are skipped.
            if (null != sid.leftRow) {
                recovered |= recoverRow(sid.leftRow, new Tolerances(), cancel);
            }

            if (null != sid.centralRow) {
                recovered |= recoverRow(sid.centralRow, new Tolerances(), cancel);
            }

            if (null != sid.rightRow) {
                recovered |= recoverRow(sid.rightRow, new Tolerances(), cancel);
            }
        }

        return recovered;
    }

    /**
     * Attempts to complete a collection of lines by completing suspicious
     * lines with generated empty patterns.
     */
    static boolean recoverLinesIn(GenericList2<ScanLine> lines, BoolCheck cancel) {
        boolean recovered = false;
        int i = 0;
        for (/**/ ; i < lines.size(); i++) {
            // Every line in the list is processed, and the result is true if any line received
            // generated symbols.
            recovered |= recoverRow(lines.getItem(i), new Tolerances(), cancel);
        }

        return recovered;
    }

    /**
     * Attempts to complete a single line by inserting empty patterns
     * if they can be reconstructed.
     */
    protected static boolean recoverRow(ScanLine line, Tolerances tol, BoolCheck cancel) {
        // The cancellation check runs once per row, before any geometry is computed.
        cancel.test(true);
        //direction from the middle of the top edge to the middle of the bottom edge
        IntPoint topMiddle = com.aspose.python.barcode.internal.imaging.GeometryUtil.midpointInt(line.boundingBox.topLeft, line.boundingBox.topRight);
        IntPoint bottomMiddle = com.aspose.python.barcode.internal.imaging.GeometryUtil.midpointInt(line.boundingBox.bottomLeft, line.boundingBox.bottomRight);
        // groupDirection runs across the row from the top edge to the bottom edge. movingDirection
        // is perpendicular to it through the middle of the left edge, so it runs along the row.
        // dotCrossSection is where that line meets the right edge and ends the reference segment
        // used for the skew check.
        Direction groupDirection = new Direction(topMiddle, bottomMiddle);

        //the side edges of the line
        Direction leftDirection = new Direction(
                line.boundingBox.topLeft, line.boundingBox.bottomLeft);
        Direction rightDirection = new Direction(
                line.boundingBox.topRight, line.boundingBox.bottomRight);

        IntPoint sideMiddle = com.aspose.python.barcode.internal.imaging.GeometryUtil.midpointInt(line.boundingBox.topLeft, line.boundingBox.bottomLeft);
        Direction movingDirection = GeometryUtil.perpendicular(groupDirection.getAngle(), sideMiddle);
        IntPoint dotCrossSection = GeometryUtil.intersect(movingDirection, rightDirection).getPixel();
        // slots holds every symbol that maps to a layout position, while accepted holds only those
        // that pass the shape checks; both have spec.count entries. A later symbol with the same
        // index overwrites an earlier one.
        RssSymbol[] slots = new RssSymbol[line.spec.count];
        RssSymbol[] accepted = new RssSymbol[slots.length];

        //find symbols which can be assigned
        int i = 0;
        for (/**/ ; i < line.items.size(); i++) {
            RssSymbol symbol = line.items.get(i);
            // Patterns that are not part of this line's spec give -1 and are ignored entirely.
            int index = line.spec.indexOrDefault(symbol.pattern.index, -1);
            if (index < 0)
                continue;

            slots[index] = symbol;

            //ignore badly deformed symbols
            double averageHeight = GeometryUtil.distanceToLine(
                    GeometryUtil.midpoint(
                            symbol.pattern.boundary.topLeft, symbol.pattern.boundary.topRight),
                    new Direction(
                            symbol.pattern.boundary.bottomLeft, symbol.pattern.boundary.bottomRight));

            IntPoint leftMiddle = com.aspose.python.barcode.internal.imaging.GeometryUtil.midpointInt(symbol.pattern.boundary.topLeft, symbol.pattern.boundary.bottomLeft);
            IntPoint rightMiddle = com.aspose.python.barcode.internal.imaging.GeometryUtil.midpointInt(symbol.pattern.boundary.topRight, symbol.pattern.boundary.bottomRight);

            double heightDeviation = MathHelper.abs(averageHeight - line.averageHeight);
            double relativeHeightError = heightDeviation / line.averageHeight;

            // Example with a line average of 10: a height of 13 has deviation 3 (over 2) and
            // relative error 0.3 (over 0.2), so it is skipped. A height of 11.5 has deviation 1.5
            // and is kept.
            if (tol.maxDeviation < heightDeviation && tol.maxRelativeError < relativeHeightError)
                continue;

            // Skew is the angle between the symbol's left-to-right midline and the row's own
            // left-to-right segment.
            double skew = GeometryUtil.angleBetweenSegments(leftMiddle, rightMiddle, sideMiddle, dotCrossSection);
            if (tol.maxSpread < skew)
                continue;

            //assign these to generate new symbols around
            accepted[index] = symbol;
        }

        //verify there are entries to complete in the first place
        boolean hasGaps = false;

        // Gaps are judged on slots, not accepted, so a rejected symbol still fills its slot and is
        // never replaced.
        for (i = 0; i < slots.length; i++) {
            if (null == slots[i]) {
                hasGaps = true;
                break;
            }
        }

        if (!hasGaps)
            return false;

        //estimate delta to neighbor symbol
        double totalSpread = 0;
        double totalWeight = 0;
        for (i = 0; i < accepted.length; i++) {
            RssSymbol presentSymbol = accepted[i];

            if (null == presentSymbol)
                continue;

            // The window is kept 2*searchWindow+1 slots wide where possible. With 5 slots, a
            // window of 3 and i=4: min=1, max=min(4,7)=4, then min=max(0,4-6)=0, giving slots
            // 0..4.
            int sindexMin = MathHelper.max(0, i - tol.searchWindow);
            int sindexMax = MathHelper.min(accepted.length - 1, sindexMin + tol.searchWindow * 2);
            sindexMin = MathHelper.max(0, sindexMax - tol.searchWindow * 2);
            int j = 0;
            for (j = sindexMin; j <= sindexMax; j++) {
                if (j == i)
                    continue;

                RssSymbol leadingSymbol = accepted[j];

                if (null == leadingSymbol)
                    continue;

                // Weight is the slot distance and spread is the pixel distance plus 1, so
                // weightedSpread is pixels per slot step. Anchors at slots 0 and 2 that are 40 px
                // apart are counted in both directions: spread 82, weight 4, giving 20.5 px per
                // slot.
                totalWeight += MathHelper.abs(i - j);
                totalSpread += (GeometryUtil.distance(presentSymbol.pattern.location, leadingSymbol.pattern.location) + 1);
            }
        }

        // Without any pair of anchors inside a window there is no spacing estimate, so the row is
        // left unchanged.
        if (0 == totalWeight)
            return false;

        double weightedSpread = totalSpread / totalWeight;

        //reach four line heights in case the barcode is curled
        double verticalReach = GeometryUtil.distance(topMiddle, bottomMiddle) * 4;

        //scan in both directions
        IntPoint nextUp = GeometryUtil.roundPoint(GeometryUtil.offsetPoint(groupDirection.getAngle(),
                verticalReach, IntPoint.toFloatPoint(topMiddle), IntPoint.toFloatPoint(bottomMiddle), false));
        IntPoint nextDown = GeometryUtil.roundPoint(GeometryUtil.offsetPoint(groupDirection.getAngle(),
                verticalReach, IntPoint.toFloatPoint(bottomMiddle), IntPoint.toFloatPoint(topMiddle), false));

        GenericList2<RssSymbol> emptySymbols = new GenericList2<RssSymbol>();
        for (i = 0; i < slots.length; i++) {
            if (null != slots[i])
                continue;

            //generate possible options
            GenericList2<FloatPoint> options = new GenericList2<FloatPoint>();
            // This window starts at i - searchWindow, clamped to 0, and spans at most
            // 2*searchWindow slots after that. For example, i=5 with a window of 3 covers slots
            // 2..8, as far as they exist.
            int sindexMin = MathHelper.max(0, i - tol.searchWindow);
            int sindexMax = MathHelper.min(accepted.length - 1, sindexMin + tol.searchWindow * 2);

            int j = 0;
            for (j = sindexMin; j <= sindexMax; j++) {
                if (j == i)
                    continue;

                RssSymbol neighborSymbol = accepted[j];

                if (null == neighborSymbol)
                    continue;

                IntPoint edgeLookup = nextUp;
                if (i < j)
                    edgeLookup = nextDown;

                // The offset grows with the slot distance: at 20.5 px per slot, an anchor 2 slots
                // away is offset by 41 px.
                double spreadDistance = weightedSpread *
                        MathHelper.abs(i - j);

                //generate a point bearing the diagonal spread
                options.addItem(GeometryUtil.offsetPoint(groupDirection.getAngle(), spreadDistance,
                        IntPoint.toFloatPoint(neighborSymbol.pattern.location), IntPoint.toFloatPoint(edgeLookup), false));
            }

            // An empty slot with no accepted neighbour inside its window gets no symbol.
            if (options.size() <= 0)
                continue;

            //compute dot center
            double xTotal = 0;
            double yTotal = 0;
            for (j = 0; j < options.size(); j++) {
                xTotal += options.getItem(j).getX();
                yTotal += options.getItem(j).getY();
            }

            // The centre is the mean of all projected positions, rounded by adding 0.5 before
            // truncation.
            IntPoint nextdot = new IntPoint(
                    (int) (xTotal / (double) (options.size()) + 0.5),
                    (int) (yTotal / (double) (options.size()) + 0.5));

            //determine edges
            Direction crossSection = GeometryUtil.lineAtAngle(
                    movingDirection.getAngle(), nextdot);

            FloatPoint topIntersection = GeometryUtil.intersect(crossSection, leftDirection).getPoint();
            FloatPoint bottomIntersection = GeometryUtil.intersect(crossSection, rightDirection).getPoint();
            // The line through the estimated centre meets the left and right edges. bias, half the
            // average height but at least 1.5, is the length passed to segmentAtAngle for each box
            // side.
            double bias = MathHelper.max(line.averageHeight / 2.0, 1.5);

            Quad box = GeometryUtil.quadFromLines(
                    new Line(GeometryUtil.segmentAtAngle(bias, leftDirection.getAngle(), topIntersection)),
                    new Line(GeometryUtil.segmentAtAngle(bias, rightDirection.getAngle(), bottomIntersection)));

            // Score 0 marks the symbol as generated. height takes averageWidth, matching
            // ScanLine.computeStatistics, which averages pattern.height into averageWidth.
            DecodeResult result = new DecodeResult(
                    com.aspose.barcode.barcoderecognition.DecodeType.MICRO_PDF_417, line.spec.rnaIndexes[i]);

            result.score = 0;
            result.width = (float) (GeometryUtil.distance(topIntersection, bottomIntersection));
            result.height = (float) line.averageWidth;
            result.angle = groupDirection.getAngle();
            result.boundary = box;
            result.location = nextdot.copy();

            RssSymbol symbol = new RssSymbol(result);
            symbol.pattern.type = line.spec.codeType;
            // Each generated symbol is flagged, takes its index and rank from the spec slot, and
            // points back to this line.
            symbol.flagged = true;
            symbol.index = line.spec.rnaIndexes[i];
            symbol.rank = line.spec.clusters[i];
            symbol.candidate = line;

            emptySymbols.addItem(symbol);
        }

        //add the generated symbols to the ScanLine
        line.items.addAll(emptySymbols);

        //reassign the symbols
        line.items.sort(new SymbolComparator(line.spec));
        // A row that has gaps but no usable neighbours still returns false.
        return 0 < emptySymbols.size();
    }
}
