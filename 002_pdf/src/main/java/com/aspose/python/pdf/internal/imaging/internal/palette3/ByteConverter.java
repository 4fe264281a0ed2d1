/*
 * Converts primitive values to and from big-endian byte sequences, either into new arrays (the
 * toBytes forms) or at an offset in a caller's array (the put forms), and decodes them back with
 * read methods. The put forms check no bounds, so a bad start index surfaces as the array's own
 * index exception, while the read forms first raise the library's null and out-of-range argument
 * exceptions. Float and double go through java.nio.ByteBuffer, whose default order is big-endian,
 * so they share the integer layout. The last two helpers pack and unpack int pixels four bytes at
 * a time.
 */
package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;

/**
 * Static helpers that turn numbers into bytes and back. The integer forms always put the most
 * significant byte first, so putInt(0x01020304) writes 01 02 03 04; float and double values are
 * written in the same (big-endian) order.
 */
final public class ByteConverter
{
	/**
	 * Shared by the fixed-width read methods; readUInt builds its own message that includes the
	 * end index and the array length.
	 */
	private static final String OUT_OF_RANGE_MESSAGE = "The index falls outside the bytes array.";
	private static final String BYTES_ARG = "bytes";
	private static final String INDEX_ARG = "index";

	/**
	 * Holds only static members, so it is never instantiated.
	 */
	private ByteConverter()
	{
	}
	
	public static byte[] toBytes(float x)
	{
		byte[] bytes = new byte[4];
		// A wrapped ByteBuffer is big-endian by default, so 1.0f comes out as 3F 80 00 00.
		java.nio.ByteBuffer.wrap(bytes).putFloat(0, x);
		
		return bytes;
	}
	
	public static byte[] toBytes(double x)
	{
		byte[] bytes = new byte[8];
		java.nio.ByteBuffer.wrap(bytes).putDouble(0, x);
		return bytes;
	}

	public static byte[] toBytes(long data)
	{
		byte[] buffer = new byte[Long.BYTES];
		// Each shift brings the wanted byte into the low 8 bits and the mask keeps only those, so
		// 0x0102030405060708L gives 01 02 03 04 05 06 07 08.
		buffer[0] = (byte)(data >> 56 & 0xff);
		buffer[1] = (byte)(data >> 48 & 0xff);
		buffer[2] = (byte)(data >> 40 & 0xff);
		buffer[3] = (byte)(data >> 32 & 0xff);
		buffer[4] = (byte)(data >> 24 & 0xff);
		buffer[5] = (byte)(data >> 16 & 0xff);
		buffer[6] = (byte)(data >> 8 & 0xff);
		buffer[7] = (byte)(data & 0xff);
		return buffer;
	}

	/**
	 * Produces exactly the same bytes as toBytes(long).
	 */
	public static byte[] toBytesLong(long data)
	{
		byte[] buffer = new byte[Long.BYTES];
		buffer[0] = (byte)(data >> 56 & 0xff);
		buffer[1] = (byte)(data >> 48 & 0xff);
		buffer[2] = (byte)(data >> 40 & 0xff);
		buffer[3] = (byte)(data >> 32 & 0xff);
		buffer[4] = (byte)(data >> 24 & 0xff);
		buffer[5] = (byte)(data >> 16 & 0xff);
		buffer[6] = (byte)(data >> 8 & 0xff);
		buffer[7] = (byte)(data & 0xff);
		return buffer;
	}

	public static byte[] toBytes(int data)
	{
		byte[] buffer = new byte[Integer.BYTES];
		buffer[0] = (byte)(data >> 24 & 0xff);
		buffer[1] = (byte)(data >> 16 & 0xff);
		buffer[2] = (byte)(data >> 8 & 0xff);
		buffer[3] = (byte)(data & 0xff);
		return buffer;
	}

	/**
	 * Takes a long but writes only its low 32 bits, so any value up to 0xFFFFFFFF fits;
	 * 0x100000001L gives 00 00 00 01.
	 */
	public static byte[] toBytesInt(long data)
	{
		byte[] buffer = new byte[Integer.BYTES];
		buffer[0] = (byte)(data >> 24 & 0xff);
		buffer[1] = (byte)(data >> 16 & 0xff);
		buffer[2] = (byte)(data >> 8 & 0xff);
		buffer[3] = (byte)(data & 0xff);
		return buffer;
	}

