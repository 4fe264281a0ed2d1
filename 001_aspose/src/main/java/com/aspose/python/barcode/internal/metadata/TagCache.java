package com.aspose.python.barcode.internal.metadata;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.tiff2.Rational;
import com.aspose.python.barcode.internal.tiff2.TiffDataType;
import com.aspose.python.barcode.internal.tiffvalue.ByteArrayValue;
import com.aspose.python.barcode.internal.tiffvalue.ByteTagValue;
import com.aspose.python.barcode.internal.tiffvalue.LongTagValue;
import com.aspose.python.barcode.internal.tiffvalue.RationalArrayValue;
import com.aspose.python.barcode.internal.tiffvalue.RationalTagValue;
import com.aspose.python.barcode.internal.tiffvalue.UnsignedShortArrayValue;

import java.util.Iterator;

/**
 Class that represents metadata values cache.
 */
public class TagCache
{
	/**
	 * Keyed by each value's own tag id, so one id holds at most one value. The Entry also records
	 * the group that owns the tag.
	 */
	private final com.aspose.python.barcode.internal.collections2.HashDictionary<java.lang.Integer, com.aspose.python.barcode.internal.metadata.TagCache.Entry> entries;
	
	public TagCache()
	{
		entries = new com.aspose.python.barcode.internal.collections2.HashDictionary<java.lang.Integer, com.aspose.python.barcode.internal.metadata.TagCache.Entry>();
	}
	
	/** 
	 Checks whether the element with specified id exists in the cache.
	 
	 @param tag The id of the element.
	 */
	protected boolean contains(int tag)
	{
		return entries.containsKey(tag);
	}
	
	/** 
	 Removes an element with specified id from the cache.
	 
	 @param tag The id of the element.
	 */
	protected void remove(int tag)
	{
		// Removing an absent id is a no-op.
		if (entries.containsKey(tag))
		{
			entries.removeKey(tag);
		}
	}
	
	/** 
	 Extracts all the tiff values from the cache.
	 
	 @param group The group id, or -1 for all groups.
	 @return The extracted tiff values.
	 */
	protected TiffDataType[] getValues(int group)
	{
		com.aspose.python.barcode.internal.collections2.GenericList2<TiffDataType> values = new com.aspose.python.barcode.internal.collections2.GenericList2<TiffDataType>();
		Iterator iterator = entries.getValues().getEnumerator();
		try
		{
			while (iterator.hasNext())
			{
				com.aspose.python.barcode.internal.metadata.TagCache.Entry entry = (com.aspose.python.barcode.internal.metadata.TagCache.Entry)iterator.next();
				// Entry.getTag() returns the owning group, so this filters by group, not by tag
				// id. A group of -1 passes every entry.
				if (group != -1 && entry.getTag() != group)
					continue;
				
				values.add3(entry.getValue());
			}
		}
		finally
		{
			// Runs even when iteration throws, so a closeable iterator is always disposed.
			if (iterator instanceof CloseableIterator)
			{
				((CloseableIterator)iterator).dispose();
			}
		}
		
		// Gives an empty array when no entry matches the group.
		return values.toArray(new TiffDataType[0]);
	}
	
	/** 
	 Sets the values in cache.
	 
	 @param tag The tag of the group to update.
	 @param values The new values of the group.
	 */
	protected void setValues(int tag, TiffDataType[] values)
	{
		// -1 replaces the whole cache by clearing every group first. Any other tag only overwrites
		// the ids present in values. Other entries of that group stay.
		if (tag == -1)
			entries.clear();
		
		// Null values add nothing. With tag -1 this leaves the cache empty.
		if (values != null)
		{
			for (TiffDataType value : values)
			{
				// With tag -1, each value's group is resolved inside Entry.put.
				com.aspose.python.barcode.internal.metadata.TagCache.Entry.put(entries, value, tag);
			}
		}
	}
	
	/** 
	 Gets the numeric value for a specified element id or the default value.
	 
	 @param tag The element id whose value should be returned.
	 @param defaultValue The default value to return if the element is not found.  
	 */
	protected long getLong(int tag, long defaultValue)
	{
		// Falls back to defaultValue when the id is absent or holds an empty array. It also falls
		// back when the id holds another value type, such as one stored by setInt.
		long result = defaultValue;
		TiffDataType value = getValue(tag);
		if (com.aspose.python.barcode.internal.util3.NumberUtil.is(value, LongTagValue.class))
		{
			LongTagValue numValue = (LongTagValue)value;
			if (numValue.getValues().length > 0)
			{
				result = numValue.getValues()[0];
			}
		}
		
		return result;
	}
	
