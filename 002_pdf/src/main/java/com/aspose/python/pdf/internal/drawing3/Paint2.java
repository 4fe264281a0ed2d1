/*
 * Holds a mode, a Placement used as shape and a ShapeHolder used as fill. Only mode is validated.
 */
package com.aspose.python.pdf.internal.drawing3;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;

public final class Paint2 
    extends ResourceBase
{
    private int mode;
    
    public int getMode() 
    {
        return mode;
    }
    
    /**
     * Throws ArgumentOutOfRangeException for any value other than 0, so mode can only ever be 0,
     * which is also its default.
     */
    public void setMode(int value)
    {
        if (value != 0)
        {
            throw new ArgumentOutOfRangeException("value");
        }
        mode = value;
    }
    
    private Placement shape;
    
    public Placement getShape() 
    {
        return shape;
    }
    
    public void setShape(Placement value)
    {
        shape = value;
    }
    
    private ShapeHolder fill;
    
    public ShapeHolder getFill() 
    {
        return fill;
    }
    
    public void setFill(ShapeHolder value)
    {
        fill = value;
    }
}
