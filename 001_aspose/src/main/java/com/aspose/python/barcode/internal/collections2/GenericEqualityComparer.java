/*
 * Contract for typed equality and hashing, plus untyped variants for callers that hold only plain
 * Object values.
 */
package com.aspose.python.barcode.internal.collections2;

public interface GenericEqualityComparer<T>
{

    //~ Methods ------------------------------------------------------------------------------------

    boolean valuesEqual(T x, T y);

    int hashOf(T obj);

    boolean objectEquals(Object x, Object y);

    int objectHashCode(Object obj);

}
