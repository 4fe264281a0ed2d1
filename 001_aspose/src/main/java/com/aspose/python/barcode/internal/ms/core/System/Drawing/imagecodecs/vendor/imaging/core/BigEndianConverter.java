/*
 * Converts numbers to and from bytes with the most significant byte first. The integer methods
 * split a value with shifts and masks, while the float and double methods reverse the byte order
 * of ByteConverter's output on write and reverse it again on read. The ...ToBytes methods return a
 * new array, and the write... methods fill a caller's array at startIndex with no range check of
 * their own. The read... methods check for a null array and for range before they decode. All
 * methods are static and keep no state.
 */
package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

public class BigEndianConverter
{
    /**
     Returns a Big Endian byte array value of a single-precision
     floating-point value.
     @param value A single-precision floating-point value.
     @return An array of bytes with length 4.
     */
    public static byte[] floatToBytes(float value) {
        // The four bytes from ByteConverter.floatToBytes are written in reverse order, and
        // readFloat reverses them back in the same way, so the two methods stay paired.
        byte[] bytes = com.aspose.python.barcode.internal.arrays.ByteConverter.floatToBytes(value);
        return new byte[] { bytes[3], bytes[2], bytes[1], bytes[0] };
    }

    /**
     Returns a Big Endian byte array value of a
     double-precision value.
     @param value A double-precision value.
     @return An array of bytes with length 8.
     */
    public static byte[] doubleToBytes(double value) {
        // The same reversal as floatToBytes is done over all eight bytes, and readDouble undoes
        // it.
        byte[] bytes = com.aspose.python.barcode.internal.arrays.ByteConverter.doubleToBytes(value);
        return new byte[] { bytes[7], bytes[6], bytes[5], bytes[4], bytes[3], bytes[2], bytes[1], bytes[0] };
    }

    /**
     Returns a Big Endian byte array value of a long value.
     @param value A long long value.
     @return An array of bytes with length 8.
     */
    public static byte[] longToBytes(long value) {
        // Each shift moves one byte into the low eight bits and the mask keeps only that byte, so
        // 0x0102030405060708L gives 01 02 03 04 05 06 07 08, and -1 gives eight 0xFF bytes.
        byte[] bytes = new byte[8];
        bytes[0] = (byte) ((value >> 56) & 0xFF);
        bytes[1] = (byte) ((value >> 48) & 0xFF);
        bytes[2] = (byte) ((value >> 40) & 0xFF);
        bytes[3] = (byte) ((value >> 32) & 0xFF);
        bytes[4] = (byte) ((value >> 24) & 0xFF);
        bytes[5] = (byte) ((value >> 16) & 0xFF);
        bytes[6] = (byte) ((value >> 8) & 0xFF);
        bytes[7] = (byte) (value & 0xFF);
        return bytes;
    }

    /**
     * Gives the same eight bytes as longToBytes, highest byte first.
     */
    public static byte[] longToBytesAlt(long value) {
        byte[] bytes = new byte[8];
        bytes[0] = (byte) ((value >> 56) & 0xFF);
        bytes[1] = (byte) ((value >> 48) & 0xFF);
        bytes[2] = (byte) ((value >> 40) & 0xFF);
        bytes[3] = (byte) ((value >> 32) & 0xFF);
        bytes[4] = (byte) ((value >> 24) & 0xFF);
        bytes[5] = (byte) ((value >> 16) & 0xFF);
        bytes[6] = (byte) ((value >> 8) & 0xFF);
        bytes[7] = (byte) (value & 0xFF);
        return bytes;
    }

    /**
     Returns a Big Endian byte array value of an int.
     @param value A Integer value.
     @return An array of bytes with length 4.
     */
    public static byte[] intToBytes(int value) {
        // 0x12345678 gives 12 34 56 78, and -2 gives FF FF FF FE because the shifts keep the sign
        // bits and the masks cut each byte.
        byte[] bytes = new byte[4];
        bytes[0] = (byte) ((value >> 24) & 0xFF);
        bytes[1] = (byte) ((value >> 16) & 0xFF);
        bytes[2] = (byte) ((value >> 8) & 0xFF);
        bytes[3] = (byte) (value & 0xFF);
        return bytes;
    }

    /**
     * Only the low 32 bits of value count, because the 0xFFFFFFFFl mask drops anything higher. So
     * 4294967295 gives FF FF FF FF, and 0x100000001L gives 00 00 00 01.
     */
    public static byte[] uintToBytes(long value) {
        byte[] bytes = new byte[4];
        bytes[0] = (byte) (((value & 0xFFFFFFFFl) >> 24) & 0xFF);
        bytes[1] = (byte) (((value & 0xFFFFFFFFl) >> 16) & 0xFF);
        bytes[2] = (byte) (((value & 0xFFFFFFFFl) >> 8) & 0xFF);
        bytes[3] = (byte) ((value & 0xFFFFFFFFl) & 0xFF);
        return bytes;
    }

