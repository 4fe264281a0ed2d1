package com.aspose.python.pdf.internal.imaging.internal.readers2;

import com.aspose.python.pdf.internal.imaging.internal.effects.DataItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;
import com.aspose.python.pdf.internal.imaging.internal.records.BooleanRecord;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.OffsetStream;

/**
   Reads Boolean effect records.
*/
public class BooleanEffectReader extends BaseReader
{
	/**
	   Determines whether this instance can read the specified stream.
	   
	   @param stream The stream.
	*/
	@Override
	public boolean canRead(OffsetStream stream)
	{
		return isValidChunk(stream) && readInt(stream) == 1651470188;
	}

	/**
	   Reads the specified stream.
	   
	   
	   @param stream The stream.
	   @return New Boolean entry.
	*/
	@Override
	public DataItem read(OffsetStream stream)
	{
		DescriptorKey key = readHeader(stream, TypeChecks.typeOf(BooleanRecord.class), 1651470188);
		BooleanRecord entry = new BooleanRecord(key);
		entry.setValue((Encoding.readBytes(stream, 1)[0] & 0xFF) == 1);
		return entry;
	}
}
