/*
 * Models a script Array: integer indices live in a key-to-value pair list, and every other name
 * goes to the inherited property store. An explicit length field tracks the array size apart from
 * how many items are stored, so sparse arrays keep holes. The string, numeric and key-accessor
 * overloads of get, put, delete and hasOwn first decide whether the name is an integer index, then
 * route either to getItem/setItem and the pair list or to the base object. setItem grows length
 * and setLength trims trailing items. The key and value collections walk the pair list before the
 * named properties.
 */
package com.aspose.python.pdf.internal.jsbuiltins;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.PairList;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;

import java.util.Iterator;

@com.aspose.python.pdf.internal.ms.System.Serializable2
public final class ArrayObject extends JsObject {
	/**
	 * Array length; it may exceed the largest stored index, so every index up to length - 1 that
	 * has no stored item reads as a hole.
	 */
	private int length;
	/**
	 * Stored elements keyed by index; the binary search in lowerBound relies on these keys being
	 * in ascending order.
	 */
	private PairList<Integer, JsValue> items;

	public ArrayObject(JsObject proto) {
		super(proto);
		length = 0;
		items = new PairList<Integer, JsValue>();
	}

	/**
	 * Adopts the given list and length as they are; concat builds both itself before calling this.
	 */
	private ArrayObject(PairList<Integer, JsValue> list, int length, JsObject proto) {
		super(proto);
		this.items = list;
		this.length = length;
	}

	@Override
	public String getClassName() {
		return "Array";
	}

	@Override
	public boolean isArray() {
		return true;
	}

	/**
	 * Returns length of the <code>Array</code>
	 */
	@Override
	public int getLength() {
		return length;
	}

	/**
	 * Sets length of the <code>Array</code>, removes extra items if new length is
	 * less than actual
	 */
	@Override
	public void resize(int value) {
		setLength(value);
	}

	/**
	 * Gets array item if name is a String representation of Int32, otherwise a
	 * named property.
	 */
	@Override
	public JsValue get(String name) {
		// Int32.tryParse decides between index and name, e.g. "3" reads element 3 while "x" falls
		// through to the inherited property lookup.
		int[] indexHolder = { 0 };
		boolean isIndex = com.aspose.python.pdf.internal.ms.System.Int32.tryParse(name, indexHolder);
		int index = indexHolder[0];
		if (isIndex) {
			return getItem(index);
		}
		return super.get(name);
	}

	/**
	 * Sets array item if name is a String representation of Int32, otherwise a
	 * named property.
	 */
	@Override
	public void put(String name, JsValue value) {
		int[] indexHolder = { 0 };
		boolean isIndex = com.aspose.python.pdf.internal.ms.System.Int32.tryParse(name, indexHolder);
		int index = indexHolder[0];
		if (isIndex) {
			setItem(index, value);
		} else {
			super.put(name, value);
		}
	}

	@Override
	public JsValue get(JsValue key) {
		// Only a non-negative whole number counts as an index: 2.0 reads element 2, while 1.5 or
		// -1 fail the check and are looked up by their string form as named properties.
		double d = key.toNumber();
		int index = (int) d;
		if (index == d && index >= 0) {
			return getItem(index);
		}
		return super.get(key.toString());
	}

	@Override
	public void put(JsValue nameVal, JsValue value) {
		double d = nameVal.toNumber();
		int index = (int) d;
		if (index == d && index >= 0) {
			setItem(index, value);
		} else {
			super.put(nameVal.toString(), value);
		}
	}

	@Override
	public void put(KeyAccessor name) {
		int[] indexHolder = { 0 };
		boolean isIndex = com.aspose.python.pdf.internal.ms.System.Int32.tryParse(name.getName(), indexHolder);
		int index = indexHolder[0];
		if (isIndex) {
			// The value is produced by the accessor against this array before it is stored at the
			// index.
			setItem(index, name.getValue(this));
		} else {
			super.put(name);
		}
	}

	/**
	 * Gets item by its index. This method doesn't check index for validity.
	 */
	public JsValue getItem(int index) {
		// A missing key and a stored null both yield undefined, so holes read as undefined.
		JsValue[] valueHolder = { null };
		return items.tryGetValue(Integer.valueOf(index), valueHolder) && valueHolder[0] != null ? valueHolder[0]
				: JsUndefined.INSTANCE;
	}

