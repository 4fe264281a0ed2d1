/*
 * Holds a TIFF UNDEFINED (type 7) tag value as raw bytes, one byte per count. Values of up to four
 * bytes are stored inline in the entry's value field, padded with zeros. Longer values are written
 * separately by writeContent and referenced by offset in writeValueBody.
 */
package com.aspose.python.barcode.internal.tifftag;

import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ArrayUtils;
import com.aspose.python.barcode.internal.tiff4.TiffEntry;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public final class UndefinedTagValue extends TiffEntry
{
	private byte[] value;

	public UndefinedTagValue(int tag)
	{
		super(tag & 0xffff);
	}


	public final byte[] getBytes()
	{
		return value;
	}

	public final void setValue(byte[] value)
	{ 
		this.value = value; 
	}
	
		
	@Override
	public long getCount()
	{ 
		long result = 0; 

		if (value != null)
		{
			// The array length is treated as an unsigned 32-bit count; a null array counts as 0.
			result = (0xffFFffFFL & value.length);
		}

		return result; 
	}

	@Override
	public int getType()
	{ 
		return 7; 
	}

	@Override
	public long getRawValue()
	{ 
		// Reports the count only when the bytes live out of line; inline values of four bytes or
		// fewer report 0.
		long result = getCount();

		if ((0xffFFffFFL & result) <= 4)
		{
			result = 0; 
		}

		return result;
	}
			
	@Override
	public Object getValue()
	{
		return value;
	}
		
	@Override
	public void setValue(Object value)
	{
		if (value != null && !NumberUtil.isOfType(value, byte[].class))
		{
			throw new ArgumentException("Only byte array is supported.");
		}
		
		this.value = NumberUtil.convertTo(value, byte[].class);
	}
			
	@Override
	public long writeContent(TiffDataStream directory)
	{
		if (directory == null)
		{
			throw new ArgumentNullException("dataStream"); 
		}
				
		// Only arrays longer than four bytes are written here, and their length is returned;
		// shorter ones are emitted by writeValueBody.
		long bytesToWrite = 0;		
		long length = value == null ? 0 : SystemArray.wrap(value).longLength();

		if (value != null && length > 4)
		{
			directory.write(value);
			bytesToWrite = length;
		}

		return bytesToWrite;
	}
	
	@Override
	protected void readValue(TiffDataStream reader, long offset, long count)
	{
		if (count <= 4)
		{
			value = reader.readBytes(offset, count);
		}
		else
		{
			long valueOffset = 0xffFFffFFL & reader.readUInt32(offset);

			// If the bytes would extend past the stream end, value keeps its previous contents.
			if (valueOffset + count <= reader.getLength())
			{
				value = reader.readBytes(valueOffset, count);
			}
		}
	}
	
	@Override
	protected void writeValueBody(TiffDataStream directory, long offset)
	{
		// Matches writeContent's split. Out-of-line data gets its offset, and inline data is
		// zero-padded (for example, 3 bytes plus 1 zero byte). A null value writes four zero
		// bytes.
		if ((0xffFFffFFL & getCount()) > 4)
		{
			directory.writeUInt32(0xffFFffFFL & offset);
		}
		else if (value != null)
		{
			directory.write(value);
			directory.write(new byte[4 - value.length]);
		}
		else
		{
			directory.write(new byte[4]);
		}
	}
	
	@Override
	protected TiffEntry createInstance()
	{
		return new UndefinedTagValue(getTag());
	}
			
	@Override
	protected void copyFields(TiffEntry target)
	{
		((UndefinedTagValue)target).value = ArrayUtils.copyArray(value);
		super.copyFields(target);
	}	
}
