package com.aspose.python.pdf.internal.imaging.internal.transform;

import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;

/**
 * Moves points the way RotateFlip (RotateFlipType 0-7: rotation clockwise by 0, 90, 180, 270
 * degrees, then 4-7 mirror horizontally) moves the pixels of an image of a given extent. A point
 * is first rotated and mirrored about the origin, then shifted by the offset that brings the
 * turned extent back to the origin, so (0, 0) to (width, height) maps onto the new image's
 * extent. With a zero extent the offset is zero and only the rotation remains.
 */
public final class OffsetCalculator {
    private final float width;
    private final float height;
    private PointF point = new PointF();

    public OffsetCalculator(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public PointF getPoint() {
        return point;
    }

    public void setPoint(PointF value) {
        point = value;
    }

    /**
     * Moves the current point by the rotate-flip type, within this calculator's extent.
     */
    public void rotateFlip(int rotateFlipType) {
        float[] p = apply(point.getX(), point.getY(), rotateFlipType);
        float[] offset = offset(width, height, rotateFlipType);
        point = new PointF(p[0] + offset[0], p[1] + offset[1]);
    }

    /**
     * The shift that follows the rotation about the origin for an extent of width by height.
     */
    public static Point2 offsetFor(int width, int height, int rotateFlipType) {
        float[] offset = offset(width, height, rotateFlipType);
        return new Point2(Math.round(offset[0]), Math.round(offset[1]));
    }

    private static float[] offset(float width, float height, int rotateFlipType) {
        float minX = 0;
        float minY = 0;
        float[][] corners = {{width, 0}, {0, height}, {width, height}};
        for (float[] c : corners) {
            float[] p = apply(c[0], c[1], rotateFlipType);
            minX = Math.min(minX, p[0]);
            minY = Math.min(minY, p[1]);
        }
        return new float[] {-minX, -minY};
    }

    // Rotation about the origin in a y-down space, then the horizontal mirror for types 4-7.
    static float[] apply(float x, float y, int rotateFlipType) {
        float rx;
        float ry;
        switch (rotateFlipType & 3) {
            case 1:
                rx = -y;
                ry = x;
                break;
            case 2:
                rx = -x;
                ry = -y;
                break;
            case 3:
                rx = y;
                ry = -x;
                break;
            default:
                rx = x;
                ry = y;
                break;
        }
        if ((rotateFlipType & 4) != 0) {
            rx = -rx;
        }
        return new float[] {rx, ry};
    }
}
