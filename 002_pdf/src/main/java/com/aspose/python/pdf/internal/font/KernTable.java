package com.aspose.python.pdf.internal.font;

/** The kerning table ('kern'): the pair adjustments of older TrueType fonts. Kept as the bytes it was read from, and written back as they are. */
public class KernTable extends FontTable {
    static final String TAG = "kern";

    KernTable(TableData data, long sfOffset, long offset, long length) {
        super(data, sfOffset, offset, length);
    }

    public static String getTag() {
        return TAG;
    }
}
