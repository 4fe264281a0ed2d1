package com.aspose.python.pdf.internal.imaging.internal.decoders;

import com.aspose.python.pdf.internal.encoding.ByteDecoder;
import com.aspose.python.pdf.internal.encoding.DecoderFallback;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

/**
 * Decodes UTF-16 in the given byte order with the JDK's decoder. Unpaired surrogates and an odd
 * last byte throw when the fallback is the exception fallback and become its replacement
 * otherwise.
 */
public class Utf16ByteDecoder extends ByteDecoder {
    private final boolean bigEndian;

    public Utf16ByteDecoder(boolean bigEndian, DecoderFallback fallback) {
        this.bigEndian = bigEndian;
        if (fallback != null) {
            setDecoderFallback(fallback);
        }
    }

    private CharBuffer decodeAll(byte[] bytes, int index, int count) {
        DecoderFallback fallback = getDecoderFallback();
        CharsetDecoder decoder = (bigEndian ? StandardCharsets.UTF_16BE : StandardCharsets.UTF_16LE).newDecoder();
        if (fallback.isException()) {
            decoder.onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(CodingErrorAction.REPORT);
        } else {
            String replacement = fallback.getReplacement();
            decoder.onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE);
            if (replacement != null && !replacement.isEmpty()) {
                decoder.replaceWith(replacement);
            }
        }
        try {
            return decoder.decode(ByteBuffer.wrap(bytes, index, count));
        } catch (CharacterCodingException e) {
            throw new IllegalArgumentException("Unable to translate bytes to Unicode characters.", e);
        }
    }

    @Override
    public int decode(byte[] bytes, int index, int count) {
        return decodeAll(bytes, index, count).remaining();
    }

    @Override
    public int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        CharBuffer decoded = decodeAll(bytes, byteIndex, byteCount);
        int length = decoded.remaining();
        decoded.get(chars, charIndex, length);
        return length;
    }
}
