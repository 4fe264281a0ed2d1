/*
 * Container2 subtype holding an array of PointF values, stored and returned as the same array
 * reference.
 */
package com.aspose.python.pdf.internal.drawing3;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;

public final class ShapeArray 
    extends Container2
{
    private PointF[] shapes;
    
    public PointF[] getShapes() 
    {
        return shapes;
    }
    
    public void setShapes(PointF[] value)
    {
        shapes = value;
    }
}
