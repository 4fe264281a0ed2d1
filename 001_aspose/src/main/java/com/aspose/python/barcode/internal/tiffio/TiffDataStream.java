/*
 * Wraps a ByteStream and turns it into TIFF-level reads and writes, fixing the byte order once in
 * the constructor, either from the "II"/"MM" mark at the stream's position or from the caller.
 * Multibyte numbers go through readUnsigned and writeUnsigned, which assemble or split a value
 * byte by byte through one scratch array, and the array readers and writers call these once per
 * element. Calls that move the position and then read do both inside one synchronized block on
 * gate(). BinaryWriter overrides readUInt and readEntryCount to read eight bytes.
 */
package com.aspose.python.barcode.internal.tiffio;

import com.aspose.python.barcode.internal.exceptions.IOException2;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.tiff2.IntRational;
import com.aspose.python.barcode.internal.tiff2.Rational;
import com.aspose.python.barcode.internal.tiff4.LongRational;

/**
 * Reads and writes TIFF values over a byte stream in the byte order of the file: 0x4949 ("II",
 * little-endian) or 0x4d4d ("MM", big-endian). While the stream is locked, each operation holds
 * the monitor of the underlying stream, so readers sharing that stream do not interleave.
 */
public class TiffDataStream {
    /**
     * The two byte-order marks as read at the start of a TIFF file; any other value given to the
     * constructor is treated as LITTLE_ENDIAN.
     */
    public static final int LITTLE_ENDIAN = 0x4949;
    public static final int BIG_ENDIAN = 0x4d4d;

    private final ByteStream stream;
    private final int byteOrder;
    /**
     * True by default, so operations synchronize on the shared ByteStream; when false, gate()
     * returns this object and only calls through this same instance exclude each other.
     */
    private boolean locked = true;
    /**
     * Holds the bytes of one value, up to eight, for readUnsigned and writeUnsigned; it is only
     * touched inside a synchronized(gate()) block.
     */
    private final byte[] scratch = new byte[8];

    /**
     * Takes the byte order from the stream's first two bytes when they read "MM", otherwise uses
     * little-endian ("II"). The stream position is left where it was.
     */
    public TiffDataStream(ByteStream stream) {
        // Peeks the byte-order mark before delegating; detectByteOrder is static because no
        // instance method may run before this(...), which must be the first statement.
        this(stream, detectByteOrder(stream));
    }

    public TiffDataStream(ByteStream stream, int byteOrder) {
        this.stream = stream;
        // BIG_ENDIAN stays, any other int, e.g. 0, becomes LITTLE_ENDIAN, so isBigEndian is the
        // only test the readers and writers need.
        this.byteOrder = byteOrder == BIG_ENDIAN ? BIG_ENDIAN : LITTLE_ENDIAN;
    }

    private static int detectByteOrder(ByteStream stream) {
        // Falls back to little-endian when the stream is null, cannot seek back, or has fewer than
        // two bytes left.
        if (stream == null || !stream.canSeek() || stream.getLength() - stream.getPosition() < 2) {
            return LITTLE_ENDIAN;
        }
        long pos = stream.getPosition();
        int b0 = stream.readByte();
        int b1 = stream.readByte();
        // Restores the position so the caller still reads the header from its start; e.g. "MM" at
        // position 0 gives BIG_ENDIAN and leaves the position at 0, while "II" or any other pair
        // gives LITTLE_ENDIAN.
        stream.setPosition(pos);
        return b0 == 'M' && b1 == 'M' ? BIG_ENDIAN : LITTLE_ENDIAN;
    }

    public int getByteOrder() {
        return byteOrder;
    }

    public boolean isBigEndian() {
        return byteOrder == BIG_ENDIAN;
    }

    public ByteStream getStream() {
        return stream;
    }

    public ByteStream getSource() {
        return stream;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean value) {
        locked = value;
    }

    /** Off while an image directory is read (TiffReader), on otherwise. */
    private boolean lazyLoad = true;

    public void setLazyLoad(boolean value) {
        lazyLoad = value;
    }

    /**
     * The monitor every synchronized operation takes: the stream itself while locked, so all
     * TiffDataStream objects over one ByteStream share it, or this object while unlocked.
     */
    private Object gate() {
        return locked ? stream : this;
    }

    public long getPosition() {
        return stream.getPosition();
    }

    public long position() {
        return stream.getPosition();
    }

