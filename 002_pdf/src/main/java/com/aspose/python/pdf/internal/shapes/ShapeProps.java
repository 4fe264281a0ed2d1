package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.collections.ObjectList;

/**
 * The properties of a CDR fountain fill: its type, angle, edge width, the two centre offsets, the
 * scale the record stores and the colour stops.
 */
public class ShapeProps {
    private final ObjectList<ShapeItem> stops = new ObjectList<ShapeItem>();
    private int type;
    private double angle;
    private int width;
    private int penStyle;
    private int colorIndex;
    private double scale;

    public ObjectList<ShapeItem> getStops() {
        return stops;
    }

    /**
     * Replaces the stops with the given ones (the list object itself stays).
     */
    public void setStops(ObjectList<ShapeItem> value) {
        stops.clear();
        stops.addRange(value);
    }

    public int getType() {
        return type;
    }

    public void setType(int value) {
        type = value;
    }

    public double getAngle() {
        return angle;
    }

    public void setAngle(double value) {
        angle = value;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        width = value;
    }

    public int getPenStyle() {
        return penStyle;
    }

    public void setPenStyle(int value) {
        penStyle = value;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public void setColorIndex(int value) {
        colorIndex = value;
    }

    public double getScale() {
        return scale;
    }

    public void setScale(int value) {
        scale = value;
    }

    public void setScale(double value) {
        scale = value;
    }
}
