/*
 * Package-private four-field holder with public, capitalised fields. Equality compares the fields
 * by position, while the hash XORs all four, so reordered quads share a hash code.
 */
package com.aspose.python.barcode.internal.tuples;

class Quad<T1, T2, T3, T4>
{
    public T1  First;

    public T2 Second;

    public T3 Third;

    public T4 Fourth;

    public Quad(T1 first, T2 second, T3 third, T4 fourth)
    {
        this.First = first;
        this.Second = second;
        this.Third = third;
        this.Fourth = fourth;
    }

    @Override
    public int hashCode()
    {
        // Any null field throws NullPointerException here; equal fields in two positions cancel
        // out in the XOR.
        return this.First.hashCode() ^ this.Second.hashCode() ^ this.Third.hashCode() ^ this.Fourth.hashCode();
    }

    @Override
    public boolean equals(Object obj)
    {
        // equals(null) returns false because the cast of null succeeds and the null check then
        // fails.
        Quad<T1,T2, T3, T4> other =  (Quad<T1,T2, T3, T4>)obj;
        if (other != null)
        {
            if (other == this)
            {
                return true;
            }

            return (this.First.equals(other.First) && this.Second.equals(other.Second)
                    && this.Third.equals(other.Third) && this.Fourth.equals(other.Fourth));

        }

        return false;
    }
}
