package com.aspose.python.pdf.internal.imaging.internal.collections;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;

/**
 * A non-generic collection: its size, the object to lock on, and a copy into an array.
 */
public interface ICollection extends CopyableCollection {
    int size();

    Object getSyncRoot();

    boolean isSynchronized();

    void copyTo(SystemArray array, int index);
}
