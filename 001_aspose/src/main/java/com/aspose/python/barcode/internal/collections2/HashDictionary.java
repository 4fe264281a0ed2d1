package com.aspose.python.barcode.internal.collections2;

import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.collections.ICollection;
import com.aspose.python.barcode.internal.collections.IDictionaryEnumerator;
import com.aspose.python.barcode.internal.collections.IEnumerable;
import com.aspose.python.barcode.internal.collections.IEnumerator;
import com.aspose.python.barcode.internal.collections.MapEntry;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.exceptions.KeyNotFoundException;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.exceptions.ObjectDisposedException;
import com.aspose.python.barcode.internal.hashing.HashSizeHelper;
import com.aspose.python.barcode.internal.util3.StringIndexMap;
import com.aspose.python.barcode.internal.util3.TypedBase;

import java.util.Arrays;
import java.util.Iterator;

/**
 * This is an implementation of the {@link GenericDictionary} interface,
 * based on hash-coded buckets. The dictionary grows if the load factor reaches 0.9.
 *
 * @param <TKey> type of the key elements
 * @param <TValue> type of the value elements
 */
@Immutable
public class HashDictionary<TKey, TValue> implements GenericDictionary<TKey, TValue> {

    /**
     * Default capacity in case user doesn't specify one.
     */
    private static final int DEFAULT_CAPACITY = 10;

    /**
     * The load factor.
     */
    private static final float LOAD_FACTOR = 0.9f;

    /**
     * Index referencing no entry
     */
    private static final int NO_INDEX = -1;

    /**
     * Sign bit OR-ed into every hash this class stores for a live entry. Freed and never-used
     * slots keep hash 0, so slot scans test (hash & HASH_FLAG) != 0 to skip them. A stored 0 can
     * never equal a looked-up hash, since that always carries the flag.
     */
    private static final int HASH_FLAG = 0x80000000;

    // bucket heads, holding entry index + 1 (0 means empty)
    private int[] buckets;

    // Entry storage
    private Entry[] entries;

    // key storage
    private Object[] keys;

    // value storage
    private Object[] values;

    // object knowing how to compare keys
    private GenericEqualityComparer<TKey> comparer;

    // number of entry slots used so far, including freed ones
    private int entryCount;

    // index to the head of the free list
    private int freeListHead;

    // number of entries in use (might be smaller than entryCount)
    private int count;

    // threshold for growing, calculated on the basis of buckets and LOAD_FACTOR
    private int threshold;

    // state to detect changed structure while enumerating
    private int version;

    // for implementing ICollection.SyncRoot
    private final Object syncRoot = new Object();

    /**
     * Number of elements in the dictionary.
     *
     * @return the number of elements
     */
    @Override
    public int size() {
        // count excludes freed slots, which entryCount still includes.
        return count;
    }

    /**
     * Returns the value associated with the given key.
     *
     * @param key the key
     * @return the value associated with the given key
     * @exception KeyNotFoundException if the key doesn't exist
     */
    @Override
    public TValue get(Object key) {
        if (key == null)
            throw new ArgumentNullException("key");

        int hash = comparer.hashOf((TKey)key) | HASH_FLAG;
        // Bucket heads hold slot index + 1, so subtracting 1 turns an empty head (0) into NO_INDEX
        // and ends the walk at once. The mask drops the sign bit before %, because Java's % of a
        // negative int is negative. For example, hashOf returning 29 is stored as 0x8000001D,
        // masked back to 29, and lands in bucket 5 of 12. Stored hashes are compared before the
        // comparer is called, which rules out most unequal keys cheaply.
        for (int index = buckets[(hash & 0x7FFFFFFF) % buckets.length] - 1; index != NO_INDEX; index = entries[index].next)
            if (entries[index].hash == hash && comparer.valuesEqual((TKey)keys[index], (TKey)key))
                return (TValue) values[index];
        // A missing key throws rather than returning null. tryGetValue and containsKey are the
        // non-throwing lookups.
        throw new KeyNotFoundException();
    }

    /**
     * Sets the value for a key.
     *
     * @param key the key
     * @param value the value to associate with the key
     */
    @Override
    public void set(Object key, Object value) {
        if (key == null)
            throw new ArgumentNullException("key");

        int hash = comparer.hashOf((TKey)key) | HASH_FLAG;
        int bucket = (hash & 0x7FFFFFFF) % buckets.length;
        int previous = NO_INDEX, index = buckets[bucket] - 1;
        if (index != NO_INDEX)
            do {
                if (entries[index].hash == hash && comparer.valuesEqual((TKey)keys[index], (TKey)key))
                    break;
                previous = index;
                index = entries[index].next;
            } while (index != NO_INDEX);
        // The key was not found, so a new entry is inserted. count is raised before the threshold
        // test, so the test asks whether the dictionary would then hold more than threshold
        // entries. With 12 buckets and threshold 10, the 11th key triggers resize.
        if (index == NO_INDEX) {
            count++;
            if (count > threshold) {
                resize();
                // The bucket must be recomputed because resize changed buckets.length, which is
                // the modulus.
                bucket = (hash & 0x7FFFFFFF) % buckets.length;
            }
            // A freed slot is reused before a fresh one is taken from entryCount. Its free-list
            // successor must be read here, before next is overwritten with the bucket link below.
            index = freeListHead;
            if (index == NO_INDEX)
                index = entryCount++;
            else
                freeListHead = entries[index].next;
            // The new entry becomes the chain head; for an empty bucket this sets next to
            // NO_INDEX.
            entries[index].next = buckets[bucket] - 1;
            buckets[bucket] = index + 1;
            entries[index].hash = hash;
            keys[index] = key;
        } else if (previous != NO_INDEX) {
            // An existing key found past the head is unlinked from its predecessor and pushed to
            // the front of its bucket, so the key set most recently is found first. A match
            // already at the head needs no relinking. The stored key object is kept; only the
            // value is replaced.
            entries[previous].next = entries[index].next;
            entries[index].next = buckets[bucket] - 1;
            buckets[bucket] = index + 1;
        }
        // Reached on both paths: a new entry or an existing key gets the value.
        values[index] = value;
        // version changes even when only a value is replaced, so any open enumerator fails its
        // next version check.
        version++;
    }

    /**
     * Creates a new Dictionary using the default equality comparer.
     */
    public HashDictionary() {
        initialize(DEFAULT_CAPACITY, null);
    }

    /**
     * Creates a new Dictionary using an explicit comparer.
     * @param equalityComparer an external key equality comparer
     */
    public HashDictionary(GenericEqualityComparer<TKey> equalityComparer) {
        initialize(DEFAULT_CAPACITY, equalityComparer);
    }

    /**
     * Creates a new Dictionary containing the elements of another dictionary.
     * @param dictionary a Dictionary, whose elements are copied into the new dictionary
     */
    public HashDictionary(GenericDictionary<TKey, TValue> dictionary) {
        this(dictionary, null);
    }

    /**
     * Creates a new Dictionary using the default equality comparer,
     * and ensuring space for a certain number of elements.
     * @param capacity the expected number of elements in the dictionary
     */
    public HashDictionary(int capacity) {
        initialize(capacity, null);
    }

    /**
     * Creates a new Dictionary containing the elements of another dictionary,
     * using an external comparer to test key equality.
     * @param dictionary a Dictionary, whose elements are copied into the new dictionary
     * @param equalityComparer an external key equality comparer
     */
    public HashDictionary(GenericDictionary<TKey, TValue> dictionary, GenericEqualityComparer<TKey> equalityComparer) {
        if (dictionary == null)
            throw new ArgumentNullException("dictionary");
        // The source's size sets the initial capacity, so copying needs no resize; an empty source
        // falls back to DEFAULT_CAPACITY. Keys go through add, so two source keys that this
        // dictionary's comparer considers equal make the constructor throw ArgumentException.
        initialize(dictionary.size(), equalityComparer);
        for (KeyValuePair pair : dictionary)
            add(pair.getKey(), pair.getValue());
    }

    /**
     * Creates a new Dictionary using an external comparer to test key equality,
     * and ensuring an initial capacity.
     *
     * @param capacity the expected number of elements in the dictionary
     * @param equalityComparer an external key equality comparer
     */
    public HashDictionary(int capacity, GenericEqualityComparer<TKey> equalityComparer) {
        initialize(capacity, equalityComparer);
    }

