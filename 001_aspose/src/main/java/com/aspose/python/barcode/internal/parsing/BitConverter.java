package com.aspose.python.barcode.internal.parsing;

import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;

/**
 * Converts between primitive values and their bytes. Offsets are given in bits and fall on whole
 * bytes (byte index times 8); the flag selects little-endian (true) or big-endian byte order.
 */
public final class BitConverter
{
	/**
	 * The digits a formatted byte is written with.
	 */
	public enum CharsetKind
	{
		/** The hexadecimal digits 0-9 and A-F. */
		DEFAULT
	}

	/**
	 * What stands between two formatted bytes.
	 */
	public enum SeparatorKind
	{
		/** A hyphen, as in "0A-FF". */
		HYPHEN
	}

	/**
	 * How one byte is formatted.
	 */
	public enum FormatKind
	{
		/** Two digits per byte. */
		DEFAULT
	}

	private BitConverter()
	{
	}

	private static long read(byte[] value, int bitOffset, int size, boolean littleEndian)
	{
		if (value == null) throw new ArgumentNullException("value");
		int index = bitOffset >> 3;
		if (index < 0 || index > value.length - size) throw new ArgumentOutOfRangeException("startIndex");
		long result = 0;
		for (int i = 0; i < size; i++)
		{
			int b = value[index + (littleEndian ? size - 1 - i : i)] & 0xFF;
			result = (result << 8) | b;
		}
		return result;
	}

	private static byte[] write(long value, int size, boolean littleEndian)
	{
		byte[] bytes = new byte[size];
		for (int i = 0; i < size; i++)
		{
			byte b = (byte) (value >>> (8 * i));
			bytes[littleEndian ? i : size - 1 - i] = b;
		}
		return bytes;
	}

	public static short toInt16(byte[] value, int bitOffset, boolean littleEndian)
	{
		return (short) read(value, bitOffset, 2, littleEndian);
	}

	public static int toInt32(byte[] value, int bitOffset, boolean littleEndian)
	{
		return (int) read(value, bitOffset, 4, littleEndian);
	}

	public static int bytesToInt(byte[] value, int bitOffset, boolean littleEndian)
	{
		return toInt32(value, bitOffset, littleEndian);
	}

	public static long toInt64(byte[] value, int bitOffset, boolean littleEndian)
	{
		return read(value, bitOffset, 8, littleEndian);
	}

	public static float toSingle(byte[] value, int bitOffset, boolean littleEndian)
	{
		return Float.intBitsToFloat(toInt32(value, bitOffset, littleEndian));
	}

	public static double toDouble(byte[] value, int bitOffset, boolean littleEndian)
	{
		return Double.longBitsToDouble(toInt64(value, bitOffset, littleEndian));
	}

	public static byte[] getBytes(short value, boolean littleEndian)
	{
		return write(value, 2, littleEndian);
	}

	public static byte[] getBytes(int value, boolean littleEndian)
	{
		return write(value, 4, littleEndian);
	}

	public static byte[] getBytes(long value, boolean littleEndian)
	{
		return write(value, 8, littleEndian);
	}

	public static byte[] getBytes(float value, boolean littleEndian)
	{
		return write(Float.floatToRawIntBits(value), 4, littleEndian);
	}

	public static byte[] getBytes(double value, boolean littleEndian)
	{
		return write(Double.doubleToRawLongBits(value), 8, littleEndian);
	}

	/**
	 * Writes each byte as two hexadecimal digits, upper case unless lowerCase, separated by
	 * hyphens: {1, 0xAB} gives "01-AB".
	 */
	public static String format(byte[] bytes, CharsetKind charset, SeparatorKind separator, boolean lowerCase, FormatKind format)
	{
		if (bytes == null) throw new ArgumentNullException("value");
		String digits = lowerCase ? "0123456789abcdef" : "0123456789ABCDEF";
		StringBuilder text = new StringBuilder(Math.max(0, bytes.length * 3 - 1));
		for (int i = 0; i < bytes.length; i++)
		{
			if (i > 0) text.append('-');
			text.append(digits.charAt((bytes[i] >> 4) & 0xF)).append(digits.charAt(bytes[i] & 0xF));
		}
		return text.toString();
	}
}
