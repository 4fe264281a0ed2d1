/*
 * Builds a summed-area table of an 8-bit or float image and answers box sum, mean and area queries
 * from it. The table is one column and one row larger than the image, so cell (x, y) holds the
 * total of pixels with column below x and row below y, and any box needs just four lookups. The
 * build works on 300-pixel blocks. SummedAreaTask first fills each block with a sum local to that
 * block, in parallel. cumulateRows and cumulateColumns then derive, from those local sums, the
 * totals contributed by the blocks above and to the left. ColumnPrefixAdder and RowPrefixAdder
 * finally add those totals back into the same bitmap, so both helpers must read it before the
 * adders change it.
 */
package com.aspose.python.barcode.internal.geometry2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.bitmap.FloatBitmap;
import com.aspose.python.barcode.internal.parallel.ItemTask;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.timing.FalseCheck;
import com.aspose.python.barcode.internal.util3.TypedBase;

public class IntegralImage2 {
    // The integral is built in square blocks of this size, which are then joined together.
    private static final int BLOCK_SIZE = 300;
    /**
     * Table of image width + 1 by height + 1. The block passes never write row 0 or column 0, and
     * the box queries read them as the table's edge for boxes touching the image's left or top
     * border.
     */
    protected FloatBitmap integral;

    private FloatBitmap buildIntegral(ByteBitmap image, BoolCheck check) {
        // An empty image yields a border-only table without running the block passes.
        if (image.width == 0 || image.height == 0) {
            return new FloatBitmap(image.width + 1, image.height + 1);
        }

        // Ceiling division. A width of 650 gives 650 / 300 = 2 full blocks plus a 50-pixel
        // remainder, so 3 block columns, the last one 50 pixels wide.
        int col_block_count = image.width / BLOCK_SIZE;
        if (image.width % BLOCK_SIZE != 0) {
            col_block_count++;
        }
        int row_block_count = image.height / BLOCK_SIZE;
        if (image.height % BLOCK_SIZE != 0) {
            row_block_count++;
        }

        // The check is polled before each stage and inside the loops; its return value is not used
        // anywhere in this class.
        check.test(true);

        // Each block gets a summed area that starts from zero at its own top-left corner and
        // ignores every other block.
        FloatBitmap blocks_sum = new SummedAreaTask(image, row_block_count, col_block_count, check).compute();
        // Per block row, the totals of all block rows above it, taken column by column within each
        // block column.
        FloatBitmap rows_sum = cumulateRows(blocks_sum, row_block_count, check);
        // Per table row, the totals of every pixel in the block columns to the left of each block
        // column, from the top of the image down to that row.
        FloatBitmap columns_sum = cumulateColumns(blocks_sum, row_block_count, col_block_count, check);

        // Both helpers above read blocks_sum, so they must run before this adder. It adds into
        // blocks_sum in place and returns that same bitmap, which RowPrefixAdder then also
        // updates.
        FloatBitmap result = new ColumnPrefixAdder(blocks_sum, columns_sum, check).compute();
        result = new RowPrefixAdder(result, rows_sum, check).compute();
        return result;
    }

    /**
     * Same three-step block build as buildIntegral, but reading float pixels and without the early
     * return for an empty image.
     */
    private FloatBitmap integralOf(FloatBitmap source, BoolCheck check) {
        int blocks_in_row = source.width / BLOCK_SIZE;
        if (source.width % BLOCK_SIZE != 0) blocks_in_row++;
        int blocks_in_column = source.height / BLOCK_SIZE;
        if (source.height % BLOCK_SIZE != 0) blocks_in_column++;

        check.test(true);

        FloatBitmap blocks_sum = new SummedAreaTask(source, blocks_in_column, blocks_in_row, check).compute();
        FloatBitmap rows_sum = cumulateRows(blocks_sum, blocks_in_column, check);
        FloatBitmap columns_sum = cumulateColumns(blocks_sum, blocks_in_column, blocks_in_row, check);

        FloatBitmap result = new ColumnPrefixAdder(blocks_sum, columns_sum, check).compute();
        result = new RowPrefixAdder(result, rows_sum, check).compute();
        return result;
    }