    /**
     * Internal initialization operation shared by all constructors.
     *
     * @param capacity the initial capacity of the dictionary
     * @param equalityComparer an external key equality comparer, or null for the default one
     */
    private void initialize(int capacity, GenericEqualityComparer<TKey> equalityComparer) {
        // Negative capacity throws; 0 is replaced by DEFAULT_CAPACITY below.
        if (capacity < 0)
            throw new ArgumentOutOfRangeException("capacity");
        // Without an external comparer, keys are compared with the default equality comparer.
        this.comparer = equalityComparer != null ? equalityComparer : new EqualityComparer.DefaultEqualityComparer<TKey>();
        if (capacity == 0)
            capacity = DEFAULT_CAPACITY;
        // Allocates enough buckets to hold capacity entries under LOAD_FACTOR. Capacity 10 gives
        // (int)(10 / 0.9f) + 1 = 12 buckets, whose threshold (int)(12 * 0.9f) = 10 admits exactly
        // the requested 10 entries before the first resize.
        allocateBuckets((int)(capacity / LOAD_FACTOR) + 1);
        this.version = 0;
    }

    /**
     * Allocates all internal data structures, large enough to accommodate numBuckets entries.
     * @param numBuckets the number of buckets and entry slots
     */
    @SuppressWarnings("unchecked")
    private void allocateBuckets(int numBuckets) {
        this.buckets = new int[numBuckets];
        // Entries, keys and values are parallel arrays indexed by slot and sized like buckets. A
        // slot index is always below count, which stays at or under threshold, and threshold is
        // never more than buckets.length.
        this.entries = createEntryArray(numBuckets);
        this.freeListHead = NO_INDEX;
        this.keys = new Object[numBuckets];
        this.values = new Object[numBuckets];
        this.entryCount = 0;
        this.threshold = (int)(this.buckets.length * LOAD_FACTOR);
        // With a single bucket, 1 * 0.9f truncates to 0 and the very first add would resize. The
        // floor of 1 lets one entry in first.
        if (threshold == 0 && buckets.length > 0)
            threshold = 1;
    }

    /**
     * Performs checks and error reporting for copyTo
     */
    private void validateCopyTarget(SystemArray array, int index) {
        if (array == null)
            throw new ArgumentNullException("array");
        if (index < 0)
            throw new ArgumentOutOfRangeException("index");
        // index may equal array.length. That passes only when the dictionary is empty, since the
        // next check then needs size() to be 0. For example, an array of length 5 with index 3
        // leaves room for 2 elements, so a dictionary of 3 throws.
        if (index > array.length())
            throw new ArgumentException("index larger than largest valid index of array");
        if (array.length() - index < size())
            throw new ArgumentException("Destination array cannot hold the requested elements!");
    }

    private void copyKeysTo(TKey[] array, int index) {
        // Slots are visited in index order, and freed ones are skipped. Output order therefore
        // follows slot positions, which after removals and slot reuse need not match insertion
        // order. The caller validates the target first.
        for (int i = 0; i < entryCount; i++)
            if ((entries[i].hash & HASH_FLAG) != 0)
                array[index++] = (TKey)keys[i];
    }

    private void copyValuesTo(TValue[] array, int index) {
        for (int i = 0; i < entryCount; i++)
            if ((entries[i].hash & HASH_FLAG) != 0)
                array[index++] = (TValue)values[i];
    }

    static <TKey, TValue> KeyValuePair<TKey, TValue> createPair(TKey key, TValue value) {
        return new KeyValuePair<TKey, TValue>(key, value);
    }

    static <TKey, TValue> TKey selectKey(TKey key, TValue value) {
        return key;
    }
    static <TKey, TValue> TValue selectValue(TKey key, TValue value) {
        return value;
    }

    interface Selector2<TKey, TValue, TRet> {
        TRet select(TKey key, TValue value);
    }

    /**
     * Copies all KeyValuePairs to an array
     */
    public void copyPairsTo(KeyValuePair<TKey, TValue>[] pairs, int index) {
        // Validation runs before any element is written, so an array that is too short throws
        // without being partly filled.
        validateCopyTarget(SystemArray.wrap(pairs), index);
        for (int i = 0; i < entryCount; i++)
            if ((entries[i].hash & HASH_FLAG) != 0)
                pairs[index++] = new KeyValuePair<TKey, TValue>((TKey)keys[i], (TValue)values[i]);
    }

    /**
     * Gets iterator of MapEntry instances
     */
    @SuppressWarnings("unchecked")
    public IEnumerable<MapEntry> getEntries() {
        // Each call builds a new wrapper with its own version snapshot.
        return new EntryEnumeratorWrapper<TKey, TValue>(this);
    }

    /**
     * Gets iterator of MapEntry instances
     */
    @SuppressWarnings("unchecked")
    @Deprecated
    public IEnumerable<MapEntry> getLegacyEntries() {
        return new DeprecatedEntryEnumeratorWrapper<TKey, TValue>(this);
    }

    /**
     * Copy to an array, using a custom factory object
     */
    private <TRet> void copyWithSelector(SystemArray array, final int index, Selector2<TKey, TValue, TRet> selector) {
        try {
            // A primitive or otherwise incompatible array fails the cast or a store with a
            // RuntimeException, which is rethrown as ArgumentException for the array parameter.
            // Elements stored before a failing store stay written.
            Object[] target = (Object[])SystemArray.unwrap(array);
            int currentIndex = index;
            for (int i = 0; i < entryCount; i++)
                if ((entries[i].hash & HASH_FLAG) != 0)
                    target[currentIndex++] = selector.select((TKey)keys[i], (TValue)values[i]);
        } catch (RuntimeException e) {
            throw new ArgumentException("Cannot copy source collection elements to destination array", "array", e);
        }
    }

    /**
     * Grows the Dictionary.
     */
    @SuppressWarnings("unchecked")
    private void resize() {
        // Grows to the size HashSizeHelper.nextSize gives for an odd request about twice the
        // current bucket count; for example, 12 buckets ask for nextSize(25). Entries keep their
        // slot indices, so no key or value moves.
        int newSize = HashSizeHelper.nextSize((buckets.length << 1) | 1);
        int[] newBuckets = new int[newSize];
        Entry[] newEntries = createEntryArray(newSize);
        // Only bucket chains are walked, and the free list is not carried over. This loses
        // nothing. entryCount only grows when the free list is empty, and the live count never
        // went past an earlier threshold. So when count first exceeds the current threshold, every
        // slot below entryCount is live and the free list is empty.
        for (int i = 0; i < buckets.length; i++) {
            int index = buckets[i] - 1;
            while (index != NO_INDEX) {
                // The hash is recomputed from the key through the comparer, flagged, and written
                // into the new entry.
                int hash = newEntries[index].hash = comparer.hashOf((TKey)keys[index]) | HASH_FLAG;
                int bucket = (hash & 0x7FFFFFFF) % newSize;
                // The new links are built in newEntries while the old chain is still followed
                // through entries at the end of the loop. Relinking in the old array would
                // overwrite next before it is read and lose the rest of the chain.
                newEntries[index].next = newBuckets[bucket] - 1;
                newBuckets[bucket] = index + 1;
                index = entries[index].next;
            }
        }
        buckets = newBuckets;
        entries = newEntries;
        // Slot positions are unchanged, so plain copying keeps keys and values aligned with
        // newEntries. The added slots are null.
        keys = Arrays.copyOf(keys, newSize);
        values = Arrays.copyOf(values, newSize);
        // The threshold follows the new size; a size of 25 would give (int)(25 * 0.9f) = 22.
        threshold = (int)(newSize * LOAD_FACTOR);
    }

    /**
     * Allocates the Entry array
     *
     * @param size the size of the array
     * @return the Entry array
     */
    private Entry[] createEntryArray(int size) {
        Entry[] result = new Entry[size];
        // Every slot gets its own Entry up front, so entries[i].hash and next can be written
        // without null checks. Each starts with hash 0, meaning not live.
        for (int i = 0; i < result.length; i++)
            result[i] = new Entry();
        return result;
    }

    /**
     * Adds an element with a given key.
     *
     * @param key the key of the element to add
     * @param value the value of the element to add
     */
    @Override
    public void add(Object key, Object value) {
        if (key == null)
            throw new ArgumentNullException("key");

        int hash = comparer.hashOf((TKey)key) | HASH_FLAG;
        int bucket = (hash & 0x7FFFFFFF) % buckets.length;
        // The duplicate check runs before count++, so a rejected add leaves count, version and the
        // table unchanged.
        for (int index = buckets[bucket] - 1; index != NO_INDEX; index = entries[index].next)
            if (entries[index].hash == hash && comparer.valuesEqual((TKey)keys[index], (TKey)key))
                throw new ArgumentException("An element with the same key already exists in the dictionary.");
        // As in set, count rises before the threshold test. The slot taken below is then at most
        // count - 1, which stays within the arrays.
        count++;
        if (count > threshold) {
            resize();
            // buckets.length changed if a resize happened, so the bucket index is computed again.
            bucket = (hash & 0x7FFFFFFF) % buckets.length;
        }
        // The free-list successor is read before entries[index].next is overwritten with the
        // bucket link. Reversing these steps would lose the rest of the free list.
        int index = freeListHead;
        if (index == NO_INDEX)
            index = entryCount++;
        else
            freeListHead = entries[index].next;
        entries[index].hash = hash;
        entries[index].next = buckets[bucket] - 1;
        buckets[bucket] = index + 1;
        keys[index] = key;
        values[index] = value;
        version++;
    }

