/*
 * Pairs a Matrix2 target with a ColorInfo source. Both are plain references, null until set, and
 * neither is derived from the other; Segment holds one Link.
 */
package com.aspose.python.pdf.internal.drawing3;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;

public final class Link
    extends ObjectBase
{
    private Matrix2 target;
    
    public Matrix2 getTarget() 
    {
        return target;
    }
    
    public void setTarget(Matrix2 value)
    {
        target = value;
    }
    
    private ColorInfo source;
    
    public ColorInfo getSource() 
    {
        return source;
    }
    
    public void setSource(ColorInfo value)
    {
        source = value;
    }
}
