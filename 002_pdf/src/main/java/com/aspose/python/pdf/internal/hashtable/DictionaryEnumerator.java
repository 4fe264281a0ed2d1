package com.aspose.python.pdf.internal.hashtable;

import com.aspose.python.pdf.internal.collections.DictionaryEntry;

import java.util.Iterator;

/**
 * Enumerates a dictionary; besides the current item it gives the current key, value and entry.
 */
public interface DictionaryEnumerator extends Iterator {
    Object getKey();

    Object getValue();

    DictionaryEntry entry();
}
