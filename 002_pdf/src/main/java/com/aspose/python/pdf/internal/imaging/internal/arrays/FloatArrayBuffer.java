/*
 * Reads and writes floats in the caller's float[] in place, through the FloatArrayAccess
 * accessors. getArray exposes that same array for callers that want direct access.
 */
package com.aspose.python.pdf.internal.imaging.internal.arrays;

import com.aspose.python.pdf.internal.imaging.internal.buffer.FloatArrayAccess;

/**
 * Sequence of floats over a plain float[] in memory.
 */
public class FloatArrayBuffer implements FloatArrayAccess {
    private final float[] array;

    public FloatArrayBuffer(float[] array) {
        // Keeps the caller's array itself rather than a copy, so writes through this buffer show
        // in that array.
        this.array = array;
    }

    @Override
    public long getLongLength() {
        return array.length;
    }

    @Override
    public float getRawFloat(int index) {
        return array[index];
    }

    @Override
    public void setRawFloat(int index, float value) {
        array[index] = value;
    }

    @Override
    public float getRawFloatAt(long index) {
        // The long index is narrowed to int and must lie within the array's bounds.
        return array[(int) index];
    }

    @Override
    public void setRawFloatAt(long index, float value) {
        array[(int) index] = value;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <ArrayType> ArrayType getArray() {
        // Returns the backing float[] unchanged, cast to whatever array type the caller names; a
        // caller that names another type gets a ClassCastException where it uses the result.
        return (ArrayType) array;
    }
}