    /**
     * For block row y, adds table row y * 300 onto the previous block row's running row; that
     * table row is the bottom row of block row y - 1, or the last table row if the image ends
     * sooner. At column x that bottom row already covers its block's full height from the block's
     * left edge to x, so result row y is what all blocks above add at that column. Row 0 stays
     * untouched, for the top block row.
     */
    private FloatBitmap cumulateRows(FloatBitmap source, int blocks_in_column, BoolCheck check) {
        FloatBitmap result = new FloatBitmap(source.width, blocks_in_column + 1);
        for (int y = 1; y < result.height; y++) {
            check.test(true);
            int current_source = y * BLOCK_SIZE;
            current_source = MathHelper.min(current_source, source.height - 1);
            current_source *= result.width;
            // Adding 1 skips column 0, matching the loop's start at x = 1.
            current_source += 1;
            int current_result = y * result.width + 1;
            int previous_result = (y - 1) * result.width + 1;
            for (int x = 1; x < result.width; x++) {
                result.values[current_result] = result.values[previous_result] + source.values[current_source];
                current_source++;
                current_result++;
                previous_result++;
            }
        }
        return result;
    }

    private FloatBitmap cumulateColumns(FloatBitmap source, int blocks_in_column, int blocks_in_row, BoolCheck check) {
        FloatBitmap result = new FloatBitmap(blocks_in_row + 1, source.height);
        // Width of the last block column. An image 650 wide has a table 651 wide and three blocks
        // across, so shift = 651 - 600 - 1 = 50.
        int shift = source.width - BLOCK_SIZE * (blocks_in_row - 1) - 1;
        for (int line = 1; line < result.height; line++) {
            check.test(true);
            // Table column 300 is the right edge of the first block column.
            int current_source = BLOCK_SIZE + line * source.width;
            int current_line = line * result.width + 1;
            double sum = 0.0;
            // Block columns before the last end at multiples of 300. Each step adds that block's
            // local sum at its right edge in this line, which covers the block's full width from
            // its top row down to the line.
            for (int block = 1; block < result.width - 1; block++) {
                sum += source.values[current_source];
                result.values[current_line] = (float)sum;
                current_line++;
                current_source += BLOCK_SIZE;
            }
            // The last block may be narrower. Stepping back 300 - shift from one block past the
            // end lands on the table's last column: for width 650 that is 600 + 50 = 650. With a
            // single block column the loop does not run, and the same step still lands on column
            // shift, the last column.
            sum += source.values[current_source - (BLOCK_SIZE - shift)];
            result.values[current_line] = (float)sum;
        }
        // Up to here each entry only reaches back to the top of its own block row.
        check.test(true);
        // temp(x, y) sums, over the first x block columns, the full heights of block rows 0 to y -
        // 1. Each block row's total is read at its bottom line, clamped to the last table row.
        FloatBitmap temp = new FloatBitmap(blocks_in_row + 1, blocks_in_column + 1);
        for (int x = 1; x < temp.width; x++) {
            for (int y = 1; y < temp.height; y++) {
                temp.setValue(x, y, result.getValue(x, MathHelper.min(y * BLOCK_SIZE, result.height - 1))
                        + temp.getValue(x, y - 1));
            }
        }
        for (int x = 1; x < result.width; x++) {
            check.test(true);
            // The first block row needs nothing added. From row 301 on, (y - 1) / 300 is the row's
            // block-row index; row 301 gives 1, row 600 gives 1, and row 601 gives 2. That index
            // selects the totals of all block rows above.
            for (int y = BLOCK_SIZE + 1; y < result.height; y++) {
                result.setValue(x, y, result.getValue(x, y) + temp.getValue(x, (y - 1) / BLOCK_SIZE));
            }
        }
        return result;
    }

