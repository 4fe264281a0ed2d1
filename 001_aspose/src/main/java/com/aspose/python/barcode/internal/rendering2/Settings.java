/*
 * Element bundling rendering settings: a Matrix mode; integer width, height, depth, offset, count
 * and index; float scale and ratio; and references to Samples, Samples2, Slot and Link objects.
 * Every accessor stores or returns its value directly, with no validation, copying or derived
 * fields, so an object passed in stays shared with the caller. Unset fields keep Java defaults,
 * zero for numbers and null for references, and callers reading samples, font, slot or color must
 * allow for null.
 */
package com.aspose.python.barcode.internal.rendering2;

import com.aspose.python.barcode.internal.graphics2.Matrix;

public class Settings extends BaseElement
{
    private Matrix mode;

    public final Matrix getMode()
    {
        return mode;
    }

    public final void setMode(Matrix value)
    {
        mode = value;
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

    private int depth;

    public final int getDepth()
    {
        return depth;
    }

    public final void setDepth(int value)
    {
        depth = value;
    }

    private float scale;

    public final float getScale()
    {
        return scale;
    }

    public final void setScale(float value)
    {
        scale = value;
    }

    private int offset;

    public final int getOffset()
    {
        return offset;
    }

    public final void setOffset(int value)
    {
        offset = value;
    }

    /**
     * count is independent of Samples.getCount and of the samples array; nothing here keeps them
     * in step.
     */
    private int count;

    public final int getCount()
    {
        return count;
    }

    public final void setCount(int value)
    {
        count = value;
    }

    private float ratio;

    public final float getRatio()
    {
        return ratio;
    }

    public final void setRatio(float value)
    {
        ratio = value;
    }

    private Samples samples;

    public final Samples getSamples()
    {
        return samples;
    }

    public final void setSamples(Samples value)
    {
        samples = value;
    }

    /**
     * index is stored separately from the Slot's own index.
     */
    private int index;

    public final int getIndex()
    {
        return index;
    }

    public final void setIndex(int value)
    {
        index = value;
    }

    private Samples2 font;

    public final Samples2 getFont()
    {
        return font;
    }

    public final void setFont(Samples2 value)
    {
        font = value;
    }

    private Slot slot;

    public final Slot getSlot()
    {
        return slot;
    }

    public final void setSlot(Slot value)
    {
        slot = value;
    }

    private Link color;

    public final Link getColor()
    {
        return color;
    }

    public final void setColor(Link value)
    {
        color = value;
    }
}