    /**
     * Returns the equality comparer associated with this dictionary.
     *
     * @return the equality comparer, the default one if none was given
     */
    public GenericEqualityComparer<TKey> getComparer() {
        return comparer;
    }

    /**
     * Removes all elements from the dictionary.
     */
    @Override
    public void clear() {
        count = 0;
        Arrays.fill(buckets, 0);
        Arrays.fill(keys, null);
        Arrays.fill(values, null);
        // Fresh entries reset every hash to 0, so no slot reads as live. The arrays keep their
        // length, so capacity and threshold stay as grown.
        for (int i = 0; i < entries.length; i++)
            entries[i] = new Entry();
        freeListHead = NO_INDEX;
        entryCount = 0;
        // version changes so that enumerators opened before clear fail on their next use.
        version++;
    }

    /**
     * Returns true, iff the dictionary contains an element with a given key.
     *
     * @param key the key to search for
     * @return true, iff the dictionary contains an element with the given key
     */
    @Override
    public boolean containsKey(Object key) {
        if (key == null)
            throw new ArgumentNullException("key");

        int hash = comparer.hashOf((TKey)key) | HASH_FLAG;
        for (int index = buckets[(hash & 0x7FFFFFFF) % buckets.length] - 1; index != NO_INDEX; index = entries[index].next)
            if (entries[index].hash == hash && comparer.valuesEqual((TKey)keys[index], (TKey)key))
                return true;
        return false;
    }

    /**
     * Returns true, iff the Dictionary contains a certain value.
     *
     * @param value the value to search for
     * @return true, iff the Dictionary contains the given value associated with some key
     */
    public boolean containsValue(TValue value) {
        // Values are compared with the default equality comparer, never the key comparer. Every
        // chain is walked, so the cost grows with bucket count plus size.
        GenericEqualityComparer<TValue> valuesComparer = new EqualityComparer.DefaultEqualityComparer<TValue>();
        for (int i = 0; i < buckets.length; i++)
            for (int index = buckets[i] - 1; index != NO_INDEX; index = entries[index].next)
                if (valuesComparer.valuesEqual((TValue)values[index], value))
                    return true;
        return false;
    }

    /**
     * Removes the element with a given key from the dictionary, if it's there.
     * If the key is not present in the dictionary, nothing is done.
     *
     * @param key the key to remove
     * @return true, iff the key existed
     */
    @Override
    public boolean removeKey(Object key) {
        if (key == null)
            throw new ArgumentNullException("key");

        int hash = comparer.hashOf((TKey)key) | HASH_FLAG;
        int bucket = (hash & 0x7FFFFFFF) % buckets.length, previous = NO_INDEX;
        int index = buckets[bucket] - 1;
        // An empty bucket means the key is absent; nothing changes and version stays.
        if (index == NO_INDEX)
            return false;
        do {
            if (entries[index].hash == hash && comparer.valuesEqual((TKey)keys[index], (TKey)key))
                break;
            previous = index;
            index = entries[index].next;
        } while (index != NO_INDEX);
        // The chain held no equal key, so nothing is changed.
        if (index == NO_INDEX)
            return false;
        count--;
        // Unlinking uses this entry's next, so it must happen before next is reused below as the
        // free-list link.
        if (previous == NO_INDEX)
            buckets[bucket] = entries[index].next + 1;
        else
            entries[previous].next = entries[index].next;
        // The freed slot becomes the free-list head. From here on its next field links free slots
        // instead of a bucket chain.
        entries[index].next = freeListHead;
        freeListHead = index;
        // Clearing the hash drops the live flag, so slot scans skip this slot. Key and value are
        // nulled so the dictionary no longer references them.
        entries[index].hash = 0;
        keys[index] = null;
        values[index] = null;
        // version changes only when a key was actually removed.
        version++;
        return true;
    }

    /**
     * Tries to get a value associated with a key.
     *
     * @param key the key to search for
     * @param result a one-element array receiving the value if the key exists
     * @return true, iff the key exists
     */
    @Override
    public boolean tryGetValue(Object key, Object[] result) {
        if (key == null)
            throw new ArgumentNullException("key");

        int hash = comparer.hashOf((TKey)key) | HASH_FLAG;
        for (int index = buckets[(hash & 0x7FFFFFFF) % buckets.length] - 1; index != -1; index = entries[index].next)
            if (entries[index].hash == hash && comparer.valuesEqual((TKey)keys[index], (TKey)key)) {
                // result is written only on success and must have length of at least 1. On a miss
                // it is left untouched.
                result[0] = values[index];
                return true;
            }
        return false;
    }

    /**
     * @return the Keys
     */
    public KeyCollection<TKey, TValue> getKeys() {
        return new KeyCollection<TKey, TValue>(this);
    }

    /**
     * @return the Values
     */
    public ValueCollection<TKey, TValue> getValues() {
        return new ValueCollection<TKey, TValue>(this);
    }

    /**
     * @return false, since this dictionary is not of fixed length
     */
    public boolean isFixedSize() {
        return false;
    }

    /**
     * @return the read-only state, which is always false
     */
    @Override
    public boolean isReadOnly() {
        return false;
    }

    /**
     * Performs the necessary checks when indexing this dictionary: the index must not be null.
     *
     * @param key the index object used to reference an element in this dictionary
     * @return the key object
     * @exception ArgumentNullException if the index is null
     */
    @SuppressWarnings("unused")
    private TKey castKey(Object key) {
        if (key == null)
            throw new ArgumentNullException("key");
        return (TKey)key;
    }

    /**
     * Casts a value object to the value type; it may be null.
     *
     * @param value the value object
     * @return the value object
     */
    @SuppressWarnings("unused")
    private TValue castValue(Object value) {
        return (TValue)value;
    }

    /**
     * @return false, since this dictionary isn't synchronized
     */
    public boolean isSyncFlag() {
        return false;
    }

    /**
     * @return an object useful for synchronizing access to this object
     */
    public Object getSyncRoot() {
        return syncRoot;
    }

    /**
     * Adds a key/value pair to this dictionary.
     *
     * @param pair the key/value pair
     */
    public void addPair(KeyValuePair<TKey, TValue> pair) {
        add(pair.getKey(), pair.getValue());
    }

    /**
     * Returns true, iff this dictionary contains a given key/value pair.
     *
     * @param pair the key/value pair
     * @return true, iff this dictionary contains a given key/value pair
     */
    public boolean containsPair(KeyValuePair<TKey, TValue> pair) {
        if (pair == null)
            throw new ArgumentNullException("keyValuePair");
        // A null pair throws. A present key with an unequal value counts as not contained.
        return matchesPair(pair.copy());
    }

    /**
     * Removes a key/value pair from this dictionary.
     *
     * @param pair the key/value pair
     * @return true, iff this dictionary contained the given key/value pair
     */
    public boolean removePair(KeyValuePair<TKey, TValue> pair) {
        if (pair == null)
            throw new ArgumentNullException("keyValuePair");
        // Removal happens only when both key and value match. removeKey then looks the key up a
        // second time.
        if (!matchesPair(pair.copy()))
            return false;
        return removeKey(pair.getKey());
    }

    /**
     * Returns true, iff the dictionary contains a given key/value pair.
     */
    private boolean matchesPair(KeyValuePair<TKey, TValue> pair) {
        boolean missing;
        Object value[] = new Object[1];
        missing = !tryGetValue(pair.getKey(), value);
        if (missing)
            return false;
        // Values are compared with the default equality comparer, independent of the dictionary's
        // key comparer.
        return new EqualityComparer.DefaultEqualityComparer<TValue>().valuesEqual(pair.getValue(), (TValue)value[0]);
    }

