/*
 * Collects an element's style settings as independent fields: a short kind and weight; integer
 * offset, color, count, size, order and level; float scale, thickness, ratio and angle; a long
 * timestamp; and a PathData geometry. Each setter stores its value as given with no validation,
 * and no getter computes anything, so the record is only as consistent as the code that writes it.
 */
package com.aspose.python.barcode.internal.rendering2;

public class ElementStyle extends BaseRecord {
    private short kind;
    private int startOffset;
    private float scale;
    /**
     * Held as a single int; the code that reads it decides how its bits map to channels.
     */
    private int color;
    private short weight;
    private float thickness;
    private int count;
    private int height;
    private int width;
    /**
     * Reference to a PathData element. It is null until setGeometry is called and is shared with
     * whoever passed it in.
     */
    private PathData geometry;
    /**
     * A long, unlike the other numeric fields, so it can hold values beyond the int range.
     */
    private long timestamp;
    private int order;
    private float ratio;
    /**
     * Stored as given, with no unit conversion or wrapping into a range.
     */
    private float angle;
    private int level;

    public final short getKind() {
        return kind;
    }

    public final void setKind(short value) {
        kind = value;
    }

    public final int getStartOffset() {
        return startOffset;
    }

    public final void setStartOffset(int value) {
        startOffset = value;
    }

    public final float getScale() {
        return scale;
    }

    public final void setScale(float value) {
        scale = value;
    }

    public final int getColor() {
        return color;
    }

    public final void setColor(int value) {
        color = value;
    }

    public final short getWeight() {
        return weight;
    }

    public final void setWeight(short value) {
        weight = value;
    }

    public final float getThickness() {
        return thickness;
    }

    public final void setThickness(float value) {
        thickness = value;
    }

    public final int getCount() {
        return count;
    }

    public final void setCount(int value) {
        count = value;
    }

    public final int getHeight() {
        return height;
    }

    public final void setHeight(int value) {
        height = value;
    }

    public final int getWidth() {
        return width;
    }

    public final void setWidth(int value) {
        width = value;
    }

    public final PathData getGeometry() {
        return geometry;
    }

    public final void setGeometry(PathData value) {
        geometry = value;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final void setTimestamp(long value) {
        timestamp = value;
    }

    public final int getOrder() {
        return order;
    }

    public final void setOrder(int value) {
        order = value;
    }

    public final float getRatio() {
        return ratio;
    }

    public final void setRatio(float value) {
        ratio = value;
    }

    public final float getAngle() {
        return angle;
    }

    public final void setAngle(float value) {
        angle = value;
    }

    public final int getLevel() {
        return level;
    }

    public final void setLevel(int value) {
        level = value;
    }
}
