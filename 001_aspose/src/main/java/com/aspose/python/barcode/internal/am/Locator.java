/*
 * Turns a located barcode Scan into a grid of sample points or of sampled cell values. The
 * composing methods split scan.geometry into one tile per block of scan.blocks.cells, whose first
 * index runs across and second down, and fill each tile with points taken from that block's quad.
 * The sampling methods instead search each block again and cut it into cells, either from gradient
 * peaks or from colour changes along edges found by the bound searches. Both sampling paths end in
 * applyTransform, which writes each cell's mean intensity as one byte.
 */
package com.aspose.python.barcode.internal.am;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.codewords.CodewordList;
import com.aspose.python.barcode.internal.geometry2.BitmapUtils;
import com.aspose.python.barcode.internal.geometry2.FloatQuad;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.geometry2.Thresholder2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.interpolation.GaussianKernel;
import com.aspose.python.barcode.internal.interpolation.ImageTransform;
import com.aspose.python.barcode.internal.geometry5.Point2;
import com.aspose.python.barcode.internal.linescan.ParityCalc;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.tuples.Pair;

import java.util.Arrays;

public class Locator
{
    /**
     * Builds a width by height map of sample points for the whole code: each block quad is
     * expanded by GaussianKernel.fromQuad into a bw by bh tile and blitted at its column and row
     * offset. There must be at least one block column and row, since grid[0] is read.
     */
    public static com.aspose.python.barcode.internal.bitmap.ElementBitmap composeBlocks(Scan scan)
    {
        FloatQuad[][] grid = scan.blocks.cells;
        com.aspose.python.barcode.internal.bitmap.ElementBitmap w = new com.aspose.python.barcode.internal.bitmap.ElementBitmap(scan.geometry.width, scan.geometry.height);
        // Tile size uses integer division, so with a width of 20 and 3 block columns bw is 6, and
        // the last 2 pixel columns of w are not written by this loop.
        int bh = scan.geometry.height / grid[0].length;
        int bw = scan.geometry.width / grid.length;

        for (int x = 0; x < scan.blocks.cells.length; x++)
        {
            for (int y = 0; y < grid[0].length; y++)
            {
                // fromQuad receives the tile height before the width, in the same order as
                // Resampler.buildDefaultTransform, and 5 is the deviation that method also passes.
                com.aspose.python.barcode.internal.bitmap.ElementBitmap bl = GaussianKernel.fromQuad(grid[x][y], bh, bw, 5, 0, 0);
                BitmapUtils.blitPoints(bl, w, bw * x, bh * y);
            }
        }

        return w;
    }

    /**
     * Lays an evenly spaced geometry.width by geometry.height lattice over the quad, then shifts
     * inner lines toward image contrast. Only the quad's topLeft and topRight x values and its
     * topRight and bottomRight y values are read, so the lattice spans those edges only. Only
     * geometry.width and geometry.height are used; the scale values have no effect here.
     */
    public static com.aspose.python.barcode.internal.bitmap.ElementBitmap sampleBlock(ByteBitmap image, Quad map, Geometry geometry, BoolCheck checker)
    {
        com.aspose.python.barcode.internal.bitmap.ElementBitmap result = new com.aspose.python.barcode.internal.bitmap.ElementBitmap(geometry.width, geometry.height);

        // The list x below holds vertical pixel positions taken from the quad's y coordinates, one
        // per output row, and y holds horizontal positions taken from its x coordinates, one per
        // output column.
        int minX = map.topRight.getY();
        int maxX = map.bottomRight.getY();
        int minY = map.topLeft.getX();
        int maxY = map.topRight.getX();

        CodewordList x = new CodewordList();
        while (x.size() < geometry.height)
        {
            // Each position sits at the rounded centre of its cell: with minX 10, maxX 30 and
            // height 4 the offsets are 2.5, 7.5, 12.5 and 17.5, giving 13, 18, 23 and 28.
            float deltaX = 1.0F * (maxX - minX) * (0.5F + x.size()) / geometry.height;
            x.addItem(Integer.valueOf(minX + (int)(deltaX + 0.5F)));
        }

        CodewordList y = new CodewordList();
        while (y.size() < geometry.width)
        {
            float deltaY = 1.0F * (maxY - minY) * (0.5F + y.size()) / geometry.width;
            y.addItem(Integer.valueOf(minY + (int)(deltaY + 0.5F)));
        }

        // The x positions are adjusted first and the result feeds adjustRows, so the y positions
        // are scored along the already shifted x positions; checker is consulted before each pass.
        checker.test(true);
        x = adjustColumns(image, x, y);
        checker.test(true);
        y = adjustRows(image, x, y);

        // Point (i, j) holds horizontal position y[i] and vertical position x[j], so the first
        // index runs across the block and the second down.
        for (int i = 0; i < y.size(); i++)
        {
            for (int j = 0; j < x.size(); j++)
            {
                result.set(i, j, new FloatPoint(y.getItem(i), x.getItem(j)));
            }
        }

        return result;
    }

