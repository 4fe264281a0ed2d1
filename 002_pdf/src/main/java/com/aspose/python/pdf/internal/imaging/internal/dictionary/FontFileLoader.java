/*
 * Maps int keys to short values with a chained hash table whose chains live in parallel arrays
 * instead of node objects. A slot index is shared by keys, values and a LinkTable entry that holds
 * the slot's flagged hash and the index of the next slot. Buckets hold the head slot of their
 * chain plus one, so a zero bucket means empty. Insertions reuse a slot from the free list built
 * by remove, or else take the next unused slot, and grow the table once count passes threshold. A
 * version counter rises on each add, put, remove and clear, so iterators can detect edits made
 * after they were created.
 */
package com.aspose.python.pdf.internal.imaging.internal.dictionary;

import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.util.PrimeHelper;

import java.util.Arrays;
import java.util.Iterator;

@MarkerAnnotation
public class FontFileLoader implements Iterable<FontFileLoader.IntShortEntry> {
    /**
     * Entry count used when a constructor gets no capacity, or a capacity of zero.
     */
    private static final int DEFAULT_CAPACITY = 10;

    /**
     * Share of the bucket count that entries may fill before a resize; with 12 buckets the
     * threshold is (int)(12 * 0.9) = 10.
     */
    private static final float LOAD_FACTOR = 0.9f;

    private static final int NONE = -1;

    /**
     * ORed into every stored hash so a live slot's hash is never zero; removed slots get hash 0,
     * which is how the iterator tells them apart.
     */
    private static final int HASH_FLAG = 0x80000000;

    /**
     * For each bucket, the first slot of its chain plus one; 0 means empty, so a freshly allocated
     * or zero-filled array needs no other marking.
     */
    private int[] buckets;

    private LinkTable links;

    private int[] keys;

    private short[] values;

    private IntEqualityComparer comparer;

    /**
     * High-water mark of slots ever handed out; slots at or above it have never held an entry.
     */
    private int slotCount;

    /**
     * Most recently freed slot, with further free slots chained through their LinkTable next
     * links, or NONE when there are none.
     */
    private int freeHead;

    private int count;

    /**
     * Count above which the next insertion triggers a resize.
     */
    private int threshold;

    /**
     * Raised by every mutation; iterators compare it with the value they captured at creation.
     */
    private int version;

    public int size() {
        return count;
    }

    /**
     * Returns 0 for a missing key, so a stored 0 and an absent key look the same; use tryGet or
     * containsKey to tell them apart.
     */
    public short get(final int key) {
        final int hash = this.comparer.hashOf(key) | HASH_FLAG;
        // Masking the sign bit keeps the remainder non-negative: a hash of 5 becomes 0x80000005,
        // masks back to 5 and lands in bucket 5 of 12.
        int node = this.buckets[(hash & 0x7FFFFFFF) % this.buckets.length] - 1;
        while (node != NONE) {
            // The stored hash is compared first, so most non-matching slots never reach the
            // comparer call.
            if ((this.links.getHash(node) == hash) && this.comparer.keysEqual(this.keys[node], key)) {
                return this.values[node];
            }
            node = this.links.getNext(node);
        }
        return (short) 0;
    }

    /**
     * Inserts the key or overwrites its value; an existing key found past the head of its chain is
     * moved to the front, so later lookups reach it first.
     */
    public void put(final int key, final short value) {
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
            // count is raised before the check, so with a threshold of 10 the 11th new key
            // resizes; the bucket must then be recomputed because the modulus has changed.
            if (++this.count > this.threshold) {
                this.resize();
                bkt = (hash & 0x7FFFFFFF) % this.buckets.length;
            }
            // A slot freed by remove is reused before a new one is taken from slotCount.
            node = this.freeHead;
            if (node == NONE) {
                node = this.slotCount++;
            } else {
                this.freeHead = this.links.getNext(node);
            }
            // New slots are pushed onto the head of their bucket's chain.
            this.links.setNext(node, this.buckets[bkt] - 1);
            this.buckets[bkt] = node + 1;
            this.links.setHash(node, hash);
            this.keys[node] = key;
        } else if (last != NONE) {
            this.links.setNext(last, this.links.getNext(node));
            this.links.setNext(node, this.buckets[bkt] - 1);
            this.buckets[bkt] = node + 1;
        }

