/*
 * Reads and writes a DrawDriverStringRecord made of four integer fields, an array of short values,
 * a list of points and an optional matrix. decode reads the count and uses it to size the short
 * array. Unless the options value has 4 set, the count also sizes the points. A matrix follows
 * only when the matrix indicator equals 1. encode writes the fields in the same order from the
 * record's current values.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs;

import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordHandlerBase;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.StreamArrayUtils;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.MatrixCodec;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.PointCodec;
import com.aspose.python.pdf.internal.imaging.internal.records.DrawDriverStringRecord;

public class HeaderCodec extends RecordHandlerBase
{
	@Override
	public boolean decode(EmfPlusRecord[] record, BinaryReader reader, ReadContext
			context)
	{
		DrawDriverStringRecord header = new DrawDriverStringRecord(record[0]);
		header.setLeadingValue(reader.readInt32());
		header.setOptions(reader.readInt32());
		header.setMatrixIndicator(reader.readInt32());
		// The count is bounded by checkCount before it sizes the short array, so a negative or
		// oversized value fails early.
		header.setCount(checkCount(reader.readInt32(), record[0]));
		header.setShortValues(StreamArrayUtils.readShortArray(header.getCount(), reader));
		// with flag bit 4 set only a single point follows
		int i = 1;
		// For example, count 5 with options 4 reads five shorts and one point, while count 5 with
		// options 0 reads five shorts and five points.
		if ((header.getOptions() & 4) != 4)
		{
			i = header.getCount();
		}
		header.setPoints(PointCodec.readPoints(i, reader));
		// Only the exact value 1 adds a matrix. A value of 0, 2 or anything else leaves the matrix
		// unread.
		if (header.getMatrixIndicator() == 1)
		{
			header.setMatrix(MatrixCodec.readMatrix(reader));
		}
		record[0] = header;
		return true;
	}

	@Override
	public void encode(EmfPlusRecord record, BinaryWriter writer, WriteContext
			context)
	{
		DrawDriverStringRecord header = TypeChecks.<DrawDriverStringRecord>cast(record, DrawDriverStringRecord.class);
		writer.writeInt32(header.getLeadingValue());
		writer.writeInt32(header.getOptions());
		writer.writeInt32(header.getMatrixIndicator());
		writer.writeInt32(header.getCount());
		StreamArrayUtils.writeShortArray(header.getShortValues(), writer);
		PointCodec.writePoints(header.getPoints(), writer);
		if (header.getMatrixIndicator() == 1)
		{
			MatrixCodec.writeMatrix(header.getMatrix(), writer);
		}
	}

	private static int checkCount(int count, EmfPlusRecord record)
	{
		if (count < 0 || count > record.getDataSize())
		{
			throw new IllegalArgumentException("Invalid point count: " + count);
		}
		return count;
	}
}
