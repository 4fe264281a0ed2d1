package com.aspose.python.pdf.internal.font;

/** The vertical header ('vhea') of fonts set vertically. Kept as the bytes it was read from, and written back as they are. */
public class VheaTable extends FontTable {
    static final String TAG = "vhea";

    VheaTable(TableData data, long sfOffset, long offset, long length) {
        super(data, sfOffset, offset, length);
    }

    public static String getTag() {
        return TAG;
    }
}
