/*
 * Produces row numbers in GIF four-pass interlace order: first every eighth row from 0, then every
 * eighth from 4, every fourth from 2, and every second from 1. For example, a height of 5 gives 0,
 * 4, 2, 1, 3.
 */
package com.aspose.python.pdf.internal.imaging.internal.gif.pixels;

public class InterlaceRowIterator {
    private final int height;
    private int index;
    private int passStart;
    private int pass;

    public InterlaceRowIterator(int height) {
        this.height = height;
        // Counting starts in pass 1 with index and passStart both at zero.
        this.pass = 1;
    }

    public final int next() {
        int row;
        // When the next row of a pass would lie past the last row, the pass advances and passStart
        // moves to the current index so the new pass counts from its own first row.
        while (true) {
            row = currentRow();
            if (row <= height - 1) {
                break;
            }

            pass++;
            passStart = index;
        }

        index++;
        return row;
    }

    private int currentRow() {
        switch (pass) {
            case 1:
                return index * 8;
            case 2:
                return 4 + (index - passStart) * 8;
            case 3:
                return 2 + (index - passStart) * 4;
            default:
                return 1 + (index - passStart) * 2;
        }
    }
}
