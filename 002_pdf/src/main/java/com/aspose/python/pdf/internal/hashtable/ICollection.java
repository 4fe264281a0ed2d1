package com.aspose.python.pdf.internal.hashtable;

import com.aspose.python.pdf.internal.ms.System.SystemArray;

/**
 * A non-generic collection: its size, the object to lock on, and a copy into an array.
 */
public interface ICollection extends IEnumerable {
    int size();

    Object getSyncRoot();

    boolean isSynchronized();

    void copyTo(SystemArray array, int index);
}