    // Moves each inner column by one pixel when that gives a stronger contrast to its neighbours.
    private static CodewordList adjustColumns(ByteBitmap image, CodewordList x, CodewordList y)
    {
        // The first and last positions are copied unchanged. Each inner position b is scored as
        // is, at b + 1 and at b - 1, by summing over every entry of y the absolute differences to
        // the neighbours a and c. The neighbours come from the input list, so a shift made earlier
        // in the loop never changes later scores.
        CodewordList result = new CodewordList();
        for (int i = 0; i < x.size(); i++)
        {
            if (i == 0 || i == x.size() - 1)
            {
                result.addItem(x.getItem(i));
                continue;
            }
            int mid = 0;
            int left = 0;
            int right = 0;
            int a = x.getItem(i - 1);
            int b = x.getItem(i);
            int c = x.getItem(i + 1);

            for (int j = 0; j < y.size(); j++)
            {
                int p = y.getItem(j);
                // Bytes are masked with 0xFF to read them as 0 to 255, and getValueSafe takes the
                // y entry first and the x entry second.
                mid += MathHelper.abs((image.getValueSafe(p, c) & 0xFF) - (image.getValueSafe(p, b) & 0xFF)) +
                    MathHelper.abs((image.getValueSafe(p, a) & 0xFF) - (image.getValueSafe(p, b) & 0xFF));
                left += MathHelper.abs((image.getValueSafe(p, c) & 0xFF) - (image.getValueSafe(p, b + 1) & 0xFF)) +
                    MathHelper.abs((image.getValueSafe(p, a) & 0xFF) - (image.getValueSafe(p, b + 1) & 0xFF));
                right += MathHelper.abs((image.getValueSafe(p, c) & 0xFF) - (image.getValueSafe(p, b - 1) & 0xFF)) +
                    MathHelper.abs((image.getValueSafe(p, a) & 0xFF) - (image.getValueSafe(p, b - 1) & 0xFF));
            }

            // Keeping b wins any tie with a shift, and b + 1 beats b - 1 when the two tie. When
            // mid equals left but right is larger, the second branch still keeps b. Example: mid
            // 100, left 140 and right 90 pick b + 1.
            if (mid >= left &&
                mid >= right)
            {
                result.addItem(Integer.valueOf(b));
            }
            else if (mid == left)
            {
                result.addItem(Integer.valueOf(b));
            }
            else if (left >= mid &&
                left >= right)
            {
                result.addItem(Integer.valueOf(b + 1));
            }
            else if (right >= left &&
                right >= mid)
            {
                result.addItem(Integer.valueOf(b - 1));
            }
            else
            {
                result.addItem(Integer.valueOf(b));
            }
        }

        return result;
    }
    
