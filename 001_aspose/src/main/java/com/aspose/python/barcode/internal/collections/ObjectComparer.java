package com.aspose.python.barcode.internal.collections;

import com.aspose.python.barcode.internal.collections2.Comparer;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;

/**
 * The default comparer: null sorts before any value, and two values are compared through the
 * first one's Comparable, or the second one's with the sign turned.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class ObjectComparer<T> extends Comparer<T>
{
    public static final ObjectComparer DEFAULT = new ObjectComparer<Object>();

    @Override
    public int compare(T x, T y)
    {
        if (x == y) return 0;
        if (x == null) return -1;
        if (y == null) return 1;
        if (x instanceof Comparable)
        {
            return ((Comparable) x).compareTo(y);
        }
        if (y instanceof Comparable)
        {
            return -((Comparable) y).compareTo(x);
        }
        throw new ArgumentException("At least one object must implement IComparable.");
    }
}
