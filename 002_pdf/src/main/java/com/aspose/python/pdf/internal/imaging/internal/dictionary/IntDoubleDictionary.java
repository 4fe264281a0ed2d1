package com.aspose.python.pdf.internal.imaging.internal.dictionary;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteBuffer2;
import com.aspose.python.pdf.internal.imaging.internal.lists.DoubleList;
import com.aspose.python.pdf.internal.util.PrimeHelper;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Iterator;

/**
 * Dictionary with keys of type int and values of type double backed by a hash table with chaining.
 * Keys must be unique and values may repeat.
 * <p>
 * How it works:
 * <p>
 * The dictionary keeps keys and values in two parallel arrays. Each key has a hash code. A hash code is used to
 * locate the bucket of an entry.
 * Each bucket contains the 1-based index of the first entry assigned to that bucket ({@code 0} means an empty bucket).
 * Each entry keeps the hash of its key and the 0-based index of the next entry in the chain ({@code -1} ends the chain).
 * When the count exceeds the load factor the tables are reallocated to about {@code 2N} entries and rehashed.
 * <p>
 * The first bit ({@code 0x80000000}) of the stored hash code is a flag. Therefore, the bucket is computed from the hash masked with {@code 0x7fffffff}.
 * Flag is needed to distinguish between unassigned entries and assigned.
 */
@MarkerAnnotation
public class IntDoubleDictionary implements Iterable<IntDoubleDictionary.Entry>
{
	/**
	 * Also used when a capacity of 0 is requested, so tables are never zero-length.
	 */
	private final static int DefaultCapacity = 10;

	/**
	 * Fraction of the table that may be filled before it grows.
	 */
	private final static float LoadFactor = 0.90f;


	/**
	 * Index that marks the end of a chain or an empty free list.
	 */
	private final static int NotFound = -1;

	/**
	 * The flag bit that marks the hash of an assigned entry.
	 */
	private final static int HashFlag = 0x80000000;


	/**
	 * Holds the 1-based index of each chain head; 0 marks an empty bucket, so new or cleared
	 * arrays need no initialisation.
	 */
	private int[] buckets;

	/**
	 * The links.
	 */
	private Links links;

	/**
	 * The keys.
	 */
	private int[] keys;

	/**
	 * The values.
	 */
	private double[] values;


	/**
	 * The comparer.
	 */
	private EqualityComparer comparer;

	/**
	 * The next slot.
	 */
	private int nextSlot;

	/**
	 * The free list.
	 */
	private int freeList;

	/**
	 * The count.
	 */
	private int count;

	/**
	 * The resize threshold.
	 */
	private int resizeThreshold;

	/**
	 * The version.
	 */
	private int version;


	/**
	 * Gets count.
	 *
	 * @return the count
	 */
	public int getCount() {
		return count;
	}

	/**
	 * A missing key yields 0, which looks the same as a stored 0.0; tryGetValue distinguishes
	 * them.
	 */
	public double getValue(int key)
	{
		// With the flag bit set, a live entry's stored hash is never 0; comparisons use the
		// flagged value.
		int hash = comparer.hashOf(key) | HashFlag;
		// The mask keeps the bucket index non-negative, since Java's % can return a negative
		// remainder.
		int i = buckets[(hash & 0x7fffffff) % buckets.length] - 1;
		while (i != NotFound)
		{
			if (links.getHash(i) == hash && comparer.keysEqual(keys[i], key)) return values[i];
			i = links.getNext(i);
		}

		return 0;
	}

	public void setValue(int key, double value)
	{
		int hash = comparer.hashOf(key) | HashFlag;
		int v_idx = (hash & 0x7fffffff) % buckets.length;
		int i = buckets[v_idx] - 1;
		int lastIndex = NotFound;
		if (i != NotFound)
		{
			do
			{
				if (links.getHash(i) == hash && comparer.keysEqual(keys[i], key)) break;
				lastIndex = i;
				i = links.getNext(i);
			}
			while (i != NotFound);
		}

		if (i == NotFound)
		{
			// Counting first means the resize happens before the entry that would exceed the
			// threshold is placed.
			count++;
			if (count > resizeThreshold)
			{
				resize();
				// The bucket count changed, so the bucket index is recomputed.
				v_idx = (hash & 0x7fffffff) % buckets.length;
			}

			// Slots freed by remove are reused before unused slots past nextSlot.
			i = freeList;
			if (i == NotFound) i = nextSlot++;
			else freeList = links.getNext(i);

			// New entries go at the chain head; an empty bucket yields -1 as the end marker.
			links.setNext(i, buckets[v_idx] - 1);
			buckets[v_idx] = i + 1;

			// A reused free slot has hash 0, so the flagged hash must be written to mark it live.
			links.setHash(i, hash);
			keys[i] = key;
		}
		else if (lastIndex != NotFound)
		{
			// move the found entry to the front of its chain
			links.setNext(lastIndex, links.getNext(i));
			// An existing key is moved to its chain head without changing the count.
			links.setNext(i, buckets[v_idx] - 1);
			buckets[v_idx] = i + 1;
		}

		values[i] = value;
		// Overwrites also change the version, so open enumerators become invalid.
		++version;
	}

