package com.aspose.python.pdf.internal.imaging.internal.dictionary;

/**
 * Equality and hash codes of the keys and values the dictionaries hold (boxed primitives or
 * objects; null is allowed and equals only null).
 */
final class HashHelper
{
    private HashHelper()
    {
    }

    static boolean areEqual(Object a, Object b)
    {
        return a == null ? b == null : a.equals(b);
    }

    static boolean equal(Object a, Object b)
    {
        return areEqual(a, b);
    }

    static boolean valuesEqual(Object a, Object b)
    {
        return areEqual(a, b);
    }

    /**
     * The hash code; 0 for null.
     */
    static int hashOf(Object value)
    {
        return value == null ? 0 : value.hashCode();
    }

    static int hash(Object value)
    {
        return hashOf(value);
    }
}