        // Runs for both new and existing keys; version is raised even when only the value changed,
        // which invalidates open iterators.
        this.values[node] = value;
        this.version++;
    }

    public FontFileLoader() {
        this.initialize(DEFAULT_CAPACITY, null);
    }

    public FontFileLoader(final IntEqualityComparer comparer) {
        this.initialize(DEFAULT_CAPACITY, comparer);
    }

    public FontFileLoader(final FontFileLoader dictionary) {
        this(dictionary, null);
    }

    public FontFileLoader(final int capacity) {
        this.initialize(capacity, null);
    }

    /**
     * Sizes the new table from the source's count, so an empty source falls back to
     * DEFAULT_CAPACITY. Each entry is then re-added in the source's slot order and hashed with the
     * given comparer, or with the default comparer when that is null.
     */
    public FontFileLoader(final FontFileLoader dictionary, final IntEqualityComparer comparer) {
        if (dictionary == null) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException("dictionary");
        }
        this.initialize(dictionary.size(), comparer);

        for (final IntShortEntry entry : dictionary) {
            this.add(entry.getKey(), entry.getValue());
        }
    }

    public FontFileLoader(final int capacity, final IntEqualityComparer comparer) {
        this.initialize(capacity, comparer);
    }

    /**
     * Turns a requested entry count into a bucket count that keeps it under the load factor: a
     * capacity of 10 gives (int)(10 / 0.9) + 1 = 12 buckets and a threshold of 10.
     */
    private void initialize(final int capacity, final IntEqualityComparer comparer) {
        if (capacity < 0) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException("capacity");
        }
        this.comparer = (comparer != null) ? comparer : DefaultIntComparer.getInstance();
        int dcap = (capacity != 0) ? capacity : DEFAULT_CAPACITY;
        dcap = (int) (dcap / LOAD_FACTOR) + 1;
        this.allocate(dcap);
        this.version = 0;
    }

    private void allocate(final int size) {
        this.buckets = new int[size];
        this.links = new LinkTable(size);
        this.freeHead = NONE;
        this.keys = new int[size];
        this.values = new short[size];
        this.slotCount = 0;
        this.threshold = (int) (this.buckets.length * LOAD_FACTOR);
        // Prevents a zero threshold in a very small table, which would make the first insertion
        // resize.
        if ((this.threshold == 0) && (this.buckets.length > 0)) {
            this.threshold = 1;
        }
    }

    /**
     * Grows to the prime PrimeHelper.nextPrime gives for twice the bucket count plus one (25 for
     * 12 buckets) and rebuilds every chain. Slot indexes stay the same, so keys and values are
     * only copied into longer arrays, while buckets and links are rebuilt.
     */
    private void resize() {
        final int size = PrimeHelper.nextPrime((this.buckets.length << 1) | 1);
        final int[] newbuckets = new int[size];
        final LinkTable newlinks = new LinkTable(size);
        for (int i = 0; i < this.buckets.length; i++) {
            int node = this.buckets[i] - 1;
            while (node != NONE) {
                // Hashes are recomputed from the keys through the comparer rather than read from
                // the old links.
                final int hash = this.comparer.hashOf(this.keys[node]) | HASH_FLAG;
                newlinks.setHash(node, hash);
                final int bkt = (hash & 0x7FFFFFFF) % size;
                // Each node is pushed onto the head of its new bucket, so a chain's order can
                // differ from the old table's.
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
     * Works like put for a new key, but a key that is already present raises ArgumentException
     * before any field changes.
     */
    public void add(final int key, final short value) {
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
        // setEntry writes the hash and the next link together, replacing the free-list link that a
        // reused slot still held.
        this.links.setEntry(slot, hash, this.buckets[bkt] - 1);
        this.buckets[bkt] = slot + 1;
        this.keys[slot] = key;
        this.values[slot] = value;
        this.version++;
    }

    public IntEqualityComparer getComparer() {
        return this.comparer;
    }

    /**
     * Zeroes every array and link so all slots read as unused, and raises version so existing
     * iterators fail on their next call; array sizes are kept.
     */
    public void clear() {
        this.count = 0;
        Arrays.fill(this.buckets, 0);
        Arrays.fill(this.keys, 0);
        Arrays.fill(this.values, (short) 0);
        this.links.clear();
        this.freeHead = NONE;
        this.slotCount = 0;
        this.version++;
    }

    /**
     * Gives the key's value in value[0] and true, or 0 and false when the key is absent.
     */
    public boolean tryGetValue(final int key, final short[] value) {
        final int hash = this.comparer.hashOf(key) | HASH_FLAG;
        int node = this.buckets[(hash & 0x7FFFFFFF) % this.buckets.length] - 1;
        while (node != NONE) {
            if ((this.links.getHash(node) == hash) && this.comparer.keysEqual(this.keys[node], key)) {
                value[0] = this.values[node];
                return true;
            }
            node = this.links.getNext(node);
        }
        // Unlike tryGet, a miss overwrites value[0] with 0.
        value[0] = 0;
        return false;
    }

    public boolean containsKey(final int key) {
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
     * Scans every chain of every bucket, so the cost grows with the table size rather than with
     * one chain.
     */
    public boolean containsValue(final short value) {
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

    public boolean remove(final int key) {
        int last = NONE;
        final int hash = this.comparer.hashOf(key) | HASH_FLAG;
        final int bkt = (hash & 0x7FFFFFFF) % this.buckets.length;
        final int head = this.buckets[bkt] - 1;
        int node = head;
        if (node == NONE) {
            return false;
        }

        // Walks the chain until both the stored hash and the comparer match, keeping the
        // predecessor for the unlink.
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
        // Removing the chain head makes its successor the head; a successor of NONE plus one
        // stores 0 and marks the bucket empty.
        if (last == NONE) {
            this.buckets[bkt] = this.links.getNext(node) + 1;
        } else {
            this.links.setNext(last, this.links.getNext(node));
        }

        // Hash 0 clears HASH_FLAG so the iterator skips this slot, and the next half puts the slot
        // on the free list ahead of the previous free head.
        this.links.setEntry(node, 0, this.freeHead);

        this.freeHead = node;
        this.keys[node] = 0;
        this.values[node] = (short) 0;
        this.version++;
        return true;
    }

    /**
     * Same lookup as get; a missing key yields 0.
     */
    public short getOrDefault(final int key) {
        final int hash = this.comparer.hashOf(key) | HASH_FLAG;
        int node = this.buckets[(hash & 0x7FFFFFFF) % this.buckets.length] - 1;
        while (node != NONE) {
            if ((this.links.getHash(node) == hash) && this.comparer.keysEqual(this.keys[node], key)) {
                return this.values[node];
            }
            node = this.links.getNext(node);
        }
        return (short) 0;
    }

    /**
     * On a hit, stores the value in value[0] and returns true; on a miss, value[0] keeps whatever
     * the caller put there.
     */
    public boolean tryGet(final int key, final short[] value) {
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
     * Collects the keys in iterator (slot) order into a buffer sized to the current count.
     */
    public com.aspose.python.pdf.internal.imaging.internal.buffers.ByteBuffer2 copyKeys() {
        final com.aspose.python.pdf.internal.imaging.internal.buffers.ByteBuffer2 buf = new com.aspose.python.pdf.internal.imaging.internal.buffers.ByteBuffer2(this.size());
        for (final IntShortEntry entry : this) {
            buf.add(entry.getKey());
        }
        return buf;
    }

    /**
     * Values come out in the same slot order as copyKeys, so the i-th value pairs with the i-th
     * key.
     */
    public com.aspose.python.pdf.internal.imaging.internal.collections.ShortList copyValues() {
        final com.aspose.python.pdf.internal.imaging.internal.collections.ShortList buf = new com.aspose.python.pdf.internal.imaging.internal.collections.ShortList(this.size());
        for (final IntShortEntry entry : this) {
            buf.add(entry.getValue());
        }
        return buf;
    }

    @Override
    public Iterator<IntShortEntry> iterator() {
        return new IntShortIterator(this);
    }

    /**
     * Walks slots 0 to slotCount - 1 in slot order, not bucket order, and yields only slots whose
     * hash carries HASH_FLAG. It captures the owner's version at creation; after any later add,
     * put, remove or clear, hasNext, next, reset and the current accessors throw
     * InvalidOperationException.
     */
    public static class IntShortIterator implements Iterator {
        private final FontFileLoader owner;

        /**
         * Next slot to examine; NONE once the walk is exhausted.
         */
        private int index;

        private final int expectedVersion;

        IntShortEntry current = new IntShortEntry();

        IntShortIterator(final FontFileLoader owner) {
            this.owner = owner;
            this.expectedVersion = this.owner.version;
        }

        @Override
        public boolean hasNext() {
            this.checkVersion();
            // After exhaustion hasNext keeps returning false until reset is called.
            if (this.index < 0) {
                return false;
            }

            while (this.index < this.owner.slotCount) {
                // index moves past the found slot, so while current is valid it points one beyond
                // current.
                final int i = this.index++;
                if ((this.owner.links.getHash(i) & HASH_FLAG) != 0) {
                    this.current = new IntShortEntry(this.owner.keys[i], this.owner.values[i]);
                    return true;
                }
            }

            this.index = NONE;
            return false;
        }

        public IntShortEntry getCurrent() {
            this.checkCurrent();
            return this.current;
        }

        public int currentKey() {
            this.checkCurrent();
            return this.current.getKey();
        }

        public short currentValue() {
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
            // An index of 0 means hasNext has found nothing yet, and NONE means the walk has
            // ended; either way there is no current entry.
            if (this.index <= 0) {
                throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException("Current is not valid");
            }
        }

        /**
         * Returns the entry loaded by the last hasNext without advancing, so each next must follow
         * a hasNext call, as the for-each loop does.
         */
        @Override
        public Object next() {
            return this.getCurrent();
        }
    }

    /**
     * Holds a copied key and value; later changes to the table do not alter an entry already
     * handed out.
     */
    public static class IntShortEntry {
        private int key;

        private short value;

        public IntShortEntry() {
        }

        public IntShortEntry(final int key, final short value) {
            this.key = key;
            this.value = value;
        }

        /**
         * Key.
         *
         * @return The int.
         */
        public int getKey() {
            return this.key;
        }

        /**
         * Value.
         *
         * @return The short.
         */
        public short getValue() {
            return this.value;
        }
    }

    /**
     * Lets callers supply key equality and hashing; hashOf may return any int, since the table
     * flags and masks it.
     */
    public interface IntEqualityComparer {
        boolean keysEqual(int x, int y);

        int hashOf(int obj);
    }

    /**
     * Compares keys with == and hashes them through HashHelper. The shared instance is held
     * weakly, so it can be collected when nothing uses it and is recreated on the next request;
     * synchronization stops concurrent callers from racing on that check.
     */
    static class DefaultIntComparer implements IntEqualityComparer {
        private static java.lang.ref.WeakReference<DefaultIntComparer> instance = new java.lang.ref.WeakReference<DefaultIntComparer>(null);

        private DefaultIntComparer() {
        }

        static synchronized DefaultIntComparer getInstance() {
            DefaultIntComparer comparer = instance.get();
            if (comparer == null) {
                comparer = new DefaultIntComparer();
                instance = new java.lang.ref.WeakReference<DefaultIntComparer>(comparer);
            }
            return comparer;
        }

        @Override
        public boolean keysEqual(final int x, final int y) {
            return x == y;
        }

        @Override
        public int hashOf(final int obj) {
            return HashHelper.hashOf(obj);
        }
    }

    /**
     * Per slot, packs the hash into the high 32 bits and the next slot index into the low 32 bits.
     */
    @MarkerAnnotation
    public static class LinkTable {
        /**
         * One packed long per slot, at the same index as keys and values.
         */
        private final long[] entries;

        public LinkTable(final int capacity) {
            this.entries = new long[capacity];
        }

        int getHash(final int index) {
            return (int) (this.entries[index] >>> 32);
        }

        /**
         * The cast keeps only the low 32 bits, so NONE, stored as 0xFFFFFFFF, reads back as -1.
         */
        int getNext(final int index) {
            return (int) this.entries[index];
        }

        void setHash(final int index, final int hash) {
            // The mask on the hash stops a negative value from sign-extending into the low half,
            // and the mask on the old entry keeps the next link intact.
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
