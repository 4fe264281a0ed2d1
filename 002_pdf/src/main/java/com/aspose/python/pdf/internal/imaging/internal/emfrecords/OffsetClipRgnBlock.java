package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.graphics.Point2;

/**
 * The EMR_OFFSETCLIPRGN record (type 26).
 */
public class OffsetClipRgnBlock extends ImageBlock {
    private Point2 offset;

    public OffsetClipRgnBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public OffsetClipRgnBlock(ImageBlock header) {
        super(header);
    }

    public Point2 getOffset() {
        return offset;
    }

    public void setOffset(Point2 value) {
        this.offset = value;
    }
}
