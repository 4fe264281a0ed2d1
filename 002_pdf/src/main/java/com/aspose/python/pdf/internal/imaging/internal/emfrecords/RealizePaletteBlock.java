package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

/**
 * The EMR_REALIZEPALETTE record (type 52): it carries no data beyond its type and size.
 */
public class RealizePaletteBlock extends ImageBlock {
    public RealizePaletteBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public RealizePaletteBlock(ImageBlock header) {
        super(header);
    }
}
