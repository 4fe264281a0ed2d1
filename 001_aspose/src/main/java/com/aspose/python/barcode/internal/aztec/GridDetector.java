/*
 * Turns a detected Aztec symbol into a grid of image-space sample points, one per module, and then
 * into a bit matrix. Symbols with more than 4 layers go through sampleGrid, which walks outward
 * from the center in 16-module blocks and samples only the reference rows and columns, then
 * derives every other point by intersecting lines drawn between the neighbouring reference lines.
 * Symbols with 4 or fewer layers go through sampleGridFromContext, which takes a first grid from
 * AztecReader.sampleMatrix, extends the central core rows and columns outward by corner
 * refinement, and fills any remaining empty cells from least-squares row and column fits.
 * toBitMatrix then averages the image around each grid point, binarizes, orients and thresholds
 * the result. Any failed step returns null, and the later steps pass it on.
 */
package com.aspose.python.barcode.internal.aztec;

import com.aspose.python.barcode.internal.common.BitMatrix;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.bitmap.ElementBitmap;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.detect.ScanState;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.FloatLine;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.PointPair;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.geometry2.Thresholder2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.interpolation.Bounds;

import java.util.ArrayList;
import java.util.List;

class GridDetector {
    // In this file, all coordinates of grid points are written in the form grid[x,y]
    // That is,
    // ^ y
    // |
    // +-->x

    public static ElementBitmap sampleGrid(ByteBitmap image, ScanState state, boolean mirror) {
        // Only symbols with more than 4 layers are handled here; sampleGridFromContext applies the
        // opposite test, so for a given layer count at most one of the two entry points builds a
        // grid.
        if (state.region.getLayers() <= 4) {
            return null;
        }

        // sampleFromCenter fills only the reference rows and columns that lie a multiple of 16
        // modules from the center; correctByBlocks then computes every other cell from them, and a
        // null from either passes straight through.
        ElementBitmap grid = sampleFromCenter(image, state, state.region.getTotalBits(), mirror);
        grid = correctByBlocks(image, grid);
        return grid;
    }

    public static ElementBitmap sampleGridFromContext(DetectorResult result, boolean mirror) {
        if (result.candidate.region.getLayers() > 4) {
            return null;
        }

        // Square grid whose side is the region's total bit count; correctEdges runs before
        // repairGrid because it rewrites each central row and column across the full width, and
        // repairGrid's line fits are built from those points.
        ElementBitmap grid = new ElementBitmap(result.candidate.region.getTotalBits(), result.candidate.region.getTotalBits());
        grid = AztecReader.sampleMatrix(result, grid, mirror);
        grid = correctEdges(result, grid, mirror);
        grid = repairGrid(grid);
        return grid;
    }

    /// <summary>
    /// Convert the grid to a bit matrix that contains symbol matrix converted to orthographic view.
    /// </summary>
    /// <param name="result">The result.</param>
    /// <param name="grid">The grid.</param>
    /// <param name="sampleSize">Size of the sample.</param>
    /// <param name="point">The point that is used to orient the matrix.</param>
    public static BitMatrix toBitMatrix(DetectorResult result, ElementBitmap grid, int sampleSize, Quad[] point) {
        // If any grid point's averaging box falls completely outside the image, sampleAveraged
        // returns null and the whole conversion is abandoned.
        ByteBitmap image = sampleAveraged(result.image, grid, sampleSize);
        if (image == null) {
            return null;
        }

        // The flag is true for a compact symbol (mode 0); orientation uses the given quads, and a
        // null result aborts the conversion.
        image = AztecReader.orientMatrix(image, result.candidate.region.getMode() == 0, point);
        if (image == null) {
            return null;
        }

        BitMatrix bitMatrix = new BitMatrix(grid.width, grid.height);
        for (int x = 0; x < grid.width; x++) {
            for (int y = 0; y < grid.height; y++) {
                // A module is set when its binarized level is 128 or lower, so dark cells become
                // true; the & 0xFF reads the signed byte as 0..255.
                bitMatrix.setValue(x, y, ((image.getValue(x, y) & 0xFF) <= 128));
            }
        }

        return bitMatrix;
    }

