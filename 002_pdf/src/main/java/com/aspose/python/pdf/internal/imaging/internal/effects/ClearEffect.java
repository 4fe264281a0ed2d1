/*
 * Replaces the pixels of the whole device area with one colour. draw switches the Graphics2D to an
 * identity transform and Src compositing, fills the device bounds, then restores both settings.
 * The colour must be set before draw is called.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.processing.Effect;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

/**
 * Sets every pixel inside the clip to one colour, alpha included (what is there is replaced, not
 * painted over).
 */
public class ClearEffect extends Effect {
    private Color2 color;

    public Color2 getColor() {
        return color;
    }

    public void setColor(Color2 value) {
        color = value;
    }

    @Override
    public void draw(GraphicsContext context) {
        Graphics2D graphics = GraphicsContext.toGraphics2D(context);
        AffineTransform transform = graphics.getTransform();
        Composite composite = graphics.getComposite();
        try {
            // The identity transform makes the device bounds get filled in device pixels, not
            // shifted or scaled by the caller's transform.
            graphics.setTransform(new AffineTransform());
            // Src writes the colour's alpha as it is. With the default SrcOver, a fully
            // transparent colour would leave the pixels unchanged.
            graphics.setComposite(AlphaComposite.Src);
            graphics.setColor(new Color(color.getArgb(), true));
            graphics.fill(graphics.getDeviceConfiguration().getBounds());
        } finally {
            graphics.setComposite(composite);
            graphics.setTransform(transform);
        }
    }
}
