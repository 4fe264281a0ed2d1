/*
 * Captures a colour once as its packed sRGB ARGB int and hands that int, together with both colour
 * models and the hints, to a new ColorOverCompositeContext on each createContext call.
 */
package com.aspose.python.barcode.internal.composite2;

import java.awt.Color;
import java.awt.Composite;
import java.awt.CompositeContext;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;

public final class ColorComposite implements Composite
{
    public ColorComposite(Color color)
    {
        this.color = color.getRGB();
    }

    @Override
    public CompositeContext createContext(ColorModel colormodel, ColorModel colormodel1, RenderingHints renderinghints)
    {
        return new ColorOverCompositeContext(color, colormodel, colormodel1, renderinghints);
    }

    private int color;
}