    /**
     Returns a Big Endian byte array value of a short.
     @param value A short value.
     @return An array of bytes with length 2.
     */
    public static byte[] shortToBytes(short value) {
        byte[] bytes = new byte[2];
        // The shift keeps the sign, but the byte cast keeps only the low eight bits, so -2
        // (0xFFFE) gives FF FE.
        bytes[0] = (byte) (value >> 8);
        bytes[1] = (byte) (value);
        return bytes;
    }

    /**
     Returns a Big Endian byte array value of a short.
     @param value A short value as integer.
     @return An array of bytes with length 2.
     */
    public static byte[] intToUShortBytes(int value) {
        byte[] bytes = new byte[2];
        // Only the low 16 bits are kept, so 70000 (0x11170) becomes 0x1170 and gives 11 70, and -1
        // gives FF FF.
        bytes[0] = (byte) ((value & 0xFFFF) >> 8);
        bytes[1] = (byte) (value & 0xFFFF);
        return bytes;
    }

    /**
     * Writes the layout of longToBytes into bytes[startIndex] through bytes[startIndex+7]. There
     * is no range check, so if fewer than eight bytes remain, Java throws
     * ArrayIndexOutOfBoundsException after the earlier bytes are already written.
     */
    public static void writeLong(long value, byte[] bytes, int startIndex) {
        bytes[startIndex] = (byte)((value >> 56) & 0xFF);
        bytes[startIndex+1] = (byte)((value >> 48) & 0xFF);
        bytes[startIndex+2] = (byte)((value >> 40) & 0xFF);
        bytes[startIndex+3] = (byte)((value >> 32) & 0xFF);
        bytes[startIndex+4] = (byte)((value >> 24) & 0xFF);
        bytes[startIndex+5] = (byte)((value >> 16) & 0xFF);
        bytes[startIndex+6] = (byte)((value >> 8) & 0xFF);
        bytes[startIndex+7] = (byte)(value & 0xFF);
    }

    /**
     * Writes the same eight bytes at startIndex as writeLong.
     */
    public static void writeLongAlt(long value, byte[] bytes, int startIndex) {
        bytes[startIndex] = (byte)((value >> 56) & 0xFF);
        bytes[startIndex+1] = (byte)((value >> 48) & 0xFF);
        bytes[startIndex+2] = (byte)((value >> 40) & 0xFF);
        bytes[startIndex+3] = (byte)((value >> 32) & 0xFF);
        bytes[startIndex+4] = (byte)((value >> 24) & 0xFF);
        bytes[startIndex+5] = (byte)((value >> 16) & 0xFF);
        bytes[startIndex+6] = (byte)((value >> 8) & 0xFF);
        bytes[startIndex+7] = (byte)(value & 0xFF);
    }

    /**
     * Writes the layout of intToBytes at startIndex. As with writeLong, a short array fails
     * partway through with ArrayIndexOutOfBoundsException.
     */
    public static void writeInt(int value, byte[] bytes, int startIndex) {
        bytes[startIndex] = (byte)((value >> 24) & 0xFF);
        bytes[startIndex+1] = (byte)((value >> 16) & 0xFF);
        bytes[startIndex+2] = (byte)((value >> 8) & 0xFF);
        bytes[startIndex+3] = (byte)(value & 0xFF);
    }

    /**
     * Masks value to its low 32 bits before writing, like uintToBytes.
     */
    public static void writeUInt(long value, byte[] bytes, int startIndex) {
        bytes[startIndex] = (byte)(((value & 0xFFFFFFFFl) >> 24) & 0xFF);
        bytes[startIndex+1] = (byte)(((value & 0xFFFFFFFFl) >> 16) & 0xFF);
        bytes[startIndex+2] = (byte)(((value & 0xFFFFFFFFl) >> 8) & 0xFF);
        bytes[startIndex+3] = (byte)((value & 0xFFFFFFFFl) & 0xFF);
    }

    public static void writeFloat(float value, byte[] bytes, int startIndex) {
        // r is a temporary array; its four bytes go into the target in reverse order, matching
        // floatToBytes.
        byte[] r = com.aspose.python.barcode.internal.arrays.ByteConverter.floatToBytes(value);

        bytes[startIndex] = r[3];
        bytes[startIndex+1] = r[2];
        bytes[startIndex+2] = r[1];
        bytes[startIndex+3] = r[0];
    }

    public static void writeDouble(double value, byte[] bytes, int startIndex) {
        // The eight bytes of r are copied into the target reversed, matching doubleToBytes.
        byte[] r = com.aspose.python.barcode.internal.arrays.ByteConverter.doubleToBytes(value);

        bytes[startIndex+0] = r[7];
        bytes[startIndex+1] = r[6];
        bytes[startIndex+2] = r[5];
        bytes[startIndex+3] = r[4];
        bytes[startIndex+4] = r[3];
        bytes[startIndex+5] = r[2];
        bytes[startIndex+6] = r[1];
        bytes[startIndex+7] = r[0];
    }

    /**
     * Writes the high byte, then the low byte, with the same cast rule as shortToBytes.
     */
    public static void writeShort(short value, byte[] bytes, int startIndex) {
        bytes[startIndex] = (byte)(value >> 8);
        bytes[startIndex+1] = (byte)(value);
    }

