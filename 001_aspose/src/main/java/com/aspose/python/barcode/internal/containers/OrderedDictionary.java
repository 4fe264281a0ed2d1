/*
 * Keeps key/value pairs in two structures at once: a list of entries in insertion order and a hash
 * index from key to value. Lookups by key go through the index, while positional access, iteration
 * and the key and value views walk the list. Every mutator first calls checkWritable and then
 * updates both structures, so each key's value stays the same in its list entry and in the index.
 * A key's list position is found by a linear scan using the optional equality comparer, so
 * replacing or removing by key costs time in proportion to the number of entries. asReadOnly
 * returns a second object that shares the same list and index, so later writes through the
 * original are visible through it.
 */
package com.aspose.python.barcode.internal.containers;

import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.collections.ICollection;
import com.aspose.python.barcode.internal.collections.IDictionary;
import com.aspose.python.barcode.internal.collections.IDictionaryEnumerator;
import com.aspose.python.barcode.internal.collections.IEnumerable;
import com.aspose.python.barcode.internal.collections.IEnumerator;
import com.aspose.python.barcode.internal.collections.MapEntry;
import com.aspose.python.barcode.internal.collections.ObjectDictionary;
import com.aspose.python.barcode.internal.collections2.ObjectList;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.collections2.GenericEqualityComparer;
import com.aspose.python.barcode.internal.fixup.DeserializationCallback;
import com.aspose.python.barcode.internal.fixup.ObjectInfo;
import com.aspose.python.barcode.internal.fixup.StreamingContext;
import com.aspose.python.barcode.internal.fixup.SurrogateCapable;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;

public class OrderedDictionary implements ICollection, IDictionary, IEnumerable, ItemStore, DeserializationCallback, SurrogateCapable
{
    public OrderedDictionary()
    {
        _entries = new ObjectList();
        _index = new ObjectDictionary();
    }

    public OrderedDictionary(int count)
    {
        // Negative sizes are clamped to 0 before both containers are sized, so -5 gives an empty
        // initial capacity instead of an error.
        _capacity = (count < 0) ? 0 : count;
        _entries = new ObjectList(_capacity);
        _index = new ObjectDictionary(_capacity);
    }

    public OrderedDictionary(GenericEqualityComparer id)
    {
        _entries = new ObjectList();
        // The same comparer goes to the index and is also kept for indexOfKey, so key matching in
        // the index and in the list agrees.
        _index = new ObjectDictionary(id);
        _equality_comparer = id;
    }

    public OrderedDictionary(int capacity, GenericEqualityComparer id)
    {
        _capacity = (capacity < 0) ? 0 : capacity;
        _entries = new ObjectList(_capacity);
        _index = new ObjectDictionary(_capacity, id);
        _equality_comparer = id;
    }

    protected OrderedDictionary(ObjectInfo info, StreamingContext context)
    {
        _owner_info = info;
    }

    @Override
    public void add(Object ex)
    {
        // A single object carries no key, so keyless adds are rejected.
        throw new NotSupportedException();
    }

    @Override
    public void getObjectData(ObjectInfo info, StreamingContext context)
    {
        throw new NotSupportedException();
    }

    @Override
    public int size()
    {
        return _entries.size();
    }

    @Override
    public boolean isReadOnly()
    {
        return _entries.isReadOnly();
    }

    @Override
    public Object syncRoot()
    {
        return _entries.syncRoot();
    }

    @Override
    public void copyTo(SystemArray systemArray, int i)
    {
        _entries.copyTo(systemArray, i);
    }

    @Override
    public boolean isFixedSize()
    {
        return false;
    }

    @Override
    public boolean isSynchronized()
    {
        return _read_only;
    }

    @Override
    public Object getItem(Object key)
    {
        // Reads only the index and never scans the list.
        return _index.get(key);
    }