    /**
     * The box reaches sampleSize/2 pixels to each side of the rounded grid point, so sampleSize 3
     * gives a 3x3 box of 9 pixels and sampleSize 4 gives 5x5. Pixels outside the image are dropped
     * from both the sum and the count, and the per-cell averages are binarized with Sauvola
     * thresholding.
     */
    static ByteBitmap sampleAveraged(ByteBitmap image, ElementBitmap grid, int sampleSize) {
        int sampleBox = sampleSize / 2;
        ByteBitmap bmp = new ByteBitmap(grid.width, grid.height);
        for (int x = 0; x < grid.width; x++) {
            for (int y = 0; y < grid.height; y++) {
                IntPoint j = GeometryUtil.toIntPoint(grid.get(x, y));
                int otsu = 0;
                int samples = 0;
                for (int xx = j.getX() - sampleBox; xx <= j.getX() + sampleBox; xx++) {
                    for (int yy = j.getY() - sampleBox; yy <= j.getY() + sampleBox; yy++) {
                        if (xx >= 0 && yy >= 0 && xx < image.width && yy < image.height) {
                            samples++;
                            otsu += image.getValue(xx, yy) & 0xFF;
                        }
                    }
                }

                // This is reached only when the box lies entirely outside the image; the whole
                // sampling then fails instead of inventing a level.
                if (samples == 0) {
                    return null;
                }

                // The integer mean of values in 0..255 is stored as a byte, which keeps the same
                // 0..255 bit pattern.
                bmp.setValue(x, y, (byte) (otsu / samples));
            }
        }

        return Thresholder2.sauvolaBinarize(bmp);
    }

    /**
     * Orthogonal (total least squares) line fit held as running sums, so a point can be added
     * without revisiting the earlier ones; segment is the fitted line, centered on the centroid.
     */
    private static class LineFit {
        public Direction segment;

        private double sumX = 0.0;
        private double sumY = 0.0;
        private double sumXX = 0.0;
        private double sumXY = 0.0;
        private double sumYY = 0.0;
        private int count = 0;

        public LineFit(List<FloatPoint> points) {
            count = points.size();
            for (FloatPoint p : points) {
                sumX += p.getX();
                sumY += p.getY();
                sumXX += p.getX() * p.getX();
                sumXY += p.getX() * p.getY();
                sumYY += p.getY() * p.getY();
            }

            computeFit();
        }

        private void computeFit() {
            double xbar = sumX / count;
            double ybar = sumY / count;
            double ssxx = sumXX - count * xbar * xbar;
            double ssyy = sumYY - count * ybar * ybar;
            double ssxy = sumXY - count * xbar * ybar;

            // Principal-axis angle of the scatter: half of atan2(2·Sxy, Sxx−Syy) minimizes
            // perpendicular distances, so steep point sets fit as well as flat ones. Example:
            // (0,0),(1,1),(2,2) give centroid (1,1) and Sxx=Syy=Sxy=2, so the angle is
            // 0.5·atan2(4,0)=π/4.
            double angle = 0.5 * MathHelper.atan2(2 * ssxy, ssxx - ssyy);

            // The segment reaches one unit to either side of the centroid; for the example it runs
            // from about (0.29,0.29) to (1.71,1.71).
            float startX = (float) xbar - (float) MathHelper.cos(angle);
            float startY = (float) ybar - (float) MathHelper.sin(angle);
            float endX = (float) xbar + (float) MathHelper.cos(angle);
            float endY = (float) ybar + (float) MathHelper.sin(angle);

            FloatPoint start = new FloatPoint(startX, startY);
            FloatPoint end = new FloatPoint(endX, endY);
            segment = new Direction(start, end);
        }

        /**
         * Updates the sums and refits at once, so later intersections or extensions see the new
         * line.
         */
        public void addPoint(FloatPoint p) {
            count++;
            sumX += p.getX();
            sumY += p.getY();
            sumXX += p.getX() * p.getX();
            sumXY += p.getX() * p.getY();
            sumYY += p.getY() * p.getY();

            computeFit();
        }
    }

