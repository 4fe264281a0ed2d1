/*
 * Encodes values into the wrapped stream. Integers and floating-point bit patterns go through
 * writeLittleEndian, byte arrays and single bytes pass straight to the stream, and a char is
 * written as its UTF-8 bytes. The named writeX methods only forward to the matching overload. The
 * writer holds no buffer of its own, and dispose closes the stream.
 */
package com.aspose.python.pdf.internal.ms.System.IO;

import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.nio.charset.StandardCharsets;

/**
 * Writes numbers in little-endian order, bytes and text to a stream. Each write overload takes
 * the width of its argument's type: write(1) writes 4 bytes, write(1L) 8.
 */
public class BinaryWriter implements Disposable {
    private final Stream stream;

    public BinaryWriter(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException2("output");
        }
        this.stream = stream;
    }

    public Stream getBaseStream() {
        // Flushes first, so data the stream still holds is written before a caller uses the stream
        // directly.
        flush();
        return stream;
    }

    public Stream getStream() {
        return getBaseStream();
    }

    private void writeLittleEndian(long value, int bytes) {
        byte[] b = new byte[bytes];
        for (int i = 0; i < bytes; i++) {
            // Byte i takes bits 8i to 8i+7, lowest first: 0x12345678 with 4 bytes gives 78 56 34
            // 12. Bits above the byte count are dropped.
            b[i] = (byte) (value >>> (8 * i));
        }
        stream.write(b, 0, bytes);
    }

    public void write(byte value) {
        stream.writeByte(value);
    }

    public void write(byte[] buffer) {
        if (buffer == null) {
            throw new ArgumentNullException2("buffer");
        }
        stream.write(buffer, 0, buffer.length);
    }

    public void write(byte[] buffer, int index, int count) {
        stream.write(buffer, index, count);
    }

    public void write(boolean value) {
        stream.writeByte((byte) (value ? 1 : 0));
    }

    public void write(short value) {
        // The short widens to long with its sign, but only the low two bytes are written: -2 gives
        // FE FF.
        writeLittleEndian(value, 2);
    }

    public void write(int value) {
        writeLittleEndian(value, 4);
    }

    public void write(long value) {
        writeLittleEndian(value, 8);
    }

    public void write(float value) {
        // Writes the raw IEEE 754 bits; floatToIntBits folds every NaN into one pattern.
        writeLittleEndian(Float.floatToIntBits(value), 4);
    }

    public void write(double value) {
        writeLittleEndian(Double.doubleToLongBits(value), 8);
    }

    /**
     * The character in UTF-8.
     */
    public void write(char value) {
        // A char takes one to three bytes: 'A' gives 41 and U+20AC gives E2 82 AC.
        write(String.valueOf(value).getBytes(StandardCharsets.UTF_8));
    }

    public void writeByte(byte value) {
        write(value);
    }

    public void writeBytes(byte[] buffer) {
        write(buffer);
    }

    public void writeShort(short value) {
        write(value);
    }

    public void writeInt16(short value) {
        write(value);
    }

    public void writeInt(int value) {
        write(value);
    }

    public void writeInt32(int value) {
        write(value);
    }

    /**
     * The low 32 bits of value.
     */
    public void writeUInt32(long value) {
        // Bits above 31 are dropped: 4294967295L writes FF FF FF FF.
        writeLittleEndian(value, 4);
    }

    /**
     * Writes the low 16 bits of value, little-endian.
     */
    public void writeUInt16(int value) {
        writeLittleEndian(value, 2);
    }

    public void flush() {
        stream.flush();
    }

    public void close() {
        dispose();
    }

    @Override
    public void dispose() {
        stream.close();
    }
}
