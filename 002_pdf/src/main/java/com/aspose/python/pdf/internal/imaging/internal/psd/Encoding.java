package com.aspose.python.pdf.internal.imaging.internal.psd;

import com.aspose.python.pdf.internal.errors.ImageProcessingException;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;

import java.nio.charset.StandardCharsets;

/**
 * Reads and writes the data forms of the layered-image format, all big-endian: fixed byte runs,
 * 32-bit integers and 16.16 fixed-point numbers, Unicode strings (a 32-bit count of UTF-16
 * characters, then the characters), Pascal strings (a length byte, then the bytes, padded so the
 * whole takes a multiple of 4 bytes) and descriptor keys (a 32-bit length, then that many bytes,
 * or 4 bytes when the length is 0).
 */
public final class Encoding {
    /**
     * Longest name a Pascal string holds.
     */
    public static final int MAX_NAME_LENGTH = 255;

    private Encoding() {
    }

    public static byte[] readBytes(OffsetStream stream, int count) {
        byte[] buffer = new byte[count];
        int done = 0;
        while (done < count) {
            int read = stream.read(buffer, done, count - done);
            if (read <= 0) {
                throw new ImageProcessingException("Cannot load data. There is not enough bytes to read from stream.");
            }
            done += read;
        }
        return buffer;
    }

    public static byte[] readBytes(OffsetStream stream, long count) {
        return readBytes(stream, (int) count);
    }

    public static int readInt(OffsetStream stream) {
        return toInt(readBytes(stream, 4), 0);
    }

    /**
     * A 16.16 fixed-point number.
     */
    public static double readFixed(OffsetStream stream) {
        return readInt(stream) / 65536.0;
    }

    public static String readUnicodeString(OffsetStream stream) {
        int count = readInt(stream);
        if (count < 0) {
            throw new ImageProcessingException("Invalid string length.");
        }
        return new String(readBytes(stream, count * 2), StandardCharsets.UTF_16BE);
    }

    public static String readString(OffsetStream stream) {
        return readUnicodeString(stream);
    }

    /**
     * A Unicode string whose count takes in its terminating zero character, which is kept.
     */
    public static String readNullTerminated(OffsetStream stream) {
        return readUnicodeString(stream);
    }

    /**
     * The Unicode string stored at offset of data.
     */
    public static String readString(byte[] data, int offset) {
        int count = toInt(data, offset);
        return new String(data, offset + 4, count * 2, StandardCharsets.UTF_16BE);
    }

    /**
     * Bytes the Unicode string form of value takes: the count and two bytes a character.
     */
    public static int getByteLength(String value) {
        return 4 + 2 * value.length();
    }

    public static int getByteCount(String value) {
        return getByteLength(value);
    }

    public static int getEncodedLength(String value) {
        return getByteLength(value);
    }

    public static void writeString(OffsetStream stream, String value) {
        stream.write(toBytes(value.length()));
        stream.write(value.getBytes(StandardCharsets.UTF_16BE));
    }

    public static void writeUnicode(OffsetStream stream, String value) {
        writeString(stream, value);
    }

    public static String readPascalString(OffsetStream stream) {
        int length = readBytes(stream, 1)[0] & 0xFF;
        String value = new String(readBytes(stream, length), StandardCharsets.ISO_8859_1);
        int padding = (4 - (1 + length) % 4) % 4;
        if (padding > 0) {
            readBytes(stream, padding);
        }
        return value;
    }

    /**
     * Writes name as a Pascal string, without the padding, and returns the bytes written.
     */
    public static int writeName(OffsetStream stream, String name) {
        validateName(name);
        byte[] bytes = name.getBytes(StandardCharsets.ISO_8859_1);
        stream.writeByte((byte) bytes.length);
        stream.write(bytes);
        return bytes.length + 1;
    }

    /**
     * A name must fit a Pascal string.
     */
    public static void validateName(String name) {
        if (name.length() > MAX_NAME_LENGTH) {
            throw new ArgumentException("The name is longer than " + MAX_NAME_LENGTH + " characters.", "name");
        }
    }

    /**
     * A descriptor key or class ID: its bytes.
     */
    public static byte[] readKeyBytes(OffsetStream stream) {
        return readClassId(stream, new boolean[1]);
    }

    public static byte[] readKey(OffsetStream stream) {
        return readKeyBytes(stream);
    }

    public static byte[] readDescriptorBytes(OffsetStream stream) {
        return readKeyBytes(stream);
    }

    /**
     * useKey[0] tells whether the ID was the 4-byte form (length 0).
     */
    public static byte[] readClassId(OffsetStream stream, boolean[] useKey) {
        int length = readInt(stream);
        if (length < 0) {
            throw new ImageProcessingException("Invalid key length.");
        }
        useKey[0] = length == 0;
        return readBytes(stream, length == 0 ? 4 : length);
    }

    /**
     * The first length bytes of tag, as ASCII, padded with zeros.
     */
    public static void writeFixed(OffsetStream stream, String tag, int length) {
        byte[] bytes = new byte[length];
        byte[] text = tag.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(text, 0, bytes, 0, Math.min(length, text.length));
        stream.write(bytes);
    }

    public static void writeSignature(OffsetStream stream, String signature, int length) {
        writeFixed(stream, signature, length);
    }

    /**
     * A text in the form the text engine data holds: UTF-16BE after a byte order mark.
     */
    public static byte[] getBytes(String text) {
        byte[] chars = text.getBytes(StandardCharsets.UTF_16BE);
        byte[] result = new byte[chars.length + 2];
        result[0] = (byte) 0xFE;
        result[1] = (byte) 0xFF;
        System.arraycopy(chars, 0, result, 2, chars.length);
        return result;
    }

    public static double clamp(double value, double min, double max) {
        return value < min ? min : (value > max ? max : value);
    }

    /**
     * Whole bytes a sample of that many bits takes.
     */
    public static int getBytesPerSample(int bitsPerChannel) {
        return (bitsPerChannel + 7) / 8;
    }

    private static int toInt(byte[] data, int offset) {
        return (data[offset] & 0xFF) << 24 | (data[offset + 1] & 0xFF) << 16 | (data[offset + 2] & 0xFF) << 8
                | (data[offset + 3] & 0xFF);
    }

    private static byte[] toBytes(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }
}
