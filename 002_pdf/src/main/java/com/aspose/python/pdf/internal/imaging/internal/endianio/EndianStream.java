package com.aspose.python.pdf.internal.imaging.internal.endianio;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.byteorder.ByteOrders;

import java.util.Arrays;

/// 
/// <summary>Stream for storing a number of type in a specified byte order.</summary>
/// 
public class EndianStream {
	/// 
	/// <summary>Stream.</summary>
	/// 
	private ByteStream stream;

	/// <summary>Converter for types.</summary>
	/// 
	private ByteOrders.SampleReader converter;

	/// <summary>Default buffer, that is used to store types.</summary>
	/// 
	private byte[] buffer = new byte[8];

	/// <summary>
	/// Initializes a new instance of the <see cref="EndianStream" />
	/// class - use the default converter.
	/// </summary>
	/// <param name="stream">Stream.</param>
	public EndianStream(ByteStream stream) {
		// Every multi-byte value goes through ByteOrders.getDefault() for its byte order. Each
		// instance reuses one 8-byte scratch buffer, so one instance must not be used from several
		// threads at once, because every call overwrites those bytes.
		this.stream = stream;
		this.converter = ByteOrders.getDefault();
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="EndianStream" />
	/// class.
	/// </summary>
	/// <param name="stream">Stream.</param>
	/// <param name="converter">Specified converter.</param>
	public EndianStream(ByteStream stream, ByteOrders.SampleReader converter) {
		// The converter is not checked here. A null converter fails only at the first multi-byte
		// read or write.
		this.stream = stream;
		this.converter = converter;
	}

	/// 
	/// <summary>Reads byte.</summary>
	/// <returns>Byte data.</returns>
	/// 
	public byte readByte() {
		// This goes straight to the stream and skips fillBuffer, so the end-of-stream zeroing and
		// the exception below do not apply to single bytes.
		return (byte) this.stream.readByte();
	}

	/// 
	/// <summary>Reads short.</summary>
	/// <returns>Short data.</returns>
	/// 
	public short readInt16() {
		// If the stream is already at its end, fillBuffer zeroes the buffer and returns normally,
		// so the value is decoded from zero bytes and no error is raised. A stream that ends after
		// the first of the two bytes throws instead.
		this.fillBuffer(2);
		return this.converter.toInt16(this.buffer, 0);
	}

	/// 
	/// <summary>Reads unsigned short.</summary>
	/// <returns>Unsigned short data.</returns>
	/// 
	public int readUInt16() {
		this.fillBuffer(2);
		return this.converter.toUInt16(this.buffer, 0);
	}

	/// 
	/// <summary>Reads character.</summary>
	/// <returns>Character data.</returns>
	/// 
	public char readChar() {
		this.fillBuffer(2);
		return this.converter.toChar(this.buffer, 0);
	}

	/// 
	/// <summary>Reads integer.</summary>
	/// <returns>Integer data.</returns>
	/// 
	public int readInt32() {
		this.fillBuffer(4);
		return this.converter.toInt32(this.buffer, 0);
	}

	/// 
	/// <summary>Reads unsigned integer.</summary>
	/// <returns>Unsigned integer data.</returns>
	/// 
	public long readUInt32() {
		this.fillBuffer(4);
		return this.converter.toUInt32(this.buffer, 0);
	}

	/// 
	/// <summary>Reads long.</summary>
	/// <returns>Long data.</returns>
	/// 
	public long readInt64() {
		this.fillBuffer(8);
		return this.converter.toInt64(this.buffer, 0);
	}

	/// 
	/// <summary>Reads unsigned long.</summary>
	/// <returns>Unsigned long data.</returns>
	/// 
	public long readUInt64() {
		this.fillBuffer(8);
		return this.converter.toUInt64(this.buffer, 0);
	}

	/// 
	/// <summary>Reads float.</summary>
	/// <returns>Float data.</returns>
	/// 
	public float readFloat() {
		this.fillBuffer(4);
		return this.converter.toFloat(this.buffer, 0);
	}

	/// 
	/// <summary>Reads double.</summary>
	/// <returns>Double data.</returns>
	/// 
	public double readDouble() {
		this.fillBuffer(8);
		return this.converter.toDouble(this.buffer, 0);
	}

	/// 
	/// <summary>Reads byte array.</summary>
	/// <param name="buff">Buffer for returned data.</param>
	/// <param name="offset">Start offset in buffer to set data.</param>
	/// <param name="count">Count of elements.</param>
	/// 
	public void readBytes(byte[] buff, int offset, int count) {
		// This reads exactly count bytes into buff starting at offset, and throws if the stream
		// ends part way through.
		this.fillBuffer(buff, offset, count);
	}

	/// 
	/// <summary>Reads short array.</summary>
	/// <param name="buff">Buffer for returned data.</param>
	/// <param name="offset">Start offset in buffer to set data.</param>
	/// <param name="count">Count of elements.</param>
	/// 
	public void readInt16s(short[] buff, int offset, int count) {
		// The loop stops early once hasMoreData turns false. Later slots of buff keep their
		// previous contents, and nothing tells the caller how many elements were filled. An
		// element cut short mid-value throws from fillBuffer.
		for (int index = 0; index < count && this.hasMoreData(); index++) {
			this.fillBuffer(2);
			buff[offset++] = this.converter.toInt16(this.buffer, 0);
		}
	}

	/// 
	/// <summary>Reads unsigned short array.</summary>
	/// <param name="buff">Buffer for returned data.</param>
	/// <param name="offset">Start offset in buffer to set data.</param>
	/// <param name="count">Count of elements.</param>
	/// 
	public void readUInt16s(int[] buff, int offset, int count) {
		for (int index = 0; index < count && this.hasMoreData(); index++) {
			this.fillBuffer(2);
			buff[offset++] = this.converter.toUInt16(this.buffer, 0);
		}
	}

	/// 
	/// <summary>Reads integer array.</summary>
	/// <param name="buff">Buffer for returned data.</param>
	/// <param name="offset">Start offset in buffer to set data.</param>
	/// <param name="count">Count of elements.</param>
	/// 
	public void readInt32s(int[] buff, int offset, int count) {
		for (int index = 0; index < count && this.hasMoreData(); index++) {
			this.fillBuffer(4);
			buff[offset++] = this.converter.toInt32(this.buffer, 0);
		}
	}

	/// 
	/// <summary>Reads character array.</summary>
	/// <param name="buff">Buffer for returned data.</param>
	/// <param name="offset">Start offset in buffer to set data.</param>
	/// <param name="count">Count of elements.</param>
	/// 
	public void readChars(char[] buff, int offset, int count) {
		for (int index = 0; index < count && this.hasMoreData(); index++) {
			this.fillBuffer(2);
			buff[offset++] = this.converter.toChar(this.buffer, 0);
		}
	}

	/// 
	/// <summary>Reads unsigned integer array.</summary>
	/// <param name="buff">Buffer for returned data.</param>
	/// <param name="offset">Start offset in buffer to set data.</param>
	/// <param name="count">Count of elements.</param>
	/// 
	public void readUInt32s(long[] buff, int offset, int count) {
		for (int index = 0; index < count && this.hasMoreData(); index++) {
			this.fillBuffer(4);
			buff[offset++] = this.converter.toUInt32(this.buffer, 0);
		}
	}

	/// 
	/// <summary>Reads long array.</summary>
	/// <param name="buff">Buffer for returned data.</param>
	/// <param name="offset">Start offset in buffer to set data.</param>
	/// <param name="count">Count of elements.</param>
	/// 
	public void readInt64s(long[] buff, int offset, int count) {
		for (int index = 0; index < count && this.hasMoreData(); index++) {
			this.fillBuffer(8);
			buff[offset++] = this.converter.toInt64(this.buffer, 0);
		}
	}

	/// 
	/// <summary>Reads unsigned long array.</summary>
	/// <param name="buff">Buffer for returned data.</param>
	/// <param name="offset">Start offset in buffer to set data.</param>
	/// <param name="count">Count of elements.</param>
	/// 
	public void readUInt64s(long[] buff, int offset, int count) {
		for (int index = 0; index < count && this.hasMoreData(); index++) {
			this.fillBuffer(8);
			buff[offset++] = this.converter.toUInt64(this.buffer, 0);
		}
	}

	/// 
	/// <summary>Reads float array.</summary>
	/// <param name="buff">Buffer for returned data.</param>
	/// <param name="offset">Start offset in buffer to set data.</param>
	/// <param name="count">Count of elements.</param>
	/// 
	public void readFloats(float[] buff, int offset, int count) {
		for (int index = 0; index < count && this.hasMoreData(); index++) {
			this.fillBuffer(4);
			buff[offset++] = this.converter.toFloat(this.buffer, 0);
		}
	}

	/// 
	/// <summary>Reads double array.</summary>
	/// <param name="buff">Buffer for returned data.</param>
	/// <param name="offset">Start offset in buffer to set data.</param>
	/// <param name="count">Count of elements.</param>
	/// 
	public void readDoubles(double[] buff, int offset, int count) {
		for (int index = 0; index < count && this.hasMoreData(); index++) {
			this.fillBuffer(8);
			buff[offset++] = this.converter.toDouble(this.buffer, 0);
		}
	}

	/// 
	/// <summary>Determines whether stream has more data, to read.</summary>
	/// <returns><c>true</c> if stream has more data, to read; otherwise, <c>false</c>.</returns>
	/// 
	public boolean hasMoreData() {
		// It compares position with length instead of attempting a read, so it consumes nothing.
		return this.stream.getPosition() < this.stream.getLength();
	}

	/// 
	/// <summary>Write byte.</summary>
	/// <param name="value">Byte data.</param>
	/// 
	public void writeByte(byte value) {
		// The byte goes through the scratch buffer so that the same array write call is used for
		// every width.
		this.buffer[0] = value;
		this.stream.write(this.buffer, 0, 1);
	}

	/// 
	/// <summary>Write short.</summary>
	/// <param name="value">Short data.</param>
	/// 
	public void writeInt16(short value) {
		this.converter.getBytes(value, this.buffer, 0);
		this.stream.write(this.buffer, 0, 2);
	}

	/// 
	/// <summary>Write unsigned short.</summary>
	/// <param name="value">Unsigned short data.</param>
	/// 
	public void writeUInt16(int value) {
		this.converter.getBytes(value, this.buffer, 0);
		this.stream.write(this.buffer, 0, 2);
	}

	/// 
	/// <summary>Write integer.</summary>
	/// <param name="value">Integer data.</param>
	/// 
	public void writeInt32(int value) {
		// Signed 32- and 64-bit values use getSignedBytes. Unsigned 32-bit goes through getBytes
		// with a long, and unsigned 64-bit through getUInt64Bytes. In every case only the first 4
		// or 8 bytes the converter placed in the buffer are written.
		this.converter.getSignedBytes(value, this.buffer, 0);
		this.stream.write(this.buffer, 0, 4);
	}

	/// 
	/// <summary>Write character.</summary>
	/// <param name="value">Character data.</param>
	/// 
	public void writeChar(char value) {
		this.converter.getBytes(value, this.buffer, 0);
		this.stream.write(this.buffer, 0, 2);
	}

	/// 
	/// <summary>Write unsigned integer.</summary>
	/// <param name="value">Unsigned integer data.</param>
	/// 
	public void writeUInt32(long value) {
		// Only the first four bytes of the converter output reach the stream, so the 32-bit value
		// must sit there.
		this.converter.getBytes(value, this.buffer, 0);
		this.stream.write(this.buffer, 0, 4);
	}

	/// 
	/// <summary>Write long.</summary>
	/// <param name="value">Long data.</param>
	/// 
	public void writeInt64(long value) {
		this.converter.getSignedBytes(value, this.buffer, 0);
		this.stream.write(this.buffer, 0, 8);
	}

	/// 
	/// <summary>Write unsigned long.</summary>
	/// <param name="value">Unsigned long data.</param>
	/// 
	public void writeUInt64(long value) {
		this.converter.getUInt64Bytes(value, this.buffer, 0);
		this.stream.write(this.buffer, 0, 8);
	}

	/// 
	/// <summary>Write float.</summary>
	/// <param name="value">Float data.</param>
	/// 
	public void writeFloat(float value) {
		this.converter.getBytes(value, this.buffer, 0);
		this.stream.write(this.buffer, 0, 4);
	}

	/// 
	/// <summary>Write double.</summary>
	/// <param name="value">Double data.</param>
	/// 
	public void writeDouble(double value) {
		this.converter.getBytes(value, this.buffer, 0);
		this.stream.write(this.buffer, 0, 8);
	}

	/// 
	/// <summary>Write byte array.</summary>
	/// <param name="buffer">Buffer to write data.</param>
	/// <param name="offset">Start offset in buffer.</param>
	/// <param name="length">Length of data to write.</param>
	/// 
	public void writeBytes(byte[] buffer, int offset, int length) {
		this.stream.write(buffer, offset, length);
	}

	/// 
	/// <summary>Write short array.</summary>
	/// <param name="buff">Buffer to write data.</param>
	/// <param name="offset">Start offset in buffer.</param>
	/// <param name="count">Count of elements to write.</param>
	/// 
	public void writeInt16s(short[] buff, int offset, int count) {
		for (int index = 0; index < count; index++) {
			// Each element is converted and written on its own. The index is not checked against
			// buff beforehand, so if offset + count exceeds buff.length, an
			// ArrayIndexOutOfBoundsException is thrown after the earlier elements were already
			// written.
			this.converter.getBytes(buff[offset++], this.buffer, 0);
			this.stream.write(this.buffer, 0, 2);
		}
	}

	/// 
	/// <summary>Write unsigned short array.</summary>
	/// <param name="buff">Buffer to write data.</param>
	/// <param name="offset">Start offset in buffer.</param>
	/// <param name="count">Count of elements to write.</param>
	/// 
	public void writeUInt16s(int[] buff, int offset, int count) {
		for (int index = 0; index < count; index++) {
			this.converter.getBytes(buff[offset++], this.buffer, 0);
			this.stream.write(this.buffer, 0, 2);
		}
	}

	/// 
	/// <summary>Write integer array.</summary>
	/// <param name="buff">Buffer to write data.</param>
	/// <param name="offset">Start offset in buffer.</param>
	/// <param name="count">Count of elements to write.</param>
	/// 
	public void writeInt32s(int[] buff, int offset, int count) {
		for (int index = 0; index < count; index++) {
			this.converter.getSignedBytes(buff[offset++], this.buffer, 0);
			this.stream.write(this.buffer, 0, 4);
		}
	}

	/// 
	/// <summary>Write character array.</summary>
	/// <param name="buff">Buffer to write data.</param>
	/// <param name="offset">Start offset in buffer.</param>
	/// <param name="count">Count of elements to write.</param>
	/// 
	public void writeChars(char[] buff, int offset, int count) {
		for (int index = 0; index < count; index++) {
			this.converter.getBytes(buff[offset++], this.buffer, 0);
			this.stream.write(this.buffer, 0, 2);
		}
	}

	/// 
	/// <summary>Write unsigned integer array.</summary>
	/// <param name="buff">Buffer to write data.</param>
	/// <param name="offset">Start offset in buffer.</param>
	/// <param name="count">Count of elements to write.</param>
	/// 
	public void writeUInt32s(long[] buff, int offset, int count) {
		for (int index = 0; index < count; index++) {
			this.converter.getBytes(buff[offset++], this.buffer, 0);
			this.stream.write(this.buffer, 0, 4);
		}
	}

	/// 
	/// <summary>Write long array.</summary>
	/// <param name="buff">Buffer to write data.</param>
	/// <param name="offset">Start offset in buffer.</param>
	/// <param name="count">Count of elements to write.</param>
	/// 
	public void writeInt64s(long[] buff, int offset, int count) {
		for (int index = 0; index < count; index++) {
			this.converter.getSignedBytes(buff[offset++], this.buffer, 0);
			this.stream.write(this.buffer, 0, 8);
		}
	}

	/// 
	/// <summary>Write unsigned long array.</summary>
	/// <param name="buff">Buffer to write data.</param>
	/// <param name="offset">Start offset in buffer.</param>
	/// <param name="count">Count of elements to write.</param>
	/// 
	public void writeUInt64s(long[] buff, int offset, int count) {
		for (int index = 0; index < count; index++) {
			this.converter.getUInt64Bytes(buff[offset++], this.buffer, 0);
			this.stream.write(this.buffer, 0, 8);
		}
	}

	/// 
	/// <summary>Write float array.</summary>
	/// <param name="buff">Buffer to write data.</param>
	/// <param name="offset">Start offset in buffer.</param>
	/// <param name="count">Count of elements to write.</param>
	/// 
	public void writeFloats(float[] buff, int offset, int count) {
		for (int index = 0; index < count; index++) {
			this.converter.getBytes(buff[offset++], this.buffer, 0);
			this.stream.write(this.buffer, 0, 4);
		}
	}

	/// 
	/// <summary>Write double array.</summary>
	/// <param name="buff">Buffer to write data.</param>
	/// <param name="offset">Start offset in buffer.</param>
	/// <param name="count">Count of elements to write.</param>
	/// 
	public void writeDoubles(double[] buff, int offset, int count) {
		for (int index = 0; index < count; index++) {
			this.converter.getBytes(buff[offset++], this.buffer, 0);
			this.stream.write(this.buffer, 0, 8);
		}
	}

	/// 
	/// <summary>Fills buffer by data.</summary>
	/// <param name="count">Count of bytes to read.</param>
	/// 
	private void fillBuffer(int count) {
		// It keeps reading until count bytes are in the buffer, because one read may return fewer.
		// For example, with count 4, a read of 3 followed by a read of 1 ends with read 4 and
		// count 0.
		int read = 0;
		do {
			// Each pass asks only for the remaining count at position read, so counts up to 8 stay
			// inside the 8-byte buffer.
			int actuallyRead = this.stream.read(this.buffer, read, count);
			if (actuallyRead == -1) {
				// For a partial value, the bytes from read up to the end of the buffer are cleared
				// before throwing. For example, if the stream ends after 3 of 4 bytes, bytes 3 to
				// 7 become zero.
				if (read != 0) {
					Arrays.fill(this.buffer, read, this.buffer.length, (byte) 0);
					// This is thrown without a throws clause, so this exception type is unchecked
					// and callers get no compile-time prompt to handle a truncated value.
					throw new IOException("Unexpected end of stream!");
				} else {
					// On a clean end before any byte was read, the whole buffer is zeroed and the
					// caller decodes from zeros with no error.
					Arrays.fill(this.buffer, (byte) 0);
					return;
				}
			}
			count -= actuallyRead;
			read += actuallyRead;
		} while (count > 0);
	}

	/// 
	/// <summary>Fills buffer.</summary>
	/// <param name="buff">Buffer.</param>
	/// <param name="offset">Offset in buffer.</param>
	/// <param name="count">Count of bytes to read.</param>
	/// 
	private void fillBuffer(byte[] buff, int offset, int count) {
		// This is the same loop as the single-value version, but it fills the caller's array from
		// offset instead of the scratch buffer.
		int read = 0;
		do {
			int actuallyRead = this.stream.read(buff, offset + read, count);
			if (actuallyRead == -1) {
				if (read != 0) {
					Arrays.fill(buff, offset + read, offset + read + count, (byte) 0);
					throw new IOException("Unexpected end of stream!");
				} else {
					Arrays.fill(buff, offset, offset + count, (byte) 0);
					return;
				}
			}
			count -= actuallyRead;
			read += actuallyRead;
		} while (count > 0);
	}
}
