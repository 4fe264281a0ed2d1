/*
 * Stores an arc's bounding box and its start and end points as settable values, with nothing
 * derived or checked.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The EMR_ARC record (type 45).
 */
public class ArcBlock extends ImageBlock {
    private Rectangle2 box;
    /**
     * As the EMF format defines them, start and end need not lie on the ellipse; they only mark
     * the radials that bound the arc.
     */
    private Point2 start;
    private Point2 end;

    public ArcBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public ArcBlock(ImageBlock header) {
        super(header);
    }

    public Rectangle2 getBox() {
        return box;
    }

    public void setBox(Rectangle2 value) {
        this.box = value;
    }

    public Point2 getStart() {
        return start;
    }

    public void setStart(Point2 value) {
        this.start = value;
    }

    public Point2 getEnd() {
        return end;
    }

    public void setEnd(Point2 value) {
        this.end = value;
    }
}
