/*
 * Each char becomes two bytes, high byte first when bigEndian is set and low byte first otherwise.
 * The counting overload gives twice the char count without reading the chars. Surrogates go out as
 * separate units, and neither overload uses the stored fallback.
 */
package com.aspose.python.pdf.internal.imaging.internal.encoders;

import com.aspose.python.pdf.internal.encoding.CharEncoder;
import com.aspose.python.pdf.internal.encoding.EncoderFallback;

/**
 * Encodes UTF-16 code units in the given byte order, two bytes a char.
 */
public class Utf16CharEncoder extends CharEncoder {
    private final boolean bigEndian;

    public Utf16CharEncoder(boolean bigEndian, EncoderFallback fallback) {
        this.bigEndian = bigEndian;
        if (fallback != null) {
            setEncoderFallback(fallback);
        }
    }

    @Override
    public int encode(char[] chars, int index, int count, boolean flush) {
        return count * 2;
    }

    @Override
    public int encode(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush) {
        for (int i = 0; i < charCount; i++) {
            char c = chars[charIndex + i];
            // For example, 'A' (0x0041) splits into high 0x00 and low 0x41, so big-endian writes
            // 00 41 and little-endian writes 41 00.
            byte high = (byte) (c >> 8);
            byte low = (byte) c;
            bytes[byteIndex + 2 * i] = bigEndian ? high : low;
            bytes[byteIndex + 2 * i + 1] = bigEndian ? low : high;
        }
        return charCount * 2;
    }
}
