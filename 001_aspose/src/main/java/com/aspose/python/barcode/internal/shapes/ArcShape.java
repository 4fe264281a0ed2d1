/*
 * Parses and writes the 32-byte arc body shared by the arc chunks (bounding rectangle, start
 * point, end point), which is also the size getFlags reports. createArc turns these into an Arc2D,
 * taking each angle from where a point lies around the rectangle's centre. Subclasses choose only
 * the type code, the Arc2D closure mode and what the recorder does with the arc.
 */
package com.aspose.python.barcode.internal.shapes;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.records5.Chunk;
import com.aspose.python.barcode.internal.util4.ByteUtils;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;
import java.io.IOException;

public abstract class ArcShape extends Chunk {
    Rectangle bounds;
    Point startPoint;
    Point endPoint;

    @Override
    public void writeBytes(final byte[] data, int offset, final int dataSize) throws BarcodeRuntimeException, IOException {
        this.bounds = ByteUtils.readRect(data, offset);
        offset += 16;
        this.startPoint = ByteUtils.readPoint(data, offset);
        offset += 8;
        this.endPoint = ByteUtils.readPoint(data, offset);
        offset += 8;
    }

    @Override
    public int getFlags() {
        return 32;
    }

    @Override
    public int writeTo(final byte[] data, int offset) {
        ByteUtils.writeRect(data, offset, this.bounds);
        offset += 16;
        ByteUtils.writePoint(data, offset, this.startPoint);
        offset += 8;
        ByteUtils.writePoint(data, offset, this.endPoint);
        offset += 8;
        return offset;
    }

    /**
     * Sweeps negatively when arcDirection is 2 and positively otherwise: start 0 and end 90 give
     * sweep 90, or -270 with direction 2.
     */
    protected final Arc2D.Float createArc(final int arcDirection, final int mode) {
        float startAngle = this.angleOf(this.startPoint);
        float endAngle = this.angleOf(this.endPoint);
        if (arcDirection == 2) {
            if (endAngle > startAngle) {
                endAngle -= 360.0f;
            }
        } else if (endAngle < startAngle) {
            endAngle += 360.0f;
        }
        float spread = endAngle - startAngle;
        // Matching angles mean a full ellipse rather than an empty arc.
        if (Math.abs(spread) < 0.0001) {
            spread = 360.0f;
        }
        return new Arc2D.Float(this.bounds, startAngle, spread, mode);
    }

    private final float angleOf(final Point point) {
        final double cenX = this.bounds.getCenterX();
        final double cenY = this.bounds.getCenterY();
        final double dx = point.x - cenX;
        final double dy = point.y - cenY;
        final double dist = Math.sqrt(dx * dx + dy * dy);
        // Negating atan2 undoes the downward screen y axis, so for bounds 0,0,100,100 the point
        // (50,0) straight above the centre yields 90; negative results are shifted into 0 to 360.
        float angleDeg = (float) (-Math.atan2(dy / dist, dx / dist) * 180.0 / 3.141592653589793);
        if (angleDeg < 0.0f) {
            angleDeg += 360.0f;
        }
        return angleDeg;
    }
}