    /**
     * Fills empty cells by intersecting a row fit with a column fit, working in square rings
     * outward from the center, so each ring uses fits already updated by the inner rings. xLines
     * holds one fit per row and yLines one per column, each built from that line's non-empty
     * points. The center index comes from height and is used for x as well, so the grid is taken
     * to be square.
     */
    private static ElementBitmap repairGrid(ElementBitmap grid) {
        if (grid == null) {
            return null;
        }

        LineFit[] xLines = new LineFit[grid.height];
        LineFit[] yLines = new LineFit[grid.width];

        // Creating line fits
        for (int row = 0; row < xLines.length; row++) {
            List<FloatPoint> points = new ArrayList<>();
            for (int column = 0; column < grid.width; column++) {
                if (!grid.get(column, row).isEmpty()) {
                    points.add(grid.get(column, row).copy());
                }
            }

            xLines[row] = new LineFit(points);
        }

        for (int column = 0; column < yLines.length; column++) {
            List<FloatPoint> points = new ArrayList<>();
            for (int row = 0; row < grid.height; row++) {
                if (!grid.get(column, row).isEmpty()) {
                    points.add(grid.get(column, row).copy());
                }
            }

            yLines[column] = new LineFit(points);
        }

        ElementBitmap repaired = new ElementBitmap(grid);

        int centerCoordinate = repaired.height / 2;
        // Ring d covers rows center±d and columns center±d; with height 15 the center is 7 and
        // rings 1..7 reach indices 0 and 14. The ring's corner cells are filled during the row
        // passes, and the emptiness check skips them in the column passes.
        for (int distance = 1; distance <= repaired.height / 2; distance++) {
            for (int x = centerCoordinate - distance; x <= centerCoordinate + distance; x++) {
                if (repaired.get(x, centerCoordinate - distance).isEmpty()) {
                    repaired.set(x, centerCoordinate - distance, intersectLines(repaired, yLines, xLines, x, centerCoordinate - distance));
                    // A cell that is still empty after the intersection makes the whole repair
                    // fail.
                    if (repaired.get(x, centerCoordinate - distance).isEmpty()) {
                        return null;
                    }
                }
            }

            for (int x = centerCoordinate - distance; x <= centerCoordinate + distance; x++) {
                if (repaired.get(x, centerCoordinate + distance).isEmpty()) {
                    repaired.set(x, centerCoordinate + distance, intersectLines(repaired, yLines, xLines, x, centerCoordinate + distance));
                    if (repaired.get(x, centerCoordinate + distance).isEmpty()) {
                        return null;
                    }
                }
            }

            for (int y = centerCoordinate - distance; y <= centerCoordinate + distance; y++) {
                if (repaired.get(centerCoordinate - distance, y).isEmpty()) {
                    repaired.set(centerCoordinate - distance, y, intersectLines(repaired, yLines, xLines, centerCoordinate - distance, y));
                    if (repaired.get(centerCoordinate - distance, y).isEmpty()) {
                        return null;
                    }
                }
            }

            for (int y = centerCoordinate - distance; y <= centerCoordinate + distance; y++) {
                if (repaired.get(centerCoordinate + distance, y).isEmpty()) {
                    repaired.set(centerCoordinate + distance, y, intersectLines(repaired, yLines, xLines, centerCoordinate + distance, y));
                    if (repaired.get(centerCoordinate + distance, y).isEmpty()) {
                        return null;
                    }
                }
            }
        }

        return repaired;
    }

    /**
     * Intersects the fit of row y (rowFits, passed xLines) with the fit of column x (columnFits,
     * passed yLines). FloatPoint.origin is returned when a fit has no segment or intersect yields
     * null, and repairGrid then tests the stored point with isEmpty.
     */
    private static FloatPoint intersectLines(ElementBitmap repaired, LineFit[] columnFits, LineFit[] rowFits, int x, int y) {
        List<PointPair> intersections = new ArrayList<>();

        Direction verticalLine = rowFits[y].segment;
        Direction horizontalLine = columnFits[x].segment;

        if (horizontalLine == null || verticalLine == null) {
            return FloatPoint.origin;
        }

        PointPair lineSegment = GeometryUtil.intersect(verticalLine, horizontalLine);
        if (lineSegment == null) {
            return FloatPoint.origin;
        }

        FloatPoint intersection = lineSegment.getPoint().copy();
        // The new point goes into both fits, so later cells on the same row and column depend on
        // it, and the order in which repairGrid visits cells changes the result.
        rowFits[y].addPoint(intersection.copy());
        columnFits[x].addPoint(intersection.copy());

        return intersection;
    }

