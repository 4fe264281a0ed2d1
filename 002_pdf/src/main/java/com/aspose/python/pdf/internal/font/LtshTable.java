package com.aspose.python.pdf.internal.font;

/** The linear threshold table ('LTSH'): the sizes from which glyphs scale linearly. Kept as the bytes it was read from, and written back as they are. */
public class LtshTable extends FontTable {
    static final String TAG = "LTSH";

    LtshTable(TableData data, long sfOffset, long offset, long length) {
        super(data, sfOffset, offset, length);
    }

    public static String getTag() {
        return TAG;
    }
}
