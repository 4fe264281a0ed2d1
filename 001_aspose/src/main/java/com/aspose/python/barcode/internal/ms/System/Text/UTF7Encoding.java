/*
 * Converts between UTF-16 text and UTF-7 bytes by hand. encode and decode each walk their input
 * once, keeping a bit accumulator and a bit count that is -1 outside a base64 run. The public
 * methods first validate their ranges with checkRange, then run the full conversion and use the
 * length of its result, so counting costs as much as converting.
 */
package com.aspose.python.barcode.internal.ms.System.Text;

import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;

import java.io.ByteArrayOutputStream;

/**
 * UTF-7 (code page 65000, RFC 2152). The JDK has no such charset, so this class converts itself:
 * directly encoded characters stand for themselves, every other UTF-16 unit is written in modified
 * base64 between '+' and '-', and '+' itself is "+-".
 */
public class UTF7Encoding extends Encoding
{
    static final UTF7Encoding INSTANCE = new UTF7Encoding();

    /**
     * The index of a character in this string is its 6-bit value: A..Z are 0..25, a..z are 26..51,
     * 0..9 are 52..61, '+' is 62 and '/' is 63.
     */
    private static final String BASE64 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    private static final String DIRECT = "'(),-./:?";
    private static final String OPTIONAL = "!\"#$%&*;<=>@[]^_`{|}";

    private final boolean allowOptionals;

    public UTF7Encoding()
    {
        this(false);
    }

    public UTF7Encoding(boolean allowOptionals)
    {
        super(65000);
        this.allowOptionals = allowOptionals;
    }

    @Override
    public String getEncodingName()
    {
        return EncodingTable.getEncodingName(65000);
    }

    private boolean isDirect(char c)
    {
        return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')
                || c == ' ' || c == '\t' || c == '\r' || c == '\n' || DIRECT.indexOf(c) >= 0
                || (this.allowOptionals && OPTIONAL.indexOf(c) >= 0);
    }

