/*
 * Stores an angle arc's centre, radius and two angles as settable values, with nothing derived or
 * checked.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.graphics.Point2;

/**
 * The EMR_ANGLEARC record (type 41).
 */
public class AngleArcBlock extends ImageBlock {
    private Point2 center;
    private int radius;
    /**
     * Both angles are floats in degrees, as the EMF format defines them, while the radius is an
     * int.
     */
    private float startAngle;
    /**
     * A negative sweep is stored as given; nothing here normalizes it.
     */
    private float sweepAngle;

    public AngleArcBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public AngleArcBlock(ImageBlock header) {
        super(header);
    }

    public Point2 getCenter() {
        return center;
    }

    public void setCenter(Point2 value) {
        this.center = value;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int value) {
        this.radius = value;
    }

    public float getStartAngle() {
        return startAngle;
    }

    public void setStartAngle(float value) {
        this.startAngle = value;
    }

    public float getSweepAngle() {
        return sweepAngle;
    }

    public void setSweepAngle(float value) {
        this.sweepAngle = value;
    }
}