    // Moves each inner row by one pixel when that gives a stronger contrast to its neighbours.
    private static CodewordList adjustRows(ByteBitmap image, CodewordList x, CodewordList y)
    {
        // Same scoring with the roles swapped: each inner y position is scored along every x
        // position, and getValueSafe takes the candidate first.
        CodewordList result = new CodewordList();
        for (int i = 0; i < y.size(); i++)
        {
            if (i == 0 || i == y.size() - 1)
            {
                result.addItem(y.getItem(i));
                continue;
            }
            int mid = 0;
            int left = 0;
            int right = 0;
            int a = y.getItem(i - 1);
            int b = y.getItem(i);
            int c = y.getItem(i + 1);

            for (int j = 0; j < x.size(); j++)
            {
                int p = x.getItem(j);
                mid += MathHelper.abs((image.getValueSafe(c, p) & 0xFF) - (image.getValueSafe(b, p) & 0xFF)) +
                    MathHelper.abs((image.getValueSafe(a, p) & 0xFF) - (image.getValueSafe(b, p) & 0xFF));
                left += MathHelper.abs((image.getValueSafe(c, p) & 0xFF) - (image.getValueSafe(b + 1, p) & 0xFF)) +
                    MathHelper.abs((image.getValueSafe(a, p) & 0xFF) - (image.getValueSafe(b + 1, p) & 0xFF));
                right += MathHelper.abs((image.getValueSafe(c, p) & 0xFF) - (image.getValueSafe(b - 1, p) & 0xFF)) +
                    MathHelper.abs((image.getValueSafe(a, p) & 0xFF) - (image.getValueSafe(b - 1, p) & 0xFF));
            }

            // The tie rules match adjustColumns: b stays on a tie with the best shift, and b + 1
            // is preferred over b - 1.
            if (mid >= left &&
                mid >= right)
            {
                result.addItem(Integer.valueOf(b));
            }
            else if (mid == left)
            {
                result.addItem(Integer.valueOf(b));
            }
            else if (left >= mid &&
                left >= right)
            {
                result.addItem(Integer.valueOf(b + 1));
            }
            else if (right >= left &&
                right >= mid)
            {
                result.addItem(Integer.valueOf(b - 1));
            }
            else
            {
                result.addItem(Integer.valueOf(b));
            }
        }

        return result;
    }

    
    /**
     * Like composeBlocks, but each tile's points come from sampleBlock on the block's quad, so
     * they are shifted toward image contrast instead of coming from fromQuad. bw and bh use
     * integer division, leaving any remainder of w unwritten here, and checker is passed to every
     * sampleBlock call.
     */
    public static com.aspose.python.barcode.internal.bitmap.ElementBitmap composeSampled(Scan scan, BoolCheck checker)
    {
        FloatQuad[][] grid = scan.blocks.cells;
        com.aspose.python.barcode.internal.bitmap.ElementBitmap w = new com.aspose.python.barcode.internal.bitmap.ElementBitmap(scan.geometry.width, scan.geometry.height);
        int bw = scan.geometry.width / grid.length;
        int bh = scan.geometry.height / grid[0].length;

        for (int y = 0; y < grid[0].length; y++)
        {
            for (int x = 0; x < grid.length; x++)
            {
                // The scale of 5 has no effect, because sampleBlock reads only the tile width and
                // height.
                com.aspose.python.barcode.internal.bitmap.ElementBitmap bl = sampleBlock(scan.image, new Quad(grid[x][y]), new Geometry(5, 5, bw, bh), checker);
                BitmapUtils.blitPoints(bl, w, bw * x, bh * y);
            }
        }

        return w;
    }

