/*
 * Holds a tag's value as an array of SRational objects at eight bytes each and exchanges it with a
 * TIFF stream through the hooks of ValueEntry. No value fits the four-byte entry, so writeBody
 * always throws, and readLength writes the array out of line and returns its byte size. Reading
 * seeks and then delegates to readSRationals, and copying hands the target a fresh array of shared
 * element references.
 */
package com.aspose.python.pdf.internal.tiff4;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.tiff3.TiffDataType;
import com.aspose.python.pdf.internal.tiffio.TiffStreamWriter;

public final class SRationalArrayValue extends ValueEntry
{
	private com.aspose.python.pdf.internal.tiff.SRational[] values;

	public SRationalArrayValue(int tagId)
	{
		super(tagId);
	}

	public final com.aspose.python.pdf.internal.tiff.SRational[] getValues()
	{
		return values;
	}


	public final void setValues(com.aspose.python.pdf.internal.tiff.SRational[] value)
	{
		values = value;
	}

	@Override
	public final SystemArray getData()
	{
		return SystemArray.wrap((Object) values);
	}

	@Override
	public final long getElementSize()
	{
		return 8L;
	}

	@Override
	public final int getType()
	{
		return 10;
	}

	@Override
	public final Object getValue()
	{
		return values;
	}

	@Override
	public final void setValue(Object value)
	{
		// A null argument is accepted and clears the value; any argument that is not an
		// SRational[] throws ArgumentException.
		if (value != null && !TypeHelper.isInstanceOf(value, com.aspose.python.pdf.internal.tiff.SRational[].class))
			throw new ArgumentException("Only TiffSRational array is supported.");
		else
			values = TypeHelper.cast(value, com.aspose.python.pdf.internal.tiff.SRational[].class);
	}


	@Override
	public final long readLength(TiffStreamWriter dataStream)
	{
		if (dataStream == null)
			throw new ArgumentNullException("dataStream");
		else
		{
			com.aspose.python.pdf.internal.tiff.SRational[] data = values;
			// A null or empty array is written as a single default SRational, so the output never
			// has zero elements.
			if (values == null || values.length == 0)
				data = new com.aspose.python.pdf.internal.tiff.SRational[] { new com.aspose.python.pdf.internal.tiff.SRational() };
			dataStream.write(data);
			// Returns the element count times 8; one SRational yields 8 bytes and four yield 32.
			return TypeHelper.castToLong((TypeHelper.castToLong(TypeHelper.castToLong(data.length,9),10)) * 8L,10);
		}
	}

	@Override
	protected final void readValue(TiffStreamWriter dataStream, long length)
	{
		// Positions at the current offset, absolute from origin 0, before reading length signed
		// rationals.
		dataStream.seek(TypeHelper.castToInt(Long.valueOf(dataStream.getPosition()),10),0);
		values = dataStream.readSRationals(length);
	}

	@Override
	protected final TiffDataType newInstance()
	{
		return new SRationalArrayValue(getTagId());
	}

	@Override
	protected final void copyTagTo(TiffDataType target)
	{
		((SRationalArrayValue)target).values = cloneArray(values);
		super.copyTagTo(target);
	}

	@Override
	protected final void writeBody(TiffStreamWriter dataStream)
	{
		throw new NotSupportedException("The tag value cannot fit 4 bytes.");
	}

	/**
	 * Copies element references into a new array of equal length; the SRational objects themselves
	 * are shared. A null input returns null.
	 */
	private static com.aspose.python.pdf.internal.tiff.SRational[] cloneArray(com.aspose.python.pdf.internal.tiff.SRational[] input)
	{
		com.aspose.python.pdf.internal.tiff.SRational[] result = null;
		if (input != null)
		{
			result = new com.aspose.python.pdf.internal.tiff.SRational[input.length];
			for (long index = 0L; TypeHelper.castToLong(index,10) < input.length; ++index)
			{
				result[(int)index] = input[(int)index];
			}
		}
		return result;
	}
}
