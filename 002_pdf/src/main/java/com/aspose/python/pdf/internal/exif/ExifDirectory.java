package com.aspose.python.pdf.internal.exif;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.metadata.TagIfdDefaults;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.DictionaryObject;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.tiff.Rational;
import com.aspose.python.pdf.internal.tiff.SRational;
import com.aspose.python.pdf.internal.tiff.TiffTag;
import com.aspose.python.pdf.internal.tifftags.AsciiTag;
import com.aspose.python.pdf.internal.tifftags.ByteArrayTag;
import com.aspose.python.pdf.internal.tifftags.RationalArrayTag;
import com.aspose.python.pdf.internal.tifftags.TiffLongValue;
import com.aspose.python.pdf.internal.tifftags.TiffRationalValue;
import com.aspose.python.pdf.internal.tifftags.TiffShortValue;
import com.aspose.python.pdf.internal.tifftags.UndefinedDataTag;

import java.util.Iterator;

/**
 * Holds Exif tags keyed by tag id, each remembering the IFD it belongs to. One id maps to at most
 * one entry, so storing a tag replaces any earlier tag with that id, whatever its type or IFD.
 */
public class ExifDirectory
{
	// region nested types
	// <summary>
	// Represents a single directory entry.
	// </summary>
	private static class DirectoryEntry
	{
		// region fields
		private int ifd;

		private TiffTag value;
		// endregion
		// region properties
		// <summary>
		// Gets the IFD (Image File Directory) this entry belongs to.
		// </summary>
		public int getIfd()
		{
			return ifd;
		}

		// <summary>
		// Gets the tag value associated with this entry.
		// </summary>
		TiffTag getValue()
		{
			return value;
		}

		// <summary>
		// Gets the raw value of this entry.
		// </summary>
		public Object getRawValue()
		{
			Object raw = null;
			if (value != null)
			{
				raw = value.getValue();
			}
			return raw;
		}
		// endregion

		// <summary>
		// Adds a new entry to the specified dictionary of entries.
		// </summary>
		public static void put(DictionaryObject<DirectoryEntry> entries, TiffTag value, int ifd)
		{
			if (value == null)
			{
				throw new ArgumentNullException("value");
			}
			int id = value.getId();
			// An IFD of -1 means none was chosen. The entry keeps the IFD that an existing entry
			// with this id already has, else takes the default for the id from TagIfdDefaults,
			// else goes to IFD 0. A replaced tag therefore stays in its old IFD unless a number is
			// passed.
			if (ifd == -1)
			{
				if (entries.containsKey(id))
				{
					ifd = entries.get(id).ifd;
				}
				else if (TagIfdDefaults.getInstance().containsKey(id))
				{
					ifd = TagIfdDefaults.getInstance().get(id);
				}
				else
				{
					ifd = 0;
				}
			}
			DirectoryEntry entry = new DirectoryEntry();
			entry.value = value;
			entry.ifd = ifd;
			// Any entry with the same id is overwritten and its old tag dropped.
			entries.put(value.getId(), entry);
		}

		@Override
		public String toString()
		{
			return (TypeChecks.as(getRawValue(), String.class));
		}
	}
	// endregion

	// region fields
	private final DictionaryObject<DirectoryEntry> entries = new DictionaryObject<>();
	// endregion

	// region internal methods
	// <summary>
	// Gets a value indicating whether one or more entries with specified key exist in the directory.
	// </summary>
	protected boolean hasEntry(int key)
	{
		return this.entries.containsKey(key);
	}

	// <summary>
	// Removes a single entry from the directory.
	// </summary>
	// <param name="key">The identifier of the entry to remove.</param>
	protected void removeEntry(int key)
	{
		// Removing an id that is not present does nothing.
		if (this.entries.containsKey(key))
		{
			this.entries.remove(key);
		}
	}

	// <summary>
	// Gets all values from the directory with specified IFD number.
	// </summary>
	// <param name="ifd">IFD number.</param>
	protected TiffTag[] getValues(int ifd)
	{
		ObjectList list = new ObjectList();
		Iterator iterator = entries.toValueList().iterator();
		try
		{
			while (iterator.hasNext())
			{
				DirectoryEntry entry = (DirectoryEntry)iterator.next();
				// With -1 every entry is taken regardless of IFD. Any other number keeps only
				// entries in that IFD, so an unused number yields an empty array.
				if (ifd != -1 && entry.getIfd() != ifd)
				{
					continue;
				}
				list.addItem(entry.getValue());
			}
		}
		finally
		{
			if (iterator instanceof Disposable)
				((Disposable)iterator).dispose();
		}
		return (TiffTag[])list.toArray(new TiffTag[0]);
	}

