/*
 * Converts primitive numbers to and from little-endian byte arrays, and formats bytes as
 * hyphen-separated hex. Each reader goes through read, which checks the index, assembles count
 * bytes and sign-extends the result; the unsigned forms then mask it. Floats and doubles pass
 * through their raw IEEE bit patterns, and the big-endian forms reverse the little-endian bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.arrays4;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;

/**
 * Numbers as bytes and back (the .NET BitConverter): little-endian, the least significant byte
 * first; toBigEndian gives the other order.
 */
public final class ByteConverter {
    private ByteConverter() {
    }

    public static byte[] getBytes(boolean value) {
        return new byte[] { (byte) (value ? 1 : 0) };
    }

    public static byte[] getBytes(char value) {
        return getBytes((short) value);
    }

    public static byte[] getBytes(short value) {
        // The low byte comes first: 0x1234 gives {0x34, 0x12}.
        return new byte[] { (byte) value, (byte) (value >> 8) };
    }

    public static byte[] getBytes(int value) {
        return new byte[] { (byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24) };
    }

    public static byte[] getBytes(long value) {
        byte[] bytes = new byte[8];
        for (int i = 0; i < 8; i++) {
            // Byte i holds bits 8*i to 8*i+7, so the least significant byte lands at index 0.
            bytes[i] = (byte) (value >> (8 * i));
        }
        return bytes;
    }

    public static byte[] getBytes(float value) {
        // Uses the float's raw bit pattern, so 1.0f gives {0x00, 0x00, 0x80, 0x3F}.
        return getBytes(Float.floatToIntBits(value));
    }

    public static byte[] getBytes(double value) {
        return getBytes(Double.doubleToLongBits(value));
    }

    public static byte[] toBigEndian(short value) {
        return reverse(getBytes(value));
    }

    public static byte[] toBigEndian(int value) {
        return reverse(getBytes(value));
    }

    public static byte[] toBigEndian(long value) {
        return reverse(getBytes(value));
    }

    public static short toInt16(byte[] value, int startIndex) {
        return (short) read(value, startIndex, 2);
    }

    /**
     * The unsigned 16-bit number at startIndex (0 to 65535).
     */
    public static int toUInt16(byte[] value, int startIndex) {
        // Masking drops the sign extension: bytes {0xFF, 0xFF} give 65535, not -1.
        return (int) read(value, startIndex, 2) & 0xFFFF;
    }

    public static int toInt32(byte[] value, int startIndex) {
        return (int) read(value, startIndex, 4);
    }

    /**
     * The unsigned 32-bit number at startIndex (0 to 4294967295).
     */
    public static long toUInt32(byte[] value, int startIndex) {
        // Bytes {0xFF, 0xFF, 0xFF, 0xFF} give 4294967295 rather than -1.
        return read(value, startIndex, 4) & 0xFFFFFFFFL;
    }

    public static long toInt64(byte[] value, int startIndex) {
        return read(value, startIndex, 8);
    }

    /**
     * The unsigned 64-bit number at startIndex, in a long's bits.
     */
    public static long toUInt64(byte[] value, int startIndex) {
        // The result is identical to toInt64, so values above Long.MAX_VALUE come back negative.
        return read(value, startIndex, 8);
    }

    public static float toSingle(byte[] value, int startIndex) {
        return Float.intBitsToFloat(toInt32(value, startIndex));
    }

    public static double toDouble(byte[] value, int startIndex) {
        return Double.longBitsToDouble(toInt64(value, startIndex));
    }

    public static long doubleToInt64Bits(double value) {
        return Double.doubleToLongBits(value);
    }

    /**
     * The bytes as hexadecimal pairs joined by hyphens: "0A-FF-10".
     */
    public static String toString(byte[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        return toString(value, 0);
    }

    public static String toString(byte[] value, int startIndex) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        // A startIndex equal to the length is allowed and gives the empty string.
        if (startIndex < 0 || startIndex > value.length) {
            throw new ArgumentOutOfRangeException("startIndex");
        }
        StringBuilder sb = new StringBuilder();
        for (int i = startIndex; i < value.length; i++) {
            if (i > startIndex) {
                sb.append('-');
            }
            // The value is shifted and then masked to a single nibble, so negative bytes also give
            // two digits: (byte) 0xAF gives "AF".
            sb.append(Character.toUpperCase(Character.forDigit((value[i] >> 4) & 0xF, 16)));
            sb.append(Character.toUpperCase(Character.forDigit(value[i] & 0xF, 16)));
        }
        return sb.toString();
    }

    /**
     * Returns the count bytes at startIndex as a signed number of count*8 bits, widened to long.
     */
    private static long read(byte[] value, int startIndex, int count) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        // The start must fall inside the array, and then all count bytes must fit after it:
        // reading 4 bytes from a 3-byte array at index 0 fails the second check with
        // ArgumentException.
        if (startIndex < 0 || startIndex >= value.length) {
            throw new ArgumentOutOfRangeException("startIndex");
        }
        if (startIndex > value.length - count) {
            throw new ArgumentException("Destination array is not long enough to copy all the items in the collection.");
        }
        long result = 0;
        // Works from the highest byte down to the lowest, shifting earlier bytes up, so that
        // value[startIndex] ends up as the least significant byte.
        for (int i = count - 1; i >= 0; i--) {
            result = (result << 8) | (value[startIndex + i] & 0xFF);
        }
        // Shifting left and then arithmetically right copies the top bit down: for count 2, bytes
        // {0xFF, 0xFF} give 0xFFFF, which becomes -1.
        return count == 8 ? result : (result << (64 - 8 * count)) >> (64 - 8 * count);
    }

    private static byte[] reverse(byte[] bytes) {
        // Swaps the bytes in place and returns the same array.
        for (int i = 0, j = bytes.length - 1; i < j; i++, j--) {
            byte b = bytes[i];
            bytes[i] = bytes[j];
            bytes[j] = b;
        }
        return bytes;
    }
}
