package com.aspose.python.pdf.internal.imaging.internal.dictionary;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteArrayBuffer;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteBuffer2;
import com.aspose.python.pdf.internal.util.PrimeHelper;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Iterator;

/**
 * Dictionary with keys of type int and values of type byte backed by a hash table with chaining.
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
public class IntByteDictionary implements Iterable<IntByteDictionary.Entry>
{
	/**
	 * Also used when a capacity of 0 is requested, so an empty dictionary never gets zero-length
	 * tables.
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
	 * Holds the 1-based index of each chain head, so a freshly allocated or zero-filled array
	 * means every bucket is empty.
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
	private byte[] values;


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
	 * Returns 0 for a missing key, so a stored 0 and an absent key look the same; use tryGetValue
	 * to tell them apart.
	 */
	public byte getValue(int key)
	{
		// Setting the flag bit makes every stored hash of a live entry nonzero, and lookups
		// compare this flagged value.
		int hash = comparer.hashOf(key) | HashFlag;
		// Masking off the sign bit keeps the remainder non-negative, because Java's % keeps the
		// sign of the dividend.
		int i = buckets[(hash & 0x7fffffff) % buckets.length] - 1;
		while (i != NotFound)
		{
			if (links.getHash(i) == hash && comparer.keysEqual(keys[i], key)) return values[i];
			i = links.getNext(i);
		}

		return 0;
	}

	public void setValue(int key, byte value)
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
			// The count is raised before the threshold check, so the table grows when this insert
			// would exceed it.
			count++;
			if (count > resizeThreshold)
			{
				resize();
				// The bucket index must be recomputed because resize changed the bucket count.
				v_idx = (hash & 0x7fffffff) % buckets.length;
			}

			// Freed slots are reused before fresh slots past nextSlot are taken.
			i = freeList;
			if (i == NotFound) i = nextSlot++;
			else freeList = links.getNext(i);

			// The new entry becomes the chain head; an empty bucket stores 0, which gives -1 and
			// ends the chain.
			links.setNext(i, buckets[v_idx] - 1);
			buckets[v_idx] = i + 1;

			// The hash is written here because a slot taken from the free list still holds hash 0
			// from remove.
			links.setHash(i, hash);
			keys[i] = key;
		}
		else if (lastIndex != NotFound)
		{
			// move the found entry to the front of its chain
			links.setNext(lastIndex, links.getNext(i));
			// Overwriting an existing key moves it to the head of its chain and leaves the count
			// unchanged.
			links.setNext(i, buckets[v_idx] - 1);
			buckets[v_idx] = i + 1;
		}

		values[i] = value;
		// Any write, including an overwrite, changes the version and invalidates open enumerators.
		++version;
	}

	/**
	 * Creates an empty dictionary.
	 */
	public IntByteDictionary()
	{
		initialize(DefaultCapacity, (EqualityComparer) null);
	}

	/**
	 * Creates an empty dictionary.
	 *
	 * @param comparer the comparer to use
	 */
	public IntByteDictionary(EqualityComparer comparer)
	{
		initialize(DefaultCapacity, comparer);
	}

	/**
	 * Copies elements from {@code dictionary} to the new instance.
	 *
	 * @param dictionary dictionary
	 */
	public IntByteDictionary(IntByteDictionary dictionary)
	{
		this(dictionary, null);
	}


	/**
	 * Initialize instance.
	 *
	 * @param capacity the capacity
	 */
	public IntByteDictionary(int capacity)
	{
		initialize(capacity, (EqualityComparer) null);
	}

	/**
	 * Copies elements from {@code dictionary} to the new instance adding to it {@code comparer}.
	 *
	 * @param dictionary dictionary
	 * @param comparer   the comparer to use
	 */
	public IntByteDictionary(IntByteDictionary dictionary, EqualityComparer comparer)
	{
		if (dictionary == null) throw new ArgumentNullException("dictionary");
		// Sizing from the source count avoids resizing while copying. If the new comparer treats
		// two source keys as equal, add throws.
		initialize(dictionary.getCount(), comparer);
		IntByteDictionary.Enumerator iterator = (IntByteDictionary.Enumerator) dictionary.iterator();
		while (iterator.hasNext()) add(iterator.getCurrentKey(), iterator.getCurrentValue());
	}

	/**
	 * Creates an empty dictionary with {@code capacity} and the corresponding {@code comparer}.
	 *
	 * @param capacity the capacity
	 * @param comparer the comparer to use
	 */
	public IntByteDictionary(int capacity, EqualityComparer comparer)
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
		// Negative capacity is rejected, and 0 falls back to the default.
		if (capacity < 0) throw new ArgumentOutOfRangeException("capacity");
		this.comparer = comparer != null ? comparer : DefaultComparer.getInstance();
		if (capacity == 0) capacity = DefaultCapacity;
		// Example: capacity 10 gives (int)(10 / 0.9) + 1 = 12 slots and a threshold of (int)(12 *
		// 0.9) = 10, so 10 entries fit without growing.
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
		values = new byte[size];
		nextSlot = 0;
		resizeThreshold = (int) (buckets.length * LoadFactor);
		// Ensures at least one insert fits before the first resize on tiny tables.
		if (resizeThreshold == 0 && buckets.length > 0)
			resizeThreshold = 1;
	}

	/**
	 * Calculate new internal arrays size and allocate them.
	 * It is called when item count is greater than specified by load factor.
	 */
	private void resize()
	{
		// Example: 12 buckets ask PrimeHelper for a size from 25.
		int size = PrimeHelper.nextPrime((buckets.length << 1) | 1);
		int[] newBuckets = new int[size];
		Links newLinks = new Links(size);
		for (int i = 0; i < buckets.length; i++)
		{
			// Entries keep their slot indexes, and only entries reachable from a bucket are
			// relinked; chain order is reversed in each new bucket.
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
		// Copying by index keeps each key and value at the slot its links refer to; nextSlot stays
		// valid.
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
	public void add(int key, byte value)
	{
		int hash = comparer.hashOf(key) | HashFlag;
		int index = (hash & 0x7fffffff) % buckets.length;
		int current = buckets[index] - 1;
		while (current != NotFound)
		{
			// A duplicate throws before count or version change.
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

		// Writes the flagged hash and the next link in one store.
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

		// Capacity is kept; nextSlot goes back to 0 so slots are reused from the start.
		count = 0;
		Arrays.fill(buckets, 0);
		Arrays.fill(keys, 0);
		Arrays.fill(values, (byte) 0);
		// Zeroing the links clears every hash flag, so enumerators see no entries.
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
	public boolean containsValue(byte value)
	{
		// Walking the chains visits only live entries, and freed slots are skipped.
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
		// An empty bucket means the key is absent.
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

		// Unlinks the entry either from the bucket head or from its predecessor.
		if (last == NotFound)
			buckets[index] = links.getNext(current) + 1;
		else
			links.setNext(last, links.getNext(current));

		// Hash 0 clears the live flag for enumerators; the next field now links the free list.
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
	public byte getValueOrDefault(int key)
	{
		// 0x80000000 is the same flag as HashFlag.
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
	public boolean tryGetValue(int key, byte[] value)
	{
		// Only element 0 of value is written, and only when the key is found.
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
		// Keys come out in slot order, not insertion or key order.
		ByteBuffer2 keyList2 = new ByteBuffer2(getCount());
		IntByteDictionary.Enumerator iterator = (IntByteDictionary.Enumerator) iterator();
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
	public ByteArrayBuffer valueList() {
		ByteArrayBuffer valueList = new ByteArrayBuffer(getCount());
		IntByteDictionary.Enumerator iterator = (IntByteDictionary.Enumerator) iterator();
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
		private final IntByteDictionary owner;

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
		IntByteDictionary.Entry current = new IntByteDictionary.Entry();

		/**
		 * Constructor.
		 *
		 * @param owner the owner
		 */
		Enumerator(IntByteDictionary owner)
		{
			this.owner = owner;
			// The version snapshot lets any later change to the dictionary be detected.
			version = owner.version;
		}

		@Override
		public boolean hasNext()
		{
			checkVersion();

			// An index of -1 means the scan already ran past the end.
			if (index < 0) return false;

			while (index < owner.nextSlot)
			{
				// hasNext does the advancing; it leaves index one past the slot it found.
				int i = index++;
				// Only slots whose stored hash has the flag bit are live; freed and cleared slots
				// have hash 0.
				if ((owner.links.getHash(i) & 0x80000000) != 0)
				{
					current = new IntByteDictionary.Entry(owner.keys[i], owner.values[i]);
					return true;
				}
			}
			// Marks the enumerator as exhausted, so later current-value calls throw.
			index = NotFound;
			return false;
		}

		/**
		 * @return Current entry.
		 */
		public IntByteDictionary.Entry getCurrentEntry()
		{
			checkCurrent();
			return current;
		}

		public int getCurrentKey()
		{
			checkCurrent();
			return current.getKey();
		}

		public byte getCurrentValue()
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
			// Index 0 means hasNext has not yet found an entry, and -1 means it ran past the end.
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
		private byte value;

		public Entry()
		{
		}

		public Entry(int key, byte value)
		{
			this.key = key;
			this.value = value;
		}

		public int getKey()
		{
			return key;
		}

		public byte getValue()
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
	 * Default comparer to be used by {@code IntByteDictionary} class.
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
		 * @return instance of {@link com.aspose.python.pdf.internal.imaging.internal.dictionary.IntByteDictionary.DefaultComparer} type
		 */
		synchronized static DefaultComparer getInstance()
		{
			// The weak reference lets the shared comparer be collected once no dictionary holds
			// it; each dictionary keeps a strong reference.
			DefaultComparer instance = IntByteDictionary.DefaultComparer.instance.get();

			if (instance == null)
			{
				instance = new DefaultComparer();
				IntByteDictionary.DefaultComparer.instance = new WeakReference<DefaultComparer>(instance);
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
			// The unsigned shift reads the hash without the flag bit's sign extension affecting
			// the result.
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
			// The low 32 bits are cast back, so a stored -1 link reads as -1.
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
			// Masking to 32 bits stops a negative hash from sign-extending over the link half.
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
			// Keeps the hash half and replaces only the link.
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
			// The sign-extended high bits of hash are shifted out, and next is masked so it cannot
			// spill into the hash half.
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
