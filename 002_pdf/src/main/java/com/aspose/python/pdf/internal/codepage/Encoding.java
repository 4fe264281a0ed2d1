/*
 * Converts between chars and bytes of one code page through the Java charset coders that
 * CodePageEncoding's createJavaEncoder and createJavaDecoder supply. Each public method does a
 * whole one-shot conversion through encodeChars or decodeBytes. Those helpers check the arguments,
 * get a coder for that call and set it up from the encoding's fallback. The count methods return
 * the size of the converted buffer. The get methods convert the same way and copy the result into
 * the caller's array once it fits.
 */
package com.aspose.python.pdf.internal.codepage;

import com.aspose.python.pdf.internal.encoding.CodePageData;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.encoding.DecoderFallback;
import com.aspose.python.pdf.internal.encoding.EncoderFallback;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;

/**
 * A code page converted by its Java charset. Chars the charset cannot encode, and bytes it cannot
 * decode, go to the encoding's fallbacks: a replacement string, or an ArgumentException2 for the
 * throwing fallbacks.
 */
public class Encoding extends CodePageEncoding {
    public Encoding(int codePage) {
        super(codePage);
    }

    public Encoding(CodePageData data) {
        super(data);
    }

    private ByteBuffer encodeChars(char[] chars, int index, int count) {
        if (chars == null)
            throw new ArgumentNullException2("chars");
        // Index and count are checked before range, so the exception names the first negative
        // argument.
        if (index < 0 || count < 0)
            throw new ArgumentOutOfRangeException3(index < 0 ? "index" : "count");
        // Subtraction keeps this from overflowing, as index + count could. An index past the end
        // makes the left side negative, so it fails too: length 7, index 3, count 5 gives 4 < 5
        // and throws.
        if (chars.length - index < count)
            throw new ArgumentOutOfRangeException3("chars");
        CharsetEncoder encoder = createJavaEncoder();
        EncoderFallback fallback = getEncoderFallback();
        // A throwing fallback sets both error actions to REPORT, so the CharacterCodingException
        // below becomes ArgumentException2. A replacement fallback changes only the replacement
        // bytes; the error actions stay as createJavaEncoder left them.
        if (fallback != null && fallback.isException()) {
            encoder.onMalformedInput(CodingErrorAction.REPORT);
            encoder.onUnmappableCharacter(CodingErrorAction.REPORT);
        } else if (fallback != null) {
            byte[] replacement = replacementBytes(encoder, fallback.getReplacement());
            if (replacement != null)
                encoder.replaceWith(replacement);
        }
        try {
            return encoder.encode(CharBuffer.wrap(chars, index, count));
        } catch (CharacterCodingException e) {
            throw new ArgumentException2("Unable to translate Unicode character to the specified code page.");
        }
    }

    /**
     * The replacement in this code page, or null to keep the charset's own.
     */
    private static byte[] replacementBytes(CharsetEncoder encoder, String replacement) {
        // Null means the replacement is null, empty or not encodable here. The caller then leaves
        // the charset's default replacement in place.
        if (replacement == null || replacement.length() == 0 || !encoder.canEncode(replacement))
            return null;
        try {
            // A separate encoder from the same charset does the encoding, so the configured
            // encoder is not used before its real run.
            CharsetEncoder plain = encoder.charset().newEncoder();
            ByteBuffer bb = plain.encode(CharBuffer.wrap(replacement));
            byte[] bytes = new byte[bb.remaining()];
            bb.get(bytes);
            // The legality check comes first because replaceWith rejects byte sequences the
            // charset cannot decode.
            return encoder.isLegalReplacement(bytes) ? bytes : null;
        } catch (CharacterCodingException e) {
            return null;
        }
    }

    private CharBuffer decodeBytes(byte[] bytes, int index, int count) {
        if (bytes == null)
            throw new ArgumentNullException2("bytes");
        if (index < 0 || count < 0)
            throw new ArgumentOutOfRangeException3(index < 0 ? "index" : "count");
        if (bytes.length - index < count)
            throw new ArgumentOutOfRangeException3("bytes");
        CharsetDecoder decoder = createJavaDecoder();
        DecoderFallback fallback = getDecoderFallback();
        if (fallback != null && fallback.isException()) {
            decoder.onMalformedInput(CodingErrorAction.REPORT);
            decoder.onUnmappableCharacter(CodingErrorAction.REPORT);
        } else if (fallback != null && fallback.getReplacement().length() != 0) {
            decoder.replaceWith(fallback.getReplacement());
        }
        try {
            return decoder.decode(ByteBuffer.wrap(bytes, index, count));
        } catch (CharacterCodingException e) {
            throw new ArgumentException2("Unable to translate bytes from the specified code page to Unicode.");
        }
    }

    @Override
    public int getByteCount(char[] chars, int index, int count) {
        // The count comes from a full conversion whose bytes are then dropped, so it costs as much
        // as getBytes.
        return encodeChars(chars, index, count).remaining();
    }

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        // Conversion runs before the output checks, so bad input fails first. byteIndex may equal
        // bytes.length when nothing is written.
        ByteBuffer bb = encodeChars(chars, charIndex, charCount);
        if (bytes == null)
            throw new ArgumentNullException2("bytes");
        if (byteIndex < 0 || byteIndex > bytes.length)
            throw new ArgumentOutOfRangeException3("byteIndex");
        int n = bb.remaining();
        // With 10 bytes of room, byteIndex 8 and 3 encoded bytes, 2 < 3 throws before anything is
        // copied.
        if (bytes.length - byteIndex < n)
            throw new ArgumentException2("The output byte buffer is too small to contain the encoded data.", "bytes");
        bb.get(bytes, byteIndex, n);
        return n;
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count) {
        return decodeBytes(bytes, index, count).remaining();
    }

    @Override
    public int getChars(byte[] bytes, int index, int count, char[] chars, int charIndex) {
        CharBuffer cb = decodeBytes(bytes, index, count);
        if (chars == null)
            throw new ArgumentNullException2("chars");
        if (charIndex < 0 || charIndex > chars.length)
            throw new ArgumentOutOfRangeException3("charIndex");
        int n = cb.remaining();
        // Same fit check as getBytes. Nothing is written unless every decoded char fits after
        // charIndex.
        if (chars.length - charIndex < n)
            throw new ArgumentException2("The output char buffer is too small to contain the decoded characters.", "chars");
        cb.get(chars, charIndex, n);
        return n;
    }
}
