/*
 * Treats Java's signed byte as an unsigned value from 0 to 255 for comparison, equality and
 * conversion by masking with 0xFF. Parsing delegates to ByteParser2, and formatting delegates to
 * ByteFormatter, with invariant NumberFormatInfo unless a provider is given. The try variants
 * catch failures and report them through a boolean result plus a one-element array.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.calendar.NumberFormatInfo;
import com.aspose.python.barcode.internal.parsing.ByteFormatter;
import com.aspose.python.barcode.internal.parsing.ByteParser2;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;


@TypeMarker
public final class ByteHelper {

    public static final int MIN_VALUE = 0;

    public static final int MAX_VALUE = 255;

    /**
     * Compares as unsigned, so (byte) 0x80 (128) ranks above (byte) 0x7F (127), although the
     * signed values say the reverse.
     */
    public static int compareUnsigned(byte val, byte i) {
        if ((val & 0xFF) < (i & 0xFF))
            return -1;
        if ((val & 0xFF) > (i & 0xFF))
            return 1;
        return (0);
    }

    /**
     * A null value counts as smaller, so the result is 1. value must be exactly a Byte, otherwise
     * ArgumentException is thrown; the comparison is unsigned.
     */
    public static int compareTo(byte val, Object value) {

        if (value == null)
            return 1;

        if (value.getClass() != Byte.class)
            throw new ArgumentException("Object must be of type Byte");

        byte bvalue = ObjectConverter.toSByte(value);
        if ((val & 0xFF) < (bvalue & 0xFF))
            return -1;
        if ((val & 0xFF) > (bvalue & 0xFF))
            return 1;
        return (0);
    }

    public static boolean equalsUnsigned(byte val, byte i) {

        return ((val & 0xFF) == (i & 0xFF));
    }

    /**
     * Returns false, rather than throwing, for null or for anything that is not exactly a Byte.
     */
    public static boolean equalsObject(byte val, Object value) {
        if (value == null || value.getClass() != Byte.class) {
            return false;
        }
        return (ObjectConverter.toSByte(value) & 0xFF) == (val & 0xFF);
    }

    /**
     * (byte) -1 gives 255.
     */
    public static int toUnsignedInt(byte val) {
        return (val & 0xFF);
    }

    public static int getTypeCode() {
        return 6;
    }

    public static byte parseByte(String value) {
        return ByteParser2.parseByteStrict(value);
    }

    public static byte parseByteWithRadix(String value, int radix) {
        return ByteParser2.parseByteWithStyle(value, radix);
    }

    public static byte parseByteWithProvider(String value, CultureProvider info) {
        return ByteParser2.parseByte(value, info);
    }

    public static byte parseByteWithStyle(String value, int style, CultureProvider info) {
        return ByteParser2.parseByteWithStyleAndProvider(value, style, info);
    }

    /**
     * A null format makes ByteFormatter use its default format.
     */
    public static String toByteString(byte val) {
        return ByteFormatter.format(null, val, NumberFormatInfo.getInvariant());
    }

    public static String toStringWithProvider(byte val, CultureProvider provider) {
        return ByteFormatter.format(null, val, provider);
    }

    public static String toStringWithFormat(byte val, String format) {
        return ByteFormatter.format(format, val, NumberFormatInfo.getInvariant());
    }

    public static String toStringWithFormatAndProvider(byte val, String format, CultureProvider provider) {
        return ByteFormatter.format(format, val, provider);
    }

    /**
     * Catches every Exception, sets result[0] to 0 and returns false.
     */
    public static boolean tryParseByteWithStyle(String s, int style, CultureProvider provider, byte[] result) {
        try {
            result[0] = parseByteWithStyle(s, style, provider);
            return true;
        } catch (Exception e) {
            result[0] = (byte) 0;
            return false;

        }
    }

    /**
     * Uses style 7 with invariant format info.
     */
    public static boolean tryParseByte(String s, byte[] result) {
        return tryParseByteWithStyle(s, 7, NumberFormatInfo.getInvariant(), result);
    }
}
