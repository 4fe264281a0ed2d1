/*
 * Moves integers between byte sequences and ints or longs in either byte order, for plain byte
 * arrays and for PixelBuffer, and packs bit runs into ints through BitVector. It also clamps ints
 * to byte or bit-width ranges and looks up bytes in ClipTable. Readers mask every byte with 0xFF
 * (or 0xFFL) before shifting, so a negative Java byte adds no sign bits to the upper part of the
 * result. BitStreamReader in this document uses the read methods for its integer reads and
 * readBits for its bit runs. No method keeps state.
 */
package com.aspose.python.pdf.internal.imaging.internal.bitstream;

import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.collections.BitVector;
import com.aspose.python.pdf.internal.imaging.internal.vp8base.ClipTable;

public final class ByteConverter
{
    //region DIV
    
    // RUS: Эквивалентно умножению на 512
    public static int shiftLeftNine(int value)
    {
        // Shifts rather than multiplies; 3 gives 1536, and inputs above 2^22 wrap into the sign
        // bit.
        return value << 9;
    }
    
    //endregion
    
    //region BIT
    
    public static byte getBit(int v, int i)
    {
        // Returns 1 when bit i of v is set, else 0; v = 5, i = 2 gives 1. Java uses only the low
        // five bits of i for the shift.
        return (byte) (((v & (1 << i)) != 0) ? 1 : 0);
    }
    
    /**
     * Bit placement inside the byte is whatever BitVector.copyTo produces for these bits.
     */
    static byte[] packBitsToByte(boolean[] bits)
    {
        byte[] value = new byte[1];

        BitVector array = new BitVector(bits);
        array.copyTo(value, 0);

        return value;
    }

    public static int packBitsToInt(boolean[] bits)
    {
        int[] value = new int[1];

        BitVector array = new BitVector(bits);
        array.copyTo(value, 0);

        return value[0];
    }

    /**
     * A range that runs past the end of source returns 0, which cannot be told apart from a run of
     * zero bits. Otherwise the bits are copied into a boolean array and packed with packBitsToInt.
     */
    public static int readBits(BitVector source, int startIndex, int length, boolean littleEndian)
    {
        int endIndex = startIndex + length;
        if (endIndex > source.size())
            return 0;

        boolean[] bits = new boolean[length];
        for (int i = startIndex; i < endIndex; i++)
        {
            bits[i - startIndex] = source.get(i);
        }
        return packBitsToInt(bits);
    }

    public static int readBits(BitVector source, int startIndex, int length)
    {
        return readBits(source, startIndex, length, false);
    }
    
    //endregion
    //region INT
    
    //Returns unsigned version of argument that is clamped to 255.
    public static byte toByteSaturated(int n) {

        byte result;

        // The test is non-zero exactly when n lies outside 0..255. For n above 255, -n is
        // negative, so shifting it right by 31 gives -1, which is byte 255. For negative n, -n is
        // positive and the shift gives 0. So 300 becomes 255, -5 becomes 0, and 77 stays 77.
        if((n & ~255) != 0)
            result = (byte)(-n >> 31);
        else
            result = (byte)n;

        return result;
    }
    
    //Returns unsigned version of argument that is clamped to low.
    public static long toUnsignedBits(int n, int low) {

        long result;

        // The mask has the low "low" bits set; low = 4 gives 15.
        int mask = (1 << low) - 1;

        // Same clamping scheme as toByteSaturated: with low 4, 20 gives 15, -3 gives 0, and 9 is
        // kept. The 0xFFFFFFFFL mask keeps the long result free of sign extension.
        if((n & ~mask) != 0)
            result = ((0xFFFFFFFFL) & (-n >> 31) & mask);
        else
            result = ((0xFFFFFFFFL) & n);

        return result;
    }

    // RUS: Записывает целое число в 4 байта в обратном порядке (старший байт первый).
    public static void writeInt32BE(byte[] array, int value, int index)
    {
        // Example: 0x01020304 is written as 1, 2, 3, 4 from index on; index + 3 must be inside the
        // array.
        array[index]     = (byte)((value >>> 24) & 0xff);
        array[index + 1] = (byte)(value >> 16);
        array[index + 2] = (byte)(value >> 8);
        array[index + 3] = (byte) value;
    }

