/*
 * Base for equality comparers: the untyped objectEquals and objectHashCode settle the identity and
 * null cases themselves, then cast everything else to T and pass it to the abstract valuesEqual
 * and hashOf. getDefault shares one DefaultEqualityComparer, which compares through equals and
 * hashCode. That instance is held by a weak reference, so it can be collected and is rebuilt on
 * the next request.
 */
package com.aspose.python.barcode.internal.collections2;

import com.aspose.python.barcode.internal.arrays.Immutable;

import java.lang.ref.WeakReference;

@Immutable
public abstract class EqualityComparer<T> implements GenericEqualityComparer<T>
{

    //~ Static fields/initializers -----------------------------------------------------------------

    static WeakReference<EqualityComparer> cachedInstance = new WeakReference<EqualityComparer>(null);

    //~ Public methods -----------------------------------------------------------------------------

    /** {@inheritDoc} */
    @Override
    public int objectHashCode(Object obj)
    {
        if (obj == null)
        {
            return 0;
        }
        // The cast to T is unchecked and erased, so no type check happens here; a value of the
        // wrong type reaches hashOf as it is.
        return hashOf((T) obj);
    }


    /** {@inheritDoc} */
    @Override
    public boolean objectEquals(Object x, Object y)
    {
        // The same reference, including both arguments null, counts as equal without calling
        // valuesEqual.
        if (x == y)
        {
            return true;
        }

        // Exactly one null is unequal, so valuesEqual never receives null through this path.
        if ((x == null) || (y == null))
        {
            return false;
        }
        return valuesEqual((T) x, (T) y);
    }

    /** {@inheritDoc} */
    @Override
    public abstract int hashOf(T obj);

    /** {@inheritDoc} */
    @Override
    public abstract boolean valuesEqual(T x, T y);

    //~ Static Methods -----------------------------------------------------------------------------

    /**
     * <p>
     * getDefault.
     * </p>
     *
     * @return a GenericEqualityComparer object.
     */
    public static <T> EqualityComparer<T> getDefault()
    {
        // The cache is read once into a local, so a collection between the check and the return
        // cannot produce null.
        EqualityComparer<T> instance = cachedInstance.get();
        if (instance == null)
        {
            instance = new DefaultEqualityComparer<T>();
            cachedInstance = new WeakReference<EqualityComparer>(instance);
        }
        return instance;
    }

    //~ Inner Classes ------------------------------------------------------------------------------

    /**
     * Compares values with {@link Object#equals} and {@link Object#hashCode}.
     *
     */
    @Immutable
    public static final class DefaultEqualityComparer<T> extends EqualityComparer<T>
    {

        //~ Public methods -------------------------------------------------------------------------


        /** {@inheritDoc} */
        @Override
        public int hashOf(T obj)
        {
            if (obj == null)
            {
                return 0;
            }
            return obj.hashCode();
        }


        /** {@inheritDoc} */
        @Override
        public boolean valuesEqual(T x, T y)
        {
            if (x == null)
            {
                return (y == null);
            }

            return x.equals(y);
        }
    }
}
