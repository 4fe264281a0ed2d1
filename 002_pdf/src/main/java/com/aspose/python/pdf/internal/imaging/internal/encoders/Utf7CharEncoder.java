/*
 * Each call encodes its chars as one complete run: the shift state and leftover bits start fresh,
 * and an open base64 run is closed at the end. So flush has no effect and nothing carries over
 * between calls. The counting overload runs the same loop with a null byte array, so it only
 * counts.
 */
package com.aspose.python.pdf.internal.imaging.internal.encoders;

import com.aspose.python.pdf.internal.encoding.CharEncoder;
import com.aspose.python.pdf.internal.encoding.EncoderFallback;

/**
 * Encodes UTF-7 (RFC 2152): the directly encoded characters stand for themselves (with the
 * optional direct characters too when they are allowed), '+' becomes "+-", and runs of other
 * characters become '+' and their UTF-16 code units in modified base64, closed by '-' where the
 * next character would otherwise be read as base64 and at the end.
 */
public class Utf7CharEncoder extends CharEncoder {
    private static final String BASE64 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    private static final String DIRECT = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789'(),-./:? \t\r\n";
    private static final String OPTIONAL = "!\"#$%&*;<=>@[]^_`{|}";

    private final boolean allowOptionals;

    public Utf7CharEncoder(boolean allowOptionals, EncoderFallback fallback) {
        this.allowOptionals = allowOptionals;
        if (fallback != null) {
            setEncoderFallback(fallback);
        }
    }

    private boolean isDirect(char c) {
        return DIRECT.indexOf(c) >= 0 || (allowOptionals && OPTIONAL.indexOf(c) >= 0);
    }

    @Override
    public int encode(char[] chars, int index, int count, boolean flush) {
        return encode(chars, index, count, null, 0, flush);
    }

    @Override
    public int encode(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush) {
        int written = 0;
        boolean shifted = false;
        // bits holds the code-unit bits not yet written as base64 digits, and bitCount says how
        // many there are.
        int bits = 0;
        int bitCount = 0;
        for (int i = charIndex; i < charIndex + charCount; i++) {
            char c = chars[i];
            if (isDirect(c) || c == '+') {
                if (shifted) {
                    if (bitCount > 0) {
                        // This pads the leftover bits with zeros on the right into one last digit.
                        // For example, after one char, 16 bits give two digits and leave 4 bits,
                        // which are shifted left by 2.
                        written = put(bytes, byteIndex, written, BASE64.charAt((bits << (6 - bitCount)) & 0x3f));
                    }
                    // The '-' is written only when the next char could be read as a base64 digit,
                    // or is itself '-' and would otherwise be taken as the terminator.
                    if (BASE64.indexOf(c) >= 0 || c == '-') {
                        written = put(bytes, byteIndex, written, '-');
                    }
                    shifted = false;
                    bits = 0;
                    bitCount = 0;
                }
                written = put(bytes, byteIndex, written, c);
                // This sits after the run is closed, so a '+' inside a run first ends the run and
                // then becomes "+-".
                if (c == '+') {
                    written = put(bytes, byteIndex, written, '-');
                }
                continue;
            }
            if (!shifted) {
                written = put(bytes, byteIndex, written, '+');
                shifted = true;
            }
            // For example, 'é' (0x00E9) gives the digits 'A' (000000) and 'O' (001110) and leaves
            // 1001. At the end these are padded to 'k', which gives "+AOk-".
            bits = (bits << 16) | c;
            bitCount += 16;
            while (bitCount >= 6) {
                bitCount -= 6;
                written = put(bytes, byteIndex, written, BASE64.charAt((bits >> bitCount) & 0x3f));
            }
            // Only the bitCount unwritten bits are kept, at most 4, so at most 20 bits are held
            // when the next char is shifted in.
            bits &= (1 << bitCount) - 1;
        }
        // The end of the input closes an open run with '-' even when no char follows.
        if (shifted) {
            if (bitCount > 0) {
                written = put(bytes, byteIndex, written, BASE64.charAt((bits << (6 - bitCount)) & 0x3f));
            }
            written = put(bytes, byteIndex, written, '-');
        }
        return written;
    }

    /**
     * When bytes is null, only the count advances.
     */
    private static int put(byte[] bytes, int byteIndex, int written, char c) {
        if (bytes != null) {
            bytes[byteIndex + written] = (byte) c;
        }
        return written + 1;
    }
}
