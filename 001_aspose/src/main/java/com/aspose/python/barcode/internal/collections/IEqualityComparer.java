package com.aspose.python.barcode.internal.collections;

/**
 * Represents a method that can be used to compare two objects
 */
public interface IEqualityComparer {
    /**
     * Equality test paired with getHashCode for keyed lookups.
     */
    boolean areEqual(Object x, Object y);
    int getHashCode(Object obj);
}