    /**
     * Copies all key/value pairs into an array.
     *
     * @param arr the target array
     * @param pos the target position
     */
    public void copyTo(SystemArray arr, int pos) {
        Object arrObj = SystemArray.unwrap(arr);
        // KeyValuePair arrays are tested first. copyPairsTo validates on its own, so the
        // validation below runs only for other array kinds.
        KeyValuePair[] targetArr = arrObj instanceof KeyValuePair[]
                ? (KeyValuePair[])arrObj : null;

        if (targetArr != null) { // pair arrays are filled directly
            copyPairsTo(targetArr, pos);
            return;
        }

        validateCopyTarget(arr, pos);

        // MapEntry arrays receive new MapEntry objects built from keys and values in slot order.
        MapEntry[] entryArr = arrObj instanceof MapEntry[]
                ? (MapEntry[])arrObj : null;
        if (entryArr != null) {
            for (int i = 0; i < entryCount; i++)
                if ((entries[i].hash & HASH_FLAG) != 0)
                    entryArr[pos++] = new MapEntry(keys[i], values[i]);
            return;
        }
        // Any other array receives KeyValuePair objects. An array that cannot hold them fails with
        // ArgumentException from copyWithSelector.
        copyWithSelector(arr, pos, new Selector2<TKey, TValue, KeyValuePair<TKey, TValue>>() {
            @Override
            public KeyValuePair<TKey, TValue> select(TKey key, TValue value) {
                return createPair(key, value);
            }
        });
    }

    /**
     * @return an enumerator for all key/value pairs
     */
    public EntryEnumerator<TKey, TValue> getEntryEnumerator() {
        return new EntryEnumerator<TKey, TValue>(this);
    }

    /**
     * @return an enumerator for all entries
     */
    @Deprecated
    public DeprecatedEntryEnumerator<TKey, TValue> getLegacyEntryEnumerator() {
        return new DeprecatedEntryEnumerator<TKey, TValue>(this);
    }

    EntryEnumerator newEntryEnumerator() {
        return new EntryEnumerator<TKey, TValue>(this);
    }
    @Deprecated
    DeprecatedEntryEnumerator newLegacyEntryEnumerator() {
        return new DeprecatedEntryEnumerator<TKey, TValue>(this);
    }

    @Override
    public GenericCollection getValueCollection() {
        return getValues();
    }

    @Override
    public GenericCollection getKeyCollection() {
        return getKeys();
    }

    @Override
    public boolean remove2(KeyValuePair<TKey, TValue> item) {
        return removePair(item);
    }

    @Override
    public void copyTo(KeyValuePair<TKey, TValue>[] array, int index) {
        copyPairsTo(array, index);
    }

    @Override
    public boolean contains2(KeyValuePair<TKey, TValue> item) {
        return containsPair(item);
    }

    @Override
    public void add3(KeyValuePair<TKey, TValue> item) {
        addPair(item);
    }

    @Override
    public GenericEnumerator getTypedEnumerator() {
        return getEntryEnumerator();
    }

    @Override
    public IEnumerator enumerator() {
        return getEntryEnumerator();
    }

    @Override
    public Iterator iterator() {
        return getEntryEnumerator();
    }

    /**
     * The {@link HashDictionary.ValueCollection ValueCollection} class wraps the entry values of the
     * {@link HashDictionary HashDictionary} instance.
     */
    @Immutable
    public static final class ValueCollection<TKey, TValue> implements GenericCollection<TValue>, GenericEnumerable<TValue> {
        /**
         * The owning {@link HashDictionary HashDictionary} instance.
         */
        private HashDictionary<TKey, TValue> owner;

        /**
         * Constructor specifying the owning {@link HashDictionary HashDictionary} instance.
         *
         * @param dictionary the owning generic dictionary
         */
        public ValueCollection(HashDictionary<TKey, TValue> dictionary) {
            if (dictionary == null)
                throw new ArgumentNullException("dictionary");
            // The collection holds no copy; every call reads the owner's current state.
            this.owner = dictionary;
        }

        /**
         * Copies the dictionary entry values to the provided array.
         *
         * @param array the target array
         * @param index the index at which the copying begins
         */
        @Override
        public void copyTo(TValue[] array, int index) {
            // Validation precedes copying, so a short array throws before any value is written.
            owner.validateCopyTarget(SystemArray.wrap(array), index);
            owner.copyValuesTo(array, index);
        }

        /**
         * Throws an {@link NotSupportedException} exception, since the collection is read-only.
         *
         * @param item the entry value
         */
        @Override
        public void add3(TValue item) {
            throw new NotSupportedException("this is a read-only collection");
        }

        /**
         * Throws an {@link NotSupportedException} exception, since the collection is read-only.
         */
        @Override
        public void clear() {
            throw new NotSupportedException("this is a read-only collection");
        }

        /**
         * Checks whether the entry value exists in the collection
         *
         * @param item the value to search for
         * @return true, if the collection contains an entry with the given value
         */
        @Override
        public boolean contains2(TValue item) {
            // Linear scan using default value equality.
            return owner.containsValue(item);
        }

        /**
         * Throws an {@link NotSupportedException} exception, since the collection is read-only.
         *
         * @param item the value to delete
         * @return never returns normally
         */
        @Override
        public boolean remove2(TValue item) {
            throw new NotSupportedException("this is a read-only collection");
        }

        /**
         * Gets a enumerator going through all entry values
         *
         * @return an enumerator going through all entry values of the owning {@link HashDictionary HashDictionary} instance
         */
        public ValueEnumerator<TKey, TValue> getEnumerator() {
            return new ValueEnumerator<TKey, TValue>(owner);
        }

        /**
         * Gets a enumerator going through all entry values
         *
         * @return an enumerator going through all entry values of the owning {@link HashDictionary HashDictionary} instance
         */
        @Deprecated
        public DeprecatedValueEnumerator<TKey, TValue> getLegacyEnumerator() {
            return new DeprecatedValueEnumerator<TKey, TValue>(owner);
        }

        public void copyTo(final SystemArray array, final int index) {
            owner.validateCopyTarget(array, index);
            // Each live slot contributes its value; an array that cannot store them raises
            // ArgumentException.
            owner.copyWithSelector(array, index, new Selector2<TKey, TValue, TValue>() {
                @Override
                public TValue select(TKey key, TValue value) {
                    return selectValue(key, value);
                }
            });
        }

        /**
         * @return the number of elements in the collection
         */
        @Override
        public int size() {
            return owner.size();
        }

        /**
         * @return always true, since the collection is read-only
         */
        @Override
        public boolean isReadOnly() {
            return true;
        }

        /**
         * @return false, since no synchronization is used
         */
        public boolean isSynchronized() {
            return false;
        }

        /**
         * @return a shared object used to synchronize access to this collection
         */
        public Object getSyncRoot() {
            return ((ICollection)owner).syncRoot();
        }

        @Override
        @SuppressWarnings("unchecked")
        public GenericEnumerator getTypedEnumerator() {
            return getEnumerator();
        }
        @Override
        @SuppressWarnings("unchecked")
        public IEnumerator enumerator() {
            return getEnumerator();
        }
        @Override
        @SuppressWarnings("unchecked")
        public Iterator iterator() {
            return getEnumerator();
        }

        /**
         * Enumerator returning the values of this dictionary
         */
        @Deprecated
        @Immutable
        public static class DeprecatedValueEnumerator<TKey, TValue> extends TypedBase implements GenericEnumerator<TValue> {
            /**
             * Enumerator used for accessing the dictionary entries
             */
            private DeprecatedEntryEnumerator<TKey, TValue> enumerator = new DeprecatedEntryEnumerator<TKey, TValue>();

            private static final StringIndexMap SERIALIZATION_FIELDS = new StringIndexMap(
                    "Version", "Comparer", "HashSize", "KeyValuePairs"
            );

            public DeprecatedValueEnumerator() {
            }

            /**
             * Creates a new enumerator over the values of the given dictionary
             */
            DeprecatedValueEnumerator(HashDictionary<TKey, TValue> dictionary) {
                // Takes the state of a fresh legacy entry enumerator, so the version snapshot is
                // taken now.
                dictionary.newLegacyEntryEnumerator().copyTo(enumerator);
            }

            /**
             * Detaches the underlying enumerator from its dictionary
             */
            @Override
            public void dispose() {
                enumerator.dispose();
            }

            /**
             * Returns true, iff the underlying enumerator has a next element.
             */
            @Override
            public boolean hasNext() {
                return enumerator.hasNext();
            }

            /**
             * Moves the underlying enumerator and returns the value of its entry.
             */
            @Override
            public TValue next() {
                // Moving happens here; hasNext of the underlying enumerator only peeks.
                return enumerator.moveNextEntry().getValue();
            }

            /**
             * The enumerator is read-only, so removal is not possible.
             */
            @Override
            public void remove() {
                throw new NotSupportedException();
            }