	public static byte[] toBytes(short data)
	{
		byte[] buffer = new byte[Short.BYTES];
		// The short is widened with sign extension before the shift, but the byte cast keeps only
		// bits 8 to 15, so -2 still gives FF FE.
		buffer[0] = (byte)(data >>> 8);
		buffer[1] = (byte)(data & 0xff);
		return buffer;
	}

	public static byte[] toBytesShort(int data)
	{
		byte[] buffer = new byte[Short.BYTES];
		// Only the low 16 bits of the int are written; 0x12345 gives 23 45.
		buffer[0] = (byte)(data >>> 8 & 0xff);
		buffer[1] = (byte)(data & 0xff);
		return buffer;
	}

	/**
	 * startIndex through startIndex + 7 must lie inside buffer; otherwise the array throws partway
	 * through, after the earlier bytes are already written.
	 */
	public static void putLong(long value, byte[] buffer, int startIndex)
	{
		buffer[startIndex] = (byte)(value >> 56 & 0xff);
		buffer[startIndex + 1] = (byte)(value >> 48 & 0xff);
		buffer[startIndex + 2] = (byte)(value >> 40 & 0xff);
		buffer[startIndex + 3] = (byte)(value >> 32 & 0xff);
		buffer[startIndex + 4] = (byte)(value >> 24 & 0xff);
		buffer[startIndex + 5] = (byte)(value >> 16 & 0xff);
		buffer[startIndex + 6] = (byte)(value >> 8 & 0xff);
		buffer[startIndex + 7] = (byte)(value & 0xff);
	}
	
	
	/**
	 * Writes the same bytes as putLong.
	 */
	public static void putLongAt(long value, byte[] buffer, int startIndex)
	{
		buffer[startIndex] = (byte)(value >> 56 & 0xff);
		buffer[startIndex + 1] = (byte)(value >> 48 & 0xff);
		buffer[startIndex + 2] = (byte)(value >> 40 & 0xff);
		buffer[startIndex + 3] = (byte)(value >> 32 & 0xff);
		buffer[startIndex + 4] = (byte)(value >> 24 & 0xff);
		buffer[startIndex + 5] = (byte)(value >> 16 & 0xff);
		buffer[startIndex + 6] = (byte)(value >> 8 & 0xff);
		buffer[startIndex + 7] = (byte)(value & 0xff);
	}

	public static void putInt(int value, byte[] buffer, int startIndex)
	{
		buffer[startIndex] = (byte)(value >> 24 & 0xff);
		buffer[startIndex + 1] = (byte)(value >> 16 & 0xff);
		buffer[startIndex + 2] = (byte)(value >> 8 & 0xff);
		buffer[startIndex + 3] = (byte)(value & 0xff);
	}

	/**
	 * Like putInt, but writes the low 32 bits of a long.
	 */
	public static void putIntAt(long value, byte[] buffer, int startIndex)
	{
		buffer[startIndex] = (byte)(value >> 24 & 0xff);
		buffer[startIndex + 1] = (byte)(value >> 16 & 0xff);
		buffer[startIndex + 2] = (byte)(value >> 8 & 0xff);
		buffer[startIndex + 3] = (byte)(value & 0xff);
	}

	public static void putFloat(float value, byte[] buffer, int startIndex)
	{
		// The absolute put checks that four bytes fit from startIndex before writing, and throws
		// IndexOutOfBoundsException otherwise.
		java.nio.ByteBuffer.wrap(buffer).putFloat(startIndex, value);
	}

	public static void putShort(short value, byte[] buffer, int startIndex)
	{
		buffer[startIndex] = (byte)(value >>> 8);
		buffer[startIndex + 1] = (byte)(value & 0xff);
	}

	/**
	 * Writes the low 16 bits of the int; the byte cast drops everything above bit 15.
	 */
	public static void putShortAt(int value, byte[] buffer, int startIndex)
	{
		buffer[startIndex] = (byte)(value >>> 8);
		buffer[startIndex + 1] = (byte)(value & 0xff);
	}

