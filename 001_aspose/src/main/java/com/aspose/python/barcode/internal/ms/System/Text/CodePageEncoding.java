/*
 * Converts text to and from one code page by driving a JDK CharsetEncoder or CharsetDecoder that
 * is set to report errors, and passes each rejected character or byte run to this encoding's
 * encoder or decoder fallback. Each public count and copy method first validates its range with
 * checkRange and then runs the whole conversion through encode or decode. A count is the length of
 * that result, so counting costs as much as converting. The Charset is found through EncodingTable
 * by code page and cached, and getMaxByteCount and getMaxCharCount give upper bounds from the
 * charset's per-unit maxima.
 */
package com.aspose.python.barcode.internal.ms.System.Text;

import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;
import java.util.Arrays;

/**
 * An encoding of the table whose conversions the Java charset of its code page does. Characters
 * and bytes the charset cannot convert go through this encoding's fallbacks.
 */
public class CodePageEncoding extends Encoding
{
    /**
     * Filled on the first getCharset call; being transient, it is looked up again from the code
     * page after deserialization.
     */
    private transient Charset charset;

    public CodePageEncoding(int codePage)
    {
        super(codePage);
    }

    protected CodePageEncoding(int codePage, EncoderFallback encoderFallback, Fallback decoderFallback)
    {
        super(codePage, encoderFallback, decoderFallback);
    }

    /**
     * Throws NotSupportedException when EncodingTable has no row for the code page or the row has
     * no Java name; nothing is cached then, so every later call throws again.
     */
    final Charset getCharset()
    {
        if (this.charset == null)
        {
            EncodingDataItem item = EncodingTable.getDataItem(this.getCodePage());
            if (item == null || item.getJavaName() == null)
            {
                throw new NotSupportedException(Resources.format("No data is available for encoding {0}. For information on defining a custom encoding, see the documentation for the Encoding.RegisterProvider method.", this.getCodePage()));
            }
            this.charset = Charset.forName(item.getJavaName());
        }
        return this.charset;
    }

    @Override
    public String getEncodingName()
    {
        // Uses the base class name when the table has no entry for this code page.
        String name = EncodingTable.getEncodingName(this.getCodePage());
        return name != null ? name : super.getEncodingName();
    }

    @Override
    public boolean isSingleByte()
    {
        // Single-byte means the charset's encoder reports at most one byte per char; a multibyte
        // charset reports a higher maximum and yields false.
        return this.getCharset().newEncoder().maxBytesPerChar() == 1f;
    }