            /**
             * Resets the enumerator
             */
            @Override
            public void reset() {
                enumerator.reset();
            }

            /**
             * Copies this enumerator's state to another.
             *
             * @param other the object to copy to
             */
            public void copyTo(DeprecatedValueEnumerator other) {
                enumerator.copyTo(other.enumerator);
            }

            /**
             * Creates a copy of this.
             */
            public DeprecatedValueEnumerator copy() {
                DeprecatedValueEnumerator duplicate = new DeprecatedValueEnumerator();
                copyTo(duplicate);
                return duplicate;
            }

            /**
             * Clones this object. To customize, override {@link #copy() copy}
             * instead of this method.
             *
             * @return a copy of this object
             */
            @Override
            public Object clone() {
                return copy();
            }

            private boolean equalsState(DeprecatedValueEnumerator o) {
                return TypeHelper.equalsOrSame(o.enumerator, this.enumerator);
            }

            /**
             * Determines whether this object is equal to another or not.
             */
            @Override
            public boolean equals(Object obj) {
                if (TypeHelper.isSameReference(null, obj))
                    return false;
                if (TypeHelper.isSameReference(this, obj))
                    return true;
                if (!(obj instanceof DeprecatedValueEnumerator))
                    return false;
                return equalsState((DeprecatedValueEnumerator)obj);
            }

            /**
             * Compares two enumerators using {@link #equals}.
             */
            public static boolean equalsStatic(DeprecatedValueEnumerator first, DeprecatedValueEnumerator second) {
                return first.equals(second);
            }

            /**
             * Computes a hash code for this object.
             */
            @Override
            public int hashCode() {
                return enumerator != null ? enumerator.hashCode() : 0;
            }

            /**
             * Clones this object. To customize, override {@link #copy() copy}
             * instead of this method.
             *
             * @return a copy of this object
             */
            @Override
            public Object Clone() {
                return copy();
            }

            /**
             * Copies this object's state to another.
             *
             * @param o the object to copy to
             */
            @Override
            public void CloneTo(Object o) {
                copyTo((DeprecatedValueEnumerator)o);
            }
        }

        /**
         * Enumerator returning the values of this dictionary
         */
        @Immutable
        public static class ValueEnumerator<TKey, TValue> extends TypedBase implements GenericEnumerator<TValue> {
            /**
             * Enumerator used for accessing the dictionary entries
             */
            private EntryEnumerator<TKey, TValue> enumerator = new EntryEnumerator<TKey, TValue>();

            private static final StringIndexMap SERIALIZATION_FIELDS = new StringIndexMap(
                    "Version", "Comparer", "HashSize", "KeyValuePairs"
            );

            public ValueEnumerator() {
            }

            /**
             * Creates a new enumerator over the values of the given dictionary
             */
            ValueEnumerator(HashDictionary<TKey, TValue> dictionary) {
                // Takes the state of a fresh entry enumerator, so the version snapshot is taken
                // now.
                dictionary.newEntryEnumerator().copyTo(enumerator);
            }

            /**
             * Detaches the underlying enumerator from its dictionary
             */
            @Override
            public void dispose() {
                enumerator.dispose();
            }

            /**
             * Advances the underlying enumerator; returns true, iff there was a next element.
             */
            @Override
            public boolean hasNext() {
                return enumerator.hasNext();
            }

            /**
             * Returns the current value of the underlying enumerator.
             */
            @Override
            public TValue next() {
                // Returns the pair loaded by the last hasNext without advancing, so hasNext must
                // be called before each next.
                return enumerator.current.getValue();
            }

            /**
             * The enumerator is read-only, so removal is not possible.
             */
            @Override
            public void remove() {
                throw new NotSupportedException();
            }

            /**
             * Resets the enumerator
             */
            @Override
            public void reset() {
                enumerator.reset();
            }

            /**
             * Copies this enumerator's state to another.
             *
             * @param other the object to copy to
             */
            public void copyTo(ValueEnumerator other) {
                enumerator.copyTo(other.enumerator);
            }

            /**
             * Creates a copy of this.
             */
            public ValueEnumerator copy() {
                ValueEnumerator duplicate = new ValueEnumerator();
                copyTo(duplicate);
                return duplicate;
            }

            /**
             * Clones this object. To customize, override {@link #copy() copy}
             * instead of this method.
             *
             * @return a copy of this object
             */
            @Override
            public Object clone() {
                return copy();
            }

            private boolean equalsState(ValueEnumerator o) {
                return TypeHelper.equalsOrSame(o.enumerator, this.enumerator);
            }

            /**
             * Determines whether this object is equal to another or not.
             */
            @Override
            public boolean equals(Object obj) {
                if (TypeHelper.isSameReference(null, obj))
                    return false;
                if (TypeHelper.isSameReference(this, obj))
                    return true;
                if (!(obj instanceof ValueEnumerator))
                    return false;
                return equalsState((ValueEnumerator)obj);
            }

            /**
             * Compares two enumerators using {@link #equals}.
             */
            public static boolean equalsStatic(ValueEnumerator first, ValueEnumerator second) {
                return first.equals(second);
            }

            /**
             * Computes a hash code for this object.
             */
            @Override
            public int hashCode() {
                return enumerator != null ? enumerator.hashCode() : 0;
            }

            /**
             * Clones this object. To customize, override {@link #copy() copy}
             * instead of this method.
             *
             * @return a copy of this object
             */
            @Override
            public Object Clone() {
                return copy();
            }

            /**
             * Copies this object's state to another.
             *
             * @param o the object to copy to
             */
            @Override
            public void CloneTo(Object o) {
                copyTo((ValueEnumerator)o);
            }
        }
    }

    /**
     * The {@link HashDictionary.KeyCollection KeyCollection} class wraps the keys of the {@link HashDictionary HashDictionary} instance.
     */
    @Immutable
    public static final class KeyCollection<TKey, TValue> implements GenericCollection<TKey>, GenericEnumerable<TKey> {
        /**
         * The owning {@link HashDictionary HashDictionary} instance.
         */
        private HashDictionary<TKey, TValue> owner;

        /**
         * Constructor specifying the owning {@link HashDictionary HashDictionary} instance.
         *
         * @param dictionary the owning generic dictionary
         */
        public KeyCollection(HashDictionary<TKey, TValue> dictionary) {
            if (dictionary == null)
                throw new ArgumentNullException("dictionary");
            // The collection holds no copy; every call reads the owner's current state.
            this.owner = dictionary;
        }

        /**
         * Copies the dictionary keys to the provided array.
         *
         * @param array the target array
         * @param index the index at which the copying begins
         */
        @Override
        public void copyTo(TKey[] array, int index) {
            // Validation precedes copying, so a short array throws before any key is written.
            owner.validateCopyTarget(SystemArray.wrap(array), index);
            owner.copyKeysTo(array, index);
        }

        /**
         * Throws an {@link NotSupportedException} exception, since the collection is read-only.
         *
         * @param item the key element
         */
        @Override
        public void add3(TKey item) {
            throw new NotSupportedException("this is a read-only collection");
        }

        /**
         * Throws an {@link NotSupportedException} exception, since the collection is read-only.
         */
        @Override
        public void clear() {
            throw new NotSupportedException("this is a read-only collection");
        }

        /**
         * Checks whether the key exists in the collection
         *
         * @param item the key to search for
         * @return true, if the collection contains the given key
         */
        @Override
        public boolean contains2(TKey item) {
            // Delegates to the key lookup, so a null item throws ArgumentNullException.
            return owner.containsKey(item);
        }

        /**
         * Throws an {@link NotSupportedException} exception, since the collection is read-only.
         *
         * @param item the key to delete
         * @return never returns normally
         */
        @Override
        public boolean remove2(TKey item) {
            throw new NotSupportedException("this is a read-only collection");
        }

        /**
         * Gets a enumerator going through all keys.
         *
         * @return an enumerator going through all keys of the owning {@link HashDictionary HashDictionary} instance
         */
        public KeyEnumerator<TKey, TValue> getEnumerator() {
            return new KeyEnumerator<TKey, TValue>(owner);
        }

        /**
         * Gets a enumerator going through all keys.
         *
         * @return an enumerator going through all keys of the owning {@link HashDictionary HashDictionary} instance
         */
        @Deprecated
        public DeprecatedKeyEnumerator<TKey, TValue> getLegacyEnumerator() {
            return new DeprecatedKeyEnumerator<TKey, TValue>(owner);
        }

