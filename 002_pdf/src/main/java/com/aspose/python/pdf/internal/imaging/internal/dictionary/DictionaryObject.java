/*
 * Maps int keys to values of a generic type using separate chaining over parallel arrays. Buckets
 * point at chain heads, Links packs each slot's hash and next-slot index into one long, and keys
 * and values sit at the same slot index. Lookups hash the key through a KeyComparer, pick a bucket
 * and walk its chain. Inserts reuse a slot freed by remove, or else take the next unused slot, and
 * grow every array once count passes threshold. A version counter bumped by each mutation lets an
 * Enumerator, which scans slots in index order rather than chain order, detect changes made after
 * it was created.
 */
package com.aspose.python.pdf.internal.imaging.internal.dictionary;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteBuffer2;
import com.aspose.python.pdf.internal.util.PrimeHelper;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

@MarkerAnnotation
public class DictionaryObject<ValueType> implements Serializable, Iterable<DictionaryObject.Entry<ValueType>>
{
    /**
     * Capacity 0 also maps to this value, giving 12 buckets and a threshold of 10: 10 / 0.9 =
     * 11.1, truncated, plus one.
     */
    private static final int defaultCapacity = 10;
    private static final float loadFactor = 0.9f;
    private static final int noLink = -1;
    /**
     * Ored into every stored hash, so a live slot always has its top bit set, while remove gives a
     * freed slot hash 0. The enumerator relies on this bit to tell live slots from free ones.
     */
    private static final int hashFlag = Integer.MIN_VALUE;

    /**
     * Holds slot index plus one for the head of each chain, so the default 0 means an empty bucket
     * and subtracting one yields noLink.
     */
    private int[] buckets;
    private Links links;
    private int[] keys;
    private ValueType[] values;
    private KeyComparer comparer;
    /**
     * High-water mark of slots handed out since construction or the last clear. Remove does not
     * lower it, so the enumerator scans up to it and skips freed slots.
     */
    private int slotsUsed;
    /**
     * Head of a stack of freed slots, threaded through their next links; noLink when empty.
     */
    private int freeSlot;
    private int count;
    /**
     * Largest count allowed before an insert triggers resize.
     */
    private int threshold;
    /**
     * Bumped by put, add, remove and clear, including when put only overwrites a value.
     */
    private int version;

    public int getCount()
    {
        return this.count;
    }

    /**
     * Returns null both for a missing key and for a key mapped to null; containsKey or tryGetValue
     * tells them apart.
     */
    public ValueType get(int key)
    {
        // The bucket index masks the flag bit off again, so key -1 with the default comparer lands
        // in bucket 2147483647 % 12 = 7 of a 12-bucket table.
        int hash = this.comparer.hashKey(key) | hashFlag;
        for (int entry = this.buckets[(hash & 0x7FFFFFFF) % this.buckets.length] - 1; entry != noLink; entry =
                this.links.getNext(entry)) {
            // Comparing the stored hash first avoids calling keysEqual for chain members whose
            // hash differs.
            if (this.links.getHash(entry) == hash && this.comparer.keysEqual(this.keys[entry], key)) {
                return this.values[entry];
            }
        }
        return null;
    }

