/*
 * Holds an EMR_GLSBOUNDEDRECORD record: a bounding rectangle plus a byte payload and its declared
 * length, with nothing decoded.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The EMR_GLSBOUNDEDRECORD record (type 103).
 */
public class GlsBoundedRecordBlock extends ImageBlock {
    private Rectangle2 bounds;
    /**
     * Declared length from the record; setData stores the given array reference and does not check
     * it against this value.
     */
    private int dataLength;
    private byte[] data;

    public GlsBoundedRecordBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public GlsBoundedRecordBlock(ImageBlock header) {
        super(header);
    }

    public Rectangle2 getBounds() {
        return bounds;
    }

    public void setBounds(Rectangle2 value) {
        this.bounds = value;
    }

    public int getDataLength() {
        return dataLength;
    }

    public void setDataLength(int value) {
        this.dataLength = value;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        this.data = value;
    }
}
