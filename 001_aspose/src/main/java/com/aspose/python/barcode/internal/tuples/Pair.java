package com.aspose.python.barcode.internal.tuples;

/**
 * Hash is the XOR of both field hashes, so two pairs holding the same value in both fields always
 * hash to 0.
 */
public class Pair<T1, T2>
{
    public T1 First;

    public T2 Second;

    public Pair(T1 first, T2 second)
    {
        this.First = first;
        this.Second = second;
    }

    @Override
    public int hashCode()
    {
        // XOR ignores which field a value sits in, so (a, b) and (b, a) share a hash; equals still
        // compares by position.
        return this.First.hashCode() ^ this.Second.hashCode();
    }

    @Override
    public boolean equals(Object obj)
    {
        Pair<T1,T2> other =  (Pair<T1,T2>)obj;
        if (other != null)
        {
            if (other == this)
            {
                return true;
            }

            return (this.First.equals(other.First) && this.Second.equals(other.Second));

        }

        return false;
    }
}
