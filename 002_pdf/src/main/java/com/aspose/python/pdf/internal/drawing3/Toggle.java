/*
 * Pairs an enabled flag with a float threshold. Both are plain fields, false and zero by default,
 * and setting one never changes the other.
 */
package com.aspose.python.pdf.internal.drawing3;

public final class Toggle 
    extends PrimitiveBase
{
    private float threshold;
    
    public float getThreshold() 
    {
        return threshold;
    }
    
    public void setThreshold(float value)
    {
        threshold = value;
    }
    
    private boolean enabled;
    
    public boolean isEnabled() 
    {
        return enabled;
    }
    
    public void setEnabled(boolean value)
    {
        enabled = value;
    }
}
