package com.aspose.python.pdf.internal.font;

/**
 * A range of character codes, first and last code included, with the OS/2 Unicode range bit it
 * belongs to.
 */
public class CharRange {
    public final int start;
    public final int end;
    public final byte bit;

    public CharRange(int start, int end, byte bit) {
        this.start = start;
        this.end = end;
        this.bit = bit;
    }
}
