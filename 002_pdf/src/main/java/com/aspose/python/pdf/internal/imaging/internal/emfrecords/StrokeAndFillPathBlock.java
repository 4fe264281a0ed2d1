package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The EMR_STROKEANDFILLPATH record (type 63).
 */
public class StrokeAndFillPathBlock extends ImageBlock {
    private Rectangle2 bounds;

    public StrokeAndFillPathBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public StrokeAndFillPathBlock(ImageBlock header) {
        super(header);
    }

    public Rectangle2 getBounds() {
        return bounds;
    }

    public void setBounds(Rectangle2 value) {
        this.bounds = value;
    }
}
