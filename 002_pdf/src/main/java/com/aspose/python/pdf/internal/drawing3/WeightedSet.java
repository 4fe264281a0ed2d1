/*
 * Holds IntRange elements and float weights as two separate arrays. Their lengths are not checked
 * against each other when either array is set.
 */
package com.aspose.python.pdf.internal.drawing3;

public final class WeightedSet 
    extends ObjectBase
{
    private IntRange[] elements;
    
    public IntRange[] getElements() 
    {
        return elements;
    }
    
    public void setElements(IntRange[] value)
    {
        elements = value;
    }
    
    private float[] weights;
    
    public float[] getWeights()
    {
        return weights;
    }
    
    public void setWeights(float[] value)
    {
        weights = value;
    }
}
