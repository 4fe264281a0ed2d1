/*
 * Bundles a Matrix2 as font, a Sequence as colorSpace and a Spacing as pattern. Each is a stored
 * reference that stays null until set.
 */
package com.aspose.python.pdf.internal.drawing3;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;

public final class Resources2 
    extends ObjectBase
{
    private Matrix2 font;
    
    public Matrix2 getFont() 
    {
        return font;
    }
    
    public void setFont(Matrix2 value)
    {
        font = value;
    }
    
    /**
     * Typed as the abstract Sequence, so it can hold either a FloatSequence or an IntSequence.
     */
    private Sequence colorSpace;
    
    public Sequence getColorSpace() 
    {
        return colorSpace;
    }
    
    public void setColorSpace(Sequence value)
    {
        colorSpace = value;
    }
    
    private Spacing pattern;
    
    public Spacing getPattern() 
    {
        return pattern;
    }
    
    public void setPattern(Spacing value)
    {
        pattern = value;
    }
}
