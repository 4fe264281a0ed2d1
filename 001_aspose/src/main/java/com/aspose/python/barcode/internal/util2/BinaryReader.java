package com.aspose.python.barcode.internal.util2;

import com.aspose.python.barcode.internal.arrays.ByteConverter;
import com.aspose.python.barcode.internal.arrays.MemberFlag;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.io.ByteStream;

/// <summary>
/// Wraps a binary reader and reverses the byte order of the multi-byte values it reads.
/// </summary>
public class BinaryReader
{
	/**
	 * Every read is delegated to this reader. The methods here only reorder the bytes of
	 * multi-byte values.
	 */
	private com.aspose.python.barcode.internal.io.BinaryReader reader;

	private BinaryReader()
	{
	}

	/// <summary>Initialises a new instance of the <see cref="BinaryReader"/> class.</summary>
	/// <param name="stream">The stream to read data from.</param>
	public BinaryReader(ByteStream stream)
	{
		reader = new com.aspose.python.barcode.internal.io.BinaryReader(stream);
	}

	public final ByteStream getStream()
	{
		return reader.getBaseStream();
	}

	/// <summary>
	/// Reads a 4-byte signed integer from the current stream with reversed byte order.
	/// </summary>
	/// <returns>A 4-byte signed integer read from the current stream.</returns>
	public final int readInt()
	{
		// Reverses whatever the wrapped reader returns. Example: 0x11223344 becomes 0x44332211.
		return BitUtils.reverseInt(reader.readInt32());
	}

	/// <summary>
	/// Reads a 4-byte unsigned integer from the current stream with reversed byte order.
	/// </summary>
	/// <returns>A 4-byte unsigned integer read from the current stream.</returns>
	@MemberFlag(enabled = false)
	public final long readUInt()
	{
		return BitUtils.reverseUInt(reader.readUInt32());
	}

	/// <summary>
	/// Reads a 2-byte signed integer from the current stream with reversed byte order.
	/// </summary>
	/// <returns>A 2-byte signed integer read from the current stream.</returns>
	public final short readShort()
	{
		return BitUtils.reverseShort(reader.readInt16());
	}

	/// <summary>
	/// Reads a 2-byte unsigned integer from the current stream with reversed byte order.
	/// </summary>
	/// <returns>A 2-byte unsigned integer read from this stream.</returns>
	@MemberFlag(enabled = false)
	public final int readUShort()
	{
		return BitUtils.reverseUShort(reader.readUInt16());
	}

	/// <summary>Reads a 4-byte floating point value from the current stream with reversed byte order.</summary>
	/// <returns>A 4-byte floating point value read from the current stream.</returns>
	public final float readFloat()
	{
		// The four bytes are reversed before decoding, so floats use the same byte order as
		// readInt.
		byte[] bytes = readBytes(4);
		SystemArray.reverse(SystemArray.wrap(bytes));
		return ByteConverter.readFloat(bytes, 0);
	}

	/// <summary>Reads a boolean value from the stream.</summary>
	public final boolean isEnd()
	{
		// Consumes and returns a boolean from the stream. It does not look at the stream position.
		return reader.readBoolean();
	}

	/// <summary>Reads two bytes in reversed order and returns them as a character.</summary>
	/// <returns>A 2-byte character read from the current stream.</returns>
	public final char readChar()
	{
		byte[] bytes = readBytes(2);
		SystemArray.reverse(SystemArray.wrap(bytes));
		return ByteConverter.readChar(bytes, 0);
	}

	/// <summary>Reads the specified number of characters from the current stream and returns the data in a character array.</summary>
	/// <param name="count">The number of characters to read.</param>
	/// <returns>A character array containing the data read from the current stream.</returns>
	public final char[] readChars(int count)
	{
		// Delegated without reordering, unlike readChar.
		return reader.readChars(count);
	}

	/// <summary>Reads a single byte from the stream.</summary>
	/// <returns>The byte read from the stream.</returns>
	public final byte readByte()
	{
		return reader.readByte();
	}

	/// <summary>Reads a series of bytes from the stream.</summary>
	/// <param name="count">The number of bytes to read.</param>
	/// <returns>The requested series of bytes.</returns>
	public final byte[] readBytes(int count)
	{
		return reader.readBytes(count);
	}

	/// <summary>
	/// Reads a single signed byte from the stream.
	/// </summary>
	/// <returns>The byte read from the stream.</returns>
	@MemberFlag(enabled = false)
	public final byte readRawByte()
	{
		return reader.readSignedByte();
	}

	public final int readInto(byte[] buffer, int idx, int count)
	{
		return reader.readBytesInto(buffer, idx, count);
	}

	/// <summary>Reads the specified number of bytes from the current stream and returns each one as a
	/// character.</summary>
	/// <param name="count">The number of characters to read.</param>
	/// <returns>A character array containing the data read from the current stream.</returns>
	public final char[] readByteChars(int count)
	{
		char[] bytes = new char[count];
		for (int i = 0; i < bytes.length; ++i)
		{
			bytes[i] = (char) (reader.readByte() & 0xFF);
		}
		return bytes;
	}
}
