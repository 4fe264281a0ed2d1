package com.aspose.python.pdf.internal.encoding;

/**
 * Turns chars into bytes, possibly over several calls: an encoder may keep a high surrogate or a
 * shift state from one call to the next, and flush ends it. Subclasses implement the two encode
 * methods; getByteCount and getBytes are the same calls under their other names.
 */
public abstract class CharEncoder {
    private EncoderFallback encoderFallback = EncoderFallback.replacement();

    public EncoderFallback getEncoderFallback() {
        return encoderFallback;
    }

    public void setEncoderFallback(EncoderFallback value) {
        encoderFallback = value;
    }

    /**
     * The number of bytes the chars encode to.
     */
    public abstract int encode(char[] chars, int index, int count, boolean flush);

    /**
     * Encodes into bytes from byteIndex; returns the number of bytes written.
     */
    public abstract int encode(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush);

    public int getByteCount(char[] chars, int index, int count) {
        return encode(chars, index, count, true);
    }

    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        return encode(chars, charIndex, charCount, bytes, byteIndex, true);
    }

    public int getByteCount(char[] chars, int index, int count, boolean flush) {
        return encode(chars, index, count, flush);
    }

    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush) {
        return encode(chars, charIndex, charCount, bytes, byteIndex, flush);
    }

    /**
     * Drops any state kept from earlier calls.
     */
    public void reset() {
    }
}
