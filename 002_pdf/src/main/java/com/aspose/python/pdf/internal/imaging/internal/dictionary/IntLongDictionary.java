/*
 * Maps int keys to primitive long values using separate chaining over parallel arrays, so values
 * are stored unboxed. Buckets hold the head slot of each chain, Links packs a slot's flagged hash
 * and next-slot index into one long, and keys and values share slot indexes. Lookups walk one
 * chain. Inserts reuse slots freed by remove before fresh ones and grow all arrays once count
 * exceeds threshold. Every mutation bumps a version that the slot-order Enumerator checks, and
 * toDictionary and toValueList build their results through that Enumerator.
 */
package com.aspose.python.pdf.internal.imaging.internal.dictionary;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteBuffer2;
import com.aspose.python.pdf.internal.imaging.internal.lists.OffsetList;
import com.aspose.python.pdf.internal.util.PrimeHelper;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

import java.util.Arrays;
import java.util.Iterator;

@MarkerAnnotation
public class IntLongDictionary implements Iterable<IntLongDictionary.Entry>
{
    /**
     * A capacity of 0 also falls back to this value.
     */
    private static final int defaultCapacity = 10;
    /**
     * A requested capacity of 100 becomes (int) (100 / 0.9) + 1 = 112 slots and a threshold of
     * (int) (112 * 0.9) = 100.
     */
    private static final float loadFactor = 0.9f;
    /**
     * Stored in next links; an empty bucket, which holds 0, also yields it after one is
     * subtracted.
     */
    private static final int noLink = -1;
    /**
     * Set in every live slot's stored hash. Remove stores hash 0, so the enumerator treats a slot
     * as live only when this bit is set.
     */
    private static final int hashFlag = Integer.MIN_VALUE;

    private int[] buckets;
    private Links links;
    private int[] keys;
    /**
     * Parallel to keys; a freed slot's value is reset to 0.
     */
    private long[] values;
    private IntLongDictionary.KeyComparer comparer;
    /**
     * Counts slots handed out since construction or clear; remove never lowers it.
     */
    private int slotsUsed;
    /**
     * Freed slots form a stack linked through their next fields; this is its top, or noLink.
     */
    private int freeSlot;
    private int count;
    private int threshold;
    /**
     * Enumerators capture this value and fail once it changes.
     */
    private int version;

    public int getCount()
    {
        return this.count;
    }

    /**
     * Returns 0L for a missing key, which cannot be told apart from a stored 0; tryGetValue or
     * containsKey distinguishes them.
     */
    public long getValue(int key)
    {
        // Once the flag is masked off, only the low 31 bits of hashKey's result choose the bucket.
        int hash = this.comparer.hashKey(key) | hashFlag;
        for (int entry = this.buckets[(hash & 0x7FFFFFFF) % this.buckets.length] - 1; entry != noLink; entry =
                this.links.getNext(entry)) {
            if (this.links.getHash(entry) == hash && this.comparer.keysEqual(this.keys[entry], key)) {
                return this.values[entry];
            }
        }
        return 0L;
    }

