/*
 * Reads primitive values from byte arrays and writes them to byte arrays through BitConverter,
 * with ENABLED passed unchanged as the last argument of every BitConverter call. Unsigned readers
 * widen the signed result and mask it, and the unsigned writers keep only the low bits before
 * encoding. longToDouble and doubleToLong convert by encoding one type to bytes and decoding them
 * as the other.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.parsing.BitConverter;

public class ByteConverter {
    public static final boolean ENABLED = true;

    /**
     * pos is shifted left by 3 (multiplied by 8) before it goes to BitConverter; pos 2 passes 16.
     * The 0xFFFF mask turns a signed -1 into 65535.
     */
    public static int readUShort(byte[] source, int pos) {
        return BitConverter.toInt16(source, pos << 3, ENABLED) & 0xFFFF;
    }

    /**
     * The long mask keeps the result non-negative, so -1 becomes 4294967295.
     */
    public static long readUInt(byte[] source, int pos) {
        return BitConverter.toInt32(source, pos << 3, ENABLED) & 0xFFFFFFFFL;
    }

    public static long readInt64(byte[] source, int pos) {
        return BitConverter.toInt64(source, pos << 3, ENABLED);
    }

    public static short readInt16(byte[] source, int pos) {
        return BitConverter.toInt16(source, pos << 3, ENABLED);
    }

    public static int readInt32(byte[] source, int pos) {
        return BitConverter.toInt32(source, pos << 3, ENABLED);
    }

    public static long readLong(byte[] source, int pos) {
        return BitConverter.toInt64(source, pos << 3, ENABLED);
    }

    /**
     * Unlike the other readers, pos indexes source directly without the shift, and any non-zero
     * byte reads as true.
     */
    public static boolean readBoolean(byte[] source, int pos) {
        return source[pos] != 0;
    }

    public static char readChar(byte[] source, int pos) {
        return (char) BitConverter.toInt16(source, pos << 3, ENABLED);
    }

    public static float readFloat(byte[] source, int pos) {
        return BitConverter.toSingle(source, pos << 3, ENABLED);
    }

    public static double readDouble(byte[] source, int pos) {
        return BitConverter.toDouble(source, pos << 3, ENABLED);
    }

    public static byte[] toBytes(byte value) {
        return new byte[] { value };
    }

    /**
     * The parameter is a boxed Boolean, so unboxing a null value throws NullPointerException.
     */
    public static byte[] booleanToBytes(Boolean value) {
        byte[] barr = new byte[1];
        barr[0] = (value ? (byte) 1 : (byte) 0);
        return barr;
    }

    public static byte[] charToBytes(char value) {
        return shortToBytes((short) value);
    }

    public static byte[] doubleToBytes(double value) {
        return BitConverter.getBytes(value, ENABLED);
    }

    public static byte[] floatToBytes(float value) {
        return BitConverter.getBytes(value, ENABLED);
    }

    public static byte[] shortToBytes(short value) {
        return BitConverter.getBytes(value, ENABLED);
    }

    /**
     * Keeps the low 16 bits before encoding, so 0x12345 is written as the short 0x2345.
     */
    public static byte[] intToUShortBytes(int value) {
        return BitConverter.getBytes((short) (value & 0xFFFF), ENABLED);
    }

    public static byte[] intToBytes(int value) {
        return BitConverter.getBytes(value, ENABLED);
    }

    /**
     * Keeps the low 32 bits of value, so 4294967295 is encoded as the int -1.
     */
    public static byte[] uintToBytes(long value) {
        return BitConverter.getBytes((int) (value & 0xFFFFFFFFL), ENABLED);
    }

    public static byte[] longToBytes(long value) {
        return BitConverter.getBytes(value, ENABLED);
    }

    public static byte[] encodeLong(long value) {
        return BitConverter.getBytes(value, ENABLED);
    }

    public static String bytesToString(byte[] bytes) {
        return bytesToStringFrom(bytes, 0);
    }

    /**
     * Formats from startIndex to the end of the array.
     */
    public static String bytesToStringFrom(byte[] bytes, int startIndex) {
        return bytesToHyphenString(bytes, startIndex, bytes.length - startIndex);
    }

    /**
     * Copies the requested range into a new array first, so BitConverter.format only ever sees
     * those length bytes, formatted with a hyphen separator.
     */
    public static String bytesToHyphenString(byte[] bytes, int index, int length) {
        byte[] localbytes = new byte[length];
        System.arraycopy(bytes, index, localbytes, 0, length);
        return BitConverter.format(localbytes, BitConverter.CharsetKind.DEFAULT, BitConverter.SeparatorKind.HYPHEN, false,
                BitConverter.FormatKind.DEFAULT);

    }

    /**
     * Both steps use pos 0 and the same ENABLED flag, so the bytes written for value are read back
     * as a double.
     */
    public static double longToDouble(long value) {
        return readDouble(longToBytes(value), 0);
    }

    public static long doubleToLong(double value) {
        return readLong(doubleToBytes(value), 0);
    }

}