    @Override
    public int getByteCount(char[] chars, int charIndex, int charCount)
    {
        // The range is fully encoded to measure it, so the bytes of fallback replacements are part
        // of the count.
        checkRange(chars == null, "chars", chars == null ? 0 : chars.length, charIndex, charCount);
        return encode(chars, charIndex, charCount).length;
    }

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex)
    {
        checkRange(chars == null, "chars", chars == null ? 0 : chars.length, charIndex, charCount);
        if (bytes == null) throw new ArgumentNullException("bytes", "Array cannot be null.");
        // A byteIndex equal to bytes.length is accepted; it is enough when the encoded result is
        // empty.
        if (byteIndex < 0 || byteIndex > bytes.length)
            throw new ArgumentOutOfRangeException("byteIndex", "Index was out of range. Must be non-negative and less than the size of the collection.");
        // Encodes before checking room, so on overflow nothing has been copied into bytes.
        byte[] encoded = encode(chars, charIndex, charCount);
        if (bytes.length - byteIndex < encoded.length)
        {
            this.throwBytesOverflow();
        }
        System.arraycopy(encoded, 0, bytes, byteIndex, encoded.length);
        return encoded.length;
    }

    @Override
    public int getCharCount(byte[] bytes, int byteIndex, int byteCount)
    {
        checkRange(bytes == null, "bytes", bytes == null ? 0 : bytes.length, byteIndex, byteCount);
        // The range is fully decoded, so the characters that fallbacks supply are part of the
        // count.
        return decode(bytes, byteIndex, byteCount).length;
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex)
    {
        checkRange(bytes == null, "bytes", bytes == null ? 0 : bytes.length, byteIndex, byteCount);
        if (chars == null) throw new ArgumentNullException("chars", "Array cannot be null.");
        if (charIndex < 0 || charIndex > chars.length)
            throw new ArgumentOutOfRangeException("charIndex", "Index was out of range. Must be non-negative and less than the size of the collection.");
        // Decodes before checking room, so on overflow nothing has been copied into chars.
        char[] decoded = decode(bytes, byteIndex, byteCount);
        if (chars.length - charIndex < decoded.length)
        {
            this.throwCharsOverflow();
        }
        System.arraycopy(decoded, 0, chars, charIndex, decoded.length);
        return decoded.length;
    }

    @Override
    public int getMaxByteCount(int charCount)
    {
        if (charCount < 0) throw new ArgumentOutOfRangeException("charCount", "Non-negative number required.");
        // Long arithmetic keeps the product from wrapping before the limit check. Example: a
        // charset with at most 2 bytes per char, a 3-char fallback and charCount 10 give (10 + 1)
        // * 2 * 3 = 66. Math.max(1, ...) keeps an empty replacement from making the bound zero.
        long perChar = (long) Math.ceil(this.getCharset().newEncoder().maxBytesPerChar());
        long count = (charCount + 1L) * perChar * Math.max(1, this.getEncoderFallback().getMaxCharCount());
        if (count > Integer.MAX_VALUE) throw new ArgumentOutOfRangeException("charCount", "Too many characters. The resulting number of bytes is larger than what can be returned as an int.");
        return (int) count;
    }

    @Override
    public int getMaxCharCount(int byteCount)
    {
        if (byteCount < 0) throw new ArgumentOutOfRangeException("byteCount", "Non-negative number required.");
        // Same bound for decoding: for instance, 1 char per byte, a 1-char fallback and byteCount
        // 5 give (5 + 1) * 1 * 1 = 6.
        long perByte = (long) Math.ceil(this.getCharset().newDecoder().maxCharsPerByte());
        long count = (byteCount + 1L) * perByte * Math.max(1, this.getDecoderFallback().getMaxCharCount());
        if (count > Integer.MAX_VALUE) throw new ArgumentOutOfRangeException("byteCount", "Too many bytes. The resulting number of chars is larger than what can be returned as an int.");
        return (int) count;
    }

    /**
     * Checks run in order: null, then a negative index (reported before count), then the span.
     * Writing length - index < count avoids the overflow that index + count could cause.
     */
    private static void checkRange(boolean isNull, String name, int length, int index, int count)
    {
        if (isNull) throw new ArgumentNullException(name, "Array cannot be null.");
        if (index < 0 || count < 0)
            throw new ArgumentOutOfRangeException(index < 0 ? "index" : "count", "Non-negative number required.");
        if (length - index < count)
            throw new ArgumentOutOfRangeException(name, "Index and count must refer to a location within the buffer.");
    }

    /**
     * Doubling plus 16 grows even a zero-capacity buffer. flip exposes the bytes written so far,
     * and they are copied so that the new buffer's position sits right after them; the old buffer
     * is left flipped and must not be written again.
     */
    private static ByteBuffer grow(ByteBuffer out)
    {
        ByteBuffer bigger = ByteBuffer.allocate(out.capacity() * 2 + 16);
        out.flip();
        bigger.put(out);
        return bigger;
    }

    private static CharBuffer grow(CharBuffer out)
    {
        CharBuffer bigger = CharBuffer.allocate(out.capacity() * 2 + 16);
        out.flip();
        bigger.put(out);
        return bigger;
    }

    /**
     * Encodes the characters; each one the charset rejects (a surrogate pair counts as one) is
     * replaced by what the encoder fallback gives for it, encoded in turn.
     */
    byte[] encode(char[] chars, int index, int count)
    {
        CharsetEncoder encoder = this.getCharset().newEncoder()
                .onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(CodingErrorAction.REPORT);
        // The wrapped buffer's position starts at index, so position - index is an offset inside
        // the given range.
        CharBuffer in = CharBuffer.wrap(chars, index, count);
        // Starting capacity is count times the rounded-up bytes per char, plus 16, capped near
        // Integer.MAX_VALUE. For example, 10 chars in a one-byte charset start with 26 bytes; grow
        // covers anything beyond that.
        ByteBuffer out = ByteBuffer.allocate((int) Math.min(Integer.MAX_VALUE - 16, (long) count * (long) Math.ceil(encoder.maxBytesPerChar())) + 16);
        EncoderFallbackBuffer fallbackBuffer = null;
        while (true)
        {
            CoderResult result = encoder.encode(in, out, true);
            if (result.isUnderflow())
            {
                // Underflow means all input is consumed; flush then writes any bytes the encoder
                // still holds, growing the buffer until they fit.
                while (encoder.flush(out).isOverflow())
                {
                    out = grow(out);
                }
                break;
            }
            if (result.isOverflow())
            {
                out = grow(out);
                continue;
            }
            // Any other result is malformed or unmappable input. The fallback buffer is created on
            // the first error and reused for later ones.
            if (fallbackBuffer == null) fallbackBuffer = this.getEncoderFallback().createFallbackBuffer();
            int position = in.position() - index;
            char ch = in.get();
            boolean replaced;
            // A high surrogate followed by a low one falls back as one code point and both are
            // consumed, so a single replacement stands for the pair rather than two.
            if (CharHelper.isHighSurrogate(ch) && in.hasRemaining() && CharHelper.isLowSurrogate(in.get(in.position())))
            {
                replaced = fallbackBuffer.fallback(ch, in.get(), position);
            }
            else
            {
                replaced = fallbackBuffer.fallback(ch, position);
            }
            // False means the fallback supplies no characters, so the rejected character is
            // dropped and encoding resumes after it.
            if (!replaced) continue;
            StringBuilder replacement = new StringBuilder();
            // getNextChar returns 0 once the replacement is exhausted, which ends the collection.
            for (char c = fallbackBuffer.getNextChar(); c != 0; c = fallbackBuffer.getNextChar())
            {
                replacement.append(c);
            }
            CharBuffer rin = CharBuffer.wrap(replacement);
            while (true)
            {
                // The replacement goes through the same encoder. A replacement that the encoder
                // also rejects raises ArgumentException instead of falling back again.
                CoderResult r = encoder.encode(rin, out, true);
                if (r.isOverflow())
                {
                    out = grow(out);
                    continue;
                }
                if (r.isError())
                {
                    throw new ArgumentException(Resources.format("Recursive fallback not allowed for character \\\\u{0:X4}.", (int) ch), "chars");
                }
                break;
            }
        }
        // The backing array holds position valid bytes; the copy trims the spare capacity.
        return Arrays.copyOf(out.array(), out.position());
    }

    /**
     * Decodes the bytes; each byte sequence the charset rejects is replaced by what the decoder
     * fallback gives for it.
     */
    char[] decode(byte[] bytes, int index, int count)
    {
        CharsetDecoder decoder = this.getCharset().newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(CodingErrorAction.REPORT);
        ByteBuffer in = ByteBuffer.wrap(bytes, index, count);
        // Sized like the output in encode, from the decoder's maximum chars per byte.
        CharBuffer out = CharBuffer.allocate((int) Math.min(Integer.MAX_VALUE - 16, (long) count * (long) Math.ceil(decoder.maxCharsPerByte())) + 16);
        FallbackBuffer fallbackBuffer = null;
        while (true)
        {
            CoderResult result = decoder.decode(in, out, true);
            if (result.isUnderflow())
            {
                while (decoder.flush(out).isOverflow())
                {
                    out = grow(out);
                }
                break;
            }
            if (result.isOverflow())
            {
                out = grow(out);
                continue;
            }
            if (fallbackBuffer == null) fallbackBuffer = this.getDecoderFallback().createFallbackBuffer();
            int position = in.position() - index;
            // result.length() is the length of the rejected byte sequence; all of those bytes are
            // read out and passed together with their offset in the range.
            byte[] unknown = new byte[result.length()];
            in.get(unknown);
            if (!fallbackBuffer.fallback(unknown, position)) continue;
            for (char c = fallbackBuffer.getNextChar(); c != 0; c = fallbackBuffer.getNextChar())
            {
                // Replacement chars are written directly, with no second decoding, and the buffer
                // grows whenever it is full.
                if (!out.hasRemaining()) out = grow(out);
                out.put(c);
            }
        }
        return Arrays.copyOf(out.array(), out.position());
    }
}
