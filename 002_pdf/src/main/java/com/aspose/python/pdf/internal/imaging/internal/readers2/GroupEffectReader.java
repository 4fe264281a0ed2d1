/*
 * Reads a list record whose items may be nested object groups, doubles or one-byte values, and
 * returns them in a DoubleItemList. read takes a name key and an integer key, then a counted item
 * list; each item is tried through EffectNodeFactory first and otherwise decoded by its four-byte
 * type code. Object items are parsed by readNamedGroup, which recurses for nested objects, so
 * nesting depth follows the input data.
 */
package com.aspose.python.pdf.internal.imaging.internal.readers2;

import com.aspose.python.pdf.internal.imaging.internal.effects.DataItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey;
import com.aspose.python.pdf.internal.imaging.internal.effects.EffectNodeFactory;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;
import com.aspose.python.pdf.internal.imaging.internal.records.BinaryRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.ColorNode;
import com.aspose.python.pdf.internal.imaging.internal.records.DoubleItemList;
import com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode;
import com.aspose.python.pdf.internal.imaging.internal.records.RawDataRecord;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException;
import java.util.ArrayList;
import java.util.List;

/**
   Reads group effect records.
*/
public class GroupEffectReader extends BaseReader
{
	/**
	   Determines whether this instance can read the specified stream.
	   
	   @param stream The stream.
	*/
	@Override
	public boolean canRead(OffsetStream stream)
	{
		return isValidChunk(stream) && readInt(stream) == 0x566C4C73;
	}

	/**
	   Reads the specified stream.
	   
	   
	   @param stream The stream.
	   @return New group effect record.
	*/
	@Override
	public DataItem read(OffsetStream stream)
	{
		// read does not call readHeader here; the name key is read straight from the stream.
		DescriptorKey nameKey = new DescriptorKey(Encoding.readKey(stream));
		// This integer becomes the key of every fallback item built in the loop, so those items
		// share one key.
		int key = readInt(stream);
		DoubleItemList compositeNode = new DoubleItemList(nameKey);

		int count = ByteConverter.readInt(Encoding.readBytes(stream, 4), 0);
		// Negative counts are rejected; zero yields an empty list.
		if (count < 0)
		{
			throw new ArgumentRangeException("Invalid item count");
		}

		List<DataItem> items = new ArrayList<DataItem>();
		for (int i = 0; i < count; i++)
		{
			DataItem entry = EffectNodeFactory.readItem(stream.getBaseStream());

			if (entry == null)
			{
				// Built from the shared integer key, not from a key read per item.
				DescriptorKey itemKey = new DescriptorKey(key);
				int typeCode = ByteConverter.readInt(Encoding.readBytes(stream, 4), 0);
				if (typeCode == 0x4F626A63)
				{
					// One-element arrays act as out parameters so readNamedGroup can hand back the
					// class name and id alongside the items.
					String[] className =
					{
							null
					};

					DescriptorKey[] classId =
					{
							null
					};
					DataItem[] namedItems = readNamedGroup(stream, className, classId);
					entry = new EffectGroupNode(itemKey, classId[0], className[0], namedItems);
				}
				else if (typeCode == 0x646F7562)
				{
					// Double items are keyed by position instead: item i gets
					// IntFormatter.format(i), so the third item uses format(2).
					ColorNode color1 = new ColorNode(new DescriptorKey(IntFormatter.format(i)));


					color1.setValue(ByteConverter.readDouble(Encoding.readBytes(stream, 8), 0));

					entry = color1;
				}
				else if (typeCode == 0x626F6F6C)
				{
					BinaryRecord b = new BinaryRecord(itemKey, typeCode);
					b.setData(Encoding.readBytes(stream, 1));
					entry = b;
				}
				else
				{
					// Unknown type codes produce an empty record and consume no payload.
					entry = new BinaryRecord(itemKey, typeCode);
				}
			}

			items.add(entry);
		}

		compositeNode.setItems(items.toArray(new DataItem[0]));
		return compositeNode;
	}

	/**
	   Reads the named group.
	   
	   @param stream The stream.
	   @param className The class.
	   @param classId The class id.
	   @return Group entries
	*/
	private static DataItem[] readNamedGroup(OffsetStream stream, String[] className, DescriptorKey[] classId)
	{
		// Stream order: class name, class id key, four-byte item count, then the items.
		className[0] = Encoding.readString(stream);
		classId[0] = new DescriptorKey(Encoding.readKey(stream));

		int count = ByteConverter.readInt(Encoding.readBytes(stream, 4), 0);
		if (count < 0)
		{
			throw new ArgumentRangeException("Invalid item count");
		}

		List<DataItem> items = new ArrayList<DataItem>();
		for (int i = 0; i < count; ++i)
		{
			DataItem entry = EffectNodeFactory.readItem(stream.getBaseStream());
			if (entry == null)
			{
				DescriptorKey key = new DescriptorKey(Encoding.readKey(stream));
				int typeCode = ByteConverter.readInt(Encoding.readBytes(stream, 4), 0);
				if (typeCode == 0x74647461)
				{
					RawDataRecord record = new RawDataRecord(key);
					// Raw data is length-prefixed: a four-byte length, then that many bytes.
					record.setData(Encoding.readBytes(stream, ByteConverter.readInt(Encoding.readBytes(stream, 4), 0)));
					entry = record;
				}
				else if (typeCode == 0x4F626A63)
				{
					String[] nestedClassName =
					{
							null
					};
					DescriptorKey[] cls =
					{
							null
					};
					// Recursion for a nested object uses fresh out arrays so the caller's
					// className and classId are not overwritten.
					DataItem[] namedItems = readNamedGroup(stream, nestedClassName, cls);
					entry = new EffectGroupNode(key, cls[0], nestedClassName[0], namedItems);
				}
				else if (typeCode == 0x626F6F6C)
				{
					// These items keep a single payload byte as their data.
					BinaryRecord b = new BinaryRecord(key, typeCode);
					b.setData(Encoding.readBytes(stream, 1));
					entry = b;
				}
				else
				{
					entry = new BinaryRecord(key, typeCode);
				}
			}

			items.add(entry);
		}

		return items.toArray(new DataItem[0]);
	}
}
