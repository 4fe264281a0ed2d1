/*
 * Mutable two-field holder with public fields. Equality compares the fields by position, and the
 * hash is an XOR, so Pair(x, y) and Pair(y, x) share a hash code but are unequal unless x equals
 * y.
 */
package com.aspose.python.barcode.internal.tuples;

public class Pair<T1, T2>
{
    public T1 first;

    public T2 second;

    public Pair(T1 first, T2 second)
    {
        this.first = first;
        this.second = second;
    }

    public T1 getFirst()
    {
        return this.first;
    }

    public T2 getSecond()
    {
        return this.second;
    }

    @Override
    public int hashCode()
    {
        // A null first or second throws NullPointerException here; equals also throws when this
        // pair's own fields are null.
        return this.first.hashCode() ^ this.second.hashCode();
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

            return (this.first.equals(other.first) && this.second.equals(other.second));

        }

        return false;
    }
}
