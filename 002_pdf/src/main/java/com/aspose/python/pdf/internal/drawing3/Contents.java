/*
 * Holds one Patch as its content; the getter returns the stored reference, which is null until
 * set.
 */
package com.aspose.python.pdf.internal.drawing3;

public final class Contents 
    extends ObjectBase
{
    private Patch content;
    
    public Patch getContent() 
    {
        return content;
    }
    
    public void setContent(Patch value)
    {
        content = value;
    }
}
