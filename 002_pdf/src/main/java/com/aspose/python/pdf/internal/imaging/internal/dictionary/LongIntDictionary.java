/*
 * Maps long keys to int values with a chained hash table kept in parallel arrays rather than node
 * objects. Slot indexes are shared by keys, values and a LinkTable whose packed longs hold each
 * slot's flagged hash and next-slot link. A bucket stores its head slot plus one, so 0 means
 * empty. Freed slots go onto a free list that later insertions take from before using fresh slots,
 * and the arrays grow once count exceeds threshold. Mutations raise a version counter, which
 * iterators check to refuse work after the table has changed.
 */
package com.aspose.python.pdf.internal.imaging.internal.dictionary;

import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.util.PrimeHelper;

import java.util.Arrays;
import java.util.Iterator;

@MarkerAnnotation
public class LongIntDictionary implements Iterable<LongIntDictionary.LongIntEntry> {
    /**
     * Entry count assumed when no capacity, or a capacity of zero, is given.
     */
    private static final int DEFAULT_CAPACITY = 10;

    /**
     * Load limit relative to the bucket count: 12 buckets allow (int)(12 * 0.9) = 10 entries
     * before growth.
     */
    private static final float LOAD_FACTOR = 0.9f;

    private static final int NONE = -1;

    /**
     * Set on every live slot's hash so that it is never zero; a removed slot gets hash 0, and the
     * iterator skips slots without this bit.
     */
    private static final int HASH_FLAG = 0x80000000;

    /**
     * Head slot of each chain plus one; 0 marks an empty bucket, which is the Java array default.
     */
    private int[] buckets;

    private LinkTable links;

    private long[] keys;

    private int[] values;

    private LongEqualityComparer comparer;

    /**
     * Number of slots ever used; the iterator stops here.
     */
    private int slotCount;

    /**
     * Top of the free-slot stack, linked through LinkTable next fields, or NONE.
     */
    private int freeHead;

    private int count;

    /**
     * Insertions that push count above this value trigger resize.
     */
    private int threshold;

    private int version;

    public int size() {
        return count;
    }

    /**
     * A missing key gives 0, which cannot be told apart from a stored 0 without containsKey or
     * tryGet.
     */
    public int get(final long key) {
        final int hash = this.comparer.hashOf(key) | HASH_FLAG;
        // The sign bit is masked off before the modulus, so the bucket index stays in range for
        // the flagged, negative hash.
        int node = this.buckets[(hash & 0x7FFFFFFF) % this.buckets.length] - 1;
        while (node != NONE) {
            // The cheap hash comparison screens slots before the comparer is asked.
            if ((this.links.getHash(node) == hash) && this.comparer.keysEqual(this.keys[node], key)) {
                return this.values[node];
            }
            node = this.links.getNext(node);
        }
        return 0;
    }

    /**
     * Adds the key, or replaces its value when present; a match that is not the chain head is
     * moved to the head.
     */
    public void put(final long key, final int value) {
        final int hash = this.comparer.hashOf(key) | HASH_FLAG;
        int bkt = (hash & 0x7FFFFFFF) % this.buckets.length;
        int node = this.buckets[bkt] - 1;
        int last = NONE;
        if (node != NONE) {
            do {
                if ((this.links.getHash(node) == hash) && this.comparer.keysEqual(this.keys[node], key)) {
                    break;
                }
                last = node;
                node = this.links.getNext(node);
            } while (node != NONE);
        }

        if (node == NONE) {
            // The count is raised first, so the resize happens on the insertion that would exceed
            // threshold, for example the 11th in a 12-bucket table, and the bucket index is then
            // recomputed for the new size.
            if (++this.count > this.threshold) {
                this.resize();
                bkt = (hash & 0x7FFFFFFF) % this.buckets.length;
            }
            // Takes the free-list head if there is one, otherwise a fresh slot from slotCount.
            node = this.freeHead;
            if (node == NONE) {
                node = this.slotCount++;
            } else {
                this.freeHead = this.links.getNext(node);
            }
            // The next link is set before the hash; setNext and setHash each keep the other half
            // of the packed entry.
            this.links.setNext(node, this.buckets[bkt] - 1);
            this.buckets[bkt] = node + 1;
            this.links.setHash(node, hash);
            this.keys[node] = key;
        } else if (last != NONE) {
            this.links.setNext(last, this.links.getNext(node));
            this.links.setNext(node, this.buckets[bkt] - 1);
            this.buckets[bkt] = node + 1;
        }

        // Value and version are written on both the insert path and the update path.
        this.values[node] = value;
        this.version++;
    }