	/**
	 * Creates an empty dictionary.
	 */
	public IntDoubleDictionary()
	{
		initialize(DefaultCapacity, (EqualityComparer) null);
	}

	/**
	 * Creates an empty dictionary.
	 *
	 * @param comparer the comparer to use
	 */
	public IntDoubleDictionary(EqualityComparer comparer)
	{
		initialize(DefaultCapacity, comparer);
	}

	/**
	 * Copies elements from {@code dictionary} to the new instance.
	 *
	 * @param dictionary dictionary
	 */
	public IntDoubleDictionary(IntDoubleDictionary dictionary)
	{
		this(dictionary, null);
	}


	/**
	 * Initialize instance.
	 *
	 * @param capacity the capacity
	 */
	public IntDoubleDictionary(int capacity)
	{
		initialize(capacity, (EqualityComparer) null);
	}

	/**
	 * Copies elements from {@code dictionary} to the new instance adding to it {@code comparer}.
	 *
	 * @param dictionary dictionary
	 * @param comparer   the comparer to use
	 */
	public IntDoubleDictionary(IntDoubleDictionary dictionary, EqualityComparer comparer)
	{
		if (dictionary == null) throw new ArgumentNullException("dictionary");
		// Capacity from the source count means copying never resizes. A comparer that merges
		// source keys makes add throw.
		initialize(dictionary.getCount(), comparer);
		IntDoubleDictionary.Enumerator iterator = (IntDoubleDictionary.Enumerator) dictionary.iterator();
		while (iterator.hasNext()) add(iterator.getCurrentKey(), iterator.getCurrentValue());
	}

	/**
	 * Creates an empty dictionary with {@code capacity} and the corresponding {@code comparer}.
	 *
	 * @param capacity the capacity
	 * @param comparer the comparer to use
	 */
	public IntDoubleDictionary(int capacity, EqualityComparer comparer)
	{
		initialize(capacity, comparer);
	}


	/**
	 * Initializes the instance
	 * with a specific {@code capacity} and {@code comparer}.
	 *
	 * @param capacity the capacity
	 * @param comparer the comparer to use
	 */
	private void initialize(int capacity, EqualityComparer comparer) {
		// Negative capacity throws, and 0 means the default.
		if (capacity < 0) throw new ArgumentOutOfRangeException("capacity");
		this.comparer = comparer != null ? comparer : DefaultComparer.getInstance();
		if (capacity == 0) capacity = DefaultCapacity;
		// Example: capacity 10 gives 12 slots, and threshold (int)(12 * 0.9) = 10.
		allocate((int) (capacity / LoadFactor) + 1);
		version = 0;
	}

	/**
	 * Allocates internals structures.
	 *
	 * @param size size
	 */
	private void allocate(int size) {
		buckets = new int[size];
		links = new Links(size);
		freeList = NotFound;
		keys = new int[size];
		values = new double[size];
		nextSlot = 0;
		resizeThreshold = (int) (buckets.length * LoadFactor);
		// Guarantees a threshold of at least 1 for very small tables.
		if (resizeThreshold == 0 && buckets.length > 0)
			resizeThreshold = 1;
	}

	/**
	 * Calculate new internal arrays size and allocate them.
	 * It is called when item count is greater than specified by load factor.
	 */
	private void resize()
	{
		// Example: 12 buckets request a PrimeHelper size starting from 25.
		int size = PrimeHelper.nextPrime((buckets.length << 1) | 1);
		int[] newBuckets = new int[size];
		Links newLinks = new Links(size);
		for (int i = 0; i < buckets.length; i++)
		{
			// Slot indexes stay fixed and only chained entries get new links; each rebuilt chain
			// is reversed.
			int current = buckets[i] - 1;
			while (current != NotFound)
			{
				int hashValue = comparer.hashOf(keys[current]) | HashFlag;
				newLinks.setHash(current, hashValue);
				int index = (hashValue & 0x7fffffff) % size;
				newLinks.setNext(current, newBuckets[index] - 1);
				newBuckets[index] = current + 1;
				current = links.getNext(current);
			}
		}
		buckets = newBuckets;
		links = newLinks;
		// Index-preserving copies keep keys and values aligned with their links.
		keys = Arrays.copyOf(keys, size);
		values = Arrays.copyOf(values, size);
		resizeThreshold = (int) (size * LoadFactor);
	}


