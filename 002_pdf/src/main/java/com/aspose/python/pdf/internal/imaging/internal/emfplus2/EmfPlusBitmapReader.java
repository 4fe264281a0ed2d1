/*
 * reads a bitmap payload: without a header it first reads two int32 values into a new record,
 * otherwise it fills the header given to the constructor; the remaining width bytes go to that
 * record's row, and the record is returned
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.encoding3.FontRepository2;
import com.aspose.python.pdf.internal.imaging.internal.emfplusstructures.RowRecord;

class EmfPlusBitmapReader {
    private final FontRepository2 header;
    private final int width;
    private final int height;

    public EmfPlusBitmapReader(FontRepository2 header, int width, int height) {
        this.header = header;
        this.width = width;
        this.height = height;
    }
    
    public final FontRepository2 readBitmapData(BinaryReader reader) {
        FontRepository2 data;
        int length;
        if (this.header == null) {
            data = new FontRepository2();
            data.setFirstValue(reader.readInt32());
            data.setSecondValue(reader.readInt32());
            // the two values just read take 8 bytes
            length = this.width - 8;
            // the same 8-byte deduction as the payload length, so height 40 gives a row sized 32
            int size = this.height - 8;
            data.setRow(new RowRecord(size));

        } else {
            data = this.header;
            length = this.width;
        }
        // width 100 without a header reads 92 bytes; with a header it reads all 100
        if (data.getRow().setData(reader.readBytes(length))) {
        }
        return data;
    }
}
