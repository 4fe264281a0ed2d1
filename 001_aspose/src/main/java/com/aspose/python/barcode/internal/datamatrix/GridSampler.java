/*
 * Refines the cell corners of a scanned symbol's sampling grid against a binary image. refineGrid
 * splits the grid into a few cells. For each cell, computeNode builds the corners from corners
 * already settled in neighbouring cells or from the grid's outer sides. findAlignment then
 * searches for better lines near the cell's right and top sides, and corners move to where those
 * lines cross. findAlignment gets candidate endpoints from sampleLine and filterByDarkness and
 * scores them with darkRatio, and the finished array replaces scan.blocks.cells.
 */
package com.aspose.python.barcode.internal.datamatrix;

import com.aspose.python.barcode.internal.am.Scan;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.FloatLine;
import com.aspose.python.barcode.internal.geometry2.FloatQuad;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.geometry2.PointPair;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.interpolation.Bounds;
import com.aspose.python.barcode.internal.linescan.BarcodeScanner;
import com.aspose.python.barcode.internal.linescan.Grid;

class GridSampler {
    GridSampler() {
    }

    // Splits the symbol into cells and moves each cell's corners onto the edges found in the image.
    public static void refineGrid(Scan scan) {
        // Rows come from the symbol width and columns from its height, so a width of 100 gives 4
        // rows and a height of 20 gives 1 column.
        int rows = sampleCountFor(scan.geometry.width);
        int columns = sampleCountFor(scan.geometry.height);
        FloatQuad[][] cells = new FloatQuad[rows][columns];
        // module size in pixels along the bottom side; the edge search reaches half a module further
        double moduleSize = GeometryUtil.distance(scan.blocks.bottomLeft, scan.blocks.bottomRight) / scan.geometry.width;
        double margin = moduleSize / 2.0;
        for (int i = 0; i < rows; i++) {
            // Columns run downward and rows upward so that cells[i][j + 1], cells[i - 1][j] and
            // cells[i - 1][j + 1] are already built and refined when computeNode copies their
            // corners; reversing either loop would make it read cells not yet built.
            for (int j = columns - 1; j >= 0; j--) {
                cells[i][j] = computeNode(scan.blocks, cells, i, j, rows, columns);
                // The four corners are read before any update, so every intersection below uses
                // the corners computeNode gave, not ones moved earlier in this cell.
                FloatPoint topLeft = cells[i][j].topLeft;
                FloatPoint topRight = cells[i][j].topRight;
                FloatPoint bottomRight = cells[i][j].bottomRight;
                FloatPoint bottomLeft = cells[i][j].bottomLeft;
                // Both searches reach moduleSize + margin; an 80-pixel bottom side over width 20
                // gives a module of 4 and an offset of 6. The right side uses the light-seeking
                // mode only in the last row, and span is integer division, e.g. height 64 over 4
                // columns gives 16.
                Direction rightEdge = findAlignment(scan.binary, moduleSize + margin, new FloatLine(bottomRight, topRight), bottomLeft, moduleSize, i == rows - 1, scan.geometry.height / columns);
                if (rightEdge != null) {
                    // The top side uses the light-seeking mode only in column 0, and its span
                    // divides the width by rows.
                    Direction topEdge = findAlignment(scan.binary, moduleSize + margin, new FloatLine(topLeft, topRight), bottomLeft, moduleSize, j == 0, scan.geometry.width / rows);
                    if (topEdge != null) {
                        // Corners move in sequence: topRight to where the two found lines cross,
                        // then topLeft where the top line meets the cell's left side, then
                        // bottomRight where the right line meets its bottom side. A failed step
                        // leaves that corner and the later ones as computed, and bottomLeft keeps
                        // its inherited value.
                        PointPair corner = GeometryUtil.intersect(rightEdge, topEdge);
                        if (corner != null) {
                            cells[i][j].topRight = corner.getPoint().copy();
                            PointPair leftCorner = GeometryUtil.intersect(new Direction(bottomLeft, topLeft), topEdge);
                            if (leftCorner != null) {
                                cells[i][j].topLeft = leftCorner.getPoint().copy();
                                PointPair rightCorner = GeometryUtil.intersect(new Direction(bottomLeft, bottomRight), rightEdge);
                                if (rightCorner != null) {
                                    cells[i][j].bottomRight = rightCorner.getPoint().copy();
                                }
                            }
                        }
                    }
                }
            }
        }
        // The cells are assigned only after the whole pass, so the previous array stays in place
        // until every cell is done.
        scan.blocks.cells = cells;
    }

