/*
 * Reads and writes fixed-size numeric values over an OffsetStream, converting bytes to values and
 * back through a ByteOrders.SampleReader chosen at construction; the default reader is used when
 * none is given. Every scalar read first pulls exactly the value's width into a shared 8-byte
 * scratch array with readFully, then decodes from offset 0. Every scalar write encodes into that
 * same scratch array and writes that many bytes. The array readers repeat the scalar step for each
 * element and stop early once the stream has no bytes left, while the array writers always write
 * all count elements. Because scratch is reused by each call, calls on one instance must not
 * overlap.
 */
package com.aspose.python.pdf.internal.imaging.internal.bytestream;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException;
import com.aspose.python.pdf.internal.imaging.internal.byteorder.ByteOrders;
import com.aspose.python.pdf.internal.graphics.OffsetStream;

import java.util.Arrays;

public class BinaryStream {
    private final OffsetStream stream;
    private final ByteOrders.SampleReader converter;
    /**
     * Eight bytes is the widest value handled (int64, uint64, double), so every read or write fits
     * in the first 2, 4 or 8 slots and decoding always starts at index 0.
     */
    private final byte[] scratch;

    /**
     * Takes its converter from ByteOrders.getDefaultReader.
     */
    public BinaryStream(OffsetStream stream) {
        this.scratch = new byte[8];
        this.stream = stream;
        this.converter = ByteOrders.getDefaultReader();
    }

    /**
     * Uses the caller's converter for every read and write, so one stream can be decoded in
     * whichever byte order that reader applies.
     */
    public BinaryStream(OffsetStream stream, ByteOrders.SampleReader converter) {
        this.scratch = new byte[8];
        this.stream = stream;
        this.converter = converter;
    }

    public byte readByte() {
        return (byte) stream.readByte();
    }

    public short readInt16() {
        // If the stream is already at its end, readFully zero-fills scratch and returns, so this
        // yields 0 rather than failing; a value cut short partway through throws IOException
        // instead.
        readFully(2);
        return converter.readInt16(scratch, 0);
    }

    public int readUInt16() {
        readFully(2);
        return converter.readUInt16(scratch, 0);
    }

    public char readChar() {
        readFully(2);
        return converter.readChar(scratch, 0);
    }

    public int readInt32() {
        readFully(4);
        return converter.readInt32(scratch, 0);
    }

    public long readUInt32() {
        readFully(4);
        return converter.readUInt32(scratch, 0);
    }

    public long readInt64() {
        readFully(8);
        return converter.readInt64(scratch, 0);
    }

    public long readUInt64() {
        readFully(8);
        return converter.readUInt64(scratch, 0);
    }

    public float readFloat() {
        readFully(4);
        return converter.readFloat(scratch, 0);
    }

    public double readDouble() {
        readFully(8);
        return converter.readDouble(scratch, 0);
    }

    public void readBytes(byte[] buffer, int offset, int count) {
        // Fills buffer[offset..offset+count) directly rather than going through scratch, with the
        // same end-of-stream rules as the scalar reads.
        readFully(buffer, offset, count);
    }

    public void readInt16s(short[] data, int offset, int count) {
        // Reads up to count values into data from offset onward; once hasRemaining turns false the
        // loop stops and later slots keep their previous contents. For example, count 5 with only
        // 6 bytes left fills three shorts and leaves data[offset+3] and data[offset+4] unchanged.
        int i = 0;
        while (i < count && hasRemaining()) {
            readFully(2);
            data[offset] = converter.readInt16(scratch, 0);
            i++;
            offset++;
        }
    }

    public void readUInt16s(int[] data, int offset, int count) {
        // Follows the readInt16s pattern; each unsigned 16-bit value is widened to int.
        int i = 0;
        while (i < count && hasRemaining()) {
            readFully(2);
            data[offset] = converter.readUInt16(scratch, 0);
            i++;
            offset++;
        }
    }

