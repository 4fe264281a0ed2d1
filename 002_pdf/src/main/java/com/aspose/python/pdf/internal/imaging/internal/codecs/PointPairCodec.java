/*
 * Reads and writes a record holding two floats, X then Y. decode stores them in a PointPairRecord
 * placed in record[0]. encode casts back and writes X and Y in the same order.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs;

import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordHandlerBase;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.records.PointPairRecord;

public class PointPairCodec extends RecordHandlerBase
{
	@Override
	public boolean decode(EmfPlusRecord[] record, BinaryReader reader, ReadContext
			context)
	{
		PointPairRecord pair = new PointPairRecord(record[0]);
		pair.setX(reader.readFloat());
		// Y is read second. encode keeps the X-then-Y order, so swapping either side would
		// exchange the coordinates.
		pair.setY(reader.readFloat());
		// The caller receives the PointPairRecord through record[0].
		record[0] = pair;
		return true;
	}

	@Override
	public void encode(EmfPlusRecord record, BinaryWriter writer, WriteContext
			context)
	{
		PointPairRecord pair = TypeChecks.<PointPairRecord>cast(record, PointPairRecord.class);
		writer.write(pair.getX());
		writer.write(pair.getY());
	}
}
