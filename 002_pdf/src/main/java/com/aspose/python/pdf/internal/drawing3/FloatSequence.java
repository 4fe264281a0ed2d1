/*
 * Sequence subtype that adds a float array of values alongside the inherited samples array.
 */
package com.aspose.python.pdf.internal.drawing3;

public final class FloatSequence 
    extends Sequence
{
    private float[] values;
    
    public float[] getValues() 
    {
        return values;
    }
    
    public void setValues(float[] value)
    {
        values = value;
    }
}
