package com.aspose.python.pdf.internal.imaging.internal.fontio;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.EndOfStreamException;

/**
 * Reads the big-endian data types of TrueType and OpenType tables (uint8 to uint32, FWord, Fixed)
 * from a stream. Unsigned 32-bit values come back as int, as the table classes hold them. Reading
 * past the end throws EndOfStreamException.
 */
public class FontDataReader
{
	private final ByteStream stream;

	public FontDataReader(ByteStream stream)
	{
		this.stream = stream;
	}

	public ByteStream getStream()
	{
		return stream;
	}

	public long getPosition()
	{
		return stream.getPosition();
	}

	public long getLength()
	{
		return stream.getLength();
	}

	/** Moves to an absolute position in the stream. */
	public void seek(long position)
	{
		stream.setPosition(position);
	}

	public byte readByte()
	{
		int value = stream.readByte();
		if (value < 0)
		{
			throw new EndOfStreamException();
		}
		return (byte) value;
	}

	public int readUInt8()
	{
		return readByte() & 0xFF;
	}

	public byte[] readBytes(int count)
	{
		byte[] data = new byte[count];
		int read = 0;
		while (read < count)
		{
			int n = stream.read(data, read, count - read);
			if (n <= 0)
			{
				throw new EndOfStreamException();
			}
			read += n;
		}
		return data;
	}

	public short readInt16()
	{
		return (short) ((readUInt8() << 8) | readUInt8());
	}

	public int readUInt16()
	{
		return readInt16() & 0xFFFF;
	}

	public int readInt32()
	{
		return (readUInt16() << 16) | readUInt16();
	}

	public int readUInt32()
	{
		return readInt32();
	}

	/** A signed 16-bit value in font design units. */
	public short readFWord()
	{
		return readInt16();
	}

	/** A signed 16.16 fixed-point number. */
	public double readFixed()
	{
		return readInt32() / 65536.0;
	}
}