	/** 
	 Sets an long element to the cache.
	 
	 @param tag The id of the element.
	 @param value The value of the element.
	 @param group The group that owns the tag.
	 */
	protected void setLong(int tag, long value, int group)
	{
		// Stored as a one-element array so getLong reads it back at index 0.
		LongTagValue numValue = new LongTagValue(tag);
		numValue.setValues(new long[] { value });
		com.aspose.python.barcode.internal.metadata.TagCache.Entry.put(entries, numValue, group);
	}
	
	/** 
	 Gets the byte value for a specified element id.
	 
	 @param tag The element id whose value should be returned.
	 @return Or null if the element is not found.
	 */
	protected byte[] getBytes2(int tag)
	{
		byte[] result = null;
		TiffDataType value = getValue(tag);
		// Only ByteTagValue counts. Bytes stored by setRawBytes are a ByteArrayValue and give null
		// here.
		if (com.aspose.python.barcode.internal.util3.NumberUtil.is(value, ByteTagValue.class))
		{
			result = ((ByteTagValue)value).getData();
		}
		
		return result;
	}
	
	/** 
	 Sets a byte element to the cache.
	 
	 @param tag The id of the element.
	 @param value The value of the element.
	 @param group The group that owns the tag.
	 */
	protected void setBytes(int tag, byte[] value, int group)
	{
		ByteTagValue byteValue = new ByteTagValue(tag);
		byteValue.setData(value);
		com.aspose.python.barcode.internal.metadata.TagCache.Entry.put(entries, byteValue, group);
	}
	
	/** 
	 Gets the buffer_factory value of a specified element id.
	 
	 @param tag The id of the element whose value should be returned.
	 @return Or null if the element is not found.
	 */
	protected com.aspose.python.barcode.internal.tiff2.IntRational getRationalValue(int tag)
	{
		com.aspose.python.barcode.internal.tiff2.IntRational result = null;
		com.aspose.python.barcode.internal.tiff2.TiffDataType value = getValue(tag);
		// Returns the first element only. It is null for a missing id, another type, or an empty
		// array.
		if (com.aspose.python.barcode.internal.util3.NumberUtil.is(value, RationalArrayValue.class))
		{
			RationalArrayValue rationalValue = (RationalArrayValue)value;
			if (rationalValue.getValue5().length > 0)
			{
				result = rationalValue.getValue5()[0];
			}
		}
		
		return result;
	}
	
	/** 
	 Sets a buffer_factory element to cache.
	 
	 @param tag The id of the element.
	 @param value The value of the element.
	 @param group The group that owns the tag.
	 */
	protected void setRationalValue(int tag, com.aspose.python.barcode.internal.tiff2.IntRational value, int group)
	{
		RationalArrayValue rationalValue = new RationalArrayValue(tag);
		rationalValue.setValue(new com.aspose.python.barcode.internal.tiff2.IntRational[] { value });
		com.aspose.python.barcode.internal.metadata.TagCache.Entry.put(entries, rationalValue, group);
	}
	
	/** 
	 Gets the rational values for a specified element id.
	 
	 @param tag The element id whose value should be returned.
	 @return Or null if the element is not found.
	 */
	protected Rational[] getRationals(int tag)
	{
		Rational[] result = null;
		com.aspose.python.barcode.internal.tiff2.TiffDataType value = getValue(tag);
		// Unlike getRational, returns the whole array, which can be empty.
		if (com.aspose.python.barcode.internal.util3.NumberUtil.is(value, RationalTagValue.class))
		{
			result = ((RationalTagValue)value).getValues();
		}
		
		return result;
	}
	
	/** 
	 Sets a rational values element to the cache.
	 
	 @param tag The id of the element.
	 @param values The rational values of the element.
	 @param group The group that owns the tag.
	 */
	protected void setRationals(int tag, Rational[] values, int group)
	{
		RationalTagValue rationalValues = new RationalTagValue(tag);
		rationalValues.setValues(values);
		com.aspose.python.barcode.internal.metadata.TagCache.Entry.put(entries, rationalValues, group);
	}
	
