/*
 * Contract for a typed map from keys to values. It is also a collection of KeyValuePair entries,
 * and adds lookup and replacement by key and separate views of the keys and values.
 */
package com.aspose.python.barcode.internal.collections2;

public interface GenericDictionary<TKey, TValue> extends GenericCollection<KeyValuePair<TKey, TValue>>
{

    //~ Methods ------------------------------------------------------------------------------------

    void add(TKey key, TValue value);

    boolean removeKey(TKey key);

    boolean containsKey(TKey key);

    boolean tryGetValue(TKey key, Object[] value);

    TValue get(TKey key);

    void set(TKey key, TValue value);

    GenericCollection<TKey> getKeyCollection();

    GenericCollection<TValue> getValueCollection();

}