    /**
     * Searches each block again with Search.search and reads its cells through detectBits, copying
     * the bits into result at the block's offset. nGeometry is one tile size shared by every
     * block, computed by integer division as in composeBlocks, and aperture is forwarded to
     * applyTransform.
     */
    public static ByteBitmap sampleGrid(Scan scan, int aperture, BoolCheck checker)
    {
        FloatQuad[][] grid = scan.blocks.cells;

        ByteBitmap result = new ByteBitmap(scan.geometry.width, scan.geometry.height);
        Geometry nGeometry = new Geometry(5, 5, scan.geometry.width / grid.length, scan.geometry.height / grid[0].length);

        for (int x = 0; x < grid.length; x++)
        {
            for (int y = 0; y < grid[0].length; y++)
            {
                Scan nScan = com.aspose.python.barcode.internal.sampling.Search.search(grid[x][y], scan.image, nGeometry, true, checker);
                com.aspose.python.barcode.internal.bitmap.ByteBitmap bits = detectBits(nScan, aperture);
                BitmapUtils.copyTo(bits, result, x * nGeometry.width, y * nGeometry.height);
            }
        }

        return result;
    }
    
    /**
     * Same tiling as sampleGrid, but each block image found by the search is Otsu-binarized and
     * its cells are found by detectMatrix.
     */
    public static ByteBitmap sampleGridRotated(Scan scan, int aperture, BoolCheck checker)
    {
        FloatQuad[][] grid = scan.blocks.cells;

        ByteBitmap result = new ByteBitmap(scan.geometry.width, scan.geometry.height);
        Geometry nGeometry = new Geometry(5, 5, scan.geometry.width / grid.length, scan.geometry.height / grid[0].length);

        for (int x = 0; x < grid.length; x++)
        {
            for (int y = 0; y < grid[0].length; y++)
            {
                Scan fScan = com.aspose.python.barcode.internal.sampling.Search.search(grid[x][y], scan.image, nGeometry, true, checker);
                // Replacing fScan.image matters: findLeftBound, scanRuns and applyTransform all
                // read scan.image and so see the binarized block, while findTopBound still reads
                // fScan.binary.
                fScan.image = Thresholder2.otsuBinarize(fScan.image);
                com.aspose.python.barcode.internal.bitmap.ByteBitmap bits = detectMatrix(fScan, aperture);
                BitmapUtils.copyTo(bits, result, x * nGeometry.width, y * nGeometry.height);
            }
        }

        return result;
    }

    /**
     * Finds the top and bottom rows and the left and right columns, then cuts cells at colour
     * changes. Row runs come from short horizontal scans running left from the right column, and
     * column runs from short vertical scans running down from the top row. buildMatrix crosses
     * them, and applyTransform averages each cell.
     */
    public static com.aspose.python.barcode.internal.bitmap.ByteBitmap detectMatrix(Scan scan, int aperture)
    {
        Pair<Integer, Integer> tb = findTopBound(scan, 0.75);
        Pair<Integer, Integer> lb = findLeftBound(scan, 0.75);
        // tb bounds the rows that are scanned and lb.second is the column scanned along; the 0.75
        // passed above sets the white share that the bound searches test against.
        GenericList2<Point2> lRuns = scanRuns(scan.image, tb, lb.second, scan.geometry.scaleY, true);
        GenericList2<Point2> rRuns = scanRuns(scan.image, lb, tb.first, scan.geometry.scaleX, false);
        com.aspose.python.barcode.internal.bitmap.ObjectBitmap matrix = buildMatrix(lRuns, rRuns);
        return applyTransform(matrix, scan.image, aperture);
    }

