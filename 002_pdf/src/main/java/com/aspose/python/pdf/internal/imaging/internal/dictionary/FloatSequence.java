/*
 * Maps int keys to float values with a chained hash table kept in parallel arrays instead of node
 * objects. Each entry owns a slot index that it shares across keys, values and a packed link
 * record. That record holds the entry's flagged hash and the next slot in its bucket chain, and
 * each bucket stores its head slot plus one. New entries reuse slots freed by remove, or else take
 * the next untouched slot, and the table rehashes once the count passes 90% of the bucket count.
 * Every successful mutation bumps a version that iterators check, so changing the map
 * mid-iteration makes the iterator throw.
 */
package com.aspose.python.pdf.internal.imaging.internal.dictionary;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteBuffer2;
import com.aspose.python.pdf.internal.imaging.internal.collections.FloatList;
import com.aspose.python.pdf.internal.util.PrimeHelper;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Iterator;

@MarkerAnnotation
public class FloatSequence
        implements Iterable<FloatSequence.FloatEntry> {

    /**
     * Used both by the no-argument constructors and in place of a requested capacity of 0.
     */
    private static final int DEFAULT_CAPACITY = 10;
    /**
     * Requested capacity is divided by this to size the buckets, and growth starts once count
     * exceeds bucket count times this ratio.
     */
    private static final float LOAD_FACTOR = 0.9f;
    /**
     * Ends both bucket chains and the free list; the iterator also stores it as its exhausted
     * state.
     */
    private static final int NONE = -1;
    /**
     * Stored hashes always carry this bit, so a live slot never has hash 0; freed and cleared
     * slots hold hash 0, which is how the iterator skips them.
     */
    private static final int HASH_FLAG = 0x80000000;

    // Bucket heads hold entry index + 1, so 0 marks an empty bucket.
    private int[] buckets;
    /**
     * Indexed by slot, like keys and values, and sized the same.
     */
    private FloatEntryLinks links;
    private int[] keys;
    private float[] values;

    private FloatKeyComparer comparer;
    /**
     * Slots below this have been handed out at least once and are either live or on the free list;
     * the iterator scans only up to it.
     */
    private int slotCount;
    /**
     * Most recently freed slot; the free list is chained through the same next field used by
     * bucket chains.
     */
    private int freeHead;
    private int count;
    private int threshold;
    /**
     * Bumped by put, add, clear and any successful remove, and compared by iterators against the
     * value they captured.
     */
    private int version;

    public int getCount() {
        return count;
    }


    /**
     * Returns 0 for a missing key, the same as for a key stored with 0; containsKey or tryGetValue
     * tell the two apart.
     */
    public float get(int key) {
        int hash = comparer.hashKey(key) | HASH_FLAG;
        // Masking off the flag keeps the remainder non-negative: a hashKey of 5 gives hash
        // 0x80000005, which lands in bucket 5 of 12. Subtracting 1 turns an empty bucket's 0 into
        // NONE.
        int entryIndex = buckets[(hash & 0x7fffffff) % buckets.length] - 1;
        while (entryIndex != NONE) {
            // The cheap stored-hash comparison runs first, so the comparer is only asked about
            // entries whose full hash matches.
            if (links.getHash(entryIndex) == hash && comparer.keysEqual(keys[entryIndex], key))
                return values[entryIndex];
            entryIndex = links.getNext(entryIndex);
        }

        return 0;
    }

    /**
     * Inserts a new key or overwrites an existing one; an existing key found past the head of its
     * chain is also moved to the head.
     */
    public void put(int key, float value) {
        int hash = comparer.hashKey(key) | HASH_FLAG;
        int bucketIndex = (hash & 0x7fffffff) % buckets.length;
        int entryIndex = buckets[bucketIndex] - 1;
        int removedEntryIndex = NONE;

        if (entryIndex != NONE) {
            do {
                if (links.getHash(entryIndex) == hash && comparer.keysEqual(keys[entryIndex], key))
                    break;
                // Tracks the predecessor of the entry being examined, which is needed to unlink it
                // for the move to the front.
                removedEntryIndex = entryIndex;
                entryIndex = links.getNext(entryIndex);
            } while (entryIndex != NONE);
        }

        if (entryIndex == NONE) {
            // Count is incremented before the test, so the insert that would make count threshold
            // + 1 grows the table first. The bucket index is then recomputed because the modulus
            // has changed.
            if (++count > threshold) {
                rehash();
                bucketIndex = (hash & 0x7fffffff) % buckets.length;
            }

            // A freed slot is reused before a new one is taken from slotCount.
            entryIndex = freeHead;
            if (entryIndex == NONE) {
                entryIndex = slotCount++;
            } else {
                freeHead = links.getNext(entryIndex);
            }

            links.setNext(entryIndex, buckets[bucketIndex] - 1);
            buckets[bucketIndex] = entryIndex + 1;
            // The flagged hash marks the slot as live for the iterator.
            links.setHash(entryIndex, hash);
            keys[entryIndex] = key;
        } else if (removedEntryIndex != NONE) {
            // Move the found entry to the front of its bucket chain.
            links.setNext(removedEntryIndex, links.getNext(entryIndex));
            links.setNext(entryIndex, buckets[bucketIndex] - 1);
            buckets[bucketIndex] = entryIndex + 1;
        }

        // Overwrites also bump the version, so even a value-only update invalidates open
        // iterators.
        values[entryIndex] = value;
        version++;
    }


    public FloatSequence() {
        initialize(DEFAULT_CAPACITY, null);
    }

    public FloatSequence(FloatKeyComparer comparer) {
        initialize(DEFAULT_CAPACITY, comparer);
    }

    /**
     * Passes a null comparer, so the copy uses the shared default comparer rather than the
     * source's comparer.
     */
    public FloatSequence(FloatSequence dictionary) {
        this(dictionary, null);
    }

    public FloatSequence(int capacity) {
        initialize(capacity, null);
    }

    /**
     * Sizes the new table from the source's count, then re-inserts each entry through add. If the
     * chosen comparer treats two source keys as equal, add throws.
     */
    public FloatSequence(FloatSequence dictionary,
                         FloatKeyComparer comparer) {

        if (dictionary == null) {
            throw new ArgumentNullException("dictionary");
        }

        initialize(dictionary.getCount(), comparer);

        // The cast holds because iterator() always returns a FloatDictionaryIterator.
        FloatDictionaryIterator iterator = (FloatDictionaryIterator) dictionary.iterator();
        while (iterator.hasNext()) {
            add(iterator.getKey(), iterator.getValue());
        }
    }

    public FloatSequence(int capacity,
                         FloatKeyComparer comparer) {

        initialize(capacity, comparer);
    }

    /**
     * Rejects a negative capacity and substitutes the shared default comparer when none is given.
     */
    private void initialize(int capacity, FloatKeyComparer comparer) {

        if (capacity < 0) {
            throw new ArgumentOutOfRangeException("capacity");
        }

        this.comparer = comparer != null ? comparer : FloatDefaultComparer.getInstance();

        if (capacity == 0) {
            capacity = DEFAULT_CAPACITY;
        }

        // For capacity 10: 10 / 0.9 is about 11.1, which truncates to 11, plus 1 gives 12 buckets.
        // Threshold is then 10, so ten entries fit without a rehash.
        allocate((int) (capacity / LOAD_FACTOR) + 1);

        version = 0;
    }

    /**
     * Buckets, links, keys and values all get the same length, so any slot index below size is
     * valid in each of them.
     */
    private void allocate(int size) {
        buckets = new int[size];

        links = new FloatEntryLinks(size);

        freeHead = NONE;
        keys = new int[size];
        values = new float[size];
        slotCount = 0;
        threshold = (int) (buckets.length * LOAD_FACTOR);

        // Keeps growth reachable when size * 0.9 truncates to 0, as it does for size 1.
        if (threshold == 0 && buckets.length > 0) {
            threshold = 1;
        }
    }


    /**
     * The new bucket count is what PrimeHelper.nextPrime returns for twice the old count plus one;
     * 12 buckets give an input of 25.
     */
    private void rehash() {
        int newSize = PrimeHelper.nextPrime((buckets.length << 1) | 1);

        int[] newBuckets = new int[newSize];

        FloatEntryLinks newLinks = new FloatEntryLinks(newSize);

        // Entries keep their slot indices; only their bucket and chain link change. Because of
        // that, keys and values are enlarged but not reordered.
        for (int i = 0; i < buckets.length; i++) {
            int entryIndex = buckets[i] - 1;

            while (entryIndex != NONE) {
                // The hash is recomputed from the key rather than read from the old links.
                int hash = comparer.hashKey(keys[entryIndex]) | HASH_FLAG;
                newLinks.setHash(entryIndex, hash);
                int bucketIndex = (hash & 0x7fffffff) % newSize;

                newLinks.setNext(entryIndex, newBuckets[bucketIndex] - 1);
                newBuckets[bucketIndex] = entryIndex + 1;
                // The next slot comes from the old links, because this slot's link in newLinks has
                // just been rewritten for the new chain.
                entryIndex = links.getNext(entryIndex);
            }
        }

        buckets = newBuckets;

        links = newLinks;

        // copyOf keeps every slot at its index and zero-fills the added tail.
        keys = Arrays.copyOf(keys, newSize);
        values = Arrays.copyOf(values, newSize);

        // Count, slotCount and freeHead are left unchanged; only capacity and threshold move.
        threshold = (int) (newSize * LOAD_FACTOR);
    }

    /**
     * Unlike put, throws ArgumentException on a duplicate key. The check runs before count is
     * incremented, so a rejected add leaves the map unchanged.
     */
    public void add(int key, float value) {
        int hash = comparer.hashKey(key) | HASH_FLAG;
        int bucketIndex = (hash & 0x7fffffff) % buckets.length;


        for (int i = buckets[bucketIndex] - 1; i != NONE; i = links.getNext(i)) {
            if (links.getHash(i) == hash && comparer.keysEqual(keys[i], key)) {
                throw new ArgumentException(
                        "An element with the same key already exists in the dictionary.");
            }
        }

        if (++count > threshold) {
            rehash();
            bucketIndex = (hash & 0x7fffffff) % buckets.length;
        }

        int entryIndex = freeHead;

        if (entryIndex == NONE) {
            entryIndex = slotCount++;
        } else {
            freeHead = links.getNext(entryIndex);
        }

        // Writes the flagged hash and the chain link in one store, linking the entry at the head
        // of its bucket.
        links.setAll(entryIndex, hash, buckets[bucketIndex] - 1);

        buckets[bucketIndex] = entryIndex + 1;
        keys[entryIndex] = key;
        values[entryIndex] = value;

        version++;
    }

    public FloatKeyComparer getComparer() {
        return comparer;
    }

    /**
     * Zeroes every slot's link, so all slots read as unused, and restarts slot allocation at 0.
     * The arrays and threshold keep their size, so capacity does not shrink.
     */
    public void clear() {
        count = 0;

        Arrays.fill(buckets, 0);
        Arrays.fill(keys, 0);
        Arrays.fill(values, 0);

        links.reset();

        freeHead = NONE;
        slotCount = 0;
        version++;
    }

    public boolean containsKey(int key) {
        int hash = comparer.hashKey(key) | HASH_FLAG;

        int entryIndex = buckets[(hash & 0x7fffffff) % buckets.length] - 1;

        while (entryIndex != NONE) {
            if (links.getHash(entryIndex) == hash && comparer.keysEqual(keys[entryIndex], key)) {
                return true;
            }

            entryIndex = links.getNext(entryIndex);
        }

        return false;
    }

    /**
     * Scans every bucket chain, so the cost grows with bucket count plus entry count. Equality is
     * decided by HashHelper.valuesEqual.
     */
    public boolean containsValue(float value) {
        for (int i = 0; i < buckets.length; i++) {
            int entryIndex = buckets[i] - 1;

            while (entryIndex != NONE) {
                if (HashHelper.valuesEqual(values[entryIndex], value))
                    return true;
                entryIndex = links.getNext(entryIndex);
            }
        }

        return false;
    }

    /**
     * Returns false for a missing key without bumping the version, so open iterators stay valid.
     */
    public boolean remove(int key) {
        int hash = comparer.hashKey(key) | HASH_FLAG;
        int bucketIndex = (hash & 0x7fffffff) % buckets.length;
        int entryIndex = buckets[bucketIndex] - 1;

        if (entryIndex == NONE) {
            return false;
        }

        int removedEntryIndex = NONE;

        do {
            if (links.getHash(entryIndex) == hash && comparer.keysEqual(keys[entryIndex], key)) {
                break;
            }

            removedEntryIndex = entryIndex;

            entryIndex = links.getNext(entryIndex);

            if (entryIndex == NONE)
                break;
        } while (true);

        if (entryIndex == NONE) {
            return false;
        }

        count--;

        // When the head entry is removed, the bucket takes next + 1; if it was the only entry,
        // next is NONE and the bucket becomes 0, meaning empty.
        if (removedEntryIndex == NONE) {
            buckets[bucketIndex] = links.getNext(entryIndex) + 1;
        } else {
            links.setNext(removedEntryIndex, links.getNext(entryIndex));
        }

        // The freed slot joins the free list; hash 0 marks it as unused.
        links.setAll(entryIndex, 0, freeHead);

        // The next add or put reuses this slot before consuming a new one.
        freeHead = entryIndex;

        keys[entryIndex] = 0;
        values[entryIndex] = 0;

        version++;

        return true;
    }

    public float getOrDefault(int key) {
        int hash = comparer.hashKey(key) | HASH_FLAG;


        int entryIndex = buckets[(hash & 0x7fffffff) % buckets.length] - 1;

        while (entryIndex != NONE) {
            if (links.getHash(entryIndex) == hash && comparer.keysEqual(keys[entryIndex], key)) {
                return values[entryIndex];
            }

            entryIndex = links.getNext(entryIndex);
        }

        return 0;
    }

    /**
     * Writes value[0] only on a hit, so the caller must pass an array of length at least 1; on a
     * miss value[0] keeps what it had.
     */
    public boolean tryGetValue(int key, float[] value) {
        int hash = comparer.hashKey(key) | HASH_FLAG;
        int entryIndex = buckets[(hash & 0x7fffffff) % buckets.length] - 1;

        while (entryIndex != NONE) {
            if (links.getHash(entryIndex) == hash && comparer.keysEqual(keys[entryIndex], key)) {
                value[0] = values[entryIndex];
                return true;
            }

            entryIndex = links.getNext(entryIndex);
        }

        return false;
    }

    /**
     * Adds each key, in the iterator's slot order, to a ByteBuffer2 sized from the count.
     */
    public ByteBuffer2 toDictionary() {
        ByteBuffer2 result = new ByteBuffer2(getCount());

        FloatDictionaryIterator iterator = (FloatDictionaryIterator) iterator();
        while (iterator.hasNext()) {
            result.add(iterator.getKey());
        }

        return result;
    }


    /**
     * Makes one add per entry, in the same slot order as toDictionary.
     */
    public FloatList valuesToSet() {
        FloatList result = new FloatList(getCount());

        FloatDictionaryIterator iterator = (FloatDictionaryIterator) iterator();
        while (iterator.hasNext()) {
            result.add(iterator.getValue());
        }

        return result;
    }


    /**
     * An immutable snapshot of one key and value; later changes to the map do not alter it.
     */
    public static class FloatEntry {
        private final int key;
        private final float value;

        public FloatEntry() {
            key = 0;
            value = 0.f;
        }

        public FloatEntry(int key, float value) {
            this.key = key;
            this.value = value;
        }


        public int getKey() {
            return key;
        }


        public float getValue() {
            return value;
        }

    }

    /**
     * Walks slots in index order rather than bucket order. That matches insertion order until
     * removals free slots that later inserts reuse.
     */
    public static class FloatDictionaryIterator implements Iterator {
        private final FloatSequence owner;
        private int index;
        private final int expectedVersion;

        /**
         * Replaced with a new snapshot each time hasNext finds a live slot.
         */
        FloatEntry current;

        FloatDictionaryIterator(FloatSequence owner) {
            current = new FloatEntry();
            this.owner = owner;
            expectedVersion = owner.version;
        }


        /**
         * Each call advances to the next live slot, so getKey, getValue and getCurrent read the
         * entry found by the latest call that returned true.
         */
        public boolean hasNext() {
            checkVersion();

            // Once exhausted, index stays NONE and hasNext keeps returning false until reset.
            if (index < 0) {
                return false;
            }

            while (index < owner.slotCount) {
                int i = index++;
                // Live slots carry the flag bit; freed slots have hash 0 and are skipped.
                if ((owner.links.getHash(i) & HASH_FLAG) != 0) {
                    current = new FloatEntry(owner.keys[i], owner.values[i]);
                    return true;
                }
            }

            index = NONE;
            return false;
        }

        public FloatEntry getCurrent() {
            checkCurrent();
            return current;
        }

        public int getKey() {
            checkCurrent();
            return current.getKey();
        }

        public float getValue() {
            checkCurrent();
            return current.getValue();
        }


        /**
         * Rewinds to slot 0. The version check runs first, so a reset cannot revive an iterator
         * after the map has changed.
         */
        public void reset() {
            checkVersion();
            index = 0;
        }


        public void remove() {
            throw new UnsupportedOperationException();
        }

        private void checkVersion() {
            if (owner.version != expectedVersion) {
                throw new InvalidOperationException("out of sync");
            }
        }

        private void checkCurrent() {
            checkVersion();
            // Index 0 means hasNext has not yet found an entry, and NONE means exhausted; both
            // cases reject reads.
            if (index <= 0) {
                throw new InvalidOperationException("Current is not valid");
            }
        }


        /**
         * Returns the entry found by the latest hasNext; this method itself does not move the
         * position.
         */
        @Override
        public Object next() {
            return getCurrent();
        }
    }

    @Override
    public Iterator<FloatEntry> iterator() {
        return new FloatDictionaryIterator(this);
    }

    public interface FloatKeyComparer {
        boolean keysEqual(int x, int y);

        int hashKey(int obj);
    }

    static class FloatDefaultComparer implements FloatKeyComparer {

        /**
         * The weak reference lets the shared comparer be collected when no map holds it;
         * getInstance then creates a new one. Because the method is synchronized, concurrent
         * callers receive the same instance.
         */
        private static WeakReference<FloatDefaultComparer> instance =
                new WeakReference<FloatDefaultComparer>(null);

        static synchronized FloatDefaultComparer getInstance() {
            FloatDefaultComparer fc = instance.get();
            if (fc == null) {
                fc = new FloatDefaultComparer();
                instance = new WeakReference<FloatDefaultComparer>(fc);
            }
            return fc;
        }

        private FloatDefaultComparer() {
        }

        public boolean keysEqual(int x, int y) {
            return x == y;
        }

        public int hashKey(int obj) {
            // Callers OR in HASH_FLAG themselves, so this value may have any sign.
            return HashHelper.hash(obj);
        }
    }

    // Packs each entry's hash (high 32 bits) and next index (low 32 bits).
    @MarkerAnnotation
    public static class FloatEntryLinks {
        /**
         * For hash 0x80000005 and next NONE, the stored long is 0x80000005FFFFFFFF.
         */
        private final long[] packed;

        public FloatEntryLinks(int size) {
            packed = new long[size];
        }

        int getHash(int index) {
            return (int) (packed[index] >>> 32);
        }

        int getNext(int index) {
            // The cast keeps the low 32 bits, so a stored 0xFFFFFFFF reads back as NONE.
            return (int) packed[index];
        }

        void setHash(int index, int hash) {
            // The mask keeps the next half intact, and masking the hash stops its sign extension
            // from spilling into it.
            packed[index] = (packed[index] & 0x00000000FFFFFFFFL) | (0xFFFFFFFFL & hash) << 32;
        }

        void setNext(int index, int next) {
            packed[index] = (packed[index] & 0xFFFFFFFF00000000L) | (0xFFFFFFFFL & next);
        }

        void setAll(int index, int hash, int next) {
            // Shifting left by 32 clears the low half, so the hash's sign extension cannot reach
            // next; masking next stops its sign bits from overwriting the hash.
            packed[index] = (((long) hash) << 32) | (0xFFFFFFFFL & next);
        }

        void reset() {
            Arrays.fill(packed, 0);
        }
    }
}