    public void readInt32s(int[] data, int offset, int count) {
        // Follows the readInt16s pattern with 4 bytes per element.
        int i = 0;
        while (i < count && hasRemaining()) {
            readFully(4);
            data[offset] = converter.readInt32(scratch, 0);
            i++;
            offset++;
        }
    }

    public void readChars(char[] data, int offset, int count) {
        // Follows the readInt16s pattern, decoding each 2-byte unit as a char.
        int i = 0;
        while (i < count && hasRemaining()) {
            readFully(2);
            data[offset] = converter.readChar(scratch, 0);
            i++;
            offset++;
        }
    }

    public void readUInt32s(long[] data, int offset, int count) {
        // Follows the readInt16s pattern; each unsigned 32-bit value is held in a long.
        int i = 0;
        while (i < count && hasRemaining()) {
            readFully(4);
            data[offset] = converter.readUInt32(scratch, 0);
            i++;
            offset++;
        }
    }

    public void readInt64s(long[] data, int offset, int count) {
        // Follows the readInt16s pattern with 8 bytes per element.
        int i = 0;
        while (i < count && hasRemaining()) {
            readFully(8);
            data[offset] = converter.readInt64(scratch, 0);
            i++;
            offset++;
        }
    }

    public void readUInt64s(long[] data, int offset, int count) {
        // Follows the readInt16s pattern; the 8-byte unsigned value must fit in a signed long, so
        // its meaning depends on the converter.
        int i = 0;
        while (i < count && hasRemaining()) {
            readFully(8);
            data[offset] = converter.readUInt64(scratch, 0);
            i++;
            offset++;
        }
    }

    public void readFloats(float[] data, int offset, int count) {
        // Follows the readInt16s pattern with 4-byte floats.
        int i = 0;
        while (i < count && hasRemaining()) {
            readFully(4);
            data[offset] = converter.readFloat(scratch, 0);
            i++;
            offset++;
        }
    }

    public void readDoubles(double[] data, int offset, int count) {
        // Follows the readInt16s pattern with 8-byte doubles.
        int i = 0;
        while (i < count && hasRemaining()) {
            readFully(8);
            data[offset] = converter.readDouble(scratch, 0);
            i++;
            offset++;
        }
    }

    public boolean hasRemaining() {
        // True only while the position is strictly before the length; the array readers use it as
        // their stop condition.
        return stream.getPosition() < stream.getLength();
    }

    public void writeByte(byte value) {
        // A single byte skips the converter but still goes through scratch, so the stream receives
        // the same array form as every other write.
        scratch[0] = value;
        stream.write(scratch, 0, 1);
    }

    public void writeInt16(short value) {
        converter.writeInt16(value, scratch, 0);
        stream.write(scratch, 0, 2);
    }

    public void writeUInt16(int value) {
        converter.writeUInt16(value, scratch, 0);
        stream.write(scratch, 0, 2);
    }

    public void writeInt32(int value) {
        converter.writeInt32(value, scratch, 0);
        stream.write(scratch, 0, 4);
    }

    public void writeChar(char value) {
        converter.writeChar(value, scratch, 0);
        stream.write(scratch, 0, 2);
    }

    public void writeUInt32(long value) {
        converter.writeUInt32(value, scratch, 0);
        stream.write(scratch, 0, 4);
    }

    public void writeInt64(long value) {
        converter.writeInt64(value, scratch, 0);
        stream.write(scratch, 0, 8);
    }

    public void writeUInt64(long value) {
        converter.writeUInt64(value, scratch, 0);
        stream.write(scratch, 0, 8);
    }

    public void writeFloat(float value) {
        converter.writeFloat(value, scratch, 0);
        stream.write(scratch, 0, 4);
    }

    public void writeDouble(double value) {
        converter.writeDouble(value, scratch, 0);
        stream.write(scratch, 0, 8);
    }

    public void writeBytes(byte[] data, int offset, int count) {
        stream.write(data, offset, count);
    }

