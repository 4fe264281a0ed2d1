/*
 * Implements a hash map from keys to primitive int values, using chaining kept in parallel arrays.
 * buckets holds one-based slot numbers, where zero means empty, and keys and values hold the data
 * by slot. A LinkTable packs each slot's stored hash and next-slot index into one long. Lookups
 * hash the key through the EqualityComparer, OR in a flag bit, pick a bucket from the non-negative
 * part, and walk the chain, checking stored hashes before calling keysEqual. Removed slots go on a
 * free list for later inserts, growth rehashes live slots into larger arrays, and every mutation
 * bumps a version that EntryIterator checks.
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * A hash map from keys to int values whose chains are kept in a packed
 * link table of hash codes and next indices.
 */
@MarkerAnnotation
public class PairList<KeyType> implements Iterable<PairList.Entry<KeyType>>
{
    public int getCount()
    {
        return count;
    }

    /**
     * Returns the value for the key, or zero if the key is not found.
     */
    public int get(KeyType key)
    {
        if (key == null)
            throw new ArgumentNullException("key");

        // Setting the top bit makes the stored hash of every live slot non-zero, which is how the
        // iterator tells occupied slots from freed ones, whose stored hash is zero; masking the
        // bit off again keeps the modulo non-negative.
        int hashCode = comparer.hashKey(key) | HASH_FLAG;

        // Buckets hold slot index plus one, so an empty bucket (0) starts the walk at NO_LINK and
        // the loop ends at once.
        for (int i = buckets[((hashCode & 0x7FFFFFFF) % buckets.length)] - 1; i != NO_LINK;
             i = links.getNext(i))
        {
            if (links.getHash(i) == hashCode && comparer.keysEqual(keys[i], key))
            {
                return values[i];
            }
        }

        // A missing key and a key stored with value 0 give the same result; containsKey or
        // tryGetValue tell them apart.
        return 0;
    }

    /**
     * Inserts the key or overwrites its value, and never throws for an existing key as add does.
     * An existing key that is not first in its chain is moved to the chain head so later lookups
     * reach it sooner.
     */
    public void set(KeyType key, int value)
    {
        if (key == null)
            throw new ArgumentNullException("key");

        int hashCode = comparer.hashKey(key) | HASH_FLAG;
        int index = (hashCode & 0x7FFFFFFF) % buckets.length;

        int i = buckets[index] - 1;
        int prev = NO_LINK;

        if (i != -1)
        {
            do
            {
                if (links.getHash(i) == hashCode && comparer.keysEqual(keys[i], key))
                {
                    break;
                }

                prev = i;
                i = links.getNext(i);
            }
            while (i != -1);
        }

        // i is -1 only when the chain was empty or was walked to the end without a match.
        if (i == -1)
        {
            // add a new entry
            if (++count > threshold)
            {
                resize();
                // Resizing changes buckets.length, so the bucket index must be computed again or
                // the entry would be linked into the wrong chain.
                index = (hashCode & 0x7FFFFFFF) % buckets.length;
            }

            // The most recently freed slot is reused first; otherwise the next never-used slot is
            // taken.
            i = freeHead;

            if (i == -1)
            {
                i = slotCount++;
            }
            else
            {
                freeHead = links.getNext(i);
            }

            // New entries are pushed onto the head of the chain.
            links.setNext(i, buckets[index] - 1);
            buckets[index] = i + 1;

            links.setHash(i, hashCode);

            keys[i] = key;
        }
        else if (prev != -1)
        {
            // found the key, and it's not at the head.
            // unlink and move
            links.setNext(prev, links.getNext(i));
            // After being unlinked from behind prev, the found slot is relinked as the new chain
            // head.
            links.setNext(i, buckets[index] - 1);
            buckets[index] = i + 1;
        }

        values[i] = value;
        // The version rises even when only a value changes, so any open iterator becomes invalid.
        version++;
    }