    public static void writeInt32BE(byte[] array, int value)
    {
        writeInt32BE(array, value, 0);
    }

    public static void copyFourBytes(byte[] destinationBytes, byte[] sourceBytes, int idx0, int idx1)
    {
        System.arraycopy(sourceBytes, idx1, destinationBytes, idx0, 4);
    }

    public static void copyFourBytes(PixelBuffer destinationBytes, PixelBuffer sourceBytes, int idx0, int idx1)
    {
        // Copies byte by byte through getByte and setByte; idx0 is the destination offset and idx1
        // the source offset.
        destinationBytes.setByte(idx0 + 0, sourceBytes.getByte(idx1 + 0));
        destinationBytes.setByte(idx0 + 1, sourceBytes.getByte(idx1 + 1));
        destinationBytes.setByte(idx0 + 2, sourceBytes.getByte(idx1 + 2));
        destinationBytes.setByte(idx0 + 3, sourceBytes.getByte(idx1 + 3));
    }

    public static void copyFourBytes(byte[] destinationBytes, byte[] sourceBytes, int index)
    {
        // Unlike the four-argument overload, this always reads from source offset 0 and uses index
        // only for the destination.
        System.arraycopy(sourceBytes, 0, destinationBytes, index, 4);
    }

    public static void writeInt32BE(PixelBuffer destinationBytes, int value, int index)
    {
        // Despite the name, the lowest byte goes to index and the highest to index + 3, so
        // 0x01020304 is stored as 4, 3, 2, 1.
        destinationBytes.setByte(index + 3, (byte) (value >> 24));
        destinationBytes.setByte(index + 2, (byte) (value >> 16));
        destinationBytes.setByte(index + 1, (byte) (value >> 8));
        destinationBytes.setByte(index, (byte) value);
    }

    public static void writeInt32LE(PixelBuffer destinationBytes, int value, int index)
    {
        // Stores the highest byte first: 0x01020304 becomes 1, 2, 3, 4 from index on.
        destinationBytes.setByte(index, (byte) (value >> 24));
        destinationBytes.setByte(index + 1, (byte) (value >> 16));
        destinationBytes.setByte(index + 2, (byte) (value >> 8));
        destinationBytes.setByte(index + 3, (byte) value);
    }

    public static void copyFourBytes(byte[] destinationBytes, byte[] sourceBytes)
    {
        copyFourBytes(destinationBytes, sourceBytes, 0, 0);
    }

    public static void writeInt32LE(byte[] destinationBytes, int value, int index)
    {
        // Lowest byte at index: 0x01020304 is written as 4, 3, 2, 1.
        destinationBytes[index + 3] = (byte) (value >> 24);
        destinationBytes[index + 2] = (byte) (value >> 16);
        destinationBytes[index + 1] = (byte) (value >> 8);
        destinationBytes[index] = (byte) value;
    }

    public static void writeInt32LE(byte[] destinationBytes, int value)
    {
        destinationBytes[3] = (byte) (value >> 24);
        destinationBytes[2] = (byte) (value >> 16);
        destinationBytes[1] = (byte) (value >> 8);
        destinationBytes[0] = (byte) value;
    }

    // RUS: Записывает целое число в 8 байт в обратном порядке.
    public static void writeInt64BE(byte[] destinationBytes, long value, int index)
    {
        // Highest byte at index, down to the lowest at index + 7; the array needs eight bytes from
        // index.
        destinationBytes[index] =     (byte)(value >> 56);
        destinationBytes[index + 1] = (byte)(value >> 48);
        destinationBytes[index + 2] = (byte)(value >> 40);
        destinationBytes[index + 3] = (byte)(value >> 32);
        destinationBytes[index + 4] = (byte)(value >> 24);
        destinationBytes[index + 5] = (byte)(value >> 16);
        destinationBytes[index + 6] = (byte)(value >> 8);
        destinationBytes[index + 7] = (byte)value;
    }

    // RUS: Записывает целое число в 8 байт в обратном порядке.
    public static void writeInt64BE(byte[] destinationBytes, long value)
    {
        writeInt64BE(destinationBytes, value, 0);
    }