	/**
	 * Sets item by its index. If index is greater than actual length extends length
	 * to accommodate added item. This method doesn't check index for validity.
	 */
	public JsValue setItem(int index, JsValue item) {
		// Writing past the end grows the array, e.g. length 3 and index 5 give length 6 with
		// indices 3 and 4 left as holes.
		if (index >= length) {
			length = index + 1;
		}
		items.set_Item(index, item);
		return item;
	}

	private void setLength(int newLength) {
		if (newLength < 0)
			throw new com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3("New length is out of range");

		// Shrinking drops every stored item at or above newLength. Example: keys [0, 2, 7], length
		// 8 and newLength 3 give lowerBound(3) = 2, so the loop removes positions from the end
		// down to 2, leaving keys [0, 2]. Growing only changes length.
		if (newLength < length) {
			int i = lowerBound(newLength);
			if (i >= 0) {
				for (int k = items.size() - 1; k >= i; k--) {
					items.removeAt(k);
				}
			}
		}
		length = newLength;
	}

	/**
	 * Tries to get array item if name is a String representation of Int32,
	 * otherwise a named property.
	 */
	@Override
	public boolean tryGet(String name, JsValue[] result) {
		// Preset so the holder starts as undefined before either lookup runs.
		result[0] = JsUndefined.INSTANCE;

		int[] indexHolder = { 0 };
		boolean isIndex = com.aspose.python.pdf.internal.ms.System.Int32.tryParse(name, indexHolder);
		int index = indexHolder[0];
		if (isIndex) {
			return items.tryGetValue(ValueConverter.toInt32(Integer.valueOf(index)), result);
		}
		return super.tryGet(name, result);
	}

	/**
	 * Performs binary search in the item keys.
	 * 
	 * @return Index of the found <code>key</code> or index of the closest greater
	 *         value, if <code>key</code> was not found. If all keys are less than
	 *         <code>key</code>, returns -1.
	 */
	private int lowerBound(int key) {
		// lo and hi bound the search window; mid starts at the first slot and then moves to the
		// midpoint of the remaining window after each comparison.
		int lo = 0;
		int hi = items.size() - 1;
		int mid = 0;
		while (lo <= hi) {
			int k = ((Integer) items.getKeys().get_Item(mid)).intValue();
			if (k == key) return mid;
			if (k > key) {
				hi = mid - 1;
			} else {
				lo = mid + 1;
			}
			mid = (lo + hi) / 2;
		}
		// After a miss, lo is the first position whose key is greater than key; it equals size
		// when every key is smaller, and that case is reported as -1.
		return lo < items.size() ? lo : -1;
	}

	/**
	 * Performs binary search in the item keys.
	 * 
	 * @return Index of the found <code>key</code> or index of the closest smaller
	 *         value, if <code>key</code> was not found. If <code>key</code> is less
	 *         than first key, returns -1.
	 */
	private int floorIndex(int key) {
		int lo = 0;
		int hi = items.size() - 1;
		int mid = 0;
		while (lo <= hi) {
			int k = ((Integer) items.getKeys().get_Item(mid)).intValue();
			if (k == key) return mid;
			if (k > key) {
				hi = mid - 1;
			} else {
				lo = mid + 1;
			}
			mid = (lo + hi) / 2;
		}
		return hi;
	}

	@Override
	public void delete(JsValue key) {
		double d = key.toNumber();
		int index = (int) d;
		// Removes the stored element only; length is not changed, so the slot becomes a hole.
		if (index == d) {
			items.removeItemByKey(index);
		} else {
			super.delete(key.toString());
		}
	}

	@Override
	public void delete(String name) {
		int[] indexHolder = { 0 };
		boolean isIndex = com.aspose.python.pdf.internal.ms.System.Int32.tryParse(name, indexHolder);
		int index = indexHolder[0];
		if (isIndex) {
			items.removeItemByKey(index);
		} else {
			super.delete(name);
		}
	}

