/*
 * Packs bits most-significant first into a caller's byte array. accumulate sets the bit under the
 * current mask, and shiftOrFlush moves the mask right or, after the lowest bit, stores the byte
 * and moves to the next index. flush stores the pending byte if the mask has moved from 0x80;
 * setIndex flushes, clears the mask and accumulator, then repositions.
 */
package com.aspose.python.pdf.internal.xmlio;

public class BitPacker
{
    private int bitMask;

    private int index;

    private int accumulator;

    private byte[] buffer;

    public BitPacker(byte[] value)
    {
        buffer = value;
        reset();
    }

    public void accumulate()
    {
        accumulator += (byte)bitMask & 0xFF;
    }

    public void shiftOrFlush()
    {
        if (isLastBit())
        {
            writeByte();
            setIndex(getIndex() + 1);
        }
        else
        {
            bitMask >>= 1;
        }
    }

    public void flush()
    {
        if (bitMask != 0x80 && index < buffer.length )
        {
            writeByte();
        }
    }

    private void reset()
    {
        bitMask = 0x80;
        accumulator = 0;
    }

    private void writeByte()
    {
        buffer[getIndex()] = (byte)accumulator;
    }

    public int getIndex()
    {
        return index;
    }

    public void setIndex(int value)
    {
        flush();
        reset();
        index = value;
    }

    private boolean isLastBit()
    {
        return bitMask == 1;
    }
}
