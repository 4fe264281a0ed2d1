/*
 * Both decode overloads run one pass over the bytes. The counting overload passes a null array, so
 * put only counts. Shift state and bit buffer are locals, so each call starts unshifted, and a
 * base64 run cut between two calls is not carried over.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoders;

import com.aspose.python.pdf.internal.encoding.ByteDecoder;
import com.aspose.python.pdf.internal.encoding.DecoderFallback;

/**
 * Decodes UTF-7 (RFC 2152): bytes stand for themselves, and a run starting with '+' holds UTF-16
 * code units in modified base64, ended by '-' (which is dropped) or by any byte outside base64.
 * "+-" is '+'. Bytes above 0x7F are taken as the chars of the same value.
 */
public class Utf7ByteDecoder extends ByteDecoder {
    private static final String BASE64 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    public Utf7ByteDecoder(DecoderFallback fallback) {
        if (fallback != null) {
            setDecoderFallback(fallback);
        }
    }

    @Override
    public int decode(byte[] bytes, int index, int count) {
        return decode(bytes, index, count, null, 0);
    }

    @Override
    public int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        int written = 0;
        boolean shifted = false;
        boolean first = false;
        int bits = 0;
        int bitCount = 0;
        for (int i = byteIndex; i < byteIndex + byteCount; i++) {
            int b = bytes[i] & 0xff;
            if (shifted) {
                // Bytes from 0x80 up are never base64, so they end the run; indexOf is only asked
                // about ASCII.
                int value = b < 0x80 ? BASE64.indexOf(b) : -1;
                if (value >= 0) {
                    bits = (bits << 6) | value;
                    bitCount += 6;
                    // Example: "+AGE-" gives A=0, G=6, E=4, so bits reach 388 over 18 bits; 388 >>
                    // 2 is 97, 'a', and the '-' is then dropped.
                    if (bitCount >= 16) {
                        bitCount -= 16;
                        written = put(chars, charIndex, written, (char) (bits >> bitCount));
                        // Only the bits not yet emitted are kept, so the buffer never grows past
                        // 21 bits.
                        bits &= (1 << bitCount) - 1;
                    }
                    first = false;
                    continue;
                }
                // Any other byte ends the run. A '-' is eaten, and right after '+' it yields '+'.
                // Other bytes fall through and are written, or start a new run.
                shifted = false;
                if (b == '-') {
                    if (first) {
                        written = put(chars, charIndex, written, '+');
                    }
                    continue;
                }
            }
            if (b == '+') {
                shifted = true;
                first = true;
                bits = 0;
                bitCount = 0;
            } else {
                written = put(chars, charIndex, written, (char) b);
            }
        }
        return written;
    }

    /**
     * With a null array only the count grows; otherwise chars needs room from charIndex on.
     */
    private static int put(char[] chars, int charIndex, int written, char c) {
        if (chars != null) {
            chars[charIndex + written] = c;
        }
        return written + 1;
    }
}