    public void setPosition(long value) {
        synchronized (gate()) {
            stream.setPosition(value);
        }
    }

    public long length() {
        return stream.getLength();
    }

    public long seek(long offset, int origin) {
        synchronized (gate()) {
            return stream.seek(offset, origin);
        }
    }

    public byte[] toByteArray() {
        // A ByteBuffer2 hands back its contents directly, without moving the position; any other
        // stream is read from offset 0 and its position put back afterward.
        if (stream instanceof ByteBuffer2) {
            return ((ByteBuffer2) stream).toArray();
        }
        synchronized (gate()) {
            long pos = stream.getPosition();
            stream.setPosition(0);
            // The length is cast to int, so the whole stream must fit in one Java array.
            byte[] data = new byte[(int) stream.getLength()];
            readFully(data, 0, data.length);
            stream.setPosition(pos);
            return data;
        }
    }

    // ---- reading

    public int read(byte[] buffer) {
        return read(buffer, 0, buffer.length);
    }

    /**
     * Returns how many bytes were read, which can be less than count at end of stream; unlike
     * readBytes it does not throw on a short read.
     */
    public int read(byte[] buffer, int offset, int count) {
        synchronized (gate()) {
            return readFully(buffer, offset, count);
        }
    }

    /**
     * Reads count bytes from the given stream position into buffer at offset; the seek and the
     * read are one step for the users sharing the stream.
     */
    public int read(byte[] buffer, int offset, long position, int count) {
        synchronized (gate()) {
            // Origin 0 is passed to seek; the seek and the read share one lock hold, and seek's
            // own synchronized block re-enters the same monitor.
            seek(position, 0);
            return readFully(buffer, offset, count);
        }
    }

    /**
     * Loops because a single stream.read may return fewer bytes than asked; it stops when a read
     * returns zero or less and returns what it gathered, e.g. 6 when 8 were asked and only 6
     * remain.
     */
    private int readFully(byte[] buffer, int offset, int count) {
        int total = 0;
        while (total < count) {
            int n = stream.read(buffer, offset + total, count - total);
            if (n <= 0) {
                break;
            }
            total += n;
        }
        return total;
    }

    private void readExact(byte[] buffer, int count) {
        // Turns a short read into IOException2, so a fixed-size value reader decodes only after
        // all its bytes arrived.
        if (read(buffer, 0, count) < count) {
            throw new IOException2("Unexpected end of TIFF data.");
        }
    }

    public byte[] readBytes(long count) {
        // The long count is cast to int before allocation; count 0 gives an empty array and reads
        // nothing without throwing.
        byte[] data = new byte[(int) count];
        readExact(data, data.length);
        return data;
    }

    public byte[] readSBytes(long count) {
        return readBytes(count);
    }

    /**
     * Reads size bytes, at most the eight of scratch, and packs them into a long by shifting left
     * eight bits per byte; only the loop direction differs by byte order.
     */
    protected long readUnsigned(int size) {
        synchronized (gate()) {
            readExact(scratch, size);
            long v = 0;
            // Big-endian takes the first byte as most significant: bytes 12 34 give 0x1234.
            if (isBigEndian()) {
                for (int i = 0; i < size; i++) {
                    v = (v << 8) | (scratch[i] & 0xFF);
                }
            } else {
                // Little-endian walks the bytes backward so the last one read ends up most
                // significant: bytes 34 12 also give 0x1234.
                for (int i = size - 1; i >= 0; i--) {
                    v = (v << 8) | (scratch[i] & 0xFF);
                }
            }
            return v;
        }
    }

    public int readUInt16() {
        // Fits in int without sign trouble: the result is 0 to 65535.
        return (int) readUnsigned(2);
    }

    public long readUInt32() {
        return readUnsigned(4);
    }

    /** An offset: four bytes here, eight in BigTIFF. */
    public long readUInt() {
        // Callers that read offsets through this method get BinaryWriter's eight-byte override
        // without any format check of their own.
        return readUInt32();
    }

    /** The count of entries that opens an image file directory: two bytes here, eight in BigTIFF. */
    public long readEntryCount() {
        return readUInt16();
    }

    public int[] readUShorts(long count) {
        int[] result = new int[(int) count];
        for (int i = 0; i < result.length; i++) {
            result[i] = readUInt16();
        }
        return result;
    }