    /**
     * Appends points until the list holds expectedCount. Each new point is predicted one average
     * spacing beyond the last point along the fitted line, then snapped by
     * AztecReader.refineCorner with white taken from the caller's flag. Each point that is
     * accepted updates the fit, so the direction follows the points found so far.
     */
    private static void extendPoints(ByteBitmap image, List<FloatPoint> points, FloatPoint start, int expectedCount, boolean white) {
        LineFit fit = new LineFit(points);
        for (int i = points.size(); i < expectedCount; i++) {
            // Mean spacing over the i−1 gaps between the first and last point; for example 9
            // points spanning 80 pixels give 80/8 = 10 pixels per step.
            double avgStep = GeometryUtil.distance(points.get(i - 1), points.get(0)) / (i - 1);

            // start, a far end of a long line through the points, is passed as the reference for
            // the direction of the step.
            FloatPoint expectedPoint = GeometryUtil.moveAlongAngle(
                    fit.segment.getAngle(),
                    avgStep,
                    points.get(i - 1),
                    start,
                    true);

            FloatPoint realPoint = AztecReader.refineCorner(
                    image,
                    expectedPoint,
                    fit.segment.getAngle(),
                    GeometryUtil.normalizeAngle(fit.segment.getAngle()),
                    avgStep,
                    avgStep,
                    false,
                    white);

            points.add(realPoint.copy());
            fit.addPoint(realPoint.copy());
        }
    }

    /**
     * The core is 9 modules across for compact symbols (mode 0) and 13 otherwise, and padding is
     * the number of modules outside it on each side. For example a 15-wide compact grid gives
     * center 4 and padding (15−9)/2 = 3. Columns are redone first and rows second, so the row pass
     * reads core points that the column pass has just rewritten.
     */
    private static ElementBitmap correctEdges(DetectorResult result, ElementBitmap grid, boolean mirror) {
        if (grid == null) {
            return null;
        }

        ByteBitmap image = result.correctedImage;
        boolean compact = result.candidate.region.getMode() == 0;

        ElementBitmap matrix = new ElementBitmap(grid);
        int center = compact ? (9 - 1) / 2 : (13 - 1) / 2;
        int padding = (grid.width - 2 * center - 1) / 2;

        int gridCenter = matrix.width / 2;

        for (int x = gridCenter - center; x <= gridCenter + center; x++) {
            GenericList2<FloatPoint> points = new GenericList2<>();
            for (int y = gridCenter - center; y <= gridCenter + center; y++) {
                // Only core points are gathered; in the 15-wide example gridCenter is 7, so
                // indices 3..11 are read.
                points.add(matrix.get(x, y).copy());
            }

            refinePoints(image, points, padding, mirror);

            // The list now holds the core plus padding at both ends (15 points in the example) and
            // is written back starting at index 0.
            for (int y = 0; y < points.size(); y++) {
                matrix.set(x, y, points.get(y).copy());
            }
        }

        for (int y = gridCenter - center; y <= gridCenter + center; y++) {
            GenericList2<FloatPoint> points = new GenericList2<>();
            for (int x = gridCenter - center; x <= gridCenter + center; x++) {
                points.add(matrix.get(x, y).copy());
            }

            refinePoints(image, points, padding, mirror);

            for (int x = 0; x < points.size(); x++) {
                matrix.set(x, y, points.get(x).copy());
            }
        }

        return matrix;
    }

    /**
     * temp is a 10000-long segment through the middle point along the fitted direction. The list
     * is reversed if needed so that its last point lies toward temp.start, extended there, then
     * reversed and extended toward temp.end. When reverse is true the second reversal undoes the
     * first, and otherwise the final reversal undoes the second, so the input order is restored
     * with padding new points on each end.
     */
    private static void refinePoints(ByteBitmap image, GenericList2<FloatPoint> points, int padding, boolean mirror) {
        boolean reverse = false;
        FloatLine temp = GeometryUtil.segmentAlong(10000, GeometryUtil.fitDirection(points), points.get(points.size() / 2));
        // The line that doesn't contain the border corner is point, otherwise is end
        if (GeometryUtil.distance(temp.start, points.get(points.size() - 1)) >
                GeometryUtil.distance(temp.end, points.get(points.size() - 1))) {
            points.reverse();
            reverse = true;
        }

        // expectedCount is computed before the call, so each side gains exactly padding points.
        extendPoints(image, points, temp.start, points.size() + padding, mirror);

        points.reverse();
        extendPoints(image, points, temp.end, points.size() + padding, mirror);
        if (!reverse) {
            points.reverse();
        }
    }

