package com.aspose.python.pdf.internal.imaging.internal.collections;

/**
 * A fixed-length array of bits. Built from bytes or ints, bit i is bit i % 8 (or i % 32) of
 * element i / 8 (or i / 32), least significant first; copyTo packs them back the same way.
 */
public class BitVector
{
    private final boolean[] bits;

    public BitVector(int length)
    {
        this.bits = new boolean[length];
    }

    public BitVector(boolean[] values)
    {
        this.bits = values.clone();
    }

    public BitVector(byte[] values)
    {
        this.bits = new boolean[values.length * 8];
        for (int i = 0; i < this.bits.length; i++)
        {
            this.bits[i] = ((values[i >> 3] >> (i & 7)) & 1) != 0;
        }
    }

    public BitVector(int[] values)
    {
        this.bits = new boolean[values.length * 32];
        for (int i = 0; i < this.bits.length; i++)
        {
            this.bits[i] = ((values[i >> 5] >>> (i & 31)) & 1) != 0;
        }
    }

    public int size()
    {
        return this.bits.length;
    }

    public boolean get(int index)
    {
        return this.bits[index];
    }

    public void set(int index, boolean value)
    {
        this.bits[index] = value;
    }

    /**
     * Packs the bits into target from element index on, eight to a byte.
     */
    public void copyTo(byte[] target, int index)
    {
        for (int i = 0; i < this.bits.length; i++)
        {
            if (this.bits[i])
            {
                target[index + (i >> 3)] |= (byte) (1 << (i & 7));
            }
            else
            {
                target[index + (i >> 3)] &= (byte) ~(1 << (i & 7));
            }
        }
    }

    /**
     * Packs the bits into target from element index on, 32 to an int.
     */
    public void copyTo(int[] target, int index)
    {
        for (int i = 0; i < this.bits.length; i++)
        {
            if (this.bits[i])
            {
                target[index + (i >> 5)] |= 1 << (i & 31);
            }
            else
            {
                target[index + (i >> 5)] &= ~(1 << (i & 31));
            }
        }
    }
}
