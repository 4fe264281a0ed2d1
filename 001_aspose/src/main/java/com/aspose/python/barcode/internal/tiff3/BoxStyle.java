/*
 * Keeps a box's position, size, visibility and colors in plain mutable fields. Width and height
 * are set one at a time or together through SizeF, and getSize builds a new SizeF from the current
 * fields on each call. Colors are packed ARGB ints from java.awt.Color, defaulting to white fill
 * and black border, and a new box is hidden, at 0,0, with zero size.
 */
package com.aspose.python.barcode.internal.tiff3;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.SizeF;

import java.awt.Color;

public abstract class BoxStyle {
    private float x;
    private float y;
    private boolean visible;
    private float width;
    private float height;
    private int fillColor = Color.WHITE.getRGB();
    private int borderColor = Color.BLACK.getRGB();

    public float getX() {
        return x;
    }

    public void setX(float value) {
        x = value;
    }

    public float getY() {
        return y;
    }

    public void setY(float value) {
        y = value;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean value) {
        visible = value;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float value) {
        width = value;
    }

    public SizeF getSize() {
        return new SizeF(width, height);
    }

    /**
     * Both floats are read out of value, so no reference to it is kept; a null value throws
     * NullPointerException.
     */
    public void setSize(SizeF value) {
        this.width = value.getWidth();
        this.height = value.getHeight();
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float value) {
        height = value;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int value) {
        fillColor = value;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int value) {
        borderColor = value;
    }
}