	// <summary>
	// Sets all values to the directory with specified IFD number.
	// </summary>
	// <param name="ifd">IFD number.</param>
	protected void setValues(int ifd, TiffTag[] values)
	{
		// With -1 the whole directory is replaced: all entries are cleared first, and each value
		// then gets its IFD from the defaults. Any other number only adds or overwrites the given
		// ids; entries of that IFD missing from the array stay.
		if (ifd == -1)
		{
			this.entries.clear();
		}

		// A null array adds nothing, so setValues(-1, null) just empties the directory. A null
		// element throws part-way, leaving the earlier elements stored.
		if (values != null)
		{
			for (TiffTag value : values)
			{
				DirectoryEntry.put(this.entries, value, ifd);
			}
		}
	}

	// <summary>
	// Returns a long integer.
	// </summary>
	protected long getLong(int value, long defaultValue)
	{
		long result = defaultValue;
		TiffTag tiffTag = this.getEntryValue(value);
		// Only a TiffLongValue is read. An absent tag, a tag of another type or an empty value
		// array all return defaultValue.
		if (TypeChecks.is(tiffTag, TiffLongValue.class))
		{
			TiffLongValue tiffValue = ((TiffLongValue)tiffTag);
			if (tiffValue.getValues().length > 0)
			{
				result = tiffValue.getValues()[0];
			}
		}
		return result;
	}

	// <summary>
	// Sets a specified Long value.
	// </summary>
	protected void setLong(int key, long longValue, int ifd)
	{
		TiffLongValue value = new TiffLongValue(key);
		value.setValues(new long[] { longValue});
		DirectoryEntry.put(this.entries, value, ifd);
	}

	// <summary>
	// Returns a byte array.
	// </summary>
	protected byte[] getBytes(int key)
	{
		byte[] bytes = null;

		TiffTag tiffTag = this.getEntryValue(key);
		if (TypeChecks.is(tiffTag, ByteArrayTag.class))
		{
			bytes = ((ByteArrayTag)tiffTag).getValues();
		}
		return bytes;
	}

	// <summary>
	// Sets a byte array.
	// </summary>
	protected void setBytes(int key, byte[] bytes, int ifd)
	{
		ByteArrayTag value = new ByteArrayTag(key);
		value.setValues(bytes);
		DirectoryEntry.put(this.entries, value, ifd);
	}

	// <summary>
	// Returns a rational number.
	// </summary>
	protected SRational getRational(int key)
	{
		SRational result = null;
		TiffTag tiffTag = this.getEntryValue(key);
		// Reads only TiffRationalValue, the type setRational writes. A RationalArrayTag under the
		// same id gives null.
		if (TypeChecks.is(tiffTag, TiffRationalValue.class))
		{
			TiffRationalValue rationalValue = ((TiffRationalValue)tiffTag);
			if (rationalValue.getValues().length > 0)
			{
				result = rationalValue.getValues()[0];
			}
		}
		return result;
	}

	// <summary>
	// Sets a specified rational number.
	// </summary>
	protected void setRational(int key, SRational value, int ifd)
	{
		TiffRationalValue rationalValue = new TiffRationalValue(key);
		rationalValue.setValues(new SRational[] { value});
		DirectoryEntry.put(this.entries, rationalValue, ifd);
	}

	// <summary>
	// Returns an array of Rational numbers.
	// </summary>
	protected Rational[] getSRationals(int key)
	{
		Rational[] result = null;
		TiffTag tiffTag = this.getEntryValue(key);
		// Reads RationalArrayTag, the type setSRational and setSRationals write. The result is
		// null when the tag is absent or of another type.
		if (TypeChecks.is(tiffTag, RationalArrayTag.class))
		{
			result = ((RationalArrayTag)tiffTag).getValues();
		}
		return result;
	}

	// <summary>
	// Sets an array of rational numbers.
	// </summary>
	protected void setSRationals(int key, Rational[] array, int ifd)
	{
		RationalArrayTag value = new RationalArrayTag(key);
		value.setValues(array);
		DirectoryEntry.put(this.entries, value, ifd);
	}

