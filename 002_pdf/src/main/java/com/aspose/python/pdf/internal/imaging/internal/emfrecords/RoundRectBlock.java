package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The EMR_ROUNDRECT record (type 44).
 */
public class RoundRectBlock extends ImageBlock {
    private Rectangle2 box;
    private Size2 corner;

    public RoundRectBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public RoundRectBlock(ImageBlock header) {
        super(header);
    }

    public Rectangle2 getBox() {
        return box;
    }

    public void setBox(Rectangle2 value) {
        this.box = value;
    }

    public Size2 getCorner() {
        return corner;
    }

    public void setCorner(Size2 value) {
        this.corner = value;
    }
}
