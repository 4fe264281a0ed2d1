package com.aspose.python.pdf.internal.imaging.internal.buffer;

/**
 * Indexed sequence of 32-bit integers (pixels, labels, counters), held in memory or in a stream.
 * Implementers give the typed accessors; the short forms callers use map onto them.
 */
public interface ISequence
{
    int size();

    long longSize();

    int getInt(int i);

    void setInt(int i, int value);

    int getInt(long i);

    void setInt(long i, int value);

    Integer getItem(int i);

    void setItem(int i, Integer v);

    Integer getItem(long i);

    void setItem(long i, Integer v);

    /** The plain int[] behind the sequence, or null when it has none. */
    <ArrayType> ArrayType getArray();

    default Object getData()
    {
        return getArray();
    }

    default int get(long i)
    {
        return getInt(i);
    }

    default void set(long i, int value)
    {
        setInt(i, value);
    }

    default int getValue(long i)
    {
        return getInt(i);
    }

    default void setValue(long i, int value)
    {
        setInt(i, value);
    }

    default int getPixel(long i)
    {
        return getInt(i);
    }

    default void setPixel(long i, int value)
    {
        setInt(i, value);
    }

    default int getLength()
    {
        return size();
    }

    default int length()
    {
        return size();
    }

    default int getCount()
    {
        return size();
    }

    /** Releases what the sequence holds; a sequence over a caller's stream or array holds nothing. */
    default void dispose()
    {
    }

    default void close()
    {
        dispose();
    }
}
