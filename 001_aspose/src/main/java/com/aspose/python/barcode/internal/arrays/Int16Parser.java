package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.calendar.NumberFormatInfo;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.BaseException;
import com.aspose.python.barcode.internal.exceptions.OverflowException;
import com.aspose.python.barcode.internal.parsing.ByteFormatter;
import com.aspose.python.barcode.internal.parsing.IntParser;

/**
 * Helpers for 16-bit integers, the .NET Int16: text in and out, comparison and hashing.
 */
@com.aspose.python.barcode.internal.arrays.TypeMarker
public final class Int16Parser {
    private Int16Parser() {
    }

    public static String format(short value, String format) {
        return ByteFormatter.formatShort(format, value, NumberFormatInfo.getInvariant());
    }

    public static String format(short value, CultureProvider provider) {
        return ByteFormatter.formatShort(null, value, provider);
    }

    public static String format(short value, String format, CultureProvider provider) {
        return ByteFormatter.formatShort(format, value, provider);
    }

    /**
     * style is a NumberStyles combination; a value outside -32768..32767 throws OverflowException.
     */
    public static short parse(String s, int style, CultureProvider provider) {
        int value = IntParser.parseIntWithStyleAndProvider(s, style, provider);
        if (value < Short.MIN_VALUE || value > Short.MAX_VALUE)
            throw new OverflowException("Value was either too large or too small for an Int16.");
        return (short) value;
    }

    /**
     * result[0] gets the value when s parses; otherwise it is left as it was and false is returned.
     */
    public static boolean tryParse(String s, int style, CultureProvider provider, short[] result) {
        try {
            result[0] = parse(s, style, provider);
            return true;
        } catch (BaseException e) {
            return false;
        }
    }

    /**
     * Null sorts before every value; other must be a Short.
     */
    public static int compare(Short value, Object other) {
        if (other == null)
            return 1;
        if (!(other instanceof Short))
            throw new ArgumentException("Object must be of type Int16.");
        return value.shortValue() - ((Short) other).shortValue();
    }

    /**
     * The value in the low 16 bits and again in the high 16 bits, as .NET Int16.GetHashCode.
     */
    public static int getHashCode(short value) {
        return (value & 0xFFFF) | (value << 16);
    }

    public static int hash(short value) {
        return getHashCode(value);
    }
}
