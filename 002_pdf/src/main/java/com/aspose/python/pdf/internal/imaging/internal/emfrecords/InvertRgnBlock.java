/*
 * Holds an EMR_INVERTRGN record: bounds, the declared size of the region data, and that data as
 * raw bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The EMR_INVERTRGN record (type 73).
 */
public class InvertRgnBlock extends ImageBlock {
    private Rectangle2 bounds;
    private int dataSize;
    /**
     * Unlike FillRgnBlock and PaintRgnBlock, the region stays as unparsed bytes rather than a
     * RectList.
     */
    private byte[] data;

    public InvertRgnBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public InvertRgnBlock(ImageBlock header) {
        super(header);
    }

    public Rectangle2 getBounds() {
        return bounds;
    }

    public void setBounds(Rectangle2 value) {
        this.bounds = value;
    }

    public int getDataSize() {
        return dataSize;
    }

    public void setDataSize(int value) {
        this.dataSize = value;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        this.data = value;
    }
}