    /**
     * Cuts cells from the row and column profiles of scan.binary given by Sampler.
     * smoothAndThreshold reduces each profile to isolated peaks, and extractRuns turns the peaks
     * into spans about one scale long. The method returns one averaged byte per cell, read from
     * scan.image.
     */
    public static com.aspose.python.barcode.internal.bitmap.ByteBitmap detectBits(Scan scan, int aperture)
    {
        int[] rConv = com.aspose.python.barcode.internal.geometry2.Sampler.rowGradient(scan.binary);
        int[] cConv = com.aspose.python.barcode.internal.geometry2.Sampler.columnGradient(scan.binary);

        findTopBound(scan, 0.75);
        findLeftBound(scan, 0.75);

        // The row profile is thresholded against the median of its geometry.height largest values,
        // and the column profile against the median of its geometry.width largest values.
        int[] yf = smoothAndThreshold(rConv, scan.geometry.height, scan.geometry.scaleY, 0.4);
        int[] xf = smoothAndThreshold(cConv, scan.geometry.width, scan.geometry.scaleX, 0.4);

        // Run limits use half-to-even rounding: with scaleY 5 the minimum run is round(2.5) = 2
        // and the maximum is 5, so runs of 10 or more are halved.
        GenericList2<Point2> rRuns = extractRuns(yf,
            new Pair<Integer, Integer>(0, rConv.length - 1),
            (int)MathHelper.roundHalfEven(scan.geometry.scaleY / 2), (int)MathHelper.roundHalfEven(scan.geometry.scaleY));
        GenericList2<Point2> lRuns = extractRuns(xf,
           new Pair<Integer, Integer>(0, cConv.length - 1),
           (int)MathHelper.roundHalfEven(scan.geometry.scaleX / 2), (int)MathHelper.roundHalfEven(scan.geometry.scaleX));

        com.aspose.python.barcode.internal.bitmap.ObjectBitmap matrix = buildMatrix(rRuns, lRuns);
        return applyTransform(matrix, scan.image, aperture);
    }

    /**
     * Writes one byte per matrix cell: each cell rectangle is widened by aperture through
     * ImageTransform.expand, and the mean intensity of image over it is rounded half to even.
     * Means above 127 wrap to negative bytes but keep their value when read back with & 0xFF.
     */
    private static com.aspose.python.barcode.internal.bitmap.ByteBitmap applyTransform(com.aspose.python.barcode.internal.bitmap.ObjectBitmap matrix, ByteBitmap image, int aperture)
    {
        com.aspose.python.barcode.internal.bitmap.ByteBitmap w = new com.aspose.python.barcode.internal.bitmap.ByteBitmap(matrix.width, matrix.height);
        for (int y = 0; y < matrix.height; y++)
        {
            for (int x = 0; x < matrix.width; x++)
            {
                IntRect rect = matrix.get(x, y).copy();
                double mid = ImageTransform.meanIntensity(ImageTransform.expand(rect, image, aperture), image);
                w.setValue(x, y, (byte)MathHelper.roundHalfEven(mid));
            }
        }
        return w;
    }

    /**
     * Keeps only local maxima, then zeroes values below threshold times a median. The window
     * half-width is avgLen / 3 truncated and at least 1, so avgLen 10 gives 3 and avgLen 2 gives
     * 1.
     */
    protected static int[] smoothAndThreshold(int[] a, int length, double avgLen, double threshold)
    {
        int[] smooth = a;

        int dilateAperture = MathHelper.max(1, (int)(avgLen / 3));
        smooth = dilate(Arrays.copyOf(smooth, smooth.length), dilateAperture);
        smooth = thresholdByMedian(smooth, length, threshold);

        return smooth;
    }

    /**
     * Zeroes, in a copy, every value below round(median * threshold), where the median is taken
     * over only the length largest values. Example: 0, 9, 3, 10, 0, 8, 1 with length 4 gives top
     * values 10, 9, 8, 3, a median of 8 and a bound of round(3.2) = 3, so the output is 0, 9, 3,
     * 10, 0, 8, 0. An empty array or a length below 1 makes the median lookup or the copy throw.
     */
    protected static int[] thresholdByMedian(int[] array, int length, double threshold)
    {
        int[] values = Arrays.copyOf(array, array.length);

        int[] sorted = percentileOf(values, length);
        int median = sorted[sorted.length / 2];

        int bound = (int)MathHelper.roundHalfEven((double)median * threshold);
        for (int i = 0; i < values.length; i++)
        {
            if (values[i] < bound)
            {
                values[i] = 0;
            }
        }

        return values;
    }