    @Override
    public void setItem(Object key, Object value)
    {
        // An existing key keeps its list position and only its entry is replaced; a new key is
        // appended. For example, setting b in [a,b] rewrites slot 1, while setting c gives
        // [a,b,c].
        checkWritable();
        if (_index.contains(key))
        {
            int num = indexOfKey(key);
            _entries.setAt(num, NumberUtil.box(new MapEntry(key, value)));
        }
        else
        {
            _entries.add(NumberUtil.box(new MapEntry(key, value)));
        }

        _index.put(key, value);
    }

    @Override
    public Object getAt(int i)
    {
        // Returns the value, not the key, of the entry at position i.
        MapEntry map_entry = NumberUtil.cast(_entries.getAt(i), MapEntry.class);
        return map_entry.getValue();
    }

    @Override
    public void setAt(int i, Object value)
    {
        checkWritable();
        // The entry is copied and the copy gets the new value. The key is unchanged, so the index
        // is updated under that same key and the order stays the same.
        MapEntry map_entry = NumberUtil.cast(_entries.getAt(i), MapEntry.class).copy();
        map_entry.setValue(value);
        _entries.setAt(i, NumberUtil.box(map_entry));
        _index.put(map_entry.getKey(), value);
    }

    @Override
    public ICollection keys()
    {
        // The view holds a reference to the same entry list, so it reflects later changes to this
        // dictionary.
        return new OrderedDictionary
        .EntryView(_entries, true);
    }

    @Override
    public ICollection values()
    {
        return new OrderedDictionary
        .EntryView(_entries, false);
    }

    @Override
    public void addItem(Object key, Object value)
    {
        checkWritable();
        // The index is updated before the list, so any exception thrown by the index's add leaves
        // the list untouched.
        _index.add(key, value);
        _entries.add(NumberUtil.box(new MapEntry(key, value)));
    }

    @Override
    public void clear()
    {
        checkWritable();
        _index.clear();
        _entries.clear();
    }

    @Override
    public boolean contains(Object key)
    {
        return _index.contains(key);
    }

    @Override
    public IDictionaryEnumerator getIterator()
    {
        return new OrderedDictionary
        .EntryIterator(_entries.enumerator());
    }

    @Override
    public void removeItem(Object key)
    {
        checkWritable();
        // A key that is absent is ignored. The index entry is dropped first, which is harmless
        // because indexOfKey reads only the list. For example, removing b from [a,b,c] removes
        // slot 1 and leaves [a,c].
        if (_index.contains(key))
        {
            _index.remove(key);
            int num = indexOfKey(key);
            _entries.removeAt(num);
        }
    }

    /**
     * Returns the first matching position, or -1 if the key is absent. setItem and removeItem call
     * it only after the index has confirmed the key.
     */
    private int indexOfKey(Object key)
    {
        for (int i = 0; i < _entries.size(); i++)
        {
            MapEntry map_entry = NumberUtil.cast(_entries.getAt(i), MapEntry.class).copy();
            // With no comparer, the stored key's own equals decides the match.
            if ((_equality_comparer) != null ? _equality_comparer.objectEquals(map_entry.getKey(), key) : (map_entry.getKey().equals(key)))
            {
                return i;
            }
        }

        return -1;
    }

    private void checkWritable()
    {
        if (_read_only)
        {
            throw new NotSupportedException("Collection is read only");
        }
    }

    public OrderedDictionary asReadOnly()
    {
        // The new object shares the entry list and index rather than copying them; only its
        // _read_only flag differs.
        OrderedDictionary ordered_dictionary = new OrderedDictionary();
        ordered_dictionary._entries = _entries;
        ordered_dictionary._index = _index;
        ordered_dictionary._equality_comparer = _equality_comparer;
        ordered_dictionary._read_only = true;
        return ordered_dictionary;
    }

    @Override
    public void insertAt(int index, Object key, Object value)
    {
        checkWritable();
        // The index comes first, as in addItem. The position is a list slot, so inserting k at 0
        // into [a,b] gives [k,a,b].
        _index.add(key, value);
        _entries.insert(index, NumberUtil.box(new MapEntry(key, value)));
    }

