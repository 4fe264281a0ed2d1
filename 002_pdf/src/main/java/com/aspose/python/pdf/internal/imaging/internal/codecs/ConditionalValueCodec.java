/*
 * Reads and writes a record holding two floats followed by one rectangle. decode fills a
 * ConditionalValueRecord in that order and stores it in record[0]. encode casts the record back
 * and writes the two values and then the rectangle in the same order. The record's hasFloatRect
 * flag selects the rectangle codec on both sides.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs;

import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordHandlerBase;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.FloatRectCodec;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.IntRectCodec;
import com.aspose.python.pdf.internal.imaging.internal.records.ConditionalValueRecord;

public class ConditionalValueCodec extends RecordHandlerBase
{
	@Override
	public boolean decode(EmfPlusRecord[] record, BinaryReader reader, ReadContext
			context)
	{
		ConditionalValueRecord conditional = new ConditionalValueRecord(record[0]);
		// The two floats come first and in a fixed order. encode writes getFirstValue and then
		// getSecondValue, so swapping either side would exchange the two values on a round trip.
		conditional.setFirstValue(reader.readFloat());
		conditional.setSecondValue(reader.readFloat());

		RectangleF rect;
		// The flag is not taken from bytes read here. encode tests the same flag, so a
		// rectangle is written back with the coordinate type it was read with.
		if (conditional.hasFloatRect())
		{
			rect = FloatRectCodec.readFloatRect(reader);
		}
		else
		{
			rect = IntRectCodec.readIntRect(reader);
		}

		// rect is assigned on both branches, so setRect always receives a rectangle from one of
		// the two rectangle codecs.
		conditional.setRect(rect);
		// The caller picks up the typed record from record[0].
		record[0] = conditional;
		return true;
	}

	@Override
	public void encode(EmfPlusRecord record, BinaryWriter writer, WriteContext
			context)
	{
		ConditionalValueRecord conditional = TypeChecks.<ConditionalValueRecord>cast(record, ConditionalValueRecord.class);
		writer.write(conditional.getFirstValue());
		writer.write(conditional.getSecondValue());
		if (conditional.hasFloatRect())
		{
			FloatRectCodec.writeFloatRect(conditional.getRect(), writer);
		}
		else
		{
			IntRectCodec.writeIntRect(conditional.getRect(), writer);
		}
	}
}
