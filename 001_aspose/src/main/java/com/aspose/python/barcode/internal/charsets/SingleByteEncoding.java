/*
 * Implements a single-byte Encoding: encode turns each char into a byte, using identity below 0xA0
 * and a table search above it, and sends chars without a byte through the encoder fallback; decode
 * looks each byte up directly. Every count and copy method runs the full encode or decode into a
 * temporary array and then measures or copies that array, so counting costs as much as converting.
 * The table comes from the subclass and is only read.
 */
package com.aspose.python.barcode.internal.charsets;

import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.ms.System.Text.EncoderFallback;
import com.aspose.python.barcode.internal.ms.System.Text.EncoderFallbackBuffer;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;
import com.aspose.python.barcode.internal.ms.System.Text.Fallback;

import java.io.ByteArrayOutputStream;

/**
 * An ISO 8859 part that the platform does not carry: bytes 0x00-0x9F are the same code points,
 * bytes 0xA0-0xFF map through the part's table. A character outside the table goes through the
 * encoder fallback, so the exception fallback rejects it.
 */
public abstract class SingleByteEncoding extends Encoding
{
    /**
     * Index i holds the character of byte 0xA0 + i; decode assumes it has an entry for every byte
     * up to 0xFF.
     */
    private final char[] upperHalf;

    protected SingleByteEncoding(int codePage, char[] upperHalf, EncoderFallback encoderFallback, Fallback decoderFallback)
    {
        super(codePage, encoderFallback, decoderFallback);
        this.upperHalf = upperHalf;
    }

    @Override
    public boolean isSingleByte()
    {
        return true;
    }

    /**
     * The byte of one character, or -1 when the table has none.
     */
    private int toByte(char c)
    {
        // Below 0xA0 the char's code is its byte, so 'A' (0x41) encodes as 0x41 without searching
        // the table.
        if (c < 0xA0)
        {
            return c;
        }
        // A linear search; the index found plus 0xA0 is the byte, so index 3 gives 0xA3.
        for (int i = 0; i < upperHalf.length; i++)
        {
            if (upperHalf[i] == c)
            {
                return 0xA0 + i;
            }
        }
        // -1 lies outside 0 to 255, so callers test b >= 0 to tell a miss from a byte.
        return -1;
    }

    private byte[] encode(char[] chars, int index, int count)
    {
        if (chars == null) throw new ArgumentNullException("chars", "Array cannot be null.");
        // chars.length - index < count cannot overflow where index + count could.
        if (index < 0 || count < 0 || chars.length - index < count)
            throw new ArgumentOutOfRangeException("index", "Index and count must refer to a location within the buffer.");
        ByteArrayOutputStream out = new ByteArrayOutputStream(count);
        // Created only when the first unmappable char appears, and then reused for the rest of the
        // call.
        EncoderFallbackBuffer fallbackBuffer = null;
        for (int i = index; i < index + count; i++)
        {
            char c = chars[i];
            int b = toByte(c);
            if (b >= 0)
            {
                out.write(b);
                continue;
            }
            if (fallbackBuffer == null) fallbackBuffer = this.getEncoderFallback().createFallbackBuffer();
            boolean replaced;
            // A high surrogate followed by a low one inside the range goes to the fallback as one
            // code point, and i++ skips the low half; an unpaired surrogate goes alone. Positions
            // are passed relative to index.
            if (Character.isHighSurrogate(c) && i + 1 < index + count && Character.isLowSurrogate(chars[i + 1]))
            {
                replaced = fallbackBuffer.fallback(c, chars[i + 1], i - index);
                i++;
            }
            else
            {
                replaced = fallbackBuffer.fallback(c, i - index);
            }
            // When the fallback supplies no replacement, nothing is written for the char.
            if (!replaced) continue;
            // Replacement chars are taken until getNextChar returns 0; each is encoded through the
            // table, and one with no byte is written as '?' (0x3F).
            for (char r = fallbackBuffer.getNextChar(); r != 0; r = fallbackBuffer.getNextChar())
            {
                int rb = toByte(r);
                out.write(rb >= 0 ? rb : '?');
            }
        }
        return out.toByteArray();
    }

    private char[] decode(byte[] bytes, int index, int count)
    {
        if (bytes == null) throw new ArgumentNullException("bytes", "Array cannot be null.");
        if (index < 0 || count < 0 || bytes.length - index < count)
            throw new ArgumentOutOfRangeException("index", "Index and count must refer to a location within the buffer.");
        char[] result = new char[count];
        for (int i = 0; i < count; i++)
        {
            // & 0xFF turns the signed byte into 0 to 255, so 0xE9, read as -23, indexes
            // upperHalf[0x49].
            int b = bytes[index + i] & 0xFF;
            result[i] = b < 0xA0 ? (char) b : upperHalf[b - 0xA0];
        }
        return result;
    }

    @Override
    public int getByteCount(char[] chars, int charIndex, int charCount)
    {
        // The count comes from a full encode, so it reflects fallback replacements and dropped
        // chars.
        return encode(chars, charIndex, charCount).length;
    }

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex)
    {
        // Encoding runs before the destination checks, so a bad source range is reported before a
        // null or short destination.
        byte[] encoded = encode(chars, charIndex, charCount);
        if (bytes == null) throw new ArgumentNullException("bytes", "Array cannot be null.");
        // Reached when the encoded bytes do not fit after byteIndex in the destination.
        if (byteIndex < 0 || bytes.length - byteIndex < encoded.length)
        {
            this.throwBytesOverflow();
        }
        System.arraycopy(encoded, 0, bytes, byteIndex, encoded.length);
        return encoded.length;
    }

    @Override
    public int getCharCount(byte[] bytes, int byteIndex, int byteCount)
    {
        // After the range checks this always equals byteCount, since each byte gives one char.
        return decode(bytes, byteIndex, byteCount).length;
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex)
    {
        char[] decoded = decode(bytes, byteIndex, byteCount);
        if (chars == null) throw new ArgumentNullException("chars", "Array cannot be null.");
        if (charIndex < 0 || chars.length - charIndex < decoded.length)
            throw new ArgumentOutOfRangeException("charIndex", "Index was out of range. Must be non-negative and less than the size of the collection.");
        System.arraycopy(decoded, 0, chars, charIndex, decoded.length);
        return decoded.length;
    }

    @Override
    public int getMaxByteCount(int charCount)
    {
        if (charCount < 0) throw new ArgumentOutOfRangeException("charCount", "Non-negative number required.");
        // Allows each char the fallback's longest replacement, plus one extra char; 10 chars with
        // a fallback maximum of 1 give 11, and Math.max keeps the factor at least 1.
        return (charCount + 1) * Math.max(1, this.getEncoderFallback().getMaxCharCount());
    }

    @Override
    public int getMaxCharCount(int byteCount)
    {
        if (byteCount < 0) throw new ArgumentOutOfRangeException("byteCount", "Non-negative number required.");
        // Each byte decodes to exactly one char.
        return byteCount;
    }
}
