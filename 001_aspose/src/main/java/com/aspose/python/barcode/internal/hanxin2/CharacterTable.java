package com.aspose.python.barcode.internal.hanxin2;

import com.aspose.python.barcode.internal.tuples.Pair;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;

/**
 * The Han Xin Code text mode tables: Text1 holds the digits (0-9), the capital (10-35) and the
 * small letters (36-61); Text2 holds the control characters 0x00-0x1B (0-27), the punctuation
 * 0x20-0x2F (28-43), 0x3A-0x40 (44-50), 0x5B-0x60 (51-56) and 0x7B-0x7F (57-61). The decode
 * methods invert these and the GB18030 region values of HanXinEncoder2 for the reader.
 */
public final class CharacterTable
{
    /**
     * The strings URI mode writes as one 7-bit index. That table is not available here, so it is
     * empty: URI mode writes those strings through the text submodes and %XX triplets instead.
     */
    static final String[] escapes = new String[0];

    private CharacterTable()
    {
    }

    /**
     * The value of the character in its text submode, and the submode (SegmentModeFlags
     * TEXT_MODE1 or TEXT_MODE2); value -1 and submode NONE when neither holds it.
     */
    static Pair<Integer, Integer> lookup(char c)
    {
        if (c >= '0' && c <= '9')
            return text1(c - '0');
        if (c >= 'A' && c <= 'Z')
            return text1(c - 'A' + 10);
        if (c >= 'a' && c <= 'z')
            return text1(c - 'a' + 36);
        if (c <= 0x1B)
            return text2(c);
        if (c >= 0x20 && c <= 0x2F)
            return text2(c - 0x20 + 28);
        if (c >= 0x3A && c <= 0x40)
            return text2(c - 0x3A + 44);
        if (c >= 0x5B && c <= 0x60)
            return text2(c - 0x5B + 51);
        if (c >= 0x7B && c <= 0x7F)
            return text2(c - 0x7B + 57);
        return new Pair<Integer, Integer>(-1, HanXinEncoder2.SegmentModeFlags.NONE);
    }

    private static Pair<Integer, Integer> text1(int value)
    {
        return new Pair<Integer, Integer>(value, HanXinEncoder2.SegmentModeFlags.TEXT_MODE1);
    }

    private static Pair<Integer, Integer> text2(int value)
    {
        return new Pair<Integer, Integer>(value, HanXinEncoder2.SegmentModeFlags.TEXT_MODE2);
    }

    /**
     * True for two hexadecimal digits, as after '%' in URI mode.
     */
    static boolean isHexByte(String s)
    {
        return s.length() == 2 && Character.digit(s.charAt(0), 16) >= 0 && Character.digit(s.charAt(1), 16) >= 0;
    }

    /**
     * The character of a text mode value: Text1 when text1 is set, Text2 otherwise.
     */
    public static char decodeTextChar(int value, boolean text1)
    {
        if (text1)
        {
            if (value < 10)
                return (char)('0' + value);
            return value < 36 ? (char)('A' + value - 10) : (char)('a' + value - 36);
        }
        if (value < 28)
            return (char)value;
        if (value < 44)
            return (char)(0x20 + value - 28);
        if (value < 51)
            return (char)(0x3A + value - 44);
        if (value < 57)
            return (char)(0x5B + value - 51);
        return (char)(0x7B + value - 57);
    }

    /**
     * A URI mode value: submode 0 and 1 are Text1 and Text2, submode 2 the 7-bit strings.
     */
    public static String decodeSubmodeChar(int value, int submode)
    {
        if (submode == 2)
            return value < escapes.length ? escapes[value] : "";
        return String.valueOf(decodeTextChar(value, submode == 0));
    }

    /**
     * A 12-bit value of the first (regionOne) or second 2-byte Chinese region, as encodeRegionOnePair
     * and encodeRegionTwoPair write it; false when the value lies outside the region.
     */
    public static Pair<String, Boolean> decode12Bit(int value, boolean regionOne)
    {
        int high;
        int low;
        if (!regionOne)
        {
            high = 0xD8 + value / 0x5E;
            low = 0xA1 + value % 0x5E;
            if (value >= 32 * 0x5E)
                return new Pair<String, Boolean>("", false);
        }
        else if (value < 3760)
        {
            high = 0xB0 + value / 0x5E;
            low = 0xA1 + value % 0x5E;
        }
        else if (value < 4042)
        {
            high = 0xA1 + (value - 3760) / 0x5E;
            low = 0xA1 + (value - 3760) % 0x5E;
        }
        else if (value < 4042 + 32)
        {
            high = 0xA8;
            low = 0xA1 + value - 4042;
        }
        else
            return new Pair<String, Boolean>("", false);
        return toText(new byte[]{(byte)high, (byte)low});
    }

    /**
     * A 15-bit value of the 2-byte mode: 190 trail bytes (0x40-0x7E, 0x80-0xFE) per lead byte from 0x81.
     */
    public static Pair<String, Boolean> decode15Bit(int value)
    {
        int lead = value / 190;
        int trail = value % 190;
        if (lead > 0xFE - 0x81)
            return new Pair<String, Boolean>("", false);
        return toText(new byte[]{(byte)(0x81 + lead), (byte)(trail < 63 ? 0x40 + trail : 0x41 + trail)});
    }

    /**
     * A 21-bit value of the 4-byte mode (bytes 0x81-0xFE, 0x30-0x39, 0x81-0xFE, 0x30-0x39), and
     * the value itself.
     */
    public static Pair<String, Integer> decode21Bit(int value)
    {
        byte[] bytes = {(byte)(0x81 + value / 12600), (byte)(0x30 + value % 12600 / 1260),
                (byte)(0x81 + value % 1260 / 10), (byte)(0x30 + value % 10)};
        return new Pair<String, Integer>(toText(bytes).first, value);
    }

    private static Pair<String, Boolean> toText(byte[] gb18030)
    {
        try
        {
            return new Pair<String, Boolean>(Charset.forName("GB18030").newDecoder().decode(ByteBuffer.wrap(gb18030)).toString(), true);
        }
        catch (CharacterCodingException e)
        {
            return new Pair<String, Boolean>("", false);
        }
    }
}