    @Override
    public void removeAt(int i)
    {
        checkWritable();
        // The key is read before the slot is removed, because after removeAt position i holds the
        // next entry.
        MapEntry map_entry = NumberUtil.cast(_entries.getAt(i), MapEntry.class).copy();
        _entries.removeAt(i);
        _index.remove(map_entry.getKey());
    }

    @Override
    public IEnumerator enumerator()
    {
        return getIterator();
    }

    @Override
    public Iterator iterator()
    {
        return getIterator();
    }

    /**
     * Boxed MapEntry objects in insertion order; this list alone defines positions and iteration
     * order.
     */
    private ObjectList _entries;
    /**
     * Holds the same keys as _entries and serves contains and getItem.
     */
    private ObjectDictionary _index;
    private boolean _read_only;
    private int _capacity;
    private ObjectInfo _owner_info;
    /**
     * When null, indexOfKey falls back to the stored key's equals.
     */
    private GenericEqualityComparer _equality_comparer;

    // Read-only view over either the keys or the values of the entry list
    private static class EntryView implements ICollection
    {
        /**
         * keys set to true selects the key of each entry; false selects its value.
         */
        public EntryView(ObjectList list, boolean keys)
        {
            _entries = list;
            _keys_view = keys;
        }

        @Override
        public int size()
        {
            return _entries.size();
        }

        @Override
        public boolean isReadOnly()
        {
            return false;
        }

        @Override
        public Object syncRoot()
        {
            return _entries.syncRoot();
        }

        @Override
        public void copyTo(SystemArray systemArray, int i)
        {
            // Entry j goes to slot i + j, so with i = 2 and three entries the slots filled are 2,
            // 3 and 4.
            for (int j = 0; j < _entries.size(); j++)
            {
                MapEntry map_entry = NumberUtil.cast(_entries.getAt(j), MapEntry.class).copy();
                if (_keys_view)
                {
                    systemArray.setElement(map_entry.getKey(), i + j);
                }
                else
                {
                    systemArray.setElement(map_entry.getValue(), i + j);
                }
            }
        }

        @Override
        public IEnumerator enumerator()
        {
            return new OrderedDictionary
            .EntryView
            .ViewIterator(_entries.enumerator(), _keys_view);
        }

        @Override
        public Iterator iterator()
        {
            return enumerator();
        }

        private ObjectList _entries;
        private boolean _keys_view;
        /**
         * Takes each boxed entry from the list's enumerator and yields only its key or only its
         * value.
         */
        private static class ViewIterator implements IEnumerator
        {
            public ViewIterator(IEnumerator ex, boolean keys)
            {
                _ex = ex;
                _keys_view = keys;
            }

            @Override
            public Object next()
            {
                MapEntry map_entry = NumberUtil.cast(_ex.next(), MapEntry.class).copy();
                return (_keys_view) ? map_entry.getKey() : map_entry.getValue();
            }

            @Override
            public boolean hasNext()
            {
                return _ex.hasNext();
            }

            @Override
            public void reset()
            {
                _ex.reset();
            }

            @Override
            public void remove()
            {
                // Views cannot remove entries; changes go through the dictionary itself.
                throw new UnsupportedOperationException();
            }

            private IEnumerator _ex;
            private boolean _keys_view;
        }

    }

    /**
     * Wraps the list's enumerator, so next yields whole MapEntry objects in insertion order.
     */
    private static class EntryIterator implements IDictionaryEnumerator, IEnumerator
    {
        public EntryIterator(IEnumerator ex)
        {
            _ex = ex;
        }

        @Override
        public boolean hasNext()
        {
            return _ex.hasNext();
        }

        @Override
        public void reset()
        {
            _ex.reset();
        }

        @Override
        public Object next()
        {
            return _ex.next();
        }

        @Override
        public MapEntry currentEntry()
        {
            return NumberUtil.cast(_ex.next(), MapEntry.class);
        }

        @Override
        public Object currentKey()
        {
            return currentEntry().getKey();
        }

        @Override
        public Object currentValue()
        {
            return currentEntry().getValue();
        }

        @Override
        public void remove()
        {
            throw new UnsupportedOperationException();
        }

        private IEnumerator _ex;
    }

}
