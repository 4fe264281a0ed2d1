package com.aspose.python.barcode.internal.util2;

import com.aspose.python.barcode.internal.arrays.MemberFlag;
import com.aspose.python.barcode.internal.io.ByteStream;

/// <summary>
/// Wraps a binary writer and reverses the byte order of the multi-byte values it writes.
/// </summary>
public class BinaryWriter
{
	private final com.aspose.python.barcode.internal.io.BinaryWriter writer;

	/// <summary>
	/// Initialises a new instance of the <see cref="BinaryWriter"/> class.
	/// </summary>
	/// <param name="stream">The stream to write data to.</param>
	public BinaryWriter(ByteStream stream)
	{
		// The reversal mirrors util2.BinaryReader, so a value written here reads back unchanged
		// there.
		writer = new com.aspose.python.barcode.internal.io.BinaryWriter(stream);
	}

	public final ByteStream getStream()
	{
		return writer.getOutput();
	}

	/// <summary>
	/// Writes a four-byte signed integer to the current stream and advances the stream position by four bytes.
	/// </summary>
	/// <param name="value">The four-byte signed integer to write.</param>
	public final void writeInt(int value)
	{
		writer.writeInt(BitUtils.reverseInt(value));
	}

	/// <summary>
	/// Writes a four-byte unsigned integer to the current stream and advances the stream position by four bytes.
	/// </summary>
	/// <param name="value">The four-byte unsigned integer to write.</param>
	@MemberFlag(enabled = false)
	public final void writeUInt(long value)
	{
		// Reversed as an unsigned value, then cast to int. Only the low 32 bits reach the stream.
		writer.writeInt((int)BitUtils.reverseUInt(value));
	}

	/// <summary>
	/// Writes a two-byte unsigned integer to the current stream and advances the stream position by two bytes.
	/// </summary>
	/// <param name="value">The two-byte unsigned integer to write.</param>
	@MemberFlag(enabled = false)
	public final void writeUShort(int value)
	{
		// Only the low 16 bits of value are reversed and written.
		writer.writeShort((short) BitUtils.reverseUShort(value));
	}

	/// <summary>
	/// Writes a two-byte signed integer to the current stream and advances the stream position by two bytes.
	/// </summary>
	/// <param name="value">The two-byte signed integer to write.</param>
	public final void writeShort(int value)
	{
		// The cast to short drops bits above 16 before reversing. Example: 0x12345 becomes 0x2345
		// and is written as 0x4523.
		writer.writeShort(BitUtils.reverseShort((short)value));
	}

	/// <summary>
	/// Writes a byte to the current stream and advances the stream position by one byte.
	/// </summary>
	/// <param name="value">The byte to write.</param>
	public final void writeByte(byte value)
	{
		// Single bytes need no reordering.
		writer.writeByte(value);
	}

	/// <summary>
	/// Writes a subarray of bytes to the current stream and advances the current position within this stream by the
	/// number of bytes written.
	/// </summary>
	/// <param name="bytes">A byte array containing the data to write.</param>
	/// <param name="index">The starting point in <paramref name="bytes"/> at which to begin writing.</param>
	/// <param name="length">The number of bytes to write.</param>
	public final void writeBytes(byte[] bytes, int index, int length)
	{
		writer.writeBytes(bytes, index, length);
	}

	/// <summary>
	/// Writes any pending data to the underlying stream.
	/// </summary>
	public final void flush()
	{
		writer.flush();
	}

}
