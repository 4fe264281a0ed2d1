package com.aspose.python.pdf.internal.imaging.internal.pngio;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.EndOfStreamException;

/**
 * Reads and writes the big-endian values of PNG chunks on a stream, from the position the stream
 * was at when this view was made (seekBegin returns there). Closing the view leaves the stream open.
 */
public class PngStream {
    private final ByteStream stream;
    private final long start;

    public PngStream(ByteStream stream) {
        this.stream = stream;
        this.start = stream.getPosition();
    }

    public ByteStream getBaseStream() {
        return stream;
    }

    public long getPosition() {
        return stream.getPosition();
    }

    public void setPosition(long value) {
        stream.setPosition(value);
    }

    public long getLength() {
        return stream.getLength();
    }

    public long seek(long offset, int origin) {
        return stream.seek(offset, origin);
    }

    public void seekBegin() {
        stream.setPosition(start);
    }

    public int read(byte[] buffer, int offset, int count) {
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

    /**
     * The next byte, 0..255.
     */
    public int readByte() {
        int b = stream.readByte();
        if (b < 0) {
            throw new EndOfStreamException();
        }
        return b;
    }

    /**
     * The next two bytes as an unsigned big-endian value.
     */
    public int readUShort() {
        return (readByte() << 8) | readByte();
    }

    /**
     * The next four bytes as a big-endian int.
     */
    public int readInt() {
        return (readByte() << 24) | (readByte() << 16) | (readByte() << 8) | readByte();
    }

    public boolean canRead() {
        return stream.canRead();
    }

    public boolean canSeek() {
        return stream.canSeek();
    }

    public boolean canWrite() {
        return stream.canWrite();
    }

    public void flush() {
        stream.flush();
    }

    public void write(byte[] buffer, int offset, int count) {
        stream.write(buffer, offset, count);
    }

    /**
     * Writes the low four bytes of the value big-endian (a chunk length or CRC).
     */
    public void writeUInt32(long value) {
        stream.writeByte((byte) (value >>> 24));
        stream.writeByte((byte) (value >>> 16));
        stream.writeByte((byte) (value >>> 8));
        stream.writeByte((byte) value);
    }

    public void writeInt(long value) {
        writeUInt32(value);
    }

    /**
     * Writes one chunk: the data length, the four-letter type, the data and the CRC-32 of type and
     * data.
     */
    public void writeChunk(String type, byte[] data) {
        byte[] typeBytes = new byte[4];
        for (int i = 0; i < 4; i++) {
            typeBytes[i] = (byte) type.charAt(i);
        }
        writeUInt32(data.length);
        write(typeBytes, 0, 4);
        write(data, 0, data.length);
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeUInt32(crc.getValue());
    }

    /**
     * Ends this view; the stream stays open.
     */
    public void close() {
    }
}
