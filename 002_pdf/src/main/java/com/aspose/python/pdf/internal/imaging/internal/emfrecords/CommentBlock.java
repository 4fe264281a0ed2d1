package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;

/**
 * An EMR_COMMENT record that holds EMF+ records: their bytes, and the records read from them.
 */
public class CommentBlock extends CommentHeaderBlock {
    private byte[] data;
    private EmfPlusRecord[] records;

    public CommentBlock() {
    }

    public CommentBlock(ImageBlock header) {
        super(header);
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        this.data = value;
    }

    public EmfPlusRecord[] getRecords() {
        return records;
    }

    public void setRecords(EmfPlusRecord[] value) {
        this.records = value;
    }
}