    public void writeInt16s(short[] data, int offset, int count) {
        // Each element is encoded and written before the next, so the stream receives count × 2
        // bytes in array order.
        for (int i = 0; i < count; i++, offset++) {
            converter.writeInt16(data[offset], scratch, 0);
            stream.write(scratch, 0, 2);
        }
    }

    public void writeUInt16s(int[] data, int offset, int count) {
        for (int i = 0; i < count; i++, offset++) {
            converter.writeUInt16(data[offset], scratch, 0);
            stream.write(scratch, 0, 2);
        }
    }

    public void writeInt32s(int[] data, int offset, int count) {
        for (int i = 0; i < count; i++, offset++) {
            converter.writeInt32(data[offset], scratch, 0);
            stream.write(scratch, 0, 4);
        }
    }

    public void writeChars(char[] data, int offset, int count) {
        for (int i = 0; i < count; i++, offset++) {
            converter.writeChar(data[offset], scratch, 0);
            stream.write(scratch, 0, 2);
        }
    }

    public void writeUInt32s(long[] data, int offset, int count) {
        for (int i = 0; i < count; i++, offset++) {
            converter.writeUInt32(data[offset], scratch, 0);
            stream.write(scratch, 0, 4);
        }
    }

    public void writeInt64s(long[] data, int offset, int count) {
        for (int i = 0; i < count; i++, offset++) {
            converter.writeInt64(data[offset], scratch, 0);
            stream.write(scratch, 0, 8);
        }
    }

    public void writeUInt64s(long[] data, int offset, int count) {
        for (int i = 0; i < count; i++, offset++) {
            converter.writeUInt64(data[offset], scratch, 0);
            stream.write(scratch, 0, 8);
        }
    }

    public void writeFloats(float[] data, int offset, int count) {
        for (int i = 0; i < count; i++, offset++) {
            converter.writeFloat(data[offset], scratch, 0);
            stream.write(scratch, 0, 4);
        }
    }

    public void writeDoubles(double[] data, int offset, int count) {
        for (int i = 0; i < count; i++, offset++) {
            converter.writeDouble(data[offset], scratch, 0);
            stream.write(scratch, 0, 8);
        }
    }

    // Reads the given number of bytes into the scratch buffer; zero-fills it at end of stream.
    private void readFully(int bytes) {
        // bytes counts what is still missing and bytesRead marks where the next chunk lands in
        // scratch, so a short read loops to request only the rest.
        int bytesRead = 0;
        do {
            int read = stream.read(scratch, bytesRead, bytes);
            if (read == -1) {
                // At end of stream with nothing read, the whole scratch array is cleared and the
                // caller decodes zero with no error.
                if (bytesRead == 0) {
                    Arrays.fill(scratch, (byte) 0);
                } else {
                    // A partial value clears the unread tail of scratch before throwing, so no
                    // bytes from a previous value remain there.
                    Arrays.fill(scratch, bytesRead, scratch.length, (byte) 0);
                    throw new IOException("Unexpected end of stream!");
                }

                return;
            }

            bytes -= read;
            bytesRead += read;

        } while (bytes > 0);
    }

    private void readFully(byte[] buffer, int offset, int count) {
        // Works like the scalar readFully but writes into the caller's buffer at offset plus
        // bytesRead, with count shrinking after each chunk.
        int bytesRead = 0;
        do {
            int read = stream.read(buffer, offset + bytesRead, count);
            if (read == -1) {
                if (bytesRead == 0) {
                    // With nothing read, the entire requested range is zero-filled and no error is
                    // raised.
                    Arrays.fill(buffer, offset, offset + count, (byte) 0);
                } else {
                    // count now holds only the unread amount, so this clears exactly the bytes not
                    // received before throwing.
                    Arrays.fill(buffer, offset + bytesRead, offset + bytesRead + count, (byte) 0);
                    throw new IOException("Unexpected end of stream!");
                }

                return;
            }

            count -= read;
            bytesRead += read;

        } while (count > 0);
    }
}
