package com.aspose.python.pdf.internal.imaging.internal.path2;

import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;

/**
 * Colours at positions from 0 to 1 along a gradient, in ascending position order.
 */
public class GradientStops
{
    private final ArgbColor[] colors;
    private final float[] positions;

    public GradientStops(ArgbColor[] colors, float[] positions)
    {
        this.colors = colors;
        this.positions = positions;
    }

    public ArgbColor[] getColors()
    {
        return colors;
    }

    public float[] getPositions()
    {
        return positions;
    }
}
