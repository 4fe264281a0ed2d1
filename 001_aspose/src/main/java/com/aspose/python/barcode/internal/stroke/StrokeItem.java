/*
 * Represents one path command as a type code and a flat coordinate array, replayable onto a Region
 * or a PathConsumer. Move and line hold x,y; quad holds a control then the end; cubic holds two
 * controls then the end; close holds nothing. getPoint reads the final pair, which the
 * intersection searches use as a polyline vertex.
 */
package com.aspose.python.barcode.internal.stroke;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.outline.PathConsumer;
import com.aspose.python.barcode.internal.render.Region;

import java.util.Arrays;

public class StrokeItem {
    /**
     * The constructor rejects any other value, but setType does not check.
     */
    public static final int TYPE_MOVE = 2;
    public static final int TYPE_LINE = 4;
    public static final int TYPE_QUAD = 6;
    public static final int TYPE_CUBIC = 8;
    public static final int TYPE_CLOSE = 10;

    private int type;
    /**
     * getCoords returns this array itself, so a caller's edits change the item.
     */
    private float[] coords;

    public static StrokeItem moveTo(float x, float y) {
        return new StrokeItem(StrokeItem.TYPE_MOVE, new float[]{x, y});
    }

    public static StrokeItem lineTo(float x, float y) {
        return new StrokeItem(StrokeItem.TYPE_LINE, new float[]{x, y});
    }

    public static StrokeItem quadTo(float c1x, float c1y, float px, float py) {
        return new StrokeItem(StrokeItem.TYPE_QUAD, new float[]{c1x, c1y, px, py});
    }

    /**
     * Stores the six values in argument order; apply passes them to curveTo as control, control,
     * end.
     */
    public static StrokeItem cubicTo(float c1x, float c1y, float px, float py, float c2x, float c2y) {
        return new StrokeItem(StrokeItem.TYPE_CUBIC, new float[]{c1x, c1y, px, py, c2x, c2y});
    }

    public static StrokeItem closeItem() {
        return new StrokeItem(StrokeItem.TYPE_CLOSE, new float[0]);
    }

    /**
     * Copies the coordinate array, so the new item does not share coordinates with i.
     */
    public StrokeItem(StrokeItem i) {
        this(i.getType(), Arrays.copyOf(i.coords, i.coords.length));
    }

    private StrokeItem(int type, float[] coords) {
        if (type != StrokeItem.TYPE_MOVE && type != StrokeItem.TYPE_LINE && type != StrokeItem.TYPE_QUAD && type != StrokeItem.TYPE_CUBIC && type != StrokeItem.TYPE_CLOSE) {
            throw new IllegalArgumentException("Illegal type " + type + " for StrokeItem");
        }
        this.type = type;
        this.coords = coords;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float[] getCoords() {
        return this.coords;
    }

    /**
     * Returns a new point built from the last coordinate pair; an unknown type set through setType
     * throws here.
     */
    public FloatPoint getPoint() {
        switch (this.type) {
            case StrokeItem.TYPE_MOVE:
                return new FloatPoint(this.coords[0], this.coords[1]);
            case StrokeItem.TYPE_LINE:
                return new FloatPoint(this.coords[0], this.coords[1]);
            case StrokeItem.TYPE_QUAD:
                return new FloatPoint(this.coords[2], this.coords[3]);
            case StrokeItem.TYPE_CUBIC:
                return new FloatPoint(this.coords[4], this.coords[5]);
            case StrokeItem.TYPE_CLOSE:
                // a close item has no end point
                return null;
            default:
                throw new IllegalArgumentException("Illegal type " + this.type + " for StrokeItem ");
        }
    }

    /**
     * Replays the item on the Region; an unknown type set through setType is silently ignored.
     */
    public void apply(Region sink) {
        switch (this.type) {
            case StrokeItem.TYPE_MOVE:
                sink.moveTo(this.coords[0], this.coords[1]);
                break;
            case StrokeItem.TYPE_LINE:
                sink.lineTo(this.coords[0], this.coords[1]);
                break;
            case StrokeItem.TYPE_QUAD:
                sink.quadTo(this.coords[0], this.coords[1], this.coords[2], this.coords[3]);
                break;
            case StrokeItem.TYPE_CUBIC:
                sink.curveTo(this.coords[0], this.coords[1], this.coords[2], this.coords[3], this.coords[4], this.coords[5]);
                break;
            case StrokeItem.TYPE_CLOSE:
                sink.closePath();
                break;
        }
    }

    /**
     * Uses the same mapping onto PathConsumer's lineTo2, quadTo2, curveTo2 and close, again
     * ignoring unknown types.
     */
    public void applyTo(PathConsumer pc) {
        switch (this.type) {
            case StrokeItem.TYPE_MOVE:
                pc.moveTo(this.coords[0], this.coords[1]);
                break;
            case StrokeItem.TYPE_LINE:
                pc.lineTo2(this.coords[0], this.coords[1]);
                break;
            case StrokeItem.TYPE_QUAD:
                pc.quadTo2(this.coords[0], this.coords[1], this.coords[2], this.coords[3]);
                break;
            case StrokeItem.TYPE_CUBIC:
                pc.curveTo2(this.coords[0], this.coords[1], this.coords[2], this.coords[3], this.coords[4], this.coords[5]);
                break;
            case StrokeItem.TYPE_CLOSE:
                pc.close();
                break;
        }
    }
}
