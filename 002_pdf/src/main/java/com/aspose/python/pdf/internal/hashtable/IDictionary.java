/*
 * Declares the key/value operations of a non-generic dictionary in the .NET style, with item
 * access by key, key and value views, and entry-wise enumeration.
 */
package com.aspose.python.pdf.internal.hashtable;

/**
 * A non-generic key/value collection.
 */
public interface IDictionary extends ICollection {
    Object getItem(Object key);

    void setItem(Object key, Object value);

    ICollectionView getKeys();

    ICollectionView getValues();

    boolean contains(Object key);

    void add(Object key, Object value);

    void clear();

    boolean isReadOnly();

    boolean isFixedSize();

    DictionaryEnumerator iterator();

    void removeEntry(Object key);
}
