package com.aspose.python.pdf.internal.imaging.internal.fontio;

import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * Writes the big-endian data types of TrueType and OpenType tables to a stream, the counterpart of
 * FontDataReader.
 */
public class FontDataWriter
{
	private final ByteStream stream;

	public FontDataWriter(ByteStream stream)
	{
		this.stream = stream;
	}

	public ByteStream getStream()
	{
		return stream;
	}

	public void writeByte(byte value)
	{
		stream.writeByte(value);
	}

	public void writeBytes(byte[] data, int offset, int count)
	{
		stream.write(data, offset, count);
	}

	/** The low 16 bits of the value. */
	public void writeInt16(int value)
	{
		stream.write(new byte[] { (byte) (value >> 8), (byte) value }, 0, 2);
	}

	public void writeUInt16(int value)
	{
		writeInt16(value);
	}

	public void writeFWord(int value)
	{
		writeInt16(value);
	}

	public void writeInt32(int value)
	{
		stream.write(new byte[] { (byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value }, 0, 4);
	}

	/** The low 32 bits of the value. */
	public void writeUInt32(long value)
	{
		writeInt32((int) value);
	}
}