    /**
     * Exactly one of source and input is set, depending on the constructor used, and sampleAt
     * reads from whichever one it is.
     */
    private static class SummedAreaTask implements ItemTask {
        private FloatBitmap source;
        private ByteBitmap input;
        private BoolCheck progress;
        private int blockRows;
        private int blockCols;
        private FloatBitmap integral;

        public SummedAreaTask(FloatBitmap source, int blockRows, int blockCols, BoolCheck progress) {
            this.source = source;
            this.progress = progress;
            this.blockRows = blockRows;
            this.blockCols = blockCols;
            this.integral = new FloatBitmap(source.width + 1, source.height + 1);
        }

        public SummedAreaTask(ByteBitmap input, int blockRows, int blockCols, BoolCheck progress) {
            this.input = input;
            this.progress = progress;
            this.blockRows = blockRows;
            this.blockCols = blockCols;
            this.integral = new FloatBitmap(input.width + 1, input.height + 1);
        }

        public FloatBitmap compute() {
            progress.test(true);
            // One work slot per block; execute strides through the blocks itself.
            ParallelRunner.defaultRunner.runWithLimit(blockRows * blockCols, this);
            progress.test(true);
            return integral;
        }

        private float sampleAt(int index) {
            if (source == null) {
                // Masking reads the signed byte as a value from 0 to 255.
                return input.data[index] & 0xFF;
            }
            return source.values[index];
        }

        @Override
        public void execute(WorkItem item) {
            int blocks = blockCols * blockRows;
            // Each work item takes blocks index, index + count, and so on, so no two items write
            // the same block.
            for (int n = item.index; n < blocks; n += item.count) {
                int x0 = n % blockCols;
                int y0 = n / blockCols;
                // Maps block n to its first table cell. With 3 block columns, n = 4 is block
                // column 1 of block row 1, whose first cell is (301, 301).
                x0 = x0 * BLOCK_SIZE + 1;
                y0 = y0 * BLOCK_SIZE + 1;

                progress.test(true);

                double sum = 0;
                // Table cell (x0, y0) covers pixel (x0 - 1, y0 - 1), so the source index is built
                // from coordinates one less.
                int y = y0 - 1;
                int x = x0 - 1;
                // the source is one pixel narrower than the integral
                int current_source = y * (integral.width - 1) + x;
                y = y0;
                x = x0;
                int current_integral = y * integral.width + x;
                // A row run stops after 300 cells or at the end of the table row, whichever comes
                // first, which is what makes the last block column narrower.
                int block_limit = MathHelper.min(current_integral + BLOCK_SIZE, (y + 1) * integral.width);
                for (int i = current_integral; i < block_limit; i++) {
                    sum += sampleAt(current_source);
                    integral.values[i] = (float) sum;
                    current_source++;
                }

                // Remaining rows of the block, stopping at the table's last row for the bottom
                // block row.
                y = MathHelper.min(y0 + BLOCK_SIZE, integral.height);
                for (int i = y0 + 1; i < y; i++) {
                    progress.test(true);
                    current_integral = i * integral.width + x0;
                    block_limit = MathHelper.min(current_integral + BLOCK_SIZE, (i + 1) * integral.width);
                    int prev = current_integral - integral.width;
                    current_source = (i - 1) * (integral.width - 1) + x0 - 1;
                    // The block's first column builds only on the cell above, since nothing to the
                    // left of the block counts in a local sum.
                    sum = integral.values[prev] + sampleAt(current_source);
                    integral.values[current_integral] = (float) sum;
                    current_integral++;
                    prev++;
                    current_source++;
                    for (int j = current_integral; j < block_limit; j++) {
                        // Sample plus the cell above minus the cell above-left, with the running
                        // sum supplying the left neighbour. Rows above the block are never read,
                        // because the block's top row was filled separately.
                        sum += sampleAt(current_source) + integral.values[prev] - integral.values[prev - 1];
                        integral.values[j] = (float) sum;
                        prev++;
                        current_source++;
                    }
                }
            }
        }
    }

