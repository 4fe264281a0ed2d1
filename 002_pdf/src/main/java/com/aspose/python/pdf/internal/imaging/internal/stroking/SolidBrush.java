package com.aspose.python.pdf.internal.imaging.internal.stroking;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.awt.Paint;

public final class SolidBrush extends Brush2
{
    @Override
    protected Paint getPaint()
    {
        return brush.toPaint();
    }

    private final ArgbColor brush = new ArgbColor();
    
    boolean modifiable = true;

    /**
     * Initializes a new instance of the {@code SolidBrush} class.
     *
     * @param c The {@code Color} structure that represents the color of this brush.
     */
    public SolidBrush(ArgbColor c)
    {
        c.copyTo(brush);
    }

    public SolidBrush(com.aspose.python.pdf.internal.brushes.Color2 c)
    {
        this(ArgbColor.fromArgb(c.toArgb()));
    }

    public ArgbColor getBrush()
    {
        return brush;
    }

    public ArgbColor getColor()
    {
        return brush;
    }
    
    /*
     * Copies the specified color into this brush.
     */
    public void copyBrushTo(ArgbColor argbColor)
    {
        if (this.modifiable)
        {
            argbColor.copyTo(brush);
            return;
        }

        throw new ArgumentException("This SolidBrush object can't be modified."); //$NON-NLS-1$
    }

    @Override
    public int getType()
    {
        return 0;
    }

    @Override
    public Object deepClone()
    {
        if (isDisposed())
            throw new ArgumentException("Parameter is invalid."); //$NON-NLS-1$

        final ArgbColor argbColor = brush.copy();
        argbColor.name = StringHelper.format("{0:x}", argbColor.toArgb()); //$NON-NLS-1$
        return new SolidBrush(argbColor);
    }

    /*
     * Creates a brush with a copy of this brush's color.
     */
    public SolidBrush copy()
    {
        if (isDisposed())
            throw new ArgumentException("Parameter is invalid."); //$NON-NLS-1$
        return new SolidBrush(brush.copy());
    }

    @Override
    protected void setDisposed(boolean value)
    {
        if (!modifiable && value)
            throw new ArgumentException("This SolidBrush object can't be modified.");
        super.setDisposed(value);
    }
}
