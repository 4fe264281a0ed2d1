/*
 * Pen paint with one fixed colour, passed through the graphics' colour mapping each time it is
 * applied.
 */
package com.aspose.python.barcode.internal.bitmap2;

import com.aspose.python.barcode.internal.emf.GraphicsBase;

import java.awt.Color;

final public class SolidPaint extends PenPaint
{
    public SolidPaint(Color color)
    {
        // A null colour becomes fully transparent black, so color is non-null here and deepClone
        // can read its components.
        if(color == null) color = defaultColor;
        this.color = color;
    }

    public void applyTo( GraphicsBase graphics)
    {
        graphics.getGraphics().setPaint(graphics.mapColor(this.color));
    }

    public Color getColor()
    {
        return this.color;
    }

    public Object deepClone()
    {
        return new SolidPaint( new java.awt.Color( this.color.getRed(), this.color.getGreen(), this.color.getBlue(), this.color.getAlpha() ) );
    }

    Color color;
    static java.awt.Color defaultColor = new java.awt.Color(0,0,0,0);
}
