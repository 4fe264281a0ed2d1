/*
 * Records the color runs of one scan line at a time and writes the pixels that fall inside a
 * rectangle into an int array. The rectangle's top, left and right arrive as baseRun, stepRun and
 * maxRun. copyFromReference supplies the array and must come before addRun, setTarget and hasRoom.
 * nextRow starts a fresh run array but keeps the output index, so writing continues.
 */
package com.aspose.python.pdf.internal.fax;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.MathHelper;

public class RunTracker extends ScanLine {
    private final int baseRun;
    private final int stepRun;
    private final int maxRun;
    private final int width;

    private int row;
    private int column;
    private int targetRow;
    private int[] output;
    private Rectangle2 cursor = new Rectangle2();
    private int outputIndex;
    private int fillValue;

    public RunTracker(Rectangle2 rect, int width, int y, boolean black) {
        super(width, black);
        this.width = width;
        baseRun = rect.getTop();
        stepRun = rect.getLeft();
        maxRun = rect.getRight();
        row = y;
        this.fillValue = this.colorCodes[0];
    }

    public boolean atRowStart() {
        return column == 0;
    }

    public boolean atRowEnd() {
        return column >= width;
    }

    public boolean hasRoom() {
        return outputIndex < output.length;
    }

    public int getRow() {
        return row;
    }

    public void copyFromReference(int[] output, Rectangle2 ref) {
        this.output = output;
        ref.copyTo(cursor);
        outputIndex = 0;
        fillToTarget();

        // Replays the current row's runs only when it is the reference row and has already passed
        // the reference's left edge.
        if (row != ref.getTop() || column <= ref.getLeft())
            return;

        int x = ref.getLeft();
        int current = 0;
        int c = 0;
        int remaining = this.output.length - outputIndex;
        int total = 0;

        // Walks the runs starting from color 0 and writes from x onward; zero-length runs still
        // toggle the color. With runs 3 and 5, left 4 and column 8, it writes 4 pixels of
        // colorCodes[1].
        for (int index = 0; index < runs.length; index++) {
            int run = runs[index];
            int next = c + run;
            if (run > 0 && next > x) {
                int count = MathHelper.min(next - x, remaining);
                int color = colorCodes[current];
                for (int y = 0; y < count; y++)
                    this.output[outputIndex++] = color;

                remaining -= count;
                if (remaining <= 0)
                    break;
                x = next;
            }
            if (++current == 2)
                current = 0;
            c = next;
            total += run;
            if (total == column)
                break;
        }
    }

    public void nextRow() {
        row++;
        column = 0;
        currentColor = 0;
        runs = new int[runs.length];
        position = 0;
    }


    public void setTarget(int target, int fillValue) {
        runs[position] += width - column;
        this.fillValue = fillValue;
        targetRow = target;
        fillToTarget();
    }

    public void addRun(int run) {
        runs[position] += MathHelper.min(run, width - column);

        if (run > 0) {
            if (row >= baseRun) {
                // Width of the overlap between [column, column+run) and [stepRun, maxRun): column
                // 10, run 20, stepRun 5 and maxRun 25 give 15. A run outside the range gives zero
                // or less and writes nothing.
                int z = MathHelper.min(run + column, maxRun) - MathHelper.max(column, stepRun);
                int remaining = MathHelper.min(output.length - outputIndex, z);

                if (remaining > 0) {
                    int value = colorCodes[currentColor];
                    int end = outputIndex + remaining;
                    while (outputIndex < end) {
                        output[outputIndex] = value;
                        outputIndex++;
                    }
                }
            }
            column += run;
        }
    }

    // Fills the output with the fill value up to the target row
    private void fillToTarget() {
        if (row < targetRow) {
            int z = cursor.getTop();
            // Counts the cells from the cursor's top row up to targetRow at maxRun - stepRun per
            // row, capped by the array. If maxRun equals stepRun, the division below divides by
            // zero.
            int remaining = MathHelper.min((targetRow - z) * (maxRun - stepRun) - outputIndex,
                    output.length - outputIndex);

            for (int index = 0; index < remaining; index++)
                output[outputIndex++] = fillValue;

            row = (outputIndex / (maxRun - stepRun)) + z;
            column = (outputIndex % (maxRun - stepRun)) + cursor.getLeft();

            // Landing exactly at the start of targetRow backs up to the end of the previous row,
            // so the next nextRow reaches targetRow at column 0.
            if (column == 0 && targetRow == row) {
                row--;
                column = width;
                fillValue = colorCodes[0];
            }
        }
    }

}
