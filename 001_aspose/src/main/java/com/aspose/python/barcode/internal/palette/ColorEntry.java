/*
 * Mutable cell for one color. ColorQuantizer rewrites its value in place to the nearest palette
 * color.
 */
package com.aspose.python.barcode.internal.palette;

class ColorEntry
{
    public ColorEntry(int value)
    {
        setValue(value);
    }
    
    private int value;
    
    public final int getValue()
    {
        return value;
    }
    
    public final void setValue(int value)
    {
        this.value = value;
    }
}
