package com.aspose.python.pdf.internal.encoding;

/**
 * Turns bytes into chars, possibly over several calls: a decoder may keep an incomplete byte
 * sequence from one call to the next, and flush ends it. Subclasses implement the two decode
 * methods; getCharCount and getChars are the same calls under their other names.
 */
public abstract class ByteDecoder {
    private DecoderFallback decoderFallback = DecoderFallback.replacement();

    public DecoderFallback getDecoderFallback() {
        return decoderFallback;
    }

    public void setDecoderFallback(DecoderFallback value) {
        decoderFallback = value;
    }

    /**
     * The number of chars the bytes decode to.
     */
    public abstract int decode(byte[] bytes, int index, int count);

    public int decode(byte[] bytes, int index, int count, boolean flush) {
        return decode(bytes, index, count);
    }

    /**
     * Decodes into chars from charIndex; returns the number of chars written.
     */
    public abstract int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex);

    public int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush) {
        return decode(bytes, byteIndex, byteCount, chars, charIndex);
    }

    public int getCharCount(byte[] bytes, int index, int count) {
        return decode(bytes, index, count);
    }

    public int getCharCount(byte[] bytes, int index, int count, boolean flush) {
        return decode(bytes, index, count, flush);
    }

    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        return decode(bytes, byteIndex, byteCount, chars, charIndex);
    }

    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush) {
        return decode(bytes, byteIndex, byteCount, chars, charIndex, flush);
    }

    /**
     * Drops any incomplete sequence kept from earlier calls.
     */
    public void reset() {
    }
}
