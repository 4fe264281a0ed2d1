/*
 * Reads and writes a record made of one float value, a point count and that many points. decode
 * fills a FloatPrefixedArrayRecord in that order and leaves it in record[0]. encode writes the
 * value, the current array length and the points. The record's delta and alternate flags choose
 * among PointDeltaCodec, PointCodec2 and PointCodec, with PointCodec used when neither flag is
 * set.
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
import com.aspose.python.pdf.internal.imaging.internal.records.FloatPrefixedArrayRecord;

public class FloatPrefixedArrayCodec extends RecordHandlerBase
{
	@Override
	public boolean decode(EmfPlusRecord[] record, BinaryReader reader, ReadContext
			context)
	{
		FloatPrefixedArrayRecord matrix = new FloatPrefixedArrayRecord(record[0]);
		matrix.setValue(reader.readFloat());
		// The float is read first, so the count is the second field. checkCount rejects a bad
		// count before any point is read.
		int count = checkCount(reader.readInt32(), record[0]);
		// Delta is tested before alternate here and in encode. Both sides must keep that order
		// to choose the same codec.
		if (matrix.isDeltaEncoded())
		{
			matrix.setPoints(PointDeltaCodec.readDeltaPoints(count, reader));
		}
		else if (matrix.isAlternateEncoded())
		{
			matrix.setPoints(PointCodec2.readPoints(count, reader));
		}
		else
		{
			matrix.setPoints(PointCodec.readPoints(count, reader));
		}
		record[0] = matrix;
		return true;
	}

	@Override
	public void encode(EmfPlusRecord record, BinaryWriter writer, WriteContext
			context)
	{
		FloatPrefixedArrayRecord matrix = TypeChecks.<FloatPrefixedArrayRecord>cast(record, FloatPrefixedArrayRecord.class);
		writer.write(matrix.getValue());
		// Writing getPoints().length keeps the count and the points in step even if the array was
		// replaced after decode.
		writer.writeInt32(matrix.getPoints().length);
		if (matrix.isDeltaEncoded())
		{
			PointDeltaCodec.writeDeltaPoints(matrix.getPoints(), writer);
		}
		else if (matrix.isAlternateEncoded())
		{
			PointCodec2.writePoints(matrix.getPoints(), writer);
		}
		else
		{
			PointCodec.writePoints(matrix.getPoints(), writer);
		}
	}

	/**
	 * Valid counts run from 0 up to record.getDataSize(). With a data size of 16, a count of 16
	 * passes and 17 throws.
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
