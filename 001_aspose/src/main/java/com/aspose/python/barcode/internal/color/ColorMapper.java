package com.aspose.python.barcode.internal.color;

import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics2.WeightedItems;

/**
 * The colour table of a gradient: positions 0..1 along the gradient axis map to colours interpolated between the
 * weighted stops (weights ascending from 0 to 1). The table has one entry per device pixel of the gradient's
 * length (at least 2, at most 4096). With gamma correction the red, green and blue channels are interpolated in
 * linear light (gamma 2.2).
 */
public class ColorMapper
{
    private static final double GAMMA = 2.2;

    private final Color2[] table;

    public ColorMapper(double length, WeightedItems stops, boolean gammaCorrection)
    {
        int size = (int) Math.max(2, Math.min(4096, Math.ceil(Double.isNaN(length) ? 2 : length) + 1));
        table = new Color2[size];
        float[] weights = stops.getWeights();
        Color2[] colors = stops.getItems();
        for (int i = 0; i < size; i++)
        {
            table[i] = colorAt((double) i / (size - 1), weights, colors, gammaCorrection);
        }
    }

    /**
     * The colour at position (0..1; values outside are clamped).
     */
    public Color2 lookup(double position)
    {
        if (!(position > 0))
        {
            return table[0];
        }
        if (position >= 1)
        {
            return table[table.length - 1];
        }
        return table[(int) (position * (table.length - 1) + 0.5)];
    }

    private static Color2 colorAt(double t, float[] weights, Color2[] colors, boolean gamma)
    {
        int last = colors.length - 1;
        if (last == 0 || t <= weights[0])
        {
            return colors[0];
        }
        if (t >= weights[last])
        {
            return colors[last];
        }
        int k = 0;
        while (k < last - 1 && t > weights[k + 1])
        {
            k++;
        }
        double span = weights[k + 1] - weights[k];
        double f = span > 0 ? (t - weights[k]) / span : 1;
        Color2 a = colors[k];
        Color2 b = colors[k + 1];
        return Color2.fromArgb(
                mix(a.getAlpha() & 0xFF, b.getAlpha() & 0xFF, f, false),
                mix(a.getRed() & 0xFF, b.getRed() & 0xFF, f, gamma),
                mix(a.getGreen() & 0xFF, b.getGreen() & 0xFF, f, gamma),
                mix(a.getBlue() & 0xFF, b.getBlue() & 0xFF, f, gamma));
    }

    private static int mix(int from, int to, double f, boolean gamma)
    {
        if (!gamma)
        {
            return (int) Math.round(from + (to - from) * f);
        }
        double a = Math.pow(from / 255.0, GAMMA);
        double b = Math.pow(to / 255.0, GAMMA);
        return (int) Math.round(255 * Math.pow(a + (b - a) * f, 1 / GAMMA));
    }
}
