package com.aspose.python.pdf.internal.shapes;

/**
 * The tile of a CDR pattern or texture fill: the pattern id, the tile size, whether the tile is
 * scaled to the object's bounding box, the tile offset, its rotation and the record's flags.
 */
public class ShapeGeometry {
    private final int id;
    private final double width;
    private final double height;
    private final boolean scaleToBbox;
    private final double offsetX;
    private final double offsetY;
    private final double rotation;
    private final byte flags;

    public ShapeGeometry(int id, double width, double height, boolean scaleToBbox, double offsetX, double offsetY,
                         double rotation, byte flags) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.scaleToBbox = scaleToBbox;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.rotation = rotation;
        this.flags = flags;
    }

    public int getId() {
        return id;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public boolean isScaleToBbox() {
        return scaleToBbox;
    }

    public double getOffsetX() {
        return offsetX;
    }

    public double getOffsetY() {
        return offsetY;
    }

    public double getRotation() {
        return rotation;
    }

    public byte getFlags() {
        return flags;
    }
}
