package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

/**
 * The EMR_EXTESCAPE record (type 106).
 */
public class ExtEscapeBlock extends ImageBlock {
    private int escapeFunction;
    private int length;
    private byte[] data;

    public ExtEscapeBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public ExtEscapeBlock(ImageBlock header) {
        super(header);
    }

    public int getEscapeFunction() {
        return escapeFunction;
    }

    public void setEscapeFunction(int value) {
        this.escapeFunction = value;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int value) {
        this.length = value;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        this.data = value;
    }
}