    private byte[] encode(char[] chars, int index, int count)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream(count + 8);
        int bits = 0;
        int bitCount = -1;  // -1: not inside a base64 run
        for (int i = index; i < index + count; i++)
        {
            char c = chars[i];
            // Outside a run, '+' also takes this path and is written as "+-". Inside a run it
            // fails isDirect and is base64 encoded like any other unit.
            if (isDirect(c) || (bitCount < 0 && c == '+'))
            {
                if (bitCount >= 0)
                {
                    if (bitCount > 0) out.write(BASE64.charAt((bits << (6 - bitCount)) & 0x3F));
                    // The '-' terminator is written only when the next character is a base64 digit
                    // or '-', which a decoder would otherwise read as part of the run. Before a
                    // character such as a space, the run simply stops.
                    if (BASE64.indexOf(c) >= 0 || c == '-') out.write('-');
                    bitCount = -1;
                }
                if (c == '+')
                {
                    out.write('+');
                    out.write('-');
                }
                else
                {
                    out.write(c);
                }
                continue;
            }
            if (bitCount < 0)
            {
                out.write('+');
                bitCount = 0;
            }
            // Appends 16 bits and writes every full 6-bit group. Example '~' (0x7E): '+' opens the
            // run and the groups 0 and 7 give "AH", leaving 4 bits (14). The final flush pads them
            // to 56, which is '4', and adds '-', giving "+AH4-".
            bits = (bits << 16) | c;
            bitCount += 16;
            while (bitCount >= 6)
            {
                bitCount -= 6;
                out.write(BASE64.charAt((bits >> bitCount) & 0x3F));
            }
            // Keeps only the unwritten low bits. At most 4 remain, so the next shift by 16 still
            // fits in an int.
            bits &= (1 << bitCount) - 1;
        }
        if (bitCount >= 0)
        {
            if (bitCount > 0) out.write(BASE64.charAt((bits << (6 - bitCount)) & 0x3F));
            out.write('-');
        }
        return out.toByteArray();
    }

    private char[] decode(byte[] bytes, int index, int count)
    {
        StringBuilder out = new StringBuilder(count);
        FallbackBuffer fallbackBuffer = null;
        int bits = 0;
        int bitCount = -1;  // -1: not inside a base64 run
        boolean justShifted = false;
        for (int i = index; i < index + count; i++)
        {
            int b = bytes[i] & 0xFF;
            // A byte of 0x80 or more ends any open run and goes alone to the decoder fallback,
            // with its offset counted from index. The characters the buffer yields are appended
            // until getNextChar returns 0.
            if (b >= 0x80)
            {
                bitCount = -1;
                if (fallbackBuffer == null) fallbackBuffer = this.getDecoderFallback().createFallbackBuffer();
                if (fallbackBuffer.fallback(new byte[] { (byte) b }, i - index))
                {
                    for (char c = fallbackBuffer.getNextChar(); c != 0; c = fallbackBuffer.getNextChar()) out.append(c);
                }
                continue;
            }
            if (bitCount >= 0)
            {
                int v = BASE64.indexOf(b);
                if (v >= 0)
                {
                    justShifted = false;
                    // Each digit adds 6 bits, and a character comes out once 16 bits are
                    // collected. In "+AH4-", A and H give 12 bits and 4 brings the count to 18, so
                    // (504 >> 2) = '~' is emitted with 2 bits left.
                    bits = (bits << 6) | v;
                    bitCount += 6;
                    if (bitCount >= 16)
                    {
                        bitCount -= 16;
                        out.append((char) ((bits >> bitCount) & 0xFFFF));
                        bits &= (1 << bitCount) - 1;
                    }
                    continue;
                }
                // Any other byte ends the run, and fewer than 16 leftover bits are dropped as
                // padding.
                bitCount = -1;
                if (b == '-')
                {
                    // "+-" is a plus sign; any other '-' only ends the run.
                    if (justShifted) out.append('+');
                    justShifted = false;
                    continue;
                }
            }
            if (b == '+')
            {
                bitCount = 0;
                bits = 0;
                justShifted = true;
                continue;
            }
            // Any other byte below 0x80 outside a run becomes the character of the same value,
            // even if that character is not in the direct set.
            out.append((char) b);
        }
        char[] result = new char[out.length()];
        out.getChars(0, out.length(), result, 0);
        return result;
    }

    /**
     * Testing length - index < count cannot overflow for large arguments. For example, length 10,
     * index 8 and count 3 give 2 < 3, which throws.
     */
    private static void checkRange(Object array, String name, int length, int index, int count)
    {
        if (array == null) throw new ArgumentNullException(name, "Array cannot be null.");
        if (index < 0 || count < 0) throw new ArgumentOutOfRangeException(index < 0 ? "index" : "count", "Non-negative number required.");
        if (length - index < count) throw new ArgumentOutOfRangeException(name, "Index and count must refer to a location within the buffer.");
    }

    @Override
    public int getByteCount(char[] chars, int charIndex, int charCount)
    {
        checkRange(chars, "chars", chars == null ? 0 : chars.length, charIndex, charCount);
        return encode(chars, charIndex, charCount).length;
    }

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex)
    {
        checkRange(chars, "chars", chars == null ? 0 : chars.length, charIndex, charCount);
        if (bytes == null) throw new ArgumentNullException("bytes", "Array cannot be null.");
        byte[] encoded = encode(chars, charIndex, charCount);
        // The free room can be checked only here, once the encoded length is known; the copy below
        // runs after this check.
        if (byteIndex < 0 || bytes.length - byteIndex < encoded.length) this.throwBytesOverflow();
        System.arraycopy(encoded, 0, bytes, byteIndex, encoded.length);
        return encoded.length;
    }

    @Override
    public int getCharCount(byte[] bytes, int byteIndex, int byteCount)
    {
        checkRange(bytes, "bytes", bytes == null ? 0 : bytes.length, byteIndex, byteCount);
        return decode(bytes, byteIndex, byteCount).length;
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex)
    {
        checkRange(bytes, "bytes", bytes == null ? 0 : bytes.length, byteIndex, byteCount);
        if (chars == null) throw new ArgumentNullException("chars", "Array cannot be null.");
        char[] decoded = decode(bytes, byteIndex, byteCount);
        if (charIndex < 0 || chars.length - charIndex < decoded.length) this.throwCharsOverflow();
        System.arraycopy(decoded, 0, chars, charIndex, decoded.length);
        return decoded.length;
    }

    @Override
    public int getMaxByteCount(int charCount)
    {
        if (charCount < 0) throw new ArgumentOutOfRangeException("charCount", "Non-negative number required.");
        // The sum is computed as a long so it cannot wrap. For example, 10 characters give 32,
        // while 715827882 give 2147483648, which is above Integer.MAX_VALUE and throws.
        long count = (long) charCount * 3 + 2;
        if (count > Integer.MAX_VALUE) throw new ArgumentOutOfRangeException("charCount", "Too many characters. The resulting number of bytes is larger than what can be returned as an int.");
        return (int) count;
    }

    @Override
    public int getMaxCharCount(int byteCount)
    {
        if (byteCount < 0) throw new ArgumentOutOfRangeException("byteCount", "Non-negative number required.");
        return byteCount == 0 ? 1 : byteCount;
    }
}
