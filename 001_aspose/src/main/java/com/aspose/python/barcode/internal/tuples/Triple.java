package com.aspose.python.barcode.internal.tuples;

public class Triple<T1, T2, T3>
{
    public T1 first;
    public T2 second;
    public T3 third;

    public Triple(T1 first, T2 second, T3 third)
    {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public int hashCode()
    {
        // XOR ignores field order, so permuted triples share a hash; equals still compares first,
        // second and third by position.
        return this.first.hashCode() ^ this.second.hashCode() ^ this.third.hashCode();
    }

    @Override
    public boolean equals(Object obj)
    {
        Triple<T1,T2, T3> other =  (Triple<T1,T2, T3>)obj;
        if (other != null)
        {
            if (other == this)
            {
                return true;
            }

            return (this.first.equals(other.first) && this.second.equals(other.second)
                    && this.third.equals(other.third));

        }

        return false;
    }
}
