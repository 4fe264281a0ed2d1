/*
 * Reads and writes a record whose payload is a point count followed by that many points. decode
 * replaces the generic record in record[0] with an ArrayRecord and fills its points. encode writes
 * the count and then the points. The record's own flags, not bytes read here, choose one of three
 * point codecs.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs;

import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordHandlerBase;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.PointCodec;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.PointCodec2;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.PointDeltaCodec;
import com.aspose.python.pdf.internal.imaging.internal.records.ArrayRecord;

public class ArrayCodec extends RecordHandlerBase
{
	@Override
	public boolean decode(EmfPlusRecord[] record, BinaryReader reader, ReadContext
			context)
	{
		ArrayRecord array = new ArrayRecord(record[0]);
		// The count is read before any point and bounded by checkCount. A corrupt count therefore
		// fails before a point codec tries to read that many entries.
		int count = checkCount(reader.readInt32(), record[0]);
		// Delta is tested before alternate both here and in encode. Both sides must keep this
		// order to pick the same codec.
		if (array.isDeltaEncoded())
		{
			array.setPoints(PointDeltaCodec.readDeltaPoints(count, reader));
		}
		else if (array.isAlternateEncoded())
		{
			array.setPoints(PointCodec2.readPoints(count, reader));
		}
		else
		{
			array.setPoints(PointCodec.readPoints(count, reader));
		}
		// record is an in/out slot: the caller finds the typed record in record[0] after decode
		// returns true.
		record[0] = array;
		return true;
	}

	@Override
	public void encode(EmfPlusRecord record, BinaryWriter writer, WriteContext
			context)
	{
		ArrayRecord array = TypeChecks.<ArrayRecord>cast(record, ArrayRecord.class);
		writer.writeInt32(array.getPoints().length);
		if (array.isDeltaEncoded())
		{
			PointDeltaCodec.writeDeltaPoints(array.getPoints(), writer);
		}
		else if (array.isAlternateEncoded())
		{
			PointCodec2.writePoints(array.getPoints(), writer);
		}
		else
		{
			PointCodec.writePoints(array.getPoints(), writer);
		}
	}

	/**
	 * Accepts 0 through record.getDataSize() inclusive. For a data size of 40, a count of 40
	 * passes, while 41 or -1 throws IllegalArgumentException.
	 */
	private static int checkCount(int count, EmfPlusRecord record)
	{
		if (count < 0 || count > record.getDataSize())
		{
			throw new IllegalArgumentException("Invalid point count: " + count);
		}
		return count;
	}
}
