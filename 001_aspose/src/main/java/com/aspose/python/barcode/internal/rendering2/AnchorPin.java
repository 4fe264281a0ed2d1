/*
 * Holds the placement of a pin-like anchor as plain mutable state: three margins, a radius, a
 * thickness, a start and an end point, a visibility flag, row and column counts and a layer
 * number. Every setter stores its value as given with no range check, and nothing here derives one
 * field from another.
 */
package com.aspose.python.barcode.internal.rendering2;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF;

public class AnchorPin extends Anchor {
    private float marginLeft;
    private float marginTop;
    private float marginRight;
    private float radius;
    private float thickness;
    /**
     * Created with the object and never reassigned, so getStartPoint never returns null. It
     * returns this same instance, so changes a caller makes to it change the pin.
     */
    private PointF startPoint = new PointF();
    private PointF endPoint = new PointF();
    private boolean visible;
    private int rows;
    private int columns;
    private int layer;

    public final float getMarginLeft() {
        return marginLeft;
    }

    public final void setMarginLeft(float value) {
        marginLeft = value;
    }

    public final float getMarginTop() {
        return marginTop;
    }

    public final void setMarginTop(float value) {
        marginTop = value;
    }

    public final float getMarginRight() {
        return marginRight;
    }

    public final void setMarginRight(float value) {
        marginRight = value;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final void setVisible(boolean value) {
        visible = value;
    }

    public final int getRows() {
        return rows;
    }

    public final void setRows(int value) {
        rows = value;
    }

    public final int getColumns() {
        return columns;
    }

    public final void setColumns(int value) {
        columns = value;
    }

    public final int getLayer() {
        return layer;
    }

    public final void setLayer(int value) {
        layer = value;
    }

    public final float getRadius() {
        return radius;
    }

    public final void setRadius(float value) {
        radius = value;
    }

    public final float getThickness() {
        return thickness;
    }

    public final void setThickness(float value) {
        thickness = value;
    }

    public final PointF getStartPoint() {
        return startPoint;
    }

    /**
     * Calls copyTo on the given point with the stored start point as the argument, so
     * PointF.copyTo decides which way the copy goes. A null target throws NullPointerException.
     */
    public final void copyStartPointTo(PointF target) {
        target.copyTo(startPoint);
    }

    public final PointF getEndPoint() {
        return endPoint;
    }

    /**
     * Same delegation as copyStartPointTo, with the stored end point as the argument.
     */
    public final void copyEndPointTo(PointF target) {
        target.copyTo(endPoint);
    }
}
