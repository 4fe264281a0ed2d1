/*
 * Resource keeping two 4-bit values both separately (low, high) and combined in packed, with each
 * setter updating the other form.
 */
package com.aspose.python.barcode.internal.rendering2;

import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 Wrapper for two half-byte nibbles.
 */
public final class Nibbles extends Resource
{
    private int packed;

    public final int getPacked()
    {
        return packed;
    }

    public final void setPacked(int value)
    {
        packed = value;
        // Example: 0x5A gives high 5 and low 10.
        high = (packed >> 4) & 0x0F;
        low = packed & 0x0F;
    }

    private int low;

    public final int getLow()
    {
        return low;
    }

    public final void setLow(int value)
    {
        low = value;
        // Keeps the high-nibble bits 4..7 of packed; the low field itself stores value unmasked.
        packed &= 0x000000F0;
        packed |= NumberUtil.convertByte((byte) (value & 0x0F), 6);
    }

    private int high;

    public final int getHigh()
    {
        return high;
    }

    public final void setHigh(int value)
    {
        high = value;
        // Keeps bits 0..3 of packed and replaces the high nibble.
        packed &= 0x0000000F;
        packed |= NumberUtil.convertByte((byte) (high << 4), 6);
    }
}
