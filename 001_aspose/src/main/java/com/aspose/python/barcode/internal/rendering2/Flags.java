/*
 * Resource whose single int packs an enabled bit (bit 0), a 6-bit code (bits 2..7) and two nibbles
 * (bits 8..15). Each setter masks its own bit range, so setting one field leaves the other fields
 * intact.
 */
package com.aspose.python.barcode.internal.rendering2;

import com.aspose.python.barcode.internal.util3.NumberUtil;

public class Flags extends Resource
{
    private int bits;

    public final int getBits()
    {
        return bits;
    }

    public final void setBits(int value)
    {
        bits = value;
    }

    public final boolean isEnabled()
    {
        return (bits & 0x0001) == 0x0001;
    }

    public final void setEnabled(boolean value)
    {
        if (value)
        {
            bits |= 0x0001;
        }
        else
        {
            setBits(getBits() & ~0x0001);
        }
    }

    // Code is stored in bits 2..7.
    public final byte getCode()
    {
        // Example: bits 0x1234 gives (0x34 & 0xFC) >> 2 = 13.
        return (byte) ((bits & 0x00FC) >> 2);
    }

    public final void setCode(byte value)
    {
        // The converted value is shifted into place and masked, so bits outside 2..7 are
        // untouched.
        int packed = NumberUtil.convertByte(value, 6) << 2;
        bits &= ~0x00FC;
        bits |= (packed & 0x00FC);
    }

    // Nibbles are stored in bits 8..15.
    public final Nibbles getNibbles()
    {
        // Example: bits 0x1234 yields byte 0x12, so high is 1 and low is 2. A new Nibbles is built
        // on each call, so changing it has no effect until it is passed to setNibbles.
        int bitsLocal = (bits >> 8) & 0x00FF;
        Nibbles nibbles = new Nibbles();
        int nibbleHigh = ((bitsLocal >> 4) & 0x0F);
        nibbles.setLow(bitsLocal & 0x0F);
        nibbles.setHigh(nibbleHigh);
        return nibbles;
    }

    public final void setNibbles(Nibbles value)
    {
        // Precondition: high and low should be within 0..15. Larger values are not masked and
        // spill into neighbouring bits.
        int bitsLocal = ((value.getHigh() << 4) | value.getLow()) << 8;
        bits &= 0x7FFF00FF;
        bits |= bitsLocal;
    }
}
