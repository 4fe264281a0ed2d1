/*
 * Reads bytes, fixed-size integers in either byte order, and runs of bits from a ByteStream, and
 * lets a bit read start partway through a byte. Byte-level reads go straight to the stream through
 * readBytes and ByteConverter. readBitVector keeps the last partly used byte in _bitBuffer and the
 * count of its spent bits in _bitOffset, so each bit read continues where the previous one
 * stopped. Byte-level reads don't consult those pending bits; resetBits and seek throw them away.
 */
package com.aspose.python.pdf.internal.imaging.internal.bitstream;

import com.aspose.python.pdf.internal.imaging.internal.arrays3.ArrayUtils;
import com.aspose.python.pdf.internal.imaging.internal.collections.BitVector;
import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * <p>Stream reader for bits, bytes and types packed of them.</p>
 */

public class BitStreamReader {
    /**
     * Last byte a bit read took from the stream while some of its bits were still unread; null
     * when no bits are pending.
     */
    private BitVector _bitBuffer;
    /**
     * How many bits of _bitBuffer are already consumed, from 0 to 8.
     */
    private int _bitOffset;
    private ByteStream _stream;

    public BitStreamReader(ByteStream stream) {
        _stream = stream;
    }

    public ByteStream getStream() {
        return _stream;
    }

    /**
     * Loops because one stream read may return fewer bytes than asked. A return of 0 or less ends
     * the loop, and any shortfall throws IllegalStateException rather than handing back a partly
     * filled array.
     */
    public byte[] readBytes(int count) {
        byte[] buffer = new byte[count];
        int total = 0, n;
        while (total < count && (n = _stream.read(buffer, total, count - total)) > 0) {
            total += n;
        }
        if (total < count) {
            throw new IllegalStateException("Unexpected end of stream.");
        }

        return buffer;
    }

    public int readUnsignedByte() {
        return ByteConverter.readUnsignedByte(readBytes(1));
    }

    public int readUInt16(boolean bigEndian) {
        byte[] buffer = readBytes(2);
        return bigEndian ? ByteConverter.readUInt16BE(buffer) : ByteConverter.readUInt16LE(buffer);
    }

    public int readUInt16() {
        return readUInt16(false);
    }

    public int readUInt24(boolean bigEndian) {
        byte[] buffer = readBytes(3);
        return bigEndian ? ByteConverter.readUInt24BE(buffer) : ByteConverter.readUInt24LE(buffer);
    }

    public int readUInt24() {
        return readUInt24(false);
    }

    /**
     * All 32 bits come back in a signed int, so values of 2^31 and above read as negative numbers.
     */
    public int readUInt32(boolean bigEndian) {
        byte[] buffer = readBytes(4);
        return bigEndian ? ByteConverter.readInt32BE(buffer) : ByteConverter.readInt32LE(buffer);
    }

    public int readUInt32() {
        return readUInt32(false);
    }

    public long readUInt64(boolean bigEndian) {
        byte[] buffer = readBytes(8);
        return bigEndian ? ByteConverter.readInt64BE(buffer) : ByteConverter.readInt64LE(buffer);
    }

    public long readUInt64() {
        return readUInt64(false);
    }

    public int readInt32() {
        return readUInt32();
    }

    /**
     * Takes bits from the pending byte first, then reads enough whole bytes for the rest and keeps
     * the last of them as the new pending byte. Example: with nothing pending, size 3 reads one
     * byte and leaves _bitOffset at 3. A following size 7 takes the 5 bits left in that byte,
     * reads one more byte for the other 2, and sets _bitOffset to 2.
     */
    public BitVector readBitVector(int size) {
        BitVector result = new BitVector(size);

        int bitsReadCount = 0;
        if (_bitBuffer != null) {
            BitVector tmpArray = readBitsFromBuffer(size);
            bitsReadCount = tmpArray.size();
            copyBitsFromStart(tmpArray, result, 0, bitsReadCount);
        }

        int remainBitCount = size - bitsReadCount;
        if (remainBitCount > 0) {
            int byteCount = ArrayUtils.ceilDiv(remainBitCount, 8);

            byte[] buffer = readBytes(byteCount);

            _bitBuffer = new BitVector(new byte[] {buffer[byteCount - 1]});
            _bitOffset = 0;
            copyBits(new BitVector(buffer), result, 0, remainBitCount, bitsReadCount);
            // The new offset is the number of bits used from the last byte read: remainBitCount 12
            // with byteCount 2 gives 8 - (16 - 12) = 4. When remainBitCount is a multiple of 8 the
            // offset is 8, and the next readBitsFromBuffer takes no bits and clears the buffer.
            _bitOffset = 8 - (byteCount * 8 - remainBitCount);
        }

        return result;
    }

