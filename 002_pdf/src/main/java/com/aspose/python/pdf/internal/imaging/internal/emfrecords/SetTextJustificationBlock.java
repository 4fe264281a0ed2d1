package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

/**
 * The EMR_SETTEXTJUSTIFICATION record (type 120).
 */
public class SetTextJustificationBlock extends ImageBlock {
    private int width;
    private int height;

    public SetTextJustificationBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public SetTextJustificationBlock(ImageBlock header) {
        super(header);
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        this.width = value;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        this.height = value;
    }
}
