/*
 * Holds a wide-character colour-space record: an object index, a logical colour space, flags, and
 * a payload with its own stored size. Its two constructors serve building a new record and
 * wrapping a header during decoding.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.records.LogColorSpace;

/**
 * The EMR_CREATECOLORSPACEW record (type 122).
 */
public class CreateColorSpaceWBlock extends ImageBlock {
    private int index;
    private LogColorSpace colorSpace;
    private int flags;
    /**
     * dataSize and data are separate fields. Nothing in this class ties dataSize to the length of
     * data, and both setters store exactly what they receive.
     */
    private int dataSize;
    private byte[] data;

    public CreateColorSpaceWBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public CreateColorSpaceWBlock(ImageBlock header) {
        super(header);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int value) {
        this.index = value;
    }

    public LogColorSpace getColorSpace() {
        return colorSpace;
    }

    public void setColorSpace(LogColorSpace value) {
        this.colorSpace = value;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int value) {
        this.flags = value;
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
