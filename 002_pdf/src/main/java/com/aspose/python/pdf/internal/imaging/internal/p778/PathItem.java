/*
 * A single path command: a type code plus a coordinate array whose last pair is the end point
 * (moveTo and lineTo hold 2 values, quadTo 4, cubicTo 6, close none). Factory methods build each
 * kind, getLastPoint and setLastPoint find the end pair by type, and accept replays the command on
 * a PathSink.
 */
package com.aspose.python.pdf.internal.imaging.internal.p778;

import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.p819.PathSink;

import java.util.Arrays;

public class PathItem {
    public final static int MOVE_TO = 2;
    public final static int LINE_TO = 4;
    public final static int QUAD_TO = 6;
    public final static int CUBIC_TO = 8;
    public final static int CLOSE = 10;

    /**
     * moveTo, lineTo, quadTo, cubicTo or close operation type
     */
    private int type;
    /**
     * Returned as is by getCoords, so edits through that array change the item.
     */
    private float[] coords;

    public static PathItem moveTo(float x, float y) {
        return new PathItem(MOVE_TO, new float[]{x, y});
    }

    public static PathItem lineTo(float x, float y) {
        return new PathItem(LINE_TO, new float[]{x, y});
    }

    public static PathItem quadTo(float x1, float y1, float x2, float y2) {
        return new PathItem(QUAD_TO, new float[]{x1, y1, x2, y2});
    }

    public static PathItem cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        return new PathItem(CUBIC_TO, new float[]{x1, y1, x2, y2, x3, y3});
    }

    public static PathItem closePath() {
        return new PathItem(CLOSE, new float[]{});
    }

    public PathItem(PathItem item) {
        // The coordinate array is copied, so the new item can change without touching the
        // original.
        this(item.getType(), Arrays.copyOf(item.coords, item.coords.length));
    }

    private PathItem(int type, float[] coords) {
        if (type != MOVE_TO && type != LINE_TO && type != QUAD_TO && type != CUBIC_TO && type != CLOSE)
            throw new IllegalArgumentException("Illegal type " + type + " for PathItem");
        this.type = type;
        this.coords = coords;
    }

    public int getType() {
        return type;
    }

    /**
     * Unchecked, and coords keep their length, so the new type must use as many values as the old
     * one; moveTo and lineTo are interchangeable.
     */
    public void setType(int type) {
        this.type = type;
    }

    public float[] getCoords() {
        return coords;
    }

    public void setFirstPoint(FloatPoint firstPoint) {
        // Writes the first pair, which for curves is the first control point; a close item has no
        // coordinates, so this throws ArrayIndexOutOfBoundsException for it.
        coords[0] = firstPoint.getX();
        coords[1] = firstPoint.getY();
    }

    public void setLastPoint(FloatPoint lastPoint) {
        // The end point is the last pair, at index 0, 2 or 4 by type; a close item is left
        // untouched.
        switch (type) {
            case MOVE_TO:
                coords[0] = lastPoint.getX();
                coords[1] = lastPoint.getY();
                break;
            case LINE_TO:
                coords[0] = lastPoint.getX();
                coords[1] = lastPoint.getY();
                break;
            case QUAD_TO:
                coords[2] = lastPoint.getX();
                coords[3] = lastPoint.getY();
                break;
            case CUBIC_TO:
                coords[4] = lastPoint.getX();
                coords[5] = lastPoint.getY();
                break;
            case CLOSE:
                break;
            default:
                throw new IllegalArgumentException("Illegal type " + type + " for PathItem ");
        }
    }

    public FloatPoint getLastPoint() {
        // Returns a new point each call, so changing it does not alter the item; null for close,
        // which has no end point of its own.
        switch (type) {
            case MOVE_TO:
                return new FloatPoint(coords[0], coords[1]);
            case LINE_TO:
                return new FloatPoint(coords[0], coords[1]);
            case QUAD_TO:
                return new FloatPoint(coords[2], coords[3]);
            case CUBIC_TO:
                return new FloatPoint(coords[4], coords[5]);
            case CLOSE:
                return null;
            default:
                throw new IllegalArgumentException("Illegal type " + type + " for PathItem ");
        }
    }

    public void accept(PathSink sink) {
        // An unknown type sends nothing to the sink.
        switch (type) {
            case MOVE_TO:
                sink.moveTo(coords[0], coords[1]);
                break;
            case LINE_TO:
                sink.lineTo(coords[0], coords[1]);
                break;
            case QUAD_TO:
                sink.quadTo(coords[0], coords[1], coords[2], coords[3]);
                break;
            case CUBIC_TO:
                sink.cubicTo(coords[0], coords[1], coords[2], coords[3], coords[4], coords[5]);
                break;
            case CLOSE:
                sink.closePath();
                break;
        }
    }
}
