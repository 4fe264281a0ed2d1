/*
 * Stores the bounds, points and per-point type bytes of a poly-draw record. Each setter keeps the
 * given reference, and each getter returns it unchanged.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The EMR_POLYDRAW record (type 56).
 */
public class PolyDrawBlock extends ImageBlock {
    private Rectangle2 bounds;
    private Point2[] points;
    /**
     * Pairs with points position by position. The class does not compare the lengths of the two
     * arrays, so a mismatch is stored without error.
     */
    private byte[] types;

    public PolyDrawBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public PolyDrawBlock(ImageBlock header) {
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

    public byte[] getTypes() {
        return types;
    }

    public void setTypes(byte[] value) {
        this.types = value;
    }
}