    /**
     * Writes only the low 16 bits of value, so 70000 is stored as 11 70.
     */
    public static void writeUShort(int value, byte[] bytes, int startIndex) {
        bytes[startIndex] = (byte)((value & 0xFFFF) >> 8);
        bytes[startIndex+1] = (byte)(value & 0xFFFF);
    }

    /**
     * The checks run before any byte is read. A null array throws ArgumentNullException, and an
     * index below 0 or with fewer than eight bytes after it throws ArgumentOutOfRangeException.
     */
    public static long readLong(byte[] bytes, int index) {
        if (bytes == null)
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException("bytes");
        if ((index < 0) || index + 8 > bytes.length)
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");

        // Each byte is masked with 0xFF before it is widened, so (byte)0x80 adds 0x80 and not
        // sign-extended ones. FF followed by seven 00 bytes decodes to 0xFF00000000000000L, which
        // is a negative long.
        return ((long) (bytes[index] & 0xFF) << 56)
                | ((long) (bytes[index+1] & 0xFF) << 48)
                | ((long) (bytes[index+2] & 0xFF) << 40)
                | ((long) (bytes[index+3] & 0xFF) << 32)
                | ((long) (bytes[index+4] & 0xFF) << 24)
                | ((long) (bytes[index+5] & 0xFF) << 16)
                | ((long) (bytes[index+6] & 0xFF) << 8)
                | ((long) (bytes[index+7] & 0xFF));
    }

    /**
     * Has the same checks and gives the same result as readLong.
     */
    public static long readLongAlt(byte[] bytes, int index) {
        if (bytes == null)
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException("bytes");
        if ((index < 0) || index + 8 > bytes.length)
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");

        return ((long) (bytes[index] & 0xFF) << 56)
                | ((long) (bytes[index+1] & 0xFF) << 48)
                | ((long) (bytes[index+2] & 0xFF) << 40)
                | ((long) (bytes[index+3] & 0xFF) << 32)
                | ((long) (bytes[index+4] & 0xFF) << 24)
                | ((long) (bytes[index+5] & 0xFF) << 16)
                | ((long) (bytes[index+6] & 0xFF) << 8)
                | ((long) (bytes[index+7] & 0xFF));
    }

    public static int readInt(byte[] bytes, int index) {
        if (bytes == null)
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException("bytes");
        if ((index < 0) || index + 4 > bytes.length)
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");

        // Needs four bytes from index. The bytes 80 00 00 01 decode to 0x80000001, which is
        // negative as an int.
        return ((bytes[index] & 0xFF) << 24) | ((bytes[index+1] & 0xFF) << 16) | ((bytes[index+2] & 0xFF) << 8) | (bytes[index+3] & 0xFF);
    }

    public static float readFloat(byte[] bytes, int index) {
        if (bytes == null)
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException("bytes");
        if ((index < 0) || index + 4 > bytes.length)
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");

        // The bytes are copied in reverse into a temporary array and decoded at offset 0, which
        // mirrors the reversal in writeFloat.
        byte[] r =  {bytes[index + 3], bytes[index + 2], bytes[index + 1], bytes[index + 0]};

        return com.aspose.python.barcode.internal.arrays.ByteConverter.readFloat(r, 0);
    }

    public static double readDouble(byte[] bytes, int index) {
        if (bytes == null)
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException("bytes");
        if ((index < 0) || index + 8 > bytes.length)
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");

        // Reverses all eight bytes before decoding, the same way as readFloat.
        byte[] r =  {bytes[index + 7], bytes[index + 6], bytes[index + 5], bytes[index + 4], bytes[index + 3], bytes[index + 2], bytes[index + 1], bytes[index + 0]};

        return com.aspose.python.barcode.internal.arrays.ByteConverter.readDouble(r, 0);
    }

    public static long readUInt(byte[] bytes, int index) {
        if (bytes == null)
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException("bytes");
        if ((index < 0) || index + 4 > bytes.length)
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");

        // The combined int can be negative, and widening it to long extends the sign. The
        // 0xFFFFFFFFl mask then clears the upper 32 bits, so FF FF FF FF reads as 4294967295 and
        // not as -1.
        return 0xFFFFFFFFl & ((bytes[index] & 0xFF) << 24 | (bytes[index+1] & 0xFF) << 16 | (bytes[index+2] & 0xFF) << 8 | (bytes[index+3] & 0xFF));
    }

    public static short readShort(byte[] bytes, int index) {
        if (bytes == null)
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException("bytes");
        if ((index < 0) || index + 2 > bytes.length)
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");

        // The cast to short keeps the sign, so FF 80 forms 0xFF80 and reads as -128.
        return (short)(((bytes[index] & 0xFF) << 8) | (bytes[index+1] & 0xFF));
    }

    public static int readUShort(byte[] bytes, int index) {
        if (bytes == null)
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException("bytes");
        if ((index < 0) || index + 2 > bytes.length)
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");

        // With no cast to short the result stays in 0 to 65535, so FF 80 reads as 65408.
        return ((bytes[index] & 0xFF) << 8) | (bytes[index+1] & 0xFF);
    }
}
