/*
 * Maps keys to primitive double values with a chained hash table built from parallel arrays
 * instead of node objects. Each entry owns one slot index shared by keys, values and a ChainTable,
 * which packs the entry's flagged hash with the index of the next entry in its bucket. Buckets
 * hold the first entry's index plus one. Removed slots form a free list threaded through the same
 * next field and are reused before fresh slots from nextFree. Every mutation bumps version, which
 * EntryIterator checks, so iterating after any change throws.
 */
package com.aspose.python.pdf.internal.imaging.internal.dictionary;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.lists.DoubleList;
import com.aspose.python.pdf.internal.util.PrimeHelper;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Lookups that miss return 0 rather than failing, so callers that must tell a stored 0 from an
 * absent key use containsKey or tryGetValue.
 */
@MarkerAnnotation
public class DoubleDictionary<KeyType> implements Iterable<DoubleDictionary.Entry<KeyType>> {
    private static final int defaultCapacity = 10;
    private static final float loadFactor = 0.9f;
    /**
     * Ends a chain or the free list; stored plus one in buckets it becomes 0, which is why a
     * zero-filled bucket array reads as all empty.
     */
    private static final int noEntry = -1;
    // Set on every stored hash so that a used slot never has a zero hash
    private static final int hashFlag = Integer.MIN_VALUE;

    // Bucket heads hold entry index + 1, so 0 means an empty bucket
    private int[] buckets;
    /**
     * Indexed by slot, in step with keys and values.
     */
    private ChainTable chains;
    private KeyType[] keys;
    private double[] values;

    private KeyComparer<KeyType> comparer;
    /**
     * Slots at or above this have never held an entry since the last allocate or clear, so
     * iteration stops here.
     */
    private int nextFree;
    /**
     * Most recently freed slot, or noEntry; each freed slot's next field points to the slot freed
     * before it.
     */
    private int freeHead;
    private int count;
    /**
     * Entry count allowed before grow, 90% of the bucket count: 12 buckets give 10.
     */
    private int threshold;
    private int version;

    public int getCount() {
        return this.count;
    }

    public double getValue(KeyType key) {
        if (key == null) {
            throw new ArgumentNullException("key");
        }
        // The flag bit makes this match the flagged hash stored in ChainTable; masking it off
        // below keeps the modulo non-negative. For hashOf -1 the hash stays -1, masks to
        // 2147483647 and, with 12 buckets, lands in bucket 7.
        int hash = hashFlag | comparer.hashOf(key);
        int index = buckets[((hash & 0x7fffffff) % buckets.length)] - 1;
        while (index != noEntry) {
            if (chains.getHash(index) == hash && comparer.areEqual(keys[index], key)) {
                return values[index];
            }
            index = chains.getNext(index);
        }
        return 0;
    }

    /**
     * Inserts or overwrites; a found entry that is not first in its bucket is also moved to the
     * head, so chain order changes even on a plain overwrite.
     */
    public void put(KeyType key, double value) {
        if (key == null) {
            throw new ArgumentNullException("key");
        }
        int hash = hashFlag | comparer.hashOf(key);
        int bucket = (hash & 0x7fffffff) % buckets.length;
        int previous = noEntry;
        int index = buckets[bucket] - 1;

        if (index != noEntry) {
            do {
                if (chains.getHash(index) == hash && comparer.areEqual(keys[index], key)) {
                    break;
                }
                previous = index;
                index = chains.getNext(index);
            } while (index != noEntry);
        }

        if (index == noEntry) {
            // count is raised before the check so the new entry is counted; grow keeps slot
            // indexes, so only the bucket must be recomputed for the new length.
            if (++count > threshold) {
                grow();
                bucket = (hash & 0x7fffffff) % buckets.length;
            }

            // A freed slot is reused first; nextFree advances only when the free list is empty.
            index = this.freeHead;
            if (index == noEntry) {
                index = this.nextFree++;
            } else {
                this.freeHead = chains.getNext(index);
            }

            // Push onto the chain head: the old head, stored plus one, becomes this entry's next.
            chains.setNext(index, buckets[bucket] - 1);
            buckets[bucket] = index + 1;
            chains.setHash(index, hash);
            keys[index] = key;
        } else if (previous != noEntry) {
            chains.setNext(previous, chains.getNext(index));
            chains.setNext(index, buckets[bucket] - 1);
            buckets[bucket] = index + 1;
        }

        this.values[index] = value;
        // Bumped even when only the value changes, so any open iterator fails afterwards.
        this.version++;
    }

    public DoubleDictionary() {
        initialize(defaultCapacity, null);
    }

    public DoubleDictionary(KeyComparer<KeyType> comparer) {
        initialize(defaultCapacity, comparer);
    }

