package com.aspose.python.barcode.internal.renderoptions;

import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.FloatSize;
import com.aspose.python.barcode.internal.imaging.ImageOptionsBase;

/**
 * Fill and stroke styles are per-instance copies of the defaults; the setters write into those
 * copies.
 */
public abstract class Shape2 extends ImageOptionsBase {
    //get or set the width of the shape
    private float width;

    public final float getWidth() {
        return width;
    }

    public final void setWidth(float value) {
        width = value;
    }

    //get or set the height of the shape
    private float height;

    public final float getHeight() {
        return height;
    }

    public final void setHeight(float value) {
        height = value;
    }

    //get or set filled
    private boolean filled;

    public final boolean isFilled() {
        return filled;
    }

    public final void setFilled(boolean value) {
        filled = value;
    }

    //get or set position of the shape by its Y axis
    private float offsetY;

    public final float getOffsetY() {
        return offsetY;
    }

    public final void setOffsetY(float value) {
        offsetY = value;
    }

    //get or set the position of the shape
    public final FloatSize getOffset() {
        // Returns a new FloatSize each call, so changing it does not move the shape.
        return new FloatSize(offsetX, offsetY);
    }

    public final void setOffset(FloatSize value) {
        // The width of the FloatSize maps to X and its height maps to Y.
        offsetY = value.getHeight();
        offsetX = value.getWidth();
    }

    //get or set position of the shape by its X axis
    private float offsetX;

    public final float getOffsetX() {
        return offsetX;
    }

    public final void setOffsetX(float value) {
        offsetX = value;
    }

    //get or set the shape's fill style
    private Color2 fillStyle = Color2.getDefaultFill().copy();

    public final Color2 getFillStyle() {
        return fillStyle;
    }

    public final void setFillStyle(Color2 value) {
        // The held Color2 stays the same object; the argument reference is not kept.
        value.copyTo(fillStyle);
    }

    //get or set the shape's stroke style
    private Color2 strokeStyle = Color2.getDefaultStroke().copy();

    public final Color2 getStrokeStyle() {
        return strokeStyle;
    }

    public final void setStrokeStyle(Color2 value) {
        value.copyTo(strokeStyle);
    }
}