	public ArrayObject concat(ScriptContext context, JsValue[] params) {
		// Builds a new pair list from this array's items; length is the running offset at which
		// each argument's elements are placed.
		PairList newList = new PairList<>(items);
		int length = this.length;
		for (int i = 0; i < params.length; i++) {
			ArrayObject argArray = TypeHelper.as(params[i], ArrayObject.class);
			if (argArray != null) {
				for (Iterator iterator = argArray.items.iterator(); iterator.hasNext();) {
					KeyValuePair kv = (KeyValuePair) iterator.next();
					// Elements of another ArrayObject are shifted by the running offset, e.g. this
					// length 2 and an argument with keys 0 and 2 give keys 2 and 4, so its holes
					// are kept.
					newList.addItem(Integer.valueOf(((Integer) kv.getKey()).intValue() + length), kv.getValue());
				}
				length += argArray.getLength();
			} else if (context.getArrayClass().hasInstance(TypeHelper.as(params[i], JsObject.class))) {
				JsObject asObj = (JsObject) params[i];
				for (int j = 0; j < asObj.getLength(); j++) {
					JsValue[] argHolder = { null };
					boolean exists = asObj.tryGet(com.aspose.python.pdf.internal.ms.System.Int32.toString(j), argHolder);
					JsValue val = argHolder[0];
					if (exists) {
						newList.addItem(Integer.valueOf(length + j), val);
					}
				}
				length += asObj.getLength();
			} else {
				// Any other value becomes a single element.
				newList.addItem(Integer.valueOf(length), params[i]);
				length++;
			}
		}
		return new ArrayObject(newList, length, context.getArrayClass().getPrototype());
	}

	public JsString join(ScriptContext context, JsValue separator) {
		if (length == 0) return context.getStringFactory().getEmpty();
		// An undefined separator means a comma.
		String separatorString = separator == JsUndefined.INSTANCE ? "," : separator.toString();

		StringBuilder sb = new StringBuilder();
		int separatorsWritten = 0;
		for (Iterator iterator = items.iterator(); iterator.hasNext();) {
			KeyValuePair kv = (KeyValuePair) iterator.next();
			int key = ((Integer) kv.getKey()).intValue();
			if (key < 0 || key >= length) continue;
			JsValue element = (JsValue) kv.getValue();
			// Null, undefined and missing elements contribute no text, but the separators around
			// them are still written.
			if (element == null || element == JsNull.INSTANCE || element == JsUndefined.INSTANCE) continue;
			// separatorsWritten holds the key of the last written element, and key -
			// separatorsWritten separators fill the gap. Example: length 4, items {1:"a", 2:"b"}
			// and separator "-" give "-a", then "-a-b", and the trailing call adds (4 - 1) - 2 = 1
			// more for "-a-b-".
			appendSeparators(sb, separatorString, key - separatorsWritten);
			separatorsWritten = key;
			String elementString = element.toString();
			// The sum is taken in long, so a result longer than Integer.MAX_VALUE characters
			// throws instead of overflowing.
			if ((long) sb.length() + elementString.length() > Integer.MAX_VALUE)
				throw new com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3("Joined string length is out of range");
			sb.append(elementString);
		}
		appendSeparators(sb, separatorString, (length - 1) - separatorsWritten);
		return context.getStringFactory().create(sb.toString());
	}

	private static void appendSeparators(StringBuilder sb, String separator, int count) {
		if (count <= 0 || separator.length() == 0) return;
		// The multiplication is done in long, so a total above Integer.MAX_VALUE is detected
		// before anything is appended.
		if ((long) sb.length() + (long) count * separator.length() > Integer.MAX_VALUE)
			throw new com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3("Joined string length is out of range");
		for (int i = 0; i < count; i++) {
			sb.append(separator);
		}
	}

	@Override
	public String toString() {
		// Joins only the stored values, so unlike join, holes produce no empty entries; a stored
		// null leaves its slot in res null.
		IGenericList values = items.getValues();
		String[] res = new String[values.size()];
		for (int i = 0; i < values.size(); i++) {
			if (values.get_Item(i) != null) {
				res[i] = ((JsValue) values.get_Item(i)).toString();
			}
		}
		return StringHelper.join(",", res);
	}

	@Override
	public JsValue toJsString(ScriptContext context) {
		if (context == null) throw new com.aspose.python.pdf.internal.ms.System.ArgumentNullException2();
		return context.getStringFactory().create(toString());
	}