    /**
     * Indexed by slot, like values and links; these arrays are sized to buckets.length and are
     * lengthened together in resize.
     */
    private KeyType[] keys;
    private int[] values;
    private LinkTable links;
    /**
     * Raised by every mutation; each EntryIterator compares it with the value it captured.
     */
    private int version;
    private static final int DEFAULT_CAPACITY = 10;
    private static final int NO_LINK = -1;
    private static final int HASH_FLAG = 0x80000000;
    private static final float LOAD_FACTOR = 0.9f;
    private int[] buckets;
    /**
     * High-water mark of slots ever handed out; slots at or past it have never held an entry, and
     * iteration scans only below it.
     */
    private int slotCount;
    /**
     * Head of the list of removed slots, chained through their next fields; NO_LINK when the list
     * is empty.
     */
    private int freeHead;
    private int count;
    /**
     * When count goes above this, resize runs; it is buckets.length times LOAD_FACTOR, truncated.
     */
    private int threshold;
    private EqualityComparer<KeyType> comparer;

    public PairList()
    {
        initialize(DEFAULT_CAPACITY, null);
    }

    public PairList(EqualityComparer<KeyType> comparer)
    {
        initialize(DEFAULT_CAPACITY, comparer);
    }

    public PairList(PairList<KeyType> source)
    {
        this(source, null);
    }

    public PairList(int capacity)
    {
        initialize(capacity, null);
    }

    public PairList(PairList<KeyType> source, EqualityComparer<KeyType> comparer)
    {
        if (source == null)
            throw new ArgumentNullException("dictionary");

        // Entries are copied through add, so if the new comparer treats two source keys as equal
        // the copy throws ArgumentException. An empty source gives capacity 0, which initialize
        // turns into the default.
        initialize(source.getCount(), comparer);

        EntryIterator<KeyType> iterator = (EntryIterator<KeyType>) source.iterator();

        while (iterator.hasNext())
        {
            add(iterator.getKey(), iterator.getValue());
        }
    }

    public PairList(int capacity, EqualityComparer<KeyType> comparer)
    {
        initialize(capacity, comparer);
    }

    private void initialize(int capacity, EqualityComparer<KeyType> comparer)
    {
        if (capacity < 0)
            throw new ArgumentOutOfRangeException("capacity");

        this.comparer = comparer != null ? comparer : DefaultEqualityComparer.getInstance();

        if (capacity == 0)
        {
            capacity = DEFAULT_CAPACITY;
        }

        // Example: capacity 10 gives (int)(10 / 0.9) + 1 = 12 buckets, and allocate sets a
        // threshold of (int)(12 * 0.9) = 10, so ten entries fit and the eleventh triggers resize.
        allocate((int) (capacity / LOAD_FACTOR) + 1);
        this.version = 0;
    }

    private void allocate(int size)
    {
        this.buckets = new int[size];
        this.links = new LinkTable(size);
        this.freeHead = NO_LINK;
        this.keys = (KeyType[]) new Object[size];
        this.values = new int[size];
        this.slotCount = 0;
        this.threshold = (int) (buckets.length * LOAD_FACTOR);

        // Guarantees that at least one entry can be inserted before the first resize.
        if (this.threshold == 0 && buckets.length > 0)
        {
            this.threshold = 1;
        }
    }

    private void resize()
    {
        // Example: with 12 buckets the new size is PrimeHelper.nextPrime applied to (12 << 1) | 1
        // = 25.
        int newSize = PrimeHelper.nextPrime((buckets.length << 1) | 1);

        int[] newBuckets = new int[newSize];
        LinkTable newLinks = new LinkTable(newSize);

        // Only slots reachable from a bucket chain get entries in the new link table.
        for (int i = 0; i < this.buckets.length; i++)
        {
            for (int j = buckets[i] - 1; j != NO_LINK; j = links.getNext(j))
            {
                // Hashes are computed again from the keys rather than read from the old link
                // table.
                int hashCode = comparer.hashKey(keys[j]) | HASH_FLAG;

                newLinks.setHash(j, hashCode);

                int index = (hashCode & 0x7FFFFFFF) % newSize;
                newLinks.setNext(j, newBuckets[index] - 1);
                newBuckets[index] = j + 1;
            }
        }

        buckets = newBuckets;
        links = newLinks;
        // Slot numbers do not change, so keys and values only need lengthening; only the chains
        // are rebuilt.
        keys = Arrays.copyOf(keys, newSize);
        values = Arrays.copyOf(values, newSize);
        threshold = (int) (newSize * LOAD_FACTOR);
    }

