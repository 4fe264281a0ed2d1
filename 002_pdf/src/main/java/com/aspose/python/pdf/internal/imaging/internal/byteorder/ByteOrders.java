package com.aspose.python.pdf.internal.imaging.internal.byteorder;

/**
 * Byte orders for reading and writing numbers in byte arrays. Each SampleReader reads and writes
 * every primitive at an index of an array, in its order; the little-endian one is the default
 * (the order of the .NET BinaryReader and BitConverter on the platforms the format readers were
 * written for). The several method names are the names the readers and writers call them by.
 */
public final class ByteOrders {
    public static final SampleReader littleEndian = new SampleReader(false);
    public static final SampleReader LittleEndian = littleEndian;
    public static final SampleReader LITTLE_ENDIAN = littleEndian;
    public static final SampleReader bigEndian = new SampleReader(true);
    public static final SampleReader converter = littleEndian;
    public static final SampleReader defaultConverter = littleEndian;

    private ByteOrders() {
    }

    public static SampleReader getDefault() {
        return littleEndian;
    }

    public static SampleReader getDefaultReader() {
        return littleEndian;
    }

    /**
     * Numbers of 2, 4 or 8 bytes at an index of a byte array, most significant byte first when
     * big-endian, least significant first otherwise. Unsigned values come back in the next wider
     * type.
     */
    public static final class SampleReader {
        private final boolean bigEndian;

        SampleReader(boolean bigEndian) {
            this.bigEndian = bigEndian;
        }

        public boolean isBigEndian() {
            return bigEndian;
        }

        private long read(byte[] b, int index, int count) {
            long v = 0;
            for (int i = 0; i < count; i++) {
                int at = bigEndian ? index + i : index + count - 1 - i;
                v = (v << 8) | (b[at] & 0xFF);
            }
            return v;
        }

        private void write(long v, byte[] b, int index, int count) {
            for (int i = 0; i < count; i++) {
                int at = bigEndian ? index + count - 1 - i : index + i;
                b[at] = (byte) (v >>> (8 * i));
            }
        }

        public short readInt16(byte[] b, int index) {
            return (short) read(b, index, 2);
        }

        public int readUInt16(byte[] b, int index) {
            return (int) read(b, index, 2);
        }

        public char readChar(byte[] b, int index) {
            return (char) read(b, index, 2);
        }

        public int readInt32(byte[] b, int index) {
            return (int) read(b, index, 4);
        }

        public long readUInt32(byte[] b, int index) {
            return read(b, index, 4);
        }

        public long readInt64(byte[] b, int index) {
            return read(b, index, 8);
        }

        public long readUInt64(byte[] b, int index) {
            return read(b, index, 8);
        }

        public float readFloat(byte[] b, int index) {
            return Float.intBitsToFloat(readInt32(b, index));
        }

        public double readDouble(byte[] b, int index) {
            return Double.longBitsToDouble(readInt64(b, index));
        }

        public void writeInt16(short value, byte[] b, int index) {
            write(value, b, index, 2);
        }

        public void writeUInt16(int value, byte[] b, int index) {
            write(value, b, index, 2);
        }

        public void writeChar(char value, byte[] b, int index) {
            write(value, b, index, 2);
        }

        public void writeInt32(int value, byte[] b, int index) {
            write(value, b, index, 4);
        }

        public void writeUInt32(long value, byte[] b, int index) {
            write(value, b, index, 4);
        }

        public void writeInt64(long value, byte[] b, int index) {
            write(value, b, index, 8);
        }

        public void writeUInt64(long value, byte[] b, int index) {
            write(value, b, index, 8);
        }

        public void writeFloat(float value, byte[] b, int index) {
            writeInt32(Float.floatToIntBits(value), b, index);
        }

        public void writeDouble(double value, byte[] b, int index) {
            writeInt64(Double.doubleToLongBits(value), b, index);
        }

        // The same operations under the names of the BitConverter-style callers.

        public short toInt16(byte[] b, int index) {
            return readInt16(b, index);
        }

        public int toUInt16(byte[] b, int index) {
            return readUInt16(b, index);
        }

        public char toChar(byte[] b, int index) {
            return readChar(b, index);
        }

        public int toInt32(byte[] b, int index) {
            return readInt32(b, index);
        }

        public long toUInt32(byte[] b, int index) {
            return readUInt32(b, index);
        }

        public long toInt64(byte[] b, int index) {
            return readInt64(b, index);
        }

        public long toUInt64(byte[] b, int index) {
            return readUInt64(b, index);
        }

        public float toFloat(byte[] b, int index) {
            return readFloat(b, index);
        }

        public double toDouble(byte[] b, int index) {
            return readDouble(b, index);
        }

        public int readInt(byte[] b, int index) {
            return readInt32(b, index);
        }

        public void writeInt(int value, byte[] b, int index) {
            writeInt32(value, b, index);
        }

        public void writeShort(short value, byte[] b, int index) {
            writeInt16(value, b, index);
        }

        public void putFloat(float value, byte[] b, int index) {
            writeFloat(value, b, index);
        }

        public void putDouble(double value, byte[] b, int index) {
            writeDouble(value, b, index);
        }

        public void putUInt32(long value, byte[] b, int index) {
            writeUInt32(value, b, index);
        }

        /**
         * Bytes of an Int16 (2), a UInt16 given as int (2), a char (2), a UInt32 given as long (4),
         * a float (4) or a double (8).
         */
        public void getBytes(short value, byte[] b, int index) {
            writeInt16(value, b, index);
        }

        public void getBytes(int value, byte[] b, int index) {
            writeUInt16(value, b, index);
        }

        public void getBytes(char value, byte[] b, int index) {
            writeChar(value, b, index);
        }

        public void getBytes(long value, byte[] b, int index) {
            writeUInt32(value, b, index);
        }

        public void getBytes(float value, byte[] b, int index) {
            writeFloat(value, b, index);
        }

        public void getBytes(double value, byte[] b, int index) {
            writeDouble(value, b, index);
        }

        /**
         * Bytes of an Int32 (4) or an Int64 (8).
         */
        public void getSignedBytes(int value, byte[] b, int index) {
            writeInt32(value, b, index);
        }

        public void getSignedBytes(long value, byte[] b, int index) {
            writeInt64(value, b, index);
        }

        public void getUInt64Bytes(long value, byte[] b, int index) {
            writeUInt64(value, b, index);
        }
    }
}