        public void copyTo(final SystemArray array, final int index) {
            owner.validateCopyTarget(array, index);
            // Each live slot contributes its key; an array that cannot store them raises
            // ArgumentException.
            owner.copyWithSelector(array, index, new Selector2<TKey, TValue, TKey>() {
                @Override
                public TKey select(TKey key, TValue value) {
                    return selectKey(key, value);
                }
            });
        }

        /**
         * @return the number of elements in the collection
         */
        @Override
        public int size() {
            return owner.size();
        }

        /**
         * @return always true, since the collection is read-only
         */
        @Override
        public boolean isReadOnly() {
            return true;
        }

        /**
         * @return false, since no synchronization is used
         */
        public boolean isSynchronized() {
            return false;
        }

        /**
         * @return a shared object used to synchronize access to this collection
         */
        public Object getSyncRoot() {
            return ((ICollection)owner).syncRoot();
        }

        @Override
        @SuppressWarnings("unchecked")
        public GenericEnumerator getTypedEnumerator() {
            return getEnumerator();
        }
        @Override
        @SuppressWarnings("unchecked")
        public IEnumerator enumerator() {
            return getEnumerator();
        }
        @Override
        @SuppressWarnings("unchecked")
        public Iterator iterator() {
            return getEnumerator();
        }

        /**
         * A enumerator for key elements.
         */
        @Deprecated
        @Immutable
        public static class DeprecatedKeyEnumerator<TKey, TValue> extends TypedBase implements GenericEnumerator<TKey> {
            /**
             * The key/value enumerator for keys and value enumeration
             */
            private DeprecatedEntryEnumerator<TKey, TValue> enumerator = new DeprecatedEntryEnumerator<TKey, TValue>();

            private static final StringIndexMap SERIALIZATION_FIELDS = new StringIndexMap(
                    "Version", "Comparer", "HashSize", "KeyValuePairs"
            );

            public DeprecatedKeyEnumerator() {
            }

            /**
             * Merely for internal use.
             */
            DeprecatedKeyEnumerator(HashDictionary<TKey, TValue> dictionary) {
                // Takes the state of a fresh legacy entry enumerator, so the version snapshot is
                // taken now.
                dictionary.newLegacyEntryEnumerator().copyTo(enumerator);
            }

            /**
             * Detaches the underlying enumerator from its dictionary
             */
            @Override
            public void dispose() {
                enumerator.dispose();
            }

            /**
             * Returns true, iff the underlying enumerator has a next element.
             */
            @Override
            public boolean hasNext() {
                return enumerator.hasNext();
            }

            /**
             * Moves the underlying enumerator and returns the key of its entry.
             */
            @Override
            public TKey next() {
                // Moving happens here; hasNext of the underlying enumerator only peeks.
                return enumerator.moveNextEntry().getKey();
            }

            /**
             * The enumerator is read-only, so removal is not possible.
             */
            @Override
            public void remove() {
                throw new NotSupportedException();
            }

            /**
             * Resets the enumerator
             */
            @Override
            public void reset() {
                enumerator.reset();
            }

            /**
             * Copies this enumerator's state to another.
             *
             * @param other the object to copy to
             */
            public void copyTo(DeprecatedKeyEnumerator other) {
                enumerator.copyTo(other.enumerator);
            }

            /**
             * Creates a copy of this.
             */
            public DeprecatedKeyEnumerator copy() {
                DeprecatedKeyEnumerator duplicate = new DeprecatedKeyEnumerator();
                copyTo(duplicate);
                return duplicate;
            }

            /**
             * Clones this object. To customize, override {@link #copy() copy}
             * instead of this method.
             *
             * @return a copy of this object
             */
            @Override
            public Object clone() {
                return copy();
            }

            private boolean equalsState(DeprecatedKeyEnumerator o) {
                return TypeHelper.equalsOrSame(o.enumerator, this.enumerator);
            }

            /**
             * Determines whether this object is equal to another or not.
             */
            @Override
            public boolean equals(Object obj) {
                if (TypeHelper.isSameReference(null, obj))
                    return false;
                if (TypeHelper.isSameReference(this, obj))
                    return true;
                if (!(obj instanceof DeprecatedKeyEnumerator))
                    return false;
                return equalsState((DeprecatedKeyEnumerator)obj);
            }

            /**
             * Compares two enumerators using {@link #equals}.
             */
            public static boolean equalsStatic(DeprecatedKeyEnumerator first, DeprecatedKeyEnumerator second) {
                return first.equals(second);
            }

            /**
             * Computes a hash code for this object.
             */
            @Override
            public int hashCode() {
                return enumerator != null ? enumerator.hashCode() : 0;
            }

            /**
             * Clones this object. To customize, override {@link #copy() copy}
             * instead of this method.
             *
             * @return a copy of this object
             */
            @Override
            public Object Clone() {
                return copy();
            }

            /**
             * Copies this object's state to another.
             *
             * @param o the object to copy to
             */
            @Override
            public void CloneTo(Object o) {
                copyTo((DeprecatedKeyEnumerator)o);
            }
        }

        /**
         * A enumerator for key elements.
         */
        @Immutable
        public static class KeyEnumerator<TKey, TValue> extends TypedBase implements GenericEnumerator<TKey> {
            /**
             * The key/value enumerator for keys and value enumeration
             */
            private EntryEnumerator<TKey, TValue> enumerator = new EntryEnumerator<TKey, TValue>();

            private static final StringIndexMap SERIALIZATION_FIELDS = new StringIndexMap(
                    "Version", "Comparer", "HashSize", "KeyValuePairs"
            );

            public KeyEnumerator() {
            }

            /**
             * Merely for internal use.
             */
            KeyEnumerator(HashDictionary<TKey, TValue> dictionary) {
                // Takes the state of a fresh entry enumerator, so the version snapshot is taken
                // now.
                dictionary.newEntryEnumerator().copyTo(enumerator);
            }

            /**
             * Detaches the underlying enumerator from its dictionary
             */
            @Override
            public void dispose() {
                enumerator.dispose();
            }

            /**
             * Advances the underlying enumerator; returns true, iff there was a next element.
             */
            @Override
            public boolean hasNext() {
                return enumerator.hasNext();
            }

            /**
             * Returns the current key of the underlying enumerator.
             */
            @Override
            public TKey next() {
                // Returns the key loaded by the last hasNext without advancing, so hasNext must be
                // called before each next.
                return enumerator.current.getKey();
            }

            /**
             * The enumerator is read-only, so removal is not possible.
             */
            @Override
            public void remove() {
                throw new NotSupportedException();
            }

            /**
             * Resets the enumerator
             */
            @Override
            public void reset() {
                enumerator.reset();
            }

            /**
             * Copies this enumerator's state to another.
             *
             * @param other the object to copy to
             */
            public void copyTo(KeyEnumerator other) {
                enumerator.copyTo(other.enumerator);
            }

            /**
             * Creates a copy of this.
             */
            public KeyEnumerator copy() {
                KeyEnumerator duplicate = new KeyEnumerator();
                copyTo(duplicate);
                return duplicate;
            }

            /**
             * Clones this object. To customize, override {@link #copy() copy}
             * instead of this method.
             *
             * @return a copy of this object
             */
            @Override
            public Object clone() {
                return copy();
            }

            private boolean equalsState(KeyEnumerator o) {
                return TypeHelper.equalsOrSame(o.enumerator, this.enumerator);
            }

            /**
             * Determines whether this object is equal to another or not.
             */
            @Override
            public boolean equals(Object obj) {
                if (TypeHelper.isSameReference(null, obj))
                    return false;
                if (TypeHelper.isSameReference(this, obj))
                    return true;
                if (!(obj instanceof KeyEnumerator))
                    return false;
                return equalsState((KeyEnumerator)obj);
            }

            /**
             * Compares two enumerators using {@link #equals}.
             */
            public static boolean equalsStatic(KeyEnumerator first, KeyEnumerator second) {
                return first.equals(second);
            }

            /**
             * Computes a hash code for this object.
             */
            @Override
            public int hashCode() {
                return enumerator != null ? enumerator.hashCode() : 0;
            }

            /**
             * Clones this object. To customize, override {@link #copy() copy}
             * instead of this method.
             *
             * @return a copy of this object
             */
            @Override
            public Object Clone() {
                return copy();
            }

            /**
             * Copies this object's state to another.
             *
             * @param o the object to copy to
             */
            @Override
            public void CloneTo(Object o) {
                copyTo((KeyEnumerator)o);
            }
        }
    }

    /**
     * Iterator implementation for key/value pairs; hasNext advances to the next entry.
     */
    @Immutable
    public static class EntryEnumerator<TKey, TValue> extends TypedBase implements IDictionaryEnumerator, GenericEnumerator {
        /**
         * The owning hash dictionary
         */
        private HashDictionary<TKey, TValue> owner;

