/*
 * Keeps tag values in a dictionary keyed by each value's tag, with each value stored alongside an
 * integer group id, and offers typed getters and setters over it. Every write goes through
 * CacheEntry.store, which replaces any entry for the same tag and, when given -1, works out the
 * group id from the existing entry or from ExifTagGroups. Typed getters look up by tag and check
 * the stored value's runtime type. On a missing tag or a type mismatch they return null or the
 * caller's default, so a value is only readable through the getter that checks its type. getItems
 * and setItems work on whole groups, with -1 meaning all groups.
 */
package com.aspose.python.pdf.internal.exif2;

import com.aspose.python.pdf.internal.tiff.Rational;
import com.aspose.python.pdf.internal.tiff3.SignedRational;
import com.aspose.python.pdf.internal.tiff3.TiffDataType;
import com.aspose.python.pdf.internal.tiff4.AsciiEntry;
import com.aspose.python.pdf.internal.tiff4.ByteArrayEntry;
import com.aspose.python.pdf.internal.tiff4.ByteArrayValue;
import com.aspose.python.pdf.internal.tiff4.RationalArrayValue;
import com.aspose.python.pdf.internal.tiff4.SRationalArrayValue;
import com.aspose.python.pdf.internal.tiff4.UnsignedIntArrayEntry;
import com.aspose.python.pdf.internal.tiff4.UnsignedShortArrayEntry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

/**
 * Cache of tag entries keyed by tag, each stored together with a group id.
 */
public class ImageTagCache {

	/**
	 * Keyed by value.getTag() of each stored item; storing a second item with the same tag
	 * overwrites the first.
	 */
	private final HashDictionary<Integer, CacheEntry> entries;

	public ImageTagCache() {
		entries = new HashDictionary<Integer, CacheEntry>();
	}

	protected boolean containsTag(int tag) {
		return entries.containsKey(tag);
	}

	/**
	 * Removing a tag that is not cached does nothing.
	 */
	protected void removeTag(int tag) {
		if (entries.containsKey(tag)) {
			entries.removeItemByKey(tag);
		}
	}

