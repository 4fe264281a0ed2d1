package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.graphics.Point2;

/**
 * The EMR_SETWINDOWORGEX record (type 10).
 */
public class SetWindowOrgBlock extends ImageBlock {
    private Point2 origin;

    public SetWindowOrgBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public SetWindowOrgBlock(ImageBlock header) {
        super(header);
    }

    public Point2 getOrigin() {
        return origin;
    }

    public void setOrigin(Point2 value) {
        this.origin = value;
    }
}
