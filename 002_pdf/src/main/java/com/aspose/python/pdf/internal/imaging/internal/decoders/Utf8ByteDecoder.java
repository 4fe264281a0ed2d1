/*
 * Each call makes a fresh CharsetDecoder in decodeAll, set up from the current fallback, and
 * decodes the whole range at once. The counting overload returns the length and the copying
 * overload copies the chars out, so counting and then copying decodes the bytes twice. The
 * protected constructor lets a subclass pick another charset.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoders;

import com.aspose.python.pdf.internal.encoding.ByteDecoder;
import com.aspose.python.pdf.internal.encoding.DecoderFallback;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

/**
 * Decodes UTF-8 with the JDK's decoder. Malformed input throws when the fallback is the exception
 * fallback and becomes the fallback's replacement otherwise.
 */
public class Utf8ByteDecoder extends ByteDecoder {
    private final Charset charset;

    public Utf8ByteDecoder(DecoderFallback fallback) {
        this(StandardCharsets.UTF_8, fallback);
    }

    /** A decoder of another Unicode form the JDK decodes the same way (UTF-16 in either byte order). */
    protected Utf8ByteDecoder(Charset charset, DecoderFallback fallback) {
        this.charset = charset;
        if (fallback != null) {
            setDecoderFallback(fallback);
        }
    }

    private CharBuffer decodeAll(byte[] bytes, int index, int count) {
        DecoderFallback fallback = getDecoderFallback();
        CharsetDecoder decoder = charset.newDecoder();
        if (fallback.isException()) {
            decoder.onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(CodingErrorAction.REPORT);
        } else {
            String replacement = fallback.getReplacement();
            decoder.onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE);
            // A null or empty replacement keeps the JDK decoder's default, U+FFFD.
            if (replacement != null && !replacement.isEmpty()) {
                decoder.replaceWith(replacement);
            }
        }
        try {
            // decode resets, decodes and flushes, so a sequence cut off at the end of the range is
            // malformed too. Example: C3 A9 gives 'é', and a lone C3 gives one replacement.
            return decoder.decode(ByteBuffer.wrap(bytes, index, count));
        } catch (CharacterCodingException e) {
            // The checked exception is rethrown unchecked, with its cause kept.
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
        // chars needs length free slots from charIndex, else get throws IndexOutOfBoundsException.
        decoded.get(chars, charIndex, length);
        return length;
    }
}
