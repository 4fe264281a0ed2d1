/*
 * Views a PixelBuffer as a run of bits, reading and rewriting one byte per access; bit i sits in
 * byte i / 8 at bit i % 8, counted from the least significant end. The boxed and Object accessors
 * all route through getBit and setBit.
 */
package com.aspose.python.pdf.internal.imaging.internal.buffer;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.arrays.ArrayBase;

public class BitSequence implements IBitSequence
{
    private final PixelBuffer buffer;
    private final long bitCount;
    
    public BitSequence(PixelBuffer buffer, int size)
    {
        if (buffer == null)
            throw new ArgumentNullException("byteBuffer");
        if (size < 0)
            throw new ArgumentOutOfRangeException("size", "Negative values is not allowed.");
        // The bit count may not exceed eight per buffer byte; with a 3-byte buffer, size 24 passes
        // and size 25 throws.
        if (size > buffer.getLength() * 8)
            throw new ArgumentOutOfRangeException("size", "The underlying buffer has insufficient size.");
        this.buffer = buffer;
        this.bitCount = size;
    }

    @Override
    public final boolean getBit(int i)
    {
        // Masks the byte to 0..255 and tests one bit; for i = 11 it reads byte 1 with mask 1 << 3
        // = 8.
        return (this.buffer.getByte(i / 8) & 255 & 1 << i % 8) != 0;
    }

    @Override
    public final boolean getBit(long i)
    {
        return (this.buffer.getByte(i / 8) & 255 & 1 << (int)(i % 8)) != 0;
    }
    
    @Override
    public final void setBit(int i, boolean value)
    {
        if (value)
        {
            // Read-modify-write: ORing the mask sets only this bit and keeps the other seven
            // unchanged.
            this.buffer.setByte(i / 8, (byte)(this.buffer.getByte(i / 8) & 255 | 1 << i % 8));
        }
        else
        {
            // Mask ^ 255 turns the mask into every bit but this one, so ANDing clears just bit i %
            // 8; for i = 11 the mask becomes 0xF7.
            this.buffer.setByte(i / 8, (byte)(this.buffer.getByte(i / 8) & 255 & (1 << i % 8 ^ 255)));
        }
    }

    @Override
    public final void setBit(long i, boolean value)
    {
        if (value)
        {
            this.buffer.setByte(i / 8, (byte)(this.buffer.getByte(i / 8) & 255 | 1 << (int)(i % 8)));
        }
        else
        {
            this.buffer.setByte(i / 8, (byte)(this.buffer.getByte(i / 8) & 255 & (1 << (int)(i % 8) ^ 255)));
        }
    }

    @Override
    public int size()
    {
        // bitCount came from an int constructor argument, so this narrowing cast cannot lose bits.
        return (int)bitCount;
    }

    @Override
    public long longSize()
    {
        return bitCount;
    }

    public Boolean getBoolean(int i)
    {
        return getBit(i);
    }

    @Override
    public void setBoolean(int i, Boolean value)
    {
        setBit(i, value);
    }

    public Boolean getBoolean(long i)
    {
        return getBit(i);
    }

    @Override
    public void setBoolean(long i, Boolean value)
    {
        setBit(i, value);
    }

    @Override
    public boolean isFixedSize()
    {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <ArrayType> ArrayType getBuffer()
    {
        return (ArrayType)this.buffer;
    }

    @Override
    public ArrayBase getElementType()
    {
        return null;
    }
    
    @Override
    public Object getObject(long i)
    {
        return getBoolean(i);
    }

    @Override
    public Object getObject(int i)
    {
        return getBoolean(i);
    }
}
