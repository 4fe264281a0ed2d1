package com.aspose.python.pdf.internal.imaging.internal.buffers;

/**
 * Raw 16-bit samples over a short[]. Values are read unsigned and stored in their low 16 bits.
 */
public class SampleBuffer
{
    private final short[] data;

    public SampleBuffer(short[] data)
    {
        this.data = data;
    }

    public int get(int i)
    {
        return data[i] & 0xFFFF;
    }

    public void set(int i, int value)
    {
        data[i] = (short) value;
    }

    public short[] getData()
    {
        return data;
    }
}
