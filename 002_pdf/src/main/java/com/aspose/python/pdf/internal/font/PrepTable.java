package com.aspose.python.pdf.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;

/** The control value program ('prep'): the hinting instructions run at each size change, kept as its bytes. */
public class PrepTable extends FontTable {
    static final String TAG = "prep";

    /** The table's bytes; set for a copied table, which is then written from them. */
    byte[] data;

    PrepTable(SfntFile sfnt, TrueTypeFont font) {
        super(sfnt, font);
    }

    PrepTable(TableData data, long sfOffset, long offset, long length) {
        super(data, sfOffset, offset, length);
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    void readData(FontDataReader reader) {
        super.readData(reader);
        reader.seek(getOffset());
        data = reader.readBytes((int) getLength());
    }

    @Override
    void writeTable(byte[][] data, long[] offsets, long[] lengths) {
        ensureLoaded();
        byte[] bytes = this.data != null ? this.data : new byte[0];
        data[0] = bytes;
        offsets[0] = 0;
        lengths[0] = bytes.length;
    }
}
