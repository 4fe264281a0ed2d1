/*
 * Reads and writes a record holding a float value, a start index, an index, a point count and a
 * run of points. decode checks the start index and the count, then reads the points with
 * PointCodec2 or PointCodec depending on the record's alternate-encoding flag. encode writes the
 * header fields in the same order and then the points.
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
import com.aspose.python.pdf.internal.imaging.internal.records.DataBlockRecord;

public class DataBlockCodec extends RecordHandlerBase
{
	@Override
	public boolean decode(EmfPlusRecord[] record, BinaryReader reader, ReadContext
			context)
	{
		DataBlockRecord block = new DataBlockRecord(record[0]);
		block.setValue(reader.readFloat());
		int start = reader.readInt32();
		// A negative start is rejected before it reaches readPointRange. Zero and any positive
		// value pass, and no upper bound is checked here.
		if (start < 0)
		{
			throw new IllegalArgumentException("Invalid start index: " + start);
		}
		block.setIndex(reader.readInt32());
		int count = checkCount(reader.readInt32(), record[0]);
		if (block.isAlternateEncoded())
		{
			block.setPoints(PointCodec2.readPointRange(start, count, reader));
		}
		else
		{
			block.setPoints(PointCodec.readPointRange(start, count, reader));
		}
		record[0] = block;
		return true;
	}

	@Override
	public void encode(EmfPlusRecord record, BinaryWriter writer, WriteContext
			context)
	{
		DataBlockRecord block = TypeChecks.<DataBlockRecord>cast(record, DataBlockRecord.class);
		writer.write(block.getValue());
		// the start index is always written as 0
		writer.writeInt32(0);
		writer.writeInt32(block.getIndex());
		// The count written is the current length of the points array, in the position where
		// decode reads its count.
		writer.writeInt32(block.getPoints().length);
		if (block.isAlternateEncoded())
		{
			PointCodec2.writePointRange(block.getPoints(), 0, writer);
		}
		else
		{
			PointCodec.writePoints(block.getPoints(), writer);
		}
	}

	/**
	 * Accepts counts from 0 to record.getDataSize() inclusive. With a data size of 40, a count of
	 * 40 passes and 41 throws IllegalArgumentException before any point is read.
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
