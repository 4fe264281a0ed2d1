package com.aspose.python.pdf.internal.imaging.internal.readers2;

import com.aspose.python.pdf.internal.imaging.internal.effects.DataItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;
import com.aspose.python.pdf.internal.imaging.internal.records.IntEntry;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.OffsetStream;

/**
   Reads data items as integer effect records.
*/
public class IntEffectReader extends BaseReader
{
	/**
	   Determines whether this instance can read the specified stream.
	   
	   @param stream The stream.
	*/
	@Override
	public boolean canRead(OffsetStream stream)
	{
		return isValidChunk(stream) && readInt(stream) == 0x6C6F6E67;
	}

	/**
	   Reads the specified stream.
	   
	   
	   @param stream The stream.
	   @return New integer entry.
	*/
	@Override
	public DataItem read(OffsetStream stream)
	{
		DescriptorKey key = readHeader(stream, TypeChecks.typeOf(IntEntry.class), 0x6C6F6E67);
		IntEntry entry = new IntEntry(key);
		entry.setValue(ByteConverter.readInt(Encoding.readBytes(stream, 4), 0));
		return entry;
	}
}
