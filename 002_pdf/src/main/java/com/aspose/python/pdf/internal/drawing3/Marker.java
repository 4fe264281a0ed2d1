/*
 * Token subtype carrying a single integer code, which is zero until setCode is called.
 */
package com.aspose.python.pdf.internal.drawing3;

public final class Marker 
    extends Token
{
    private int code;
    
    public int getCode() 
    {
        return code;
    }
    
    public void setCode(int value)
    {
        code = value;
    }
}
