package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

/**
 * The EMR_SETTEXTCOLOR record (type 24).
 */
public class SetTextColorBlock extends ImageBlock {
    private int color;

    public SetTextColorBlock() {
        setType(24);
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public SetTextColorBlock(ImageBlock header) {
        super(header);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int value) {
        this.color = value;
    }
}
