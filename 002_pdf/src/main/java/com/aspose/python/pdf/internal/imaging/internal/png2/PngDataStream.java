package com.aspose.python.pdf.internal.imaging.internal.png2;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.StreamSource;
import com.aspose.python.pdf.internal.imaging.internal.formaterrors.FormatRuntimeException;

/**
 * Auxiliary class for work with StreamSource parts of PNG file.
 */
public class PngDataStream extends StreamSource {
    public PngDataStream(ByteStream stream) {
        super(stream);
    }

    PngDataStream(ByteStream stream, boolean leaveOpen) {
        super(stream, leaveOpen);
    }

    /**
     * Returns 2-byte integer from the current stream and advances the current position of the stream by two bytes.
     *
     * @return 2-byte integer from the current stream
     */
    public int readUInt16() {
        // A single short read fails the call instead of retrying. Bytes are big-endian, giving 0
        // to 65535.
        byte[] bytes = new byte[2];
        if (read(bytes, 0, bytes.length) < bytes.length) {
            throw new FormatRuntimeException("Could not read data.");
        }

        return (bytes[0] & 0xff) << 8 | bytes[1] & 0xff;
    }

    /**
     * Returns 4-byte integer from the current stream and advances the position of the stream by four bytes.
     *
     * @return 4-byte integer from the current stream
     */
    public int readInt32() {
        byte[] bytes = new byte[4];
        // A single short read fails the call instead of retrying.
        if (read(bytes, 0, bytes.length) < bytes.length) {
            throw new FormatRuntimeException("Could not read data.");
        }

        // Big-endian. Values of 2^31 and above come back negative; for example, FF FF FF FF reads
        // as -1.
        return (bytes[0] & 0xff) << 24 | (bytes[1] & 0xff) << 16 | (bytes[2] & 0xff) << 8 | bytes[3] & 0xff;
    }

    /**
     * Writes a 2-byte integer value to the current stream and advances the stream position by two bytes.
     *
     * @param value The 2-byte integer value to write.
     */
    public void writeUInt16(int value) {
        byte[] bytes = new byte[2];
        // Only the low 16 bits are written, high byte first. For example, 0x12345 writes 23 45.
        bytes[0] = (byte) (value >>> 8);
        bytes[1] = (byte) value;
        write(bytes, 0, bytes.length);
    }

    /**
     * Writes a 4-byte unsigned integer value to the current stream and advances the stream position by four bytes.
     *
     * @param value The 4-byte unsigned integer value to write.
     */
    public void writeInt32(long value) {
        byte[] bytes = new byte[4];
        // Only the low 32 bits of the long are written, big-endian. For example, 0xFFFFFFFFL
        // writes FF FF FF FF.
        bytes[0] = (byte) (value >>> 24);
        bytes[1] = (byte) (value >> 16);
        bytes[2] = (byte) (value >> 8);
        bytes[3] = (byte) value;
        write(bytes, 0, bytes.length);
    }
}