    private static class ColumnPrefixAdder implements ItemTask {
        @Override
        public void execute(WorkItem item) {
            // Here source is columns_sum, with one entry per block column plus column 0 and one
            // row per table row. Each item takes table rows index + 1, index + 1 + count, and so
            // on.
            for (int line = item.index + 1; line < source.height; line += item.count) {
                progress.test(true);
                // Block column 0 has nothing to its left. x runs over block columns 1 to n - 1,
                // and source column x holds the total of block columns 0 to x - 1; the final
                // entry, covering all columns, is not needed.
                for (int x = 1; x < source.width - 1; x++) {
                    float added_value = source.getValue(x, line);
                    // Table column x * 300 + 1 is the first column of block column x.
                    int current_result = x * BLOCK_SIZE + line * target.width + 1;
                    int line_limit = MathHelper.min(current_result + BLOCK_SIZE, target.width * (line + 1));
                    for (int j = current_result; j < line_limit; j++) {
                        target.values[j] += added_value;
                    }
                }
            }
        }

        private FloatBitmap target;
        private FloatBitmap source;
        private BoolCheck progress;
        public ColumnPrefixAdder(FloatBitmap target, FloatBitmap source, BoolCheck progress) {
            this.target = target;
            this.source = source;
            this.progress = progress;
        }

        public FloatBitmap compute() {
            progress.test(true);
            ParallelRunner.defaultRunner.runWithLimit(source.height - 1, this);
            progress.test(true);
            return target;
        }
    }

    private static class RowPrefixAdder implements ItemTask {
        @Override
        public void execute(WorkItem item) {
            // Here source is rows_sum, with one row per block row. Indexes 1 to block rows - 1
            // cover every block row below the first, which needs no addition.
            for (int y = item.index + 1; y < source.height - 1; y += item.count) {
                progress.test(true);
                int line_begin = y * source.width;
                int line_end = (y + 1) * source.width;
                int index_current = line_begin;
                // Table row y * 300 + 1 is the first row of block row y. The run covers up to 300
                // table rows, clamped to the end of the table.
                int index_result = (y * BLOCK_SIZE + 1) * target.width;
                int block_limit = MathHelper.min(index_result + BLOCK_SIZE * target.width, target.values.length);
                for (int i = index_result; i < block_limit; i++) {
                    target.values[i] += source.values[index_current];
                    index_current++;
                    // The same source row is added to every table row of the block. The index
                    // wraps at the row end, which lines up because rows_sum and the table have the
                    // same width.
                    if (index_current == line_end) {
                        index_current = line_begin;
                    }
                }
            }
        }

        private FloatBitmap target;
        private FloatBitmap source;
        private BoolCheck progress;
        public RowPrefixAdder(FloatBitmap target, FloatBitmap source, BoolCheck progress) {
            this.target = target;
            this.progress = progress;
            this.source = source;
        }

        public FloatBitmap compute() {
            progress.test(true);
            ParallelRunner.defaultRunner.runWithLimit(source.height - 1, this);
            progress.test(true);
            return target;
        }
    }

    /**
     * Constructors without a check pass a new FalseCheck. ByteBitmap input goes through
     * buildIntegral and FloatBitmap input through integralOf.
     */
    public IntegralImage2(FloatBitmap image) {
        integral = integralOf(image, new FalseCheck());
    }

    public IntegralImage2(ByteBitmap image) {
        integral = buildIntegral(image, new FalseCheck());
    }

    public IntegralImage2(FloatBitmap image, BoolCheck check) {
        integral = integralOf(image, check);
    }

    public IntegralImage2(ByteBitmap image, BoolCheck check) {
        integral = buildIntegral(image, check);
    }

    public IntegralImage2(IntegralImage2 other) {
        // Takes the table through FloatBitmap's copy constructor, without rebuilding it.
        integral = new FloatBitmap(other.integral);
    }

