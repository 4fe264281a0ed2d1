/*
 * Item holding integer edges (left, top, right, bottom), width and height, a Partition and a RectF
 * canvas. The integer fields are independent: setting edges does not recompute width or height,
 * nor the reverse. The canvas reference is created once per instance and never replaced, so
 * getCanvas hands out that same object and changes made through it persist.
 */
package com.aspose.python.barcode.internal.rendering2;

import com.aspose.python.barcode.internal.graphics.RectF;

public final class Frame extends AbstractItem
{
    private int left;

    public final int getLeft()
    {
        return left;
    }

    public final void setLeft(int value)
    {
        left = value;
    }

    private int top;

    public final int getTop()
    {
        return top;
    }

    public final void setTop(int value)
    {
        top = value;
    }

    private Partition partition;

    public final Partition getPartition()
    {
        return partition;
    }

    public final void setPartition(Partition value)
    {
        partition = value;
    }

    private RectF canvas = new RectF();

    public final RectF getCanvas()
    {
        return canvas;
    }

    // Copies the given value into the held instance.
    public final void setCanvas(RectF value)
    {
        // value must be non-null. Only the contents of canvas change, not which object the field
        // refers to.
        value.copyTo(canvas);
    }

    private int right;

    public final int getRight()
    {
        return right;
    }

    public final void setRight(int value)
    {
        right = value;
    }

    private int bottom;

    public final int getBottom()
    {
        return bottom;
    }

    public final void setBottom(int value)
    {
        bottom = value;
    }

    private int width;

    public final int getWidth()
    {
        return width;
    }

    public final void setWidth(int value)
    {
        width = value;
    }

    private int height;

    public final int getHeight()
    {
        return height;
    }

    public final void setHeight(int value)
    {
        height = value;
    }
}