    /**
     * Inserts or overwrites; unlike add, it does not throw on an existing key.
     */
    public void put(int key, ValueType value)
    {
        int hash = this.comparer.hashKey(key) | hashFlag;
        int bucket = (hash & 0x7FFFFFFF) % this.buckets.length;
        int entry = this.buckets[bucket] - 1;
        int prev = noLink;
        if (entry != noLink) {
            // Walks the chain remembering the predecessor, so a found entry can be unlinked and
            // moved to the front of its bucket.
            do {
                if (this.links.getHash(entry) == hash && this.comparer.keysEqual(this.keys[entry], key)) {
                    break;
                }
                prev = entry;
                entry = this.links.getNext(entry);
            } while (entry != noLink);
        }
        if (entry == noLink) {
            // Count is raised before the test, so with 12 buckets and threshold 10 the 11th
            // distinct key triggers a resize. The bucket must then be recomputed because the table
            // length changed.
            if (++this.count > this.threshold) {
                resize();
                bucket = (hash & 0x7FFFFFFF) % this.buckets.length;
            }
            // A slot freed by remove is reused before a fresh one is taken at slotsUsed.
            entry = this.freeSlot;
            if (entry == noLink) {
                entry = this.slotsUsed++;
            } else {
                this.freeSlot = this.links.getNext(entry);
            }
            this.links.setNext(entry, this.buckets[bucket] - 1);
            this.buckets[bucket] = entry + 1;
            this.links.setHash(entry, hash);
            this.keys[entry] = key;
        } else if (prev != noLink) {
            this.links.setNext(prev, this.links.getNext(entry));
            this.links.setNext(entry, this.buckets[bucket] - 1);
            this.buckets[bucket] = entry + 1;
        }
        this.values[entry] = value;
        // Even a plain overwrite makes running enumerators throw.
        this.version++;
    }

    public DictionaryObject()
    {
        init(defaultCapacity, null);
    }

    public DictionaryObject(KeyComparer comparer)
    {
        init(defaultCapacity, comparer);
    }

    public DictionaryObject(DictionaryObject<ValueType> dictionary)
    {
        this(dictionary, null);
    }

    public DictionaryObject(int capacity)
    {
        init(capacity, null);
    }

    /**
     * Copies entries through add, sizing the table from the source count. A count of 0 falls back
     * to the default capacity in init.
     */
    public DictionaryObject(DictionaryObject<ValueType> dictionary, KeyComparer comparer)
    {
        if (dictionary == null) {
            throw new ArgumentNullException("dictionary");
        }

        init(dictionary.getCount(), comparer);

        // Entries are copied in the source's slot order, not its chain order.
        Enumerator<ValueType> enumerator = (Enumerator<ValueType>) dictionary.iterator();
        while (enumerator.hasNext()) {
            add(enumerator.getKey(), enumerator.getValue());
        }
    }

    public DictionaryObject(int capacity, KeyComparer comparer)
    {
        init(capacity, comparer);
    }

    /**
     * Rejects a negative capacity and substitutes the shared DefaultComparer when none is given.
     * The capacity is divided by loadFactor so that capacity entries fit before the first resize.
     */
    private void init(int capacity, KeyComparer comparer)
    {
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException("capacity");
        }
        this.comparer = comparer != null ? comparer : DefaultComparer.getInstance();
        if (capacity == 0) {
            capacity = defaultCapacity;
        }