    /**
     * Returns the mean, not the sum, of the inclusive rectangle x1..x2, y1..y2. The far corner
     * moves one cell out because a table cell covers pixels below its coordinates: x1 = 2, x2 = 4
     * reads columns 2 and 5 with w = 3. The corners are added in float before the division in
     * double. No bounds are clamped here.
     */
    public float boxSum(int x1, int y1, int x2, int y2) {
        int w = x2 - x1 + 1;
        int h = y2 - y1 + 1;
        x2++;
        y2++;
        return (float)((double)(integral.values[x2 + y2 * integral.width] + integral.values[x1 + y1 * integral.width] -
                integral.values[x2 + y1 * integral.width] - integral.values[x1 + y2 * integral.width]) / (w * h));
    }

    /**
     * Mean over the square of side 2 * radius + 1 centred on (x, y), clipped to the image. w and h
     * are taken after clamping, so the divisor is the clipped area. For x = 1, radius = 3 on a
     * wide image, x1 = -2 becomes 0 and x2 = 5, so w = 5 covers pixels 0 to 4.
     */
    public float boxMean(int x, int y, int radius) {
        int y1 = y - radius;
        int x1 = x - radius;
        int y2 = y + radius + 1;
        int x2 = x + radius + 1;
        if (y1 < 0) y1 = 0;
        if (x1 < 0) x1 = 0;
        if (integral.height - 1 < y2) y2 = integral.height - 1;
        if (integral.width - 1 < x2) x2 = integral.width - 1;
        int w = x2 - x1;
        int h = y2 - y1;
        return (float) (((double) integral.values[x2 + y2 * integral.width] + integral.values[x1 + y1 * integral.width] -
                integral.values[x2 + y1 * integral.width] - integral.values[x1 + y2 * integral.width]) / (w * h));
    }

    /**
     * Same clipped window as boxMean, but returns the raw sum and the clipped area instead of
     * their ratio. The corner sum here stays in float.
     */
    public BoxSum boxStats(int x, int y, int radius) {
        BoxSum result = new BoxSum();
        int y1 = y - radius;
        int x1 = x - radius;
        int y2 = y + radius + 1;
        int x2 = x + radius + 1;
        if (y1 < 0) y1 = 0;
        if (x1 < 0) x1 = 0;
        if (integral.height - 1 < y2) y2 = integral.height - 1;
        if (integral.width - 1 < x2) x2 = integral.width - 1;
        int w = x2 - x1;
        int h = y2 - y1;
        result.sum = ((integral.values[x2 + y2 * integral.width] + integral.values[x1 + y1 * integral.width] -
                integral.values[x2 + y1 * integral.width] - integral.values[x1 + y2 * integral.width]));
        result.area = w * h;
        return result;
    }

    public int getWidth() {
        // The table is one column wider than the image, and getHeight likewise one row taller.
        return integral.width - 1;
    }

    public int getHeight() {
        return integral.height - 1;
    }

    /**
     * Holder for a box's sum and area. Equality compares both floats exactly.
     */
    public static class BoxSum extends TypedBase {
        public float sum;
        public float area;

        public void copyTo(BoxSum dst) {
            dst.sum = sum;
            dst.area = area;
        }

        public BoxSum copy() {
            BoxSum result = new BoxSum();
            copyTo(result);
            return result;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean hasSameValues(BoxSum obj) {
            return obj.sum == this.sum &&
                    obj.area == this.area;
        }

        @Override
        public boolean equals(Object obj) {
            if (TypeHelper.isSameReference(null, obj))
                return false;
            if (TypeHelper.isSameReference(this, obj))
                return true;
            if (!(obj instanceof BoxSum))
                return false;
            return hasSameValues((BoxSum)((obj instanceof BoxSum) ? obj : null));
        }

        /**
         * objA must not be null, since equals is called on it.
         */
        public static boolean areEqual(BoxSum objA, BoxSum objB) {
            return objA.equals(objB);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object o) {
            copyTo((BoxSum) o);
        }
    }
}