        /**
         * The current position within the owner instance.
         */
        private int index;

        /**
         * The owner's version at time of creation of this enumerator. Used to check
         * for concurrent modification.
         */
        private int version;

        /**
         * The current value.
         */
        KeyValuePair<TKey, TValue> current = new KeyValuePair<TKey, TValue>();

        private static final StringIndexMap SERIALIZATION_FIELDS = new StringIndexMap(
                "Version", "Comparer", "HashSize", "KeyValuePairs"
        );

        /**
         * Constructs a new enumerator not attached to any dictionary.
         */
        public EntryEnumerator() {
        }

        /**
         * Creates an enumerator over the given dictionary.
         */
        EntryEnumerator(HashDictionary<TKey, TValue> dictionary) {
            this();
            owner = dictionary;
            // Snapshot of the owner's version. Any later add, set, removal or clear makes calls
            // that check the version throw InvalidOperationException.
            version = dictionary.version;
        }

        /**
         * Moves to the next entry; returns true, iff there was one.
         */
        @Override
        public boolean hasNext() {
            checkVersion();
            // -1 marks exhaustion and stays until reset.
            if (index < 0)
                return false;
            while (index < owner.entryCount) {
                // index is advanced past the slot before the slot is tested. After a hit, index is
                // one beyond the current slot and therefore positive, which checkValid relies on.
                int position = index++;
                if ((owner.entries[position].hash & HASH_FLAG) != 0) {
                    // current is replaced by a new pair on each step, so a pair returned earlier
                    // is not altered by later moves.
                    current = new KeyValuePair<TKey, TValue>((TKey)owner.keys[position], (TValue)owner.values[position]);
                    return true;
                }
            }
            index = -1;
            return false;
        }

        public KeyValuePair<TKey, TValue> getCurrent() {
            // Valid only after hasNext has returned true and before it has returned false.
            checkValid();
            return current;
        }

        /**
         * Throws an {@link NotSupportedException} exception since it is read-only.
         */
        @Override
        public void remove() {
            throw new NotSupportedException();
        }
        TKey getCurrentKey() {
            checkValid();
            return current.getKey();
        }
        TValue getCurrentValue() {
            checkValid();
            return current.getValue();
        }
        @Override
        public void reset() {
            checkVersion();
            // reset still checks the version. An enumerator over a dictionary that has since
            // changed cannot be reused; a new one is needed.
            index = 0;
        }

        /**
         * Returns a {@link MapEntry MapEntry} reflecting the current entry.
         */
        @Override
        public MapEntry currentEntry() {
            checkValid();
            return new MapEntry(current.getKey(), current.getValue());
        }

        /**
         * Returns an Object reflecting the key of the current entry.
         */
        @Override
        public Object currentKey() {
            return getCurrentKey();
        }

        /**
         * Returns an Object reflecting the value of the current entry.
         */
        @Override
        public Object currentValue() {
            return getCurrentValue();
        }
        private void checkVersion() {
            // dispose nulls owner, after which every checked call throws ObjectDisposedException.
            if (owner == null)
                throw new ObjectDisposedException(this.getClass().getName());
            if (owner.version != version)
                throw new InvalidOperationException("out of sync");
        }
        private void checkValid() {
            checkVersion();
            // This check covers both states. Index 0 means hasNext has never returned true, and -1
            // means the end was reached. Either way, current is not a valid entry.
            if (index <= 0)
                throw new InvalidOperationException("Current is not valid");
        }

        /**
         * Detaches this enumerator from its underlying dictionary.
         */
        @Override
        public void dispose() {
            owner = null;
        }

        /**
         * Copies this enumerator's state to another.
         *
         * @param other the object to copy to
         */
        public void copyTo(EntryEnumerator other) {
            // The copy shares the owner and version snapshot, and current's state is copied into
            // the copy's own pair. The two then advance independently.
            other.owner = owner;
            other.index = index;
            other.version = version;
            current.copyTo(other.current);
        }

        /**
         * Creates a copy of this.
         */
        public EntryEnumerator copy() {
            EntryEnumerator duplicate = new EntryEnumerator();
            copyTo(duplicate);
            return duplicate;
        }

        /**
         * Clones this object. To customize, override {@link #copy() copy}
         * instead of this method.
         *
         * @return a copy of this object
         */
        @Override
        public Object clone() {
            return copy();
        }

        private boolean equalsState(EntryEnumerator o) {
            return TypeHelper.equalsOrSame(o.owner, this.owner) && o.index == this.index && o.version == this.version && TypeHelper.equalsOrSame(o.current, this.current);
        }

        /**
         * Determines whether this object is equal to another or not.
         */
        @Override
        public boolean equals(Object obj) {
            if (TypeHelper.isSameReference(null, obj))
                return false;
            if (TypeHelper.isSameReference(this, obj))
                return true;
            if (!(obj instanceof EntryEnumerator))
                return false;
            return equalsState((EntryEnumerator)obj);
        }

        /**
         * Compares two enumerators using {@link #equals}.
         */
        public static boolean equalsStatic(EntryEnumerator first, EntryEnumerator second) {
            return first.equals(second);
        }

        /**
         * Computes a hash code for this object.
         */
        @Override
        public int hashCode() {
            int hash = 0;
            hash = 31 * hash + (owner != null ? owner.hashCode() : 0);
            hash = 31 * hash + index;
            hash = 31 * hash + version;
            hash = 31 * hash + (current != null ? current.hashCode() : 0);
            return hash;
        }

        /**
         * Clones this object. To customize, override {@link #copy() copy}
         * instead of this method.
         *
         * @return a copy of this object
         */
        @Override
        public Object Clone() {
            return copy();
        }

        /**
         * Copies this object's state to another.
         *
         * @param o the object to copy to
         */
        @Override
        public void CloneTo(Object o) {
            copyTo((EntryEnumerator)o);
        }
        @Override
        public Object next() {
            // next does not advance; hasNext does the moving. Each next must follow a hasNext that
            // returned true, or it throws.
            return getCurrent();
        }
    }

    /**
     * Iterator implementation for key/value pairs; next advances to the next entry.
     */
    @Deprecated
    @Immutable
    public static class DeprecatedEntryEnumerator<TKey, TValue> extends TypedBase implements IDictionaryEnumerator, GenericEnumerator {
        /**
         * The owning hash dictionary
         */
        private HashDictionary<TKey, TValue> owner;

        /**
         * The current position within the owner instance.
         */
        private int index;

        /**
         * The owner's version at time of creation of this enumerator. Used to check
         * for concurrent modification.
         */
        private int version;

        /**
         * The current value.
         */
        KeyValuePair<TKey, TValue> current = new KeyValuePair<TKey, TValue>();

        private static final StringIndexMap SERIALIZATION_FIELDS = new StringIndexMap(
                "Version", "Comparer", "HashSize", "KeyValuePairs"
        );

        /**
         * Constructs a new enumerator not attached to any dictionary.
         */
        public DeprecatedEntryEnumerator() {
        }

        /**
         * Creates an enumerator over the given dictionary.
         */
        DeprecatedEntryEnumerator(HashDictionary<TKey, TValue> dictionary) {
            this();
            owner = dictionary;
            version = dictionary.version;
        }

        /**
         * Returns true, iff the enumerator has a next element; does not move the enumerator.
         */
        @Override
        public boolean hasNext() {
            checkVersion();
            if (index < 0)
                return false;
            // Peeks with a local copy and leaves index unchanged, so repeated calls do not skip
            // entries.
            int localIndex = index;
            while (localIndex < owner.entryCount)
                if ((owner.entries[localIndex++].hash & HASH_FLAG) != 0)
                    return true;
            return false;
        }

        /**
         * Moves to the next entry and returns it.
         */
        public KeyValuePair<TKey, TValue> moveNextEntry() {
            checkVersion();
            // Advances, then reads slot index - 1, the slot just passed.
            while (index < owner.entryCount)
                if ((owner.entries[index++].hash & HASH_FLAG) != 0) {
                    current = new KeyValuePair<TKey, TValue>((TKey)owner.keys[index - 1], (TValue)owner.values[index - 1]);
                    return current;
                }
            // At the end, index becomes -1, which hasNext reports as exhausted, and null is
            // returned.
            index = -1;
            return null;
        }

        /**
         * Throws an {@link NotSupportedException} exception since it is read-only.
         */
        @Override
        public void remove() {
            throw new NotSupportedException();
        }
        TKey getCurrentKey() {
            checkValid();
            return current.getKey();
        }
        TValue getCurrentValue() {
            checkValid();
            return current.getValue();
        }
        @Override
        public void reset() {
            checkVersion();
            index = 0;
        }