    public LongIntDictionary() {
        this.initialize(DEFAULT_CAPACITY, null);
    }

    public LongIntDictionary(final LongEqualityComparer comparer) {
        this.initialize(DEFAULT_CAPACITY, comparer);
    }

    public LongIntDictionary(final LongIntDictionary dictionary) {
        this(dictionary, null);
    }

    public LongIntDictionary(final int capacity) {
        this.initialize(capacity, null);
    }

    /**
     * Capacity comes from the source's count, with 0 falling back to the default; entries are
     * re-added through add, hashed with the given comparer or the default when null.
     */
    public LongIntDictionary(final LongIntDictionary dictionary, final LongEqualityComparer comparer) {
        if (dictionary == null) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException("dictionary");
        }
        this.initialize(dictionary.size(), comparer);

        for (final LongIntEntry entry : dictionary) {
            this.add(entry.getKey(), entry.getValue());
        }
    }

    public LongIntDictionary(final int capacity, final LongEqualityComparer comparer) {
        this.initialize(capacity, comparer);
    }

    /**
     * Converts an entry count into a bucket count: (int)(capacity / 0.9) + 1, so the default 10
     * becomes 12 buckets with a threshold of 10. A negative capacity raises
     * ArgumentOutOfRangeException.
     */
    private void initialize(final int capacity, final LongEqualityComparer comparer) {
        if (capacity < 0) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException("capacity");
        }
        this.comparer = (comparer != null) ? comparer : DefaultLongComparer.getInstance();
        int dcap = (capacity != 0) ? capacity : DEFAULT_CAPACITY;
        dcap = (int) (dcap / LOAD_FACTOR) + 1;
        this.allocate(dcap);
        this.version = 0;
    }

    private void allocate(final int size) {
        this.buckets = new int[size];
        this.links = new LinkTable(size);
        this.freeHead = NONE;
        this.keys = new long[size];
        this.values = new int[size];
        this.slotCount = 0;
        this.threshold = (int) (this.buckets.length * LOAD_FACTOR);
        // Keeps the threshold at least 1 when rounding would leave it at 0.
        if ((this.threshold == 0) && (this.buckets.length > 0)) {
            this.threshold = 1;
        }
    }

    /**
     * Picks the new size from PrimeHelper.nextPrime applied to twice the old bucket count plus
     * one, then relinks each chained slot into fresh buckets. Slots keep their indexes, so keys
     * and values only need longer copies.
     */
    private void resize() {
        final int size = PrimeHelper.nextPrime((this.buckets.length << 1) | 1);
        final int[] newbuckets = new int[size];
        final LinkTable newlinks = new LinkTable(size);
        for (int i = 0; i < this.buckets.length; i++) {
            int node = this.buckets[i] - 1;
            while (node != NONE) {
                // Each key is rehashed through the comparer, and its flagged hash is written into
                // the new link table.
                final int hash = this.comparer.hashOf(this.keys[node]) | HASH_FLAG;
                newlinks.setHash(node, hash);
                final int bkt = (hash & 0x7FFFFFFF) % size;
                // Pushes the node onto the head of its new bucket; this does not preserve the old
                // chain order.
                newlinks.setNext(node, newbuckets[bkt] - 1);
                newbuckets[bkt] = node + 1;
                node = this.links.getNext(node);
            }
        }

        this.buckets = newbuckets;
        this.links = newlinks;
        this.keys = Arrays.copyOf(this.keys, size);
        this.values = Arrays.copyOf(this.values, size);
        this.threshold = (int) (size * LOAD_FACTOR);
    }

    /**
     * A duplicate key raises ArgumentException before count or any array is touched; otherwise the
     * key is inserted at the head of its chain.
     */
    public void add(final long key, final int value) {
        final int hash = this.comparer.hashOf(key) | HASH_FLAG;
        int bkt = (hash & 0x7FFFFFFF) % this.buckets.length;
        int node = this.buckets[bkt] - 1;
        while (node != NONE) {
            if ((this.links.getHash(node) == hash) && this.comparer.keysEqual(this.keys[node], key)) {
                throw new ArgumentException("An element with the same key already exists in the dictionary.");
            }
            node = this.links.getNext(node);
        }

        if (++this.count > this.threshold) {
            this.resize();
            bkt = (hash & 0x7FFFFFFF) % this.buckets.length;
        }
        int slot = this.freeHead;
        if (slot == NONE) {
            slot = this.slotCount++;
        } else {
            this.freeHead = this.links.getNext(slot);
        }
        // Writes the hash and the next link in one store, clearing any free-list link the slot
        // held.
        this.links.setEntry(slot, hash, this.buckets[bkt] - 1);
        this.buckets[bkt] = slot + 1;
        this.keys[slot] = key;
        this.values[slot] = value;
        this.version++;
    }

    public LongEqualityComparer getComparer() {
        return this.comparer;
    }

    /**
     * Empties the table by zeroing every array and link and resetting slotCount and the free list;
     * capacity is kept, and version is raised.
     */
    public void clear() {
        this.count = 0;
        Arrays.fill(this.buckets, 0);
        Arrays.fill(this.keys, 0);
        Arrays.fill(this.values, 0);
        this.links.clear();
        this.freeHead = NONE;
        this.slotCount = 0;
        this.version++;
    }

    public boolean containsKey(final long key) {
        final int hash = this.comparer.hashOf(key) | HASH_FLAG;
        int node = this.buckets[(hash & 0x7FFFFFFF) % this.buckets.length] - 1;
        while (node != NONE) {
            if ((this.links.getHash(node) == hash) && this.comparer.keysEqual(this.keys[node], key)) {
                return true;
            }
            node = this.links.getNext(node);
        }
        return false;
    }

    /**
     * Visits every chain in every bucket, comparing with HashHelper.valuesEqual, so the cost is
     * linear in table size.
     */
    public boolean containsValue(final int value) {
        for (int i = 0; i < this.buckets.length; i++) {
            int node = this.buckets[i] - 1;
            while (node != NONE) {
                if (HashHelper.valuesEqual(this.values[node], value)) {
                    return true;
                }
                node = this.links.getNext(node);
            }
        }
        return false;
    }

    /**
     * Unlinks the key's slot from its chain and pushes the slot onto the free list, returning
     * false when the key is absent.
     */
    public boolean remove(final long key) {
        int last = NONE;
        final int hash = this.comparer.hashOf(key) | HASH_FLAG;
        final int bkt = (hash & 0x7FFFFFFF) % this.buckets.length;
        final int head = this.buckets[bkt] - 1;
        int node = head;
        if (node == NONE) {
            return false;
        }

        // Advances while either the hash or the key differs, remembering the predecessor; reaching
        // NONE means the key is absent.
        while ((this.links.getHash(node) != hash) || !this.comparer.keysEqual(this.keys[node], key)) {
            last = node;
            node = this.links.getNext(node);
            if (node == NONE) {
                break;
            }
        }

        if (node == NONE) {
            return false;
        }

        this.count--;
        // When the match is the head, the bucket takes the successor; a successor of NONE gives 0,
        // an empty bucket.
        if (last == NONE) {
            this.buckets[bkt] = this.links.getNext(node) + 1;
        } else {
            this.links.setNext(last, this.links.getNext(node));
        }

        // Zeroing the hash drops HASH_FLAG so iteration skips the slot; its next half now points
        // at the previous free head.
        this.links.setEntry(node, 0, this.freeHead);

        this.freeHead = node;
        this.keys[node] = 0;
        this.values[node] = 0;
        this.version++;
        return true;
    }

    /**
     * Identical lookup to get; absent keys return 0.
     */
    public int getOrDefault(final long key) {
        final int hash = this.comparer.hashOf(key) | HASH_FLAG;
        int node = this.buckets[(hash & 0x7FFFFFFF) % this.buckets.length] - 1;
        while (node != NONE) {
            if ((this.links.getHash(node) == hash) && this.comparer.keysEqual(this.keys[node], key)) {
                return this.values[node];
            }
            node = this.links.getNext(node);
        }
        return 0;
    }

    /**
     * A hit copies the value into value[0]; a miss returns false without writing to the array.
     */
    public boolean tryGet(final long key, final int[] value) {
        final int hash = this.comparer.hashOf(key) | HASH_FLAG;
        int node = this.buckets[(hash & 0x7FFFFFFF) % this.buckets.length] - 1;
        while (node != NONE) {
            if ((this.links.getHash(node) == hash) && this.comparer.keysEqual(this.keys[node], key)) {
                value[0] = this.values[node];
                return true;
            }
            node = this.links.getNext(node);
        }
        return false;
    }

    /**
     * Gathers keys in slot order, the same order that iteration and copyValues use.
     */
    public com.aspose.python.pdf.internal.imaging.internal.lists.OffsetList copyKeys() {
        final com.aspose.python.pdf.internal.imaging.internal.lists.OffsetList buf = new com.aspose.python.pdf.internal.imaging.internal.lists.OffsetList(this.size());
        for (final LongIntEntry entry : this) {
            buf.add(entry.getKey());
        }
        return buf;
    }

    /**
     * Values follow the same slot order as copyKeys, so both lists line up by position.
     */
    public com.aspose.python.pdf.internal.imaging.internal.buffers.ByteBuffer2 copyValues() {
        final com.aspose.python.pdf.internal.imaging.internal.buffers.ByteBuffer2 buf = new com.aspose.python.pdf.internal.imaging.internal.buffers.ByteBuffer2(this.size());
        for (final LongIntEntry entry : this) {
            buf.add(entry.getValue());
        }
        return buf;
    }

    @Override
    public Iterator<LongIntEntry> iterator() {
        return new LongIntIterator(this);
    }

    /**
     * Iterates slots in index order up to slotCount, skipping slots with a zero hash. The version
     * captured at construction must still match on each call, so the table cannot be changed while
     * the iteration is in use.
     */
    public static class LongIntIterator implements Iterator {
        private final LongIntDictionary owner;

        /**
         * Slot to check next; -1 after the last entry has been passed.
         */
        private int index;

        private final int expectedVersion;

        LongIntEntry current = new LongIntEntry();

        LongIntIterator(final LongIntDictionary owner) {
            this.owner = owner;
            this.expectedVersion = this.owner.version;
        }

        @Override
        public boolean hasNext() {
            this.checkVersion();
            // An exhausted iterator stays exhausted until reset sets index back to 0.
            if (this.index < 0) {
                return false;
            }

            while (this.index < this.owner.slotCount) {
                // index is advanced before the check, leaving it one past the slot that current
                // came from.
                final int i = this.index++;
                if ((this.owner.links.getHash(i) & HASH_FLAG) != 0) {
                    this.current = new LongIntEntry(this.owner.keys[i], this.owner.values[i]);
                    return true;
                }
            }

            this.index = NONE;
            return false;
        }

        public LongIntEntry getCurrent() {
            this.checkCurrent();
            return this.current;
        }

        public long currentKey() {
            this.checkCurrent();
            return this.current.getKey();
        }

        public int currentValue() {
            this.checkCurrent();
            return this.current.getValue();
        }

        public void reset() {
            this.checkVersion();
            this.index = 0;
        }

        @Override
        public void remove() {
            throw new java.lang.UnsupportedOperationException();
        }

        private void checkVersion() {
            if (this.owner.version != this.expectedVersion) {
                throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException("out of sync");
            }
        }

        private void checkCurrent() {
            this.checkVersion();
            // A valid current needs a positive index: 0 means hasNext has not yet succeeded, and
            // -1 means the walk is over.
            if (this.index <= 0) {
                throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException("Current is not valid");
            }
        }

        /**
         * Does not advance; it returns the entry found by the preceding hasNext, so calls must
         * alternate with hasNext.
         */
        @Override
        public Object next() {
            return this.getCurrent();
        }
    }

    /**
     * Carries a copy of one key and value pair, detached from the table.
     */
    public static class LongIntEntry {
        private long key;

        private int value;

        public LongIntEntry() {
        }

        public LongIntEntry(final long key, final int value) {
            this.key = key;
            this.value = value;
        }

        /**
         * Key.
         *
         * @return The long.
         */
        public long getKey() {
            return this.key;
        }

        /**
         * Value.
         *
         * @return The int.
         */
        public int getValue() {
            return this.value;
        }
    }

    /**
     * Custom key equality and hashing for long keys; any int hash works because the table adds the
     * flag and masks the sign.
     */
    public interface LongEqualityComparer {
        boolean keysEqual(long x, long y);

        int hashOf(long obj);
    }

    /**
     * Plain == equality with HashHelper hashing. The singleton is kept through a WeakReference and
     * rebuilt under the class lock whenever it has been collected.
     */
    static class DefaultLongComparer implements LongEqualityComparer {
        private static java.lang.ref.WeakReference<DefaultLongComparer> instance = new java.lang.ref.WeakReference<DefaultLongComparer>(null);

        private DefaultLongComparer() {
        }

        static synchronized DefaultLongComparer getInstance() {
            DefaultLongComparer comparer = instance.get();
            if (comparer == null) {
                comparer = new DefaultLongComparer();
                instance = new java.lang.ref.WeakReference<DefaultLongComparer>(comparer);
            }
            return comparer;
        }

        @Override
        public boolean keysEqual(final long x, final long y) {
            return x == y;
        }

        @Override
        public int hashOf(final long obj) {
            return HashHelper.hashOf(obj);
        }
    }

    /**
     * Per slot, packs the hash into the high 32 bits and the next slot index into the low 32 bits.
     */
    @MarkerAnnotation
    public static class LinkTable {
        /**
         * Packed hash and next link for each slot, indexed like keys and values.
         */
        private final long[] entries;

        public LinkTable(final int capacity) {
            this.entries = new long[capacity];
        }

        int getHash(final int index) {
            return (int) (this.entries[index] >>> 32);
        }

        /**
         * Truncating to int recovers the signed next index, so a stored NONE reads back as -1.
         */
        int getNext(final int index) {
            return (int) this.entries[index];
        }

        void setHash(final int index, final int hash) {
            // Replaces only the high half; masking the widened hash prevents sign extension from
            // overwriting the next link.
            this.entries[index] = (this.entries[index] & 0xFFFFFFFFL) | (((long) hash & 0xFFFFFFFFL) << 32);
        }

        void setNext(final int index, final int next) {
            this.entries[index] = (this.entries[index] & ~0xFFFFFFFFL) | ((long) next & 0xFFFFFFFFL);
        }

        void setEntry(final int index, final int hash, final int next) {
            this.entries[index] = (((long) hash & 0xFFFFFFFFL) << 32) | ((long) next & 0xFFFFFFFFL);
        }

        void clear() {
            Arrays.fill(this.entries, 0);
        }
    }
}
