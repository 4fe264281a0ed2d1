package com.aspose.python.barcode.internal.tiff4;

import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.arrays.EnumFormatter;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.arrays.UInt32Utils;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.errors.CorruptException;
import com.aspose.python.barcode.internal.imaging.GeometryUtil;
import com.aspose.python.barcode.internal.jpeg2.CodedDecodeException;
import com.aspose.python.barcode.internal.tiffenums.TiffDataTypes;
import com.aspose.python.barcode.internal.metadata.TiffTags;
import com.aspose.python.barcode.internal.pixelregistry.PixelFactoryRegistry;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.tifftag.UnknownTagEntry;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public abstract class TiffEntry implements java.lang.Comparable
{
	/**
	 Initializes a new instance of the {@link TiffEntry} class by reading in a
	 value from the specified stream.
	 
	 @param tag The Tiff tag for the entry.
	 **/
	protected TiffEntry(int tag)
	{
		this.tag = tag;
	}

	/**
	 Gets the number of entires Value contains.
	 
	 @return The number of entries.
	 **/

	public abstract long getCount();

	/**
	 Gets the raw Tiff Tag value.
	 
	 @return The TIFF tag.
	 **/
	private int tag;
	public final int getRawTag()
	{
		return tag;
	}

	/**
	 Gets the Tiff Tag identifier.
	 
	 @return The Tiff Tag.
	 **/
	public final int getTag()
	{
		// The raw tag may carry bits above 16; this view keeps only the low 16.
		return tag & 0xFFFF;
	}

	/**
	 Gets the type ID for this tag.
	 
	 @return The DataType ID.
	 **/

	public abstract int getType();

	/**
	 Gets The lower 4-bytes of the value or the offset to the value if it
	 occupies more than 4 bytes when written.
	 
	 @return The value to write as a ulong.
	 **/
	public final long getValueLong()
	{
		return GeometryUtil.padToFour(getRawValue());
	}

	public abstract long getRawValue();

	/**
	 Gets the value part of the TiffTag.
	 
	 @return A <see cref="Object"/> representing the tags value.
	 **/

	public abstract java.lang.Object getValue();

	public abstract void setValue(java.lang.Object value);

	/**
	 Flag Indicates whether or not the tag has a value.
	 
	 @return <c>true</c> if the has value; otherwise, <c>false</c>.
	 **/
	public final boolean hasValue()
	{
		// Count is read as unsigned 32-bit, so only a nonzero low word counts as having a value.
		return (getCount() & 0xFFFFFFFFL) > 0;
	}

	/**
	 Indicates whether the tag lies in the private range, from 32768 upward.
	 
	 @return <c>true</c> if the tag is 32768 or greater; otherwise, <c>false</c>.
	 **/
	final boolean isPrivateTag()
	{
		return (tag & 0xFFFF) >= 32768;
	}

	public static TiffEntry readEntry(TiffDataStream dataStream, long streamReference)
	{
		if (dataStream == null)
		{
			throw new ArgumentNullException("dataStream");
		}

		// An entry is a 16-bit tag and a 16-bit type, then a 32-bit count, then the
		// value-or-offset field at the position after these eight bytes.
		int[] tagAndType = dataStream.readUnsignedShorts(streamReference, 2);
		streamReference += 4;

		int tag = tagAndType[0];
		int type = tagAndType[1];

		long count = dataStream.readUnsignedInt(streamReference);//Read the count field. This is the number of entries
		streamReference += 4;

		TiffEntry result = null;
		try
		{
			// Types with no registered factory become UnknownEntry, which takes the raw value
			// field and skips readValue.
			result = PixelFactoryRegistry.create(type, tag);
			if (result == null)
			{
				long value = dataStream.readUnsignedInt(streamReference);
				result = new UnknownTagEntry(dataStream, type, tag, count, value);
			}

			// Set after creation so the entry keeps the tag as read, whatever the factory
			// assigned.
			result.tag = tag;

			if (!NumberUtil.isInstanceOf(result, UnknownTagEntry.class))
			{
				result.readValue(dataStream, streamReference, count & 0xFFFFFFFFL);
			}
		}
		catch (java.lang.RuntimeException e)
		{
			throw e;
		}
		return result;
	}

	/**
	 Compares to.
	 
	 @param other TiffDataType to compare this instance to.
	 @return A negative value if this tag is less than the compared tag value, 0 if they are equal, and a positive value if the current tag is greater.
	 **/
	@Override
	public final int compareTo(java.lang.Object other)
	{
		if (!NumberUtil.isInstanceOf(other, TiffEntry.class))
		{
			throw new CodedDecodeException("Expected TiffDataType type.");
		}

		TiffEntry otherTag = (TiffEntry) other;

		// Both tags lie in 0..65535, so the difference cannot overflow.
		return ((this.tag & 0xFFFF) - (otherTag.tag & 0xFFFF));

	}

	/**
	 Create a new instance of the derived type and copies
	 fields from the current type to the target type.
	 
	 @return A copy of the current instance.
	 **/
	public TiffEntry copy()
	{
		TiffEntry newEntry = createInstance();

		// Subclasses that add fields override copyFields, and those overrides must call this one
		// or the copy loses the tag.
		copyFields(newEntry);

		return newEntry;
	}

	protected abstract void readValue(TiffDataStream dataStream, long streamReference, long count);

	/**
	 Writes the tag, type, count and value of the entry.
	 
	 @param currentPosition The position passed on to the value writer.
	 **/
	public final void write(TiffDataStream image, long currentPosition)
	{
		if (image == null)
		{
			throw new ArgumentNullException("dataStream");
		}

		try
		{
			// The raw tag is written as a short, and the count follows the type as an int. Any
			// runtime failure while writing is rethrown as CorruptException naming the field type.
			image.writeUInt16(this.tag);
			image.writeUInt16(getType() & 0xFFFF);
			image.writeUInt32(getCount());
			writeValueBody(image, currentPosition);

		}
		catch (java.lang.RuntimeException ex)
		{
			throw new CorruptException(StringHelper.concatAll("Unable to Write values for ", EnumFormatter.formatName(TiffDataTypes.class, getType()), " Message : ", ex.getMessage()));
		}

	}

	public abstract long writeContent(TiffDataStream image);

	protected abstract void writeValueBody(TiffDataStream image, long currentPosition);

	protected void copyFields(TiffEntry newEntry)
	{
		newEntry.tag = this.tag;
	}

	@Override
	public String toString()
	{
		String valueStr = null;
		java.lang.Object value = getValue();
		if (NumberUtil.isInstanceOf(value, SystemArray.class))
		{
			MutableText sb = new MutableText();
			sb.append('{');
			SystemArray valueArray = NumberUtil.cast(value, SystemArray.class);
			for (int i = 0; i < valueArray.length(); i++)
			{
				// The last element closes the brace, giving output like {1, 2, 3}.
				if (i < valueArray.length() - 1)
				{
					sb.appendFormat("{0}, ", valueArray.getValue(i));
				}
				else
				{
					sb.append(valueArray.getValue(i));
					sb.append('}');
				}
			}
			valueStr = sb.toString();
		}
		else
		{
			valueStr = (getValue() != null) ? getValue().toString() : null;
		}
		return StringHelper.concatAll("Tag: ", EnumFormatter.formatName(TiffTags.class, getTag()), " Type: ", EnumFormatter.formatName(TiffDataTypes.class, getType()), " Count: ", UInt32Utils.toStringDefault(getCount()), " Value: ", valueStr);

	}

	protected abstract TiffEntry createInstance();
}
