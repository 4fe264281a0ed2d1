/*
 * Both overloads run the whole input through a new JDK CharsetEncoder, set up from the current
 * fallback. The counting overload returns the encoded length, and the writing overload copies the
 * same bytes into the caller's array. flush is ignored, and nothing is kept between calls.
 */
package com.aspose.python.pdf.internal.imaging.internal.encoders;

import com.aspose.python.pdf.internal.encoding.CharEncoder;
import com.aspose.python.pdf.internal.encoding.EncoderFallback;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

/**
 * Encodes UTF-8 with the JDK's encoder. A lone surrogate throws when the fallback is the exception
 * fallback and becomes the fallback's replacement otherwise.
 */
public class Utf8CharEncoder extends CharEncoder {
    public Utf8CharEncoder(EncoderFallback fallback) {
        if (fallback != null) {
            setEncoderFallback(fallback);
        }
    }

    private ByteBuffer encodeAll(char[] chars, int index, int count) {
        EncoderFallback fallback = getEncoderFallback();
        CharsetEncoder encoder = StandardCharsets.UTF_8.newEncoder();
        // The fallback is dereferenced directly, so the one in effect must not be null.
        if (fallback.isException()) {
            encoder.onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(CodingErrorAction.REPORT);
        } else {
            String replacement = fallback.getReplacement();
            encoder.onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE);
            // A null or empty replacement leaves the JDK encoder's default replacement bytes in
            // place.
            if (replacement != null && !replacement.isEmpty()) {
                encoder.replaceWith(replacement.getBytes(StandardCharsets.UTF_8));
            }
        }
        try {
            return encoder.encode(CharBuffer.wrap(chars, index, count));
        } catch (CharacterCodingException e) {
            // In REPORT mode a lone surrogate raises CharacterCodingException, which is rethrown
            // here with the cause kept.
            throw new IllegalArgumentException("Unable to translate Unicode characters to bytes.", e);
        }
    }

    @Override
    public int encode(char[] chars, int index, int count, boolean flush) {
        return encodeAll(chars, index, count).remaining();
    }

    @Override
    public int encode(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush) {
        ByteBuffer encoded = encodeAll(chars, charIndex, charCount);
        int length = encoded.remaining();
        // This throws if bytes has fewer than length slots from byteIndex on, so size the array
        // with the counting overload first.
        encoded.get(bytes, byteIndex, length);
        return length;
    }
}