	/**
	 * Add value associated with key to the Dictionary, if the key is unique.
	 *
	 * @param key key
	 * @param value value
	 */
	public void add(int key, double value)
	{
		int hash = comparer.hashOf(key) | HashFlag;
		int index = (hash & 0x7fffffff) % buckets.length;
		int current = buckets[index] - 1;
		while (current != NotFound)
		{
			// Throws on a duplicate before count or version change.
			if (links.getHash(current) == hash && comparer.keysEqual(keys[current], key))
				throw new ArgumentException("An element with the same key already exists in the dictionary.");
			current = links.getNext(current);
		}

		count++;
		if (count > resizeThreshold)
		{
			resize();
			index = (hash & 0x7fffffff) % buckets.length;
		}

		int nextSlot = freeList;
		if (nextSlot == NotFound)
			nextSlot = this.nextSlot++;
		else
			freeList = links.getNext(nextSlot);

		// Stores the flagged hash and the link together.
		links.set(nextSlot, hash, buckets[index] - 1);
		buckets[index] = nextSlot + 1;
		keys[nextSlot] = key;
		values[nextSlot] = value;
		++version;
	}

	/**
	 * Gets the comparer.
	 *
	 * @return the comparer for the dictionary
	 */
	public EqualityComparer getComparer() {
		return comparer;
	}

	/**
	 * Clears the dictionary. Each value in the {@code Dictionary} is also cleared. Dictionary is empty after this call. The capacity of the dictionary is unchanged.
	 */
	public void clear()
	{

		// Capacity is unchanged; slots are handed out again from 0.
		count = 0;
		Arrays.fill(buckets, 0);
		Arrays.fill(keys, 0);
		Arrays.fill(values, 0.0);
		// Clearing the links removes every live flag, so enumeration yields nothing.
		links.clear();
		freeList = NotFound;
		nextSlot = 0;
		++version;
	}

	/**
	 * Returns true if dictionary contains {@code key}, false otherwise.
	 *
	 * @param key key
	 * @return true if dictionary contains {@code key}, false otherwise
	 */
	public boolean containsKey(int key)
	{
		int hash = comparer.hashOf(key) | HashFlag;
		int index = (hash & 0x7fffffff) % buckets.length;
		for (int current = buckets[index] - 1; current != NotFound; current = links.getNext(current))
		{
			if (links.getHash(current) == hash && comparer.keysEqual(keys[current], key))
				return true;
		}
		return false;
	}

	/**
	 * Return true if dictionary contains {@code value}, false otherwise.
	 *
	 * @param value value
	 * @return true if dictionary contains {@code value}, false otherwise
	 */
	public boolean containsValue(double value)
	{
		// Only entries reachable from buckets are compared, so freed slots are ignored.
		for (int i = 0; i < buckets.length; i++)
			for (int current = buckets[i] - 1; current != NotFound; current = links.getNext(current))
				if (HashHelper.valuesEqual(values[current], value)) return true;
		return false;
	}

	/**
	 * Removes key and corresponding value from the dictionary.
	 *
	 * @param key key
	 * @return true if key was found and removed, false otherwise
	 */
	public boolean remove(int key)
	{
		int hash = comparer.hashOf(key) | HashFlag;
		int index = (hash & 0x7fffffff) % buckets.length;
		int current = buckets[index] - 1;
		// An empty bucket cannot hold the key.
		if (current == NotFound) return false;
		int last = NotFound;
		while (links.getHash(current) != hash || !comparer.keysEqual(keys[current], key))
		{
			last = current;
			current = links.getNext(current);
			if (current == NotFound)
				break;
		}

		if (current == NotFound)
			return false;

		count--;

		// Removes the entry from the bucket head or splices it out after its predecessor.
		if (last == NotFound)
			buckets[index] = links.getNext(current) + 1;
		else
			links.setNext(last, links.getNext(current));

		// Hash 0 marks the slot free for enumerators, and its link threads the free list.
		links.set(current, 0, freeList);
		freeList = current;
		keys[current] = 0;
		values[current] = 0;
		++version;

		return true;
	}

