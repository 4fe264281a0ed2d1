/*
 * Keeps a tag's raw type, count and undefined value, along with the stream it came from, without
 * decoding any value. Reading, writing and value access all throw NotImplementedException; only
 * the accessors, toString and createInstance produce results.
 */
package com.aspose.python.barcode.internal.tifftag;

import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.arrays.EnumFormatter;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.UInt32Utils;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSettings;
import com.aspose.python.barcode.internal.tiff2.TiffDataType;
import com.aspose.python.barcode.internal.tiff4.TiffEntry;

public final class UnknownTagEntry extends TiffEntry
{
	private final long undefinedValue;
	private final TiffDataStream reader;
	private final long count;
	private final int type;
	

	/**
	 * Unlike the typed tag values, the tag number is passed to super unmasked here; createInstance
	 * masks it to 16 bits.
	 */
	public UnknownTagEntry(TiffDataStream reader, int type, int tag, long count, long undefinedValue)
	{
		super(tag);
		this.reader = reader;
		this.count = count;
		this.type = type;
		this.undefinedValue = undefinedValue;
	}


	@Override
	public long getCount()
	{
		return count;
	}

	public final long getUndefinedValue()
	{
		return undefinedValue;
	}	

	public final TiffDataStream getReader()
	{
		return reader;
	}
	
	@Override
	public int getType()
	{
		// Only the low 16 bits of the stored type are reported, so a negative int type still maps
		// into 0 to 65535.
		return type & 0xffff;
	}	

	@Override
	public long getRawValue()
	{
		throw new NotImplementedException();
	}

	@Override
	public Object getValue()
	{
		throw new NotImplementedException();
	}

	@Override
	public void setValue(Object value)
	{
		throw new NotImplementedException();
	}

	@Override
	public long writeContent(TiffDataStream directory)
	{
		throw new NotImplementedException();
	}
  
	@Override
	public String toString()
	{
		// The tag is named through the PixelSettings enum and the type through TiffDataType; count
		// and undefined value are formatted with UInt32Utils.
		return StringHelper.concatAll(new String[] {
				"Tag: ", EnumFormatter.formatName(PixelSettings.class, getTag()),
				" Type: ", EnumFormatter.formatName(TiffDataType.class, getType()), 
				" Count: ", UInt32Utils.toStringDefault(getCount()), 
				" Undefined value: ", UInt32Utils.toStringDefault(undefinedValue)
		});
	}
	

	@Override
	protected void readValue(TiffDataStream reader, long offset, long count)
	{
		throw new NotImplementedException();
	}
	

	@Override
	protected void writeValueBody(TiffDataStream directory, long offset)
	{
		throw new NotImplementedException();
	}
	

	@Override
	protected TiffEntry createInstance()
	{
		// The copy shares the same reader object rather than a copy of it.
		return new UnknownTagEntry(reader, type, getTag() & 0xffff, count, undefinedValue);
	}	
}