    /**
     * Overwrites the value for an existing key and moves that entry to the front of its chain;
     * otherwise inserts a new entry.
     */
    public void put(int key, long value)
    {
        int hash = this.comparer.hashKey(key) | hashFlag;
        int bucket = (hash & 0x7FFFFFFF) % this.buckets.length;
        int entry = this.buckets[bucket] - 1;
        int prev = noLink;
        if (entry != noLink) {
            do {
                if (this.links.getHash(entry) == hash && this.comparer.keysEqual(this.keys[entry], key)) {
                    break;
                }
                prev = entry;
                entry = this.links.getNext(entry);
            } while (entry != noLink);
        }
        if (entry == noLink) {
            // The pre-incremented count is tested, so the resize happens on the insert that would
            // exceed threshold. The bucket is then recomputed for the new length.
            if (++this.count > this.threshold) {
                resize();
                bucket = (hash & 0x7FFFFFFF) % this.buckets.length;
            }
            // Free-list slots are reused first; only when none is left does slotsUsed grow.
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
        // Runs for both a new and an existing entry, so version rises even on an overwrite.
        this.values[entry] = value;
        this.version++;
    }

    public IntLongDictionary()
    {
        init(defaultCapacity, null);
    }

    public IntLongDictionary(KeyComparer comparer)
    {
        init(defaultCapacity, comparer);
    }

    public IntLongDictionary(IntLongDictionary dictionary)
    {
        this(dictionary, null);
    }

    public IntLongDictionary(int capacity)
    {
        init(capacity, null);
    }

    /**
     * Copies through add in the source's slot order. Keys that this dictionary's comparer finds
     * equal make add throw ArgumentException.
     */
    public IntLongDictionary(IntLongDictionary dictionary, KeyComparer comparer)
    {
        if (dictionary == null) {
            throw new ArgumentNullException("dictionary");
        }
        init(dictionary.getCount(), comparer);
        Enumerator enumerator = (Enumerator) dictionary.iterator();
        while (enumerator.hasNext()) {
            add(enumerator.getKey(), enumerator.getValue());
        }
    }

    public IntLongDictionary(int capacity, KeyComparer comparer)
    {
        init(capacity, comparer);
    }

    /**
     * A negative capacity throws ArgumentOutOfRangeException before any array is created.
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

        // Dividing by loadFactor reserves room so capacity entries fit before the first resize.
        initialize((int) (capacity / loadFactor) + 1);
        this.version = 0;
    }

    /**
     * All four arrays share one length, so a slot index is valid in each.
     */
    private void initialize(int capacity)
    {
        this.buckets = new int[capacity];
        this.links = new Links(capacity);
        this.freeSlot = noLink;
        this.keys = new int[capacity];
        this.values = new long[capacity];

        this.slotsUsed = 0;
        this.threshold = (int) (this.buckets.length * loadFactor);
        // Keeps at least one insert possible before a resize.
        if (this.threshold == 0 && this.buckets.length > 0) {
            this.threshold = 1;
        }
    }

    /**
     * Grows the table to PrimeHelper.nextPrime((length << 1) | 1), so 12 buckets ask nextPrime for
     * 25. Chains are rebuilt bucket by bucket, while slot indexes, and thus keys and values, stay
     * in place.
     */
    private void resize()
    {
        int newSize = PrimeHelper.nextPrime((this.buckets.length << 1) | 1);

        int[] newBuckets = new int[newSize];
        Links newLinks = new Links(newSize);
        for (int i = 0; i < this.buckets.length; ++i) {
            for (int entry = this.buckets[i] - 1; entry != noLink; entry = this.links.getNext(entry)) {
                // The comparer is asked again for each key's hash.
                int hash = this.comparer.hashKey(this.keys[entry]) | hashFlag;
                newLinks.setHash(entry, hash);
                int bucket = (hash & 0x7FFFFFFF) % newSize;
                // Pushing onto the head of the new bucket avoids walking to the chain's tail.
                newLinks.setNext(entry, newBuckets[bucket] - 1);
                newBuckets[bucket] = entry + 1;
            }
        }
        this.buckets = newBuckets;
        this.links = newLinks;

        this.keys = Arrays.copyOf(this.keys, newSize);
        this.values = Arrays.copyOf(this.values, newSize);

        // The new threshold keeps the same 0.9 ratio as initialize.
        this.threshold = (int) (newSize * loadFactor);
    }

    /**
     * Throws ArgumentException for an existing key before count or any array is touched.
     */
    public void add(int key, long value)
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
        // One write sets both halves of the slot's link, replacing the free-list pointer a reused
        // slot carried.
        this.links.setLink(slot, hash, this.buckets[bucket] - 1);
        this.buckets[bucket] = slot + 1;
        this.keys[slot] = key;
        this.values[slot] = value;
        this.version++;
    }

    public IntLongDictionary.KeyComparer getComparer()
    {
        return this.comparer;
    }