	/**
	 * Returns value associated with key. If there is no {@code key} in the dictionary then {@code default} value will be returned.
	 *
	 * @param key key
	 * @return value associated with key or {@code default} value
	 */
	public double getValueOrDefault(int key)
	{
		// 0x80000000 equals HashFlag.
		int hash = comparer.hashOf(key) | 0x80000000;
		int index = (hash & 0x7fffffff) % buckets.length;
		for (int current = buckets[index] - 1; current != -1; current = links.getNext(current))
			if (links.getHash(current) == hash && comparer.keysEqual(keys[current], key))
				return values[current];
		return 0;
	}


	/**
	 * Tries to get value associated with key. Returns {@code true} on success.
	 *
	 * @param key   key
	 * @param value resulting value
	 * @return {@code true} on success, {@code false} otherwise
	 */
	public boolean tryGetValue(int key, double[] value)
	{
		// value[0] is written only when the key is found.
		int hash = comparer.hashOf(key) | 0x80000000;
		int index = (hash & 0x7fffffff) % buckets.length;
		for (int current = buckets[index] - 1; current != -1; current = links.getNext(current))
		{
			if (links.getHash(current) == hash && comparer.keysEqual(keys[current], key))
			{
				value[0] = values[current];
				return true;
			}
		}

		return false;
	}


	/**
	 * Gets the key list.
	 *
	 * @return the key list
	 */
	public ByteBuffer2 keyList() {
		// Keys are collected in slot order.
		ByteBuffer2 keyList2 = new ByteBuffer2(getCount());
		IntDoubleDictionary.Enumerator iterator = (IntDoubleDictionary.Enumerator) iterator();
		while (iterator.hasNext()) {
			keyList2.add(iterator.getCurrentKey());
		}
		return keyList2;
	}

	/**
	 * Gets the values list.
	 *
	 * @return the values list.
	 */
	public DoubleList valueList() {
		DoubleList valueList = new DoubleList(getCount());
		IntDoubleDictionary.Enumerator iterator = (IntDoubleDictionary.Enumerator) iterator();
		while (iterator.hasNext())
			valueList.add(iterator.getCurrentValue());
		return valueList;
	}


	/**
	 * @return An enumerator that allows foreach to be used to get the entries of the dictionary.
	 */
	@Override
	public Iterator<Entry> iterator() {
		return new Enumerator(this);
	}


	/**
	 * An iterator
	 */
	public static class Enumerator implements Iterator
	{
		/**
		 * The owner.
		 */
		private final IntDoubleDictionary owner;

		/**
		 * The index.
		 */
		private int index;

		/**
		 * The version.
		 */
		private final int version;

		/**
		 * The entry.
		 */
		IntDoubleDictionary.Entry current = new IntDoubleDictionary.Entry();

		/**
		 * Constructor.
		 *
		 * @param owner the owner
		 */
		Enumerator(IntDoubleDictionary owner)
		{
			this.owner = owner;
			// The captured version is checked on each call to detect changes made since the
			// enumerator was created.
			version = owner.version;
		}

		@Override
		public boolean hasNext()
		{
			checkVersion();

			// -1 means the scan already finished.
			if (index < 0) return false;

			while (index < owner.nextSlot)
			{
				// hasNext advances; index ends one past the slot it returned.
				int i = index++;
				// A set flag bit marks a live slot; removed and cleared slots hold hash 0.
				if ((owner.links.getHash(i) & 0x80000000) != 0)
				{
					current = new IntDoubleDictionary.Entry(owner.keys[i], owner.values[i]);
					return true;
				}
			}
			// Exhausted: subsequent current-value calls throw until reset.
			index = NotFound;
			return false;
		}

		/**
		 * @return Current entry.
		 */
		public IntDoubleDictionary.Entry getCurrentEntry()
		{
			checkCurrent();
			return current;
		}

		public int getCurrentKey()
		{
			checkCurrent();
			return current.getKey();
		}

		public double getCurrentValue()
		{
			checkCurrent();
			return current.getValue();
		}

		/**
		 * Returns elements iterator to its initial position.
		 */
		public void reset()
		{
			checkVersion();
			index = 0;
		}

		/**
		 * Removal is not supported.
		 */
		@Override
		public void remove()
		{
			throw new UnsupportedOperationException();
		}

		/**
		 * Checks version to ensure both iterator and dictionary have same version.
		 */
		private void checkVersion()
		{
			if (owner.version != version) throw new InvalidOperationException("out of sync");
		}

