package com.aspose.python.barcode.internal.pp;

import com.aspose.python.barcode.internal.arrays.ByteConverter;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.errors.ImageException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;

/**
 * Helper class for working with Stream objects.
 */ 
 
public class StreamHelper 
{
	/**
	 * Set once, never null, and used by readString and writeString.
	 */
	private final Encoding encoding;

	/**
	 * Constructor with encoding param.

	@param encoding Stream encoding.
	*/ 
	public StreamHelper(Encoding encoding)
	{
		if (encoding == null)
		{
			throw new ArgumentNullException("encoding");
		}
		this.encoding = encoding;
	}

	/**
	 * Returns stream encoding.

	@return Encoding value.
	*/ 
	public final Encoding getEncoding()
	{
		return this.encoding;
	}

	/**
	 * Reads data from stream.

	@param input Input stream.
	@param count Number of bytes.
	*/ 
	public final byte[] readBytes(ByteStream input, int count)
	{
		if (input == null)
		{
			throw new ArgumentNullException("input");
		}

		// A negative count fails here with NegativeArraySizeException. A count of 0 returns an
		// empty array.
		byte buffer[] = new byte[count];
		// A single read must deliver all count bytes. A short read, e.g. 3 of 4 bytes near the end
		// of the stream, throws instead of returning a partly filled buffer.
		if (input.read(buffer, 0, count)!= buffer.length)
		{
			throw new  ImageException("Invalid bytes count.");
		}

		return buffer;
	}

	/**
	 * Reads data from stream.

	@param input Input stream.
	@param count Number of bytes.
	*/ 
	public final String readString(ByteStream input, int count)
	{
		if (input == null)
		{
			throw new ArgumentNullException("input");
		}

		byte buffer[] = readBytes(input, count);
		return this.encoding.getString(buffer, 0, buffer.length);
	}

	/**
	 * Reads data from stream.

	@param input Input stream.
	@param count Number of bytes.
	@param swapBytes Sets low byte first or high byte first.
	*/ 
	public final long readLong(ByteStream input, int count, boolean swapBytes)
	{
		if (input == null)
		{
			throw new ArgumentNullException("input");
		}

		byte[] data = readBytes(input, count);
		if (swapBytes)
		{
			// Reversing flips the byte order before conversion, e.g. 00 00 00 01 becomes 01 00 00
			// 00.
			SystemArray.reverse(SystemArray.wrap(data));
		}

		return ByteConverter.readUInt(data, 0);
	}

	/**
	 * Reads data from stream.

	@param input Input stream.
	@param count Number of bytes.
	@param swapBytes Sets low byte first or high byte first.
	*/ 
	public final int readInt(ByteStream input, int count, boolean swapBytes)
	{
		if (input == null)
		{
			throw new ArgumentNullException("input");
		}

		byte[] data = readBytes(input, count);
		if (swapBytes)
		{
			SystemArray.reverse(SystemArray.wrap(data));
		}

		return ByteConverter.readInt32(data, 0);
	}

	/**
	 * Reads data from stream.

	@param input Input stream.
	@param count Number of bytes.
	@param swapBytes Sets low byte first or high byte first.
	*/ 
	public final int readShort(ByteStream input, int count, boolean swapBytes)
	{
		if (input == null)
		{
			throw new ArgumentNullException("input");
		}

		byte[] data = readBytes(input, count);
		if (swapBytes)
		{
			SystemArray.reverse(SystemArray.wrap(data));
		}

		return ByteConverter.readInt16(data, 0);
	}

	/**
	 * Writes data to stream.

	@param input Output stream.
	@param bytes Array of bytes.
	*/ 
	public final void writeBytes(ByteStream input, byte[] bytes)
	{
		if (input == null)
		{
			throw new ArgumentNullException("input");
		}

		input.write(bytes, 0, bytes.length);
	}

	/**
	 * Writes data to stream.

	@param input Output stream.
	@param number Value to write.
	@param swapBytes Sets low byte first or high byte first.
	*/ 
	public final void writeInt(ByteStream input, int number, boolean swapBytes)
	{
		if (input == null)
		{
			throw new ArgumentNullException("input");
		}

		// The same reversal as in the readers, so a value written with swapBytes reads back with
		// the same flag.
		byte[] bytes = ByteConverter.intToBytes(number);
		if (swapBytes)
		{
			SystemArray.reverse(SystemArray.wrap(bytes));
		}

		writeBytes(input, bytes);
	}

	/**
	 * Inserts data into stream at the given offset, keeping the data that followed it.

	@param input Stream to write to.
	@param offset Offset from the beginning of the stream.
	@param bytes Array of bytes to write.
	*/ 
	public final void writeBytesAt(ByteStream input, long offset, byte[] bytes)
	{
		if (input == null)
		{
			throw new ArgumentNullException("input");
		}
		if (bytes == null)
		{
			throw new ArgumentNullException("bytes");
		}
		// Saves everything from offset to the end, rewinds, then writes the new bytes followed by
		// the saved tail. Inserting 2 bytes at offset 3 of a 10-byte stream leaves 12 bytes.
		input.seek(offset, 0);
		// The tail length is cast to int, so the tail must fit in one byte array. A short read
		// throws through readBytes.
		byte[] rest = readBytes(input, (int)(input.getLength() - offset));
		input.seek(offset, 0);
		writeBytes(input, bytes);
		writeBytes(input, rest);
	}

	/**
	 * Writes string data to stream.

	@param input Output stream.
	@param value Value to write.
	*/ 
	public final void writeString(ByteStream input, String value)
	{
		if (input == null)
		{
			throw new ArgumentNullException("input");
		}

		byte[] data = this.encoding.getBytes(value);
		writeBytes(input, data);
	}

	/**
	 * Removes part of stream and creates new stream with given data.

	@param input Input stream data.
	@param startIndex Start position to remove.
	@param length Length of data that should be removed.
	@return New stream with rest of data.
	*/ 
	public final ByteStream copyWithoutRange(ByteStream input, long startIndex, int length)
	{
		if (input == null)
		{
			throw new ArgumentNullException("input");
		}

		// Remove range and fill in ms.
		ByteStream ms =  new ByteBuffer2();
		// Copies from the start whatever the current position is, and leaves the input positioned
		// at its end.
		input.seek(0L, 0);
		while (input.getPosition() < input.getLength())
		{
			boolean skip = ( input.getPosition() >= startIndex) && ( input.getPosition() < startIndex + length);
			byte oneByte = (byte) input.readByte();
			if (!skip)
			{
				ms.writeByte(oneByte);
			}
		}

		return ms;
	}

	/**
	 * Checks arrays for equality.

	@param first First array of bytes.
	@param second Second array of bytes.
	@return Returns true if arrays are equal, otherwise false.
	*/ 
	public final boolean bytesEqual(byte[] first, byte[] second)
	{
		if (first == null)
		{
			throw new ArgumentNullException("first");
		}
		if (second == null)
		{
			throw new ArgumentNullException("second");
		}
		// Arrays of different lengths are unequal without comparing content. Two empty arrays are
		// equal.
		if (first.length != second.length)
		{
			return false;
		}

		for (int i = 0; i < first.length; i++)
		{
			if ((first[i] & 0xFF) != ((second[i] & 0xFF)))
			{
				return false;
			}
		}

		return true;
	}
}