    public short[] readShorts(long count) {
        short[] result = new short[(int) count];
        for (int i = 0; i < result.length; i++) {
            // The cast keeps the 16 bits as a signed short: 0xFFFF becomes -1.
            result[i] = (short) readUInt16();
        }
        return result;
    }

    public int[] readInts(long count) {
        int[] result = new int[(int) count];
        for (int i = 0; i < result.length; i++) {
            // The cast keeps the 32 bits as a signed int: 0xFFFFFFFF becomes -1, while readLongs
            // keeps 4294967295.
            result[i] = (int) readUInt32();
        }
        return result;
    }

    public int[] readIntArray(int count) {
        return readInts(count);
    }

    /** Unsigned 32-bit values, each widened to a long. */
    public long[] readLongs(long count) {
        long[] result = new long[(int) count];
        for (int i = 0; i < result.length; i++) {
            result[i] = readUInt32();
        }
        return result;
    }

    public float[] readFloats(long count) {
        float[] result = new float[(int) count];
        for (int i = 0; i < result.length; i++) {
            // The 32 raw bits are reinterpreted, not converted: bytes 3F 80 00 00 read big-endian
            // give 1.0f.
            result[i] = Float.intBitsToFloat((int) readUInt32());
        }
        return result;
    }

    public double[] readDoubles(long count) {
        double[] result = new double[(int) count];
        for (int i = 0; i < result.length; i++) {
            // Reads eight bytes at once; the packed long may have its top bit set, which
            // longBitsToDouble takes as the sign bit.
            result[i] = Double.longBitsToDouble(readUnsigned(8));
        }
        return result;
    }

    /** Unsigned rationals: two unsigned 32-bit values each, numerator first. */
    public Rational[] readRationals(long count) {
        Rational[] result = new Rational[(int) count];
        for (int i = 0; i < result.length; i++) {
            // Numerator is read before denominator, and both stay unsigned in a long.
            long numerator = readUInt32();
            long denominator = readUInt32();
            result[i] = new Rational(numerator, denominator);
        }
        return result;
    }

    /** Signed rationals: two signed 32-bit values each, numerator first. */
    public IntRational[] readSRationals(long count) {
        IntRational[] result = new IntRational[(int) count];
        for (int i = 0; i < result.length; i++) {
            // Both halves are cast to int, so a stored 0xFFFFFFFF numerator becomes -1.
            int numerator = (int) readUInt32();
            int denominator = (int) readUInt32();
            result[i] = new IntRational(numerator, denominator);
        }
        return result;
    }

    // ---- reading at absolute positions

    public long getLength() {
        return stream.getLength();
    }

    /** The unsigned 32-bit offset stored at the position. */
    public long readOffset(long position) {
        // Reads four bytes even on a BinaryWriter, which overrides readUInt but not readUInt32.
        return readUInt32(position);
    }

    public long readUInt32(long position) {
        synchronized (gate()) {
            // setPosition and the read run under one lock hold, so no caller on the same monitor
            // can move the stream between them; the position ends just past the value read.
            stream.setPosition(position);
            return readUInt32();
        }
    }

    public long readUnsignedInt(long position) {
        return readUInt32(position);
    }

    public byte[] readBytes(long position, long count) {
        synchronized (gate()) {
            stream.setPosition(position);
            return readBytes(count);
        }
    }

    public byte[] readSignedBytes(long position, long count) {
        return readBytes(position, count);
    }

    public int[] readUnsignedShorts(long position, long count) {
        synchronized (gate()) {
            stream.setPosition(position);
            return readUShorts(count);
        }
    }

    public short[] readShorts(long position, long count) {
        synchronized (gate()) {
            stream.setPosition(position);
            return readShorts(count);
        }
    }

    public long[] readUInts(long position, long count) {
        synchronized (gate()) {
            stream.setPosition(position);
            return readLongs(count);
        }
    }

    public int[] readSignedInts(long position, long count) {
        synchronized (gate()) {
            stream.setPosition(position);
            return readInts(count);
        }
    }

    public float[] readFloats(long position, long count) {
        synchronized (gate()) {
            stream.setPosition(position);
            return readFloats(count);
        }
    }

    public double[] readDoubles(long position, long count) {
        synchronized (gate()) {
            stream.setPosition(position);
            return readDoubles(count);
        }
    }