		/**
		 * Check whether iterator is not located before first or after last element.
		 */
		private void checkCurrent()
		{
			checkVersion();
			// 0 is before the first entry and -1 is after the last; both are invalid positions.
			if (index <= 0) throw new InvalidOperationException("Current is not valid");
		}

		@Override
		public Object next()
		{
			return getCurrentEntry();
		}

	}


	/**
	 * A key and value pair.
	 */
	public static class Entry
	{
		private int key;
		private double value;

		public Entry()
		{
		}

		public Entry(int key, double value)
		{
			this.key = key;
			this.value = value;
		}

		public int getKey()
		{
			return key;
		}

		public double getValue()
		{
			return value;
		}
	}

	/**
	 * An item's equality comparer interface.
	 */
	public interface EqualityComparer
	{

		/**
		 * Compare two keys.
		 *
		 * @param newKey new key
		 * @param oldKey old key
		 * @return true if {@code newKey} is equal to {@code oldKey}
		 */
		boolean keysEqual(int newKey, int oldKey);

		/**
		 * Calculate hashcode value for the {@code key}.
		 *
		 * @param key key
		 * @return hashcode value for the {@code key}
		 */
		int hashOf(int key);
	}

	/**
	 * Default comparer to be used by {@code IntDoubleDictionary} class.
	 */
	static class DefaultComparer implements EqualityComparer
	{
		/**
		 * Weakly cached shared instance.
		 */
		private static WeakReference<DefaultComparer> instance = new WeakReference<DefaultComparer>(null);

		/**
		 * private Ctor.
		 */
		private DefaultComparer()
		{
		}

		/**
		 * @return instance of {@link com.aspose.python.pdf.internal.imaging.internal.dictionary.IntDoubleDictionary.DefaultComparer} type
		 */
		synchronized static DefaultComparer getInstance()
		{
			// A weak cache lets the comparer be reclaimed when unused; dictionaries keep strong
			// references to theirs.
			DefaultComparer instance = IntDoubleDictionary.DefaultComparer.instance.get();

			if (instance == null)
			{
				instance = new DefaultComparer();
				IntDoubleDictionary.DefaultComparer.instance = new WeakReference<DefaultComparer>(instance);
			}
			return instance;
		}

		@Override
		public boolean keysEqual(int newKey, int oldKey)
		{
			return newKey == oldKey;
		}

		@Override
		public int hashOf(int key)
		{
			return HashHelper.hashOf(key);
		}
	}

	/**
	 * Primary items links structure for each entry in the hash table.
	 */
	@MarkerAnnotation
	public static class Links
	{
		/**
		 * Array of hash and link for each row.
		 * Hash is stored in the first 32 bit.
		 * Link is stored in last 32 bit.
		 * A value of 0 means that this entry is unassigned.
		 */
		private final long[] packed;

		/**
		 * Instantiates links object.
		 *
		 * @param size size
		 */
		public Links(int size)
		{
			packed = new long[size];
		}

		/**
		 * Gets hash field by row number.
		 *
		 * @param row row
		 * @return hash field by row number
		 */
		int getHash(int row)
		{
			// The unsigned shift isolates the 32 hash bits without sign extension.
			return (int) (packed[row] >>> 32);
		}

		/**
		 * Gets link field by row number.
		 *
		 * @param row row
		 * @return link field by row number
		 */
		int getNext(int row)
		{
			// Truncating to int restores the link, including -1.
			return (int) packed[row];
		}

		/**
		 * Sets hash field by row number.
		 *
		 * @param row  row
		 * @param hash hash
		 */
		void setHash(int row, int hash)
		{
			// Masking prevents a negative hash from overwriting the link bits.
			packed[row] = (packed[row] & 0xffffffffL) | ((hash & 0xffffffffL) << 32);
		}

		/**
		 * Sets link field by row number.
		 *
		 * @param row  row
		 * @param next next
		 */
		void setNext(int row, int next)
		{
			// Replaces the link and leaves the hash half intact.
			packed[row] = (packed[row] & 0xffffffff00000000L) | (next & 0xffffffffL);
		}

		/**
		 * Sets hash and link fields by row number.
		 *
		 * @param row  row
		 * @param hash hash
		 * @param next next
		 */
		void set(int row, int hash, int next)
		{
			// Bits sign-extended from hash are shifted out; next is masked to stay in the low
			// half.
			packed[row] = ((long)hash << 32) | (next & 0xffffffffL);
		}

		/**
		 * Fills links structure with zeros.
		 */
		void clear()
		{
			Arrays.fill(packed, 0L);
		}
	}
}
