/*
 * Reads and writes a record whose whole payload is one rectangle, stored as floats or integers
 * depending on the record's hasFloatRect flag. decode replaces the generic record in record[0]
 * with a ChannelRecord holding the rectangle. encode casts back to ChannelRecord and writes only
 * the rectangle.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs;

import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordHandlerBase;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.FloatRectCodec;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.IntRectCodec;
import com.aspose.python.pdf.internal.imaging.internal.records.ChannelRecord;

public class ChannelCodec extends RecordHandlerBase
{
	@Override
	public boolean decode(EmfPlusRecord[] record, BinaryReader reader, ReadContext
			context)
	{
		ChannelRecord channel = new ChannelRecord(record[0]);
		// encode branches on the same flag, so a rectangle read with integer coordinates is
		// written back with integer coordinates.
		if (channel.hasFloatRect())
		{
			channel.setRect(FloatRectCodec.readFloatRect(reader));
		}
		else
		{
			channel.setRect(IntRectCodec.readIntRect(reader));
		}
		// The caller receives the ChannelRecord through this slot, and without the assignment the
		// rectangle read above would not reach it.
		record[0] = channel;
		return true;
	}

	@Override
	public void encode(EmfPlusRecord record, BinaryWriter writer, WriteContext
			context)
	{
		// Both branches write getRect(). If the flag changes after decode, the rectangle is
		// written in the other coordinate form.
		ChannelRecord channel = TypeChecks.<ChannelRecord>cast(record, ChannelRecord.class);
		if (channel.hasFloatRect())
		{
			FloatRectCodec.writeFloatRect(channel.getRect(), writer);
		}
		else
		{
			IntRectCodec.writeIntRect(channel.getRect(), writer);
		}
	}
}
