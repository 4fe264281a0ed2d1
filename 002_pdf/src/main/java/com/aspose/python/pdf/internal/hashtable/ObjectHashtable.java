/*
 * Implements an open-addressing hash table of object keys and values that serves both as its own
 * dictionary type and as a java.util.Map. It resolves collisions with double hashing, using a
 * bucket array, a collision bit in each bucket's stored hash, and a sentinel key for deleted
 * slots. Writers raise the volatile writing flag and bump version around every change, and getItem
 * copies a bucket and retries until no write overlapped the copy. Enumerators and the key and
 * value views read the live buckets, while keySet, values and entrySet return array snapshots.
 * Serialization writes parallel key and value arrays, and onDeserialization later rebuilds the
 * buckets from them.
 */
package com.aspose.python.pdf.internal.hashtable;

import com.aspose.python.pdf.internal.serialization.IDeserializationCallback;
import com.aspose.python.pdf.internal.serialization.ISerializable;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Runtime.Serialization.SerializationException;
import com.aspose.python.pdf.internal.serialization.SerializationInfo;
import com.aspose.python.pdf.internal.serialization.SerializationInfoEnumerator;
import com.aspose.python.pdf.internal.serialization.StreamingContext;
import com.aspose.python.pdf.internal.threading.ThreadHelper;
import com.aspose.python.pdf.internal.util.MapWrapper;
import com.aspose.python.pdf.internal.util.PrimeHelper;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.runtime.ObjectBase;
import com.aspose.python.pdf.internal.collections.DictionaryEntry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.Serializable2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEqualityComparer;

import java.util.AbstractMap;
import java.util.Comparator;
import java.util.Iterator;

/**
 * Hash table keyed by non-null objects. The sign bit of Bucket.hashCode marks that some insert
 * probed past that bucket. A removed entry whose bucket has that bit keeps the bucket array itself
 * as a sentinel key, so lookups keep probing through it.
 */
@Serializable2
public class ObjectHashtable implements ICollection, ICollectionView, IDictionary, IDeserializationCallback, ISerializable, DeepCloneable , java.util.Map {

    /**
     * Null means keys are hashed with hashCode() and compared with equals().
     */
    private IEqualityComparer keyComparer;
    private Object syncRoot = new Object();
    /**
     * Every live entry has a key that is neither null nor this array; such keys mark deleted
     * slots. The array is null only between the serialization or dummy constructor and
     * onDeserialization.
     */
    private Bucket[] buckets;
    /**
     * Number of live entries. Deleted sentinel slots are not counted.
     */
    private int count;
    /**
     * True while a writer is changing buckets; getItem re-reads a bucket while this is set.
     */
    private volatile boolean writing;
    private ICollectionView keysView;
    /**
     * Holds the requested factor already multiplied by 0.72, so 1.0 is stored as 0.72.
     * getObjectData writes this scaled value, and onDeserialization uses it without scaling it
     * again.
     */
    private float loadFactor;
    /**
     * When an insert starts with count at or above this value, the table grows first. It is
     * recomputed as loadFactor times the bucket count.
     */
    private int threshold;
    private SerializationInfo serializationInfo;
    /**
     * Number of buckets whose collision bit this table set since the last resize or clear. It
     * triggers a same-size rehash once it exceeds threshold and more than 100 entries exist.
     */
    private int collisionCount;
    private ICollectionView valuesView;
    /**
     * Incremented by every insert, replacement, removal, clear and resize. Enumerators compare
     * against it, and getItem uses it to detect a concurrent write.
     */
    private volatile int version;

    /**
     * Field names read back by onDeserialization; their positions here are the case labels 0 to 6
     * in its switch.
     */
    private static final NameTable serialFields = new NameTable("LoadFactor", "HashSize", "KeyComparer", "Comparer", "HashCodeProvider", "Keys", "Values");

    public ObjectHashtable() {
        // A requested factor of 1 is stored as 0.72, so 11 buckets get a threshold of 7.
        this(0, 1f);
    }

    /**
     * Leaves buckets and every other field unset. SyncObjectHashtable uses it because its
     * overrides send the calls to a parent table instead.
     */
    ObjectHashtable(boolean dummy) {
        // use this constructor for creating synchronized hashtable directly
    }

    public ObjectHashtable(IDictionary d) {
        this(d, 1f);
    }

    public ObjectHashtable(IEqualityComparer equalityComparer) {
        this(0, 1f, equalityComparer);
    }

    public ObjectHashtable(int capacity) {
        this(capacity, 1f);
    }

    public ObjectHashtable(IDictionary d, IEqualityComparer equalityComparer) {
        this(d, 1f, equalityComparer);
    }

    public ObjectHashtable(IDictionary d, float loadFactor) {
        this(d, loadFactor, null);
    }

    @Deprecated
    public ObjectHashtable(HashCodeProvider hcp, Comparator comparer) {
        this(0, 1f, hcp, comparer);
    }

    public ObjectHashtable(int capacity, IEqualityComparer equalityComparer) {
        this(capacity, 1.0f, equalityComparer);
    }

    /**
     * Sizes the bucket array so that capacity entries fit under the threshold. For capacity 100
     * and factor 1, newCap is 100 / 0.72 ≈ 138.9, and nextPrime is given 138. Capacity 0 keeps the
     * minimum of 11 buckets.
     */
    public ObjectHashtable(int capacity, float loadFactor) {
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException3("capacity", "Non-negative number required");
        }
        // The NaN test is needed because every comparison with NaN is false, so NaN would pass
        // both range checks.
        if (loadFactor < .10f || loadFactor > 1.0f || Float.isNaN(loadFactor)) {
            throw new ArgumentOutOfRangeException3("loadFactor", StringHelper.format("Load factor needs to be between {0} and {1}", 0.1, 1.0));
        }
        this.loadFactor = 0.72f * loadFactor;

        double newCap = capacity / this.loadFactor;
        // Checked before the int cast, which would otherwise wrap a huge capacity divided by a
        // small factor.
        if (newCap > Integer.MAX_VALUE)
            throw new ArgumentException2("Hashtable's capacity overflowed and went negative. Check load factor, capacity and the current size of the table");

        int newSize = 11;
        if (newCap > 11.0) {
            newSize = PrimeHelper.nextPrime((int) newCap);
        }
        buckets = createBuckets(newSize);

