package com.aspose.python.barcode.internal.tuples;

public class Triple<T1, T2, T3>
{
    public T1 First;
    public T2 Second;
    public T3 Third;

    public Triple(T1 first, T2 second, T3 third)
    {
        this.First = first;
        this.Second = second;
        this.Third = third;
    }

    @Override
    public int hashCode()
    {
        // XOR ignores field order, so permuted triples share a hash; equals still compares First,
        // Second and Third by position.
        return this.First.hashCode() ^ this.Second.hashCode() ^ this.Third.hashCode();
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

            return (this.First.equals(other.First) && this.Second.equals(other.Second)
                    && this.Third.equals(other.Third));

        }

        return false;
    }
}
