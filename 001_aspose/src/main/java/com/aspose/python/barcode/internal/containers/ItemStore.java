/*
 * Declares a keyed store that is also addressed by position: insert a key and value at an index,
 * then read, replace or remove by index, or enumerate the entries.
 */
package com.aspose.python.barcode.internal.containers;

import com.aspose.python.barcode.internal.collections.IDictionaryEnumerator;

public interface ItemStore {
    IDictionaryEnumerator getIterator();

    void insertAt(int index, Object key, Object value);

    void removeAt(int index);

    Object getAt(int index);

    void setAt(int index, Object value);
}