        // With 11 buckets and factor 0.72, 7.92 truncates to 7.
        this.threshold = (int) (this.loadFactor * newSize);
        writing = false;
    }

    /**
     * Only keeps info. The buckets stay null until onDeserialization rebuilds them.
     */
    protected ObjectHashtable(SerializationInfo info, StreamingContext context) {
        serializationInfo = info;
    }

    @Deprecated
    public ObjectHashtable(IDictionary d, HashCodeProvider hcp, Comparator comparer) {
        this(d, 1.0f, hcp, comparer);
    }

    public ObjectHashtable(IDictionary d, float loadFactor, IEqualityComparer equalityComparer) {
        // A this() call must come first, so the null case is sized as 0 here and the null check
        // throws right after.
        this(d != null ? d.size() : 0, loadFactor, equalityComparer);
        if (d == null) {
            throw new ArgumentNullException2("d", "Dictionary cannot be null");
        }
        DictionaryEnumerator e = d.iterator();
        while (e.hasNext()) {
            // Goes through add, so a duplicate key coming from d throws.
            add(e.getKey(), e.getValue());
        }
    }

    @Deprecated
    public ObjectHashtable(int capacity, HashCodeProvider hcp, Comparator comparer) {
        this(capacity, 1.0f, hcp, comparer);
    }

    public ObjectHashtable(int capacity, float loadFactor, IEqualityComparer equalityComparer) {
        // The comparer is set after the buckets are built, which is fine because no key is hashed
        // before now.
        this(capacity, loadFactor);
        keyComparer = equalityComparer;
    }

    @Deprecated
    public ObjectHashtable(IDictionary d, float loadFactor, HashCodeProvider hcp, Comparator comparer) {
        this(d != null ? d.size() : 0, loadFactor, hcp, comparer);
        if (d == null) {
            throw new ArgumentNullException2("d", "Dictionary cannot be null");
        }
        DictionaryEnumerator e = d.iterator();
        while (e.hasNext()) {
            add(e.getKey(), e.getValue());
        }
    }

    @Deprecated
    public ObjectHashtable(int capacity, float loadFactor, HashCodeProvider hcp, Comparator comparer) {
        this(capacity, loadFactor);
        // Both null keeps plain hashCode/equals. Otherwise one of the two may still be null, and
        // HashKeyComparer falls back for it.
        if (hcp == null && comparer == null) {
            keyComparer = null;
        } else {
            keyComparer = new HashKeyComparer(comparer, hcp);
        }
    }

    @Override
    public void add(Object key, Object value) {
        // True means an existing equal key throws instead of being replaced.
        insert(key, value, true);
    }

    @Override
    public void clear() {
        // An empty table returns at once, so its version is not bumped.
        if (count == 0)
            return;
        writing = true;
        // Resets every bucket, including collision bits and sentinel keys, so later probes stop at
        // the first bucket.
        for (int i = 0; i < buckets.length; i++) {
            buckets[i].hashCode = 0;
            buckets[i].key = null;
            buckets[i].value = null;
        }
        count = 0;
        collisionCount = 0;
        incrementVersion();
        writing = false;
    }

    @Override
    public Object deepClone() {
        // Copies into a table with the same comparer, built for count entries. The version and the
        // stored load factor are copied first, but each setItem then bumps the clone's version
        // once per entry. The clone's threshold was computed from the default factor by its
        // constructor. The copied factor is used from the clone's next resize.
        Bucket[] lbuckets = buckets;
        ObjectHashtable newHashtable = new ObjectHashtable(count, keyComparer);

        newHashtable.version = version;
        newHashtable.loadFactor = loadFactor;
        newHashtable.count = 0;

        for (int i = buckets.length; i > 0;) {
            i--;
            Object keyv = lbuckets[i].key;
            // Skips empty slots and deleted-slot sentinels.
            if ((keyv != null) && (keyv != (Object) lbuckets)) {
                newHashtable.setItem(keyv, lbuckets[i].value);
            }
        }
        return newHashtable;
    }

    @Override
    public boolean contains(Object key) {
        return containsKey(key);
    }

    /**
     * Probes like getItem but without re-reading around concurrent writes. It returns false on
     * reaching an empty bucket or a bucket whose collision bit is clear, or after visiting
     * buckets.length slots.
     */
    @Override
    public boolean containsKey(Object key) {
        long seed = 0;
        long incr = 0;
        Bucket lbucket = new Bucket();
        if (key == null) {
            throw new ArgumentNullException2("key", "Key cannot be null");
        }
        Bucket[] lbuckets = buckets;
        long[] seedArr = new long[1];
        seedArr[0] = 0;
        long[] incrArr = new long[1];
        incrArr[0] = 0;
        // Fills seedArr and incrArr through one-element arrays; seed is the start hash and incr is
        // the probe step.
        long hv = hashKey(key, lbuckets.length, seedArr, incrArr);
        seed = seedArr[0];
        incr = incrArr[0];
        int ntry = 0;
        // The start bucket is the hash modulo the length, for example hash 100 with 11 buckets
        // starts at bucket 1.
        int bi = (int) ((seed & 0xffffffffL) % lbuckets.length);
        do {
            lbuckets[bi].copyInto(lbucket);
            // A null key means this slot was never used since the last clear or resize, or was
            // freed without its collision bit. No equal key lies further along the probe.
            if (lbucket.key == null) {
                return false;
            }
            // Checks the cheap 31-bit hash first. keysEqual then rejects sentinel keys.
            if (((lbucket.hashCode & 0x7fffffff) == (hv & 0xffffffffL)) && keysEqual(lbucket.key, key)) {
                return true;
            }
            bi = (int) ((bi + (incr & 0xffffffffL)) % lbuckets.length);
            // A clear collision bit means no insert ever probed past this bucket, so the key
            // cannot be further along.
            if (lbucket.hashCode >= 0)
                break;
        } while (++ntry < lbuckets.length);
        return false;
    }

    @Override
    public boolean containsValue(Object value) {
        // A null value only counts in a live slot, because free and deleted slots also hold null
        // values.
        if (value == null) {
            for (int i = buckets.length; --i >= 0;) {
                if (buckets[i].key != null && buckets[i].key != (Object) buckets && buckets[i].value == null) {
                    return true;
                }
            }
        } else {
            for (int i = buckets.length; --i >= 0;) {
                Object val = buckets[i].value;
                // The stored value's equals is called with the argument. Deleted slots hold null
                // values and are skipped.
                if (val != null && (val.equals(value))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Walks buckets from the last index down. copyKeysTo and copyValuesTo use the same order,
     * which keeps their outputs paired index by index.
     */
    private void copyEntriesTo(SystemArray array, int arrayIndex) {
        int index = arrayIndex;
        Bucket[] lbuckets = buckets;
        for (int i = buckets.length; --i >= 0;) {
            Object keyv = lbuckets[i].key;
            if ((keyv != null) && (keyv != (Object) lbuckets)) {
                DictionaryEntry entry = new DictionaryEntry(keyv, lbuckets[i].value);
                array.setAt(entry.toObject(), index++);
            }
        }
    }

    /**
     * Fills from arrayIndex without checking bounds. Callers check the room first.
     */
    void copyKeysTo(SystemArray array, int arrayIndex) {
        Bucket[] lbuckets = buckets;
        for (int i = buckets.length; --i >= 0;) {
            Object keyv = lbuckets[i].key;
            if ((keyv != null) && (keyv != (Object) lbuckets)) {
                array.setAt(keyv, arrayIndex++);
            }
        }
    }

    @Override
    public void copyTo(SystemArray array, int arrayIndex) {
        if (array == null) {
            throw new ArgumentNullException2("array", "Array cannot be null");
        }
        if (array.getRank() != 1) {
            throw new ArgumentException2("Only single dimensional arrays are supported for the requested action");
        }
        if (arrayIndex < 0) {
            throw new ArgumentOutOfRangeException3("arrayIndex", "Non-negative number required");
        }
        // For example, a length-10 array at index 4 can take at most 6 entries.
        if (array.getLength() - arrayIndex < count) {
            throw new ArgumentException2("Destination array is not long enough to copy all the items in the collection. Check array index and length");
        }
        copyEntriesTo(array, arrayIndex);
    }

    /**
     * Writes values in the same reverse bucket order as copyKeysTo, so values[i] belongs to
     * keys[i].
     */
    void copyValuesTo(SystemArray array, int arrayIndex) {
        Bucket[] lbuckets = buckets;
        for (int i = buckets.length; --i >= 0;) {
            Object keyv = lbuckets[i].key;
            if ((keyv != null) && (keyv != (Object) lbuckets)) {
                array.setAt(lbuckets[i].value, arrayIndex++);
            }
        }
    }

    private void grow() {
        // Roughly doubles the bucket count. resize then reinserts every live entry and lowers
        // collisionCount.
        int newsize = PrimeHelper.nextPrime(buckets.length * 2);
        resize(newsize);
    }

    @Override
    public DictionaryEnumerator iterator() {
        // Each hasNext call moves to the next entry, and next returns the current one without
        // advancing.
        return new HashtableEnumerator(this, HashtableEnumerator.ENTRY_MODE);
    }

    /**
     * Overridable hook. With a keyComparer it decides the hash; otherwise the key's own hashCode
     * is used.
     */
    protected int hashOf(Object key) {
        if (keyComparer != null) {
            return keyComparer.getHashCode(key);
        }
        return key.hashCode();
    }

    @Override
    public void getObjectData(SerializationInfo info, StreamingContext context) {
        if (info == null) {
            throw new ArgumentNullException2("info");
        }
        // Stores the scaled factor. onDeserialization assigns it back directly.
        info.addValue("LoadFactor", loadFactor);
        info.addValue("Version", version);

        // Writes exactly one of two forms: Comparer and HashCodeProvider, both null when there is
        // no comparer, or KeyComparer for any other IEqualityComparer.
        if (keyComparer == null) {
            info.addValue("Comparer", null, TypeHelper.typeOf(Comparator.class));
            info.addValue("HashCodeProvider", null, TypeHelper.typeOf(HashCodeProvider.class));
        } else if (keyComparer instanceof HashKeyComparer) {
            HashKeyComparer ser = TypeHelper.castTo(keyComparer, HashKeyComparer.class);
            info.addValue("Comparer", ser.getComparer(), TypeHelper.typeOf(Comparator.class));
            info.addValue("HashCodeProvider", ser.getHashProvider(), TypeHelper.typeOf(HashCodeProvider.class));
        } else {
            info.addValue("KeyComparer", keyComparer, TypeHelper.typeOf(IEqualityComparer.class));
        }

        info.addValue("HashSize", buckets.length);
        // Both arrays have count slots and are filled in the same bucket order, so index i pairs a
        // key with its value.
        Object[] serKeys = new Object[count];
        Object[] serValues = new Object[count];
        copyKeysTo(SystemArray.wrap(serKeys), 0);
        copyValuesTo(SystemArray.wrap(serValues), 0);
        info.addValue("Keys", serKeys, TypeHelper.typeOf(Object[].class));
        info.addValue("Values", serValues, TypeHelper.typeOf(Object[].class));
    }

    /**
     * Clears the sign bit so the hash fits in 31 bits. The step is 1 + ((hv >> 5) + 1) % (buflen -
     * 1), which lies in 1..buflen-1. For hv 100 and 11 buckets, (3 + 1) % 10 + 1 = 5, so the probe
     * visits 1, 6, 0, 5 and so on. When buflen is prime, any such step reaches every bucket.
     */
    private long hashKey(Object key, int buflen, long[] seed, long[] incr) {
        long hv = hashOf(key) & 0x7FFFFFFF;
        seed[0] = hv;
        incr[0] = 1L + ((((seed[0] & 0xffffffffL) >> 5) + 1L) % (buflen - 1L));
        return hv;
    }

    /**
     * Shared by add (add=true, a duplicate throws) and setItem (add=false, the value is replaced).
     * A new key goes to the first deleted slot seen on its probe path, if any. Otherwise it goes
     * to the first empty slot.
     */
    private void insert(Object key, Object nvalue, boolean add) {
        long seed = 0;
        long incr = 0;
        if (key == null) {
            throw new ArgumentNullException2("key", "Key cannot be null");
        }
        // Runs before the slot is chosen, even when the key already exists. With 11 buckets and
        // threshold 7, an insert that starts at count 7 grows first.
        if (count >= threshold) {
            grow();
        } else if (collisionCount > threshold && count > 100) {
            // A same-size resize rebuilds collision bits from the live entries only and drops
            // deleted sentinels.
            rehash();
        }
        long[] seedArr = new long[1];
        seedArr[0] = 0;
        long[] incrArr = new long[1];
        incrArr[0] = 0;
        long hv = hashKey(key, buckets.length, seedArr, incrArr);
        seed = seedArr[0];
        incr = incrArr[0];
        int ntry = 0;
        int bi = (int) ((seed & 0xffffffffL) % buckets.length);
        int freeIdx = -1;
        do {
            // Remembers the first deleted slot whose collision bit is set. The key is still
            // searched further, so a duplicate past this slot is found before the slot is reused.
            if (freeIdx == -1 && buckets[bi].key == (Object) buckets && buckets[bi].hashCode < 0) {
                freeIdx = bi;
            }
            // An empty slot ends the probe, so the key is new. It goes into the remembered deleted
            // slot if there was one.
            if (buckets[bi].key == null || (buckets[bi].key == (Object) buckets && ((buckets[bi].hashCode & 0x80000000L) == 0))) {
                if (freeIdx != -1) {
                    bi = freeIdx;
                }
                writing = true;
                buckets[bi].value = nvalue;
                buckets[bi].key = key;
                // OR keeps a collision bit already in the slot. For example, a reused deleted slot
                // keeps Integer.MIN_VALUE and gains the 31 hash bits.
                buckets[bi].hashCode |= (int) (hv & 0xffffffffL);
                count++;
                incrementVersion();
                writing = false;
                return;
            }

            // Same stored hash and equal keys means the key exists. Only the value changes, and
            // count stays the same.
            if (((buckets[bi].hashCode & 0x7fffffff) == (hv & 0xffffffffL)) && keysEqual(buckets[bi].key, key)) {
                if (add) {
                    throw new ArgumentException2(StringHelper.format("Item has already been added. Key in dictionary: '{0}'  Key being added: '{1}'", buckets[bi].key, key));
                }
                writing = true;
                buckets[bi].value = nvalue;
                incrementVersion();
                writing = false;
                return;
            }

            // Collision bits are set only until a reusable slot is found, because the new entry
            // will land before the later buckets.
            if (freeIdx == -1 && buckets[bi].hashCode >= 0) {
                buckets[bi].hashCode = (int) (buckets[bi].hashCode | 0x80000000L);
                collisionCount++;
            }
            bi = (int) ((bi + (incr & 0xffffffffL)) % buckets.length);
        } while (++ntry < buckets.length);
        // Every bucket was probed without finding an empty slot. The deleted slot found on the way
        // is used if there was one; otherwise the insert fails.
        if (freeIdx == -1) {
            throw new CharacterException("Hashtable insert failed. Load factor too high.");
        }
        writing = true;
        buckets[freeIdx].value = nvalue;
        buckets[freeIdx].key = key;
        buckets[freeIdx].hashCode |= (int) (hv & 0xffffffffL);
        count++;
        incrementVersion();
        writing = false;
    }

    protected boolean keysEqual(Object k1, Object k2) {
        // Deleted slots hold the bucket array as key and must never match, even for a comparer
        // that would accept it.
        if (ObjectHelper.referenceEquals(buckets, k1)) {
            return false;
        }
        if (keyComparer != null) {
            return keyComparer.equals(k1, k2);
        }
        // The stored key's equals is called with the probed key.
        return k1 != null && k1.equals(k2);
    }

    @Override
    public void onDeserialization(Object sender) {
        // Returns at once when the buckets were already built, for example by a normal
        // constructor.
        if (buckets != null) { // buckets already exist, so the table is already set up
            return;
        }
        if (serializationInfo == null) {
            throw new SerializationException("OnDeserialization method was called while the object was not being deserialized.");
        }

        int hashsize = 0;
        Comparator tempComparer = null;
        HashCodeProvider tempHcp = null;
        Object[] serKeys = null;
        Object[] serValues = null;

        SerializationInfoEnumerator en = serializationInfo.getEnumerator();
        while (en.hasNext()) {
            // Unknown names fall through the switch. Version has no case and is read at the end.
            switch (serialFields.getIndex(en.getName())) {
                case 0:
                    loadFactor = serializationInfo.getSingle("LoadFactor");
                    break;
                case 1:
                    hashsize = serializationInfo.getInt32("HashSize");
                    break;
                case 2:
                    keyComparer = (IEqualityComparer)serializationInfo.getValue("KeyComparer", TypeHelper.typeOf(IEqualityComparer.class));
                    break;
                case 3:
                    tempComparer = (Comparator)serializationInfo.getValue("Comparer", TypeHelper.typeOf(Comparator.class));
                    break;
                case 4:
                    tempHcp = (HashCodeProvider)serializationInfo.getValue("HashCodeProvider", TypeHelper.typeOf(HashCodeProvider.class));
                    break;
                case 5:
                    serKeys = (Object[])serializationInfo.getValue("Keys", TypeHelper.typeOf(Object[].class));
                    break;
                case 6:
                    serValues = (Object[])serializationInfo.getValue("Values", TypeHelper.typeOf(Object[].class));
                    break;
            }
        }

        // set this object's fields
        this.threshold = (int) (loadFactor * hashsize);

        // An explicit KeyComparer takes precedence. The older pair is only wrapped when no
        // KeyComparer was read.
        if (keyComparer == null && (tempComparer != null || tempHcp != null)) {
            keyComparer = new HashKeyComparer(tempComparer, tempHcp);
        }

        buckets = createBuckets(hashsize);

        if (serKeys == null) {
            throw new SerializationException("The Keys for this dictionary are missing");
        }
        if (serValues == null) {
            throw new SerializationException("The Values for this dictionary are missing");
        }
        if (serKeys.length != serValues.length) {
            throw new SerializationException("The keys and values arrays have different sizes");
        }

        for (int i = 0; i < serKeys.length; i++) {
            if (serKeys[i] == null) {
                throw new SerializationException("One of the serialized keys is null");
            }
            // Re-inserts through add, so duplicate keys in the data throw. Each key is hashed
            // again with the restored comparer.
            insert(serKeys[i], serValues[i], true); // 'add' is true
        }
        // Read last, so the version bumps made by the inserts above are replaced by the saved
        // version.
        version = serializationInfo.getInt32("Version");
        serializationInfo = null;
    }

    /**
     * The parameter buckets is the new array, while this.buckets is still the old one, so the
     * sentinel test compares against the old array. The new array holds no sentinels, so in
     * practice the probe stops at the first null key. Occupied buckets passed on the way get their
     * collision bit, which is counted again in collisionCount.
     */
    private void placeInto(Bucket[] buckets, Object key, Object value, int nhash) {
        long seed = nhash;
        // Same step formula as hashKey, computed from the stored hash without calling hashOf
        // again.
        long incr = 1L + ((((seed & 0xffffffffL) >> 5) + 1L) % (buckets.length - 1L));

        int bi;
        for (bi = (int) ((seed & 0xffffffffL) % buckets.length); (buckets[bi].key != null && buckets[bi].key != (Object) this.buckets);
             bi = (int) ((bi + (incr & 0xffffffffL)) % buckets.length)) {
            if (buckets[bi].hashCode >= 0) {
                buckets[bi].hashCode = (int) (buckets[bi].hashCode | 0x80000000L);
                collisionCount++;
            }

        }
        buckets[bi].value = value;
        buckets[bi].key = key;
        // The landing bucket was empty, so its hashCode was 0 and the OR just stores the hash.
        buckets[bi].hashCode |= nhash;
    }

    private void rehash() {
        resize(buckets.length);
    }

    /**
     * Builds the new array completely before swapping it in. The old array is left intact, so a
     * getItem that already holds it still finds its entries.
     */
    private void resize(int nsize) {
        collisionCount = 0;
        Bucket[] newb = createBuckets(nsize);

        for (int i = 0; i < buckets.length; i++) {
            // The stored hash is reused with the collision bit stripped. Keys are not hashed
            // again, and live entries keep their values.
            Bucket newSlot = buckets[i].copy();
            if ((newSlot.key != null) && (newSlot.key != ((Object) buckets))) {
                placeInto(newb, newSlot.key, newSlot.value, newSlot.hashCode & 0x7fffffff);
            }
        }

        writing = true;
        buckets = newb;
        // Growth from 11 to a larger prime raises the threshold in proportion, for example 0.72 ×
        // 23 truncates to 16.
        threshold = (int) (loadFactor * nsize);
        incrementVersion();
        writing = false;
    }

    /**
     * Does nothing when the key is absent. The loop stops at a bucket without a collision bit or
     * after visiting every bucket.
     */
    @Override
    public void removeEntry(Object key) {
        long seed = 0;
        long incr = 0;
        Bucket lbucket = new Bucket();
        if (key == null) {
            throw new ArgumentNullException2("key", "Key cannot be null");
        }
        long[] seedArr = new long[1];
        seedArr[0] = 0;
        long[] incrArr = new long[1];
        incrArr[0] = 0;
        long hv = hashKey(key, buckets.length, seedArr, incrArr);
        seed = seedArr[0];
        incr = incrArr[0];
        int ntry = 0;
        int bi = (int) ((seed & 0xffffffffL) % buckets.length);
        do {
            buckets[bi].copyInto(lbucket);
            if (((lbucket.hashCode & 0x7fffffff) == (hv & 0xffffffffL)) && keysEqual(lbucket.key, key)) {
                writing = true;
                // Keeps only the collision bit, so the result is either Integer.MIN_VALUE or 0.
                buckets[bi].hashCode = (int) (buckets[bi].hashCode & 0xffffffff80000000L);
                if (buckets[bi].hashCode != 0) {
                    // If some insert probed past this slot, the sentinel key keeps later lookups
                    // probing through it. Otherwise the slot becomes fully empty.
                    buckets[bi].key = buckets;
                } else {
                    buckets[bi].key = null;
                }
                buckets[bi].value = null;
                count--;
                incrementVersion();
                writing = false;
                return;
            }
            bi = (int) ((bi + (incr & 0xffffffffL)) % buckets.length);
        } while (lbucket.hashCode < 0 && ++ntry < buckets.length);
    }

    /**
     * Returns a wrapper that sends calls to table. The wrapper has no bucket state of its own.
     */
    public static ObjectHashtable synchronizedTable(ObjectHashtable table) {
        if (table == null) {
            throw new ArgumentNullException2("table");
        }
        return new SyncObjectHashtable(table);
    }

    /**
     * Snapshot of live entries in reverse bucket order. The array has exactly count slots.
     */
    HashEntry[] getEntries() {
        HashEntry[] entries = new HashEntry[count];
        int idx = 0;
        Bucket[] lbuckets = buckets;
        for (int i = buckets.length; --i >= 0;) {
            Object keyv = lbuckets[i].key;
            if ((keyv != null) && (keyv != ((Object) lbuckets))) {
                entries[idx++] = new HashEntry(keyv, lbuckets[i].value);
            }
        }
        return entries;
    }

    private void incrementVersion() {
        version++;
    }

    // Allocates a table of empty buckets.
    private Bucket[] createBuckets(int newSize) {
        Bucket[] newBuckets = new Bucket[newSize];
        for (int i = 0; i < newBuckets.length; i++) {
            newBuckets[i] = new Bucket();
        }
        return newBuckets;
    }

    @Override
    public int size() {
        return count;
    }

    /**
     * Exposes the comparer to subclasses. Null means the keys' own hashCode and equals are used.
     */
    protected IEqualityComparer getKeyComparer() {
        return keyComparer;
    }

    @Override
    public boolean isFixedSize() {
        return false;
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public boolean isSynchronized() {
        return false;
    }

    /**
     * Readable while another thread writes. Each bucket is copied into lbucket and copied again if
     * a write was in progress or the version changed during the copy.
     */
    @Override
    public Object getItem(Object key) {
        long seed = 0;
        long incr = 0;
        Bucket lbucket = new Bucket();
        if (key == null) {
            throw new ArgumentNullException2("key", "Key cannot be null");
        }
        // The array reference is read once, so a concurrent resize does not switch arrays during
        // one probe.
        Bucket[] lbuckets = buckets;
        long[] seedArr = new long[1];
        seedArr[0] = 0;
        long[] incrArr = new long[1];
        incrArr[0] = 0;
        long hv = hashKey(key, lbuckets.length, seedArr, incrArr);
        seed = seedArr[0];
        incr = incrArr[0];
        int ntry = 0;

        int bi = (int) ((seed & 0xffffffffL) % lbuckets.length);
        do {
            int currentversion;
            int spinCount = 0;
            do {
                currentversion = version;
                lbuckets[bi].copyInto(lbucket);
                // Every eighth retry yields briefly through ThreadHelper.spin instead of
                // busy-looping.
                if (++spinCount % 8 == 0) {
                    ThreadHelper.spin(1);
                }
            } while (writing || (currentversion != version));

            if (lbucket.key == null) {
                return null;
            }
            if (((lbucket.hashCode & 0x7fffffff) == (hv & 0xffffffffL)) && keysEqual(lbucket.key, key)) {
                return lbucket.value;
            }
            bi = (int) ((bi + (incr & 0xffffffffL)) % lbuckets.length);
        } while (lbucket.hashCode < 0 && ++ntry < lbuckets.length);
        return null;
    }

    @Override
    public void setItem(Object key, Object value) {
        // Replaces the value of an existing equal key, or adds the key.
        insert(key, value, false);
    }

    public Object get_Item(Object key) {
        return getItem(key);
    }

    public void set_Item(Object key, Object value) {
        setItem(key, value);
    }

    public void set(Object key, Object value) {
        setItem(key, value);
    }

    @Override
    public ICollectionView getKeys() {
        // Created once and reused. The view reads the live table, so it reflects later changes.
        if (keysView == null) {
            keysView = new KeysCollection(this);
        }
        return keysView;
    }

    @Override
    public Object getSyncRoot() {
        return syncRoot;
    }

    @Override
    public ICollectionView getValues() {
        // Like keysView, created on first request and then shared.
        if (valuesView == null) {
            valuesView = new ValuesCollection(this);
        }
        return valuesView;
    }

    /**
     * Immutable key/value pair used by getEntries and entrySet.
     */
    private static class HashEntry {
        private Object key;
        private Object value;

        public HashEntry(Object key, Object value) {
            this.value = value;
            this.key = key;
        }
        public Object getKey() {
            return key;
        }
        public Object getValue() {
            return value;
        }
    }

    /**
     * One slot of the table. hashCode holds the 31-bit key hash plus the collision bit in the sign
     * position.
     */
    private static class Bucket extends ObjectBase {

        public Object key;
        public Object value;
        public int hashCode;

        public Bucket() {
        }

        /**
         * Copies all three fields, which is how getItem takes a consistent local snapshot of a
         * slot.
         */
        public void copyInto(Bucket b) {
            b.key = this.key;
            b.value = this.value;
            b.hashCode = this.hashCode;
        }

        public Bucket copy() {
            Bucket b = new Bucket();
            this.copyInto(b);
            return b;
        }

        @Override
        public Object clone() {
            return copy();
        }

        /**
         * Compares key, value and the raw hashCode, collision bit included.
         */
        private boolean isSameAs(Bucket b) {
            return ObjectHelper.areEqual(b.key, key) &&
                    ObjectHelper.areEqual(b.value, value) &&
                    b.hashCode == hashCode;
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            } else if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            } else if (!(obj instanceof Bucket)) {
                return false;
            } else {
                return isSameAs((Bucket) obj);
            }
        }

        public static boolean areEqual(Bucket first, Bucket second) {
            return first.equals(second);
        }

        /**
         * Mixes key, value and the stored hash with the usual 31 multiplier.
         */
        @Override
        public int hashCode() {
            int result = key != null ? key.hashCode() : 0;
            result = 31 * result + (value != null ? value.hashCode() : 0);
            result = 31 * result + hashCode;
            return result;
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object obj) {
            copyInto((Bucket) obj);
        }
    }

    @Serializable2
    private static class HashKeyComparer implements IEqualityComparer {
        private Comparator comparer;
        private HashCodeProvider hashProvider;

        HashKeyComparer(Comparator comparer, HashCodeProvider hashProvider) {
            this.comparer = comparer;
            this.hashProvider = hashProvider;
        }

        /**
         * Nulls order before non-nulls. Without a Comparator, a must be Comparable; if the cast
         * gives null, this throws.
         */
        public int compare(Object a, Object b) {
            if (a == b) {
                return 0;
            }
            if (a == null) {
                return -1;
            }
            if (b == null) {
                return 1;
            }
            if (comparer != null) {
                return comparer.compare(a, b);
            }

            Comparable ia = TypeHelper.castTo(a, Comparable.class);
            if (ia == null) {
                throw new ArgumentException2("At least one object must implement java.lang.Comparable");
            }
            return ia.compareTo(b);
        }

        @Override
        public boolean equals(Object a, Object b) {
            // Keys are equal exactly when compare returns 0.
            return compare(a, b) == 0;
        }

        @Override
        public int getHashCode(Object obj) {
            if (obj == null) {
                throw new ArgumentNullException2("obj");
            }
            // Without a provider, the object's own hashCode is used.
            if (hashProvider != null) {
                return hashProvider.getHashCode(obj);
            }
            return obj.hashCode();
        }

        Comparator getComparer() {
            return comparer;
        }

        HashCodeProvider getHashProvider() {
            return hashProvider;
        }
    }

    @Serializable2
    private static class HashtableEnumerator implements DictionaryEnumerator, ResettableIterator {

        /**
         * Number of buckets not yet scanned, counting down from buckets.length.
         */
        private int remaining;
        private boolean current;
        private Object currentKey;
        private Object currentValue;
        static final int ENTRY_MODE = 3;
        private int mode;
        private ObjectHashtable table;
        static final int KEY_MODE = 1;
        static final int VALUE_MODE = 2;
        private int expectedVersion;

        HashtableEnumerator(ObjectHashtable table, int mode) {
            this.table = table;
            remaining = table.buckets.length;
            // Any later write to the table makes hasNext and reset throw.
            expectedVersion = table.version;
            current = false;
            this.mode = mode;
        }

        @Override
        public boolean hasNext() {
            Object keyv;
            // Checked before each advance. Because a resize also bumps version, the scan never
            // continues on a replaced array.
            if (expectedVersion != table.version) {
                throw new CharacterException("Collection was modified; enumeration operation may not execute");
            }
            while (remaining > 0) {
                --remaining;
                // Skips empty slots and deleted-slot sentinels. Each successful call consumes one
                // entry, so calling hasNext twice skips one.
                if (((keyv = table.buckets[remaining].key) != null) && (keyv != (Object) table.buckets)) {
                    currentKey = keyv;
                    currentValue = table.buckets[remaining].value;
                    current = true;
                    return true;
                }
            }
            current = false;
            return false;
        }

        @Override
        public void reset() {
            if (expectedVersion != table.version) {
                throw new CharacterException("Collection was modified; enumeration operation may not execute");
            }
            current = false;
            remaining = table.buckets.length;
            currentKey = null;
            currentValue = null;
        }

        @Override
        public Object next() {
            if (!current) {
                throw new CharacterException("Enumeration has either not started or has already finished");
            }
            if (mode == KEY_MODE) {
                return currentKey;
            }
            if (mode == VALUE_MODE) {
                return currentValue;
            }
            // ENTRY_MODE and any other value return a new DictionaryEntry.
            return new DictionaryEntry(currentKey, currentValue);
        }

        @Override
        public DictionaryEntry entry() {
            if (!current) {
                throw new CharacterException("Enumeration has either not started or has already finished");
            }
            return new DictionaryEntry(currentKey, currentValue);
        }

        @Override
        public Object getKey() {
            if (!current) {
                throw new CharacterException("Enumeration has not started. Call HasNext");
            }
            return currentKey;
        }

        @Override
        public Object getValue() {
            if (!current) {
                throw new CharacterException("Enumeration has either not started or has already finished");
            }
            return currentValue;
        }

        @Override
        public void remove() {
            // Removal through the enumerator is not supported.
            throw new NotSupportedException3();
        }
    }

    @Serializable2
    private static class ValuesCollection implements ICollection, ICollectionView {

        private ObjectHashtable table;

        ValuesCollection(ObjectHashtable table) {
            this.table = table;
        }

        @Override
        public void copyTo(SystemArray array, int arrayIndex) {
            if (array == null) {
                throw new ArgumentNullException2("array", "Array cannot be null");
            }
            if (array.getRank() != 1) {
                throw new ArgumentException2("Only single dimensional arrays are supported for the requested action");
            }
            if (arrayIndex < 0) {
                throw new ArgumentOutOfRangeException3("arrayIndex", "Non-negative number required");
            }
            // Checks room against the table's live count before copying.
            if (array.getLength() - arrayIndex < table.size()) {
                throw new ArgumentException2("Destination array is not long enough to copy all the items in the collection. Check array index and length");
            }

            table.copyValuesTo(array, arrayIndex);
        }

        @Override
        public ResettableIterator iterator() {
            return new HashtableEnumerator(table, HashtableEnumerator.VALUE_MODE);
        }

        @Override
        public int size() {
            return table.size();
        }

        @Override
        public boolean isSynchronized() {
            return table.isSynchronized();
        }

        @Override
        public Object getSyncRoot() {
            return table.getSyncRoot();
        }
    }

    @Serializable2
    private static class KeysCollection implements ICollection, ICollectionView {

        private ObjectHashtable table;

        KeysCollection(ObjectHashtable table) {
            this.table = table;
        }

        @Override
        public void copyTo(SystemArray array, int arrayIndex) {
            if (array == null) {
                throw new ArgumentNullException2("array", "Array cannot be null");
            }
            if (array.getRank() != 1) {
                throw new ArgumentException2("Only single dimensional arrays are supported for the requested action");
            }
            if (arrayIndex < 0) {
                throw new ArgumentOutOfRangeException3("arrayIndex", "Non-negative number required");
            }
            if (array.getLength() - arrayIndex < table.size()) {
                throw new ArgumentException2("Destination array is not long enough to copy all the items in the collection. Check array index and length");
            }

            // Fills keys in reverse bucket order, matching the value view's order.
            table.copyKeysTo(array, arrayIndex);
        }

        @Override
        public ResettableIterator iterator() {
            return new HashtableEnumerator(table, HashtableEnumerator.KEY_MODE);
        }

        @Override
        public int size() {
            return table.size();
        }

        @Override
        public boolean isSynchronized() {
            return table.isSynchronized();
        }

        @Override
        public Object getSyncRoot() {
            return table.getSyncRoot();
        }
    }

    @Serializable2
    private static class SyncObjectHashtable extends ObjectHashtable {

        protected ObjectHashtable parentTable;

        SyncObjectHashtable(ObjectHashtable table) {
            super(false);
            parentTable = table;
        }

        SyncObjectHashtable(SerializationInfo info, StreamingContext context) {
            super(info, context);
            // Only ParentTable is serialized for this wrapper, so a missing value leaves nothing
            // to rebuild.
            parentTable = (ObjectHashtable) info.getValue("ParentTable", TypeHelper.typeOf(ObjectHashtable.class));
            if (parentTable == null) {
                throw new SerializationException("Insufficient state to return the real object");
            }
        }

        @Override
        public void add(Object key, Object value) {
            synchronized (parentTable.getSyncRoot()) {
                parentTable.add(key, value);
            }
        }

        @Override
        public void clear() {
            synchronized (parentTable.getSyncRoot()) {
                parentTable.clear();
            }
        }

        @Override
        public Object deepClone() {
            synchronized (parentTable.getSyncRoot()) {
                // Clones the parent under its lock and wraps the clone in a new synchronized
                // wrapper.
                return ObjectHashtable.synchronizedTable((ObjectHashtable) parentTable.deepClone());
            }
        }

        @Override
        public boolean contains(Object key) {
            // Not locked. It calls the parent's containsKey directly.
            return parentTable.contains(key);
        }

        @Override
        public boolean containsKey(Object key) {
            return parentTable.containsKey(key);
        }

        @Override
        public boolean containsValue(Object key) {
            synchronized (parentTable.getSyncRoot()) {
                return parentTable.containsValue(key);
            }
        }

        @Override
        public void copyTo(SystemArray array, int arrayIndex) {
            synchronized (parentTable.getSyncRoot()) {
                parentTable.copyTo(array, arrayIndex);
            }
        }

        @Override
        public DictionaryEnumerator iterator() {
            // Returns the parent's enumerator without locking. Parent writes during the walk make
            // it throw.
            return parentTable.iterator();
        }

        @Override
        public void getObjectData(SerializationInfo info, StreamingContext context) {
            if (info == null) {
                throw new ArgumentNullException2("info");
            }
            // Writes only the parent reference. The parent serializes its own entries.
            info.addValue("ParentTable", parentTable, TypeHelper.typeOf(ObjectHashtable.class));
        }

        /**
         * All state lives in parentTable, so there is nothing to rebuild here.
         */
        @Override
        public void onDeserialization(Object sender) {
            // Intentionally empty.
        }

        @Override
        public void removeEntry(Object key) {
            synchronized (parentTable.getSyncRoot()) {
                parentTable.removeEntry(key);
            }
        }

        @Override
        HashEntry[] getEntries() {
            return parentTable.getEntries();
        }

        @Override
        public int size() {
            return parentTable.size();
        }

        @Override
        public boolean isFixedSize() {
            return parentTable.isFixedSize();
        }

        @Override
        public boolean isReadOnly() {
            return parentTable.isReadOnly();
        }

        @Override
        public boolean isSynchronized() {
            return true;
        }

        @Override
        public Object getItem(Object key) {
            // Not locked. It relies on the parent getItem's retry on concurrent writes.
            return parentTable.getItem(key);
        }

        @Override
        public void setItem(Object key, Object value) {
            synchronized (parentTable.getSyncRoot()) {
                parentTable.setItem(key, value);
            }
        }

        @Override
        public ICollectionView getKeys() {
            ICollectionView keys;
            synchronized (parentTable.getSyncRoot()) {
                // Returns the parent's own live view, so later reads through it are not locked.
                keys = parentTable.getKeys();
            }
            return keys;
        }

        @Override
        public Object getSyncRoot() {
            return parentTable.getSyncRoot();
        }

        @Override
        public ICollectionView getValues() {
            ICollectionView values;
            synchronized (parentTable.getSyncRoot()) {
                values = parentTable.getValues();
            }
            return values;
        }
    }


    /*
    Implementation for java.util.Map interface methods
     */

    @Override public boolean isEmpty() {
        // True exactly when count is 0.
        return size() == 0;
    }

    @Override public Object get(Object key) {
        return getItem(key);
    }

    @Override public Object put(Object key, Object value) {
        // Looks the key up and then sets it, as two separate calls. The returned old value is null
        // both for a missing key and for a key mapped to null.
        Object old = getItem(key);

        setItem(key, value);

        return old;
    }

    @Override public Object remove(Object key) {
        // A missing key returns null, and removeEntry then does nothing.
        Object old = getItem(key);

        removeEntry(key);

        return old;
    }

    @Override public void putAll(java.util.Map map) {
        // Each key goes through put, so existing keys are replaced instead of throwing.
        for (Object key : map.keySet())
            put(key, map.get(key));
    }

    @Override public java.util.Set keySet() {
        // Copies the current keys into an array. The returned set does not follow later changes to
        // the table.
        SystemArray array = SystemArray.wrap(new Object[size()]);

        getKeys().copyTo(array, 0);

        return new ReadOnlySetView(array);
    }

    @Override public java.util.Collection values() {
        // Snapshot like keySet. It is exposed through the same set view, but equal values are kept
        // as separate array elements.
        SystemArray array = SystemArray.wrap(new Object[size()]);

        getValues().copyTo(array, 0);

        return new ReadOnlySetView(array);
    }

    @Override public java.util.Set entrySet() {
        // Each entry is copied into an AbstractMap.SimpleEntry, so setValue on it changes only the
        // copy, not the table.
        HashEntry[] arr = getEntries();

        java.util.Map.Entry[] mapEntries = new java.util.Map.Entry[arr.length];

        for (int i = 0; i < mapEntries.length; i++)
            mapEntries[i] = new AbstractMap.SimpleEntry<>(arr[i].getKey(), arr[i].getValue());

        return new ReadOnlySetView(SystemArray.wrap(mapEntries));
    }

    /**
     * The current modification counter, as compared by enumerators.
     */
    public int getVersion() {
        return version;
    }

    /**
     * A null map gives null instead of a wrapper.
     */
    public static ObjectHashtable wrapMap(java.util.Map map) {
        if (map == null)
            return null;
        return new MapWrapper(map);
    }

    public static java.util.Map asMap(ObjectHashtable table) {
        // Returns the same instance, because this class implements java.util.Map.
        return table;
    }

    private class ReadOnlySetView implements java.util.Set {

        private SystemArray set;

        ReadOnlySetView(SystemArray set){
            this.set = set;
        }

        /** {@inheritDoc} */
        @Override public int size() {
            return set.size();
        }

        /** {@inheritDoc} */
        @Override public boolean isEmpty() {
            return set.size() == 0;
        }

        /** {@inheritDoc} */
        @Override public boolean contains(Object o) {
            // Linear search over the snapshot array.
            return set.contains(o);
        }

        /** {@inheritDoc} */
        @Override public Iterator iterator() {
            return set.iterator();
        }

        /** {@inheritDoc} */
        @Override public Object[] toArray() {
            // Returns a fresh array, so callers cannot change the snapshot through it.
            Object[] arr = new Object[size()];
            SystemArray sa = SystemArray.wrap(arr);

            set.copyTo(sa, 0);

            return arr;
        }

        /** {@inheritDoc} */
        @Override public boolean add(Object o) {
            throw new NotSupportedException3("Collection is read only");
        }

        /** {@inheritDoc} */
        @Override public boolean remove(Object o) {
            throw new NotSupportedException3("Collection is read only");
        }

        /** {@inheritDoc} */
        @Override public boolean containsAll(java.util.Collection c) {
            // An empty c gives true.
            for (Object o : c)
                if (!contains(o))
                    return false;

            return true;
        }

        /** {@inheritDoc} */
        @Override public boolean addAll(java.util.Collection c) {
            throw new NotSupportedException3("Collection is read only");
        }

        /** {@inheritDoc} */
        @Override public boolean retainAll(java.util.Collection c) {
            throw new NotSupportedException3("Collection is read only");
        }

        /** {@inheritDoc} */
        @Override public boolean removeAll(java.util.Collection c) {
            throw new NotSupportedException3("Collection is read only");
        }

        /** {@inheritDoc} */
        @Override public void clear() {
            throw new NotSupportedException3("Collection is read only");
        }

        /** {@inheritDoc} */
        @Override public Object[] toArray(Object[] a0){

            // a0 is reused when it can hold size() elements. Otherwise a new array of the same
            // component type and exact size is returned and a0 is left untouched.
            Object[] a = (a0.length >= size()) ? a0 : (Object[]) java.lang.reflect.Array.newInstance(a0.getClass().getComponentType(), size());

            set.copyTo(SystemArray.wrap(a), 0);

            return a;
        }
    }

    private static class EntrySnapshot {

        private ObjectHashtable table;

        public EntrySnapshot(ObjectHashtable hashtable){
            if (hashtable == null)
                throw new ArgumentNullException2("hashtable");
            this.table = hashtable;
        }

        public HashEntry[] getEntries() {
            // A new array on every call, holding the entries at that moment.
            return table.getEntries();
        }
    }

}
