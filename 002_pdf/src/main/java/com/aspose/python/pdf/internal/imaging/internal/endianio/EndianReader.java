package com.aspose.python.pdf.internal.imaging.internal.endianio;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import com.aspose.python.pdf.internal.imaging.internal.byteorder.ByteOrders;

/// 
/// <summary>Reader for data in specified byte order.</summary>
/// 
public class EndianReader{
	/// <summary>Input stream.</summary>
	/// 
	private InputStream input;
	/// <summary>Converter for types.</summary>
	/// 
	private ByteOrders.SampleReader converter;

	/// <summary>Default buffer, used to store types.</summary>
    private byte[] buffer = new byte[8];

	/// 
	/// <summary>Initializes a new instance of the <see cref="EndianReader" /> class -
	/// use the default converter.</summary>
	/// 
	/// <param name="input">Input stream.</param>
	/// 
	public EndianReader(InputStream input)
    {
        // Multi-byte values use ByteOrders.getDefault(). The 8-byte scratch buffer is shared by
        // all reads of this instance, so one instance must not be read from several threads at
        // once.
        this.input = input;
        this.converter = ByteOrders.getDefault();
    }

	/// 
	/// <summary>Initializes a new instance of the <see cref="EndianReader" /> class.</summary>
	/// 
	/// <param name="input">Input stream.</param>
	/// <param name="converter">Converter for types.</param>
	/// 
	public EndianReader(InputStream input, ByteOrders.SampleReader converter)
    {
        // The converter is not checked here. A null converter fails only at the first multi-byte
        // read.
        this.input = input;
        this.converter = converter;
    }

	/// 
	/// <summary>Reads byte.</summary>
	/// 
	/// <returns>Byte.</returns>
	/// 
	public byte readByte() throws IOException
    {
        // InputStream.read returns 0 to 255, or -1 at end of stream. The cast maps 200 to -56, and
        // maps end of stream to -1, which is the same value as a data byte 0xFF.
        return(byte)this.input.read();
    }

	/// 
	/// <summary>Reads short.</summary>
	/// 
	/// <returns>Short.</returns>
	/// 
	public short readInt16() throws IOException
    {
        // At a clean end of stream the buffer is zeroed and the value is decoded from zeros. Only
        // an end after the first byte throws.
        this.fillBuffer(2);
        return this.converter.toInt16(this.buffer, 0);
    }

	/// 
	/// <summary>Reads unsigned short.</summary>
	/// 
	/// <returns>Unsigned short.</returns>
	/// 
	public int readUInt16() throws IOException
    {
        this.fillBuffer(2);
        return this.converter.toUInt16(this.buffer, 0);
    }

	/// 
	/// <summary>Reads character.</summary>
	/// 
	/// <returns>Character.</returns>
	/// 
	public char readChar() throws IOException
	{
		this.fillBuffer(2);
		return this.converter.toChar(this.buffer, 0);
	}

	/// 
	/// <summary>Reads integer.</summary>
	/// 
	/// <returns>Integer.</returns>
	/// 
	public int readInt32() throws IOException
    {
        this.fillBuffer(4);
        return this.converter.toInt32(this.buffer, 0);
    }

	/// 
	/// <summary>Reads unsigned integer.</summary>
	/// 
	/// <returns>Unsigned integer.</returns>
	/// 
	public long readUInt32() throws IOException
    {
        this.fillBuffer(4);
        return this.converter.toUInt32(this.buffer, 0);
    }

	/// 
	/// <summary>Reads long.</summary>
	/// 
	/// <returns>Long.</returns>
	/// 
	public long readInt64() throws IOException
    {
        this.fillBuffer(8);
        return this.converter.toInt64(this.buffer, 0);
    }

	/// 
	/// <summary>Reads unsigned long.</summary>
	/// 
	/// <returns>Unsigned long.</returns>
	/// 
	public long readUInt64() throws IOException
    {
        this.fillBuffer(8);
        return this.converter.toUInt64(this.buffer, 0);
    }

