/*
 * Holds a TIFF SSHORT (type 8) array tag value, two bytes per element. Up to two shorts fit the
 * four-byte inline field and go through writeData; longer arrays are read from and written to an
 * offset through readValue and writeContent.
 */
package com.aspose.python.barcode.internal.tifftag;

import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ArrayUtils;
import com.aspose.python.barcode.internal.tiff4.TiffEntry;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public final class SignedShortArrayTagValue extends TagValue
{
	private short[] value;
	

	public SignedShortArrayTagValue(int tag)
	{
		// Only the low 16 bits of the tag number are kept.
		super(tag & 0xffff);
	}


	public final short[] getShorts()
	{
		return value;
	}

	public final void setValue(short[] value)
	{ 
		this.value = value; 
	}	

	@Override
	public SystemArray getStorage()
	{
		return SystemArray.wrap(value);
	}

	@Override
	public long getElementSize()
	{
		return 2;
	}

	@Override
	public int getType()
	{
		return 8;
	}

	@Override
	public Object getValue()
	{
		return value;
	}
		
	@Override
	public void setValue(Object value)
	{
		if (value != null && !NumberUtil.isOfType(value, short[].class))
		{
			throw new ArgumentException("Only signed short array is supported.");
		}
		
		this.value = NumberUtil.convertTo(value, short[].class);
	}

	@Override
	public long writeContent(TiffDataStream directory)
	{
		if (directory == null)
		{
			throw new ArgumentNullException("dataStream"); 
		}
		
		// Returns the number of bytes written out of line. Null arrays and arrays of up to 2
		// elements return 0 because they are stored inline.
		long bytesToWrite = 0;
		long length = value == null ? 0 : SystemArray.wrap(value).longLength();

		if (value != null && length > 2)
		{
			directory.writeShorts(value);
			bytesToWrite = 2 * length;
		}

		return bytesToWrite;
	}

	@Override
	protected void readValue(TiffDataStream reader, long offset, long count)
	{
		// Two or fewer values sit in the entry's own four-byte field at offset; more are reached
		// through the unsigned 32-bit pointer stored there.
		if (count <= 2)
		{
			value = reader.readShorts(offset, count);
		}
		else
		{
			long valueOffset = 0xffFFffFFL & reader.readUInt32(offset);

			// Out-of-range data leaves value unchanged. For example, count 3 at offset 100 needs a
			// stream length of at least 106.
			if (valueOffset + 2L * count <= reader.getLength())
			{
				value = reader.readShorts(valueOffset, count);
			}
		}
	}
	
	@Override
	protected TiffEntry createInstance()
	{
		return new SignedShortArrayTagValue(getTag());
	}

	@Override
	protected void copyFields(TiffEntry target)
	{
		((SignedShortArrayTagValue)target).value = ArrayUtils.copyArray(value);
		super.copyFields(target);
	}
		
	@Override
	protected void writeData(TiffDataStream directory)
	{
		// For one element this writes 2 bytes of data and then 2 zero bytes; for two elements it
		// writes 4 bytes and an empty pad.
		directory.writeShorts(value);
		// pad the inline value up to 4 bytes
		directory.write(new byte[(int)(4 - 2*SystemArray.wrap(value).longLength())]);
	}
}
