/*
 * Holds a TIFF SHORT (type 3) array, keeping each unsigned 16-bit value in an int because Java has
 * no unsigned short. Up to two values fit the four-byte inline field and go through writeData;
 * longer arrays are read from and written to an offset.
 */
package com.aspose.python.barcode.internal.tifftag;

import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ArrayUtils;
import com.aspose.python.barcode.internal.tiff4.TiffEntry;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public final class UnsignedShortArrayTagValue extends TagValue
{
	private int[] value;


	public UnsignedShortArrayTagValue(int tag)
	{
		// Only the low 16 bits of the tag number are kept.
		super(tag & 0xffff);
	}


	public final int[] getUnsignedShorts()
	{
		return value;
	}

	public final void setValue(int[] value)
	{ 
		this.value = value; 
	}
		
	@Override
	public long getElementSize() 
	{ 
		return 2; 
	}

	@Override
	public SystemArray getStorage()
	{
		return SystemArray.wrap(value);
	}

	@Override
	public int getType()
	{
		return 3;
	}
	
	@Override
	public Object getValue()
	{
		return value;
	}
		
	@Override
	public void setValue(Object value)
	{
		if (value != null && !NumberUtil.isOfType(value, int[].class))
		{
			throw new ArgumentException("Only ushort array is supported.");
		}
		
		this.value = NumberUtil.convertTo(value, int[].class);
	}

	@Override
	public long writeContent(TiffDataStream directory)
	{
		if (directory == null)
		{
			throw new ArgumentNullException("dataStream"); 
		}
				
		long bytesToWrite = 0;
		long length = value == null ? 0 : SystemArray.wrap(value).longLength(); 
		
		// Arrays of more than two values are written out of line and report 2 bytes each, so 5
		// values return 10. Shorter or null arrays return 0.
		if (value != null && length > 2)
		{
			directory.writeUShorts(value);
			bytesToWrite = 2 * length;
		}
		
		return bytesToWrite;
	}
	

	@Override
	protected void readValue(TiffDataStream reader, long offset, long count)
	{
		// The data is inline when count is two or fewer; otherwise the field holds an unsigned
		// 32-bit pointer to the data.
		if (count <= 2)
		{
			value = reader.readUnsignedShorts(offset, count);
		}
		else
		{
			long valueOffset = 0xffFFffFFL & reader.readUInt32(offset);

			// On a truncated stream, value keeps its previous contents. For example, count 3 at
			// offset 100 needs a length of 106 or more.
			if (valueOffset + 2L * count <= reader.getLength())
			{
				value = reader.readUnsignedShorts(valueOffset, count);
			}
		}
	}

	@Override
	protected TiffEntry createInstance()
	{
		return new UnsignedShortArrayTagValue(getTag());
	}

	@Override
	protected void copyFields(TiffEntry target)
	{		
		((UnsignedShortArrayTagValue)target).value = ArrayUtils.copyArray(value);
		super.copyFields(target);
	}
	
	@Override
	protected void writeData(TiffDataStream directory)
	{
		// One value gives 2 data bytes and 2 zero pad bytes; two values fill the field with no
		// pad.
		directory.writeUShorts(value);
		// pad the inline value up to 4 bytes
		directory.write(new byte[(int)(4 - 2*SystemArray.wrap(value).longLength())]);
	}
}
