/*
 * Sequence subtype that adds an int array of indices beside the inherited float samples.
 */
package com.aspose.python.pdf.internal.drawing3;

public final class IntSequence 
    extends Sequence
{
    private int[] indices;
    
    public int[] getIndices() 
    {
        return indices;
    }
    
    public void setIndices(int[] value)
    {
        indices = value;
    }
}
