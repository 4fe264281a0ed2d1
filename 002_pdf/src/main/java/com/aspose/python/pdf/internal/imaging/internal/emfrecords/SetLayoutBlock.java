package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

/**
 * The EMR_SETLAYOUT record (type 115).
 */
public class SetLayoutBlock extends ImageBlock {
    private int layout;

    public SetLayoutBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public SetLayoutBlock(ImageBlock header) {
        super(header);
    }

    public int getLayout() {
        return layout;
    }

    public void setLayout(int value) {
        this.layout = value;
    }
}