    public void add(KeyType key, int value)
    {
        if (key == null)
            throw new ArgumentNullException("key");

        int hashCode = comparer.hashKey(key) | HASH_FLAG;
        int index = (hashCode & 0x7FFFFFFF) % buckets.length;

        // check for existing key
        for (int i = buckets[index] - 1; i != NO_LINK; i = links.getNext(i))
        {
            if (links.getHash(i) == hashCode && comparer.keysEqual(keys[i], key))
            {
                throw new ArgumentException("An element with the same key already exists in the dictionary.");
            }
        }

        // The duplicate check runs before count is raised, so a rejected key leaves the map
        // unchanged.
        if (++count > threshold)
        {
            resize();
            index = (hashCode & 0x7FFFFFFF) % buckets.length;
        }

        int newSlot = freeHead;

        if (newSlot == NO_LINK)
        {
            newSlot = slotCount++;
        }
        else
        {
            freeHead = links.getNext(newSlot);
        }

        // setLink writes hash and next together, overwriting whatever a reused slot held from the
        // free list.
        links.setLink(newSlot, hashCode, buckets[index] - 1);
        buckets[index] = newSlot + 1;

        keys[newSlot] = key;
        values[newSlot] = value;

        version++;
    }

    public EqualityComparer<KeyType> getComparer()
    {
        return comparer;
    }

    public void clear()
    {
        // Array sizes and threshold are kept; resetting slotCount and the free list makes new
        // inserts start again at slot 0.
        this.count = 0;
        Arrays.fill(buckets, 0);
        Arrays.fill(keys, null);
        Arrays.fill(values, 0);
        // Zeroing the link table clears every stored hash, so no slot looks occupied to an
        // iterator.
        links.clear();
        this.freeHead = NO_LINK;
        this.slotCount = 0;
        version++;
    }

    public boolean containsKey(KeyType key)
    {
        if (key == null)
            throw new ArgumentNullException("key");

        int hashCode = comparer.hashKey(key) | HASH_FLAG;

        for (int i = buckets[((hashCode & 0x7FFFFFFF) % this.buckets.length)] - 1; i != NO_LINK;
             i = links.getNext(i))
        {
            if (links.getHash(i) == hashCode && comparer.keysEqual(keys[i], key))
            {
                return true;
            }
        }

        return false;
    }