    /**
     * Finds the two reference rows, 16 apart and on center±16k, that bracket row, and returns the
     * segment between this column's points on them. With center 37, row 40 gives rows 37 and 53,
     * while row 20 walks 37→21→5 and gives rows 5 and 21. A row equal to center takes the else
     * branch and gives rows 21 and 37.
     */
    private static Direction rowBlockBounds(ElementBitmap matrix, int column, int row, int center) {
        int rowStart = center;
        if (row < center) {
            while (rowStart > row) {
                rowStart -= 16;
            }
        } else {
            while (rowStart < row) {
                rowStart += 16;
            }

            rowStart -= 16;
        }

        // Near the edges the pair is shifted one step inward so both rows exist: with height 75
        // and row 70 the pair 69/85 becomes 53/69, so row 70 is extrapolated beyond the segment.
        int rowEnd = rowStart + 16;
        if (rowEnd >= matrix.height) {
            rowEnd -= 16;
            rowStart -= 16;
        } else if (rowStart < 0) {
            rowStart += 16;
            rowEnd += 16;
        }

        return new Direction(matrix.get(column, rowStart), matrix.get(column, rowEnd));
    }

    /**
     * Same bracketing as rowBlockBounds applied to columns, giving the segment along row between
     * its points on the two nearest reference columns.
     */
    private static Direction columnBlockBounds(ElementBitmap matrix, int column, int row, int center) {
        int columnStart = center;
        if (column < center) {
            while (columnStart > column) {
                columnStart -= 16;
            }
        } else {
            while (columnStart < column) {
                columnStart += 16;
            }

            columnStart -= 16;
        }

        int columnEnd = columnStart + 16;
        if (columnEnd >= matrix.width) {
            columnStart -= 16;
            columnEnd -= 16;
        } else if (columnStart < 0) {
            columnStart += 16;
            columnEnd += 16;
        }

        return new Direction(matrix.get(columnStart, row), matrix.get(columnEnd, row));
    }

    private static ElementBitmap correctByBlocks(ByteBitmap image, ElementBitmap matrix) {
        // The basis for grid corrections are the reference lines every 16 modules from the center;
        // the other points are re-derived from the surrounding reference lines

        if (matrix == null) {
            return null;
        }

        // Cells on reference lines are skipped and keep their sampled points. Every other cell
        // becomes the intersection of the row segment between its bracketing reference columns
        // with the column segment between its bracketing reference rows. Both segments are read
        // from the input matrix, so corrected points never feed into other corrections.
        int gridCenter = matrix.width / 2;
        ElementBitmap repairedBitmap = new ElementBitmap(matrix);
        for (int x = 0; x < matrix.width; x++) {
            for (int y = 0; y < matrix.height; y++) {
                if ((gridCenter % 16 == x % 16) || (gridCenter % 16 == y % 16)) {
                    continue;
                }

                Direction mainFeature = columnBlockBounds(matrix, x, y, gridCenter);
                Direction sideFeature = rowBlockBounds(matrix, x, y, gridCenter);

                PointPair lineSegment = GeometryUtil.intersect(mainFeature, sideFeature);
                if (lineSegment == null) {
                    return null;
                }

                FloatPoint intersection = lineSegment.getPoint();
                repairedBitmap.set(x, y, intersection.copy());

                // One intersection outside the image rejects the whole grid.
                if (!Bounds.contains(image, GeometryUtil.toIntPoint(intersection))) {
                    return null;
                }
            }
        }

        return repairedBitmap;
    }

