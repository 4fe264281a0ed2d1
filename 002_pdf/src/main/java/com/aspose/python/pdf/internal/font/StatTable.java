package com.aspose.python.pdf.internal.font;

/** The style attributes table ('STAT'). Kept as the bytes it was read from, and written back as they are. */
public class StatTable extends FontTable {
    static final String TAG = "STAT";

    StatTable(TableData data, long sfOffset, long offset, long length) {
        super(data, sfOffset, offset, length);
    }

    public static String getTag() {
        return TAG;
    }
}
