package com.aspose.python.pdf.internal.imaging.internal.readers2;

import com.aspose.python.pdf.internal.imaging.internal.effects.DataItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;
import com.aspose.python.pdf.internal.imaging.internal.records.IntDoubleRecord;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.OffsetStream;

/**
   Reads integer with double effect records.
*/
public class PairEffectReader extends BaseReader
{
	/**
	   Determines whether this instance can read the specified stream.
	   
	   @param stream The stream.
	*/
	@Override
	public boolean canRead(OffsetStream stream)
	{
		return isValidChunk(stream) && readInt(stream) == 0x556E7446;
	}

	/**
	   Reads the specified stream.
	   
	   
	   @param stream The stream.
	   @return New integer with double effect record.
	*/
	@Override
	public DataItem read(OffsetStream stream)
	{
		DescriptorKey key = readHeader(stream, TypeChecks.typeOf(IntDoubleRecord.class), 0x556E7446);
		IntDoubleRecord entry = new IntDoubleRecord(key);
		entry.setIntValue(ByteConverter.readInt(Encoding.readBytes(stream, 4), 0));
		entry.setDoubleValue(ByteConverter.readDouble(Encoding.readBytes(stream, 8), 0));
		return entry;
	}
}
