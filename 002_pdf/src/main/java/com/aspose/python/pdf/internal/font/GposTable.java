package com.aspose.python.pdf.internal.font;

/**
 * The glyph positioning table ('GPOS'): its scripts, language systems and features (LayoutTable).
 * Its positioning lookups are not read.
 */
class GposTable extends LayoutTable {
    static final String TAG = "GPOS";

    public static String getTag() {
        return TAG;
    }

    GposTable(TableData data, long sfOffset, long offset, long length) {
        super(data, sfOffset, offset, length);
    }
}
