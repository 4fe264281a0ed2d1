package com.aspose.python.pdf.internal.imaging.internal.collections;

import com.aspose.python.pdf.internal.hashtable.DictionaryEnumerator;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;

/**
 * A dictionary seen without its key and value types: items are read, set, added and removed by
 * object keys. Destinations look their targets up in one.
 */
public interface DestinationResolver extends Iterable {
    int size();

    Object getSyncRoot();

    boolean isSynchronized();

    void copyTo(SystemArray array, int index);

    boolean isFixedSize();

    boolean isReadOnly();

    Object getItem(Object key);

    void setItem(Object key, Object value);

    ICollection keys();

    ICollection values();

    void add(Object key, Object value);

    void remove(Object key);

    void clear();

    boolean contains(Object key);

    @Override
    DictionaryEnumerator iterator();
}