    /**
     * Seeds the center cell with the scan center, and takes u and v as the start ends of
     * 10000-long segments through the center at the scan's x and y angles. The four quadrants are
     * then filled in turn, each building on the grid left by the previous one. Neighbouring
     * quadrants share a half of the center row or column, where sampleQuadrant averages the
     * overlapping points.
     */
    private static ElementBitmap sampleFromCenter(ByteBitmap image, ScanState state, int size, boolean mirror) {
        ElementBitmap samplePoints = new ElementBitmap(size, size);
        samplePoints.set(size / 2, size / 2,
                IntPoint.toFloatPoint(state.getCenter()));

        FloatPoint u = GeometryUtil.segmentAtAngle(10000, state.getX(), IntPoint.toFloatPoint(state.getCenter())).start.copy();
        FloatPoint v = GeometryUtil.segmentAtAngle(10000, state.getY(), IntPoint.toFloatPoint(state.getCenter())).start.copy();

        samplePoints = sampleQuadrant(image, samplePoints, u, v, state, 1, 1, mirror);
        samplePoints = sampleQuadrant(image, samplePoints, u, v, state, 1, -1, mirror);
        samplePoints = sampleQuadrant(image, samplePoints, u, v, state, -1, -1, mirror);
        samplePoints = sampleQuadrant(image, samplePoints, u, v, state, -1, 1, mirror);

        return samplePoints;
    }

    /**
     * Quadrant offsets map to grid indices as sign·offset + coordinateOffset. Blocks are visited
     * band by band from the center, and each block's origin p00 was set by an earlier run: the
     * first origin is the center, and each later one is the last point of the preceding block's x
     * run or, at the start of a band, of the y run of the block below it.
     */
    private static ElementBitmap sampleQuadrant(ByteBitmap image, ElementBitmap samplePoints, FloatPoint u, FloatPoint v, ScanState state, int signumX, int signumY, boolean mirror) {
        if (samplePoints == null) {
            return null;
        }

        int blockWidth = 16;
        // maxCoordinate is ceil((width+1)/32), the number of blocks per axis; width 71 gives 72/32
        // = 2 remainder 8, so 3 blocks, with coordinateOffset 35.
        int maxCoordinate = (samplePoints.width + 1) / (blockWidth * 2) + ((samplePoints.width + 1) % (blockWidth * 2) != 0 ? 1 : 0);

        int coordinateOffset = samplePoints.width / 2;

        ElementBitmap matrix = new ElementBitmap(samplePoints);
        // u is mirrored through the center for quadrants with negative x, and v for quadrants with
        // positive y; the results act as direction references for moveAlongAngle.
        if (signumX < 0) {
            u = reflectPoint(u, IntPoint.toFloatPoint(state.getCenter()));
        }

        if (signumY > 0) {
            v = reflectPoint(v, IntPoint.toFloatPoint(state.getCenter()));
        }

        for (int j = 1; j <= maxCoordinate; j++) {
            for (int i = 1; i <= maxCoordinate; i++) {
                int x0 = (i - 1) * blockWidth;
                int y0 = (j - 1) * blockWidth;

                // The real origin of the sub-grid
                FloatPoint p00 = matrix.get(signumX * x0 + coordinateOffset, signumY * y0 + coordinateOffset).copy();

                //This angle represents the x-direction to sample with
                double theta;
                // theta comes from the line fitted to the x-run points of the preceding block in
                // this band, or at a band start from the first block of the band before. For the
                // very first block it is the angle from the center toward u; phi is chosen the
                // same way from y runs, using v.
                if (i != 1) {
                    theta = meanBlockValue(matrix, x0, y0, -16, 0, signumX, signumY, coordinateOffset, true);
                } else {
                    if (j != 1) {
                        theta = meanBlockValue(matrix, x0, y0, 0, -16, signumX, signumY, coordinateOffset, true);
                    } else {
                        theta = new Direction(IntPoint.toFloatPoint(state.getCenter()), u).getAngle();
                    }
                }

                //This angle represents the y-direction to sample with
                double phi;
                if (j != 1) {
                    phi = meanBlockValue(matrix, x0, y0, 0, -16, signumX, signumY, coordinateOffset, false);
                } else {
                    if (i != 1) {
                        phi = meanBlockValue(matrix, x0, y0, -16, 0, signumX, signumY, coordinateOffset, false);
                    } else {
                        phi = new Direction(IntPoint.toFloatPoint(state.getCenter()), v).getAngle();
                    }
                }

                // Runs stop at the grid edge: with offset 35 the third block starts at 32 and
                // samples only 3 points, ending at index 35.
                int width = MathHelper.min(blockWidth, coordinateOffset - x0);

                // The ending point of sampling in theta
                FloatPoint pX = GeometryUtil.moveAlongAngle(theta, 10000, p00, u, true);
                // sampleRun gets size and margin in this order for the x run and swapped for the y
                // run, with theta and phi swapped as well.
                List<FloatPoint> arrayX = AztecReader.sampleRun(image, p00, pX, theta, phi, state.getSize(), state.getMargin(), width, mirror);
                if (arrayX == null) {
                    return null;
                }

                // Assigning the sampled points, averaging with points already present
                for (int k = 0; k < arrayX.size(); k++) {
                    // Cells on a shared center row or column may already hold a point from another
                    // quadrant; the two are then replaced by their midpoint.
                    if (matrix.get(signumX * (x0 + k + 1) + coordinateOffset, signumY * y0 + coordinateOffset).isEmpty()) {
                        matrix.set(signumX * (x0 + k + 1) + coordinateOffset, signumY * y0 + coordinateOffset, arrayX.get(k).copy());
                    } else {
                        matrix.set(signumX * (x0 + k + 1) + coordinateOffset, signumY * y0 + coordinateOffset,
                                GeometryUtil.midpoint(arrayX.get(k), matrix.get(signumX * (x0 + k + 1) + coordinateOffset, signumY * y0 + coordinateOffset)));
                    }
                }

                int height = MathHelper.min(blockWidth, coordinateOffset - y0);
                FloatPoint pY = GeometryUtil.moveAlongAngle(phi, 10000, p00, v, true);
                List<FloatPoint> arrayY = AztecReader.sampleRun(image, p00, pY, phi, theta, state.getMargin(), state.getSize(), height, mirror);
                if (arrayY == null) {
                    return null;
                }

                for (int k = 0; k < arrayY.size(); k++) {
                    if (matrix.get(signumX * x0 + coordinateOffset, signumY * (y0 + k + 1) + coordinateOffset).isEmpty()) {
                        matrix.set(signumX * x0 + coordinateOffset, signumY * (y0 + k + 1) + coordinateOffset, arrayY.get(k).copy());
                    } else {
                        matrix.set(signumX * x0 + coordinateOffset, signumY * (y0 + k + 1) + coordinateOffset,
                                GeometryUtil.midpoint(arrayY.get(k), matrix.get(signumX * x0 + coordinateOffset, signumY * (y0 + k + 1) + coordinateOffset)));
                    }
                }
            }
        }

        return matrix;
    }


