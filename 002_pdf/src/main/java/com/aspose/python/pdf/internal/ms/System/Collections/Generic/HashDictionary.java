/*
 * Implements a generic key/value hash table that chains over parallel arrays. Bucket heads point
 * into per-slot entries, each holding a flagged hash and a next link, and keys and values sit in
 * separate arrays at the same slot index. Every insert, lookup and removal hashes the key with the
 * comparer, picks a bucket by modulus and walks that bucket's chain. Removed slots go onto a free
 * list and are reused before new slots are taken. Every mutation bumps a version counter, and the
 * nested enumerators check it so they fail once the dictionary changes. The key and value
 * collections are read-only views that delegate to the owning dictionary.
 */
package com.aspose.python.pdf.internal.ms.System.Collections.Generic;


import com.aspose.python.pdf.internal.collections.DictionaryEntry;
import com.aspose.python.pdf.internal.hashtable.ICollection;
import com.aspose.python.pdf.internal.collections.ResettableEnumerator;
import com.aspose.python.pdf.internal.collections.ResettableIterable;
import com.aspose.python.pdf.internal.hashtable.ResettableIterator;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.ms.System.ObjectDisposedException2;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.Serializable2;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.util.PrimeHelper;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.runtime.ObjectBase;

import java.util.Arrays;

/**
 * A slot is live exactly when its Entry.hashValue has HashCodeFlag set. count tracks live entries.
 * entryCount is the number of slots ever handed out, and it bounds every scan done in slot order.
 */
@Serializable2
public class HashDictionary<TKey, TValue> implements IDictionary<TKey, TValue>
{
    // -----------------------------------------------------------------------------------------------------------------
    // Class Fields :
    // -----------------------------------------------------------------------------------------------------------------

    private static final int   DefaultCapacity = 10;
    /**
     * Growth starts when count exceeds buckets.length times this factor. For example, 12 buckets
     * give a threshold of (int) 10.8 = 10, so the insert that would make 11 live entries resizes
     * first.
     */
    private static final float LoadFactor      = 0.9f;

    /**
     * Ends both a bucket chain and the free list. Buckets store slot + 1, so an empty bucket (0)
     * decodes to this value.
     */
    private static final int NoSlot       = -1;
    /**
     * Sign bit ORed into every stored hash, so a live hashValue is never 0 even when the key
     * hashes to 0. Removal writes 0, which is how slot-order scans tell a free slot from a used
     * one.
     */
    private static final int HashCodeFlag = 0x80000000;

    // -----------------------------------------------------------------------------------------------------------------
    // Implementation objects :
    // -----------------------------------------------------------------------------------------------------------------

    private int[]   buckets;
    /**
     * Entry i holds slot i's flagged hash and the next slot in its chain or in the free list.
     * allocate and resize give entries, keys and values the same length as buckets.
     */
    private Entry[] entries;

    /**
     * Keys and values are held as Object, indexed by slot, and cast back to TKey or TValue on
     * every read.
     */
    private java.lang.Object[] keys;
    private java.lang.Object[] values;

    /**
     * Used for all key hashing and key equality; values are always compared with a default
     * comparer instead.
     */
    private IEqualityComparer<TKey> comparer;

    /**
     * Slots at or above this index have never been used, so scans in slot order stop here. Only
     * allocate and clear reset it to 0.
     */
    private int entryCount;
    /**
     * Head of the list of removed slots, threaded through Entry.next; NoSlot when no slot is free.
     */
    private int freeList;
    /**
     * Live entries. addItem and set_Item raise it before the threshold test, so the test sees the
     * size the table would have after the insert.
     */
    private int count;
    /**
     * Live-entry limit for the current bucket count; only allocate and resize set it.
     */
    private int threshold;

    /**
     * Bumped by every add, value assignment, removal and clear. Enumerators capture it when
     * created and stop working once it changes.
     */
    private int version;

    private static final NameTable serializationInfo = new NameTable(
            "Version", "Comparer", "HashSize", "KeyValuePairs");

    // -----------------------------------------------------------------------------------------------------------------
    // Properties :
    // -----------------------------------------------------------------------------------------------------------------

    /**
     * <summary>Gets the number of keys/values contained in this <see cref="HashDictionary{TKey,TValue}"/>.</summary>
     */
    @Override
    public int size() { return this.count; }

    /**
     * Gets or sets the value for the specified {@code key}.
     *
     * @param key
     *     The key whose value to get or set.
     *
     * @return The {@code value} associated with the specified {@code key}.
     *
     * @exception System.ArgumentNullException System.ArgumentNullException
     * @exception KeyNotFoundException          KeyNotFoundException
     * @exception KeyNotFoundException          KeyNotFoundException
     */
    @Override
    public TValue get_Item(TKey key)
    {
        if (key == null)
            throw new ArgumentNullException2("key");

        // The flagged form is stored and compared, so it matches the hashValue written by addItem
        // and set_Item.
        int hash  = HashCodeFlag | this.comparer.getHashCode(key);
        // Masking drops the flag so the modulus is never negative. Example: a key hashing to 25
        // with 12 buckets gives hash 0x80000019 and index 25 % 12 = 1.
        int index = (hash & 0x7FFFFFFF) % this.buckets.length;

        // Bucket heads are one-based, so subtracting 1 turns an empty bucket into NoSlot and the
        // loop ends at once.
        for (int slot = this.buckets[index] - 1; slot != NoSlot; slot = this.entries[slot].next)
        {
            // The full hash is compared first as a cheap filter; the comparer is consulted only
            // for entries whose hashes match.
            if (this.entries[slot].hashValue == hash
                    && this.comparer.equals((TKey) this.keys[slot], key))
            {
                return (TValue) this.values[slot];
            }
        }

        // A missing key is an error here, whereas tryGetValue reports it by returning false.
        throw new KeyNotFoundException2();
    }