        /**
         * Returns a {@link MapEntry MapEntry} reflecting the current entry.
         */
        @Override
        public MapEntry currentEntry() {
            checkValid();
            return new MapEntry(current.getKey(), current.getValue());
        }

        /**
         * Returns an Object reflecting the key of the current entry.
         */
        @Override
        public Object currentKey() {
            return getCurrentKey();
        }

        /**
         * Returns an Object reflecting the value of the current entry.
         */
        @Override
        public Object currentValue() {
            return getCurrentValue();
        }
        private void checkVersion() {
            if (owner == null)
                throw new ObjectDisposedException(this.getClass().getName());
            if (owner.version != version)
                throw new InvalidOperationException("out of sync");
        }
        private void checkValid() {
            checkVersion();
            // Only -1 fails here. At index 0, before the first move, current is still the initial
            // empty pair.
            if (index < 0)
                throw new InvalidOperationException("Current is not valid");
        }

        /**
         * Detaches this enumerator from its underlying dictionary.
         */
        @Override
        public void dispose() {
            owner = null;
        }

        /**
         * Copies this enumerator's state to another.
         *
         * @param other the object to copy to
         */
        public void copyTo(DeprecatedEntryEnumerator other) {
            // The copy shares the owner and version snapshot but keeps its own position and pair.
            other.owner = owner;
            other.index = index;
            other.version = version;
            current.copyTo(other.current);
        }

        /**
         * Creates a copy of this.
         */
        public DeprecatedEntryEnumerator copy() {
            DeprecatedEntryEnumerator duplicate = new DeprecatedEntryEnumerator();
            copyTo(duplicate);
            return duplicate;
        }

        /**
         * Clones this object. To customize, override {@link #copy() copy}
         * instead of this method.
         *
         * @return a copy of this object
         */
        @Override
        public Object clone() {
            return copy();
        }

        private boolean equalsState(DeprecatedEntryEnumerator o) {
            return TypeHelper.equalsOrSame(o.owner, this.owner) && o.index == this.index && o.version == this.version && TypeHelper.equalsOrSame(o.current, this.current);
        }

        /**
         * Determines whether this object is equal to another or not.
         */
        @Override
        public boolean equals(Object obj) {
            if (TypeHelper.isSameReference(null, obj))
                return false;
            if (TypeHelper.isSameReference(this, obj))
                return true;
            if (!(obj instanceof DeprecatedEntryEnumerator))
                return false;
            return equalsState((DeprecatedEntryEnumerator)obj);
        }

        /**
         * Compares two enumerators using {@link #equals}.
         */
        public static boolean equalsStatic(DeprecatedEntryEnumerator first, DeprecatedEntryEnumerator second) {
            return first.equals(second);
        }

        /**
         * Computes a hash code for this object.
         */
        @Override
        public int hashCode() {
            int hash = 0;
            hash = 31 * hash + (owner != null ? owner.hashCode() : 0);
            hash = 31 * hash + index;
            hash = 31 * hash + version;
            hash = 31 * hash + (current != null ? current.hashCode() : 0);
            return hash;
        }

        /**
         * Clones this object. To customize, override {@link #copy() copy}
         * instead of this method.
         *
         * @return a copy of this object
         */
        @Override
        public Object Clone() {
            return copy();
        }

        /**
         * Copies this object's state to another.
         *
         * @param o the object to copy to
         */
        @Override
        public void CloneTo(Object o) {
            copyTo((DeprecatedEntryEnumerator)o);
        }
        @Override
        public Object next() {
            // Unlike EntryEnumerator.next, this moves to the next entry before returning it.
            return moveNextEntry();
        }
    }

    /**
     * The serialization fields for HashDictionary.
     */
    private static final StringIndexMap SERIALIZATION_FIELDS = new StringIndexMap(
            "Version", "Comparer", "HashSize", "KeyValuePairs"
    );

    /**
     * A hash entry, used internally.
     */
    public static class Entry extends TypedBase {
        /**
         * Hash code and flag, the flag being the sign bit.
         */
        public int hash;

        /**
         * Link to next element
         */
        public int next;

        /**
         * Copies only hash and next; keys and values live in the dictionary's parallel arrays.
         */
        public void copyTo(Entry other) {
            other.hash = hash;
            other.next = next;
        }
        public Entry copy() {
            Entry duplicate = new Entry();
            copyTo(duplicate);
            return duplicate;
        }

        /**
         * Clones this object. To customize, override {@link #copy() copy}
         * instead of this method.
         *
         * @return a copy of this object
         */
        @Override
        public Object clone() {
            return copy();
        }

        private boolean equalsState(Entry o) {
            // Entries are equal when both the flagged hash and the link match.
            return o.hash == this.hash && o.next == this.next;
        }

        /**
         * Determines whether this object is equal to another or not.
         */
        @Override
        public boolean equals(Object obj) {
            if (TypeHelper.isSameReference(null, obj))
                return false;
            if (TypeHelper.isSameReference(this, obj))
                return true;
            if (!(obj instanceof Entry))
                return false;
            return equalsState((Entry)obj);
        }

        /**
         * Compares two entries using {@link #equals}.
         */
        public static boolean equalsStatic(Entry first, Entry second) {
            return first.equals(second);
        }

        /**
         * Computes a hash code for this object.
         */
        @Override
        public int hashCode() {
            int hash = 0;
            hash = 31 * hash + this.hash;
            hash = 31 * hash + this.next;
            return hash;
        }

        /**
         * Clones this object. To customize, override {@link #copy() copy}
         * instead of this method.
         *
         * @return a copy of this object
         */
        @Override
        public Object Clone() {
            return copy();
        }

        /**
         * Copies this object's state to another.
         *
         * @param o the object to copy to
         */
        @Override
        public void CloneTo(Object o) {
            copyTo((Entry)o);
        }
    }

    @SuppressWarnings("unchecked")
    @Immutable
    private class EntryEnumeratorWrapper<TKey, TValue> implements IDictionaryEnumerator, IEnumerable<MapEntry> {
        private EntryEnumerator enumerator = new EntryEnumerator();
        public EntryEnumeratorWrapper(HashDictionary<TKey, TValue> dictionary) {
            // Takes the state of a fresh enumerator. Any change made to the dictionary after this
            // call puts the wrapper out of sync.
            dictionary.newEntryEnumerator().copyTo(enumerator);
        }
        public void dispose() {
            enumerator.dispose();
        }
        @Override
        public boolean hasNext() {
            // hasNext advances the wrapped enumerator; next only reads the current entry.
            return enumerator.hasNext();
        }
        @Override
        public MapEntry currentEntry() {
            return enumerator.currentEntry();
        }
        @Override
        public Object currentKey() {
            return enumerator.getCurrent().getKey();
        }
        @Override
        public Object currentValue() {
            return enumerator.getCurrent().getValue();
        }
        @Override
        public Object next() {
            return currentEntry();
        }
        @Override
        public void remove() {
            throw new NotSupportedException();
        }
        @Override
        public void reset() {
            enumerator.reset();
        }
        @Override
        public IEnumerator<MapEntry> enumerator() {
            return this;
        }
        @Override
        public Iterator iterator() {
            return enumerator();
        }
    }
    @Deprecated
    @SuppressWarnings("unchecked")
    @Immutable
    private class DeprecatedEntryEnumeratorWrapper<TKey, TValue> implements IDictionaryEnumerator, IEnumerable<MapEntry> {
        private DeprecatedEntryEnumerator enumerator = new DeprecatedEntryEnumerator();
        public DeprecatedEntryEnumeratorWrapper(HashDictionary<TKey, TValue> dictionary) {
            dictionary.newLegacyEntryEnumerator().copyTo(enumerator);
        }
        public void dispose() {
            enumerator.dispose();
        }
        @Override
        public boolean hasNext() {
            return enumerator.hasNext();
        }
        @Override
        public MapEntry currentEntry() {
            return enumerator.currentEntry();
        }
        @Override
        public Object currentKey() {
            return enumerator.getCurrentKey();
        }
        @Override
        public Object currentValue() {
            return enumerator.getCurrentValue();
        }
        @Override
        public Object next() {
            // Advances first, then reads the entry just reached.
            enumerator.moveNextEntry();
            return currentEntry();
        }
        @Override
        public void remove() {
            throw new NotSupportedException();
        }
        @Override
        public void reset() {
            enumerator.reset();
        }
        @Override
        public IEnumerator<MapEntry> enumerator() {
            return this;
        }
        @Override
        public Iterator iterator() {
            return enumerator();
        }
    }
}
