package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.graphics.Point2;

/**
 * The EMR_LINETO record (type 54).
 */
public class LineToBlock extends ImageBlock {
    private Point2 point;

    public LineToBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public LineToBlock(ImageBlock header) {
        super(header);
    }

    public Point2 getPoint() {
        return point;
    }

    public void setPoint(Point2 value) {
        this.point = value;
    }
}
