/*
 * Adds indexer-style getItem and setItem to HashDictionary, with no locking of its own.
 */
package com.aspose.python.pdf.internal.cache;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;

public class SimpleDictionary<TKey, TValue> extends HashDictionary<TKey, TValue> {

    public SimpleDictionary() {
        super();
    }

    public SimpleDictionary(int capacity) {
        super(capacity);
    }

    public SimpleDictionary(SimpleDictionary<TKey, TValue> dictionary) {
        super(dictionary);
    }

    public TValue getItem(TKey key) {
        // A one-element array serves as the out parameter for tryGetValue; its slot starts null
        // and is returned whatever the lookup's boolean result is.
        TValue[] result = (TValue[]) new Object[1];
        super.tryGetValue(key, result);
        return result[0];
    }

    public void setItem(TKey key, TValue value) {
        super.set_Item(key, value);
    }
}
