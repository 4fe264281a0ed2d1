/*
 * Holds a tag's value as an array of doubles, eight bytes per element, and exchanges it with a
 * TIFF stream through the hooks of ValueEntry. Because even one element is larger than four bytes,
 * the value never goes inline: readLength writes the whole array to the data stream, and writeBody
 * always throws.
 */
package com.aspose.python.pdf.internal.tiff4;

import com.aspose.python.pdf.internal.imaging5.ArrayUtils;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.tiff3.TiffDataType;
import com.aspose.python.pdf.internal.tiffio.TiffStreamWriter;

public final class DoubleArrayValue extends ValueEntry
{
	/**
	 * A null or empty array is still written by readLength, as a single 0.0.
	 */
	private double[] values;

	public DoubleArrayValue(int tagId)
	{
		super(tagId);
	}

	public final double[] getValues()
	{
		return values;
	}

	public final void setValues(double[] value)
	{
		values = value;
	}

	@Override
	public final SystemArray getData()
	{
		return SystemArray.wrap(values);
	}

	@Override
	public final int getType()
	{
		return 12;
	}

	@Override
	public final long getElementSize()
	{
		return 8L;
	}

	@Override
	public final Object getValue()
	{
		return values;
	}

	@Override
	public final void setValue(Object value)
	{
		// A null argument is accepted and clears the value; any argument that is not a double[]
		// throws ArgumentException.
		if (value != null && !TypeHelper.isInstanceOf(value, double[].class))
			throw new ArgumentException("Only double array is supported.");
		else
			values = TypeHelper.cast(value, double[].class);
	}


	@Override
	public final long readLength(TiffStreamWriter dataStream)
	{
		if (dataStream == null)
			throw new ArgumentNullException("dataStream");
		else
		{
			double[] data = values;
			// At least one element is always written, so a missing or empty array becomes one 0.0.
			if (values == null || values.length == 0)
				data = new double[] { 0.0D };
			dataStream.write(data);
			// Returns the bytes written, the element count times 8; 3 doubles give 24, and an
			// empty array gives 8.
			return TypeHelper.castToLong((TypeHelper.castToLong(TypeHelper.castToLong(data.length,9),10)) * 8L,10);
		}
	}

	@Override
	protected final void readValue(TiffStreamWriter dataStream, long length)
	{
		// Seeks to the current position as an absolute offset with origin 0, then reads length
		// doubles.
		dataStream.seek(TypeHelper.castToInt(Long.valueOf(dataStream.getPosition()),10),0);
		values = dataStream.readDoubles(length);
	}

	@Override
	protected final TiffDataType newInstance()
	{
		return new DoubleArrayValue(getTagId());
	}

	@Override
	protected final void copyTagTo(TiffDataType target)
	{
		((DoubleArrayValue)target).values = ArrayUtils.copyDoubles(values);
		super.copyTagTo(target);
	}

	@Override
	protected final void writeBody(TiffStreamWriter dataStream)
	{
		// An eight-byte element can never fit the four-byte entry, so inline writing is refused.
		throw new NotSupportedException("The tag value cannot fit 4 bytes.");
	}
}
