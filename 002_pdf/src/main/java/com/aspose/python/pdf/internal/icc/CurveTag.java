package com.aspose.python.pdf.internal.icc;

/**
 * A one-dimensional curve tag: samples normalized to 0..1, evaluated over 0..1.
 */
public abstract class CurveTag extends TagData
{
    protected float[] entries = new float[0];

    public float[] getEntries()
    {
        return entries;
    }

    public abstract float evaluate(float x);

    public abstract boolean isIdentity();
}
