package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The EMR_ELLIPSE record (type 42).
 */
public class EllipseBlock extends ImageBlock {
    private Rectangle2 box;

    public EllipseBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public EllipseBlock(ImageBlock header) {
        super(header);
    }

    public Rectangle2 getBox() {
        return box;
    }

    public void setBox(Rectangle2 value) {
        this.box = value;
    }
}
