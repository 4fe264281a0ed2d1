/*
 * Keeps TIFF-style tag values in one dictionary keyed by raw tag number, each paired with a group
 * number. Typed getters fetch a tag, check its value class and return its data, or else null or a
 * default; typed setters wrap a value in the matching tag-value class and pass their order
 * argument to Entry.store as the group. getValues and setValues act on whole groups, where -1
 * means every entry.
 */
package com.aspose.python.barcode.internal.exif2;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.tiff4.LongRational;
import com.aspose.python.barcode.internal.tiff4.Rational;
import com.aspose.python.barcode.internal.tiff4.TiffEntry;
import com.aspose.python.barcode.internal.tifftag.AsciiTagValue;
import com.aspose.python.barcode.internal.tifftag.ByteArrayTagValue;
import com.aspose.python.barcode.internal.tifftag.UnsignedShortArrayTagValue;
import com.aspose.python.barcode.internal.tifftag.LongArrayTagValue;
import com.aspose.python.barcode.internal.tifftag.RationalArrayTagValue;
import com.aspose.python.barcode.internal.tifftag.SRationalArrayTagValue;
import com.aspose.python.barcode.internal.tifftag.UndefinedTagValue;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;

public class TagStore
{
    /**
     * Maps raw tag number to Entry; storing a tag whose raw number is already present replaces the
     * older entry, so each raw tag appears at most once.
     */
    private final HashDictionary<Integer, TagStore.Entry> entries = new HashDictionary<Integer, TagStore.Entry>();
	
    protected final boolean hasTag(int tagId)
    {
        return entries.containsKey(tagId);
    }
    /**
     * Guarded by containsKey, so for an absent tag removeKey is never called.
     */
    protected final void removeTag(int tagId)
    {
        if (entries.containsKey(tagId))
            entries.removeKey(tagId);
    }
    /**
     * Collects the values of every entry whose stored group equals tagId, or of all entries when
     * tagId is -1; the test is against Entry.getTagId(), the group, not the dictionary key.
     * Results follow the dictionary's iteration order, and no match yields an empty array.
     */
    protected final TiffEntry[] getValues(int tagId)
    {
        GenericList2<TiffEntry> result = new GenericList2<TiffEntry>();
        Iterator iterator = entries.getValues().getEnumerator();
        try
        {
            while (iterator.hasNext())
            {
                TagStore.Entry entry = (TagStore.Entry)iterator.next();
                if (tagId == -1 || entry.getTagId() == tagId)
                    result.add3(entry.getValue());
            }
        }
        finally
        {
            // release the iterator when it holds resources
            if (NumberUtil.isInstance(iterator, CloseableIterator.class))
                ((CloseableIterator)iterator).dispose();
        }
        return result.toArray(new TiffEntry[0]);
    }
    /**
     * With -1 the store is emptied first and Entry.store looks up each tag's group; any other
     * tagId keeps existing entries and files each tag under that group, replacing only same raw
     * tags. A null array stores nothing, though -1 still clears.
     */
    protected final void setValues(int tagId, TiffEntry[] tags)
    {
        if (tagId == -1)	// clear all
            entries.clear();
        if (tags != null)
            for (TiffEntry tag : tags)
                TagStore.Entry.store(entries, tag, tagId);
    }

