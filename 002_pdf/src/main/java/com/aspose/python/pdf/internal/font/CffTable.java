package com.aspose.python.pdf.internal.font;

/**
 * The CFF outlines of an OpenType font ('CFF '): kept as its bytes and written back as they are;
 * TrueTypeFont reads them as a CFF font program of their own (getCffFont).
 */
public class CffTable extends FontTable {
    static final String TAG = "CFF ";

    CffTable(SfntFile sfnt, TrueTypeFont font) {
        super(sfnt, font);
    }

    CffTable(TableData data, long sfOffset, long offset, long length) {
        super(data, sfOffset, offset, length);
    }

    public static String getTag() {
        return TAG;
    }

    /** The CFF program's bytes; null for a table built anew. */
    public FontByteSource getData() {
        if (getTableData() == null) {
            return null;
        }
        return new ByteArrayFontSource(getTableData().copyRange(getOffset(), getLength()));
    }
}