        // For capacity 20 this gives (int) (20 / 0.9) + 1 = 23 buckets and slots, and a threshold
        // of (int) (23 * 0.9) = 20.
        initialize((int) (capacity / loadFactor) + 1);
        this.version = 0;
    }

    /**
     * Buckets, links, keys and values share one length, so a slot index is valid in all four
     * arrays.
     */
    private void initialize(int capacity)
    {
        this.buckets = new int[capacity];
        this.links = new Links(capacity);
        this.freeSlot = noLink;
        this.keys = new int[capacity];
        this.values = (ValueType[]) new Object[capacity];

        this.slotsUsed = 0;
        this.threshold = (int) (this.buckets.length * loadFactor);
        // Keeps at least one insert possible before a resize.
        if (this.threshold == 0 && this.buckets.length > 0) {
            this.threshold = 1;
        }
    }

    /**
     * Grows the table to PrimeHelper.nextPrime of twice the bucket count plus one, then rebuilds
     * every chain in the new table. Slots keep their indexes, so keys and values are copied into
     * longer arrays at the same positions.
     */
    private void resize()
    {
        int newSize = PrimeHelper.nextPrime((this.buckets.length << 1) | 1);

        int[] newBuckets = new int[newSize];
        Links newLinks = new Links(newSize);

        for (int bucket : this.buckets) {
            for (int entry = bucket - 1; entry != noLink; entry = this.links.getNext(entry)) {
                // The hash is recomputed from the key through the comparer rather than read from
                // the old links.
                int hash = this.comparer.hashKey(this.keys[entry]) | hashFlag;
                newLinks.setHash(entry, hash);
                int newBucket = (hash & 0x7FFFFFFF) % newSize;
                // Each entry is pushed onto the front of its new bucket, so chain order can differ
                // from the old table.
                newLinks.setNext(entry, newBuckets[newBucket] - 1);
                newBuckets[newBucket] = entry + 1;
            }
        }
        this.buckets = newBuckets;
        this.links = newLinks;

        this.keys = Arrays.copyOf(this.keys, newSize);
        this.values = Arrays.copyOf(this.values, newSize);

        this.threshold = (int) (newSize * loadFactor);
    }

    /**
     * Behaves like put for a new key, but throws ArgumentException when the key is present. In
     * that case count and the arrays stay untouched, because the check runs before count is
     * raised.
     */
    public void add(int key, ValueType value)
    {
        int hash = this.comparer.hashKey(key) | hashFlag;
        int bucket = (hash & 0x7FFFFFFF) % this.buckets.length;
        for (int entry = this.buckets[bucket] - 1; entry != noLink; entry = this.links.getNext(entry)) {
            if (this.links.getHash(entry) == hash && this.comparer.keysEqual(this.keys[entry], key)) {
                throw new ArgumentException("An element with the same key already exists in the dictionary.");
            }
        }

        if (++this.count > this.threshold) {
            resize();
            bucket = (hash & 0x7FFFFFFF) % this.buckets.length;
        }
        int slot = this.freeSlot;
        if (slot == noLink) {
            slot = this.slotsUsed++;
        } else {
            this.freeSlot = this.links.getNext(slot);
        }
        // setLink writes hash and next together, replacing the free-list pointer a reused slot
        // carried.
        this.links.setLink(slot, hash, this.buckets[bucket] - 1);
        this.buckets[bucket] = slot + 1;
        this.keys[slot] = key;
        this.values[slot] = value;
        this.version++;
    }

    public KeyComparer getComparer()
    {
        return this.comparer;
    }

    /**
     * Empties the table but keeps its current capacity and threshold; slots are handed out again
     * from index 0.
     */
    public void clear()
    {
        this.count = 0;
        Arrays.fill(this.buckets, 0);
        Arrays.fill(this.keys, 0);
        Arrays.fill(this.values, null);
        this.links.clear();
        this.freeSlot = noLink;
        this.slotsUsed = 0;
        this.version++;
    }

    public boolean containsKey(int key)
    {
        int hash = this.comparer.hashKey(key) | hashFlag;
        for (int entry = this.buckets[(hash & 0x7FFFFFFF) % this.buckets.length] - 1; entry != noLink; entry =
                this.links.getNext(entry)) {
            if (this.links.getHash(entry) == hash && this.comparer.keysEqual(this.keys[entry], key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scans every chain linearly, comparing with Objects.equals, so a null argument matches a
     * stored null.
     */
    public boolean containsValue(ValueType value)
    {
        for (int bucket : this.buckets) {
            for (int entry = bucket - 1; entry != noLink; entry = this.links.getNext(entry)) {
                if (java.util.Objects.equals(this.values[entry], value)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlinks the entry from its chain and pushes its slot onto the free list. Returns false
     * without changing version when the key is absent.
     */
    public boolean remove(int key)
    {
        int hash = this.comparer.hashKey(key) | hashFlag;
        int bucket = (hash & 0x7FFFFFFF) % this.buckets.length;
        int entry = this.buckets[bucket] - 1;
        if (entry == noLink) {
            return false;
        }

        int prev = noLink;
        do {
            if (this.links.getHash(entry) == hash && this.comparer.keysEqual(this.keys[entry], key)) {
                break;
            }
            prev = entry;
            entry = this.links.getNext(entry);
        } while (entry != noLink);

        if (entry == noLink) {
            return false;
        }

        this.count--;
        if (prev == noLink) {
            // When the chain head is removed, the bucket takes its successor stored as index plus
            // one, so a noLink successor leaves 0 (empty).
            this.buckets[bucket] = this.links.getNext(entry) + 1;
        } else {
            this.links.setNext(prev, this.links.getNext(entry));
        }
        // Hash 0 clears the flag bit, which makes the enumerator skip this slot; the next field
        // now links to the previous free-list head.
        this.links.setLink(entry, 0, this.freeSlot);
        this.freeSlot = entry;
        // Key and value are cleared so the slot keeps no reference to the removed value.
        this.keys[entry] = 0;
        this.values[entry] = null;
        this.version++;
        return true;
    }

    /**
     * Uses the same lookup as get, returning null when the key is missing.
     */
    public ValueType getValueOrDefault(int key)
    {
        int hash = this.comparer.hashKey(key) | hashFlag;
        for (int entry = this.buckets[(hash & 0x7FFFFFFF) % this.buckets.length] - 1; entry != noLink; entry =
                this.links.getNext(entry)) {
            if (this.links.getHash(entry) == hash && this.comparer.keysEqual(this.keys[entry], key)) {
                return this.values[entry];
            }
        }
        return null;
    }

    /**
     * Value must have at least one element. It is written only on a hit, so on a miss value[0]
     * keeps whatever the caller put there.
     */
    public boolean tryGetValue(int key, ValueType[] value)
    {
        int hash = this.comparer.hashKey(key) | hashFlag;
        for (int entry = this.buckets[(hash & 0x7FFFFFFF) % this.buckets.length] - 1; entry != noLink; entry =
                this.links.getNext(entry)) {
            if (this.links.getHash(entry) == hash && this.comparer.keysEqual(this.keys[entry], key)) {
                value[0] = this.values[entry];
                return true;
            }
        }
        return false;
    }

    /**
     * Collects the keys, in slot order, into a ByteBuffer2 created with the current count.
     */
    public ByteBuffer2 toDictionary()
    {
        ByteBuffer2 result = new ByteBuffer2(getCount());
        Enumerator<ValueType> enumerator = (Enumerator<ValueType>) iterator();
        while (enumerator.hasNext()) {
            result.add(enumerator.getKey());
        }
        return result;
    }

    /**
     * Lists values in slot order, matching the key order of toDictionary when nothing changes in
     * between.
     */
    public List<ValueType> toValueList()
    {
        List<ValueType> result = new ArrayList<ValueType>(getCount());
        Enumerator<ValueType> enumerator = (Enumerator<ValueType>) iterator();
        while (enumerator.hasNext()) {
            result.add(enumerator.getValue());
        }
        return result;
    }

    @Override
    public Iterator<Entry<ValueType>> iterator()
    {
        return new Enumerator<ValueType>(this);
    }

    /**
     * A raw Iterator whose hasNext does the advancing: each call moves to the next live slot and
     * stores it in current. Next, getCurrent, getKey and getValue only read that stored entry, so
     * hasNext must be called exactly once before each read. Any mutation of the owner after
     * construction makes every method except remove throw InvalidOperationException.
     */
    public static class Enumerator<ValueType> implements Iterator
    {
        private final DictionaryObject<ValueType> owner;
        private int position;
        private final int expectedVersion;
        Entry<ValueType> current = new Entry<ValueType>();

        Enumerator(DictionaryObject<ValueType> owner)
        {
            this.owner = owner;
            this.expectedVersion = owner.version;
        }

        @Override
        public boolean hasNext()
        {
            this.checkVersion();
            // A negative position marks that the scan has ended; reset sets it back to 0.
            if (this.position < 0) {
                return false;
            }
            while (this.position < this.owner.slotsUsed) {
                int i = this.position++;
                // Slots below slotsUsed are either live, with the flag bit set in their hash, or
                // freed by remove, with hash 0.
                if ((this.owner.links.getHash(i) & hashFlag) != 0) {
                    this.current = new Entry<ValueType>(this.owner.keys[i], this.owner.values[i]);
                    return true;
                }
            }
            this.position = -1;
            return false;
        }

        public Entry<ValueType> getCurrent()
        {
            checkValid();
            return this.current;
        }

        public int getKey()
        {
            checkValid();
            return this.current.getKey();
        }

        public ValueType getValue()
        {
            checkValid();
            return this.current.getValue();
        }

        /**
         * Rewinds to slot 0, but only while the owner's version is unchanged.
         */
        public void reset()
        {
            this.checkVersion();
            this.position = 0;
        }

        @Override
        public void remove()
        {
            throw new UnsupportedOperationException();
        }

        private void checkVersion()
        {
            if (this.owner.version != this.expectedVersion) {
                throw new InvalidOperationException("out of sync");
            }
        }

        private void checkValid()
        {
            checkVersion();
            // Position is 0 before the first hasNext and -1 after the scan ends, and neither
            // refers to a found entry.
            if (this.position <= 0) {
                throw new InvalidOperationException("Current is not valid");
            }
        }

        @Override
        public Object next()
        {
            return getCurrent();
        }
    }

    public static class Entry<ValueType>
    {
        private int key;
        private ValueType value;

        public Entry()
        {
        }

        public Entry(int key, ValueType value)
        {
            this.key = key;
            this.value = value;
        }

        public int getKey()
        {
            return key;
        }

        public ValueType getValue()
        {
            return value;
        }
    }

    /**
     * Supplies equality and hashing for int keys. The dictionary ors the flag bit into hashKey's
     * result, so only its low 31 bits pick the bucket. Keys that keysEqual must give the same
     * hashKey, or lookups search the wrong chain.
     */
    public static interface KeyComparer extends Serializable
    {
        boolean keysEqual(int key1, int key2);

        int hashKey(int key);
    }

    /**
     * Uses plain int equality, with the key itself as its hash.
     */
    static class DefaultComparer implements DictionaryObject.KeyComparer
    {
        private static java.lang.ref.WeakReference<DefaultComparer> instance =
                new java.lang.ref.WeakReference<DefaultComparer>(null);

        private DefaultComparer()
        {
        }

        /**
         * Shares one instance through a weak reference. While any dictionary holds the comparer,
         * the same object is returned; after it is collected, a new one is created. Synchronized
         * stops concurrent first calls from each building one.
         */
        static synchronized DefaultComparer getInstance()
        {
            DefaultComparer comparer = instance.get();
            if (comparer == null) {
                comparer = new DefaultComparer();
                instance = new java.lang.ref.WeakReference<DefaultComparer>(comparer);
            }
            return comparer;
        }

        @Override
        public boolean keysEqual(int key1, int key2)
        {
            return key1 == key2;
        }

        @Override
        public int hashKey(int key)
        {
            return key;
        }
    }


    // keeps hash and next links of each entry
    @MarkerAnnotation
    public static class Links implements Serializable
    {
        // contains packed hash (high 32bits) and next(low 32bits)
        private final long[] words;

        /**
         * Holds one packed long per slot; zero means hash 0 and next 0.
         */
        public Links(int capacity)
        {
            this.words = new long[capacity];
        }

        int getHash(int entry)
        {
            // The unsigned shift returns the high word unchanged, so a flagged hash comes back as
            // a negative int.
            return (int) (this.words[entry] >>> 32);
        }

        int getNext(int entry)
        {
            // The cast keeps the low 32 bits, so noLink stored as 0xFFFFFFFF reads back as -1.
            return (int) (this.words[entry]);
        }

        void setHash(int entry, int hash)
        {
            // Masking the hash before the shift stops sign extension from touching the next half.
            this.words[entry] = (this.words[entry] & 0xFFFF_FFFFL) | (hash & 0xFFFF_FFFFL) << 32;
        }

        void setNext(int entry, int next)
        {
            this.words[entry] = (this.words[entry] & 0xFFFF_FFFF_0000_0000L) | next & 0xFFFF_FFFFL;
        }

        /**
         * Sign bits of the shifted hash fall off past bit 63, and the mask on next keeps a
         * negative next from overwriting the hash half.
         */
        void setLink(int entry, int hash, int next)
        {
            this.words[entry] = (long) (hash) << 32 | next & 0xFFFF_FFFFL;
        }

        void clear()
        {
            Arrays.fill(this.words, 0L);
        }
    }
}
