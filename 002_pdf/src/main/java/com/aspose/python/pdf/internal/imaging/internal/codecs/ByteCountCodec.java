package com.aspose.python.pdf.internal.imaging.internal.codecs;

import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordHandlerBase;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.records.ByteCountRecord;

/**
 * Carries one 32-bit count. decode puts a ByteCountRecord in record[0] and always returns true.
 * encode expects that type and writes the same four bytes back.
 */
public class ByteCountCodec extends RecordHandlerBase
{
	@Override
	public boolean decode(EmfPlusRecord[] record, BinaryReader reader, ReadContext context)
	{
		ByteCountRecord byteCount = new ByteCountRecord(record[0]);
		byteCount.setByteCount(reader.readInt32());
		record[0] = byteCount;
		return true;
	}

	@Override
	public void encode(EmfPlusRecord record, BinaryWriter writer, WriteContext context)
	{
		writer.writeInt32(TypeChecks.<ByteCountRecord>cast(record, ByteCountRecord.class).getByteCount());
	}
}