    public LongRational[] readRationals(long position, long count) {
        synchronized (gate()) {
            stream.setPosition(position);
            // Returns LongRational here, while the sequential readRationals returns Rational; both
            // read numerator then denominator as unsigned 32-bit values.
            LongRational[] result = new LongRational[(int) count];
            for (int i = 0; i < result.length; i++) {
                long numerator = readUInt32();
                long denominator = readUInt32();
                result[i] = new LongRational(numerator, denominator);
            }
            return result;
        }
    }

    public com.aspose.python.barcode.internal.tiff4.Rational[] readSRationals(long position, long count) {
        synchronized (gate()) {
            stream.setPosition(position);
            com.aspose.python.barcode.internal.tiff4.Rational[] result =
                    new com.aspose.python.barcode.internal.tiff4.Rational[(int) count];
            for (int i = 0; i < result.length; i++) {
                // Each half is cast to int before the tiff4 Rational is built, the signed
                // counterpart of the method above.
                int numerator = (int) readUInt32();
                int denominator = (int) readUInt32();
                result[i] = new com.aspose.python.barcode.internal.tiff4.Rational(numerator, denominator);
            }
            return result;
        }
    }

    // ---- writing

    public void write(byte[] buffer) {
        write(buffer, 0, buffer.length);
    }

    public void write(byte[] buffer, int offset, int count) {
        synchronized (gate()) {
            stream.write(buffer, offset, count);
        }
    }

    /**
     * Splits the value into size bytes in scratch and writes them with one stream.write; bits
     * above size*8 are dropped.
     */
    private void writeUnsigned(long value, int size) {
        synchronized (gate()) {
            for (int i = 0; i < size; i++) {
                // Byte i takes bits from the top down in big-endian, from the bottom up in
                // little-endian: 0x1234 with size 2 gives 12 34 or 34 12.
                int shift = isBigEndian() ? (size - 1 - i) * 8 : i * 8;
                scratch[i] = (byte) (value >>> shift);
            }
            stream.write(scratch, 0, size);
        }
    }

    public void writeUInt16(int value) {
        // Masks to 16 bits first, so 70000 is written as 4464 and -1 as FF FF.
        writeUnsigned(value & 0xFFFF, 2);
    }

    public void writeUInt32(long value) {
        // The mask drops anything above 32 bits: 0x100000005L is written as 5.
        writeUnsigned(value & 0xFFFFFFFFL, 4);
    }

    public void writeInt(int value) {
        // The int is sign-extended to long, but only the low four bytes are written, so -1 goes
        // out as FF FF FF FF, the same bytes writeUInt32(4294967295L) gives.
        writeUnsigned(value, 4);
    }

    public void writeSBytes(byte[] values) {
        write(values);
    }

    public void writeUShorts(int[] values) {
        for (int v : values) {
            writeUInt16(v);
        }
    }

    public void writeShorts(short[] values) {
        for (short v : values) {
            // Each short is sign-extended then masked by writeUInt16, so -1 is written as FF FF,
            // which readShorts turns back into -1.
            writeUInt16(v);
        }
    }

    public void writeInts(int[] values) {
        for (int v : values) {
            writeInt(v);
        }
    }

    /** Each value as an unsigned 32-bit number. */
    public void write(long[] values) {
        for (long v : values) {
            writeUInt32(v);
        }
    }

    public void write(float[] values) {
        for (float v : values) {
            writeInt(Float.floatToIntBits(v));
        }
    }

    public void write(double[] values) {
        for (double v : values) {
            // The raw IEEE bits of the double, written as eight bytes in the stream's order.
            writeUnsigned(Double.doubleToLongBits(v), 8);
        }
    }

    public void write(Rational[] values) {
        for (Rational v : values) {
            // Numerator first, both masked to unsigned 32-bit, the layout readRationals expects.
            writeUInt32(v.getNumerator());
            writeUInt32(v.getDenominator());
        }
    }

    public void writeRationals(IntRational[] values) {
        for (IntRational v : values) {
            // Signed halves as four bytes each; readSRationals casts them back to the same ints.
            writeInt(v.getNumerator());
            writeInt(v.getDenominator());
        }
    }

    public void writeRationals(LongRational[] values) {
        for (LongRational v : values) {
            writeUInt32(v.getNumerator());
            writeUInt32(v.getDenominator());
        }
    }

    public void writeRationals(com.aspose.python.barcode.internal.tiff4.Rational[] values) {
        for (com.aspose.python.barcode.internal.tiff4.Rational v : values) {
            writeInt(v.getNumerator());
            writeInt(v.getDenominator());
        }
    }
}
