/*
 * Abstract base that gives each subtype a float samples array, stored and returned by reference.
 */
package com.aspose.python.pdf.internal.drawing3;

public abstract class Sequence 
    extends ObjectBase
{
    private float[] samples;
    
    public float[] getSamples() 
    {
        return samples;
    }
    
    public void setSamples(float[] value)
    {
        samples = value;
    }
}
