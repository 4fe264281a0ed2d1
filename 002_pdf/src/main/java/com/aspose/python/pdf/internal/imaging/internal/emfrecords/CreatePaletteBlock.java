package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.metafileobjects.LogPalette;

/**
 * The EMR_CREATEPALETTE record (type 49).
 */
public class CreatePaletteBlock extends ImageBlock {
    private int index;
    private LogPalette palette;

    public CreatePaletteBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public CreatePaletteBlock(ImageBlock header) {
        super(header);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int value) {
        this.index = value;
    }

    public LogPalette getPalette() {
        return palette;
    }

    public void setPalette(LogPalette value) {
        this.palette = value;
    }
}
