package com.aspose.python.pdf.internal.imaging.internal.readers2;

import com.aspose.python.pdf.internal.imaging.internal.effects.DataItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;
import com.aspose.python.pdf.internal.imaging.internal.records.BlendModeNode;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.OffsetStream;

/**
   Reads enumerated effect records.
*/
public class ColorEffectReader extends BaseReader
{
	/**
	   Determines whether this instance can read the specified stream.
	   
	   @param stream The stream.
	*/
	@Override
	public boolean canRead(OffsetStream stream)
	{
		return isValidChunk(stream) && readInt(stream) == 0x656E756D;
	}

	/**
	   Reads the specified stream.
	   
	   
	   @param stream The stream.
	   @return New enumerated record.
	*/
	@Override
	public DataItem read(OffsetStream stream)
	{
		DescriptorKey key = readHeader(stream, TypeChecks.typeOf(BlendModeNode.class), 0x656E756D);
		DescriptorKey typeKey = new DescriptorKey(Encoding.readKey(stream));
		DescriptorKey valueKey = new DescriptorKey(Encoding.readKey(stream));
		return new BlendModeNode(key, typeKey, valueKey);
	}
}
