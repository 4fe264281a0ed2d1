package com.aspose.python.pdf.internal.imaging.internal.readers2;

import com.aspose.python.pdf.internal.errors.ImageProcessingException;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.imaging.internal.effects.DataItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;

/**
 * Reader of one kind of descriptor item. An item is its key (a 4-byte length, 0 for a 4-byte
 * key, then the key bytes), its 4-byte type code, then the value. canRead reads the key and the
 * type code from the item's start; read is then called from the start again.
 */
public abstract class BaseReader
{
	public abstract boolean canRead(OffsetStream stream);

	public abstract DataItem read(OffsetStream stream);

	/**
	 * Reads past the key; false when the stream cannot hold the key and a type code there.
	 */
	protected boolean isValidChunk(OffsetStream stream)
	{
		long remaining = stream.getLength() - stream.getPosition();
		if (remaining < 8)
		{
			return false;
		}
		int length = readInt(stream);
		long keyLength = length == 0 ? 4 : length;
		if (length < 0 || keyLength + 4 > remaining - 4)
		{
			return false;
		}
		Encoding.readBytes(stream, keyLength);
		return true;
	}

	/**
	 * A big-endian 4-byte integer.
	 */
	protected int readInt(OffsetStream stream)
	{
		return ByteConverter.readInt(Encoding.readBytes(stream, 4), 0);
	}

	/**
	 * Reads the key and the type code, which must be typeCode, and gives the key.
	 *
	 * @param itemType the item class the reader makes, named when the type code differs
	 */
	protected DescriptorKey readHeader(OffsetStream stream, ReflectedType itemType, int typeCode)
	{
		DescriptorKey key = new DescriptorKey(Encoding.readKey(stream));
		int type = readInt(stream);
		if (type != typeCode)
		{
			throw new ImageProcessingException("The descriptor item " + key.getName() + " is not a " + itemType.getName() + ".");
		}
		return key;
	}
}
