/*
 * Holds a TIFF SRATIONAL (type 10) array tag value, eight bytes per element, and reads it from and
 * writes it to a TiffDataStream. Eight bytes never fit the four-byte inline value field, so
 * reading always follows a stored offset and the inline writeData path throws.
 */
package com.aspose.python.barcode.internal.tifftag;

import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.tiff4.Rational;
import com.aspose.python.barcode.internal.tiff4.TiffEntry;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public final class SRationalArrayTagValue extends TagValue
{
	private Rational[] value;
	

	public SRationalArrayTagValue(int tag)
	{
		// Only the low 16 bits of the tag number are kept.
		super(tag & 0xffff);
	}
	

	public final Rational[] getRationals()
	{
		return value;
	}

	public final void setValue(Rational[] value)
	{ 
		this.value = value; 
	}

	@Override
	public SystemArray getStorage()
	{
		return SystemArray.wrap((Object)value);
	}

	@Override
	public long getElementSize()
	{
		return 8;
	}

	@Override
	public int getType()
	{
		return 10;
	}
	

	@Override
	public Object getValue()
	{
		return value;
	}
		
	@Override
	public void setValue(Object value)
	{
		if (value != null && !NumberUtil.isOfType(value, Rational[].class))
		{
			throw new ArgumentException("Only TiffSRational array is supported.");
		}
		
		this.value = NumberUtil.convertTo(value, Rational[].class);
	}
			
	@Override
	public long writeContent(TiffDataStream directory)
	{
		if (directory == null)
		{
			throw new ArgumentNullException("dataStream"); 
		}				
		
		// A null or empty array is written as a single default Rational, so at least 8 bytes are
		// always emitted and returned.
		Rational[] result = value;

		if (value == null || value.length == 0)
		{
			result = new Rational[] {new Rational()};
		}
		
		directory.writeRationals(result);
		return 8L * SystemArray.wrap((Object)result).longLength();
	}
	

	@Override
	protected void readValue(TiffDataStream reader, long offset, long count)
	{
		// The four-byte field is masked to an unsigned offset, so values at or above 2^31 do not
		// turn negative.
		long valueOffset = 0xffFFffFFL & reader.readUInt32(offset);

		// If the data would run past the stream end, value keeps its previous contents. For
		// example, count 2 at offset 100 needs a length of at least 116.
		if (valueOffset + 8L * count <= reader.getLength())
		{
			value = reader.readSRationals(valueOffset, count);
		}
	}
	
	@Override
	protected TiffEntry createInstance()
	{
		return new SRationalArrayTagValue(getTag());
	}
	
	@Override
	protected void copyFields(TiffEntry target)
	{
		((SRationalArrayTagValue)target).value = copyRationals(value);
		super.copyFields(target);
	}	

	@Override
	protected void writeData(TiffDataStream directory)
	{
		throw new NotImplementedException("The tag value cannot fit 4 bytes.");
	}
	

	private static Rational[] copyRationals(Rational[] rationals)
	{
		// Copies the array itself but shares the Rational element references; null stays null.
		Rational[] res = null;

		if (rationals != null)
		{
			res = new Rational[rationals.length];

			for (long i = 0; i < (0xffFFffFFL & rationals.length); ++i)
			{
				res[(int)i] = rationals[(int)i];
			}
		}

		return res;
	}	
}