    public static byte[] toBytesBE(int value)
    {
        // Fresh four-byte array holding the value highest byte first.
        byte[] bytes = new byte[4];
        writeInt32BE(bytes, value);
        return bytes;
    }

    public static byte[] toBytesLE(int value)
    {
        // Fresh four-byte array holding the value lowest byte first.
        byte[] bytes = new byte[4];
        writeInt32LE(bytes, value);
        return bytes;
    }

    public static int packInt32(int b3, int b2, int b1, int b0)
    {
        // No masking is applied, so each argument must be 0..255. (1, 2, 3, 4) gives 0x01020304,
        // but a negative b0 would set all upper bits.
        return b3 << 24 | b2 << 16 | b1 << 8 | b0;
    }

    //endregion
    
    //region BE
    
    public static int readUInt16BE(byte[] source, int index)
    {
        // Result is always in 0..65535; bytes 0x12, 0x34 give 0x1234.
        return ((source[index] & 0xFF) << 8) |
                ((source[index + 1] & 0xFF));
    }

    public static int readUInt16BE(byte[] source)
    {
        return readUInt16BE(source, 0);
    }

    public static int readUInt24BE(byte[] source, int index)
    {
        return ((source[index] & 0xFF) << 16) |
                ((source[index + 1] & 0xFF) << 8) |
                (source[index + 2] & 0xFF);
    }

    public static int readUInt24BE(byte[] source)
    {
        return readUInt24BE(source, 0);
    }

    /**
     * A first byte of 0x80 or above yields a negative int, since all 32 bits go straight into the
     * result.
     */
    public static int readInt32BE(byte[] source, int index)
    {
        return ((source[index] & 0xFF) << 24) |
                ((source[index + 1] & 0xFF) << 16) |
                ((source[index + 2] & 0xFF) << 8) |
                ((source[index + 3] & 0xFF));
    }

    public static int readInt32BE(byte[] source)
    {
        return readInt32BE(source, 0);
    }

    public static long readInt64BE(byte[] source, int index)
    {
        // Uses long masks so the upper shifts by 32 to 56 are done in 64 bits instead of wrapping
        // within an int.
        return ((source[index] & 0xFFL) << 56) |
                ((source[index + 1] & 0xFFL) << 48) |
                ((source[index + 2] & 0xFFL) << 40) |
                ((source[index + 3] & 0xFFL) << 32) |
                ((source[index + 4] & 0xFFL) << 24) |
                ((source[index + 5] & 0xFFL) << 16) |
                ((source[index + 6] & 0xFFL) << 8) |
                (source[index + 7] & 0xFFL);
    }

    public static long readInt64BE(byte[] source)
    {
        // Same result as readInt64BE(source, 0), written out with fixed indexes.
        return ((source[0] & 0xFFL) << 56) |
                ((source[1] & 0xFFL) << 48) |
                ((source[2] & 0xFFL) << 40) |
                ((source[3] & 0xFFL) << 32) |
                ((source[4] & 0xFFL) << 24) |
                ((source[5] & 0xFFL) << 16) |
                ((source[6] & 0xFFL) << 8) |
                (source[7] & 0xFFL);
    }


    //endregion
    
    //region LE
    
    public static int reverseBytes(int inputValue)
    {
        // The last term masks with a long, so shifting right by 24 cannot spread the sign bit;
        // 0x11223344 becomes 0x44332211.
        return ((inputValue & 0xFF) << 24) |
                ((inputValue & 0xFF00) << 8) |
                ((inputValue & 0xFF0000) >> 8) |
                (int)((inputValue & 0xFF000000L) >> 24);
    }

    public static int readUInt16LE(byte[] source, int index)
    {
        // Byte at index is the low one: bytes 0x34, 0x12 give 0x1234.
        return (((source[index + 1] & 0xFF) << 8) |
                (source[index] & 0xFF));
    }

    public static int readUInt16LE(byte[] source)
    {
        return readUInt16LE(source, 0);
    }

    public static int readUInt24LE(byte[] source, int index)
    {
        return (((source[index + 2] & 0xFF) << 16) |
                ((source[index + 1] & 0xFF) << 8) |
                (source[index] & 0xFF));
    }