	/**
	 * Returns the first element of a LongArrayTagValue; if the stored tag is of another class or
	 * its array is empty, defaultValue comes back unchanged. For example, stored values {300, 72}
	 * give 300.
	 */
	protected final long getLong(int tagId, long defaultValue)
	{
		long result = defaultValue;

		TiffEntry tag = getTag(tagId);

		if (NumberUtil.is(tag, LongArrayTagValue.class))
		{
			LongArrayTagValue longTag = (LongArrayTagValue)tag;

			if (longTag.getLongValues().length > 0)
				result = longTag.getLongValues()[0];
		}

		return result;
	}
	/**
	 * Wraps value in a one-element LongArrayTagValue; order is passed to Entry.store as the group,
	 * so -1 keeps an existing group or looks one up.
	 */
	protected final void setLong(int tagId, long value, int order)
	{
		LongArrayTagValue longTag = new LongArrayTagValue(tagId);
		longTag.setValue(new long[] { value });
		TagStore.Entry.store(entries, longTag, order);
	}
	/**
	 * Null unless the stored tag is a ByteArrayTagValue, in which case its byte values are
	 * returned as that tag supplies them.
	 */
	protected final byte[] getByteArray(int tagId)
	{
		byte[] bytes = null;
		TiffEntry tag = getTag(tagId);
		if (NumberUtil.is(tag, ByteArrayTagValue.class))
		{
			ByteArrayTagValue byteTag = (ByteArrayTagValue)tag;
			bytes = byteTag.getByteValues();
		}
		return bytes;
	}
	protected final void setByteArray(int tagId, byte[] bytes, int order)
	{
		ByteArrayTagValue byteTag = new ByteArrayTagValue(tagId);
		byteTag.setValue(bytes);
		TagStore.Entry.store(entries, byteTag, order);
	}
	/**
	 * Reads an SRationalArrayTagValue and yields its first Rational, or null when the tag is
	 * another class or holds none.
	 */
	protected final Rational getRational(int tagId)
	{
		Rational result = null;
		TiffEntry tag = getTag(tagId);

		if (NumberUtil.is(tag, SRationalArrayTagValue.class))
		{
			SRationalArrayTagValue rationalTag = (SRationalArrayTagValue)tag;

			if (rationalTag.getRationals().length > 0)
				result = rationalTag.getRationals()[0];
		}

		return result;
	}
	protected final void setRational(int tagId, Rational value, int order)
	{
		SRationalArrayTagValue rationalTag = new SRationalArrayTagValue(tagId);
		rationalTag.setValue(new Rational[] { value });
		TagStore.Entry.store(entries,rationalTag,order);
	}
	/**
	 * Returns the whole LongRational array of a RationalArrayTagValue, or null for any other tag
	 * class.
	 */
	protected final LongRational[] getRationalArray(int tagId)
	{
		LongRational[] values = null;
		TiffEntry tag = getTag(tagId);

		if (NumberUtil.is(tag, RationalArrayTagValue.class))
		{
			RationalArrayTagValue rationalArrayTag = (RationalArrayTagValue)tag;
			values = rationalArrayTag.getRationalValues();
		}

		return values;
	}
	protected final void setRationalArray(int tagId, LongRational[] values, int order)
	{
		RationalArrayTagValue rationalTag = new RationalArrayTagValue(tagId);
		rationalTag.setValue(values);
		TagStore.Entry.store(entries, rationalTag, order);
	}
	/**
	 * Reads a RationalArrayTagValue, the class getRationalArray also reads, and returns its first
	 * LongRational; null when the class differs or the array is empty.
	 */
	protected final LongRational getSRational(int tagId)
	{
		LongRational result = null;
		TiffEntry tag = getTag(tagId);

		if (NumberUtil.is(tag, RationalArrayTagValue.class))
		{
			RationalArrayTagValue rationalTag = (RationalArrayTagValue)tag;

			if (rationalTag.getRationalValues().length > 0)
				result = rationalTag.getRationalValues()[0];
		}

		return result;
	}
	protected final void setSRational(int tagId, LongRational value, int order)
	{
		RationalArrayTagValue rationalTag = new RationalArrayTagValue(tagId);
		rationalTag.setValue(new LongRational[] { value });
		TagStore.Entry.store(entries, rationalTag, order);
	}

