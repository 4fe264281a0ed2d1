/*
 * Reads a descriptor object record (header, a name string, a class id and a counted list of child
 * items) and returns it as an EffectGroupNode. Each child is tried through EffectNodeFactory
 * first; items it does not return are kept as BinaryRecord entries, so the item list always has
 * exactly count entries.
 */
package com.aspose.python.pdf.internal.imaging.internal.readers2;

import com.aspose.python.pdf.internal.imaging.internal.effects.DataItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey;
import com.aspose.python.pdf.internal.imaging.internal.effects.EffectNodeFactory;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;
import com.aspose.python.pdf.internal.imaging.internal.records.BinaryRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException;
import java.util.ArrayList;
import java.util.List;
import com.aspose.python.pdf.internal.graphics.OffsetStream;

/**
   Reads the composite effect records.
*/
public class CompositeEffectReader extends BaseReader
{
	/**
	   Determines whether this instance can read the specified stream.
	   
	   @param stream The stream.
	*/
	@Override
	public boolean canRead(OffsetStream stream)
	{
		return isValidChunk(stream) && readInt(stream) == 0x4F626A63;
	}

	/**
	   Reads the specified stream.
	   
	   
	   @param stream The stream.
	   @return New composite effect record.
	*/
	@Override
	public DataItem read(OffsetStream stream)
	{
		DescriptorKey key = readHeader(stream, TypeChecks.typeOf(EffectGroupNode.class), 0x4F626A63);
		String name = Encoding.readString(stream);
		// One-element array used as an out parameter for readClassId; its value is not read
		// afterwards.
		boolean[] useKey = { false };
		DescriptorKey classKey = new DescriptorKey(Encoding.readClassId(stream, useKey));

		int count = ByteConverter.readInt(Encoding.readBytes(stream, 4), 0);
		// Negative counts are rejected; zero gives a node with no items.
		if (count < 0)
		{
			throw new ArgumentRangeException("Invalid item count");
		}

		List<DataItem> items = new ArrayList<DataItem>();
		for (int i = 0; i < count; i++)
		{
			// The factory reads from the underlying base stream, while the fallback below reads
			// from the offset stream.
			DataItem entry = EffectNodeFactory.readItem(stream.getBaseStream());
			// Fallback: read the item key and a four-byte type code directly.
			if (entry == null)
			{
				DescriptorKey itemKey = new DescriptorKey(Encoding.readKey(stream));
				int typeCode = ByteConverter.readInt(Encoding.readBytes(stream, 4), 0);
				// For this type code one payload byte is stored as the record data.
				if (typeCode == 0x626F6F6C)
				{
					BinaryRecord b = new BinaryRecord(itemKey, typeCode);
					b.setData(Encoding.readBytes(stream, 1));
					entry = b;
				}
				else
				{
					// Other type codes get a record with no data, and no payload bytes are
					// consumed here.
					entry = new BinaryRecord(itemKey, typeCode);
				}
			}

			items.add(entry);
		}

		return new EffectGroupNode(key, classKey, name, items.toArray(new DataItem[0]));
	}
}
