/*
 * Both encode overloads, the one that counts bytes and the one that writes them, go straight to
 * one wrapped CharEncoder. The constructor copies that encoder's fallback, so this wrapper reports
 * the same fallback it does.
 */
package com.aspose.python.pdf.internal.imaging.internal.encoders;

import com.aspose.python.pdf.internal.encoding.CharEncoder;

/**
 * An encoder that passes every call to the encoder it wraps.
 */
public class EncoderWrapper extends CharEncoder {
    private final CharEncoder encoder;

    /**
     * The encoder must not be null, because its fallback is read here before any call to encode.
     */
    protected EncoderWrapper(CharEncoder encoder) {
        this.encoder = encoder;
        setEncoderFallback(encoder.getEncoderFallback());
    }

    @Override
    public int encode(char[] chars, int index, int count, boolean flush) {
        return encoder.encode(chars, index, count, flush);
    }

    @Override
    public int encode(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush) {
        return encoder.encode(chars, charIndex, charCount, bytes, byteIndex, flush);
    }
}