    /**
     * For a peek, the pending byte, the offset and the stream position are saved before the read
     * and restored after it, so the next read returns the same bits again; this relies on the
     * stream supporting setPosition.
     */
    public BitVector readBitVector(int size, boolean peek) {
        BitVector bitBuffer = _bitBuffer;
        int bitOffset = _bitOffset;
        long position = _stream.getPosition();

        BitVector result = readBitVector(size);

        if (peek) {
            _bitBuffer = bitBuffer;
            _bitOffset = bitOffset;
            _stream.setPosition(position);
        }

        return result;
    }

    public boolean readBit(boolean peek) {
        return readBitVector(1, peek).get(0);
    }

    public boolean readBit() {
        return this.readBit(false);
    }

    /**
     * The bits are turned into an int by ByteConverter.readBits, so their order inside the result
     * is whatever BitVector.copyTo produces.
     */
    public int readBitsAsInt(int size, boolean peek) {
        return ByteConverter.readBits(readBitVector(size, peek), 0, size);
    }

    public int readBitsAsInt(int size) {
        return ByteConverter.readBits(readBitVector(size, false), 0, size);
    }

    public void resetBits() {
        _bitBuffer = null;
        _bitOffset = 0;
    }

    /**
     * Moves the stream (origin 0 start, 1 current, 2 end) and drops pending bits.
     */
    public long seek(long offset, int origin) {
        // The pending byte belongs to the old position, so it is dropped; the next bit read then
        // starts on a freshly read byte.
        resetBits();
        return _stream.seek(offset, origin);
    }

    /**
     * The same move with the origin given as a long (DngImage's form).
     */
    public long seek(long offset, long origin) {
        return seek(offset, (int) origin);
    }

    public long getPosition() {
        return _stream.getPosition();
    }

    public long getLength() {
        return _stream.getLength();
    }

    /**
     * The next byte (0 to 255), or -1 at the end of the stream.
     */
    public int readByte() {
        return _stream.readByte();
    }

    /**
     * Reads count items of size bytes into buffer[0] and returns the number of whole items read.
     */
    public int read(byte[][] buffer, int size, int count) {
        // Fills only buffer[0], stopping at size * count bytes or when the stream returns nothing.
        // A trailing partial item is not counted: size 4 and count 3 with 10 bytes available
        // returns 2.
        int total = 0, n;
        while (total < size * count && (n = _stream.read(buffer[0], total, size * count - total)) > 0) {
            total += n;
        }
        return size == 0 ? 0 : total / size;
    }

    /**
     * The same read with size and count given as longs (DngImage's form).
     */
    public int readBytes(byte[][] buffer, long size, long count) {
        return read(buffer, (int) size, (int) count);
    }

    private BitVector readBitsFromBuffer(int size) {
        // At most the 8 - _bitOffset bits still unread in the pending byte are taken, and the byte
        // is released once all 8 are spent.
        int bitsRead = Math.min(size, 8 - _bitOffset);
        BitVector result = new BitVector(bitsRead);

        copyBitsFromStart(_bitBuffer, result, _bitOffset, bitsRead);
        _bitOffset += bitsRead;
        if (_bitOffset == 8) {
            _bitBuffer = null;
        }

        return result;
    }

    /**
     * Copies one bit at a time; dest must hold at least destStart + length bits.
     */
    private void copyBits(BitVector source, BitVector dest, int sourceStart, int length, int destStart) {
        int destIndex = destStart;
        int end = sourceStart + length;
        for (int i = sourceStart; i < end; i++, destIndex++) {
            dest.set(destIndex, source.get(i));
        }
    }

    private void copyBitsFromStart(BitVector source, BitVector dest, int sourceStart, int length) {
        copyBits(source, dest, sourceStart, length, 0);
    }
}
