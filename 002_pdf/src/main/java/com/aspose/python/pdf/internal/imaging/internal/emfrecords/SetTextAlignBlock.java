package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

/**
 * The EMR_SETTEXTALIGN record (type 22).
 */
public class SetTextAlignBlock extends ImageBlock {
    private int align;

    public SetTextAlignBlock() {
        setType(22);
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public SetTextAlignBlock(ImageBlock header) {
        super(header);
    }

    public int getAlign() {
        return align;
    }

    public void setAlign(int value) {
        this.align = value;
    }
}
