package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

/**
 * The EMR_SETBKCOLOR record (type 25).
 */
public class SetBkColorBlock extends ImageBlock {
    private int color;

    public SetBkColorBlock() {
        setType(25);
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public SetBkColorBlock(ImageBlock header) {
        super(header);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int value) {
        this.color = value;
    }
}