	/// 
	/// <summary>Reads float.</summary>
	/// 
	/// <returns>Float.</returns>
	/// 
	public float readFloat() throws IOException
    {
        this.fillBuffer(4);
        return this.converter.toFloat(this.buffer, 0);
    }

	/// 
	/// <summary>Reads double.</summary>
	/// 
	/// <returns>Double.</returns>
	/// 
	public double readDouble() throws IOException
    {
        this.fillBuffer(8);
        return this.converter.toDouble(this.buffer, 0);
    }

	/// 
	/// <summary>Read byte array.</summary>
	/// 
	/// <param name="buffer">Buffer.</param>
	/// <param name="offset">Offset.</param>
	/// <param name="count">Count of elements to read.</param>
	/// 
	public void readBytes(byte[] buffer, int offset, int count) throws IOException
    {
        this.fillBuffer(buffer, offset, count);
    }

	/// 
	/// <summary>Reads short array.</summary>
	/// 
	/// <param name="buffer">Buffer.</param>
	/// <param name="offset">Offset.</param>
	/// <param name="count">Count of elements to read.</param>
	/// 
	public void readInt16s(short[] buffer, int offset, int count) throws IOException
    {
        // This stops early once isEndOfStream reports true. Unfilled slots keep their old
        // contents, and no count is returned.
        for (int k = 0; k < count && !this.isEndOfStream(); k++)
        {
            this.fillBuffer(2);
            buffer[offset++] = this.converter.toInt16(this.buffer, 0);
        }
    }

	/// 
	/// <summary>Reads unsigned short array.</summary>
	/// 
	/// <param name="buffer">Buffer.</param>
	/// <param name="offset">Offset.</param>
	/// <param name="count">Count of elements to read.</param>
	/// 
	public void readUInt16s(int[] buffer, int offset, int count) throws IOException
    {
        for (int k = 0; k < count && !this.isEndOfStream(); k++)
        {
            this.fillBuffer(2);
            buffer[offset++] = this.converter.toUInt16(this.buffer, 0);
        }
    }

	/// 
	/// <summary>Reads integer array.</summary>
	/// 
	/// <param name="buffer">Buffer.</param>
	/// <param name="offset">Offset.</param>
	/// <param name="count">Count of elements to read.</param>
	/// 
	public void readInt32s(int[] buffer, int offset, int count) throws IOException
    {
        for (int k = 0; k < count && !this.isEndOfStream(); k++)
        {
            this.fillBuffer(4);
            buffer[offset++] = this.converter.toInt32(this.buffer, 0);
        }
    }

	/// 
	/// <summary>Reads character array.</summary>
	/// 
	/// <param name="buffer">Buffer.</param>
	/// <param name="offset">Offset.</param>
	/// <param name="count">Count of elements to read.</param>
	/// 
	public void readChars(char[] buffer, int offset, int count) throws IOException
	{
		for (int k = 0; k < count && !this.isEndOfStream(); k++)
		{
			this.fillBuffer(2);
			buffer[offset++] = this.converter.toChar(this.buffer, 0);
		}
	}

	/// 
	/// <summary>Reads unsigned integer array.</summary>
	/// 
	/// <param name="buffer">Buffer.</param>
	/// <param name="offset">Offset.</param>
	/// <param name="count">Count of elements to read.</param>
	/// 
	public void readUInt32s(long[] buffer, int offset, int count) throws IOException
    {
        for (int k = 0; k < count && !this.isEndOfStream(); k++)
        {
            this.fillBuffer(4);
            buffer[offset++] = this.converter.toUInt32(this.buffer, 0);
        }
    }

	/// 
	/// <summary>Reads long array.</summary>
	/// 
	/// <param name="buffer">Buffer.</param>
	/// <param name="offset">Offset.</param>
	/// <param name="count">Count of elements to read.</param>
	/// 
	public void readInt64s(long[] buffer, int offset, int count) throws IOException
    {
        for (int k = 0; k < count && !this.isEndOfStream(); k++)
        {
            this.fillBuffer(8);
            buffer[offset++] = this.converter.toInt64(this.buffer, 0);
        }
    }