	/** 
	 Gets the rational value for a specified element id.
	 
	 @param tag The element id whose value should be returned.
	 @return Or null if the element is not found.
	 */
	protected Rational getRational(int tag)
	{
		Rational result = null;
		com.aspose.python.barcode.internal.tiff2.TiffDataType value = getValue(tag);
		if (com.aspose.python.barcode.internal.util3.NumberUtil.is(value, RationalTagValue.class))
		{
			RationalTagValue rationalValue = (RationalTagValue)value;
			if (rationalValue.getValues().length > 0)
			{
				result = rationalValue.getValues()[0];
			}
		}
		
		return result;
	}
	
	/** 
	 Sets a rational element to the cache.
	 
	 @param tag The id of the element.
	 @param value The rational value of the element.
	 @param group The group that owns the tag.
	 */
	protected void setRational(int tag, Rational value, int group)
	{
		RationalTagValue rationalValue = new RationalTagValue(tag);
		rationalValue.setValues(new Rational[] { value });
		com.aspose.python.barcode.internal.metadata.TagCache.Entry.put(entries, rationalValue, group);
	}
	
	/** 
	 Returns the string value for a specified element id.
	 
	 @param tag The element id whose value should be returned.
	 @return Or null if the element is not found.
	 */
	protected String getString2(int tag)
	{
		String result = null;
		com.aspose.python.barcode.internal.tiff2.TiffDataType value = getValue(tag);
		if (com.aspose.python.barcode.internal.util3.NumberUtil.is(value, com.aspose.python.barcode.internal.tiffvalue.AsciiTagValue.class))
		{
			result = ((com.aspose.python.barcode.internal.tiffvalue.AsciiTagValue)value).getText();
		}
		
		return result;
	}
	
	/** 
	 Sets a string element to the cache.
	 
	 @param tag The id of the element.
	 @param value The value of the element.
	 @param group The group that owns the tag.
	 */
	protected void setString(int tag, String value, int group)
	{
		com.aspose.python.barcode.internal.tiffvalue.AsciiTagValue asciiValue = new com.aspose.python.barcode.internal.tiffvalue.AsciiTagValue(tag);
		asciiValue.setText(value);
		com.aspose.python.barcode.internal.metadata.TagCache.Entry.put(entries, asciiValue, group);
	}
	
	/** 
	 Gets the raw bytes value for a specified element id.
	 
	 @param tag The element id whose value should be returned.
	 @return Or null if the element is not found.
	 */
	protected byte[] getRawBytes(int tag)
	{
		byte[] result = null;
		com.aspose.python.barcode.internal.tiff2.TiffDataType value = getValue(tag);
		// Only ByteArrayValue counts. Entries stored by setBytes give null here.
		if (com.aspose.python.barcode.internal.util3.NumberUtil.is(value, ByteArrayValue.class))
		{
			result = ((ByteArrayValue)value).getValue8();
		}
		
		return result;
	}
	
	/** 
	 Sets a raw byte element to the cache.
	 
	 @param tag The id of the element.
	 @param value The value of the element.
	 @param group The group that owns the tag.
	 */
	protected void setRawBytes(int tag, byte[] value, int group)
	{
		ByteArrayValue byteArrayValue = new ByteArrayValue(tag);
		byteArrayValue.setValue(value);
		com.aspose.python.barcode.internal.metadata.TagCache.Entry.put(entries, byteArrayValue, group);
	}
	
	/** 
	 Gets the integer value for a specified element id or the default value.
	 
	 @param tag The element id whose value should be returned.
	 @param defaultValue The default value to return if the element is not found.  
	 */
	protected int getInt(int tag, int defaultValue)
	{
		int result = defaultValue;
		com.aspose.python.barcode.internal.tiff2.TiffDataType value = getValue(tag);
		// Reads UnsignedShortArrayValue, the type setInt and setInts store. A LongTagValue under
		// the same id is not converted and yields defaultValue.
		if (com.aspose.python.barcode.internal.util3.NumberUtil.is(value, UnsignedShortArrayValue.class))
		{
			UnsignedShortArrayValue unsignedShortValue = (UnsignedShortArrayValue)value;
			if (unsignedShortValue.getValue7().length > 0)
			{
				result = unsignedShortValue.getValue7()[0];
			}
		}
		
		return result;
	}
	
