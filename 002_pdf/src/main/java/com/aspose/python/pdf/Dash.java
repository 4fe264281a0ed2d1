package com.aspose.python.pdf;

import com.aspose.python.pdf.exceptions.PdfException;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfNumber;

/**
 * Line dash pattern definition.
 */
public final class Dash {
    /**
     * Lengths of the alternating dashes and gaps.
     */
    private int[] pattern;

    // Builds the PDF dash array: empty for a solid line, a single number when dash and gap are equal.
    ContentArray createDashedWriter(PdfCatalog catalog) {
        ContentArray pdfPattern = new PdfArray(catalog);
        // When every entry is zero the array stays empty, which PDF draws as a
        // solid line.
        if (pattern[0] == 0 && pattern[1] == 0 && allZero(pattern)) {
            return pdfPattern;
        }
        // With exactly two equal entries one number is enough, because PDF repeats the array: [3]
        // draws the same as [3 3].
        if (pattern[0] == pattern[1] && pattern.length == 2) {
            pdfPattern.add(new PdfNumber(pattern[0]));
            return pdfPattern;
        }
        for (int dashParam : pattern) {
            pdfPattern.add(new PdfNumber(dashParam));
        }
        return pdfPattern;
    }

    private static boolean allZero(int[] values) {
        for (int value : values) {
            if (value != 0) {
                return false;
            }
        }
        return true;
    }

    public final int getOn() {
        return pattern[0];
    }

    public final void setOn(int value) {
        pattern[0] = value;
    }

    public final int getOff() {
        return pattern[1];
    }

    public final void setOff(int value) {
        pattern[1] = value;
    }

    public final int[] getPattern() {
        return pattern;
    }

    /**
     * Create item with specifed dash and gap lengths.
     *
     * @param on  Length of the dash
     * @param off Length of gap
     */
    public Dash(int on, int off) {
        this.pattern = new int[2];
        pattern[0] = on;
        pattern[1] = off;
    }

    /**
     * Create item with specifed dash and gap lengths. Between dashes gaps are
     * created and on - gap - on - gap - on - gap.
     *
     * @param pattern Dash pattern. Array should have at least two elements,
     *                otherwise exception will be thrown.
     */
    public Dash(int[] pattern) {
        if (pattern == null || pattern.length < 2) {
            throw new PdfException("Parameter is null or has less than two elements in the array.");
        }
        // The caller's array is kept, not copied, so setOn, setOff and getPattern all act on that
        // same array.
        this.pattern = pattern;
    }
}
