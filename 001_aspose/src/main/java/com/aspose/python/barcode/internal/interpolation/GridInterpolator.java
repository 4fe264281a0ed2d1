/*
 * Fills in unknown coordinates on a grid of cells, then expands the grid into a dense bitmap of
 * sample points. Each cell holds an integer pixel position and a floating style point; the
 * selected flag marks its x as known and the highlighted flag marks its y as known. The two
 * smoothing passes overwrite unknown coordinates in place, first with column or row averages, then
 * with the nearest known value. Because they change the same cells the builders read, running them
 * before a build changes the output. buildSampleGrid sizes the output from the corner cells'
 * positions and blits one patch per cell into it, while buildInterpolatedGrid builds only the
 * border from the first two rows and finds inner points where lines cross.
 */
package com.aspose.python.barcode.internal.interpolation;

import com.aspose.python.barcode.internal.bitmap.Cell;
import com.aspose.python.barcode.internal.bitmap.CellBitmap;
import com.aspose.python.barcode.internal.bitmap.ElementBitmap;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.BitmapUtils;
import com.aspose.python.barcode.internal.geometry2.FloatQuad;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.PointPair;
import com.aspose.python.barcode.internal.tuples.Holder;
import com.aspose.python.barcode.internal.tuples.Pair;

import java.util.List;