    public static int readUInt24LE(byte[] source)
    {
        return readUInt24LE(source, 0);
    }

    public static int readInt32LE(PixelBuffer source, int index)
    {
        // Reads through PixelBuffer.getByte, with the byte at index as the lowest.
        return (((source.getByte(index + 3) & 0xFF) << 24) |
                ((source.getByte(index + 2) & 0xFF) << 16) |
                ((source.getByte(index + 1) & 0xFF) << 8) |
                (source.getByte(index) & 0xFF));

    }

    public static int readInt32LE(byte[] source, int index)
    {
        return (((source[index + 3] & 0xFF) << 24) |
                ((source[index + 2] & 0xFF) << 16) |
                ((source[index + 1] & 0xFF) << 8) |
                (source[index] & 0xFF));
    }

    // The four bytes of value, least significant first.
    public static byte[] toBytes(int value)
    {
        return toBytesLE(value);
    }

    // Reads up to four little-endian bytes from index; a shorter array is read as a signed value
    // of its own width, so the two low bytes of a negative int read back as that int.
    public static int readInt32(byte[] source, int index)
    {
        // The count is clipped to the bytes left after index, so reading near the end of the array
        // doesn't go past it.
        int count = Math.min(4, source.length - index);
        int result = 0;
        for (int i = 0; i < count; i++)
        {
            result |= (source[index + i] & 0xFF) << (8 * i);
        }

        // Example: two bytes 0xFE 0xFF give 0xFFFE with unused 16; shifting left and then
        // arithmetic-right by 16 restores -2.
        int unused = 32 - 8 * count;
        // Java uses only the low five bits of a shift distance, so a shift by 32 would leave the
        // value unchanged; when no bytes are read the result is forced to 0 instead.
        return unused >= 32 ? 0 : result << unused >> unused;
    }

    public static int readInt32LE(byte[] source)
    {
        return readInt32LE(source, 0);
    }

    public static long readInt64LE(byte[] source, int index)
    {
        // Byte at index + 7 becomes the highest byte; long masks keep every shift in 64 bits.
        return (
                ((source[index + 7] & 0xFFL) << 56) |
                        ((source[index + 6] & 0xFFL) << 48) |
                        ((source[index + 5] & 0xFFL) << 40) |
                        ((source[index + 4] & 0xFFL) << 32) |
                        ((source[index + 3] & 0xFFL) << 24) |
                        ((source[index + 2] & 0xFFL) << 16) |
                        ((source[index + 1] & 0xFFL) << 8) |
                        ((source[index] & 0xFFL)));
    }

    public static long readInt64LE(byte[] source)
    {
        return readInt64LE(source, 0);
    }

    //endregion

    public static int readUnsignedByte(byte[] source, int index)
    {
        // Gives 0..255; byte -1 reads as 255.
        return (source[index] & 0xff);
    }

    public static int readUnsignedByte(byte[] source)
    {
        return readUnsignedByte(source, 0);
    }
    
    //region UI
    
    // Packs four byte values into an int, the first in the highest byte: (1, 2, 3, 4) gives
    // 0x01020304, which writeInt32LE(PixelBuffer) stores as 1, 2, 3, 4.
    public static int packBytes(int b0, int b1, int b2, int b3)
    {
        // Each argument is masked to its low byte first, so unlike packInt32 a negative or large
        // argument cannot spill into its neighbours.
        return (b0 & 0xFF) << 24 | (b1 & 0xFF) << 16 | (b2 & 0xFF) << 8 | (b3 & 0xFF);
    }

    public static int replicateByte(int value)
    {
        // Copies the value into all four bytes: 0x12 gives 0x12121212. Values outside 0..255
        // overlap and carry between bytes.
        return value * 0x01010101;
    }
    
    // Looks up the byte in the table, mirrored when modePalette is set.
    public static int lookupByte(boolean modePalette, byte c)
    {
        // The index is always in 0..255 in both cases: byte 0x10 reads entry 16, or entry 239 when
        // mirrored.
        return modePalette ? ClipTable.table[255 - (c & 0xFF)]
                : ClipTable.table[c & 0xFF];
    }
    
    //endregion
    
    private ByteConverter()
    {
    }
}