    public boolean containsValue(int value)
    {
        // Linear in the table size: every bucket chain is walked, not just one.
        for (int i = 0; i < this.buckets.length; i++)
        {
            for (int j = this.buckets[i] - 1; j != NO_LINK; j = links.getNext(j))
            {
                if (HashHelper.areEqual(this.values[j], value))
                {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean remove(KeyType key)
    {
        if (key == null)
            throw new ArgumentNullException("key");

        int hashCode = comparer.hashKey(key) | HASH_FLAG;
        int index = (hashCode & 0x7FFFFFFF) % buckets.length;

        int i = buckets[index] - 1;

        if (i == NO_LINK)
            return false;

        int prevIndex = NO_LINK;

        while (true)
        {
            if (links.getHash(i) == hashCode && comparer.keysEqual(keys[i], key))
            {
                break;
            }

            prevIndex = i;
            i = links.getNext(i);

            if (i == -1)
            {
                break;
            }
        }

        if (i == -1)
            return false;

        count--;

        if (prevIndex == NO_LINK)
        {
            // When the head is removed, the bucket takes the next slot plus one, so removing the
            // last entry of a chain leaves 0.
            buckets[index] = links.getNext(i) + 1;
        }
        else
        {
            links.setNext(prevIndex, links.getNext(i));
        }

        // put the slot on the free list
        links.setLink(i, 0, freeHead);
        freeHead = i;

        // Clearing the key drops the map's reference to it; the zero hash written by setLink is
        // what makes iteration skip this slot.
        keys[i] = null;
        values[i] = 0;

        version++;
        return true;
    }

    /**
     * Behaves the same as get, returning 0 for a missing key.
     */
    public int getOrDefault(KeyType key)
    {
        if (key == null)
            throw new ArgumentNullException("key");

        int hashCode = comparer.hashKey(key) | HASH_FLAG;

        for (int i = buckets[((hashCode & 0x7FFFFFFF) % buckets.length)] - 1; i != NO_LINK;
             i = links.getNext(i))
        {
            if (links.getHash(i) == hashCode && comparer.keysEqual(keys[i], key))
            {
                return values[i];
            }
        }

        return 0;
    }

    /**
     * value must have at least one element; value[0] is written only when the key is found and is
     * left untouched otherwise.
     */
    public boolean tryGetValue(KeyType key, final int[] value)
    {
        if (key == null)
            throw new ArgumentNullException("key");

        int hashCode = comparer.hashKey(key) | HASH_FLAG;

        for (int i = buckets[((hashCode & 0x7FFFFFFF) % buckets.length)] - 1; i != NO_LINK;
             i = links.getNext(i))
        {
            if (links.getHash(i) == hashCode && comparer.keysEqual(keys[i], key))
            {
                value[0] = values[i];
                return true;
            }
        }

        return false;
    }

    /**
     * Stores per slot the hash code in the high 32 bits and the next index in the low 32 bits.
     */
    @MarkerAnnotation
    public static class LinkTable
    {
        private final long[] entries;

        public LinkTable(int size)
        {
            entries = new long[size];
        }

        int getHash(int index)
        {
            // The unsigned shift and the cast keep exactly the upper 32 bits, so a flagged hash
            // reads back negative, just as it was stored.
            return (int) (entries[index] >>> 32);
        }

        int getNext(int index)
        {
            // The cast keeps the low 32 bits, so a stored NO_LINK (0xFFFFFFFF) reads back as -1. A
            // slot never written reads 0, so each slot has its next set before it is linked.
            return (int) entries[index];
        }

        void setHash(int index, int hashCode)
        {
            // Masking the int before shifting stops sign extension from spilling into the next
            // field.
            entries[index] = (entries[index] & 0xFFFFFFFFL)
                    | (((long) hashCode & 0xFFFFFFFFL) << 32);
        }

        void setNext(int index, int link)
        {
            // Masking the link stops a negative value such as NO_LINK from sign-extending over the
            // hash half.
            entries[index] = (entries[index] & 0xFFFFFFFF00000000L) | ((long) link & 0xFFFFFFFFL);
        }

        void setLink(int index, int hashCode, int nextLink)
        {
            // The sign bits of (long) hashCode are shifted out past bit 63, so only nextLink needs
            // masking.
            entries[index] = (((long) hashCode) << 32) | ((long) nextLink & 0xFFFFFFFFL);
        }

        void clear()
        {
            Arrays.fill(entries, 0);
        }
    }

    public List<KeyType> getKeys()
    {
        // Keys come in slot order, which matches insertion order only until removed slots are
        // reused.
        List<KeyType> query = new ArrayList<>(getCount());

        EntryIterator<KeyType> keyIterator = (EntryIterator<KeyType>) iterator();
        while (keyIterator.hasNext())
        {
            query.add(keyIterator.getKey());
        }

        return query;
    }

    public ByteBuffer2 copyToDictionary()
    {
        // collects the values in iteration order
        ByteBuffer2 buf = new ByteBuffer2(getCount());

        EntryIterator valueIterator = (EntryIterator) iterator();
        while (valueIterator.hasNext())
        {
            buf.add(valueIterator.getValue());
        }

        return buf;
    }

    @Override
    public Iterator<Entry<KeyType>> iterator()
    {
        return new EntryIterator<>(this);
    }

    /**
     * Delegates equality and hashing to HashHelper.
     */
    static class DefaultEqualityComparer<KeyType> implements EqualityComparer<KeyType>
    {
        private DefaultEqualityComparer()
        {
        }

        /**
         * Held weakly and rebuilt in getInstance once collected; each map keeps its own strong
         * reference in comparer, so an instance in use stays alive.
         */
        private static WeakReference<DefaultEqualityComparer> instance =
                new WeakReference<>(null);

        /**
         * Synchronized so that concurrent calls share one live instance instead of each making
         * their own.
         */
        @SuppressWarnings("unchecked")
        static synchronized DefaultEqualityComparer getInstance()
        {
            DefaultEqualityComparer comparer = instance.get();

            if (comparer == null)
            {
                comparer = new DefaultEqualityComparer();
                instance = new WeakReference<DefaultEqualityComparer>(comparer);
            }

            return comparer;
        }

        @Override
        public boolean keysEqual(KeyType key1, KeyType key2)
        {
            return HashHelper.areEqual(key1, key2);
        }

        @Override
        public int hashKey(KeyType key)
        {
            return HashHelper.hashOf(key);
        }
    }

    public interface EqualityComparer<KeyType>
    {
        boolean keysEqual(KeyType key1, KeyType key2);

        int hashKey(KeyType key);
    }

    public static class Entry<KeyType>
    {
        private KeyType key;
        private int value;

        public Entry()
        {
        }

        public Entry(KeyType key, int value)
        {
            this.key = key;
            this.value = value;
        }

        public KeyType getKey()
        {
            return key;
        }

        public int getValue()
        {
            return value;
        }
    }

    /**
     * Scans slots 0 to slotCount - 1 in order. hasNext does the advancing and builds current;
     * next, getKey and getValue only read the entry found by the last hasNext, so next called
     * twice without hasNext returns the same entry. After any mutation of the map, every method
     * but remove throws InvalidOperationException.
     */
    public static class EntryIterator<KeyType> implements Iterator
    {
        private final PairList<KeyType> dictionary;
        /**
         * 0 before the first hasNext, then one past the last slot returned, and -1 once the end is
         * reached.
         */
        private int index;
        private final int version;
        Entry<KeyType> current;

        EntryIterator(PairList<KeyType> dictionary)
        {
            this.current = new Entry<>();
            this.dictionary = dictionary;
            this.version = dictionary.version;
        }

        @Override
        public boolean hasNext()
        {
            checkVersion();

            if (index < 0)
            {
                // We've already reached the end of the collection, return false.
                return false;
            }

            // occupied slots carry the hash flag in their stored hash code
            while (index < dictionary.slotCount)
            {
                int i = index++;
                // A freed slot stores hash 0 and a never-used slot lies at or past slotCount, so
                // only live slots match.
                if ((dictionary.links.getHash(i) & HASH_FLAG) != 0)
                {
                    current = new Entry<>(dictionary.keys[i], dictionary.values[i]);
                    return true;
                }
            }

            // Once index is -1, hasNext keeps returning false until reset.
            index = -1;
            return false;
        }

        public Entry<KeyType> getCurrent()
        {
            checkValid();
            return current;
        }

        public KeyType getKey()
        {
            checkValid();
            return current.key;
        }

        public int getValue()
        {
            checkValid();
            return current.value;
        }

        public void reset()
        {
            checkVersion();
            // current is not cleared, but getKey and getValue reject it until hasNext runs again,
            // because index is 0.
            index = 0;
        }

        @Override
        public void remove()
        {
            throw new UnsupportedOperationException();
        }

        private void checkVersion()
        {
            if (dictionary.version != version)
            {
                throw new InvalidOperationException("out of sync");
            }
        }

        private void checkValid()
        {
            checkVersion();
            // Rejects both the state before the first hasNext (index 0) and the state after the
            // end (index -1).
            if (index <= 0)
            {
                throw new InvalidOperationException("Current is not valid");
            }
        }

        @Override
        public Object next()
        {
            return getCurrent();
        }
    }
}
