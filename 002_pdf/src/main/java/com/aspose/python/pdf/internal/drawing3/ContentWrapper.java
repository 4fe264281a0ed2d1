/*
 * Container2 subtype holding a single Patch payload, stored and returned by reference.
 */
package com.aspose.python.pdf.internal.drawing3;

public final class ContentWrapper 
    extends Container2
{
    private Patch payload;
    
    public Patch getPayload() 
    {
        return payload;
    }
    
    public void setPayload(Patch value)
    {
        payload = value;
    }
}