	protected final String getString3(int tagId)
    {
        String result = null;
		TiffEntry tag = getTag(tagId);
        if (NumberUtil.is(tag, AsciiTagValue.class))
        {
			AsciiTagValue asciiTag = (AsciiTagValue)tag;
			result= asciiTag.getStringValue();
        }
        return result;
    }
	protected final void setString(int tagId, String value, int order)
	{
		AsciiTagValue asciiTag = new AsciiTagValue(tagId);
		asciiTag.setValue(value);
		TagStore.Entry.store(entries, asciiTag, order);
	}
	/**
	 * Returns bytes only from an UndefinedTagValue; a ByteArrayTagValue under the same raw tag is
	 * not seen here, and getByteArray likewise skips undefined tags.
	 */
	protected final byte[] getUndefined(int tagId)
	{
		byte[] bytes = null;
		TiffEntry tag = getTag(tagId);
		if (NumberUtil.is(tag, UndefinedTagValue.class))
		{
			UndefinedTagValue undefinedTag = (UndefinedTagValue)tag;
			bytes = undefinedTag.getBytes();
		}
		return bytes;
	}
	protected final void setUndefined(int tagId, byte[] bytes, int order)
	{
		UndefinedTagValue undefinedTag = new UndefinedTagValue(tagId);
		undefinedTag.setValue(bytes);
		TagStore.Entry.store(entries, undefinedTag, order);
	}
	/**
	 * Returns the first unsigned short of an UnsignedShortArrayTagValue as an int, otherwise
	 * defaultValue; for example, stored {2, 3} gives 2.
	 */
	protected final int getInt(int tagId, int defaultValue)
	{
		int result = defaultValue;
		TiffEntry tag = getTag(tagId);
		if (NumberUtil.is(tag, UnsignedShortArrayTagValue.class))
		{
			UnsignedShortArrayTagValue intTag = (UnsignedShortArrayTagValue)tag;

			if (intTag.getUnsignedShorts().length > 0)
				result = intTag.getUnsignedShorts()[0];
		}

		return result;
	}
	/**
	 * Writes value as a one-element UnsignedShortArrayTagValue, which both getInt and getIntArray
	 * read back.
	 */
	protected final void setInt(int tagId, int value, int order)
	{
		UnsignedShortArrayTagValue intTag = new UnsignedShortArrayTagValue(tagId);
		intTag.setValue(new int[] { value });
		TagStore.Entry.store(entries, intTag, order);
	}
	protected final int[] getIntArray(int tagId)
	{
		int[] values = null;
		TiffEntry tag = getTag(tagId);
		if (NumberUtil.is(tag, UnsignedShortArrayTagValue.class))
		{
			UnsignedShortArrayTagValue intArrayTag = (UnsignedShortArrayTagValue)tag;
			values = intArrayTag.getUnsignedShorts();
		}
		return values;
	}
	protected final void setIntArray(int tagId, int[] values, int order)
	{
		UnsignedShortArrayTagValue intTag = new UnsignedShortArrayTagValue(tagId);
		intTag.setValue(values);
		TagStore.Entry.store(entries, intTag, order);
	}
	/**
	 * Null when no entry exists for this raw tag; otherwise the stored TiffEntry itself, which
	 * every typed getter inspects.
	 */
	protected final TiffEntry getTag(int tagId)
    {
        TiffEntry tag = null;
        if (entries.containsKey(tagId))
			tag = entries.get(tagId).getValue();
        return tag;
    }
    /**
     * tagId here is the group given to Entry.store; the dictionary key comes from tag.getRawTag(),
     * and -1 triggers the group lookup.
     */
    protected final void setTag(TiffEntry tag, int tagId)
    {
        TagStore.Entry.store(entries, tag, tagId);
    }

	/**
	 * Pairs a stored TiffEntry with the group number held in its tagId field; instances are
	 * created only by store.
	 */
	private static class Entry
	{
		private int tagId;
		public final int getTagId()
		{
			return tagId;
		}
		private void setTagId(int tagId)
		{
			this.tagId = tagId;
		}
		private  TiffEntry value;
		public final TiffEntry getValue()
		{
			return value;
		}
		private void setValue(TiffEntry value)
		{
			this.value = value;
		}
		/** 
		 Returns the value of the stored tag, or null when no tag is set.
		*/
		public final Object getValueObject()
		{
			Object valueObject = null;
			if (getValue() != null)
			{
				valueObject = getValue().getValue();
			}
			return valueObject;
		}
		/**
		 * Files value under its raw tag with a resolved group. For tagId -1 the group is, in
		 * order, the group of an entry already under that raw tag, the one from
		 * TagGroups.groupsByTag, or 0; re-storing raw tag 10 whose entry has group 2 keeps 2. A
		 * fresh Entry always replaces the earlier one.
		 */
		public static void store(HashDictionary<Integer, TagStore.Entry> entries, TiffEntry value, int tagId)
		{
			if (value == null)
			{
				throw new ArgumentNullException("value");
			}

			int rawTag = value.getRawTag();

			if (tagId == -1)
			{
				if (entries.containsKey(rawTag))
				{
					tagId = entries.get(rawTag).getTagId();
				}
				else if (com.aspose.python.barcode.internal.metadata.TagGroups.groupsByTag.containsKey(rawTag))
				{
					tagId = com.aspose.python.barcode.internal.metadata.TagGroups.groupsByTag.get(rawTag);
				}
				else
				{
					tagId = 0;
				}
			}

			TagStore.Entry entry = new TagStore.Entry();
			entry.setValue(value);
			entry.setTagId(tagId);
			entries.set(value.getRawTag(), entry);
		}
		/**
		 * Goes through getValueObject, so a missing TiffEntry reaches NumberUtil.as as null
		 * instead of failing here.
		 */
		@Override
		public String toString()
		{
            return NumberUtil.as(getValueObject(), String.class);
		}
	}
}
