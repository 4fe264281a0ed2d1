/*
 * Packs an enabled flag, a six-bit level and a nibble pair into one int. Each accessor reads or
 * rewrites only its own bits, so the other fields keep their values.
 */
package com.aspose.python.pdf.internal.drawing3;

import com.aspose.python.pdf.internal.units.Bits;

// Packed flags: bit 0 enabled, bits 2-7 level, bits 8-15 nibble pair
public final class Attributes 
    extends Bits
{
    private int flags;
    
    public int getFlags() 
    {
        return flags;
    }
    
    public void setFlags(int value)
    {
        flags = value;
    }
    
    public boolean isEnabled()
    {
        return (flags & 0x1) == 0x1;
    }
    
    public void setEnabled(boolean value)
    {
        if (value)
        {
            flags |= 0x1;
        }
        else
        {
            flags &= ~0x1;
        }
    }
    
    /**
     * Level 5 is stored as 5<<2 = 0x14. setLevel keeps only the low six bits, so setting 70 (0x46)
     * reads back as 6.
     */
    public byte getLevel()
    {
        return (byte)((flags & 0xFC) >> 2);
    }
    
    public void setLevel(byte value)
    {
        flags &= ~0xFC;
        flags |= (value & 0xFF) << 2 & 0xFC;
    }
    
    /**
     * Returns a new pair on each call. Editing it leaves flags unchanged until it is passed back
     * to setPair.
     */
    public NibblePair getPair()
    {
        int value = flags >> 8 & 0xFF;
        NibblePair nibblePair = new NibblePair();
        nibblePair.setHigh(value >> 4 & 0xF);
        nibblePair.setLow(value & 0xF);
        return nibblePair;
    }
    
    public void setPair(NibblePair value)
    {
        flags &= 0x7FFF00FF;
        flags |= ((value.getHigh() << 4 | value.getLow()) << 8);
    }
}
