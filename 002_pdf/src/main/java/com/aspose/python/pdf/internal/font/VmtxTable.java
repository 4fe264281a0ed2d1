package com.aspose.python.pdf.internal.font;

/** The vertical metrics ('vmtx') of fonts set vertically. Kept as the bytes it was read from, and written back as they are. */
public class VmtxTable extends FontTable {
    static final String TAG = "vmtx";

    VmtxTable(TableData data, long sfOffset, long offset, long length) {
        super(data, sfOffset, offset, length);
    }

    public static String getTag() {
        return TAG;
    }
}