    /**
     * Returns the min(values.length, length) largest values in descending order and leaves the
     * input untouched.
     */
    protected static int[] percentileOf(int[] values, int length)
    {
        int[] percentile = Arrays.copyOf(values, values.length);
        Arrays.sort(percentile);
        com.aspose.python.barcode.internal.collections3.ArrayHelper.reverse(percentile);

        return Arrays.copyOf(percentile, new int[(MathHelper.min(percentile.length, length))].length);
    }

    /**
     * Keeps only the largest value in each window reaching length to either side and zeroes the
     * rest. It works in place on a copy, so later windows see earlier suppression. On a tie,
     * position i keeps its value; otherwise the leftmost of the equal maxima does. Example: 1, 5,
     * 2, 0, 4 with length 1 becomes 0, 5, 0, 0, 4.
     */
    protected static int[] dilate(int[] values, int length)
    {
        int[] out = Arrays.copyOf(values, values.length);
        for (int i = 0; i < out.length; i++)
        {
            int left = i - length;
            int right = i + length;
            if (left < 0)
            {
                left = 0;
            }

            if (out.length <= right)
            {
                right = out.length - 1;
            }

            int maxIndex = i;
            int max = out[i];

            for (int j = left; j <= right; j++)
            {
                int temp = out[j];
                out[j] = 0;
                if (max < temp)
                {
                    max = temp;
                    maxIndex = j;
                }
            }

            out[maxIndex] = max;
        }

        return out;
    }

    /**
     * Splits the index range in bounds into runs, each stored as a start in x and a length in y. A
     * nonzero entry starts a new run unless the current run is still shorter than minRun, and zero
     * entries extend the current run. The scan stops at the end of array even when bounds.second
     * lies beyond it.
     */
    protected static GenericList2<Point2> extractRuns(int[] array, Pair<Integer, Integer> bounds, int minRun, int maxRun)
    {
        GenericList2<Point2> list = new GenericList2<Point2>();
        Point2 run = new Point2(bounds.first, 1);
        list.add3(run);

        for (int i = bounds.first + 1; (i < array.length) && (bounds.second >= i); i++)
        {
            boolean continueRun = false;
            if (0 == array[i])
            {
                continueRun = true;
            }
            else if (0 != array[i])
            {
                continueRun = run.y < minRun;
            }

            if (continueRun)
            {
                run.y++;
            }
            else
            {
                // Runs of at least twice the maximum length are split in half
                if (run.y >= maxRun * 2)
                {
                    // Example: with maxRun 5, a run of 11 starting at 3 becomes 5 at 3 and 6 at 8,
                    // while a run of 9 stays whole. A run is split only once, so each half can
                    // still exceed maxRun.
                    int fSize = run.y / 2;
                    int sSize = run.y - fSize;
                    run.y = fSize;
                    Point2 sFragment = new Point2(run.x + fSize, sSize);
                    list.add3(sFragment);
                }

                run = new Point2(i, 1);
                list.add3(run);
            }
        }

        // The last run gets the same split, and run then refers to its second half. A trailing run
        // shorter than minRun is removed, and after a split that test applies to the second half.
        if (0 < list.size())
        {
            run = list.getAt(list.size() - 1);
            if (run.y >= maxRun * 2)
            {
                int fieldSize = run.y / 2;
                int secondSize = run.y - fieldSize;
                run.y = fieldSize;
                run = new Point2(run.x + fieldSize, secondSize);
                list.add3(run);
            }

            if (run.y < minRun)
            {
                list.removeAt(list.size() - 1);
            }
        }

        return list;
    }

