package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The EMR_POLYLINETO16 record (type 89).
 */
public class PolyLineTo16Block extends ImageBlock {
    private Rectangle2 bounds;
    private Point2[] points;

    public PolyLineTo16Block() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public PolyLineTo16Block(ImageBlock header) {
        super(header);
    }

    public Rectangle2 getBounds() {
        return bounds;
    }

    public void setBounds(Rectangle2 value) {
        this.bounds = value;
    }

    public Point2[] getPoints() {
        return points;
    }

    public void setPoints(Point2[] value) {
        this.points = value;
    }
}