    /**
     * Mirror image of original through origin, 2·origin − original; (13,6) through (10,10) gives
     * (7,14).
     */
    private static FloatPoint reflectPoint(FloatPoint original, FloatPoint origin) {
        FloatPoint reflection = new FloatPoint();
        reflection.setX(origin.getX() * 2 - original.getX());
        reflection.setY(origin.getY() * 2 - original.getY());
        return reflection;
    }

    /**
     * Returns the angle of a direction fitted to 16 consecutive grid points, starting at
     * (startX+offsetX, startY+offsetY) in quadrant offsets: along x when thetaAngle is true, along
     * y otherwise. The cells read are ones that earlier runs in sampleQuadrant fill.
     */
    private static double meanBlockValue(ElementBitmap matrix, int startX, int startY, int offsetX, int offsetY, int signumX, int signumY, int coordinateOffset, boolean thetaAngle) {
        List<FloatPoint> array = new ArrayList<>();
        int blockCoordinate = 16;

        int absoluteXBlock = startX + offsetX;
        int absoluteYBlock = startY + offsetY;
        if (thetaAngle) {
            for (int i = 0; i < blockCoordinate; i++) {
                array.add(matrix.get(signumX * (absoluteXBlock + i) + coordinateOffset, signumY * absoluteYBlock + coordinateOffset).copy());
            }
        } else {
            for (int i = 0; i < blockCoordinate; i++) {
                array.add(matrix.get(signumX * absoluteXBlock + coordinateOffset, signumY * (absoluteYBlock + i) + coordinateOffset).copy());
            }
        }

        return GeometryUtil.fitDirection(array).getAngle();
    }
}
