/*
 * Pairs a colour with a position along a gradient. AxialShading reads these stops and reverses
 * them to 1 - offset for its outline brush.
 */
package com.aspose.python.pdf.internal.imaging.internal.drawing;

import com.aspose.python.pdf.internal.brushes.Color2;

/**
 * A colour at an offset from 0 to 1 along a gradient.
 */
public class ColorStop
{
    private final Color2 color;
    /**
     * Mutable and not checked against the 0 to 1 range.
     */
    private float offset;

    public ColorStop(Color2 color, float offset)
    {
        this.color = color;
        this.offset = offset;
    }

    public Color2 getColor()
    {
        return color;
    }

    public float getOffset()
    {
        return offset;
    }

    public void setOffset(float value)
    {
        offset = value;
    }
}