    public DoubleDictionary(DoubleDictionary<KeyType> dictionary) {
        this(dictionary, null);
    }

    public DoubleDictionary(int capacity) {
        initialize(capacity, null);
    }

    /**
     * Copies through add, so the new comparer (the default one when null, not the source's)
     * decides equality, and two source keys it treats as equal make add throw ArgumentException. A
     * source count of 0 falls back to the default capacity.
     */
    public DoubleDictionary(DoubleDictionary<KeyType> dictionary, KeyComparer<KeyType> comparer) {
        if (dictionary == null) {
            throw new ArgumentNullException("dictionary");
        }
        initialize(dictionary.getCount(), comparer);
        DoubleDictionary.EntryIterator<KeyType> iterator = (EntryIterator<KeyType>) dictionary.iterator();
        while (iterator.hasNext()) {
            add(iterator.getKey(), iterator.getValue());
        }
    }

    public DoubleDictionary(int capacity, KeyComparer<KeyType> comparer) {
        initialize(capacity, comparer);
    }

    /**
     * Sizes buckets so capacity entries fit before the first grow: the default 10 gives (int)(10 /
     * 0.9) + 1 = 12 buckets and a threshold of 10.
     */
    private void initialize(int capacity, KeyComparer<KeyType> comparer) {
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException("capacity");
        }
        this.comparer = comparer != null ? comparer : DefaultKeyComparer.getInstance();
        if (capacity == 0) {
            capacity = defaultCapacity;
        }
        allocate((int) (capacity / loadFactor) + 1);
        this.version = 0;
    }

    /**
     * Keys, values and chain slots get one element per bucket, but an entry's slot is unrelated to
     * the bucket its hash picks.
     */
    private void allocate(int capacity) {
        this.buckets = new int[capacity];
        this.chains = new ChainTable(capacity);
        this.freeHead = noEntry;
        this.keys = (KeyType[]) (new Object[capacity]);
        this.values = new double[capacity];
        this.nextFree = 0;
        this.threshold = (int) (this.buckets.length * loadFactor);
        if (this.threshold == 0 && this.buckets.length > 0) {
            this.threshold = 1;
        }
    }

    /**
     * Rehashes into PrimeHelper.nextPrime of twice the old length plus one, keeping every entry in
     * its slot, so keys and values are only copied longer. Hashes are recomputed from the
     * comparer. Only entries reachable from buckets are relinked; free slots exist only while
     * count is below nextFree, which stays within threshold, so the free list is empty whenever
     * count exceeds threshold.
     */
    private void grow() {
        int primeBase = (this.buckets.length << 1) | 1;
        int size = PrimeHelper.nextPrime(primeBase);

        int[] newBuckets = new int[size];
        ChainTable newChains = new ChainTable(size);
        for (int bucketIndex = 0; bucketIndex < this.buckets.length; bucketIndex++) {
            int index = buckets[bucketIndex] - 1;
            while (index != noEntry) {
                int hash = hashFlag | comparer.hashOf(keys[index]);
                newChains.setHash(index, hash);
                int bucket = (hash & 0x7fffffff) % size;
                newChains.setNext(index, newBuckets[bucket] - 1);
                newBuckets[bucket] = index + 1;

                // Read from the old table, since this slot's link in newChains now points into its
                // new bucket.
                index = chains.getNext(index);
            }
        }
        this.buckets = newBuckets;
        this.chains = newChains;
        this.keys = Arrays.copyOf(this.keys, size);
        this.values = Arrays.copyOf(this.values, size);
        this.threshold = (int) (size * loadFactor);
    }

    /**
     * Unlike put, an existing key throws ArgumentException before count changes.
     */
    public void add(KeyType key, double value) {
        if (key == null) {
            throw new ArgumentNullException("key");
        }

        int hash = hashFlag | comparer.hashOf(key);
        int bucket = (hash & 0x7fffffff) % buckets.length;
        int index = buckets[bucket] - 1;
        while (index != noEntry) {
            if (chains.getHash(index) == hash && comparer.areEqual(keys[index], key)) {
                throw new ArgumentException("An element with the same key already exists in the dictionary.");
            }
            index = chains.getNext(index);
        }

        if (++count > threshold) {
            grow();
            bucket = (hash & 0x7fffffff) % buckets.length;
        }

        index = freeHead;
        if (index == noEntry) {
            index = nextFree++;
        } else {
            freeHead = chains.getNext(index);
        }
        // One store replaces both halves, overwriting a reused slot's hash 0 and free-list link.
        chains.set(index, hash, buckets[bucket] - 1);
        buckets[bucket] = index + 1;
        keys[index] = key;
        values[index] = value;
        version++;
    }

    public KeyComparer<KeyType> getComparer() {
        return comparer;
    }

    /**
     * Keeps the current capacity and threshold; zeroed chains clear every hash flag, so iteration
     * sees nothing and allocation restarts at slot 0.
     */
    public void clear() {
        count = 0;
        Arrays.fill(buckets, 0);
        Arrays.fill(keys, null);
        Arrays.fill(values, 0);
        chains.clear();
        freeHead = noEntry;
        nextFree = 0;
        ++version;
    }

    public boolean containsKey(KeyType key) {
        if (key == null) {
            throw new ArgumentNullException("key");
        }

        int hash = hashFlag | comparer.hashOf(key);
        int index = buckets[(hash & 0x7fffffff) % buckets.length] - 1;
        while (index != noEntry) {
            if (chains.getHash(index) == hash && comparer.areEqual(keys[index], key)) {
                return true;
            }
            index = chains.getNext(index);
        }
        return false;
    }

    /**
     * Scans every chain, so cost grows with bucket count plus entries.
     */
    public boolean containsValue(double value) {
        for (int i = 0; i < buckets.length; i++) {
            int index = buckets[i] - 1;
            while (index != noEntry) {
                double entryValue = values[index];
                if (HashHelper.areEqual(entryValue, value)) {
                    return true;
                }
                index = chains.getNext(index);
            }
        }
        return false;
    }

    /**
     * Unlinks the entry, then makes its slot the new free-list head.
     */
    public boolean remove(KeyType key) {
        if (key == null) {
            throw new ArgumentNullException("key");
        }

        int hash = hashFlag | comparer.hashOf(key);
        int bucket = (hash & 0x7fffffff) % buckets.length;
        int index = buckets[bucket] - 1;
        if (index == noEntry) {
            return false;
        }
        int previous = noEntry;
        do {
            if (chains.getHash(index) == hash && comparer.areEqual(keys[index], key)) {
                break;
            }
            previous = index;
            index = chains.getNext(index);
            if (index == noEntry) {
                break;
            }
        } while (true);

        if (index == noEntry) {
            return false;
        }
        --count;
        if (previous == noEntry) // head entry
        {
            buckets[bucket] = chains.getNext(index) + 1; // bucket now starts at the next entry
        } else {
            chains.setNext(previous, chains.getNext(index));
        }

        // Hash 0 clears the flag bit so EntryIterator skips this slot; next now links to the
        // previously freed slot.
        chains.set(index, 0, freeHead);
        freeHead = index;
        keys[index] = null;
        values[index] = 0;
        ++version;
        return true;
    }

    public double getOrDefault(KeyType key) {
        if (key == null) {
            throw new ArgumentNullException("key");
        }

        int hash = hashFlag | comparer.hashOf(key);
        int index = buckets[(hash & 0x7fffffff) % buckets.length] - 1;
        while (index != noEntry) {
            if (chains.getHash(index) == hash && comparer.areEqual(keys[index], key)) {
                return values[index];
            }
            index = chains.getNext(index);
        }
        return 0;
    }

    /**
     * value needs at least one element; value[0] receives the result and is left untouched when
     * false is returned.
     */
    public boolean tryGetValue(KeyType key, double[] value) {
        if (key == null) {
            throw new ArgumentNullException("key");
        }
        int hash = hashFlag | comparer.hashOf(key);
        int index = buckets[(hash & 0x7fffffff) % buckets.length] - 1;
        while (index != noEntry) {
            if (chains.getHash(index) == hash && comparer.areEqual(keys[index], key)) {
                value[0] = values[index];
                return true;
            }
            index = chains.getNext(index);
        }
        return false;
    }

    /**
     * Keys come in slot order, which differs from insertion order once freed slots are reused.
     */
    public List<KeyType> getKeys() {
        java.util.List<KeyType> list = new ArrayList<>(getCount());
        EntryIterator<KeyType> iterator = (EntryIterator<KeyType>) iterator();
        while (iterator.hasNext()) {
            list.add(iterator.getKey());
        }
        return list;
    }

    public DoubleList getValues() {
        DoubleList list = new DoubleList(getCount());
        EntryIterator<KeyType> iterator = (EntryIterator<KeyType>) iterator();
        while (iterator.hasNext()) {
            list.add(iterator.getValue());
        }
        return list;
    }

    @Override
    public Iterator<Entry<KeyType>> iterator() {
        return new EntryIterator<>(this);
    }

    /**
     * hasNext is the call that advances: it finds the next used slot and captures it, while next
     * only returns that capture. Calling next twice without hasNext returns the same entry, and
     * next before any hasNext throws InvalidOperationException.
     */
    public static class EntryIterator<KeyType> implements Iterator {
        private final DoubleDictionary<KeyType> owner;
        /**
         * Next slot to examine, or -1 once the scan has ended.
         */
        private int index;
        private final int version;
        Entry<KeyType> current = new Entry<KeyType>();

        EntryIterator(DoubleDictionary<KeyType> owner) {
            this.owner = owner;
            this.version = owner.version;
        }

        @Override
        public boolean hasNext() {
            checkVersion();
            // An ended scan stays ended until reset.
            if (index < 0) {
                return false;
            }
            while (index < owner.nextFree) {
                int i = index++;
                // Only used slots carry the flag bit; freed and cleared slots below nextFree have
                // hash 0.
                if (0 != (owner.chains.getHash(i) & hashFlag)) {
                    this.current = new Entry<KeyType>(owner.keys[i], owner.values[i]);
                    return true;
                }
            }
            index = noEntry;
            return false;
        }

        public Entry<KeyType> getEntry() {
            checkCurrent();
            return current;
        }

        public KeyType getKey() {
            checkCurrent();
            return current.getKey();
        }

        public double getValue() {
            checkCurrent();
            return current.getValue();
        }

        /**
         * Restarts at slot 0 but keeps the version taken at construction, so reset after the
         * dictionary changed still throws.
         */
        public void reset() {
            checkVersion();
            index = 0;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        private void checkVersion() {
            if (owner.version != this.version) {
                throw new InvalidOperationException("out of sync");
            }
        }

        private void checkCurrent() {
            checkVersion();
            // 0 means hasNext has not yet found an entry and -1 means the scan ended; either way
            // there is no current entry.
            if (index <= 0) {
                throw new InvalidOperationException("Current is not valid");
            }
        }

        @Override
        public java.lang.Object next() {
            return getEntry();
        }
    }

    /**
     * Holds the key and value read when hasNext found the slot; it has no setters, so the
     * dictionary cannot be changed through it.
     */
    public static class Entry<KeyType> {
        private KeyType key;
        private double value;

        public Entry() {
        }

        public Entry(KeyType key, double value) {
            this.key = key;
            this.value = value;
        }

        public KeyType getKey() {
            return key;
        }

        public double getValue() {
            return value;
        }
    }

    static class DefaultKeyComparer<KeyType> implements KeyComparer<KeyType> {
        /**
         * Held weakly so the shared instance can be collected once no dictionary holds it;
         * getInstance then makes a new one under the class lock.
         */
        private static java.lang.ref.WeakReference<DefaultKeyComparer> instance = new java.lang.ref.WeakReference<DefaultKeyComparer>(null);

        private DefaultKeyComparer() {
        }

        synchronized static DefaultKeyComparer getInstance() {
            DefaultKeyComparer comparer = instance.get();
            if (comparer == null) {
                comparer = new DefaultKeyComparer();
                instance = new java.lang.ref.WeakReference<DefaultKeyComparer>(comparer);
            }
            return comparer;
        }

        @Override
        public boolean areEqual(KeyType a, KeyType b) {
            return HashHelper.areEqual(a, b);
        }

        @Override
        public int hashOf(KeyType key) {
            return HashHelper.hashOf(key);
        }
    }

    /**
     * hashOf must give equal results for keys areEqual treats as equal, because lookups compare
     * stored hashes before calling areEqual. Its top bit is overwritten by the flag, so keys
     * differing only there share a hash.
     */
    public interface KeyComparer<KeyType> {
        boolean areEqual(KeyType a, KeyType b);

        int hashOf(KeyType key);
    }

    // Packs each entry's hash (high 32 bits) and next index (low 32 bits) into one long
    @MarkerAnnotation
    public static class ChainTable {
        /**
         * One long per slot, hash in the high 32 bits and next index in the low 32: set(i, 0, -1)
         * stores 0x00000000FFFFFFFF, read back as hash 0 and next -1.
         */
        private final long[] slots;

        public ChainTable(int capacity) {
            slots = new long[capacity];
        }

        int getHash(int index) {
            return (int) (slots[index] >>> 32);
        }

        int getNext(int index) {
            // The cast keeps the low 32 bits, so a stored noEntry returns as -1.
            return (int) (slots[index]);
        }

        void setHash(int index, int hash) {
            slots[index] = (slots[index] & 0xffff_ffffL) | ((hash & 0xffff_ffffL) << 32);
        }

        void setNext(int index, int next) {
            // Without the mask a negative next such as -1 would sign-extend and overwrite the hash
            // half.
            slots[index] = (slots[index] & 0xffff_ffff_0000_0000L) | (next & 0xffff_ffffL);
        }

        void set(int index, int hash, int next) {
            slots[index] = ((long) hash << 32) | (next & 0xffff_ffffL);
        }

        /**
         * Every slot then reads as hash 0 with next 0.
         */
        void clear() {
            Arrays.fill(slots, 0);
        }
    }
}