	public static long readLong(byte[] bytes, int startIndex)
	{
		if (bytes == null)
		{
			throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException(BYTES_ARG);
		}
		// All 8 bytes must be inside the array, so for a 10-byte array startIndex may be 0, 1 or
		// 2.
		if ((startIndex < 0) || (startIndex + 8 > bytes.length))
		{
			throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException(INDEX_ARG, OUT_OF_RANGE_MESSAGE);
		}
		// Masking with 0xFFL before shifting stops a negative byte from sign-extending into the
		// higher bits; without it, a last byte of 0x80 would set every upper bit of the result.
		return ((bytes[startIndex] & 0xFFL) << 56 | (bytes[startIndex + 1] & 0xFFL) << 48 | (bytes[startIndex + 2] & 0xFFL) << 40 | (bytes[startIndex + 3] & 0xFFL) << 32 | (bytes[startIndex + 4] & 0xFFL) << 24 | (bytes[startIndex + 5] & 0xFFL) << 16 | (bytes[startIndex + 6] & 0xFFL) << 8 | bytes[startIndex + 7] & 0xFFL);
	}
	
	
	/**
	 * Decodes exactly as readLong does.
	 */
	public static long readLongAt(byte[] bytes, int startIndex)
	{
		if (bytes == null)
		{
			throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException(BYTES_ARG);
		}
		if ((startIndex < 0) || (startIndex + 8 > bytes.length))
		{
			throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException(INDEX_ARG, OUT_OF_RANGE_MESSAGE);
		}
		
		return ((bytes[startIndex] & 0xFFL) << 56 | 
				(bytes[startIndex + 1] & 0xFFL) << 48 | 
				(bytes[startIndex + 2] & 0xFFL) << 40 | 
				(bytes[startIndex + 3] & 0xFFL) << 32 | 
				(bytes[startIndex + 4] & 0xFFL) << 24 |
				(bytes[startIndex + 5] & 0xFFL) << 16 | 
				(bytes[startIndex + 6] & 0xFFL) << 8 | 
				bytes[startIndex + 7] & 0xFFL);
	}

	public static int readInt(byte[] bytes, int startIndex)
	{
		if (bytes == null)
		{
			throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException(BYTES_ARG);
		}
		if ((startIndex < 0) || (startIndex + 4 > bytes.length))
		{
			throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException(INDEX_ARG, OUT_OF_RANGE_MESSAGE);
		}
		// The first byte shifted by 24 sets the sign bit, so 80 00 00 00 reads as
		// Integer.MIN_VALUE.
		return (bytes[startIndex] & 0xFF) << 24 | (bytes[startIndex + 1] & 0xFF) << 16 | (bytes[startIndex + 2] & 0xFF) << 8 | bytes[startIndex + 3] & 0xFF;
	}
	
	/**
	 * Same decoding as the array overload, read through PixelBuffer.getByte and bounded by
	 * getLength.
	 */
	public static int readInt(PixelBuffer bytes, int startIndex)
	{
		if (bytes == null)
		{
			throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException(BYTES_ARG);
		}
		if ((startIndex < 0) || (startIndex + 4 > bytes.getLength()))
		{
			throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException(INDEX_ARG, OUT_OF_RANGE_MESSAGE);
		}
		return (bytes.getByte(startIndex) & 0xFF) << 24 | (bytes.getByte(startIndex + 1) & 0xFF) << 16 | (bytes.getByte(startIndex + 2) & 0xFF) << 8 | bytes.getByte(startIndex + 3) & 0xFF;
	}

	public static float readFloat(byte[] bytes, int startIndex)
	{
		if (bytes == null)
		{
			throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException(BYTES_ARG);
		}
		if ((startIndex < 0) || (startIndex + 4 > bytes.length))
		{
			throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException(INDEX_ARG, OUT_OF_RANGE_MESSAGE);
		}
		// With the bounds checked above, getFloat only reinterprets the four big-endian bytes.
		return java.nio.ByteBuffer.wrap(bytes).getFloat(startIndex);
	}

