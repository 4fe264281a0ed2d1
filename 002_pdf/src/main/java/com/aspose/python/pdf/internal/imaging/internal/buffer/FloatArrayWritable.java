package com.aspose.python.pdf.internal.imaging.internal.buffer;

/**
 * Indexed sequence of double values (segmentation weights and memberships), held in memory or in
 * array storage. Implementers give the typed accessors; get, set and size map onto them.
 */
public interface FloatArrayWritable
{
    double getDouble(int index);

    void setDouble(int index, double value);

    double getDoubleAt(long index);

    void setDoubleAt(long index, double value);

    long getLongLength();

    default double get(long index)
    {
        return getDoubleAt(index);
    }

    default void set(long index, double value)
    {
        setDoubleAt(index, value);
    }

    default int size()
    {
        return (int) getLongLength();
    }
}
