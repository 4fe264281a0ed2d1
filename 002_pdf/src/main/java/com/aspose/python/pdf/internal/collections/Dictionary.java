package com.aspose.python.pdf.internal.collections;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEqualityComparer;

/**
 * The name much of the code uses for HashDictionary, the hash table of keys and values.
 */
public class Dictionary<TKey, TValue> extends HashDictionary<TKey, TValue> {
    public Dictionary() {
        super();
    }

    public Dictionary(int capacity) {
        super(capacity);
    }

    public Dictionary(IEqualityComparer<TKey> comparer) {
        super(comparer);
    }

    public Dictionary(IDictionary<TKey, TValue> dictionary) {
        super(dictionary);
    }
}