    /**
     * Inserts the key if it is absent or replaces its value if present. A found entry that is not
     * first in its chain is moved to the chain head.
     */
    @Override
    public void set_Item(TKey key, TValue value)
    {
        if (key == null)
            throw new ArgumentNullException2("key");

        int hash  = HashCodeFlag | this.comparer.getHashCode(key);
        int index = (hash & 0x7FFFFFFF) % this.buckets.length;

        // The chain walk remembers the predecessor, which is needed to unlink the entry if it must
        // move to the front.
        int slot     = this.buckets[index] - 1;
        int lastSlot = NoSlot;

        if (slot != NoSlot)
        {
            do
            {
                if (this.entries[slot].hashValue == hash
                        && this.comparer.equals((TKey) this.keys[slot], key))
                {
                    break;
                }

                lastSlot = slot;
                slot = this.entries[slot].next;
            } while (slot != NoSlot);
        }

        // The key was not found, so it is inserted along the same steps addItem uses.
        if (slot == NoSlot)
        {
            // count is raised first, so with a threshold of 10 the insert that would make 11 live
            // entries grows the table before a slot is taken.
            if (++this.count > this.threshold)
            {
                resize();
                // The bucket count has changed, so the index must be recomputed against the new
                // length.
                index = (hash & 0x7FFFFFFF) % this.buckets.length;
            }

            // A removed slot is reused if one exists; otherwise the next never-used slot is taken.
            slot = this.freeList;
            if (slot == NoSlot)
            {
                slot = this.entryCount++;
            }
            else
            {
                this.freeList = this.entries[slot].next;
            }

            // The new slot is pushed onto the head of its bucket's chain.
            this.entries[slot].next = this.buckets[index] - 1;
            this.buckets[index]     = slot + 1;

            this.entries[slot].hashValue = hash;
            this.keys[slot]              = key;
        }
        else if (lastSlot != NoSlot)
        {
            // The entry was found after the head, so it is unlinked from its predecessor and
            // relinked as the new head, and later lookups of this key stop at the first step. A
            // key found at the head needs no relinking.
            this.entries[lastSlot].next = this.entries[slot].next;

            this.entries[slot].next = this.buckets[index] - 1;
            this.buckets[index]     = slot + 1;
        }

        // The insert path and the replace path both end here. version changes even when only a
        // value is replaced, which invalidates any open enumerator.
        this.values[slot] = value;
        this.version++;
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Constructor, fields :
    // -----------------------------------------------------------------------------------------------------------------

    public HashDictionary()
    {
        this.initialize(DefaultCapacity, null);

        return;
    }

    public HashDictionary(IEqualityComparer<TKey> comparer)
    {
        this.initialize(DefaultCapacity, comparer);

        return;
    }

    public HashDictionary(IDictionary<TKey, TValue> dictionary)
    {
        // Passes a null comparer, which initialize replaces with the default comparer.
        this(dictionary, null);

        return;
    }

    public HashDictionary(int capacity)
    {
        this.initialize(capacity, null);

        return;
    }

    public HashDictionary(IDictionary<TKey, TValue> dictionary, IEqualityComparer<TKey> comparer)
    {
        if (dictionary == null)
            throw new ArgumentNullException2("dictionary");

        // Sized from the source's entry count. For example, 9 entries give (int) 10.0 + 1 = 11
        // buckets and a threshold of (int) 9.9 = 9. An empty source falls back to the default
        // capacity.
        this.initialize(dictionary.size(), comparer);

        // Entries are added through addItem, so two source keys that the chosen comparer treats as
        // equal raise ArgumentException2.
        for (KeyValuePair<TKey, TValue> item : dictionary)
            this.addItem(item.getKey(), item.getValue());

        return;
    }

    public HashDictionary(int capacity, IEqualityComparer<TKey> comparer)
    {
        this.initialize(capacity, comparer);

        return;
    }

    /**
     * Rejects a negative capacity and treats zero as the default of 10. The bucket count is
     * capacity / 0.9 + 1, so 10 gives (int) 11.11 + 1 = 12 buckets and a threshold of 10.
     */
    private void initialize(int capacity, IEqualityComparer<TKey> comparer)
    {
        if (capacity < 0) throw new ArgumentOutOfRangeException3("capacity");

        // A null comparer means the default equality comparer for TKey.
        this.comparer = comparer != null
                ? comparer
                : new EqualityComparer.DefaultEqualityComparer<>();

        if (capacity == 0) capacity = DefaultCapacity;

        this.allocate((int) (capacity / LoadFactor) + 1);

        this.version = 0;

        return;
    }

    /**
     * Creates empty arrays of one common length and resets the free list, entryCount and
     * threshold. count and version are left to the callers.
     */
    private void allocate(int size)
    {
        this.buckets    = new int[size];
        this.entries    = createEntries(size);
        this.freeList   = NoSlot;
        this.keys       = new java.lang.Object[size];
        this.values     = new java.lang.Object[size];
        this.entryCount = 0;
        this.threshold  = (int) (this.buckets.length * LoadFactor);

        // (int)(length * 0.9) is 0 only for a length of 1. Raising it to 1 lets that table hold
        // one entry before growing.
        if (this.threshold == 0 && this.buckets.length > 0) this.threshold = 1;

        return;
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Internal methods :
    // -----------------------------------------------------------------------------------------------------------------

    private void validateArray(SystemArray array, int index)
    {
        // Checks the destination before anything is copied. index may equal the length only when
        // nothing needs copying, and length - index must cover size(). For example, length 5,
        // index 2 and size 4 fail because 3 < 4.
        if (array == null)
            throw new ArgumentNullException2("array");

        if (index < 0) throw new ArgumentOutOfRangeException3("index");

        if (index > array.getLength())
            throw new ArgumentException2("index larger than largest valid index of array");

        if (array.getLength() - index < this.size())
            throw new ArgumentException2("Destination array cannot hold the requested elements!");

        return;
    }

    private void copyKeysTo(TKey[] array, int index)
    {
        // Copies in slot order and skips freed slots by their cleared flag; callers validate the
        // array first.
        for (int i = 0; i < this.entryCount; i++)
            if ((this.entries[i].hashValue & HashCodeFlag) != 0)
                array[index++] = (TKey) this.keys[i];

        return;
    }

    private void copyValuesTo(TValue[] array, int index)
    {
        // Same slot-order walk as copyKeysTo, writing values instead of keys.
        for (int i = 0; i < this.entryCount; i++)
            if ((this.entries[i].hashValue & HashCodeFlag) != 0)
                array[index++] = (TValue) this.values[i];

        return;
    }

    /**
     * These static adapters are wrapped in Selector2 instances by copyTo and by the copy methods
     * of the key and value collections.
     */
    static <TKey, TValue> KeyValuePair<TKey, TValue> createPair(TKey key, TValue value)
    {
        return new KeyValuePair<>(key, value);
    }

    static <TKey, TValue> TKey keySelector(TKey key, TValue value)
    {
        return key;
    }

    static <TKey, TValue> TValue valueSelector(TKey key, TValue value)
    {
        return value;
    }

    @Override
    public void copyToTArray(KeyValuePair<TKey, TValue>[] array, int index)
    {
        // Pairs are written in slot order. That order follows insertion until a removal frees a
        // slot that a later insert reuses.
        this.validateArray(SystemArray.wrap(array), index);

        for (int i = 0; i < this.entryCount; i++)
            if ((this.entries[i].hashValue & HashCodeFlag) != 0)
                array[index++] = new KeyValuePair<>((TKey) this.keys[i], (TValue) this.values[i]);

        return;
    }

    public ResettableIterable<DictionaryEntry> getDictionaryEntryEnumerator()
    {
        // Each call returns a new enumerator that yields DictionaryEntry objects. It is its own
        // iterable, so separate calls give independent passes.
        return new DictionaryEntryEnumerator<TKey, TValue>(this);
    }

    private <TRet> void copyWithSelector(
            SystemArray array, int index, Selector2<TKey, TValue, TRet> selector
    )
    {
        try
        {
            // Any runtime failure here is rethrown as ArgumentException2 with the cause attached.
            // Examples are a ClassCastException when the unwrapped array is not an Object[], or an
            // ArrayStoreException when its element type rejects a selected value. Elements written
            // before the failure stay in the array.
            Object[] target = (Object[]) SystemArray.unwrap(array);

            for (int i = 0; i < this.entryCount; i++)
                if ((this.entries[i].hashValue & HashCodeFlag) != 0)
                    target[index++] = selector.select(
                            (TKey) this.keys[i], (TValue) this.values[i]);
        }
        catch (RuntimeException exception)
        {
            throw new ArgumentException2("Cannot copy source collection elements to destination array",
                    "array", exception);
        }

        return;
    }

    /**
     * Grows to PrimeHelper.nextPrime of twice the bucket count plus one, so 12 buckets pass 25.
     * Every chained slot keeps its index, so keys and values are simply copied into longer arrays,
     * and only bucket heads and next links are rebuilt.
     */
    private void resize()
    {
        int size = PrimeHelper.nextPrime(this.buckets.length << 1 | 1);

        int[]   buckets = new int[size];
        Entry[] entries = createEntries(size);

        for (int i = 0; i < this.buckets.length; i++)
        {
            // Only slots reachable from a bucket are visited. Every other slot in the new entries
            // array keeps the zero hashValue of a fresh Entry and so still reads as free.
            for (int j = this.buckets[i] - 1; j != NoSlot; j = this.entries[j].next)
            {
                // Hashes are recomputed through the comparer, not copied from the old entries.
                int hash = entries[j].hashValue =
                        HashCodeFlag | this.comparer.getHashCode((TKey) this.keys[j]);

                int index = (hash & 0x7FFFFFFF) % size;
                // Each slot is pushed onto its new bucket's head, so chain order within a bucket
                // can come out reversed.
                entries[j].next = buckets[index] - 1;

                buckets[index] = j + 1;
            }
        }

        this.buckets   = buckets;
        this.entries   = entries;
        this.keys      = Arrays.copyOf(this.keys, size);
        this.values    = Arrays.copyOf(this.values, size);
        // No minimum of 1 is applied here, unlike allocate; the new size is always larger than the
        // old one.
        this.threshold = (int) (size * LoadFactor);

        return;
    }

    private Entry[] createEntries(int size)
    {
        Entry[] result = new Entry[size];

        // Every element is a real Entry, so fields can be written at any slot without null checks.
        for (int i = 0; i < result.length; i++) result[i] = new Entry();

        return result;
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Public methods :
    // -----------------------------------------------------------------------------------------------------------------

    /**
     * Adds a value with the specified {@code key}.
     *
     * @param key
     *     The key of the value to add.
     *
     * @param value
     *     The value to add.
     *
     * @exception System.ArgumentException System.ArgumentException
     * @exception System.ArgumentNullException System.ArgumentNullException
     */
    @Override
    public void addItem(TKey key, TValue value)
    {
        if (key == null) throw new ArgumentNullException2("key");

        int hash  = HashCodeFlag | this.comparer.getHashCode(key);
        int index = (hash & 0x7FFFFFFF) % this.buckets.length;

        // The duplicate check runs before count changes, so a rejected key leaves the dictionary
        // untouched.
        for (int slot = this.buckets[index] - 1; slot != NoSlot; slot = this.entries[slot].next)
        {
            if (this.entries[slot].hashValue == hash
                    && this.comparer.equals((TKey) this.keys[slot], key))
            {
                throw new ArgumentException2("An element with the same key already exists in the dictionary.");
            }
        }

        // With the default 12 buckets and a threshold of 10, the eleventh add resizes before it
        // takes a slot.
        if (++this.count > this.threshold)
        {
            resize();

            index = (hash & 0x7FFFFFFF) % this.buckets.length;
        }

        // A freed slot is popped off the free list first; otherwise the next never-used slot is
        // taken.
        int slot = this.freeList;

        if (slot == NoSlot)
        {
            slot = this.entryCount++;
        }
        else
        {
            this.freeList = this.entries[slot].next;
        }

        // Writing the flagged hash marks the slot live for enumerators and the copy routines.
        this.entries[slot].hashValue = hash;
        this.entries[slot].next      = this.buckets[index] - 1;
        this.buckets[index]          = slot + 1;

        this.keys[slot]   = key;
        this.values[slot] = value;

        this.version++;
    }

    public IEqualityComparer<TKey> getComparer()
    {
        return this.comparer;
    }

    /**
     * <summary>Removes all keys and values from this {@code HashDictionary&lt;TKey, TValue&gt;}.</summary>
     */
    @Override
    public void clear()
    {
        // Array sizes and threshold are kept. Only the contents, the free list and entryCount are
        // reset.
        this.count = 0;

        java.util.Arrays.fill(this.buckets, 0);
        java.util.Arrays.fill(this.keys, null);
        java.util.Arrays.fill(this.values, null);

        // Fresh Entry objects clear every hashValue, so no slot reads as live afterwards.
        for (int i = 0; i < this.entries.length; i++) this.entries[i] = new Entry();

        this.freeList   = NoSlot;
        this.entryCount = 0;

        // Counts as a modification, so enumerators opened before clear fail afterwards.
        this.version++;
        return;
    }

    /**
     * <summary>
     * Determines whether this {@code HashDictionary&lt;TKey, TValue&gt;} contains the specified {@code key}.</summary>
     *
     * @param key
     *     The key to locate in this {@code HashDictionary&lt;TKey, TValue&gt;}.
     *
     * @return {@code true} if this {@code HashDictionary&lt;TKey, TValue&gt;} contains an element with the specified {@code key};
     * otherwise, {@code false}.</returns>
     *
     * @exception System.ArgumentNullException System.ArgumentNullException
     */
    @Override
    public boolean containsKey(TKey key)
    {
        if (key == null) throw new ArgumentNullException2("key");

        int hash  = HashCodeFlag | this.comparer.getHashCode(key);
        // Same bucket walk as get_Item, but a miss returns false instead of throwing.
        int index = (hash & 0x7FFFFFFF) % this.buckets.length;

        for (int slot = this.buckets[index] - 1; slot != NoSlot; slot = this.entries[slot].next)
        {
            if (this.entries[slot].hashValue == hash
                    && this.comparer.equals((TKey) this.keys[slot], key))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Determines whether this {@code HashDictionary&lt;TKey, TValue&gt;} contains the specified {@code value}.
     *
     * @param value
     *     The value to locate in this {@code HashDictionary&lt;TKey, TValue&gt;}.
     *
     * @return {@code true} if this {@code HashDictionary&lt;TKey, TValue&gt;} contains an element with the specified
     * {@code value}; otherwise, {@code false}.
     */
    public boolean containsValue(TValue value)
    {
        // Values are compared with the default comparer, never the key comparer.
        IEqualityComparer<TValue> valueComparer = new EqualityComparer.DefaultEqualityComparer<>();

        // Walks every bucket's chain, so the cost grows with the bucket count as well as with the
        // number of entries. Only live slots are reachable this way.
        for (int i = 0; i < this.buckets.length; i++)
        {
            for (int j = this.buckets[i] - 1; j != NoSlot; j = this.entries[j].next)
                if (valueComparer.equals((TValue) this.values[j], value))
                    return true;
        }

        return false;
    }

    /**
     * Removes the value with the specified {@code key} from this {@code HashDictionary&lt;TKey, TValue&gt;}.
     *
     * @param key
     *     The key of the element to remove.
     *
     * @return {@code true} if the element is successfully removed;
     * otherwise, {@code false}.  This method also returns
     * {@code false} if {@code key} was not found in the original {@code HashDictionary&lt;TKey, TValue&gt;}.
     *
     * @exception System.ArgumentNullException System.ArgumentNullException
     */
    @Override
    public boolean removeItemByKey(TKey key)
    {
        if (key == null) throw new ArgumentNullException2("key");

        int hash  = HashCodeFlag | this.comparer.getHashCode(key);
        int index = (hash & 0x7FFFFFFF) % this.buckets.length;
        int slot  = this.buckets[index] - 1;

        // An empty bucket means the key is absent.
        if (slot == NoSlot)
            return false;

        int lastSlot = NoSlot;
        // Advances until an entry matches both hash and comparer, tracking the predecessor for
        // unlinking. Reaching NoSlot ends the search with a miss.
        while (this.entries[slot].hashValue != hash
                || !this.comparer.equals((TKey) this.keys[slot], key))
        {
            lastSlot = slot;
            slot     = this.entries[slot].next;

            if (slot == NoSlot) break;
        }

        if (slot == NoSlot) return false;

        this.count--;
        // To unlink, a head entry is replaced in its bucket by its successor, stored one-based,
        // and any other entry is skipped over by its predecessor.
        if (lastSlot == NoSlot)
        {
            this.buckets[index] = this.entries[slot].next + 1;
        }
        else
        {
            this.entries[lastSlot].next = this.entries[slot].next;
        }

        // The freed slot becomes the head of the free list, so the next insert reuses it.
        this.entries[slot].next = this.freeList;

        this.freeList = slot;
        // Clearing hashValue drops HashCodeFlag so scans in slot order skip this slot. Nulling the
        // key and value releases those references.
        this.entries[slot].hashValue = 0;
        this.keys[slot] = null;
        this.values[slot] = null;
        this.version++;

        return true;
    }

    /**
     * Gets the value associated with the specified {@code key}.
     *
     * @param key
     *     The key whose value to get.
     *
     * @param value
     *     When this method returns, holds the value associated with the specified {@code key} in its first
     *     element, if the {@code key} is found; otherwise the array is left unchanged.
     *
     * @return {@code true} if this {@code HashDictionary&lt;TKey, TValue&gt;} contains an element with the specified
     * {@code key};
     * otherwise, {@code false}.
     *
     * @exception System.ArgumentNullException System.ArgumentNullException
     */
    @Override
    public boolean tryGetValue(TKey key, java.lang.Object[] value)
    {
        if (key == null) throw new ArgumentNullException2("key");

        int hash  = HashCodeFlag | this.comparer.getHashCode(key);
        int index = (hash & 0x7FFFFFFF) % this.buckets.length;

        // value must have at least one element. value[0] is written only on a hit, and a miss
        // leaves it as the caller set it.
        for (int slot = this.buckets[index] - 1; slot != NoSlot; slot = this.entries[slot].next)
        {
            if (this.entries[slot].hashValue == hash
                    && this.comparer.equals((TKey) this.keys[slot], key))
            {
                value[0] = this.values[slot];
                return true;
            }
        }

        return false;
    }

    /**
     * <summary>Gets a collection containing the keys in this {@code HashDictionary&lt;TKey, TValue&gt;}.</summary>
     */
    @Override
    public KeyCollection<TKey, TValue> getKeys()
    {
        // Each call wraps this dictionary in a new read-only view that reads live data rather than
        // a copy.
        return new KeyCollection<>(this);
    }

    /**
     * <summary>Gets a collection containing the values in this {@code HashDictionary&lt;TKey, TValue&gt;}.</summary>
     */
    @Override
    public ValueCollection<TKey, TValue> getValues()
    {
        return new ValueCollection<>(this);
    }

    public boolean isFixedSize()
    {
        return false;
    }

    @Override
    public boolean isReadOnly()
    {
        return false;
    }

    private TKey castKey(java.lang.Object key)
    {
        if (key == null)
            throw new ArgumentNullException2("key");

        return (TKey) key;
    }

    private TValue castValue(java.lang.Object value)
    {
        return (TValue) value;
    }

    public boolean isSynchronized()
    {
        return false;
    }

    public java.lang.Object getSyncRoot()
    {
        // The dictionary itself serves as the lock object; no method in this class synchronizes on
        // it.
        return this;
    }

    @Override
    public void addItem(KeyValuePair<TKey, TValue> keyValuePair)
    {
        // Follows the same null and duplicate rules as addItem(key, value).
        this.addItem(keyValuePair.getKey(), keyValuePair.getValue());
    }

    @Override
    public boolean containsItem(KeyValuePair<TKey, TValue> keyValuePair)
    {
        if (keyValuePair == null)
            throw new ArgumentNullException2("keyValuePair");

        // A pair matches only when its key is present and the stored value equals the pair's
        // value.
        return this.containsPair(keyValuePair.getPair());
    }

    @Override
    public boolean removeItem(KeyValuePair<TKey, TValue> keyValuePair)
    {
        if (keyValuePair == null)
            throw new ArgumentNullException2("keyValuePair");

        // Removal happens only when both key and value match. A pair with the right key but a
        // different value leaves the entry in place.
        if (!this.containsPair(keyValuePair.getPair())) return false;

        return this.removeItemByKey(keyValuePair.getKey());
    }

    private boolean containsPair(KeyValuePair<TKey, TValue> keyValuePair)
    {
        // The one-element array is tryGetValue's out parameter. It starts as null and stays null
        // on a miss.
        java.lang.Object[] value = { null };
        boolean notFound = !this.tryGetValue(keyValuePair.getKey(), value);
        java.lang.Object found = value[0];

        if (notFound) return false;

        // Values are compared with the default comparer, not the key comparer.
        return new EqualityComparer.DefaultEqualityComparer<java.lang.Object>()
                .equals(keyValuePair.getValue(), found);
    }

    public void copyTo(SystemArray array, int index)
    {
        // Branches on the runtime type of the wrapped array. A KeyValuePair[] gets pairs through
        // copyToTArray and a DictionaryEntry[] gets DictionaryEntry objects. Any other array goes
        // through copyWithSelector, which stores pairs and turns store failures into
        // ArgumentException2.
        java.lang.Object o = SystemArray.unwrap(array);

        KeyValuePair<TKey, TValue>[] pairArray = (o instanceof KeyValuePair[])
                ? (KeyValuePair<TKey, TValue>[]) o : null;

        if (pairArray != null)
        {
            this.copyToTArray(pairArray, index);

            return;
        }

        // Validates for the two remaining branches; copyToTArray does its own validation.
        this.validateArray(array, index);

        DictionaryEntry[] dictionaryEntries = (o instanceof DictionaryEntry[])
                ? (DictionaryEntry[]) o : null;

        if (dictionaryEntries != null)
        {
            for (int i = 0; i < this.entryCount; i++)
            {
                if ((this.entries[i].hashValue & HashCodeFlag) != 0)
                    dictionaryEntries[index++] = new DictionaryEntry(
                            this.keys[i], this.values[i]
                    );
            }

            return;
        }

        this.copyWithSelector(array, index,
                new Selector2<TKey, TValue, KeyValuePair<TKey, TValue>>()
                {
                    @Override
                    public KeyValuePair<TKey, TValue> select(TKey key, TValue value)
                    {
                        return HashDictionary.createPair(key, value);
                    }
                }
        );
    }

    @Override
    public DictionaryEnumerator<TKey, TValue> iterator()
    {
        // Each call gives a new enumerator bound to the version at that moment.
        return createIterator();
    }

    DictionaryEnumerator createIterator()
    {
        return new DictionaryEnumerator<TKey, TValue>(this);
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Entry :
    // -----------------------------------------------------------------------------------------------------------------

    @Serializable2
    public static class Entry extends ObjectBase
    {
        /**
         * The key's flagged hash for a live slot, and 0 for a freed or never-used one.
         */
        public int hashValue;
        /**
         * Slot index of the next entry in the same bucket chain or on the free list; NoSlot ends
         * either list.
         */
        public int next;

        // -------------------------------------------------------------------------------------------------------------
        // ObjectBase :
        // -------------------------------------------------------------------------------------------------------------

        public void copyTo(Entry destination)
        {
            destination.hashValue = this.hashValue;
            destination.next      = this.next;

            return;
        }

        public Entry copy()
        {
            Entry result = new Entry();

            this.copyTo(result);

            return result;
        }

        @Override
        public java.lang.Object clone() { return this.copy(); }

        /**
         * Equality and hashCode use only these two fields; the key and value stored at the slot
         * play no part.
         */
        private boolean equalsEntry(Entry other)
        {
            return other.hashValue == this.hashValue
                    && other.next == this.next;
        }

        @Override
        public boolean equals(java.lang.Object obj)
        {
            if (ObjectHelper.referenceEquals(null, obj))
                return false;

            if (ObjectHelper.referenceEquals(this, obj))
                return true;

            if (!(obj instanceof Entry)) return false;

            return this.equalsEntry((Entry) obj);
        }

        /**
         * <summary>
         * Determines whether the specified {@code HashDictionary&lt;TKey,TValue&gt;.Entry}s are equal by comparing all of its values.</summary>
         *
         * @param a
         *     The first {@code HashDictionary&lt;TKey,TValue&gt;.Entry}.
         *
         * @param b
         *     The second {@code HashDictionary&lt;TKey,TValue&gt;.Entry}.
         *
         * @return {@code true} if the specified {@code HashDictionary&lt;TKey,TValue&gt;.Entry}s are equal by comparing all of its values;
         * otherwise, {@code false}.
         */
        public static boolean equal(Entry a, Entry b)
        {
            return a.equals(b);
        }

        @Override
        public int hashCode()
        {
            int newHash = 0;
            newHash = 31 * newHash + this.hashValue;
            newHash = 31 * newHash + this.next;

            return newHash;
        }

        @Override
        public java.lang.Object Clone() { return this.copy(); }

        @Override
        public void CloneTo(java.lang.Object sink) { this.copyTo((Entry) sink); }
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Selector2 :
    // -----------------------------------------------------------------------------------------------------------------

    interface Selector2<TKey, TValue, TRet>
    {
        /**
         * Maps one slot's key and value to the element that copyWithSelector writes.
         */
        TRet select(TKey key, TValue value);
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Values of {@code HashDictionary&lt;TKey, TValue&gt;} :
    // -----------------------------------------------------------------------------------------------------------------

    @Serializable2
    public static final class ValueCollection<TKey, TValue>
            implements GenericList2<TValue>, IEnumerable<TValue>
    {
        /**
         * Every query goes straight to the owning dictionary, so the view reflects later changes.
         */
        private HashDictionary<TKey, TValue> dictionary;

        public ValueCollection(HashDictionary<TKey, TValue> dictionary)
        {
            if (dictionary == null)
                throw new ArgumentNullException2("dictionary");

            this.dictionary = dictionary;

            return;
        }

        @Override
        public void copyToTArray(TValue[] array, int index)
        {
            // Checks room against the dictionary's size, then copies values in slot order.
            this.dictionary.validateArray(SystemArray.wrap(array), index);
            this.dictionary.copyValuesTo(array, index);

            return;
        }

        @Override
        public void addItem(TValue item)
        {
            // Mutating calls always throw, consistent with isReadOnly returning true.
            throw new NotSupportedException3("this is a read-only collection");
        }

        @Override
        public void clear()
        {
            throw new NotSupportedException3("this is a read-only collection");
        }

        @Override
        public boolean containsItem(TValue item)
        {
            // A linear search through containsValue rather than a hash lookup.
            return this.dictionary.containsValue(item);
        }

        @Override
        public boolean removeItem(TValue item)
        {
            throw new NotSupportedException3("this is a read-only collection");
        }

        @Override
        public ValueEnumerator<TKey, TValue> iterator()
        {
            return new ValueEnumerator<>(this.dictionary);
        }

        public void copyTo3(SystemArray array, int index)
        {
            // Writes values into an array of any type through copyWithSelector, so an incompatible
            // array surfaces as ArgumentException2.
            this.dictionary.validateArray(array, index);

            this.dictionary.copyWithSelector(array, index,
                    new Selector2<TKey, TValue, TValue>()
                    {
                        @Override
                        public TValue select(TKey key, TValue value)
                        {
                            return valueSelector(key, value);
                        }
                    }
            );
        }

        @Override
        public int size()
        {
            return this.dictionary.size();
        }

        @Override
        public boolean isReadOnly()
        {
            return true;
        }

        public boolean isFixedSize5()
        {
            return false;
        }

        public java.lang.Object getSyncRoot2()
        {
            // The lock object comes from the dictionary, which returns itself.
            return ((ICollection) this.dictionary).getSyncRoot();
        }

        // -------------------------------------------------------------------------------------------------------------
        // ValueEnumerator :
        // -------------------------------------------------------------------------------------------------------------

        @Serializable2
        public static class ValueEnumerator<TKey, TValue>
                extends ObjectBase implements Enumerator<TValue>
        {
            /**
             * Holds its own copy of a dictionary enumerator's state rather than sharing the
             * dictionary's instance.
             */
            private DictionaryEnumerator<TKey, TValue> enumerator = new DictionaryEnumerator<>();

            private static final NameTable serializationInfo = new NameTable(
                    "Version", "Comparer", "HashSize", "KeyValuePairs");

            public ValueEnumerator() {}

            ValueEnumerator(HashDictionary<TKey, TValue> dictionary)
            {
                // copyTo2 transfers the dictionary reference, position, version and current pair.
                // This enumerator therefore starts before the first slot and fails once the
                // dictionary changes.
                dictionary.createIterator().copyTo2(this.enumerator);

                return;
            }

            @Override
            public void dispose() { this.enumerator.dispose(); }

            /**
             * hasNext is what advances: it moves the inner enumerator to the next live slot and
             * stores that slot's pair.
             */
            @Override
            public boolean hasNext() { return this.enumerator.hasNext(); }

            /**
             * Reads only the pair stored by the last hasNext. It does not advance, and unlike
             * DictionaryEnumerator.getEntry it runs no version or position check.
             */
            @Override
            public TValue next() { return this.enumerator.current.getValue(); }

            @Override
            public void remove() { throw new NotSupportedException3(); }

            @Override
            public void reset() { this.enumerator.reset(); }

            // ---------------------------------------------------------------------------------------------------------
            // ObjectBase :
            // ---------------------------------------------------------------------------------------------------------

            public void copyTo(ValueEnumerator destination)
            {
                // Copies only the inner enumerator's state into the destination's own inner
                // enumerator.
                this.enumerator.copyTo2(destination.enumerator);

                return;
            }

            public ValueEnumerator copy()
            {
                ValueEnumerator result = new ValueEnumerator<TKey, TValue>();

                this.copyTo(result);

                return result;
            }

            @Override
            public java.lang.Object clone() { return this.copy(); }

            private boolean equalsEnumerator(ValueEnumerator other)
            {
                // Equality and hashCode both derive solely from the inner enumerator.
                return ObjectHelper.areEqual(other.enumerator, this.enumerator);
            }

            @Override
            public boolean equals(java.lang.Object obj)
            {
                if (ObjectHelper.referenceEquals(null, obj))
                    return false;

                if (ObjectHelper.referenceEquals(this, obj))
                    return true;

                if (!(obj instanceof ValueEnumerator)) return false;

                return this.equalsEnumerator((ValueEnumerator) obj);
            }

            /**
             * <summary>
             * Determines whether the specified {@code HashDictionary&lt;TKey,TValue&gt;.ValueCollection.ValueEnumerator}s are equal by comparing all of its values.</summary>
             *
             * @param a
             *     The first {@code HashDictionary&lt;TKey,TValue&gt;.ValueCollection.ValueEnumerator}.
             *
             * @param b
             *     The second {@code HashDictionary&lt;TKey,TValue&gt;.ValueCollection.ValueEnumerator}.
             *
             * @return {@code true} if the specified {@code HashDictionary&lt;TKey,TValue&gt;.ValueCollection.ValueEnumerator}s are equal by comparing all of its values;
             * otherwise, {@code false}.
             */
            public static boolean equal(ValueEnumerator a, ValueEnumerator b)
            {
                return a.equals(b);
            }

            @Override
            public int hashCode()
            {
                int newHash = 0;
                newHash = 31 * newHash + (this.enumerator != null
                        ? this.enumerator.hashCode() : 0);

                return newHash;
            }

            @Override
            public java.lang.Object Clone() { return this.copy(); }

            @Override
            public void CloneTo(java.lang.Object sink)
            {
                this.copyTo((ValueEnumerator) sink);
            }
        }
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Keys of {@code HashDictionary&lt;TKey, TValue&gt;} :
    // -----------------------------------------------------------------------------------------------------------------

    @Serializable2
    public static final class KeyCollection<TKey, TValue>
            implements GenericList2<TKey>, IEnumerable<TKey>
    {
        /**
         * Key lookups through this view use the dictionary's comparer, unlike value lookups.
         */
        private HashDictionary<TKey, TValue> dictionary;

        public KeyCollection(HashDictionary<TKey, TValue> dictionary)
        {
            if (dictionary == null)
                throw new ArgumentNullException2("dictionary");

            this.dictionary = dictionary;

            return;
        }

        @Override
        public void copyToTArray(TKey[] array, int index)
        {
            // Checks room against the dictionary's size, then copies keys in slot order.
            this.dictionary.validateArray(SystemArray.wrap(array), index);
            this.dictionary.copyKeysTo(array, index);

            return;
        }

        @Override
        public void addItem(TKey item)
        {
            throw new NotSupportedException3("this is a read-only collection");
        }

        @Override
        public void clear()
        {
            throw new NotSupportedException3("this is a read-only collection");
        }

        @Override
        public boolean containsItem(TKey item)
        {
            // A hash lookup through containsKey, so a null item throws ArgumentNullException2
            // rather than returning false.
            return this.dictionary.containsKey(item);
        }

        @Override
        public boolean removeItem(TKey item)
        {
            throw new NotSupportedException3("this is a read-only collection");
        }

        @Override
        public KeyEnumerator<TKey, TValue> iterator()
        {
            return new KeyEnumerator<>(this.dictionary);
        }

        public void copyTo5(SystemArray array, int index)
        {
            this.dictionary.validateArray(array, index);

            // Same selector-based copy as the value view, choosing the key of each live slot.
            this.dictionary.copyWithSelector(array, index,
                    new Selector2<TKey, TValue, TKey>()
                    {
                        @Override
                        public TKey select(TKey key, TValue value)
                        {
                            return keySelector(key, value);
                        }
                    }
            );
        }

        @Override
        public int size()
        {
            return this.dictionary.size();
        }

        @Override
        public boolean isReadOnly()
        {
            return true;
        }

        public boolean isFixedSize6()
        {
            return false;
        }

        public java.lang.Object getSyncRoot3()
        {
            return ((ICollection) this.dictionary).getSyncRoot();
        }

        // -------------------------------------------------------------------------------------------------------------
        // KeyEnumerator :
        // -------------------------------------------------------------------------------------------------------------

        @Serializable2
        public static class KeyEnumerator<TKey, TValue>
                extends ObjectBase implements Enumerator<TKey>
        {
            private DictionaryEnumerator<TKey, TValue> enumerator = new DictionaryEnumerator<>();

            private static final NameTable serializationInfo = new NameTable(
                    "Version", "Comparer", "HashSize", "KeyValuePairs");

            public KeyEnumerator() {}

            KeyEnumerator(HashDictionary<TKey, TValue> dictionary)
            {
                // Starts from a copy of a fresh dictionary enumerator, positioned before the first
                // slot.
                dictionary.createIterator().copyTo2(this.enumerator);

                return;
            }

            @Override
            public void dispose() { this.enumerator.dispose(); }

            @Override
            public boolean hasNext() { return this.enumerator.hasNext(); }

            /**
             * Reads the key of the pair the inner enumerator stored during the last hasNext, with
             * no version check.
             */
            @Override
            public TKey next() { return this.enumerator.current.getKey(); }

            @Override
            public void remove() { throw new NotSupportedException3(); }

            @Override
            public void reset() { this.enumerator.reset(); }

            // ---------------------------------------------------------------------------------------------------------
            // ObjectBase :
            // ---------------------------------------------------------------------------------------------------------

            public void copyTo(KeyEnumerator destination)
            {
                this.enumerator.copyTo2(destination.enumerator);

                return;
            }

            public KeyEnumerator copy()
            {
                KeyEnumerator result = new KeyEnumerator<TKey, TValue>();

                this.copyTo(result);

                return result;
            }

            @Override
            public java.lang.Object clone() { return this.copy(); }

            private boolean equalsEnumerator(KeyEnumerator other)
            {
                return ObjectHelper.areEqual(other.enumerator, this.enumerator);
            }

            @Override
            public boolean equals(java.lang.Object obj)
            {
                if (ObjectHelper.referenceEquals(null, obj))
                    return false;

                if (ObjectHelper.referenceEquals(this, obj))
                    return true;

                if (!(obj instanceof KeyEnumerator)) return false;

                return this.equalsEnumerator((KeyEnumerator) obj);
            }

            /**
             * <summary>
             * Determines whether the specified {@code HashDictionary&lt;TKey,TValue&gt;.KeyCollection.KeyEnumerator}s are equal by comparing all of its values.</summary>
             *
             * @param a
             *     The first {@code HashDictionary&lt;TKey,TValue&gt;.KeyCollection.KeyEnumerator}.
             *
             * @param b
             *     The second {@code HashDictionary&lt;TKey,TValue&gt;.KeyCollection.KeyEnumerator}.
             *
             * @return {@code true} if the specified {@code HashDictionary&lt;TKey,TValue&gt;.KeyCollection.KeyEnumerator}s are equal by comparing all of its values;
             * otherwise, {@code false}.
             */
            public static boolean equal(KeyEnumerator a, KeyEnumerator b)
            {
                return a.equals(b);
            }

            @Override
            public int hashCode()
            {
                int newHash = 0;
                newHash = 31 * newHash + (this.enumerator != null
                        ? this.enumerator.hashCode() : 0);

                return newHash;
            }

            @Override
            public java.lang.Object Clone() { return this.copy(); }

            @Override
            public void CloneTo(java.lang.Object sink)
            {
                this.copyTo((KeyEnumerator) sink);
            }
        }
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Dictionary of {@code HashDictionary&lt;TKey, TValue&gt;} :
    // -----------------------------------------------------------------------------------------------------------------

    @Serializable2
    public static class DictionaryEnumerator<TKey, TValue>
            extends ObjectBase implements ResettableEnumerator, Enumerator
    {
        /**
         * Becomes null after dispose, which makes every checked call throw
         * ObjectDisposedException2.
         */
        private HashDictionary<TKey, TValue> dictionary;

        /**
         * The next slot to examine. It is 0 before the first hasNext, one past the current slot
         * while positioned, and -1 once exhausted.
         */
        private int index;
        /**
         * The dictionary version captured at construction. It is compared on every hasNext, reset
         * and access to the current pair.
         */
        private int version;

        /**
         * Starts as an empty pair, so copyTo2 always has a target object to copy into.
         */
        KeyValuePair<TKey, TValue> current = new KeyValuePair<>();

        private static final NameTable serializationInfo = new NameTable(
                "Version", "Comparer", "HashSize", "KeyValuePairs");

        /**
         * An unbound enumerator used as a copy target. Calling hasNext on it before a copy throws
         * ObjectDisposedException2, because dictionary is null.
         */
        public DictionaryEnumerator() {}

        DictionaryEnumerator(HashDictionary<TKey, TValue> dictionary)
        {
            this();

            this.dictionary = dictionary;
            this.version    = dictionary.version;

            return;
        }

        // -------------------------------------------------------------------------------------------------------------
        // ResettableEnumerator :
        // -------------------------------------------------------------------------------------------------------------

        @Override
        public boolean hasNext()
        {
            // Example: with slots 0 to 2 used and slot 1 freed, the first call returns slot 0 and
            // sets index 1. The second skips slot 1, returns slot 2 and sets index 3. The third
            // finds index 3 >= entryCount and sets -1.
            this.checkVersion();

            // An exhausted enumerator stays exhausted until reset.
            if (this.index < 0) return false;

            do
            {
                if (this.index < this.dictionary.entryCount)
                {
                    int i = this.index++;

                    if ((this.dictionary.entries[i].hashValue & HashCodeFlag) != 0)
                    {
                        this.current = new KeyValuePair<>(
                                (TKey) this.dictionary.keys[i], (TValue) this.dictionary.values[i]
                        );

                        return true;
                    }

                    // A freed slot is skipped and the loop tries the next one.
                    continue;
                }

                // Marks the enumerator as exhausted, so later calls return false without scanning.
                this.index = -1;
                return false;
            } while (true);
        }

        public KeyValuePair<TKey, TValue> getEntry()
        {
            // Throws CharacterException before the first successful hasNext and after exhaustion.
            this.checkCurrent();
            return this.current;
        }

        @Override
        public void remove() { throw new NotSupportedException3(); }

        TKey currentKey()
        {
            this.checkCurrent();
            return this.current.getKey();
        }

        TValue currentValue()
        {
            this.checkCurrent();
            return this.current.getValue();
        }

        @Override
        public void reset()
        {
            // Rewinds to slot 0. Checked accessors then throw until hasNext succeeds again,
            // because index is 0.
            this.checkVersion();
            this.index = 0;

            return;
        }

        @Override
        public DictionaryEntry getDictionaryEntry()
        {
            this.checkCurrent();
            // Builds a new DictionaryEntry from the current pair on each call.
            return new DictionaryEntry(this.current.getKey(), this.current.getValue());
        }

        // -------------------------------------------------------------------------------------------------------------
        // Enumerator :
        // -------------------------------------------------------------------------------------------------------------

        @Override
        public java.lang.Object getKey() { return this.currentKey(); }

        @Override
        public java.lang.Object getValue() { return this.currentValue(); }

        // -------------------------------------------------------------------------------------------------------------
        // Private methods :
        // -------------------------------------------------------------------------------------------------------------

        private void checkVersion()
        {
            // Disposal is checked before the version, so a disposed enumerator reports disposal
            // rather than a mismatch.
            if (this.dictionary == null)
                throw new ObjectDisposedException2(this.getClass().getName());

            // Any add, set, removal or clear since this enumerator was created makes every checked
            // call fail.
            if (this.dictionary.version != this.version)
                throw new CharacterException("out of sync");

            return;
        }

        private void checkCurrent()
        {
            this.checkVersion();

            // Index 0 means not started and -1 means finished; only a positive index means current
            // holds a valid pair.
            if (this.index <= 0)
                throw new CharacterException("Current is not valid");

            return;
        }

        @Override
        public void dispose()
        {
            // Drops the dictionary reference; later checked calls throw ObjectDisposedException2.
            this.dictionary = null;
        }

        // -------------------------------------------------------------------------------------------------------------
        // ObjectBase :
        // -------------------------------------------------------------------------------------------------------------

        public void copyTo2(DictionaryEnumerator destination)
        {
            // The destination shares the same dictionary object. The current pair is copied into
            // the destination's own pair object through KeyValuePair.copyTo.
            destination.dictionary = this.dictionary;
            destination.index      = this.index;
            destination.version    = this.version;

            this.current.copyTo(destination.current);

            return;
        }

        public DictionaryEnumerator copy()
        {
            DictionaryEnumerator result = new DictionaryEnumerator<TKey, TValue>();

            this.copyTo2(result);

            return result;
        }

        @Override
        public java.lang.Object clone() { return this.copy(); }

        private boolean equalsEnumerator(DictionaryEnumerator other)
        {
            // Compares all four state fields, so two enumerators on one dictionary are equal only
            // at the same position and version.
            return ObjectHelper.areEqual(other.dictionary, this.dictionary)
                    && other.index == this.index
                    && other.version == this.version
                    && ObjectHelper.areEqual(other.current, this.current);
        }

        @Override
        public boolean equals(java.lang.Object obj)
        {
            if (ObjectHelper.referenceEquals(null, obj))
                return false;

            if (ObjectHelper.referenceEquals(this, obj))
                return true;

            if (!(obj instanceof DictionaryEnumerator)) return false;

            return this.equalsEnumerator((DictionaryEnumerator) obj);
        }

        /**
         * <summary>
         * Determines whether the specified {@code HashDictionary&lt;TKey,TValue&gt;.DictionaryEnumerator}s are equal by comparing all of its values.</summary>
         *
         * @param a
         *     The first {@code HashDictionary&lt;TKey,TValue&gt;.DictionaryEnumerator}.
         *
         * @param b
         *     The second {@code HashDictionary&lt;TKey,TValue&gt;.DictionaryEnumerator}.
         *
         * @return {@code true} if the specified {@code HashDictionary&lt;TKey,TValue&gt;.DictionaryEnumerator}s are equal by comparing all of its values;
         * otherwise, {@code false}.
         */
        public static boolean equal(DictionaryEnumerator a, DictionaryEnumerator b)
        {
            return a.equals(b);
        }

        @Override
        public int hashCode()
        {
            int newHash = 0;
            // Mixes the same four fields that equals compares, so equal enumerators get equal
            // hashes.
            newHash = 31 * newHash + (this.dictionary != null
                    ? this.dictionary.hashCode() : 0);
            newHash = 31 * newHash + this.index;
            newHash = 31 * newHash + this.version;
            newHash = 31 * newHash + (this.current != null
                    ? this.current.hashCode() : 0);

            return newHash;
        }

        @Override
        public java.lang.Object Clone() { return this.copy(); }

        @Override
        public void CloneTo(java.lang.Object sink)
        {
            this.copyTo2((DictionaryEnumerator) sink);
        }

        @Override
        public java.lang.Object next()
        {
            // Unlike next in the key and value enumerators, this goes through getEntry and so
            // checks both version and position.
            return this.getEntry();
        }
    }

    // -----------------------------------------------------------------------------------------------------------------
    // DictionaryEntryEnumerator :
    // -----------------------------------------------------------------------------------------------------------------

    @Serializable2
    private class DictionaryEntryEnumerator<TKey, TValue> implements ResettableEnumerator,
            ResettableIterable<DictionaryEntry>
    {
        /**
         * Filled by copying a fresh enumerator from the dictionary, the same way the key and value
         * enumerators are set up.
         */
        private DictionaryEnumerator enumerator = new DictionaryEnumerator<TKey, TValue>();

        public DictionaryEntryEnumerator(HashDictionary<TKey, TValue> dictionary)
        {
            dictionary.createIterator().copyTo2(this.enumerator);

            return;
        }

        /**
         * After this, every call that reaches the inner enumerator's checks throws
         * ObjectDisposedException2.
         */
        public void dispose3() { this.enumerator.dispose(); }

        @Override
        public boolean hasNext()
        {
            return this.enumerator.hasNext();
        }

        @Override
        public DictionaryEntry getDictionaryEntry() {
            return this.enumerator.getDictionaryEntry();
        }

        @Override
        public java.lang.Object getKey() {
            // getKey and getValue go through getEntry, so they need a current position and an
            // unchanged dictionary.
            return this.enumerator.getEntry().getKey();
        }

        @Override
        public java.lang.Object getValue() {
            return this.enumerator.getEntry().getValue();
        }

        /**
         * Returns a new DictionaryEntry for the position reached by the last hasNext.
         */
        @Override
        public java.lang.Object next() { return this.getDictionaryEntry(); }

        @Override
        public void remove() { throw new NotSupportedException3(); }

        @Override
        public void reset() { this.enumerator.reset(); }

        @Override
        public ResettableIterator<DictionaryEntry> iterator()
        {
            // Returns itself, so a second pass over the same object continues from where the first
            // stopped unless reset is called.
            return this;
        }
    }
}
