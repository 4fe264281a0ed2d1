package com.aspose.python.pdf.internal.font;

/** The grid-fitting and scan-conversion procedure table ('gasp'). Kept as the bytes it was read from, and written back as they are. */
public class GaspTable extends FontTable {
    static final String TAG = "gasp";

    GaspTable(TableData data, long sfOffset, long offset, long length) {
        super(data, sfOffset, offset, length);
    }

    public static String getTag() {
        return TAG;
    }
}
