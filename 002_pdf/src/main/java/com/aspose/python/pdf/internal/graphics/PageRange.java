/*
 * Holds an array of page indices. The array is either given directly or built as an arithmetic
 * sequence from a start, a count and a step. Single entries are handed out as one-element arrays.
 */
package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.exceptions.IndexOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;

public class PageRange {
    private int[] range;

    public PageRange(int start, int count) {
        // A step of 1 gives consecutive pages; for example, start 0 and count 3 give {0, 1, 2}.
        this(start, count, 1);
    }
    public PageRange(int start, int count, int skip) {
        this.range= getRange(start, count, skip);
    }

    public PageRange(int[] range) {
        // The array is stored as given, not copied.
        this.range = range;
    }

    public int[] getRange() { return range; }
    public void setRange(int[] value) { this.range = value; }

    public int[] getArrayOneItemFromIndex(int index) {
        if (index >= range.length)
            throw new IndexOutOfRangeException("Index is out of range");
        return new int[] { this.range[index] };
    }

    public static int[] getRange(int start, int count, int step) {
        // The array is allocated before the checks, so a negative count fails here.
        int[] range = new int[count];
        if (count < 1)
            throw new ArgumentException("Count can not be lover than 1");
        if (start < 0)
            throw new ArgumentException("Start page can not be lover than 0");
        for (int i = 0; i < count; i++) {
            // For example, start 2, count 3 and step 2 give {2, 4, 6}.
            range[i] = start + i * step;
        }
        return range;
    }

}
