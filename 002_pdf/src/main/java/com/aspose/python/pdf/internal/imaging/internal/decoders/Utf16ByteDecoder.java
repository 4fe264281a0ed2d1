package com.aspose.python.pdf.internal.imaging.internal.decoders;

import com.aspose.python.pdf.internal.encoding.DecoderFallback;

import java.nio.charset.StandardCharsets;

/**
 * Decodes UTF-16 in the given byte order with the JDK's decoder. Unpaired surrogates and an odd
 * last byte throw when the fallback is the exception fallback and become its replacement
 * otherwise.
 */
public class Utf16ByteDecoder extends Utf8ByteDecoder {
    public Utf16ByteDecoder(boolean bigEndian, DecoderFallback fallback) {
        super(bigEndian ? StandardCharsets.UTF_16BE : StandardCharsets.UTF_16LE, fallback);
    }
}