    /**
     * Crosses every row run with every column run: cell (x, y) is an IntRect built from column x's
     * start and length and row y's start and length, in that order. The matrix is columns.size()
     * wide and rows.size() high.
     */
    protected static com.aspose.python.barcode.internal.bitmap.ObjectBitmap buildMatrix(GenericList2<Point2> rows, GenericList2<Point2> columns)
    {
        com.aspose.python.barcode.internal.bitmap.ObjectBitmap matrix = new com.aspose.python.barcode.internal.bitmap.ObjectBitmap(columns.size(), rows.size(), false);
        for (int y = 0; y < matrix.height; y++)
        {
            for (int x = 0; x < matrix.width; x++)
            {
                Point2 row = rows.getAt(y);
                Point2 column = columns.getAt(x);
                matrix.set(x, y, new IntRect(column.x, row.x, column.y, row.y));
            }
        }
        return matrix;
    }

    /**
     * Returns the top and bottom rows of scan.binary, taking the first countPixels count as white.
     * Top is the first row from 0 whose white share lies between minWhiteProportion / 2 and 1 -
     * minWhiteProportion / 2, which is 0.375 to 0.625 for 0.75. Bottom is the first row from the
     * end with fewer than 3 black pixels or a white share of at least minWhiteProportion. If no
     * row matches, each search keeps the last row it tried.
     */
    protected static Pair<Integer, Integer> findTopBound(Scan scan, double minWhiteProportion)
    {
        int top = 0;
        int bottom = scan.binary.height - 1;

        // The search depth is round(scaleY) + 1, capped at scan.image.height - 1: scaleY 4.5
        // rounds to 4, so rows 0 to 5 are tried for top and the last 5 rows for bottom.
        int maxHeight = MathHelper.min(scan.image.height - 1, (int)MathHelper.roundHalfEven(scan.geometry.scaleY) + 1);

        ByteBitmap image = scan.binary;
        for (int y = 0; y <= maxHeight; y++)
        {
            top = y;
            IntPoint hStart = new IntPoint(0, y);
            IntPoint hEnd = new IntPoint(image.width - 1, y);
            Pair<Integer, Integer> runs = ParityCalc.countPixels(hStart, hEnd, image);
            int whiteCount = runs.first;
            int blackCount = runs.second;
            int total = MathHelper.max(1, whiteCount + blackCount);
            double whiteProportion = (double)whiteCount / total;
            if (minWhiteProportion / 2 <= whiteProportion
                && 1 - minWhiteProportion / 2 >= whiteProportion)
            {
                break;
            }
        }
        for (int y = image.height - 1; image.height - maxHeight <= y; y--)
        {
            bottom = y;
            IntPoint hStart = new IntPoint(0, y);
            IntPoint hEnd = new IntPoint(image.width - 1, y);
            Pair<Integer, Integer> runs = ParityCalc.countPixels(hStart, hEnd, image);
            int whiteCount = runs.first;
            int blackCount = runs.second;
            int total = MathHelper.max(1, whiteCount + blackCount);
            double whiteProportion = (double)whiteCount / total;
            if (blackCount < 3 || minWhiteProportion <= whiteProportion)
            {
                break;
            }
        }
        // Keeps the pair ordered when the two searches cross.
        if (bottom < top)
        {
            bottom = top;
        }

        return new Pair<>(top, bottom);
    }