    /**
     * Keeps capacity and threshold; slot handout restarts at 0 and the free list is dropped.
     */
    public void clear()
    {
        this.count = 0;
        Arrays.fill(this.buckets, 0);
        Arrays.fill(this.keys, 0);
        Arrays.fill(this.values, 0L);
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
     * Scans every chain linearly, comparing with HashHelper.equal.
     */
    public boolean containsValue(long value)
    {
        for (int i = 0; i < this.buckets.length; i++) {
            for (int entry = this.buckets[i] - 1; entry != noLink; entry = this.links.getNext(entry)) {
                if (HashHelper.equal(this.values[entry], value)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns false with version unchanged when the key is absent.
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
        // A head entry is unlinked through its bucket. A head with no successor gives -1 from
        // getNext, so the bucket becomes 0 (empty).
        if (prev == noLink) {
            this.buckets[bucket] = this.links.getNext(entry) + 1;
        } else {
            this.links.setNext(prev, this.links.getNext(entry));
        }
        // Hash 0 drops the flag bit so the enumerator skips the slot, and next now points to the
        // old free-list head.
        this.links.setLink(entry, 0, this.freeSlot);
        this.freeSlot = entry;
        this.keys[entry] = 0;
        this.values[entry] = 0L;
        this.version++;
        return true;
    }

    /**
     * Uses the same lookup as getValue, also yielding 0 for a missing key.
     */
    public long getValueOrDefault(int key)
    {
        int hash = this.comparer.hashKey(key) | hashFlag;
        for (int entry = this.buckets[(hash & 0x7FFFFFFF) % this.buckets.length] - 1; entry != noLink; entry =
                this.links.getNext(entry)) {
            if (this.links.getHash(entry) == hash && this.comparer.keysEqual(this.keys[entry], key)) {
                return this.values[entry];
            }
        }
        return 0;
    }

    /**
     * Value needs a length of at least 1 and is written only on a hit.
     */
    public boolean tryGetValue(int key, long[] value)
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
     * Adds the keys, in slot order, to a ByteBuffer2 created with the current count.
     */
    public ByteBuffer2 toDictionary()
    {
        ByteBuffer2 result = new ByteBuffer2(getCount());
        Enumerator enumerator = (Enumerator) iterator();
        while (enumerator.hasNext()) {
            result.add(enumerator.getKey());
        }
        return result;
    }

    /**
     * Adds the values, in the same slot order, to an OffsetList created with the current count.
     */
    public OffsetList toValueList()
    {
        OffsetList result = new OffsetList(getCount());
        Enumerator enumerator = (Enumerator) iterator();
        while (enumerator.hasNext()) {
            result.add(enumerator.getValue());
        }
        return result;
    }

    @Override
    public Iterator<Entry> iterator()
    {
        return new Enumerator(this);
    }

    /**
     * HasNext advances to the next live slot and caches it in current; next, getCurrent, getKey
     * and getValue just return that cached entry, so hasNext must be called once before each read.
     * Mutating the owner afterwards makes these methods and reset throw InvalidOperationException.
     */
    public static class Enumerator implements Iterator
    {
        private final IntLongDictionary owner;
        private int position;
        private final int expectedVersion;
        Entry current = new Entry();

        Enumerator(IntLongDictionary owner)
        {
            this.owner = owner;
            this.expectedVersion = owner.version;
        }

        @Override
        public boolean hasNext()
        {
            this.checkVersion();
            if (this.position < 0) {
                return false;
            }
            // Scans slot indexes 0 to slotsUsed - 1, so entries come in slot order rather than
            // chain order.
            while (this.position < this.owner.slotsUsed) {
                int i = this.position++;
                if ((this.owner.links.getHash(i) & hashFlag) != 0) {
                    this.current = new Entry(this.owner.keys[i], this.owner.values[i]);
                    return true;
                }
            }
            // -1 marks the end, so later hasNext calls return false at once and reads throw until
            // reset.
            this.position = -1;
            return false;
        }

        public Entry getCurrent()
        {
            checkValid();
            return this.current;
        }

        public int getKey()
        {
            checkValid();
            return this.current.getKey();
        }

        public long getValue()
        {
            checkValid();
            return this.current.getValue();
        }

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
            // Position is 0 before the first hasNext and -1 after the end, and neither refers to a
            // found entry.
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

    public static class Entry
    {
        private int key;
        private long value;

        public Entry()
        {
        }

        public Entry(int key, long value)
        {
            this.key = key;
            this.value = value;
        }

        public int getKey()
        {
            return key;
        }

        public long getValue()
        {
            return value;
        }
    }

    /**
     * keysEqual and hashKey must agree: keys that compare equal need the same hashKey, since a
     * lookup only reaches the chain chosen by the hash and compares stored hashes before calling
     * keysEqual.
     */
    public static interface KeyComparer
    {
        boolean keysEqual(int key1, int key2);

        int hashKey(int key);
    }

    static class DefaultComparer implements IntLongDictionary.KeyComparer
    {
        private static java.lang.ref.WeakReference<DefaultComparer> instance =
                new java.lang.ref.WeakReference<DefaultComparer>(null);

        private DefaultComparer()
        {
        }

        /**
         * Returns the weakly held shared instance, creating and storing a new one only after the
         * previous one has been collected.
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
            // Hashing is delegated to HashHelper instead of using the key directly.
            return HashHelper.hash(key);
        }
    }

    // keeps hash and next links of each entry
    @MarkerAnnotation
    public static class Links
    {
        // contains packed hash (high 32bits) and next(low 32bits)
        private final long[] words;

        /**
         * Zero-filled, so each slot starts with hash 0 and next 0.
         */
        public Links(int capacity)
        {
            this.words = new long[capacity];
        }

        int getHash(int entry)
        {
            // The unsigned shift returns the hash with its flag bit intact.
            return (int) (this.words[entry] >>> 32);
        }

        int getNext(int entry)
        {
            return (int) (this.words[entry]);
        }

        void setHash(int entry, int hash)
        {
            // The mask before the shift keeps sign extension out of the next half.
            this.words[entry] = (this.words[entry] & 0xFFFF_FFFFL) | (hash & 0xFFFF_FFFFL) << 32;
        }

        void setNext(int entry, int next)
        {
            // Only the low word is replaced; a next of -1 is stored as all ones.
            this.words[entry] = (this.words[entry] & 0xFFFF_FFFF_0000_0000L) | next & 0xFFFF_FFFFL;
        }

        void setLink(int entry, int hash, int next)
        {
            // The shifted hash loses its sign bits beyond bit 63, and the masked next fills only
            // the low word.
            this.words[entry] = (long) (hash) << 32 | next & 0xFFFF_FFFFL;
        }

        void clear()
        {
            Arrays.fill(this.words, 0L);
        }
    }
}
