/*
 * Keeps a list of items whose keys are computed by the subclass through getKeyForItem, and rejects
 * null and duplicate keys. Key lookups scan the list from the end until a HashDictionary exists.
 * The dictionary is built at construction when the threshold is 0, or on the insert that makes the
 * size exceed the threshold; a threshold of -1 means never. insert, removeAt, insertItem and clear
 * keep the list and the dictionary in step. The inherited add3, setAt and contains2 route through
 * these overrides.
 */
package com.aspose.python.barcode.internal.lists;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.KeyNotFoundException;
import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.collections2.EqualityComparer;
import com.aspose.python.barcode.internal.collections2.GenericDictionary;
import com.aspose.python.barcode.internal.collections2.GenericEnumerator;
import com.aspose.python.barcode.internal.collections2.GenericEqualityComparer;
import com.aspose.python.barcode.internal.collections2.HashDictionary;

@Immutable
public abstract class KeyedCollection<TKey, TItem> extends SynchronizedList<TItem> {
    private HashDictionary<TKey, TItem> dictionary;
    private GenericEqualityComparer<TKey> comparer;
    /**
     * 0 builds the dictionary immediately, -1 never builds it, and any other value is the size
     * that must be exceeded before it is built.
     */
    private int threshold;

    protected KeyedCollection() {
        this(null, 0);
    }

    protected KeyedCollection(GenericEqualityComparer<TKey> comparer) {
        this(comparer, 0);
    }

    protected KeyedCollection(GenericEqualityComparer<TKey> comparer, int dictionaryCreationThreshold) {
        if (comparer != null) {
            this.comparer = comparer;
        } else {
            this.comparer = new EqualityComparer.DefaultEqualityComparer<TKey>();
        }
        this.threshold = dictionaryCreationThreshold;
        if (dictionaryCreationThreshold == 0) {
            this.dictionary = new HashDictionary<TKey, TItem>(this.comparer);
        }
    }

    public boolean containsKey(TKey key) {
        if (dictionary != null) {
            return dictionary.containsKey(key);
        }
        return indexOfKey(key) >= 0;
    }

    /**
     * Linear fallback used while there is no dictionary; it reads items with super.getAt so that
     * the key-based getAt override below is not applied.
     */
    private int indexOfKey(TKey key) {
        for (int i = size() - 1; i >= 0; --i) {
            TKey test = getKeyForItem(super.getAt(i));
            if (comparer.valuesEqual(key, test)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * With a dictionary, the item is found by key and removed through contains2, which calls the
     * overridden removeAt and so also drops the key. Without one, the index found by the scan is
     * removed directly.
     */
    public boolean removeKey(TKey key) {
        TItem found = null;
        if (dictionary != null) {
            Object[] tmp = new Object[] {found};
            boolean un = dictionary.tryGetValue(key, tmp);
            found = (TItem) tmp[0];
            if (un) {
                return super.contains2(found);
            }
            return false;
        } else {
            int index = indexOfKey(key);
            if (index == -1) {
                return false;
            } else {
                removeAt(index);
                return true;
            }
        }
    }

    public GenericEqualityComparer<TKey> getComparer() {
        return comparer;
    }

    /**
     * When the dictionary is non-empty and the first key it enumerates is an Integer, index is
     * treated as a key. For example, getAt(5) returns the item keyed 5 and throws
     * KeyNotFoundException if none exists. Otherwise index is a list position.
     */
    @Override
    public TItem getAt(int index) {
        // With integer keys the index is treated as a key lookup
        if (dictionary != null && dictionary.getKeys().size() > 0) {
            GenericEnumerator<?> en = dictionary.getKeys().getTypedEnumerator();
            if (en.hasNext() && en.next() instanceof Integer) {
                return getByKey((TKey) Integer.valueOf(index));
            } else {
                return super.getAt(index);
            }
        }
        return super.getAt(index);
    }

    /**
     * A null from the dictionary is reported as a missing key; without a dictionary, the list is
     * scanned and the item at the found position is returned.
     */
    public TItem getByKey(TKey key) {
        if (dictionary != null) {
            Object value = dictionary.get(key);
            if (value == null) {
                throw new KeyNotFoundException();
            }
            return (TItem) value;
        }
        int i = indexOfKey(key);
        if (i >= 0) {
            return super.getAt(i);
        }
        throw new KeyNotFoundException();
    }

    /**
     * Throws ArgumentException when remove2 does not remove the item or when newKey is already in
     * use, and returns early when the new key equals the current one under the comparer.
     */
    protected void changeKey(TItem item, TKey newKey) {
        if (!remove2(item)) {
            throw new ArgumentException();
        }
        TKey key = getKeyForItem(item);
        if (comparer.valuesEqual(key, newKey)) {
            return;
        }
        if (containsKey(newKey)) {
            throw new ArgumentException();
        }
        if (dictionary != null) {
            if (!dictionary.removeKey(key)) {
                throw new ArgumentException();
            }
            dictionary.add(newKey, item);
        }
    }

    @Override
    public void clear() {
        if (dictionary != null) {
            dictionary.clear();
        }
        super.clear();
    }

    protected abstract TKey getKeyForItem(TItem item);

    /**
     * Duplicate keys are rejected before the item is placed, so a failed insert leaves both the
     * list and the dictionary unchanged.
     */
    @Override
    public void insert(int index, TItem item) {
        TKey key = getKeyForItem(item);
        if (key == null) {
            throw new ArgumentNullException("GetKeyForItem(item)");
        }
        if (dictionary != null && dictionary.containsKey(key)) {
            throw new ArgumentException("An element with the same key already exists in the dictionary.");
        } else if (dictionary == null) {
            for (int i = 0; i < this.size(); ++i) {
                if (comparer.valuesEqual(key, getKeyForItem(super.getAt(i)))) {
                    throw new ArgumentException("An element with the same key already exists in the dictionary.");
                }
            }
        }
        super.insert(index, item);
        if (dictionary != null) {
            dictionary.add(key, item);
        } else if (threshold != -1 && size() > threshold) {
            dictionary = new HashDictionary<TKey, TItem>(comparer);
            for (int i = 0; i < size(); ++i) {
                TItem itm = super.getAt(i);
                dictionary.add(getKeyForItem(itm), itm);
            }
        }
    }

    /**
     * The key must be read from the item before super.removeAt drops the item from the list.
     */
    @Override
    public void removeAt(int index) {
        if (dictionary != null) {
            TKey key = getKeyForItem(super.getAt(index));
            dictionary.removeKey(key);
        }
        super.removeAt(index);
    }

    /**
     * Replacement path used by setAt. The old item's key is removed and the new item's key added
     * before the list slot is overwritten, because the old item can only be read from the slot
     * beforehand.
     */
    @Override
    public void insertItem(int index, TItem value) {
        if (dictionary != null) {
            dictionary.removeKey(getKeyForItem(super.getAt(index)));
            dictionary.add(getKeyForItem(value), value);
        }
        super.insertItem(index, value);
    }

    protected GenericDictionary<TKey, TItem> getDictionary() {
        return dictionary;
    }
}
