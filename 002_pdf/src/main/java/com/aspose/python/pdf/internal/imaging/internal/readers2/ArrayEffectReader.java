/*
 * Reads a record made of a header, an index, a count and a sequence of double values into a
 * DoubleArrayRecord. canRead checks the chunk and a fixed type code, and read then passes the same
 * code to readHeader before consuming the payload.
 */
package com.aspose.python.pdf.internal.imaging.internal.readers2;

import com.aspose.python.pdf.internal.imaging.internal.effects.DataItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;
import com.aspose.python.pdf.internal.imaging.internal.records.DoubleArrayRecord;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException;
import java.util.ArrayList;
import java.util.List;
import com.aspose.python.pdf.internal.graphics.OffsetStream;

/**
   Reads double array effect records.
*/
public class ArrayEffectReader extends BaseReader
{
	/**
	   Determines whether this instance can read the specified stream.
	   
	   @param stream The stream.
	*/
	@Override
	public boolean canRead(OffsetStream stream)
	{
		return isValidChunk(stream) && readInt(stream) == 0x556E466C;
	}

	/**
	   Reads the specified stream.
	   
	   
	   @param stream The stream.
	   @return New double array record.
	*/
	@Override
	public DataItem read(OffsetStream stream)
	{
		DescriptorKey key = readHeader(stream, TypeChecks.typeOf(DoubleArrayRecord.class), 0x556E466C);
		// Eight header bytes: the first four give the index and the next four the value count.
		byte headerBytes[] = Encoding.readBytes(stream, 8);
		int index = ByteConverter.readInt(headerBytes, 0);
		int count = ByteConverter.readInt(headerBytes, 4);
		// A negative count is rejected before any values are read; a count of zero produces an
		// empty array.
		if (count < 0)
		{
			throw new ArgumentRangeException("Invalid value count");
		}

		// Each value takes this many bytes from the stream, decoded by readDouble from offset 0.
		int size = TypeChecks.sizeOf(14);
		List<Double> read = new ArrayList<Double>();
		for (int i = 0; i < count; i++)
		{
			read.add(ByteConverter.readDouble(Encoding.readBytes(stream, size), 0));
		}

		// The boxed list is copied into a primitive array in read order.
		double[] values = new double[read.size()];
		for (int i = 0; i < values.length; i++)
		{
			values[i] = read.get(i);
		}

		return new DoubleArrayRecord(key, index, values);
	}
}
