/*
 * Pen paint that, each time it is applied, builds a ScalablePaint from the int kept in scale, the
 * graphics' line width scale and the mapped colour.
 */
package com.aspose.python.barcode.internal.bitmap2;

import com.aspose.python.barcode.internal.emf.GraphicsBase;

import java.awt.Color;

public final class ScaledColorPaint extends PenPaint
{
    public ScaledColorPaint(int pattern, Color color) {
        this.scale = pattern;
        this.color = color;
    }

    public void applyTo(GraphicsBase graphics)
    {
        // With antialiasing, the state's background colour fills the pattern's gaps; otherwise the
        // two-argument form leaves them transparent.
        if(graphics.getState().antialias)
        graphics.getGraphics().setPaint(
                new ScalablePaint(this.scale, graphics.getLineWidthScale(), graphics.mapColor(this.color),
                                  graphics.getState().background)
        );
        else
        {
            graphics.getGraphics().setPaint(
                            new ScalablePaint(this.scale, graphics.getLineWidthScale(), graphics.mapColor(this.color))
            );
        }
    }

    public Object deepClone()
    {
        // Copies the colour so the clone shares no Color object; a null colour stays null.
        return new ScaledColorPaint( this.scale, this.color == null ? this.color : 
                new Color(this.color.getRed(), this.color.getGreen(), this.color.getBlue(), this.color.getAlpha())
        );
    }

    private int scale;
    private Color color;
}
