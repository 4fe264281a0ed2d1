/*
 * Maps int keys to int values through a hash table built from parallel arrays, with bucket heads
 * stored as slot index plus one. Each slot has a key, a value and a packed long holding a flagged
 * hash and the next slot in its chain. Slots freed by remove form a free list that later inserts
 * consume before fresh slots, and the table grows by rehash once the count exceeds 90% of the
 * buckets. Successful mutations bump a version counter, and iterators throw if it differs from the
 * value they captured.
 */
package com.aspose.python.pdf.internal.imaging.internal.dictionary;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteBuffer2;
import com.aspose.python.pdf.internal.util.PrimeHelper;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Iterator;

@MarkerAnnotation
public class IntDictionary
        implements Iterable<IntDictionary.IntEntry> {

    /**
     * Applied by the capacity-less constructors and when 0 is requested.
     */
    private static final int DEFAULT_CAPACITY = 10;
    /**
     * Divides the requested capacity when sizing buckets, and caps the count before a rehash.
     */
    private static final float LOAD_FACTOR = 0.9f;
    /**
     * Terminates chains and the free list, and marks a finished iterator.
     */
    private static final int NONE = -1;
    /**
     * OR'ed into every stored hash so live slots never hold 0, while freed or cleared slots do;
     * the iterator relies on that difference.
     */
    private static final int HASH_FLAG = 0x80000000;

    // Bucket heads hold entry index + 1, so 0 marks an empty bucket.
    private int[] buckets;
    /**
     * One packed hash/next record per slot, sharing indices with keys and values.
     */
    private IntEntryLinks links;
    private int[] keys;
    private int[] values;

    private IntKeyComparer comparer;
    /**
     * High-water mark of slots handed out; every slot below it is live or free, and the iterator
     * stops here.
     */
    private int slotCount;
    /**
     * Top of the free list, linked through the next field; NONE when no slot is free.
     */
    private int freeHead;
    private int count;
    private int threshold;
    /**
     * Changed by each put, add, clear and successful remove; iterators compare against it.
     */
    private int version;

    public int getCount() {
        return count;
    }


    /**
     * A missing key yields 0, indistinguishable from a stored 0; use tryGetValue or containsKey
     * when that matters.
     */
    public int get(int key) {
        int hash = comparer.hashKey(key) | HASH_FLAG;
        // Dropping the flag bit keeps the modulus non-negative: a hashKey of 7 gives hash
        // 0x80000007, which goes to bucket 7 of 12. An empty bucket's 0 minus 1 becomes NONE.
        int entryIndex = buckets[(hash & 0x7fffffff) % buckets.length] - 1;
        while (entryIndex != NONE) {
            if (links.getHash(entryIndex) == hash && comparer.keysEqual(keys[entryIndex], key))
                return values[entryIndex];
            entryIndex = links.getNext(entryIndex);
        }

        return 0;
    }

    /**
     * Adds a new key or replaces the value of an existing one. An existing key is relinked to the
     * head of its chain when it was not already there.
     */
    public void put(int key, int value) {
        int hash = comparer.hashKey(key) | HASH_FLAG;
        int bucketIndex = (hash & 0x7fffffff) % buckets.length;
        int entryIndex = buckets[bucketIndex] - 1;
        int removedEntryIndex = NONE;

        if (entryIndex != NONE) {
            do {
                if (links.getHash(entryIndex) == hash && comparer.keysEqual(keys[entryIndex], key))
                    break;
                // Remembers the previous entry so the match can be unlinked from the middle of the
                // chain.
                removedEntryIndex = entryIndex;
                entryIndex = links.getNext(entryIndex);
            } while (entryIndex != NONE);
        }

        if (entryIndex == NONE) {
            // Incrementing first means the entry that would bring count to threshold + 1 triggers
            // a rehash. The new bucket count changes the bucket index, so it is recomputed.
            if (++count > threshold) {
                rehash();
                bucketIndex = (hash & 0x7fffffff) % buckets.length;
            }

            // A slot from the free list is preferred over growing slotCount.
            entryIndex = freeHead;
            if (entryIndex == NONE) {
                entryIndex = slotCount++;
            } else {
                freeHead = links.getNext(entryIndex);
            }

            links.setNext(entryIndex, buckets[bucketIndex] - 1);
            buckets[bucketIndex] = entryIndex + 1;
            // Setting the flagged hash is what makes the iterator treat this slot as live.
            links.setHash(entryIndex, hash);
            keys[entryIndex] = key;
        } else if (removedEntryIndex != NONE) {
            // Move the found entry to the front of its bucket chain.
            links.setNext(removedEntryIndex, links.getNext(entryIndex));
            links.setNext(entryIndex, buckets[bucketIndex] - 1);
            buckets[bucketIndex] = entryIndex + 1;
        }

        // Reached for both insert and overwrite; the version bump on overwrite also breaks any
        // open iterator.
        values[entryIndex] = value;
        version++;
    }


    public IntDictionary() {
        initialize(DEFAULT_CAPACITY, null);
    }

    public IntDictionary(IntKeyComparer comparer) {
        initialize(DEFAULT_CAPACITY, comparer);
    }

    /**
     * Delegates with a null comparer, so the copy uses the default comparer, not the source's.
     */
    public IntDictionary(IntDictionary dictionary) {
        this(dictionary, null);
    }

    public IntDictionary(int capacity) {
        initialize(capacity, null);
    }

    /**
     * Pre-sizes from the source's count and copies entries via add, which throws if the given
     * comparer equates two source keys.
     */
    public IntDictionary(IntDictionary dictionary,
                         IntKeyComparer comparer) {

        if (dictionary == null) {
            throw new ArgumentNullException("dictionary");
        }

        initialize(dictionary.getCount(), comparer);

        // The cast is valid because iterator() always constructs an IntDictionaryIterator.
        IntDictionaryIterator iterator = (IntDictionaryIterator) dictionary.iterator();
        while (iterator.hasNext()) {
            add(iterator.getKey(), iterator.getValue());
        }
    }

    public IntDictionary(int capacity,
                         IntKeyComparer comparer) {

        initialize(capacity, comparer);
    }

    /**
     * A negative capacity throws; a null comparer falls back to the shared default.
     */
    private void initialize(int capacity, IntKeyComparer comparer) {

        if (capacity < 0) {
            throw new ArgumentOutOfRangeException("capacity");
        }

        this.comparer = comparer != null ? comparer : IntDefaultComparer.getInstance();

        if (capacity == 0) {
            capacity = DEFAULT_CAPACITY;
        }

        // Capacity 20 gives 20 / 0.9 of about 22.2, which truncates to 22, plus 1 gives 23
        // buckets; the threshold is (int) 20.7 = 20.
        allocate((int) (capacity / LOAD_FACTOR) + 1);

        version = 0;
    }

    /**
     * All four arrays share this size, so a slot index is valid in each of them.
     */
    private void allocate(int size) {
        buckets = new int[size];

        links = new IntEntryLinks(size);

        freeHead = NONE;
        keys = new int[size];
        values = new int[size];
        slotCount = 0;
        threshold = (int) (buckets.length * LOAD_FACTOR);

        // Forces a threshold of at least 1 when size * 0.9 truncates to zero, such as for size 1.
        if (threshold == 0 && buckets.length > 0) {
            threshold = 1;
        }
    }


    /**
     * Sizes the table to PrimeHelper.nextPrime of twice the old bucket count plus one; 23 buckets
     * give an input of 47.
     */
    private void rehash() {
        int newSize = PrimeHelper.nextPrime((buckets.length << 1) | 1);

        int[] newBuckets = new int[newSize];

        IntEntryLinks newLinks = new IntEntryLinks(newSize);

        // Slot indices are preserved, so only the chains are rebuilt and the key and value arrays
        // are merely lengthened.
        for (int i = 0; i < buckets.length; i++) {
            int entryIndex = buckets[i] - 1;

            while (entryIndex != NONE) {
                // The hash is derived afresh from the stored key, not copied from the old links.
                int hash = comparer.hashKey(keys[entryIndex]) | HASH_FLAG;
                newLinks.setHash(entryIndex, hash);
                int bucketIndex = (hash & 0x7fffffff) % newSize;

                newLinks.setNext(entryIndex, newBuckets[bucketIndex] - 1);
                newBuckets[bucketIndex] = entryIndex + 1;
                // Follows the old link, because this slot's link in newLinks now points into its
                // new chain.
                entryIndex = links.getNext(entryIndex);
            }
        }

        buckets = newBuckets;

        links = newLinks;

        // Existing slots stay at their indices and the new tail is zero.
        keys = Arrays.copyOf(keys, newSize);
        values = Arrays.copyOf(values, newSize);

        // Only capacity and threshold change; count, slotCount and freeHead are not touched.
        threshold = (int) (newSize * LOAD_FACTOR);
    }

    /**
     * Throws ArgumentException when the key exists. The check precedes the count increment, so a
     * failed add changes nothing.
     */
    public void add(int key, int value) {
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

        // One store sets both the flagged hash and the link to the previous chain head.
        links.setAll(entryIndex, hash, buckets[bucketIndex] - 1);

        buckets[bucketIndex] = entryIndex + 1;
        keys[entryIndex] = key;
        values[entryIndex] = value;

        version++;
    }

    public IntKeyComparer getComparer() {
        return comparer;
    }

    /**
     * Zeroes all links so every slot reads as free, and restarts slot allocation. Array lengths
     * and the threshold are kept, so capacity stays as it was.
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
     * Visits every chain in every bucket using HashHelper.valuesEqual, so the cost is proportional
     * to buckets plus entries.
     */
    public boolean containsValue(int value) {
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
     * A miss returns false and leaves the version alone, so iterators remain usable.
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

        // Removing the chain head sets the bucket to next + 1; when next is NONE this becomes 0,
        // an empty bucket.
        if (removedEntryIndex == NONE) {
            buckets[bucketIndex] = links.getNext(entryIndex) + 1;
        } else {
            links.setNext(removedEntryIndex, links.getNext(entryIndex));
        }

        // The freed slot joins the free list; hash 0 marks it as unused.
        links.setAll(entryIndex, 0, freeHead);

        // This slot becomes the first one reused by the next insert.
        freeHead = entryIndex;

        keys[entryIndex] = 0;
        values[entryIndex] = 0;

        version++;

        return true;
    }

    public int getOrDefault(int key) {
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
     * Fills value[0] only when the key is found; the array must have length 1 or more, and a miss
     * leaves it as it was.
     */
    public boolean tryGetValue(int key, int[] value) {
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
     * Adds each key to a ByteBuffer2 sized from the count, in slot order.
     */
    public ByteBuffer2 toDictionary() {
        ByteBuffer2 result = new ByteBuffer2(getCount());

        IntDictionaryIterator iterator = (IntDictionaryIterator) iterator();
        while (iterator.hasNext()) {
            result.add(iterator.getKey());
        }

        return result;
    }


    /**
     * Adds each value in the same slot order, one add per entry.
     */
    public ByteBuffer2 valuesToSet() {
        ByteBuffer2 result = new ByteBuffer2(getCount());

        IntDictionaryIterator iterator = (IntDictionaryIterator) iterator();
        while (iterator.hasNext()) {
            result.add(iterator.getValue());
        }

        return result;
    }


    /**
     * Holds a fixed key and value copied out of the map at iteration time.
     */
    public static class IntEntry {
        private final int key;
        private final int value;

        public IntEntry() {
            key = 0;
            value = 0;
        }

        public IntEntry(int key, int value) {
            this.key = key;
            this.value = value;
        }


        public int getKey() {
            return key;
        }


        public int getValue() {
            return value;
        }

    }

    /**
     * Iterates by slot index, not by bucket. The order follows insertion until freed slots are
     * reused.
     */
    public static class IntDictionaryIterator implements Iterator {
        private final IntDictionary owner;
        private int index;
        private final int expectedVersion;

        /**
         * Refreshed by hasNext each time it lands on a live slot.
         */
        IntEntry current;

        IntDictionaryIterator(IntDictionary owner) {
            current = new IntEntry();
            this.owner = owner;
            expectedVersion = owner.version;
        }


        /**
         * Moves to the next live slot on every call. The accessors then read that slot's snapshot,
         * so calling hasNext twice skips an entry.
         */
        public boolean hasNext() {
            checkVersion();

            // After exhaustion index is NONE and stays so until reset.
            if (index < 0) {
                return false;
            }

            while (index < owner.slotCount) {
                int i = index++;
                // The flag bit marks a live slot; freed slots hold hash 0 and are passed over.
                if ((owner.links.getHash(i) & HASH_FLAG) != 0) {
                    current = new IntEntry(owner.keys[i], owner.values[i]);
                    return true;
                }
            }

            index = NONE;
            return false;
        }

        public IntEntry getCurrent() {
            checkCurrent();
            return current;
        }

        public int getKey() {
            checkCurrent();
            return current.getKey();
        }

        public int getValue() {
            checkCurrent();
            return current.getValue();
        }


        /**
         * Rewinding still checks the version, so an iterator invalidated by a change stays
         * invalid.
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
            // Rejects reads before the first successful hasNext (index 0) and after exhaustion
            // (index NONE).
            if (index <= 0) {
                throw new InvalidOperationException("Current is not valid");
            }
        }


        /**
         * Returns the snapshot from the latest hasNext; this method does not advance.
         */
        @Override
        public Object next() {
            return getCurrent();
        }
    }

    @Override
    public Iterator<IntEntry> iterator() {
        return new IntDictionaryIterator(this);
    }

    public interface IntKeyComparer {
        boolean keysEqual(int x, int y);

        int hashKey(int obj);
    }

    static class IntDefaultComparer implements IntKeyComparer {

        /**
         * The weakly held singleton can be collected when unused and is recreated on demand. The
         * synchronized getInstance hands concurrent callers one shared instance.
         */
        private static WeakReference<IntDefaultComparer> instance =
                new WeakReference<IntDefaultComparer>(null);

        static synchronized IntDefaultComparer getInstance() {
            IntDefaultComparer fc = instance.get();
            if (fc == null) {
                fc = new IntDefaultComparer();
                instance = new WeakReference<IntDefaultComparer>(fc);
            }
            return fc;
        }

        private IntDefaultComparer() {
        }

        public boolean keysEqual(int x, int y) {
            return x == y;
        }

        public int hashKey(int obj) {
            // The flag bit is added by the callers, not here.
            return HashHelper.hash(obj);
        }
    }

    // Packs each entry's hash (high 32 bits) and next index (low 32 bits).
    @MarkerAnnotation
    public static class IntEntryLinks {
        /**
         * Hash 0x80000007 with next slot 3 packs to 0x8000000700000003.
         */
        private final long[] packed;

        public IntEntryLinks(int size) {
            packed = new long[size];
        }

        int getHash(int index) {
            return (int) (packed[index] >>> 32);
        }

        int getNext(int index) {
            // Truncating to int returns the low half, so a stored 0xFFFFFFFF comes back as NONE.
            return (int) packed[index];
        }

        void setHash(int index, int hash) {
            // Only the high half is replaced; the hash is masked first so its sign bits do not
            // disturb next.
            packed[index] = (packed[index] & 0x00000000FFFFFFFFL) | (0xFFFFFFFFL & hash) << 32;
        }

        void setNext(int index, int next) {
            packed[index] = (packed[index] & 0xFFFFFFFF00000000L) | (0xFFFFFFFFL & next);
        }

        void setAll(int index, int hash, int next) {
            // The shift zeroes the low half, and next is masked so a negative value such as NONE
            // does not overwrite the hash bits.
            packed[index] = (((long) hash) << 32) | (0xFFFFFFFFL & next);
        }

        void reset() {
            Arrays.fill(packed, 0);
        }
    }
}