	public static double readDouble(byte[] bytes, int startIndex)
	{
		if (bytes == null)
		{
			throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException(BYTES_ARG);
		}
		if ((startIndex < 0) || (startIndex + 8 > bytes.length))
		{
			throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException(INDEX_ARG, OUT_OF_RANGE_MESSAGE);
		}
		return java.nio.ByteBuffer.wrap(bytes).getDouble(startIndex);
	}
	
	public static long readUInt(byte[] bytes, int startIndex)
	{
		if (bytes == null)
		{
			throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException(BYTES_ARG);
		}
		if ((startIndex < 0) || (startIndex + Integer.BYTES > bytes.length))
		{
			// Reports the end of the read rather than its start, for example index 8 for a start
			// of 4 in a 6-byte array.
			throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException(INDEX_ARG, String.format("The index %d falls outside the bytes array (length : %d).", startIndex + Integer.BYTES, bytes.length));
		}
		// Widening the first byte with 0xFFL makes the whole OR a long, so FF FF FF FF reads as
		// 4294967295 rather than -1.
		return (((bytes[startIndex] & 0xFFL) << 24 | (bytes[startIndex + 1] & 0xFF) << 16 | (bytes[startIndex + 2] & 0xFF) << 8 | bytes[startIndex + 3] & 0xFF) & 0xFFFFFFFFL);
	}

	public static short readShort(byte[] bytes, int startIndex)
	{
		if (bytes == null)
		{
			throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException(BYTES_ARG);
		}
		if ((startIndex < 0) || (startIndex + 2 > bytes.length))
		{
			throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException(INDEX_ARG, OUT_OF_RANGE_MESSAGE);
		}
		// The short cast gives signed values, so FF FE reads as -2, while readUShort returns 65534
		// for the same bytes.
		return (short)((bytes[startIndex] & 0xFF) << 8 | bytes[startIndex + 1] & 0xFF);
	}
	
	public static int readUShort(byte[] bytes, int startIndex)
	{
		if (bytes == null)
		{
			throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException(BYTES_ARG);
		}
		if ((startIndex < 0) || (startIndex + 2 > bytes.length))
		{
			throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException(INDEX_ARG, OUT_OF_RANGE_MESSAGE);
		}
		// With no cast the result stays within 0 to 65535.
		return ((bytes[startIndex] & 0xFF) << 8 | bytes[startIndex + 1] & 0xFF);
	}
	/**
	 * Writes byteCount bytes of the ints, from sourceIndex on, as 4 bytes each in A, R, G, B
	 * order (the most significant byte first).
	 */
	public static void intsToBytes(int[] source, int sourceIndex, byte[] destination, int destinationIndex, int byteCount)
	{
		for (int i = 0; i < byteCount; i++)
		{
			// i / 4 picks the source int, so a byteCount that is not a multiple of 4 writes only
			// the leading bytes of the last int; byteCount 6 writes all of source[sourceIndex] and
			// then the A and R bytes of the next int.
			int value = source[sourceIndex + i / 4];
			// i & 3 cycles 0 to 3, giving shifts of 24, 16, 8 and 0; the byte cast keeps the low 8
			// bits after the shift.
			destination[destinationIndex + i] = (byte)(value >>> (24 - 8 * (i & 3)));
		}
	}

	/**
	 * Reads byteCount bytes, 4 per int in A, R, G, B order, into the ints from destinationIndex on:
	 * the reverse of intsToBytes.
	 */
	public static void bytesToInts(byte[] source, int sourceIndex, int[] destination, int destinationIndex, int byteCount)
	{
		for (int i = 0; i < byteCount; i++)
		{
			// Same lane order as intsToBytes: byte 0 of each group lands in bits 24 to 31.
			int shift = 24 - 8 * (i & 3);
			int index = destinationIndex + i / 4;
			// Clears only the target byte lane before ORing in the new byte, so the other lanes
			// keep their old values; writing one byte AB into 0x11223344 gives 0xAB223344.
			destination[index] = destination[index] & ~(0xFF << shift) | (source[sourceIndex + i] & 0xFF) << shift;
		}
	}
}
