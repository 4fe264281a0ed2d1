package com.aspose.python.pdf.internal.collections;

import com.aspose.python.pdf.internal.hashtable.ResettableIterator;

/**
 * Enumerates a dictionary: besides the current item it gives the current key, value and entry.
 */
public interface ResettableEnumerator extends ResettableIterator {
    Object getKey();

    Object getValue();

    DictionaryEntry getDictionaryEntry();
}