    // Takes the shared corners from the neighbouring cells, or interpolates them along the grid's outer edges.
    private static FloatQuad computeNode(Grid grid, FloatQuad[][] cells, int row, int column, int rows, int columns) {
        float dx;
        float dy;
        FloatQuad floatQuad = new FloatQuad();
        // Inner cells take bottomLeft from the diagonal neighbour's topRight. In later rows of the
        // last column it is the bottomRight of the cell one row back, on row 0 it is the topLeft
        // of the cell at column + 1, and only cell (0, columns - 1) starts from the grid's own
        // bottomLeft.
        if (row <= 0 || column >= columns - 1) {
            if (row > 0) {
                floatQuad.bottomLeft = cells[row - 1][column].bottomRight.copy();
            } else if (column < columns - 1) {
                floatQuad.bottomLeft = cells[row][column + 1].topLeft.copy();
            } else {
                floatQuad.bottomLeft = grid.bottomLeft.copy();
            }
        } else {
            floatQuad.bottomLeft = cells[row - 1][column + 1].topRight.copy();
        }
        if (column < columns - 1) {
            floatQuad.bottomRight = cells[row][column + 1].topRight.copy();
        } else {
            // In the last column the corner lies along the grid's bottom side at fraction (row +
            // 1) / rows, so row 0 of 2 lands halfway between bottomLeft and bottomRight.
            dx = grid.bottomRight.getX() - grid.bottomLeft.getX();
            dy = grid.bottomRight.getY() - grid.bottomLeft.getY();
            FloatPoint copy = grid.bottomLeft.copy();
            copy.setX(copy.getX() + dx / rows * (row + 1));
            copy.setY(copy.getY() + dy / rows * (row + 1));
            floatQuad.bottomRight = copy.copy();
        }
        if (row > 0) {
            floatQuad.topLeft = cells[row - 1][column].topRight.copy();
        } else {
            // On row 0 the corner lies from bottomLeft toward topLeft at fraction (columns -
            // column) / columns, so column columns - 1 gets the first step and column 0 reaches
            // the grid's topLeft.
            dx = grid.topLeft.getX() - grid.bottomLeft.getX();
            dy = grid.topLeft.getY() - grid.bottomLeft.getY();
            FloatPoint copy2 = grid.bottomLeft.copy();
            copy2.setX(copy2.getX() + dx / columns * (columns - column));
            copy2.setY(copy2.getY() + dy / columns * (columns - column));
            floatQuad.topLeft = copy2.copy();
        }
        floatQuad.topRight = intersect(floatQuad.bottomLeft, floatQuad.topLeft, floatQuad.bottomRight);
        return floatQuad;
    }

    /**
     * Maps a size to a cell count: 120 and above gives 6, 64 to 119 gives 4, 32 to 63 gives 2, and
     * anything smaller, including zero or negative, gives 1.
     */
    private static int sampleCountFor(int size) {
        if (size >= 120) {
            return 6;
        }
        if (size >= 64) {
            return 4;
        }
        if (size >= 32) {
            return 2;
        }
        return 1;
    }

