package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.graphics.Point2;

/**
 * The EMR_SETVIEWPORTORGEX record (type 12).
 */
public class SetViewportOrgBlock extends ImageBlock {
    private Point2 origin;

    public SetViewportOrgBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public SetViewportOrgBlock(ImageBlock header) {
        super(header);
    }

    public Point2 getOrigin() {
        return origin;
    }

    public void setOrigin(Point2 value) {
        this.origin = value;
    }
}
