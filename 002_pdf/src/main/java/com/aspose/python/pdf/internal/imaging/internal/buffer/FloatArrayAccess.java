package com.aspose.python.pdf.internal.imaging.internal.buffer;

import com.aspose.python.pdf.internal.imaging.internal.arrays.ArrayLike;

/**
 * Indexed sequence of float values (capacities, wavelet coefficients), held in array storage or in
 * a stream. Implementers give the raw float accessors; the boxed forms map onto them.
 */
public interface FloatArrayAccess extends ArrayLike<Float>
{
    float getRawFloat(int index);

    void setRawFloat(int index, float value);

    float getRawFloatAt(long index);

    void setRawFloatAt(long index, float value);

    default void setFloat(int index, Float value)
    {
        setRawFloat(index, value);
    }

    default void setFloatAt(long index, Float value)
    {
        setRawFloatAt(index, value);
    }

    @Override
    default Float getItem(long index)
    {
        return getRawFloatAt(index);
    }

    @Override
    default void setItem(long index, Float value)
    {
        setRawFloatAt(index, value);
    }

    default void set(long index, float value)
    {
        setRawFloatAt(index, value);
    }

    default int length()
    {
        return getLength();
    }
}