	/// 
	/// <summary>Reads unsigned long array.</summary>
	/// 
	/// <param name="buffer">Buffer.</param>
	/// <param name="offset">Offset.</param>
	/// <param name="count">Count of elements to read.</param>
	/// 
	public void readUInt64s(long[] buffer, int offset, int count) throws IOException
    {
        for (int k = 0; k < count && !this.isEndOfStream(); k++)
        {
            this.fillBuffer(8);
            buffer[offset++] = this.converter.toUInt64(this.buffer, 0);
        }
    }

	/// 
	/// <summary>Reads float array.</summary>
	/// 
	/// <param name="buffer">Buffer.</param>
	/// <param name="offset">Offset.</param>
	/// <param name="count">Count of elements to read.</param>
	/// 
	public void readFloats(float[] buffer, int offset, int count) throws IOException
    {
        for (int k = 0; k < count && !this.isEndOfStream(); k++)
        {
            this.fillBuffer(4);
            buffer[offset++] = this.converter.toFloat(this.buffer, 0);
        }
    }

	/// 
	/// <summary>Reads double array.</summary>
	/// 
	/// <param name="buffer">Buffer.</param>
	/// <param name="offset">Offset.</param>
	/// <param name="count">Count of elements to read.</param>
	/// 
	public void readDoubles(double[] buffer, int offset, int count) throws IOException
    {
        for (int k = 0; k < count && !this.isEndOfStream(); k++)
        {
            this.fillBuffer(8);
            buffer[offset++] = this.converter.toDouble(this.buffer, 0);
        }
    }

	/// 
	/// <summary>Determines whether stream is end of stream.</summary>
	/// 
	/// <returns><c>true</c> if end of stream; otherwise, <c>false</c>.</returns>
	/// 
	public boolean isEndOfStream() throws IOException
    {
        // available() only reports bytes readable without blocking, so a stream with data still to
        // come but none ready yet counts as ended here, and the array reads stop at that point.
        return this.input.available() <= 0;
    }

	/// 
	/// <summary>Fills buffer adding data from stream.</summary>
	/// 
	/// <param name="size">Size of element.</param>
	/// 
	private void fillBuffer(int size) throws IOException
    {
        // It loops because one read may deliver fewer bytes than asked. For example, with size 8,
        // reads of 5 and then 3 end with count 8 and size 0.
        int count = 0;
        do
        {
            // Each pass asks only for the remaining size at position count, so the 8-byte buffer
            // is not overrun for sizes up to 8.
            int read = this.input.read(this.buffer, count, size);
            if (read == -1)
            {
                // The stream ended mid-value, so the bytes from count onward are cleared and an
                // exception is thrown.
                if (count != 0)
                {
                    Arrays.fill(this.buffer, count, this.buffer.length, (byte) 0);
                    throw new IOException("Unexpected end of stream!");
                }
                else
                {
                    // The stream ended before any byte, so the buffer is zeroed and the caller
                    // decodes from zeros with no error.
                    Arrays.fill(this.buffer, (byte) 0);
                    return;
                }
            }
            size -= read;
            count += read;
        }
        while (size > 0);
    }

	/// 
	/// <summary>Fills buffer adding data from stream.</summary>
	/// 
	/// <param name="buffer">Buffer.</param>
	/// <param name="offset">Offset.</param>
	/// <param name="size">Count of bytes to read.</param>
	/// 
	private void fillBuffer(byte[] buffer, int offset, int size) throws IOException
    {
        // With size 0, the do loop still makes one zero-length read, which InputStream returns as
        // 0, and then ends.
        int count = 0;
        do
        {
            int read = this.input.read(buffer, offset + count, size);
            if (read == -1)
            {
                if (count != 0)
                {
                    Arrays.fill(buffer, offset + count, offset + count + size, (byte) 0);
                    throw new IOException("Unexpected end of stream!");
                }
                else
                {
                    Arrays.fill(buffer, offset, offset + size, (byte) 0);
                    return;
                }
            }
            size -= read;
            count += read;
        }
        while (size > 0);
    }
}