public class GridInterpolator
{
    /**
     * Visits every cell that lacks a known x or a known y and fills each missing coordinate in
     * place, leaving the flags unchanged.
     */
    public static void smoothFirstPass(CellBitmap grid)
    {
        for (int y = 0; y < grid.height; ++y)
        {
            for (int x = 0; x < grid.width; ++x)
            {
                Cell cell = grid.getCell(x, y);
                // Cells with both coordinates known are left untouched.
                if (!cell.selected || !cell.highlighted)
                {
                    if (!cell.selected)
                    {
                        // The x comes from the average over known x values in the same column. For
                        // example, known x values 10 and 14 give 12. If the column has none, the
                        // old x stays.
                        Holder<Double> xAvg = averageX(grid, x);
                        if (null != xAvg) {
                            cell.style = new FloatPoint((float) (double) xAvg.value, cell.style.getY());
                        }
                    }
                    if (!cell.highlighted)
                    {
                        // The y comes from the average over known y values in the same row. A row
                        // with no highlighted cell leaves y as it was.
                        Holder<Double> yAvg = averageY(grid, y);
                        if (null != yAvg) {
                            cell.style = new FloatPoint(cell.style.getX(), (float) (double) yAvg.value);
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the averaged values with those of the nearest known cell, so a coordinate follows
     * its local neighbours rather than a whole-line mean. The loops start at index 2, so the first
     * two rows and the first two columns are not visited.
     */
    public static void smoothSecondPass(CellBitmap grid)
    {
        for (int y = 2; y < grid.height; ++y)
        {
            for (int x = 2; x < grid.width; ++x)
            {
                Cell cell = grid.getCell(x, y);
                if (!cell.selected || !cell.highlighted)
                {
                    if (!cell.selected)
                    {
                        // Finds the closest selected cell in column x, looking down and then up at
                        // each distance.
                        Holder<Double> xAvg = nearestXInRow(grid, x, y);
                        if (null != xAvg) {
                            cell.style = new FloatPoint((float) (double) xAvg.value, cell.style.getY());
                        }
                    }
                    if (!cell.highlighted)
                    {
                        Holder<Double> yAvg = nearestYInColumn(grid, x, y);
                        if (null != yAvg) {
                            cell.style = new FloatPoint(cell.style.getX(), (float) (double) yAvg.value);
                        }
                    }
                }
            }
        }
    }

    /**
     * Averages style y over the highlighted cells of row y. It returns null for an out-of-range
     * row or a row with no highlighted cell, so callers can tell "no data" from an average of
     * zero.
     */
    public static Holder<Double> averageY(CellBitmap grid, int y)
    {
        if (y < 0 || grid.height <= y)
        {
            return null;
        }

        int count = 0;
        double acc = 0.0;
        for (int x = 0; x < grid.width; ++x)
        {
            Cell next = grid.getCell(x, y);
            if (next.highlighted)
            {
                ++count;
                acc += next.style.getY();
            }
        }

        if (0 == count)
        {
            return null;
        }

        Double result = acc / count;
        return new Holder<>(result);
    }

    public static Holder<Double> nearestYInColumn(CellBitmap grid, int x, int y)
    {
        if (y < 0 || grid.height <= y)
        {
            return null;
        }

        // Search outwards from x in both directions for the closest cell with a known y
        int range = Math.abs(grid.width - x) + 1;
        // Distances run from 1 to width - x. At each distance the cell to the right is tried
        // before the one to the left, so on equal distance the higher index wins. Null cells are
        // skipped.
        for (int it = 1; it < range; ++it)
        {
            Cell cell = grid.getCellOrNull(x + it, y);
            if (null != cell && cell.highlighted) {
                return new Holder<>((double) cell.style.getY());
            }

            cell = grid.getCellOrNull(x - it, y);
            if (null != cell && cell.highlighted) {
                return new Holder<>((double) cell.style.getY());
            }
        }

        return null;
    }

    /**
     * Averages style x over the selected cells of column x. It returns null for an out-of-range
     * column or a column with no selected cell.
     */
    public static Holder<Double> averageX(CellBitmap grid, int x)
    {
        if (x < 0 || grid.width <= x)
        {
            return null;
        }

        int count = 0;
        double acc = 0.0;
        for (int y = 0; y < grid.height; ++y)
        {
            Cell next = grid.getCell(x, y);
            if (next.selected)
            {
                ++count;
                acc += next.style.getX();
            }
        }

        if (0 == count)
        {
            return null;
        }

        Double result = acc / count;
        return new Holder<>(result);
    }

    /**
     * Despite the name, the search moves along column x by varying y and returns the style x of
     * the closest selected cell.
     */
    public static Holder<Double> nearestXInRow(CellBitmap grid, int x, int y)
    {
        if (x < 0 || grid.width <= x)
        {
            return null;
        }

        // Search outwards from y in both directions for the closest cell with a known x
        int range = Math.abs(grid.height - y) + 1;
        // Distances run from 1 to height - y, trying the cell below (y + it) before the one above,
        // so ties resolve downward.
        for (int it = 1; it < range; ++it)
        {
            Cell cell = grid.getCellOrNull(x, y + it);
            if (null != cell && cell.selected) {
                return new Holder<>((double) cell.style.getX());
            }

            cell = grid.getCellOrNull(x, y - it);
            if (null != cell && cell.selected) {
                return new Holder<>((double) cell.style.getX());
            }
        }

        return null;
    }

    /**
     * Returns the pixel span between two cells, counting both ends, and the absolute difference of
     * their style coordinate along one axis. It returns null if either cell is null, or if total
     * is set and the target's coordinate on that axis is not known.
     */
    protected static Pair<Integer, Double> measureStep(CellBitmap grid, int x1, int y1, int x2, int y2, boolean horizontal, boolean total)
    {
        Cell from = grid.getCellOrNull(x1, y1), to = grid.getCellOrNull(x2, y2);
        if (null == from || null == to) {
            return null;
        }

        int span;
        double step;

        if (horizontal)
        {
            if (total && !to.selected) {
                return null;
            }

            // Positions 4 and 9 give span 6. Style x values 10.0 and 20.0 give step 10.0.
            span = Math.abs(to.position.getX() - from.position.getX()) + 1;
            step = Math.abs(to.style.getX() - from.style.getX());
        }
        else
        {
            if (total && !to.highlighted) {
                return null;
            }

            span = Math.abs(to.position.getY() - from.position.getY()) + 1;
            step = Math.abs(to.style.getY() - from.style.getY());
        }

        return new Pair<>(span, step);
    }

    /**
     * Combines measured steps into one span and an average per-pixel step. It returns null for an
     * empty list or when the spans differ.
     */
    protected static Pair<Integer, Double> averageSteps(List<Pair<Integer, Double>> steps)
    {
        if (steps.size() <= 0) {
            return null;
        }

        int span = steps.get(0).first;
        double acc = 0.0;

        for (int it = 0; it < steps.size(); ++it)
        {
            if (steps.get(it).first != span) {
                return null;
            }

            acc += steps.get(it).second;
        }

        // Each step covers span - 1 pixel gaps. For example, spans of 6 with steps 10 and 12 give
        // 22 / (2 * 5) = 2.2.
        acc /= steps.size() * (span - 1);
        return new Pair<>(span, acc);
    }

    protected static void addNonNull(List<Pair<Integer, Double>> list, Pair<Integer, Double> step)
    {
        if (null != step) {
            list.add(step);
        }
    }

    /**
     * Measures the pixel span from this cell to its right neighbour. It uses this row and the row
     * below, counting only targets with a known x.
     */
    protected static Pair<Integer, Double> horizontalSpacing(CellBitmap grid, int x, int y)
    {
        // The last column has no right neighbour, so it reports a span of 1 and no step.
        if (x == grid.width - 1) {
            return new Pair<>(1, 0.0);
        }

        GenericList2<Pair<Integer, Double>> steps = new GenericList2<>();
        addNonNull(steps, measureStep(grid, x, y, x + 1, y, true, true));
        addNonNull(steps, measureStep(grid, x, y + 1, x + 1, y + 1, true, true));

        // If no known target was found, it falls back to this row's neighbour whether or not its x
        // is known. The result can still be null.
        if (steps.size() <= 0) {
            addNonNull(steps, measureStep(grid, x, y, x + 1, y, true, false));
        }

        return averageSteps(steps);
    }

    /**
     * This is the vertical counterpart: it measures toward the cell below, in this column and the
     * next, and counts only targets with a known y.
     */
    protected static Pair<Integer, Double> verticalSpacing(CellBitmap grid, int x, int y)
    {
        if (y == grid.height - 1) {
            return new Pair<>(1, 0.0);
        }

        GenericList2<Pair<Integer, Double>> steps = new GenericList2<>();
        addNonNull(steps, measureStep(grid, x, y, x, y + 1, false, true));
        addNonNull(steps, measureStep(grid, x + 1, y, x + 1, y + 1, false, true));

        if (steps.size() <= 0) {
            addNonNull(steps, measureStep(grid, x, y, x, y + 1, false, false));
        }

        return averageSteps(steps);
    }

    /**
     * The output holds one point per pixel between the first and last cells' positions. Each
     * cell's quad is expanded into a patch and copied to that cell's position.
     */
    public static ElementBitmap buildSampleGrid(CellBitmap grid)
    {
        Cell lastTopLeft = grid.getCell(0, 0), lastBottomRight = grid.getCell(grid.width - 1, grid.height - 1);
        int imgWidth = lastBottomRight.position.getX() - lastTopLeft.position.getX() + 1;
        int imgHeight = lastBottomRight.position.getY() - lastTopLeft.position.getY() + 1;
        ElementBitmap output = new ElementBitmap(imgWidth, imgHeight);

        for (int y = 0; y < grid.height; ++y)
        {
            for (int x = 0; x < grid.width; ++x)
            {
                IntPoint position = grid.getCell(x, y).position;
                FloatQuad corners = cellCorners(grid, x, y);
                Pair<Integer, Double> xSpan = horizontalSpacing(grid, x, y);
                // A null span, from mismatched spans or missing cells, skips this cell, so its
                // area keeps whatever earlier patches wrote there.
                if (null == xSpan) {
                    continue;
                }

                Pair<Integer, Double> ySpan = verticalSpacing(grid, x, y);
                if (null == ySpan) {
                    continue;
                }

                ElementBitmap patch;
                // Degenerate quads collapse to a single point or a line
                if (FloatPoint.equalPoints(corners.topLeft, corners.topRight)
                        && FloatPoint.equalPoints(corners.topLeft, corners.bottomRight)
                        && FloatPoint.equalPoints(corners.topLeft, corners.bottomLeft))
                {
                    // All four corners coincide, which happens at the bottom-right cell, so the
                    // patch is that single point.
                    patch = new ElementBitmap(1, 1);
                    patch.set(0, 0, corners.topLeft.copy());
                }
                else if ((FloatPoint.equalPoints(corners.topLeft, corners.topRight) && FloatPoint.equalPoints(corners.bottomRight, corners.bottomLeft))
                        || (FloatPoint.equalPoints(corners.topLeft, corners.bottomLeft) && FloatPoint.equalPoints(corners.topRight, corners.bottomRight)))
                {
                    // Two opposite edges have collapsed, as on the last row or column where
                    // cellCorners copies corners, so the patch is sampled along the line between
                    // the remaining corners.
                    patch = interpolateLine(corners.topLeft, corners.bottomRight, xSpan.first, ySpan.first);
                }
                else
                {
                    // A full quad is sampled with a grid sized by the vertical and horizontal
                    // spans less one, so the neighbour's own pixel is not covered twice.
                    patch = GaussianKernel.fromQuad(corners, ySpan.first - 1, xSpan.first - 1, 5.0, -2.5, -2.5);
                }

                // Patches are placed at the cell's pixel position, so adjacent patches meet at
                // neighbouring positions.
                BitmapUtils.blitPoints(patch, output, position.getX(), position.getY());
            }
        }

        return output;
    }

    /**
     * Builds the points from only rows 0 and 1 of the grid. The top, bottom, left and right edges
     * are interpolated, then every inner point is computed from them.
     */
    public static ElementBitmap buildInterpolatedGrid(CellBitmap grid)
    {
        if (grid == null) {
            return null;
        }

        Cell lastTopLeft = grid.getCell(0, 0), lastBottomRight = grid.getCell(grid.width - 1, grid.height - 1);
        int imgWidth = lastBottomRight.position.getX() - lastTopLeft.position.getX() + 1;
        int imgHeight = lastBottomRight.position.getY() - lastTopLeft.position.getY() + 1;
        ElementBitmap output = new ElementBitmap(imgWidth, imgHeight);

        for (int x = 0; x < grid.width - 1; ++x)
        {
            // This is the pixel distance between adjacent top-row cells, counting both ends. The
            // bottom row reuses it.
            int horizontalSpan = grid.getCell(x + 1, 0).position.getX() - grid.getCell(x, 0).position.getX() + 1;

            // Each slice leaves out its end point, and the next column's slice starts at that
            // pixel, so slices join without overlap.
            ElementBitmap topSlice = interpolateLine(grid.getCell(x, 0).style, grid.getCell(x + 1, 0).style, horizontalSpan, 1);
            for (int it = 0; it < topSlice.width; ++it) {
                output.set(it + grid.getCell(x, 0).position.getX(), 0, topSlice.get(it, 0).copy());
            }

            ElementBitmap bottomSlice = interpolateLine(grid.getCell(x, 1).style, grid.getCell(x + 1, 1).style, horizontalSpan, 1);
            for (int it = 0; it < bottomSlice.width; ++it) {
                output.set(it + grid.getCell(x, 1).position.getX(), imgHeight - 1, bottomSlice.get(it, 0).copy());
            }
        }

        // No slice writes the bottom-right point, because each one drops its end, so it is copied
        // directly from the last cell.
        output.set(imgWidth - 1, imgHeight - 1, grid.getCell(grid.width - 1, grid.height - 1).style.copy());

        // The edge height is taken from column 0 alone and applied to the right edge as well.
        int verticalSpan = grid.getCell(0, 1).position.getY() - grid.getCell(0, 0).position.getY() + 1;
        ElementBitmap leftSlice = interpolateLine(grid.getCell(0, 0).style, grid.getCell(0, 1).style, 1, verticalSpan);
        for (int it = 0; it < leftSlice.height; ++it) {
            output.set(0, it, leftSlice.get(0, it).copy());
        }

        ElementBitmap rightSlice = interpolateLine(grid.getCell(grid.width - 1, 0).style, grid.getCell(grid.width - 1, 1).style, 1, verticalSpan);
        for (int it = 0; it < rightSlice.height; ++it) {
            output.set(imgWidth - 1, it, rightSlice.get(0, it).copy());
        }

        // Inner points lie where the column line and the row line through the border points cross
        for (int left = 0; left < imgWidth - 2; ++left)
        {
            int x = left + 1;
            for (int top = 0; top < imgHeight - 2; ++top)
            {
                int y = top + 1;
                // The inner point at (x, y) is where the line joining top and bottom border points
                // at column x crosses the line joining left and right border points at row y.
                PointPair crossing = GeometryUtil.intersectLines(
                        new Direction(output.get(x, 0), output.get(x, imgHeight - 1)),
                        new Direction(output.get(0, y), output.get(imgWidth - 1, y))
                );

                // If any pair of lines fails to meet, the whole result is discarded as null.
                if (crossing == null) {
                    return null;
                }

                output.set(x, y, crossing.getPoint().copy());
            }
        }

        return output;
    }

    /**
     * Samples evenly spaced points from start toward end, leaving out end itself. For example,
     * (0,0) to (10,0) with lengths 6 and 1 gives count 6 and step 2, so the points have x = 0, 2,
     * 4, 6 and 8.
     */
    private static ElementBitmap interpolateLine(FloatPoint start, FloatPoint end, int inputLength, int outputLength)
    {
        GenericList2<FloatPoint> result = new GenericList2<>();
        int count = MathHelper.max(inputLength, outputLength);
        // The step splits the whole distance into count - 1 gaps, so the omitted end would fall at
        // index count - 1.
        double step = GeometryUtil.distance(start, end) / (count - 1);
        double angle = new Direction(start, end).getAngle();
        result.add3(start.copy());

        for (int it = 1; it < count - 1; ++it)
        {
            result.add3(GeometryUtil.moveAlongAngle(angle, step * it, start, end, true).copy());
        }

        // An input length of 1 makes a one-column vertical slice. Otherwise the slice is count - 1
        // wide, and the cells are filled in order from the sampled list.
        ElementBitmap slice = inputLength == 1 ? new ElementBitmap(inputLength, count - 1) : new ElementBitmap(count - 1, outputLength);
        for (int it = 0; it < slice.cells.length; ++it) {
            slice.cells[it] = result.get(it);
        }

        return slice;
    }

    /**
     * Builds the quad from this cell's style and the styles of its right, lower and diagonal
     * neighbours. On the last column or row, missing neighbours are replaced by copies of existing
     * corners, so the quad collapses to a line or a point.
     */
    private static FloatQuad cellCorners(CellBitmap grid, int x, int y)
    {
        FloatQuad corners = new FloatQuad();
        corners.topLeft = grid.getCellOrNull(x, y).style.copy();

        if (x == grid.width - 1) {
            corners.topRight = corners.topLeft.copy();
        } else {
            corners.topRight = grid.getCellOrNull(x + 1, y).style.copy();
        }

        if (y == grid.height - 1) {
            corners.bottomLeft = corners.topLeft.copy();
        } else {
            corners.bottomLeft = grid.getCellOrNull(x, y + 1).style.copy();
        }

        // The bottom-right corner comes from whichever neighbour exists. At the last cell, all
        // four corners equal the top-left.
        if (y == grid.height - 1 && x == grid.width - 1) {
            corners.bottomRight = corners.topLeft.copy();
        } else if (x == grid.width - 1) {
            corners.bottomRight = corners.bottomLeft.copy();
        } else if (y == grid.height - 1) {
            corners.bottomRight = corners.topRight.copy();
        } else {
            corners.bottomRight = grid.getCellOrNull(x + 1, y + 1).style.copy();
        }

        return corners;
    }
}
