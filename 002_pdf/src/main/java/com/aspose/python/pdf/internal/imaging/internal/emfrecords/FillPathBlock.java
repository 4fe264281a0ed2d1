package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The EMR_FILLPATH record (type 62).
 */
public class FillPathBlock extends ImageBlock {
    private Rectangle2 bounds;

    public FillPathBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public FillPathBlock(ImageBlock header) {
        super(header);
    }

    public Rectangle2 getBounds() {
        return bounds;
    }

    public void setBounds(Rectangle2 value) {
        this.bounds = value;
    }
}
