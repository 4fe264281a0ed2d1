package com.aspose.python.barcode.internal.collections;

import com.aspose.python.barcode.internal.arrays.SystemArray;

/**
 * Defines size, enumerators, and synchronization methods for all nongeneric collections.
 *
 * @param <T>
 */
public interface ICollection<T> extends IEnumerable<T> {
    /**
     * Gets the number of elements contained in the ICollection
     *
     * @return the number of elements
     */
    int size();

    /**
     * Whether this collection is read-only.
     *
     * @return true if the collection is read-only
     */
    boolean isReadOnly();

    /**
     * Gets an object that can be used to synchronize access to the ICollection.
     *
     * @return the synchronization object
     */
    Object syncRoot();

    /**
     * Copies the elements of the ICollection to an Array, starting at a particular Array index.
     *
     * @param Array the destination array
     * @param Index the start index in the destination array
     */
    void copyTo(SystemArray Array, int Index);

}