    // Searches lines parallel to the given edge and keeps the one with the best dark ratio, closest to the edge on ties.
    private static Direction findAlignment(ByteBitmap byteBitmap, double offset, FloatLine floatLine, FloatPoint reference, double moduleSize, boolean inverse, int span) {
        Direction direction = new Direction(floatLine.start, floatLine.end);
        int sampleCount = 30;
        GenericList2 startSamples = sampleLine(byteBitmap, direction, floatLine.start, offset, reference, sampleCount);
        GenericList2 endSamples = sampleLine(byteBitmap, direction, floatLine.end, offset, reference, sampleCount);
        // Normal mode keeps the highest dark ratio starting from 0, and inverse mode keeps the
        // lowest starting from 1, so a candidate equal to the start value can win only on the
        // distance tie-break.
        double bestRatio = 0.0;
        if (inverse) {
            bestRatio = 1.0;
        }
        double bestDistance = 2.147483647E09;
        Direction best = null;
        // k = max(1, roundHalfEven(moduleSize / 2 + 0.5)) is both the first index tried and the
        // lag between the pair hasValidPattern checks (k samples back) and the pair that is
        // scored; a module of 4 gives 2.5, rounded half-even to 2.
        for (int s = MathHelper.max(1, (int) MathHelper.roundHalfEven(moduleSize / 2.0 + 0.5)); s < startSamples.size(); s++) {
            for (int e = MathHelper.max(1, (int) MathHelper.roundHalfEven(moduleSize / 2.0 + 0.5)); e < endSamples.size(); e++) {
                if (BarcodeScanner.hasValidPattern(byteBitmap,
                        new Line((IntPoint) startSamples.getAt(s - MathHelper.max(1, (int) MathHelper.roundHalfEven(moduleSize / 2.0 + 0.5))),
                        (IntPoint) endSamples.getAt(e - MathHelper.max(1, (int) MathHelper.roundHalfEven(moduleSize / 2.0 + 0.5)))), moduleSize, span)) {
                    double darkRatio = darkRatio(byteBitmap, (IntPoint) startSamples.getAt(s), (IntPoint) endSamples.getAt(e));
                    double startDistance = GeometryUtil.pointDistance(floatLine.start, IntPoint.toFloatPoint((IntPoint) startSamples.getAt(s)));
                    double endDistance = GeometryUtil.pointDistance(floatLine.end, IntPoint.toFloatPoint((IntPoint) endSamples.getAt(e)));
                    // Ties on dark ratio go to the candidate whose ends lie closest to the edge's
                    // ends by summed squared distance; bestDistance starts at 2147483647, so a
                    // first tie is accepted for any smaller sum.
                    if (darkRatio > bestRatio && !inverse || darkRatio < bestRatio && inverse || darkRatio == bestRatio && startDistance * startDistance + endDistance * endDistance < bestDistance) {
                        bestRatio = darkRatio;
                        bestDistance = startDistance * startDistance + endDistance * endDistance;
                        // The stored line runs through the samples one step before s and e, not
                        // through the scored pair.
                        best = new Direction((IntPoint) startSamples.getAt(s - 1), (IntPoint) endSamples.getAt(e - 1));
                    }
                }
            }
        }
        // Null when neither list holds more than k points, no pair passes hasValidPattern, or none
        // beats the start ratio; refineGrid then keeps the cell's computed corners.
        return best;
    }

    private static FloatPoint intersect(FloatPoint floatPoint, FloatPoint floatPoint2, FloatPoint floatPoint3) {
        FloatPoint.origin.copy();
        // Yields the parallelogram's fourth corner: the line through the second point parallel to
        // first→third meets the line through the third parallel to first→second. With (0,0), (0,5)
        // and (4,0) the result is (4,5).
        Direction direction = new Direction(floatPoint, floatPoint2);
        return GeometryUtil.intersect(GeometryUtil.lineAtAngle(new Direction(floatPoint, floatPoint3).getAngle(), floatPoint2), GeometryUtil.lineAtAngle(direction.getAngle(), floatPoint3)).getPoint().copy();
    }