	// <summary>
	// Returns a Rational number.
	// </summary>
	protected Rational getSRational(int key)
	{
		Rational result = null;
		TiffTag tiffTag = this.getEntryValue(key);
		// Same tag type as getSRationals. An empty array gives null, as does an absent tag.
		if (TypeChecks.is(tiffTag, RationalArrayTag.class))
		{
			RationalArrayTag tagValue = ((RationalArrayTag)tiffTag);
			if (tagValue.getValues().length > 0)
			{
				result = tagValue.getValues()[0];
			}
		}
		return result;
	}

	// <summary>
	// Sets a Rational number.
	// </summary>
	protected void setSRational(int key, Rational value, int ifd)
	{
		RationalArrayTag tagValue = new RationalArrayTag(key);
		tagValue.setValues(new Rational[] { value});
		DirectoryEntry.put(this.entries, tagValue, ifd);
	}

	// <summary>
	// Returns an ASCII string.
	// </summary>
	protected String getString(int key)
	{
		String result = null;
		TiffTag tiffTag = this.getEntryValue(key);
		// Returns null both for an absent tag and for a tag of another type.
		if (TypeChecks.is(tiffTag, AsciiTag.class))
		{
			result = ((AsciiTag)tiffTag).getText();
		}
		return result;
	}

	// <summary>
	// Sets a specified ASCII string.
	// </summary>
	protected void setString(int key, String text, int ifd)
	{
		AsciiTag value = new AsciiTag(key);
		value.setText(text);
		DirectoryEntry.put(this.entries, value, ifd);
	}

	// <summary>
	// Returns binary data.
	// </summary>
	protected byte[] getUndefined(int key)
	{
		byte[] result = null;
		TiffTag tiffTag = this.getEntryValue(key);
		if (TypeChecks.is(tiffTag, UndefinedDataTag.class))
		{
			result = ((UndefinedDataTag)tiffTag).getData();
		}
		return result;
	}

	// <summary>
	// Sets binary data.
	// </summary>
	protected void setUndefined(int key, byte[] data, int ifd)
	{
		UndefinedDataTag value = new UndefinedDataTag(key);
		value.setData(data);
		DirectoryEntry.put(this.entries, value, ifd);
	}

	// <summary>
	// Returns a 32-bit signed integer.
	// </summary>
	protected int getInt(int key, int defaultValue)
	{
		int result = defaultValue;
		TiffTag tiffTag = this.getEntryValue(key);
		// Reads only TiffShortValue, the type setInt and setInts write. A value stored under this
		// id with setLong is not seen here, and defaultValue comes back.
		if (TypeChecks.is(tiffTag, TiffShortValue.class))
		{
			TiffShortValue tagValue = ((TiffShortValue)tiffTag);
			if (tagValue.getValues().length > 0)
			{
				result = tagValue.getValues()[0];
			}
		}
		return result;
	}

	// <summary>
	// Sets a specified integer value.
	// </summary>
	protected void setInt(int key, int intValue, int ifd)
	{
		TiffShortValue value = new TiffShortValue(key);
		value.setValues(new int[] { intValue});
		DirectoryEntry.put(this.entries, value, ifd);
	}

	// <summary>
	// Returns an array of 32-bit signed integers.
	// </summary>
	protected int[] getInts(int key)
	{
		int[] result = null;
		TiffTag tiffTag = this.getEntryValue(key);
		if (TypeChecks.is(tiffTag, TiffShortValue.class))
		{
			result = ((TiffShortValue)tiffTag).getValues();
		}
		return result;
	}

	// <summary>
	// Sets an array of 32-bit signed integers.
	// </summary>
	protected void setInts(int key, int[] array, int ifd)
	{
		TiffShortValue value = new TiffShortValue(key);
		value.setValues(array);
		DirectoryEntry.put(this.entries, value, ifd);
	}

	protected TiffTag getEntryValue(int tag)
	{
		TiffTag value = null;
		// Null when no entry has this id.
		if (this.entries.containsKey(tag))
		{
			value = this.entries.get(tag).getValue();
		}

		return value;
	}

	protected void addEntry(TiffTag value, int ifd)
	{
		DirectoryEntry.put(this.entries, value, ifd);
	}
	// endregion
}
