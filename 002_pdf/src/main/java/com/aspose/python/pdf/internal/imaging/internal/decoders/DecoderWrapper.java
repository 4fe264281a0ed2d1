/*
 * Wraps another byte decoder and forwards both decode overloads to it unchanged, so a subclass
 * overrides only the calls it changes.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoders;

import com.aspose.python.pdf.internal.encoding.ByteDecoder;

/**
 * A decoder that passes every call to the decoder it wraps.
 */
public class DecoderWrapper extends ByteDecoder {
    private final ByteDecoder decoder;

    protected DecoderWrapper(ByteDecoder decoder) {
        this.decoder = decoder;
        // Takes the wrapped decoder's fallback, so the wrapper reports the same fallback as the
        // decoder it wraps.
        setDecoderFallback(decoder.getDecoderFallback());
    }

    @Override
    public int decode(byte[] bytes, int index, int count) {
        return decoder.decode(bytes, index, count);
    }

    @Override
    public int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        return decoder.decode(bytes, byteIndex, byteCount, chars, charIndex);
    }
}
