package com.aspose.python.barcode.internal.shapes2;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.util4.ByteUtils;
import com.aspose.python.barcode.internal.records2.RectRecord;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;
import java.io.IOException;

/**
 * Abstract base class for arc-based records.
 * Stores a bounding rectangle, start point, and end point, and provides
 * a helper method to compute the arc geometry.
 */
public abstract class ArcShape extends RectRecord {
    Point startPoint;
    Point endPoint;

    public ArcShape() {
    }

    /**
     * Creates a new ArcShape with the specified bounding rectangle,
     * start point, and end point.
     *
     * @param bounds     the bounding rectangle of the arc's ellipse
     * @param startPoint the starting point used to compute the start angle
     * @param endPoint   the ending point used to compute the end angle
     */
    protected ArcShape(Rectangle bounds, Point startPoint, Point endPoint) {
        super(bounds);
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    @Override
    public void writeBytes(byte[] data, int offset, int size) throws BarcodeRuntimeException, IOException {
        // Layout is end point, start point, then the rectangle block. Each point takes 4 bytes,
        // with y in the first short and x in the second.
        this.endPoint = new Point(
                ByteUtils.readShort(data, offset + 2),
                ByteUtils.readShort(data, offset));
        offset += 4;
        this.startPoint = new Point(
                ByteUtils.readShort(data, offset + 2),
                ByteUtils.readShort(data, offset));
        offset += 4;
        super.writeBytes(data, offset, size);
    }

    @Override
    public int getFlags() {
        // Adds the 8 bytes of the two points to the rectangle block size.
        return super.getFlags() + 8;
    }

    @Override
    public int writeTo(byte[] data, int offset) {
        // Must mirror writeBytes: the end point goes before the start point, and each is written y
        // first.
        ByteUtils.writePointShortReversed(data, offset, this.endPoint);
        offset += 4;
        ByteUtils.writePointShortReversed(data, offset, this.startPoint);
        offset += 4;
        return super.writeTo(data, offset);
    }

    /**
     * Creates an {@link Arc2D.Float} over the bounding rectangle, swept from the angle
     * of the start point to the angle of the end point.
     *
     * @param arcDirection the arc direction; 2 gives a negative sweep, any other value a positive one
     * @param type         the {@link Arc2D} closure type
     * @return the arc; a sweep of nearly zero becomes a full 360 degrees
     */
    protected final Arc2D.Float createArc(int arcDirection, int type) {
        float startAngle = this.angleOf(this.startPoint);
        float endAngle = this.angleOf(this.endPoint);
        // Direction 2 sweeps clockwise: start 90 and end 180 moves the end to -180, giving an
        // extent of -270. Any other direction with start 90 and end 45 moves the end to 405,
        // giving an extent of 315.
        if (arcDirection == 2) {
            if (endAngle > startAngle) {
                endAngle -= 360;
            }
        } else if (endAngle < startAngle) {
            endAngle += 360;
        }
        float extent = endAngle - startAngle;
        // Equal start and end angles mean the whole ellipse, so the sweep becomes 360 instead of
        // an empty arc.
        if (Math.abs(extent) < 0.00001) {
            extent = 360;
        }
        return new Arc2D.Float(bounds, startAngle, extent, type);
    }

    /**
     * Computes the angle (in degrees) from the ellipse center to the given point.
     *
     * @param point the point on or near the ellipse boundary
     * @return the angle in the range [0, 360)
     */
    private final float angleOf(Point point) {
        double centerX = bounds.getCenterX();
        double centerY = bounds.getCenterY();
        double x = point.x - centerX;
        double y = point.y - centerY;
        double radius = Math.sqrt(x * x + y * y);
        // Screen y grows downward, so the angle is negated to count counter-clockwise as Arc2D
        // expects. A point straight above the centre gives 90, not -90.
        float angle = (float) (-Math.atan2(y / radius, x / radius) * 180 / Math.PI);
        if (angle < 0) {
            angle += 360;
        }
        return angle;
    }
}
