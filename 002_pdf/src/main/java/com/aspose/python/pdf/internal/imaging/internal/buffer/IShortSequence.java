package com.aspose.python.pdf.internal.imaging.internal.buffer;

/**
 * Indexed sequence of 16-bit samples, held in memory or in a stream. Implementers give the typed
 * accessors; the short forms callers use map onto them.
 */
public interface IShortSequence
{
    int size();

    long longSize();

    short getShort(int i);

    void setShort(int i, short value);

    short getShort(long i);

    void setShort(long i, short value);

    Short getItem(int i);

    void setItem(int i, Short v);

    Short getItem(long i);

    void setItem(long i, Short v);

    default short get(long i)
    {
        return getShort(i);
    }

    default void set(long i, short value)
    {
        setShort(i, value);
    }

    default int getLength()
    {
        return size();
    }

    default int getCount()
    {
        return size();
    }
}
