package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The EMR_RECTANGLE record (type 43).
 */
public class RectangleBlock extends ImageBlock {
    private Rectangle2 box;

    public RectangleBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public RectangleBlock(ImageBlock header) {
        super(header);
    }

    public Rectangle2 getBox() {
        return box;
    }

    public void setBox(Rectangle2 value) {
        this.box = value;
    }
}
