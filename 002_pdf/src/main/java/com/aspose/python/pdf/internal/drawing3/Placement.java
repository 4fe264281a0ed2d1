/*
 * Places content at an integer origin with a float scale and an ImageSettings transform. All four
 * are plain stored values: the origin and scale default to zero, and transform defaults to null.
 */
package com.aspose.python.pdf.internal.drawing3;

public final class Placement 
    extends ObjectBase
{
    private int originX;
    
    public int getOriginX() 
    {
        return originX;
    }
    
    public void setOriginX(int value)
    {
        originX = value;
    }
    
    private int originY;
    
    public int getOriginY() 
    {
        return originY;
    }
    
    public void setOriginY(int value)
    {
        originY = value;
    }
    
    private float scale;
    
    public float getScale() 
    {
        return scale;
    }
    
    public void setScale(float value)
    {
        scale = value;
    }
    
    /**
     * Paint2 holds a Placement as its shape.
     */
    private ImageSettings transform;
    
    public ImageSettings getTransform() 
    {
        return transform;
    }
    
    public void setTransform(ImageSettings value)
    {
        transform = value;
    }
}
