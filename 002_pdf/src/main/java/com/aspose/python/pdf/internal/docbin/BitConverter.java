/*
 * Static helpers for unsigned reads and writes through the binary reader and writer, little-endian
 * packing of 32- and 16-bit values, setting or clearing flag bits, and counting set bits. A nested
 * type registers its two byte-order constants by name with the enum base.
 */
package com.aspose.python.pdf.internal.docbin;

import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;

public class BitConverter {
    /**
     * The static block registers values 1 and 2 under the same names as the constants, so the enum
     * base can map between names and values.
     */
    public static final class ByteOrder extends EnumBase {
        public final static int LittleEndian = 1;
        public final static int BigEndian = 2;

        static {
            EnumBase.register(new EnumBase.ValueNameMapper(ByteOrder.class, Integer.class) {
                {
                    addValue("LittleEndian", 1L);
                    addValue("BigEndian", 2L);
                }
            });
        }

        private ByteOrder() {
        }
    }

    private BitConverter() {
    }

    /**
     * Sets the flag bits when set is true and clears them otherwise; for example, value 0b1010
     * with flag 0b0010 and set false gives 0b1000.
     */
    public static int applyFlags(int value, int flag, boolean set) {
        return set ? value | flag : value & (~flag);
    }

    /**
     * The result ranges from 0 to 64; for -1, where all bits are set, each stage doubles the group
     * sums until the last stage yields 64.
     */
    public static int bitCount(long value) {
        // Counts the set bits of a 64-bit value by summing ever wider bit groups in parallel
        final long m1 = 0x5555555555555555L;
        final long m2 = 0x3333333333333333L;
        final long m3 = 0x0F0F0F0F0F0F0F0FL;
        final long m4 = 0x00FF00FF00FF00FFL;
        final long m5 = 0x0000FFFF0000FFFFL;
        final long m6 = 0xFFFFFFFFL;
        // After this step each bit pair holds its own count; for example, pair 11 becomes 10,
        // which is two.
        value = (value & m1) + (value >> 1 & m1);
        value = (value & m2) + (value >> 2 & m2);
        value = (value & m3) + (value >> 4 & m3);
        value = (value & m4) + (value >> 8 & m4);
        value = (value & m5) + (value >> 16 & m5);
        // The final step adds the two 32-bit halves, and the total is at most 64, so the int cast
        // loses nothing.
        value = (value & m6) + (value >> 32 & m6);
        return (int) value;
    }

    public static long readUInt32(BinaryReader reader) {
        // Widening and masking to 32 bits makes a stored -1 read back as 4294967295 instead of
        // staying negative.
        return (long) reader.readInt32() & 0xFFFFFFFFL;
    }

    public static int readUInt16(BinaryReader reader) {
        return reader.readInt16() & 0xFFFF;
    }

    public static short readUInt8(BinaryReader reader) {
        return (short) (reader.readByte() & 0xFF & 0xFF);
    }

    public static void writeUInt32(BinaryWriter writer, long value) {
        // Only the low 32 bits are written, so bits above 0xFFFFFFFF are dropped.
        writer.writeInt32((int) value);
    }

    public static void writeUInt16(BinaryWriter writer, int value) {
        writer.writeInt16((short) value);
    }

    public static void writeUInt8(BinaryWriter writer, short value) {
        writer.writeByte((byte) value);
    }

    public static byte[] toBytes(long value) {
        // The lowest byte comes first, so 0x11223344 yields 44 33 22 11; bits above 32 are
        // dropped.
        return new byte[]
                {
                        (byte) (value & 0xFFFFFFFFL & 0xFF),
                        (byte) ((value & 0xFFFFFFFFL) >> 8 & 0xFF),
                        (byte) ((value & 0xFFFFFFFFL) >> 16 & 0xFF),
                        (byte) ((value & 0xFFFFFFFFL) >> 24 & 0xFF)};
    }

    public static byte[] toBytes(short value) {
        return new byte[]
                {(byte) (value & 0xFF), (byte) (value >> 8 & 0xFF)};
    }

    public static byte[] toBytes(float value) {
        // The float is truncated toward zero to a long before packing, so 3.9f packs as 3.
        return toBytes((long) value);
    }
}