    /**
     * Works like findTopBound over columns, but reads scan.image and swaps the tests. Left is the
     * first column with fewer than 3 black pixels or a white share of at least minWhiteProportion.
     * Right is the first column from the end whose white share lies between 1 - minWhiteProportion
     * and minWhiteProportion.
     */
    protected static Pair<Integer, Integer> findLeftBound(Scan scan, double minWhiteProportion)
    {
        int left = 0;
        int right = scan.image.width - 1;

        // The depth limit comes from scaleX in the same way findTopBound derives its limit from
        // scaleY.
        int maxWidth = MathHelper.min(scan.image.width - 1, (int)MathHelper.roundHalfEven(scan.geometry.scaleX) + 1);

        ByteBitmap image = scan.image;
        for (int x = 0; x <= maxWidth; x++)
        {
            left = x;
            IntPoint vStart = new IntPoint(x, 0);
            IntPoint vEnd = new IntPoint(x, image.height - 1);
            Pair<Integer, Integer> runs = ParityCalc.countPixels(vStart, vEnd, image);

            int whiteCount = runs.first;
            int blackCount = runs.second;
            int total = MathHelper.max(1, whiteCount + blackCount);
            double whiteProportion = (double)whiteCount / total;

            if (blackCount < 3 || minWhiteProportion <= whiteProportion)
            {
                break;
            }
        }

        for (int x = image.width - 1; image.width - maxWidth <= x; x--)
        {
            right = x;
            IntPoint vStart = new IntPoint(x, 0);
            IntPoint vEnd = new IntPoint(x, image.height - 1);
            Pair<Integer, Integer> runs = ParityCalc.countPixels(vStart, vEnd, image);

            int whiteCount = runs.first;
            int blackCount = runs.second;
            int total = MathHelper.max(1, whiteCount + blackCount);
            double whiteProportion = (double)whiteCount / total;

            if (1 - minWhiteProportion <= whiteProportion
                && minWhiteProportion >= whiteProportion)
            {
                break;
            }
        }

        if (right < left)
        {
            right = left;
        }

        return new Pair<>(left, right);
    }

    // Splits the line along the base line into runs wherever the colour of a short cross scan changes.
    private static GenericList2<Point2> scanRuns(ByteBitmap image, Pair<Integer, Integer> bounds, int baseLine,
        double mScale, boolean vertical)
    {
        // Each cross scan is about 0.6 of mScale long, so mScale 10 gives 6 pixels. With vertical
        // set, the scan at row i runs left from column baseLine; otherwise the scan at column i
        // runs down from row baseLine.
        int requiredScanLength = (int)MathHelper.roundHalfEven(mScale * 0.6);
        double alienThreshold = 0.35;
        GenericList2<Point2> runs = new GenericList2<Point2>();

        // alienBlack decides which kind of scan ends the current run. While it is true, a scan
        // whose first count is under 35% of the total ends the run; while it is false, a scan at
        // or above 35% does. Each boundary flips it, so vertical scans first wait for a high share
        // and horizontal scans for a low one.
        boolean alienBlack = !vertical;

        runs.add(new Point2(bounds.first, 0));
        // The first candidate boundary lies requiredScanLength past bounds.first, so the first run
        // is at least that long.
        for (int i = bounds.first + requiredScanLength; i <= bounds.second; i++)
        {
            IntPoint hStart = vertical ? new IntPoint(baseLine, i) : new IntPoint(i, baseLine);
            IntPoint hEnd = vertical ? new IntPoint(baseLine - requiredScanLength + 1, i) : new IntPoint(i, baseLine + requiredScanLength - 1);
            Pair<Integer, Integer> scanRuns = ParityCalc.countPixels(hStart, hEnd, image);

            int bCount = scanRuns.first;
            int wCount = scanRuns.second;

            int total = bCount + wCount;
            // With an empty scan the total is 0 and alien becomes NaN, which fails the < test, so
            // the scan counts as not alien.
            double alien = (double)bCount / total;

            boolean alienRun = false;
            if (alien < alienThreshold)
            {
                alienRun = true;
            }

            if ((alienRun && alienBlack)
                || (!alienRun && !alienBlack))
            {
                runs.add(new Point2(i, 0));
                // Opening a run sets the previous run's length to the distance from its start to
                // the new start.
                runs.get(runs.size() - 2).y = runs.get(runs.size() - 1).x - runs.get(runs.size() - 2).x;

                alienBlack = !alienBlack;
            }
        }

        // The last run ends at bounds.second, and its length is bounds.second minus its start, one
        // less than an inclusive count.
        runs.get(runs.size() - 1).y = bounds.second - runs.get(runs.size() - 1).x;

        return runs;
    }
}