	/** 
	 Sets an integer element to the cache.
	 
	 @param tag The id of the element.
	 @param value The value of the element.
	 @param group The group that owns the tag.
	 */
	protected void setInt(int tag, int value, int group)
	{
		UnsignedShortArrayValue shortValue = new UnsignedShortArrayValue(tag);
		shortValue.setValue(new int[] { value });
		com.aspose.python.barcode.internal.metadata.TagCache.Entry.put(entries, shortValue, group);
	}
	
	/** 
	 Gets the integer value for a specified element id.
	 
	 @param tag The element id whose value should be returned.
	 @return Or null if the element is not found.
	 */
	protected int[] getInts(int tag)
	{
		int[] result = null;
		com.aspose.python.barcode.internal.tiff2.TiffDataType value = getValue(tag);
		if (com.aspose.python.barcode.internal.util3.NumberUtil.is(value, UnsignedShortArrayValue.class))
		{
			result = ((UnsignedShortArrayValue)value).getValue7();
		}
		
		return result;
	}
	
	/** 
	 Sets an integer element to cache.
	 
	 @param tag The id of the element.
	 @param values The values of the element.
	 @param group The group that owns the tag.
	 */
	protected void setInts(int tag, int[] values, int group)
	{
		UnsignedShortArrayValue shortValues = new UnsignedShortArrayValue(tag);
		shortValues.setValue(values);
		com.aspose.python.barcode.internal.metadata.TagCache.Entry.put(entries, shortValues, group);
	}
	
	/** 
	 Gets the value for a specified element id.
	 
	 @param tag The element id whose value should be returned.
	 @return Or null if the element is not found.  
	 */
	protected TiffDataType getValue(int tag)
	{
		TiffDataType value = null;
		// Null only for an absent id, since put rejects null values.
		if (entries.containsKey(tag))
		{
			value = entries.get(tag).getValue();
		}
		
		return value;
	}
	
	/** 
	 Adds values to the cache. If the value already exists, it is overwritten.
	 
	 @param value The value of the entry to add. 
	 @param group The group that owns the value to store.
	 */
	protected void store(TiffDataType value, int group)
	{
		// Overwrites any entry with the same tag id. With group -1, the existing entry's group is
		// kept.
		com.aspose.python.barcode.internal.metadata.TagCache.Entry.put(entries, value, group);
	}
	
	/** 
	 Represents an entry of the metadata cache.
	 */
	private static class Entry
	{
		/**
		 * Holds the owning group id, not the tag id. The dictionary key carries the tag id.
		 */
		private int tag;
		
		public int getTag()
		{
			return tag;
		}
		
		private void setTag(int value)
		{
			tag = value;
		}
		
		private TiffDataType value;
		
		public TiffDataType getValue()
		{
			return value;
		}
		
		private void setValue(TiffDataType value)
		{
			this.value = value;
		}
		
		/**
		 * Null when no value is set. Otherwise it is the stored value's own getValue() result.
		 */
		public Object getObject()
		{
			Object result = null;
			if (getValue() != null)
			{
				result = getValue().getValue();
			}
			
			return result;
		}
		
		/** 
		 Creates a new Entry entity.
		 */
		public Entry()
		{
		}
		
		/** 
		 Adds the cached values to the dictionary.
		 
		 @param dictionary The dictionary to update.
		 @param value The value to store.
		 @param group The group of the value.
		 */
		public static void put(com.aspose.python.barcode.internal.collections2.HashDictionary<java.lang.Integer, Entry> dictionary, TiffDataType value, int group)
		{
			// Rejects null, so every stored entry has a non-null value.
			if (value == null)
				throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException("value");
			
			int tag = value.getTag();
			// -1 means keep the group. An existing entry's group wins, then the
			// TagGroups.groupsByTag default for the tag, else group 0.
			if (group == -1)
			{
				if (dictionary.containsKey(tag))
				{
					group = dictionary.get(tag).getTag();
				}
				else
				{
					if (com.aspose.python.barcode.internal.metadata.TagGroups.groupsByTag.containsKey(tag))
					{
						group = com.aspose.python.barcode.internal.metadata.TagGroups.groupsByTag.get(tag);
					}
					else
					{
						group = 0;
					}
				}
			}
			
			Entry entry = new Entry();
			entry.setValue(value);
			entry.setTag(group);
			// The old entry under this tag id is replaced whole, group included, not merged.
			dictionary.set(value.getTag(), entry);
		}
		
		@Override
		public String toString()
		{
			return com.aspose.python.barcode.internal.util3.NumberUtil.as(getObject(), String.class);
		}
	}
}
