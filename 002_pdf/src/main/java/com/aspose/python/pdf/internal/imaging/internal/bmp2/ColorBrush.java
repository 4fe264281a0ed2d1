/*
 * Solid-color painter: it stores one color, replacing null with fully transparent black. On paint
 * it sets the device context's graphics paint to that color after passing it through the context's
 * color mapping.
 */
package com.aspose.python.pdf.internal.imaging.internal.bmp2;

import com.aspose.python.pdf.internal.imaging.internal.devicecontext.DeviceContext;

import java.awt.Color;

/**
 * Brush that fills with a solid color.
 */
public final class ColorBrush extends Painter {
    static Color TRANSPARENT = new java.awt.Color(0, 0, 0, 0);
    Color color;

    public ColorBrush(Color color) {
        if (color == null) {
            color = TRANSPARENT;
        }
        this.color = color;
    }

    @Override
    public void paint(DeviceContext dc) {
        dc.getGraphics().setPaint(dc.mapColor(color));
    }

    public Color getColor() {
        return color;
    }

    @Override
    public Object deepClone() {
        // Builds a new Color from all four components, so the clone does not share the Color
        // instance.
        return new ColorBrush(new Color(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha()));
    }
}
