package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

/**
 * The EMR_RESIZEPALETTE record (type 51).
 */
public class ResizePaletteBlock extends ImageBlock {
    private int value;

    public ResizePaletteBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public ResizePaletteBlock(ImageBlock header) {
        super(header);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
