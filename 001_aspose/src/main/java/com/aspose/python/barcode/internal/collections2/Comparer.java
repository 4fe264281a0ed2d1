package com.aspose.python.barcode.internal.collections2;

import com.aspose.python.barcode.internal.arrays.Immutable;

import java.util.Comparator;

/**
 * Base for typed comparers that also serve as java.util.Comparator. getDefault returns the single
 * shared DEFAULT for every T through an unchecked cast.
 */
@Immutable
@SuppressWarnings("unchecked")
public abstract class Comparer<T> implements Comparator<T>
{

    //~ Static fields/initializers -----------------------------------------------------------------

    static final Comparer DEFAULT = new com.aspose.python.barcode.internal.collections.ObjectComparer<Object>();

    //~ Public methods -----------------------------------------------------------------------------
    /**
     * compare.
     *
     * @param x a T object.
     * @param y a T object.
     *
     * @return an int.
     */
    public abstract int compare(T x, T y);
    
    
    /**
     * getDefault.
     *
     * @return a {@link Comparer} object.
     */
    public static <T> Comparer<T> getDefault()
    {
        return DEFAULT;
    }
}