	/**
	 * A group id of -1 matches every entry. The result order follows the dictionary's value
	 * iteration, and the iterator is disposed even if collecting fails.
	 */
	protected TiffDataType [] getItems(int id) {
		final GenericList<TiffDataType> tempItems = new GenericList<TiffDataType>();
		Iterator<CacheEntry> iterator = entries.getValues().iterator();
		try {
			while (iterator.hasNext()) {
				CacheEntry entry = iterator.next();
				if (id == -1 || entry.getId() == id) {
					tempItems.addItem(entry.getValue());
				}
			}
		} finally {
			if (TypeHelper.isInstance(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}
		return tempItems.toArray(new TiffDataType[0]);
	}

	/**
	 * With -1 the whole cache is cleared first, so each item gets its group from ExifTagGroups or
	 * 0 inside store, because no old entry is left to keep its id. With any other id, items are
	 * added or replaced under that group, and entries not in the array stay. A null array only has
	 * the clearing effect, while a null element throws partway through.
	 */
	protected void setItems(int id, TiffDataType [] value) {
		if (id == -1) {
			entries.clear();
		}
		if (value != null) {
			for (TiffDataType item : value) {
				CacheEntry.store(entries, item, id);
			}
		}
	}
	
	/**
	 * Returns the first element of an UnsignedIntArrayEntry; any other type, an empty array or a
	 * missing tag gives defaultValue.
	 */
	protected long getLong(int id, long defaultValue) {
		long result = defaultValue;
		TiffDataType item = getValue(id);
		if (TypeHelper.isInstance(item, UnsignedIntArrayEntry.class)) {
			UnsignedIntArrayEntry entry = (UnsignedIntArrayEntry) item;
			if (entry.getValues().length > 0) {
				result = entry.getValues()[0];
			}
		}
		return result;
	}
	
	/**
	 * The first argument goes to the entry's constructor and the last to store as the group id. So
	 * setLong(x, 5, -1) keeps the group of an entry already cached under the new entry's tag. The
	 * other typed setters follow the same pattern.
	 */
	protected void setLong(int id, long value, int tag) {
		UnsignedIntArrayEntry entry = new UnsignedIntArrayEntry(id);
		entry.setValues(new long[] {value});
		CacheEntry.store(entries, entry, tag);
	}
	
	protected byte[] getBytes(int id) {
		byte[] value = null;
		TiffDataType item = getValue(id);
		if (TypeHelper.isInstance(item, ByteArrayEntry.class)) {
			value = ((ByteArrayEntry)item).getValues();
		}
		return value;
	}
	
	protected void setBytes(int id, byte[] value, int tag) {
		ByteArrayEntry property = new ByteArrayEntry(id);
		property.setValues(value);
		CacheEntry.store(entries, property, tag);
	}
	
	/**
	 * Reads only the first SignedRational; a missing, empty or differently typed entry gives null.
	 */
	protected SignedRational getSignedRational(int id) {
		SignedRational value = null;
		TiffDataType item = getValue(id);
		if (TypeHelper.isInstance(item, SRationalArrayValue.class)) {
			SRationalArrayValue entry = (SRationalArrayValue)item;
			if (entry.getValues().length > 0) {
				value = entry.getValues()[0];
			}
		}
		return value;
	}
	
	protected void setSignedRational(int id, SignedRational value, int tag) {
		SRationalArrayValue entry = new SRationalArrayValue(id);
		entry.setValues(new SignedRational[] {value});
		CacheEntry.store(entries, entry, tag);
	}
	
	/**
	 * Returns the stored array as a whole, unlike getRational, which takes only element 0.
	 */
	protected Rational [] getRationals(int id) {
		Rational [] value = null;
		TiffDataType item = getValue(id);
		if (TypeHelper.isInstance(item, RationalArrayValue.class)) {
			value = ((RationalArrayValue) item).getValues();
		}
		return value;
	}
	
	protected void setRationals(int id, Rational [] value, int tag) {
		RationalArrayValue entry = new RationalArrayValue(id);
		entry.setValues(value);
		CacheEntry.store(entries, entry, tag);
	}
	
	protected Rational getRational(int id) {
		Rational value = null;
		TiffDataType item = getValue(id);
		if (TypeHelper.isInstance(item, RationalArrayValue.class)) {
			RationalArrayValue entry = (RationalArrayValue)item;
			if (entry.getValues().length > 0) {
				value = entry.getValues()[0];
			}
		}
		return value;
	}
	
	protected void setRational(int id, Rational value, int tag) {
		RationalArrayValue item = new RationalArrayValue(id);
		item.setValues(new Rational[] {value});
		CacheEntry.store(entries, item, tag);
	}
	
	protected String getString(int id) {
		String value = null;
		TiffDataType item = getValue(id);
		if (TypeHelper.isInstance(item, AsciiEntry.class)) {
			value = ((AsciiEntry) item).getStringValue();
		}
		return value;
	}
	
	protected void setString(int id, String value, int tag) {
		AsciiEntry property = new AsciiEntry(id);
		property.setValue(value);
		CacheEntry.store(entries, property, tag);
	}
	
	/**
	 * Matches ByteArrayValue entries, while getBytes matches ByteArrayEntry; each getter checks
	 * only its own type.
	 */
	protected byte[] getUndefined(int id) {
		byte[] value = null;
		TiffDataType item = getValue(id);
		if (TypeHelper.isInstance(item, ByteArrayValue.class)) {
			value = ((ByteArrayValue) item).getValues();
		}
		return value;
	}
	
	protected void setUndefined(int id, byte[] value, int tag) {
		ByteArrayValue property = new ByteArrayValue(id);
		property.setValues(value);
		CacheEntry.store(entries, property, tag);
	}
	
	/**
	 * Checks for UnsignedShortArrayEntry, the same type getInts and setInts use, so this returns
	 * element 0 of an array written by setInts.
	 */
	protected int getInt(int id, int defaultValue) {
		int result = defaultValue;
		TiffDataType item = getValue(id);
		if (TypeHelper.isInstance(item, UnsignedShortArrayEntry.class)) {
			UnsignedShortArrayEntry entry = (UnsignedShortArrayEntry) item;
			if (entry.getValues().length > 0) {
				result = entry.getValues()[0];
			}
		}
		return result;
	}
	
	protected void setInt(int id, int value, int tag) {
		UnsignedShortArrayEntry entry = new UnsignedShortArrayEntry(id);
		entry.setValues(new int[] {value});
		CacheEntry.store(entries, entry, tag);
	}
	
	protected int[] getInts(int id) {
		int[] value = null;
		TiffDataType item = getValue(id);
		if (TypeHelper.isInstance(item, UnsignedShortArrayEntry.class)) {
			value = ((UnsignedShortArrayEntry) item).getValues();
		}
		return value;
	}
	
	protected void setInts(int id, int[] value, int tag) {
		UnsignedShortArrayEntry property = new UnsignedShortArrayEntry(id);
		property.setValues(value);
		CacheEntry.store(entries, property, tag);
	}

	/**
	 * A tag that is not cached gives null; every typed getter builds on this lookup.
	 */
	protected TiffDataType getValue(int id) {
		TiffDataType value = null;
		if (entries.containsKey(id)) {
			value = entries.get_Item(id).getValue();
		}
		return value;
	}
	
	/**
	 * Takes its arguments in the opposite order to the typed setters: the value first, then the
	 * group id.
	 */
	protected void setValue(TiffDataType value, int id) {
		CacheEntry.store(entries, value, id);
	}

	/**
	 * Pairs a stored value with its group id; instances are only created by store.
	 */
	private static class CacheEntry {

		public int getId() {
			return id;
		}

		private void setId(int id) {
			this.id = id;
		}

		public TiffDataType getValue() {
			return value;
		}

		private void setValue(TiffDataType value) {
			this.value = value;
		}

		/**
		 * Returns null when no value is held, and toString passes that on to the conversion.
		 */
		public Object getRawValue() {
			Object result = null;
			if (getValue() != null) {
				result = getValue().getValue();
			}
			return result;
		}

		private int id;
		private TiffDataType value;

		/**
		 * Rejects a null value before touching the cache. For -1, group 0 is the last fallback.
		 * Example: a tag cached under group 3 and stored again with -1 stays in group 3.
		 */
		public static void store(HashDictionary<Integer, CacheEntry> cache, TiffDataType value, int id) {
			if (value == null) {
				throw new ArgumentNullException("value");
			}
			int tag = value.getTag();

			// An id of -1 keeps the id already cached for the tag, else takes the tag's default id
			if (id == -1) {
				if (cache.containsKey(tag)) {
					id = cache.get_Item(tag).getId();
				} else if (ExifTagGroups.groupByTag.containsKey(tag)) {
					id = ExifTagGroups.groupByTag.get_Item(tag).intValue();
				} else {
					id = 0;
				}
			}

			CacheEntry cacheEntry = new CacheEntry();
			cacheEntry.setValue(value);
			cacheEntry.setId(id);
			// Overwrites any previous entry for this tag, so a tag appears at most once across all
			// groups.
			cache.set_Item(value.getTag(), cacheEntry);
		}
		
		@Override
		public String toString() {
			// Converts the raw value with TypeHelper; when no value is held, null is what gets
			// converted.
			return TypeHelper.convert(getRawValue(), String.class);
		}
	}
}
