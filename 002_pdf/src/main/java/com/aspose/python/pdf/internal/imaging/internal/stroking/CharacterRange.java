/*
 * A mutable start index and length, compared by value; both start at 0 from the no-argument
 * constructor, and no setter checks its argument.
 */
package com.aspose.python.pdf.internal.imaging.internal.stroking;

/**
 * A run of characters in a string: its first index and its length.
 */
public final class CharacterRange
{
    private int first;
    private int length;

    public CharacterRange()
    {
    }

    public CharacterRange(int first, int length)
    {
        this.first = first;
        this.length = length;
    }

    public int getFirst()
    {
        return first;
    }

    public void setFirst(int value)
    {
        first = value;
    }

    public int getLength()
    {
        return length;
    }

    public void setLength(int value)
    {
        length = value;
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof CharacterRange && ((CharacterRange)obj).first == first && ((CharacterRange)obj).length == length;
    }

    @Override
    public int hashCode()
    {
        // XOR of the two fields, so (2, 3) and (3, 2) both hash to 1; equal ranges still always
        // share a hash.
        return first ^ length;
    }
}
