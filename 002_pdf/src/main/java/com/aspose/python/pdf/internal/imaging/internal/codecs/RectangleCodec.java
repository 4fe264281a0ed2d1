/*
 * Reads and writes a record holding two integer rectangles followed by one integer value. decode
 * builds a RectangleRecord from them and leaves it in record[0]. encode casts the record back,
 * writes both rectangles through IntRectCodec and then writes the value.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs;

import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordHandlerBase;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.IntRectCodec;
import com.aspose.python.pdf.internal.imaging.internal.records.RectangleRecord;

public class RectangleCodec extends RecordHandlerBase
{
	@Override
	public boolean decode(EmfPlusRecord[] record, BinaryReader reader, ReadContext
			context)
	{
		RectangleRecord rectangle = new RectangleRecord(record[0]);
		// The order is first rectangle, second rectangle, then value. encode writes the same
		// order, and changing only one side misaligns every field after it.
		rectangle.setFirstRectangle(IntRectCodec.readIntRect(reader));
		rectangle.setSecondRectangle(IntRectCodec.readIntRect(reader));
		// The value is read only after both rectangles have been consumed by IntRectCodec, so its
		// position depends on how much IntRectCodec reads.
		rectangle.setValue(reader.readInt32());
		record[0] = rectangle;
		return true;
	}

	@Override
	public void encode(EmfPlusRecord record, BinaryWriter writer, WriteContext
			context)
	{
		// There is no float-rectangle branch here, unlike ChannelCodec and ConditionalValueCodec,
		// and both rectangles always use IntRectCodec.
		RectangleRecord rectangle = TypeChecks.<RectangleRecord>cast(record, RectangleRecord.class);
		IntRectCodec.writeIntRect(rectangle.getFirstRectangle(), writer);
		IntRectCodec.writeIntRect(rectangle.getSecondRectangle(), writer);
		writer.writeInt32(rectangle.getValue());
	}
}
