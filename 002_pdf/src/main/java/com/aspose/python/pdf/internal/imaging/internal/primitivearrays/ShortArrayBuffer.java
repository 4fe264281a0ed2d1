/*
 * Exposes a short array it holds by reference as a 16-bit sequence: every read and write goes
 * straight to that array, and both sizes are its length.
 */
package com.aspose.python.pdf.internal.imaging.internal.primitivearrays;

import com.aspose.python.pdf.internal.imaging.internal.buffer.IShortSequence;

/**
 * Sequence of 16-bit samples over a plain short[] in memory.
 */
public class ShortArrayBuffer implements IShortSequence {
    private final short[] array;

    public ShortArrayBuffer(short[] array) {
        this.array = array;
    }

    @Override
    public int size() {
        return array.length;
    }

    @Override
    public long longSize() {
        return array.length;
    }

    @Override
    public short getShort(int i) {
        return array[i];
    }

    @Override
    public void setShort(int i, short value) {
        array[i] = value;
    }

    @Override
    public short getShort(long i) {
        // Long indices are narrowed with an int cast before indexing.
        return array[(int) i];
    }

    @Override
    public void setShort(long i, short value) {
        array[(int) i] = value;
    }

    @Override
    public Short getItem(int i) {
        return array[i];
    }

    @Override
    public void setItem(int i, Short v) {
        // A null Short throws NullPointerException when unboxed.
        array[i] = v;
    }

    @Override
    public Short getItem(long i) {
        return array[(int) i];
    }

    @Override
    public void setItem(long i, Short v) {
        array[(int) i] = v;
    }
}
