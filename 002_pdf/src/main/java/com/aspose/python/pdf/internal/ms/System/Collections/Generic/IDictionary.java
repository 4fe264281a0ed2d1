package com.aspose.python.pdf.internal.ms.System.Collections.Generic;

/**
 * A typed key/value collection.
 */
public interface IDictionary<TKey, TValue> extends GenericList2<KeyValuePair<TKey, TValue>> {
    TValue get_Item(TKey key);

    void set_Item(TKey key, TValue value);

    IEnumerable<TKey> getKeys();

    IEnumerable<TValue> getValues();

    boolean containsKey(TKey key);

    void addItem(TKey key, TValue value);

    boolean removeItemByKey(TKey key);

    /**
     * Stores the value found for key in value[0] (or the default, null) and tells whether the key
     * was there.
     */
    boolean tryGetValue(TKey key, Object[] value);
}