    // Samples up to count + 1 evenly spaced points on a line crossing the given point at the given distance.
    private static GenericList2<IntPoint> sampleLine(ByteBitmap byteBitmap, Direction direction, FloatPoint floatPoint, double offset, FloatPoint reference, int count) {
        FloatLine offsetLine = GeometryUtil.segmentAlong(offset, GeometryUtil.lineAtAngle(direction.getAngle(), floatPoint), floatPoint);
        IntPoint first = GeometryUtil.toIntPoint(offsetLine.start);
        IntPoint last = GeometryUtil.toIntPoint(offsetLine.end);
        // Endpoints are ordered so sampling starts at the end nearer reference, the cell's
        // bottomLeft in refineGrid, and sample indexes grow away from it.
        if (GeometryUtil.pointDistance(offsetLine.end, reference) < GeometryUtil.pointDistance(offsetLine.start, reference)) {
            IntPoint swap = first.copy();
            first = last.copy();
            last = swap.copy();
        }
        GenericList2 bresenhamPoints = LineSampler.bresenhamPoints(GeometryUtil.toIntPoint(IntPoint.toFloatPoint(first)), GeometryUtil.toIntPoint(IntPoint.toFloatPoint(last)));
        // step spreads count picks over the Bresenham points and never drops below 1, so a short
        // segment yields every point: 10 points give step 1 and indices 0 to 9, with the loop
        // stopping at k = 10.
        double step = (double) bresenhamPoints.size() / count;
        if (step < 1.0) {
            step = 1.0;
        }
        GenericList2 samples = new GenericList2<>();
        for (int k = 0; k <= count; k++) {
            int index = (int) MathHelper.roundHalfEven(step * k);
            if (index >= bresenhamPoints.size()) {
                break;
            }
            samples.add(((IntPoint) bresenhamPoints.getAt(index)).copy());
        }
        // When rounding stops short of the segment's end, its last Bresenham point is appended so
        // the far end is still included.
        if (0 < samples.size()) {
            ((IntPoint) samples.getAt(samples.size() - 1)).copy();
            if (IntPoint.notEqualPoints((IntPoint) samples.getAt(samples.size() - 1), (IntPoint) bresenhamPoints.getAt(bresenhamPoints.size() - 1))) {
                samples.add(((IntPoint) bresenhamPoints.getAt(bresenhamPoints.size() - 1)).copy());
            }
        }
        return filterByDarkness(byteBitmap, samples);
    }

    /**
     * Keeps copies of the points whose Bounds.clamp result lies within 1.5 pixels of the point
     * itself, in their original order; points that clamping would move further are dropped.
     */
    private static GenericList2<IntPoint> filterByDarkness(ByteBitmap byteBitmap, GenericList2<IntPoint> points) {
        GenericList2<IntPoint> filtered = new GenericList2<>();
        for (int i = 0; i < points.size(); i++) {
            if (GeometryUtil.distance(Bounds.clamp(byteBitmap, points.getAt(i)), points.getAt(i)) < 1.5) {
                filtered.add(points.getAt(i).copy());
            }
        }
        return filtered;
    }

    /**
     * Fraction of sampled bytes that equal 0, so 12 zeros among 20 samples gives 0.6. An empty
     * sample divides 0 by 0 and gives NaN, which fails every comparison in findAlignment, so that
     * pair is never chosen.
     */
    private static double darkRatio(ByteBitmap byteBitmap, IntPoint intPoint, IntPoint intPoint2) {
        byte[] bArr = LineSampler.sampleLine(byteBitmap, intPoint, intPoint2, (byte) -1).data;
        int darkCount = 0;
        for (int i = 0; i < bArr.length; i++) {
            if (0 == (bArr[i] & 255)) {
                darkCount++;
            }
        }
        return (double) darkCount / bArr.length;
    }
}
