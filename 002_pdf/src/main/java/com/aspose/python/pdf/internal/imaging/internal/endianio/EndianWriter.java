package com.aspose.python.pdf.internal.imaging.internal.endianio;

import java.io.IOException;
import java.io.OutputStream;

import com.aspose.python.pdf.internal.imaging.internal.byteorder.ByteOrders;

/// 
/// <summary>Writer for data in specified byte order.</summary>
/// 
public class EndianWriter {
	/// 
	/// <summary>Output stream.</summary>
	/// 
	private OutputStream output;

	/// <summary>Converter for types.</summary>
	/// 
	private ByteOrders.SampleReader converter;

	/// <summary>Default buffer, which contains types.</summary>
	/// 
	private byte[] buffer = new byte[8];

	/// <summary>
	/// Initializes a new instance of the <see cref="EndianWriter" />
	/// class - use the default converter.
	/// </summary>
	/// <param name="output">Output stream.</param>
	public EndianWriter(OutputStream output) {
		// Multi-byte values use ByteOrders.getDefault(). Every write reuses one 8-byte scratch
		// buffer, so one instance must not be written from several threads at once.
		this.output = output;
		this.converter = ByteOrders.getDefault();
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="EndianWriter" />
	/// class.
	/// </summary>
	/// <param name="output">Output stream.</param>
	/// <param name="converter">Specified converter for types.</param>
	public EndianWriter(OutputStream output, ByteOrders.SampleReader converter) {
		// The converter is not checked here. A null converter fails only at the first multi-byte
		// write.
		this.output = output;
		this.converter = converter;
	}

	/// 
	/// <summary>Write byte.</summary>
	/// <param name="value">Byte data.</param>
	/// 
	public void writeByte(byte value) throws IOException {
		// OutputStream.write(int) keeps only the low 8 bits. The byte is first sign-extended to
		// int, so -1 becomes 0xFFFFFFFF and the byte 0xFF is written.
		this.output.write(value);
	}

	/// 
	/// <summary>Write short.</summary>
	/// <param name="value">Short data.</param>
	/// 
	public void writeInt16(short value) throws IOException {
		this.converter.getBytes(value, this.buffer, 0);
		// Only the first two bytes the converter placed in the buffer are written. The 8-byte
		// buffer is sized for the widest value, a long or double.
		this.output.write(this.buffer, 0, 2);
	}

	/// 
	/// <summary>Write unsigned short.</summary>
	/// <param name="value">Unsigned short data.</param>
	/// 
	public void writeUInt16(int value) throws IOException {
		this.converter.getBytes(value, this.buffer, 0);
		this.output.write(this.buffer, 0, 2);
	}

	/// 
	/// <summary>Write integer.</summary>
	/// <param name="value">Integer data.</param>
	/// 
	public void writeInt32(int value) throws IOException {
		// Signed 32- and 64-bit values use getSignedBytes, while the unsigned forms use getBytes
		// or getUInt64Bytes. Only the first 4 or 8 bytes are written.
		this.converter.getSignedBytes(value, this.buffer, 0);
		this.output.write(this.buffer, 0, 4);
	}

	/// 
	/// <summary>Write character.</summary>
	/// <param name="value">Character data.</param>
	/// 
	public void writeChar(char value) throws IOException {
		this.converter.getBytes(value, this.buffer, 0);
		this.output.write(this.buffer, 0, 2);
	}

	/// 
	/// <summary>Write unsigned integer.</summary>
	/// <param name="value">Unsigned integer data.</param>
	/// 
	public void writeUInt32(long value) throws IOException {
		// The value arrives as a long, but only the first four bytes the converter produced reach
		// the output.
		this.converter.getBytes(value, this.buffer, 0);
		this.output.write(this.buffer, 0, 4);
	}

	/// 
	/// <summary>Write long.</summary>
	/// <param name="value">Long data.</param>
	/// 
	public void writeInt64(long value) throws IOException {
		this.converter.getSignedBytes(value, this.buffer, 0);
		this.output.write(this.buffer, 0, 8);
	}

	/// 
	/// <summary>Write unsigned long.</summary>
	/// <param name="value">Unsigned long data.</param>
	/// 
	public void writeUInt64(long value) throws IOException {
		this.converter.getUInt64Bytes(value, this.buffer, 0);
		this.output.write(this.buffer, 0, 8);
	}

	/// 
	///  <summary>Write float.</summary>
	/// <param name="value">Float data.</param>
	/// 
	public void writeFloat(float value) throws IOException {
		this.converter.getBytes(value, this.buffer, 0);
		this.output.write(this.buffer, 0, 4);
	}

	/// 
	/// <summary>Write double.</summary>
	/// <param name="value">Double data.</param>
	/// 
	public void writeDouble(double value) throws IOException {
		this.converter.getBytes(value, this.buffer, 0);
		this.output.write(this.buffer, 0, 8);
	}

	/// 
	/// <summary>Write byte array.</summary>
	/// <param name="buff">Buffer to write data.</param>
	/// <param name="offset">Start offset in buffer.</param>
	/// <param name="length">Length of data to write.</param>
	/// 
	public void writeBytes(byte[] buff, int offset, int length) throws IOException {
		// The bytes are passed through as they are, with no byte-order conversion.
		this.output.write(buff, offset, length);
	}

	/// 
	/// <summary>Write short array.</summary>
	/// <param name="buff">Buffer to write data.</param>
	/// <param name="offset">Start offset in buffer.</param>
	/// <param name="count">Count of elements to write.</param>
	/// 
	public void writeInt16s(short[] buff, int offset, int count) throws IOException {
		for (int index = 0; index < count; index++) {
			// Each element is converted and written on its own. If offset + count exceeds
			// buff.length, an ArrayIndexOutOfBoundsException is thrown after the earlier elements
			// were already sent to the output.
			this.converter.getBytes(buff[offset++], this.buffer, 0);
			this.output.write(this.buffer, 0, 2);
		}
	}

	/// 
	/// <summary>Write unsigned short array.</summary>
	/// <param name="buff">Buffer to write data.</param>
	/// <param name="offset">Start offset in buffer.</param>
	/// <param name="count">Count of elements to write.</param>
	/// 
	public void writeUInt16s(int[] buff, int offset, int count) throws IOException {
		for (int index = 0; index < count; index++) {
			this.converter.getBytes(buff[offset++], this.buffer, 0);
			this.output.write(this.buffer, 0, 2);
		}
	}

	/// 
	/// <summary>Write integer array.</summary>
	/// <param name="buff">Buffer to write data.</param>
	/// <param name="offset">Start offset in buffer.</param>
	/// <param name="count">Count of elements to write.</param>
	/// 
	public void writeInt32s(int[] buff, int offset, int count) throws IOException {
		for (int index = 0; index < count; index++) {
			this.converter.getSignedBytes(buff[offset++], this.buffer, 0);
			this.output.write(this.buffer, 0, 4);
		}
	}

	/// 
	/// <summary>Write character array.</summary>
	/// <param name="buff">Buffer to write data.</param>
	/// <param name="offset">Start offset in buffer.</param>
	/// <param name="count">Count of elements to write.</param>
	/// 
	public void writeChars(char[] buff, int offset, int count) throws IOException {
		for (int index = 0; index < count; index++) {
			this.converter.getBytes(buff[offset++], this.buffer, 0);
			this.output.write(this.buffer, 0, 2);
		}
	}

	/// 
	/// <summary>Write unsigned integer array.</summary>
	/// <param name="buff">Buffer to write data.</param>
	/// <param name="offset">Start offset in buffer.</param>
	/// <param name="count">Count of elements to write.</param>
	/// 
	public void writeUInt32s(long[] buff, int offset, int count) throws IOException {
		for (int index = 0; index < count; index++) {
			this.converter.getBytes(buff[offset++], this.buffer, 0);
			this.output.write(this.buffer, 0, 4);
		}
	}

	/// 
	/// <summary>Write long array.</summary>
	/// <param name="buff">Buffer to write data.</param>
	/// <param name="offset">Start offset in buffer.</param>
	/// <param name="count">Count of elements to write.</param>
	/// 
	public void writeInt64s(long[] buff, int offset, int count) throws IOException {
		for (int index = 0; index < count; index++) {
			this.converter.getSignedBytes(buff[offset++], this.buffer, 0);
			this.output.write(this.buffer, 0, 8);
		}
	}

	/// 
	/// <summary>Write unsigned long array.</summary>
	/// <param name="buff">Buffer to write data.</param>
	/// <param name="offset">Start offset in buffer.</param>
	/// <param name="count">Count of elements to write.</param>
	/// 
	public void writeUInt64s(long[] buff, int offset, int count) throws IOException {
		for (int index = 0; index < count; index++) {
			this.converter.getUInt64Bytes(buff[offset++], this.buffer, 0);
			this.output.write(this.buffer, 0, 8);
		}
	}

	/// 
	/// <summary>Write float array.</summary>
	/// <param name="buff">Buffer to write data.</param>
	/// <param name="offset">Start offset in buffer.</param>
	/// <param name="count">Count of elements to write.</param>
	/// 
	public void writeFloats(float[] buff, int offset, int count) throws IOException {
		for (int index = 0; index < count; index++) {
			this.converter.getBytes(buff[offset++], this.buffer, 0);
			this.output.write(this.buffer, 0, 4);
		}
	}

	/// 
	/// <summary>Write double array.</summary>
	/// <param name="buff">Buffer to write data.</param>
	/// <param name="offset">Start offset in buffer.</param>
	/// <param name="count">Count of elements to write.</param>
	/// 
	public void writeDoubles(double[] buff, int offset, int count) throws IOException {
		for (int index = 0; index < count; index++) {
			this.converter.getBytes(buff[offset++], this.buffer, 0);
			this.output.write(this.buffer, 0, 8);
		}
	}
}
