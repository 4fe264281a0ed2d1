/*
 * Holds a horizontal and a vertical float displacement, both zero until set. The two are
 * independent and stored without range checks.
 */
package com.aspose.python.pdf.internal.drawing3;

public final class Offset
    extends PrimitiveBase
{
    private float horizontal;
    
    public float getHorizontal() 
    {
        return horizontal;
    }
    
    public void setHorizontal(float value)
    {
        horizontal = value;
    }
    
    private float vertical;
    
    public float getVertical() 
    {
        return vertical;
    }
    
    public void setVertical(float value)
    {
        vertical = value;
    }
}
