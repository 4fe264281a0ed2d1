package com.aspose.python.pdf.internal.font;

/** A table this font model does not read, under its own tag: kept as its bytes and written back as they are. */
public class UnknownTable extends FontTable {
    private final String tag;

    UnknownTable(String tag, TableData data, long sfOffset, long offset, long length) {
        super(data, sfOffset, offset, length);
        this.tag = tag;
    }

    public String getTableTag() {
        return tag;
    }
}