	private GenericList2<String> getOwnKeys() {
		return super.getKeys();
	}

	@Override
	public GenericList2<String> getKeys() {
		// Returns a new view on each call that yields stored indices first and then the named
		// property keys.
		return new KeyCollection(this);
	}

	private GenericList2<JsValue> getOwnValues() {
		return super.getValues();
	}

	@Override
	public GenericList2<JsValue> getValues() {
		return new ValueCollection(this);
	}

	@Override
	public boolean hasOwn(String name) {
		int[] indexHolder = { 0 };
		boolean isIndex = com.aspose.python.pdf.internal.ms.System.Int32.tryParse(name, indexHolder);
		int index = indexHolder[0];
		if (isIndex) {
			// An index counts as own only when it lies in 0..length-1 and an element is actually
			// stored there.
			return index < 0 || index >= this.length ? false : items.containsKey(Integer.valueOf(index));
		} else {
			return super.hasOwn(name);
		}
	}

	@Override
	public double toNumber() {
		// The numeric value of the array is its length.
		return getLength();
	}

	@Override
	public boolean equals(Object obj) {
		// Arrays compare equal only by identity.
		return this == obj;
	}

	private static class KeyCollection implements GenericList2<String> {
		private ArrayObject owner;

		public KeyCollection(ArrayObject owner) {
			this.owner = owner;
		}

		public Enumerator<String> iterator() {
			return new KeyIterator(owner);
		}

		private static class KeyIterator implements Enumerator {
			private ArrayObject owner;
			private String current;
			private int index = 0;
			private Enumerator<String> keyIterator;

			public KeyIterator(ArrayObject owner) {
				this.owner = owner;
				keyIterator = owner.getOwnKeys().iterator();
			}

			public void remove() {
				throw new UnsupportedOperationException();
			}

			/**
			 * Index keys of items come first, as decimal strings, with index walking the pair list
			 * keys; after those, the named keys of the base object follow.
			 */
			public boolean hasNext() {
				if (index < owner.items.getKeys().size()) {
					int x = ((Integer) owner.items.getKeys().get_Item(index++)).intValue();
					current = Integer.toString(x);
					return true;
				} else if (keyIterator.hasNext()) {
					current = keyIterator.next();
					return true;
				}
				return false;
			}

			/**
			 * Restarts both phases, using a fresh iterator over the named keys.
			 */
			public void reset() {
				index = 0;
				keyIterator = owner.getOwnKeys().iterator();
			}

			public String getCurrent() {
				return current;
			}

			public void dispose() {
				if (keyIterator != null) {
					keyIterator.dispose();
				}
			}

			public Object next() {
				// next returns the value that hasNext has just stored rather than advancing.
				return getCurrent();
			}
		}
	}

	private static class ValueCollection implements GenericList2<JsValue> {
		private ArrayObject owner;

		public ValueCollection(ArrayObject owner) {
			this.owner = owner;
		}

		public Enumerator<JsValue> iterator() {
			return new ValueIterator(owner);
		}

		private static class ValueIterator implements Enumerator {
			private ArrayObject owner;
			private JsValue current;

			private Enumerator<JsValue> source;
			private boolean onOwnValues = false;

			public ValueIterator(ArrayObject owner) {
				this.owner = owner;
				// Stored item values are enumerated first; hasNext switches source once, to the
				// base object's values, when items are exhausted.
				source = owner.items.getValues().iterator();
			}

			public void remove() {
				throw new UnsupportedOperationException();
			}

			public boolean hasNext() {
				boolean res = source.hasNext();
				if (!res && !onOwnValues) {
					onOwnValues = true;
					source = owner.getOwnValues().iterator();
					res = source.hasNext();
				}

				if (source.next() != null) {
					current = source.next();
				} else {
					current = null;
				}
				return res;
			}

			public void reset() {
				owner.items.getValues().iterator().reset();
				owner.getOwnValues().iterator().reset();
				source = owner.items.getValues().iterator();
				onOwnValues = false;
			}

			public JsValue getCurrent() {
				return current;
			}

			public void dispose() {
				if (owner != null) {
					owner = null;
					// Clears owner first, so repeated calls dispose the source only once.
					source.dispose();
				}
			}

			public Object next() {
				return getCurrent();
			}
		}
	}
}
