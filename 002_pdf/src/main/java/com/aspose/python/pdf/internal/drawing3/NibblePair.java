/*
 * Keeps a value and its two nibbles in step. setValue(0x3A) sets high to 3 and low to 10, while
 * setLow and setHigh replace only their own half of value.
 */
package com.aspose.python.pdf.internal.drawing3;

import com.aspose.python.pdf.internal.units.Bits;

// Byte value split into a high nibble (bits 4-7) and a low nibble (bits 0-3)
public final class NibblePair 
    extends Bits
{
    private int value;
    
    public int getValue()
    {
        return value;
    }
    
    public void setValue(int value)
    {
        this.value = value;
        high = value >> 4 & 0xF;
        low = value & 0xF;
    }
    
    private int low;
    
    public int getLow() 
    {
        return low;
    }
    
    public void setLow(int value)
    {
        low = value;
        this.value &= 0xF0;
        this.value |= value & 0xF;
    }
    
    private int high;
    
    public int getHigh() 
    {
        return high;
    }
    
    /**
     * With value 0x3A, setHigh(5) clears the top nibble and ORs in 0x50, giving 0x5A.
     */
    public void setHigh(int value)
    {
        high = value;
        this.value &= 0xF;
        this.value |= (value << 4) & 0xFF;
    }
}
