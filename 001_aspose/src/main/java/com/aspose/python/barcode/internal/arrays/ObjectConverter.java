/*
 * Converts boxed Java values of the core types (Boolean, Character, Byte, Short, Integer, Long,
 * Float, Double, Decimal, DateTimeValue, String) into one another, parses integer text in radix 2,
 * 8, 10 or 16, and encodes byte arrays as base64 text. Each to<Type>(Object, provider) method
 * finds the value's exact runtime class through the private TypeCode enum and hands it to a typed
 * overload, which range-checks, rounds half to even, parses through a helper or throws
 * InvalidCastException; values of other classes are cast to ConvertibleValue and convert
 * themselves. The convertTo methods turn a target type or numeric type code into one of these
 * dispatchers through convertValue. Overloads without a provider use Culture.getCurrent().
 * Encoding runs from toBase64String or toBase64StringFormatted through encodeBase64 or
 * encodeBase64Lines down to encodeBase64Block.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.calendar.Culture;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.InvalidCastException;
import com.aspose.python.barcode.internal.exceptions.InvalidFormatException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.exceptions.OverflowException;
import com.aspose.python.barcode.internal.numparse.Base64Decoder;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Every member is static and the class keeps no per-call state; the only shared data are the
 * constants and the encoding table below. Overloads that carry a suffix such as 2, Unsigned, Byte
 * or Long give a second reading of the same input type, for example a Byte read as signed or as
 * unsigned, and the dispatchers pick one of them per target type.
 */
public class ObjectConverter {
    /**
     * Three input bytes form one encoding group; encodeBase64 counts whole groups with this value,
     * and the leftover 0, 1 or 2 bytes decide how much '=' padding the last group gets.
     */
    private static final int inputGroupSize = 3;
    /**
     * Each group of three input bytes becomes four output bytes, so encodeBase64 moves its output
     * position forward by this amount after every whole group.
     */
    private static final int encodedGroupSize = 4;
    /**
     * Lookup table of 64 ASCII byte values indexed by a 6-bit value from 0 to 63;
     * encodeBase64Block and the remainder cases of encodeBase64 read it, and its order fixes the
     * produced text. It is public and static, so any change to its entries changes every encoding
     * made afterwards.
     */
    public static byte[] base64Alphabet = new byte[]{(byte) 65, (byte) 66, (byte) 67, (byte) 68, (byte) 69, (byte) 70, (byte) 71, (byte) 72, (byte) 73, (byte) 74, (byte) 75, (byte) 76, (byte) 77, (byte) 78, (byte) 79, (byte) 80, (byte) 81, (byte) 82, (byte) 83, (byte) 84, (byte) 85, (byte) 86, (byte) 87, (byte) 88, (byte) 89, (byte) 90, (byte) 97, (byte) 98, (byte) 99, (byte) 100, (byte) 101, (byte) 102, (byte) 103, (byte) 104, (byte) 105, (byte) 106, (byte) 107, (byte) 108, (byte) 109, (byte) 110, (byte) 111, (byte) 112, (byte) 113, (byte) 114, (byte) 115, (byte) 116, (byte) 117, (byte) 118, (byte) 119, (byte) 120, (byte) 121, (byte) 122, (byte) 48, (byte) 49, (byte) 50, (byte) 51, (byte) 52, (byte) 53, (byte) 54, (byte) 55, (byte) 56, (byte) 57, (byte) 43, (byte) 47};
    /**
     * Number of input bytes per output line when line breaks are requested; 57 is a multiple of 3,
     * so each full line encodes to exactly 57 / 3 * 4 = 76 characters with no padding inside the
     * line.
     */
    private static final int base64LineLength = 57;

    /**
     * Maps each supported boxed class to a constant so the dispatchers can switch on it;
     * ObjectClass is the fallback for every class not listed, and it is declared last so
     * findTypeCode tries the specific classes first.
     */
    private enum TypeCode {
        BooleanClass(Boolean.class),
        CharClass(Character.class),
        ByteClass(Byte.class),
        ShortClass(Short.class),
        IntClass(Integer.class),
        LongClass(Long.class),
        FloatClass(Float.class),
        DoubleClass(Double.class),
        DecimalClass(Decimal.class),
        StringClass(String.class),
        DateTimeClass(DateTimeValue.class),
        ObjectClass(Object.class);

        /**
         * Class compared by equals against the runtime class of the value, so only an exact match
         * selects the constant.
         */
        private final Class<?> runtimeClass;

        /**
         * Hands out a clone of values(), so a caller that writes into the returned array cannot
         * alter the order findTypeCode scans.
         */
        public static TypeCode[] getValues() {
            return values().clone();
        }

        /**
         * Delegates to Enum.valueOf, which throws IllegalArgumentException for a name that is not
         * a constant and NullPointerException for a null name.
         */
        public static TypeCode valueOfName(String name) {
            return Enum.valueOf(TypeCode.class, name);
        }

        TypeCode(Class<?> runtimeClass) {
            this.runtimeClass = runtimeClass;
        }
    }

    /**
     * Linear scan over the constants comparing exact classes; the caller must pass a non-null
     * object because getClass() is called on it, and every dispatcher checks for null first.
     */
    private static TypeCode findTypeCode(Object obj) {
        TypeCode[] types = TypeCode.getValues();

        for (TypeCode type : types) {
            // Exact class equality means a subclass instance does not match its parent's constant
            // and ends up as ObjectClass, which sends it to the ConvertibleValue branch of the
            // dispatchers.
            if (type.runtimeClass.equals(obj.getClass())) {
                return type;
            }
        }

        // Reached when no listed class equals the runtime class; a plain Object instance also
        // matches ObjectClass inside the loop, so both paths give the same constant.
        return TypeCode.ObjectClass;
    }

    private static void throwUnsupported() {
        throw new NotImplementedException();
    }

    /**
     * A null value yields false; otherwise the value's exact class picks one of the typed
     * overloads below, with numbers true when non-zero and Character and DateTimeValue rejected
     * with InvalidCastException.
     */
    public static boolean toBoolean(Object value, CultureProvider provider) {
        if (value == null) {
            return false;
        }

        switch (findTypeCode(value)) {
            case BooleanClass:
                return ObjectConverter.toBoolean((Boolean) value);
            case CharClass:
                return ObjectConverter.toBoolean((Character) value);
            case ByteClass:
                return ObjectConverter.toBoolean((Byte) value);
            case ShortClass:
                return ObjectConverter.toBoolean((Short) value);
            case IntClass:
                return ObjectConverter.toBoolean((Integer) value);
            case LongClass:
                return ObjectConverter.toBoolean((Long) value);
            case FloatClass:
                return ObjectConverter.toBoolean((Float) value);
            case DoubleClass:
                return ObjectConverter.toBoolean((Double) value);
            case DecimalClass:
                return ObjectConverter.toBoolean((Decimal) value);
            case DateTimeClass:
                return ObjectConverter.toBoolean((DateTimeValue) value);
            case StringClass:
                return ObjectConverter.toBoolean((String) value, provider);
            default:
                // Any class outside the enum is cast to ConvertibleValue; if it does not implement
                // that type, the cast throws ClassCastException rather than InvalidCastException.
                return ((ConvertibleValue) value).toBoolean(provider);
        }
    }

    public static boolean toBoolean(Boolean value) {
        return value.booleanValue();
    }

    /**
     * Numeric overloads all follow the same rule: zero gives false and any other value gives true,
     * so Byte -1 or Short 300 both give true.
     */
    public static boolean toBoolean(Byte value) {
        return value.byteValue() != 0;
    }

    /**
     * Characters have no boolean reading here, so every Character, including '0' or '1', is
     * rejected.
     */
    public static boolean toBoolean(Character value) {
        throw new InvalidCastException("Invalid cast from 'Character' to 'Boolean'.");
    }

    public static boolean toBoolean(DateTimeValue value) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'Boolean'.");
    }

    public static boolean toBoolean(Short value) {
        return value.shortValue() != 0;
    }

    public static boolean toBoolean(Integer value) {
        return value.intValue() != 0;
    }

    public static boolean toBoolean(Long value) {
        return value.longValue() != 0L;
    }

    /**
     * A null string gives false instead of an exception; any other text is handed to
     * BooleanHelper.parseBoolean, which decides what counts as valid input.
     */
    public static boolean toBoolean(String value) {
        if (value == null) {
            return false;
        }
        return BooleanHelper.parseBoolean(value);
    }

    public static boolean toBoolean(Float value) {
        return value.floatValue() != 0f;
    }

    public static boolean toBoolean(Double value) {
        return value.doubleValue() != 0d;
    }

    /**
     * Compares against Decimal.zero with equalsDecimal, so any non-zero decimal, including a tiny
     * fraction, reads as true.
     */
    public static boolean toBoolean(Decimal value) {
        return !value.equalsDecimal(Decimal.zero);
    }

    /**
     * Uses the current culture; the string path below ignores the provider, so the culture only
     * matters to ConvertibleValue implementations.
     */
    public static boolean toBoolean(Object value) {
        return toBoolean(value, Culture.getCurrent());
    }

    /**
     * The provider is accepted to match the dispatcher's call shape but is not passed on; parsing
     * is the same as the single-argument string overload.
     */
    public static boolean toBoolean(String value, CultureProvider provider) {
        if (value == null) {
            return false;
        }
        return BooleanHelper.parseBoolean(value);
    }

    /**
     * A null value yields character 0; otherwise the exact class picks a typed overload, with
     * Boolean, floating types, Decimal and DateTimeValue rejected and integral types range-checked
     * to 0..65535.
     */
    public static char toChar(Object value, CultureProvider provider) {
        if (value == null) {
            return 0;
        }

        switch (findTypeCode(value)) {
            case BooleanClass:
                return ObjectConverter.toChar((Boolean) value);
            case CharClass:
                return ObjectConverter.toChar((Character) value);
            case ByteClass:
                return ObjectConverter.toCharUnsigned((Byte) value);
            case ShortClass:
                return ObjectConverter.toChar((Short) value);
            case IntClass:
                return ObjectConverter.toChar((Integer) value);
            case LongClass:
                return ObjectConverter.toChar((Long) value);
            case FloatClass:
                return ObjectConverter.toChar((Float) value);
            case DoubleClass:
                return ObjectConverter.toChar((Double) value);
            case DecimalClass:
                return ObjectConverter.toChar((Decimal) value);
            case DateTimeClass:
                return ObjectConverter.toChar((DateTimeValue) value);
            case StringClass:
                return ObjectConverter.toChar((String) value, provider);
            default:
                return ((ConvertibleValue) value).toChar(provider);
        }
    }

    public static char toChar(Boolean value) {
        throw new InvalidCastException("Invalid cast from 'Boolean' to 'Char'.");
    }

    public static char toChar(Character value) {
        return value.charValue();
    }

    /**
     * Signed reading: negative bytes throw, so only 0..127 convert; the dispatcher does not use
     * this overload for Byte values.
     */
    public static char toChar(Byte value) {
        if (value.byteValue() < 0)
            throw new OverflowException("Value was either too large or too small for a character.");
        return (char) value.byteValue();
    }

    /**
     * Masking with 255 reads the byte as unsigned: -1 becomes 255 and -128 becomes 128, so no
     * value can fail.
     */
    public static char toCharUnsigned(Byte value) {
        return (char) (value.byteValue() & 255);
    }

    /**
     * Only the lower bound needs checking because the largest short, 32767, already fits in a
     * char.
     */
    public static char toChar(Short value) {
        if (value.shortValue() < 0)
            throw new OverflowException("Value was either too large or too small for a character.");
        return (char) value.shortValue();
    }

    public static char toChar(Integer value) {
        // Accepts 0..65535 inclusive; 65536 or -1 throws OverflowException before the narrowing
        // cast could wrap the value.
        if (value.intValue() < 0 || value.intValue() > '\uffff')
            throw new OverflowException("Value was either too large or too small for a character.");
        return (char) value.intValue();
    }

    public static char toChar(Long value) {
        if (value.longValue() < 0L || value.longValue() > 65535L)
            throw new OverflowException("Value was either too large or too small for a character.");
        return (char) value.longValue();
    }

    /**
     * Unlike most string overloads here, null throws ArgumentNullException; text must be exactly
     * one character, so both "" and "ab" throw InvalidFormatException.
     */
    public static char toChar(String value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (value.length() != 1) {
            throw new InvalidFormatException();
        }
        return value.charAt(0);
    }

    public static char toChar(Float value) {
        throw new InvalidCastException("Invalid cast from 'Float' to 'Char'.");
    }

    public static char toChar(Double value) {
        throw new InvalidCastException("Invalid cast from 'Double' to 'Char'.");
    }

    public static char toChar(Decimal value) {
        throw new InvalidCastException("Invalid cast from 'Decimal' to 'Char'.");
    }

    public static char toChar(DateTimeValue value) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'Char'.");
    }

    /**
     * The null check returns 0 before the current culture is looked up; the two-argument overload
     * would also return 0 for null.
     */
    public static char toChar(Object value) {
        if (value == null) {
            return 0;
        }
        return toChar(value, Culture.getCurrent());
    }

    /**
     * Same rule as the single-argument string overload, but the format exception carries a
     * message; the provider is not used.
     */
    public static char toChar(String value, CultureProvider provider) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (value.length() != 1) {
            throw new InvalidFormatException("String must be exactly one character long.");
        }
        return value.charAt(0);
    }

    public static byte toSByte(Object value) {
        return toSByte(value, Culture.getCurrent());
    }

    public static byte toByte(Object value) {
        return toByte(value, Culture.getCurrent());
    }

    /**
     * A null value yields 0; the exact class picks a typed overload and results are Java bytes in
     * -128..127, with out-of-range inputs throwing OverflowException.
     */
    public static byte toSByte(Object value, CultureProvider provider) {
        if (value == null) {
            return 0;
        }

        switch (findTypeCode(value)) {
            case BooleanClass:
                return ObjectConverter.toSByte((Boolean) value);
            case CharClass:
                return ObjectConverter.toSByte((Character) value);
            case ByteClass:
                // Byte uses toSByte2, which keeps the bits as they are, so a Java byte already
                // holds a signed byte and never fails here.
                return ObjectConverter.toSByte2((Byte) value);
            case ShortClass:
                return ObjectConverter.toSByte((Short) value);
            case IntClass:
                return ObjectConverter.toSByte((Integer) value);
            case LongClass:
                return ObjectConverter.toSByte((Long) value);
            case FloatClass:
                return ObjectConverter.toSByte((Float) value);
            case DoubleClass:
                return ObjectConverter.toSByte((Double) value);
            case DecimalClass:
                return ObjectConverter.toSByte((Decimal) value);
            case DateTimeClass:
                return ObjectConverter.toSByte((DateTimeValue) value);
            case StringClass:
                return ObjectConverter.toSByte((String) value, provider);
            default:
                return ((ConvertibleValue) value).toSByte(provider);
        }
    }

    /**
     * true maps to 1 and false to 0.
     */
    public static byte toSByte(Boolean value) {
        return (byte) (value.booleanValue() ? 1 : 0);
    }

    public static byte toSByte(Byte value) {
        // Masking first means a negative byte is read as 128..255 and rejected, so only 0..127
        // pass; this is the variant for a byte that holds an unsigned value.
        if ((value.byteValue() & 255) > 127) {
            throw new OverflowException("Value was either too large or too small for a signed byte.");
        }
        return value.byteValue();
    }

    /**
     * Returns the byte unchanged; used by the dispatcher because a boxed Java Byte is already
     * signed.
     */
    public static byte toSByte2(Byte value) {
        return value.byteValue();
    }

    public static byte toSByte(Character value) {
        // Characters above 127 throw; a char is never negative, so no lower bound is needed.
        if (value.charValue() > 127) {
            throw new OverflowException("Value was either too large or too small for a signed byte.");
        }
        return (byte) value.charValue();
    }

    public static byte toSByte(Short value) {
        // Accepts -128..127; the explicit check stops the cast from wrapping, for example 200
        // would otherwise become -56.
        if (value.shortValue() < -128 || value.shortValue() > 127) {
            throw new OverflowException("Value was either too large or too small for a signed byte.");
        }
        return (byte) value.shortValue();
    }

    public static byte toSByte(Integer value) {
        if (value.intValue() < -128 || value.intValue() > 127) {
            throw new OverflowException("Value was either too large or too small for a signed byte.");
        }
        return (byte) value.intValue();
    }

    public static byte toSByte(Long value) {
        if (value.longValue() < -128L || value.longValue() > 127L) {
            throw new OverflowException("Value was either too large or too small for a signed byte.");
        }
        return (byte) value.longValue();
    }

    public static byte toSByte2(Long value) {
        // Only the upper side is tested, through Int64Utils.compare against 127; the narrowing
        // cast follows directly.
        if (Int64Utils.compare(value.longValue(), 127L) > 0) {
            throw new OverflowException("Value was either too large or too small for a signed byte.");
        }
        return (byte) value.longValue();
    }

    /**
     * The float is widened to double and handled by the Double overload, so rounding and range
     * checks are shared.
     */
    public static byte toSByte(Float value) {
        return toSByte(((double) value.floatValue()));
    }

    public static byte toSByte(Double value) {
        // Rounds half to even through toInt32 first, then range-checks the int: 126.5 rounds to
        // 126 and converts, while 127.5 rounds to 128 and throws OverflowException.
        return toSByte(toInt32(value));
    }

    public static byte toSByte(Decimal value) {
        // Goes through toInt32(Decimal), which converts the decimal to double before rounding half
        // to even and then range-checks the result.
        return toSByte(toInt32(value));
    }

    /**
     * Null returns 0 here, while the provider overload it calls throws ArgumentNullException for
     * null, so the two overloads treat null differently.
     */
    public static byte toSByte(String value) {
        if (value == null) {
            return 0;
        }
        return toSByte(value, Culture.getCurrent());
    }

    public static byte toSByte(String value, CultureProvider provider) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        // Parsing and range checks are left to Int8Helper.parse with the fixed style value 7 and
        // the given provider.
        return Int8Helper.parse(value, 7, provider);
    }

    /**
     * Parses text in radix 2, 8, 10 or 16; null returns 0, an unknown radix or empty text throws,
     * and non-decimal text may not start with '-'.
     */
    public static byte parseSByte(String str, int radix) {
        if (str == null) {
            return 0;
        }
        // One-element array so validateRadix can hand back the text with any '+' or "0x" prefix
        // removed for radix 16.
        String[] s = new String[]{str};
        validateRadix(s, radix);

        int i;
        try {
            // Integer.parseInt failures are rethrown as InvalidFormatException with the same
            // message.
            i = Integer.parseInt(s[0], radix);
        } catch (NumberFormatException e) {
            throw new InvalidFormatException(e.getMessage());
        }

        // Non-decimal text may name any value up to 255 and is stored by its bit pattern: hex "FF"
        // gives 255, returned as byte -1; decimal text must lie in -128..127, so "200" throws.
        if (radix != 10 && i <= 255
                || (i >= -128 && i <= 127)) {
            return (byte) i;
        }

        throw new OverflowException("Value was either too large or too small for a signed byte.");
    }

    public static byte toSByte(DateTimeValue value) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'SByte'.");
    }

    /**
     * A null value yields 0; results are Java bytes whose bits hold 0..255, and inputs outside
     * that range throw OverflowException.
     */
    public static byte toByte(Object value, CultureProvider provider) {
        if (value == null) {
            return 0;
        }

        switch (findTypeCode(value)) {
            case BooleanClass:
                return ObjectConverter.toByte((Boolean) value);
            case CharClass:
                return ObjectConverter.toByte((Character) value);
            case ByteClass:
                // Byte uses toByte2, which passes the bits through, so a negative Java byte keeps
                // its pattern and is later read as 128..255 by callers that mask it.
                return ObjectConverter.toByte2((Byte) value);
            case ShortClass:
                return ObjectConverter.toByte((Short) value);
            case IntClass:
                return ObjectConverter.toByte((Integer) value);
            case LongClass:
                return ObjectConverter.toByte((Long) value);
            case FloatClass:
                return ObjectConverter.toByte((Float) value);
            case DoubleClass:
                return ObjectConverter.toByte((Double) value);
            case DecimalClass:
                return ObjectConverter.toByte((Decimal) value);
            case DateTimeClass:
                return ObjectConverter.toByte((DateTimeValue) value);
            case StringClass:
                return ObjectConverter.toByte((String) value, provider);
            default:
                return ((ConvertibleValue) value).toByte(provider);
        }
    }

    /**
     * true maps to 1 and false to 0.
     */
    public static byte toByte(Boolean value) {
        return (byte) (value.booleanValue() ? 1 : 0);
    }

    public static byte toByte2(Byte value) {
        return value.byteValue();
    }

    public static byte toByte(Byte value) {
        // Signed reading: a negative byte throws, so only 0..127 convert through this overload.
        if (value.byteValue() < 0) {
            throw new OverflowException("Value was either too large or too small for an unsigned byte.");
        }
        return value.byteValue();
    }

    public static byte toByte(Character value) {
        if (value.charValue() > 255) {
            throw new OverflowException("Value was either too large or too small for an unsigned byte.");
        }
        return (byte) (value.charValue() & 255);
    }

    public static byte toByte(Short value) {
        // Accepts 0..255; values 128..255 come back as negative Java bytes with the same bits, for
        // example 200 becomes -56.
        if (value.shortValue() < 0 || value.shortValue() > 255) {
            throw new OverflowException("Value was either too large or too small for an unsigned byte.");
        }
        return (byte) (value.shortValue() & 255);
    }

    /**
     * Primitive overloads mirror the boxed ones; the int version is the one that toByte(Double)
     * and toByte(Decimal) call with their rounded result.
     */
    public static byte toByte(short value) {
        if (value < 0 || value > 255) {
            throw new OverflowException("Value was either too large or too small for an unsigned byte.");
        }
        return (byte) (value & 255);
    }

    public static byte toByte(Integer value) {
        if (value.intValue() < 0 || value.intValue() > 255) {
            throw new OverflowException("Value was either too large or too small for an unsigned byte.");
        }
        return (byte) (value.intValue() & 255);
    }

    /**
     * Accepts 0..255 and returns the low 8 bits, so 255 returns byte -1; anything outside throws
     * before the cast.
     */
    public static byte toByte(int value) {
        if (value < 0 || value > 255) {
            throw new OverflowException("Value was either too large or too small for an unsigned byte.");
        }
        return (byte) (value & 255);
    }

    public static byte toByte(Long value) {
        if (value.longValue() < 0L || value.longValue() > 255L) {
            throw new OverflowException("Value was either too large or too small for an unsigned byte.");
        }
        return (byte) (value.longValue() & 255L);
    }

    public static byte toByte(long value) {
        if (value < 0L || value > 255L) {
            throw new OverflowException("Value was either too large or too small for an unsigned byte.");
        }
        return (byte) (value & 255L);
    }

    public static byte toByte(Float value) {
        // The float is widened to double and handled by the Double overload.
        return toByte(((double) value.floatValue()));
    }

    public static byte toByte(Double value) {
        // Rounds half to even through toInt32 and then range-checks the int: 254.5 becomes 254,
        // while 255.5 becomes 256 and throws OverflowException.
        return toByte(toInt32(value));
    }

    public static byte toByte(Decimal value) {
        return toByte(toInt32(value));
    }

    public static byte toByte(String value) {
        return toByte(value, Culture.getCurrent());
    }

    /**
     * Null returns 0; otherwise ByteHelper.parseByteWithProvider parses the text, and masking with
     * 255 keeps only the low 8 bits of its result.
     */
    public static byte toByte(String value, CultureProvider provider) {
        if (value == null) {
            return 0;
        }
        return (byte) (ByteHelper.parseByteWithProvider(value, provider) & 255);
    }

    public static byte toByte(DateTimeValue value) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'Byte'.");
    }

    /**
     * Accepts 0..255 in every radix; hex "FF" parses to 255 and is returned as byte -1, while
     * "100" in hex is 256 and throws OverflowException.
     */
    public static byte parseByte(String str, int radix) {
        if (str == null)
            return 0;
        String[] s = new String[]{str};
        validateRadix(s, radix);

        int i;
        try {
            // parseInt32Radix removes one leading '+' before Integer.parseInt, so "+12" parses as
            // 12 in any allowed radix.
            i = parseInt32Radix(s[0], radix);
        } catch (NumberFormatException e) {
            throw new InvalidFormatException(e.getMessage());
        }

        if (i >= 0 && i <= 255)
            return (byte) i;

        throw new OverflowException("Value was either too large or too small for an unsigned byte.");

    }

    public static short toInt16(Object value) {
        return toInt16(value, Culture.getCurrent());
    }

    /**
     * A null value yields 0; the exact class picks a typed overload, with results in -32768..32767
     * and out-of-range inputs throwing OverflowException.
     */
    public static short toInt16(Object value, CultureProvider provider) {
        if (value == null) {
            return 0;
        }
        switch (findTypeCode(value)) {
            case BooleanClass:
                return ObjectConverter.toInt16((Boolean) value);
            case CharClass:
                return ObjectConverter.toInt16((Character) value);
            case ByteClass:
                // Byte is read as unsigned here, so Byte -1 gives 255 rather than -1.
                return ObjectConverter.toInt16Unsigned((Byte) value);
            case ShortClass:
                return ObjectConverter.toInt16((Short) value);
            case IntClass:
                return ObjectConverter.toInt16((Integer) value);
            case LongClass:
                return ObjectConverter.toInt16((Long) value);
            case FloatClass:
                return ObjectConverter.toInt16((Float) value);
            case DoubleClass:
                return ObjectConverter.toInt16((Double) value);
            case DecimalClass:
                return ObjectConverter.toInt16((Decimal) value);
            case DateTimeClass:
                return ObjectConverter.toInt16((DateTimeValue) value);
            case StringClass:
                return ObjectConverter.toInt16((String) value, provider);
            default:
                return ((ConvertibleValue) value).toInt16(provider);
        }
    }

    public static short toInt16(Boolean value) {
        return (short) (value.booleanValue() ? 1 : 0);
    }

    public static short toInt16(Character value) {
        if (value.charValue() > '\u7fff')
            throw new OverflowException("Value was either too large or too small for an Int16.");
        return (short) value.charValue();
    }

    /**
     * Masking with 255 gives 0..255: Byte -128 becomes 128.
     */
    public static short toInt16Unsigned(Byte value) {
        return (short) (value.byteValue() & 255);
    }

    /**
     * Signed reading: the byte is sign-extended, so Byte -1 stays -1.
     */
    public static short toInt16(Byte value) {
        return value.byteValue();
    }

    public static short toInt16(Integer value) {
        // Accepts -32768..32767; without the check shortValue() would wrap, for example 40000
        // would become -25536.
        if (value.intValue() < -32768 || value.intValue() > 32767) {
            throw new OverflowException("Value was either too large or too small for an Int16.");
        }
        return value.shortValue();
    }

    public static short toInt16(Short value) {
        return value.shortValue();
    }

    public static short toInt16(Long value) {
        if (value.longValue() < -32768L || value.longValue() > 32767L) {
            throw new OverflowException("Value was either too large or too small for an Int16.");
        }
        return value.shortValue();
    }

    /**
     * Only the upper side is tested through Int64Utils.compare against 32767 before the narrowing.
     */
    public static short toInt162(Long value) {
        if (Int64Utils.compare(value.longValue(), 32767L) > 0) {
            throw new OverflowException("Value was either too large or too small for an Int16.");
        }
        return value.shortValue();
    }

    public static short toInt16(Float value) {
        return toInt16(((double) value.floatValue()));
    }

    public static short toInt16(Double value) {
        // Rounds half to even with toInt32 and then range-checks: 32766.5 becomes 32766, while
        // 32767.5 becomes 32768 and throws.
        return toInt16(toInt32(value));
    }

    public static short toInt16(Decimal value) {
        return toInt16(toInt32(value));
    }

    public static short toInt16(String value) {
        return toInt16(value, Culture.getCurrent());
    }

    public static short toInt16(String value, CultureProvider provider) {
        if (value == null) {
            return 0;
        }
        // Parsing is left to Int16Parser.parse with the fixed style value 7 and the provider; null
        // returns 0 before that.
        return Int16Parser.parse(value, 7, provider);
    }

    /**
     * Non-decimal text may name values up to 65535, stored by bit pattern: hex "FFFF" gives -1 and
     * "8000" gives -32768; decimal text must lie in -32768..32767.
     */
    public static short parseInt16(String str, int radix) {
        if (str == null)
            return 0;
        String[] s = new String[]{str};
        validateRadix(s, radix);

        int i;
        try {
            i = parseInt32Radix(s[0], radix);
        } catch (NumberFormatException e) {
            throw new InvalidFormatException(e.getMessage());
        }

        if (radix != 10 && i <= 65535 || i >= -32768 && i <= 32767)
            return (short) i;

        throw new OverflowException("Value was either too large or too small for an Int16.");
    }

    public static short toInt16(DateTimeValue value) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'Int16'.");
    }

    public static int toUInt16(Object value) {
        return toUInt16(value, Culture.getCurrent());
    }

    /**
     * Returns the unsigned 16-bit value in an int, range 0..65535; a null value yields 0.
     */
    public static int toUInt16(Object value, CultureProvider provider) {
        if (value == null) {
            return 0;
        }
        switch (findTypeCode(value)) {
            case BooleanClass:
                return ObjectConverter.toUInt16((Boolean) value);
            case CharClass:
                return ObjectConverter.toUInt16((Character) value);
            case ByteClass:
                return ObjectConverter.toUInt16((Byte) value);
            case ShortClass:
                return ObjectConverter.toUInt16((Short) value);
            case IntClass:
                return ObjectConverter.toUInt16((Integer) value);
            case LongClass:
                return ObjectConverter.toUInt16((Long) value);
            case FloatClass:
                return ObjectConverter.toUInt16((Float) value);
            case DoubleClass:
                return ObjectConverter.toUInt16((Double) value);
            case DecimalClass:
                return ObjectConverter.toUInt16((Decimal) value);
            case DateTimeClass:
                return ObjectConverter.toUInt16((DateTimeValue) value);
            case StringClass:
                return ObjectConverter.toUInt16((String) value, provider);
            default:
                return ((ConvertibleValue) value).toUInt16(provider);
        }
    }

    public static int toUInt16(Boolean value) {
        // true maps to 1 and false to 0.
        return value.booleanValue() ? 1 : 0;
    }

    public static int toUInt16(Character value) {
        // Every char value 0..65535 fits, so no check is needed.
        return value.charValue();
    }

    public static int toUInt16(Byte value) {
        // Reads the byte as unsigned, so Byte -1 becomes 255; this is the overload the dispatcher
        // uses.
        return value.byteValue() & 255;
    }

    public static int toUInt162(Byte value) {
        // Signed variant: negative bytes throw instead of being read as 128..255.
        if (value.byteValue() < 0) {
            throw new OverflowException("Value was either too large or too small for a UInt16.");
        }
        return value.byteValue();
    }

    public static int toUInt16(Short value) {
        // Only negatives need rejecting because a short never exceeds 32767.
        if (value.shortValue() < 0) {
            throw new OverflowException("Value was either too large or too small for a UInt16.");
        }
        return value.shortValue();
    }

    public static int toUInt16(Integer value) {
        // Accepts 0..65535 inclusive; 65536 or -1 throws OverflowException.
        if (value.intValue() < 0 || value.intValue() > 65535) {
            throw new OverflowException("Value was either too large or too small for a UInt16.");
        }
        return value.intValue();
    }

    public static int toUInt16(Long value) {
        if (value.longValue() < 0L || value.longValue() > 65535L) {
            throw new OverflowException("Value was either too large or too small for a UInt16.");
        }
        return (int) value.longValue();
    }

    public static int toUInt16(Float value) {
        return toUInt16(((double) value.floatValue()));
    }

    public static int toUInt16(Double value) {
        // Rounds half to even with toInt32 first, so 65534.5 becomes 65534 and 65535.5 becomes
        // 65536, which throws.
        return toUInt16(toInt32(value));
    }

    public static int toUInt16(Decimal value) {
        return toUInt16(toInt32(value));
    }

    public static int toUInt16(String value) {
        return toUInt16(value, Culture.getCurrent());
    }

    public static int toUInt16(String value, CultureProvider provider) {
        if (value == null) {
            return 0;
        }
        // Parsing is left to UInt16Utils.parseWithRadix with the fixed value 7 and the provider.
        return UInt16Utils.parseWithRadix(value, 7, provider);
    }

    public static int toUInt16(DateTimeValue value) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'UInt16'.");
    }

    /**
     * Accepts 0..65535 in any allowed radix: hex "FFFF" gives 65535, while decimal "-1" parses but
     * fails the range check and throws OverflowException.
     */
    public static int parseUInt16(String str, int radix) {
        if (str == null) {
            return 0;
        }
        String[] s = new String[]{str};
        validateRadix(s, radix);

        int i;
        try {
            i = parseInt32Radix(s[0], radix);
        } catch (NumberFormatException e) {
            throw new InvalidFormatException(e.getMessage());
        }

        if (i >= 0 && i <= 65535) {
            return i;
        }
        throw new OverflowException("Value was either too large or too small for a UInt16.");

    }

    public static int toInt32(Object value) {
        return toInt32(value, Culture.getCurrent());
    }

    /**
     * A null value yields 0; integral types widen or range-check, and floating and decimal values
     * round half to even.
     */
    public static int toInt32(Object value, CultureProvider provider) {
        if (value == null) {
            return 0;
        }
        switch (findTypeCode(value)) {
            case BooleanClass:
                return ObjectConverter.toInt32((Boolean) value);
            case CharClass:
                return ObjectConverter.toInt32((Character) value);
            case ByteClass:
                // Byte is read as unsigned, so Byte -1 gives 255.
                return ObjectConverter.toInt32Byte((Byte) value);
            case ShortClass:
                return ObjectConverter.toInt32((Short) value);
            case IntClass:
                return ObjectConverter.toInt32((Integer) value);
            case LongClass:
                return ObjectConverter.toInt32((Long) value);
            case FloatClass:
                return ObjectConverter.toInt32((Float) value);
            case DoubleClass:
                return ObjectConverter.toInt32((Double) value);
            case DecimalClass:
                return ObjectConverter.toInt32((Decimal) value);
            case DateTimeClass:
                return ObjectConverter.toInt32((DateTimeValue) value);
            case StringClass:
                return ObjectConverter.toInt32((String) value, provider);
            default:
                return ((ConvertibleValue) value).toInt32(provider);
        }
    }

    public static int toInt32(Boolean value) {
        return value.booleanValue() ? 1 : 0;
    }

    public static int toInt32(Character value) {
        return value.charValue();
    }

    /**
     * Masking with 255 gives 0..255: Byte -128 becomes 128.
     */
    public static int toInt32Byte(Byte value) {
        return value.byteValue() & 255;
    }

    /**
     * Signed variant: the byte is sign-extended, so Byte -1 stays -1.
     */
    public static int toInt322(Byte value) {
        return value.byteValue();
    }

    public static int toInt32(Short value) {
        return value.shortValue();
    }

    public static int toInt32(Integer value) {
        return value.intValue();
    }

    public static int toInt32(Long value) {
        // Only values in the int range pass; 2147483648L throws instead of wrapping to a negative
        // int.
        if (value.longValue() < -2147483648L || value.longValue() > 2147483647L)
            throw new OverflowException("Value was either too large or too small for an Int32.");
        return value.intValue();
    }

    public static int toInt32(Float value) {
        return toInt32(((double) value.floatValue()));
    }

    public static int toInt32(Double value) {
        // rounds half to even
        if (value.doubleValue() >= 0d) {
            // Values from 2147483647.5 upwards would round past the int maximum, so they fall
            // through to the overflow exception.
            if (value.doubleValue() < 2147483647.5d) {
                // intValue() truncates toward zero, leaving the fraction in d, which is 0 <= d < 1
                // for non-negative input.
                int n = value.intValue();
                double d = value.doubleValue() - (double) n;
                // Rounds up when the fraction is above one half, or exactly one half with an odd
                // integer part: 2.5 stays 2, 3.5 becomes 4, 2.6 becomes 3.
                if (d > 0.5d || d == 0.5d && (n & 1) != 0)
                    n++;
                return n;
            }
        } else if (value.doubleValue() >= -2147483648.5d) {
            int n = value.intValue();
            double d = value.doubleValue() - (double) n;
            // For negatives truncation moves toward zero, so d lies in (-1, 0]: -2.5 stays -2,
            // -3.5 becomes -4, -2.6 becomes -3.
            if (d < -0.5d || d == -0.5d && (n & 1) != 0)
                n--;
            return n;
        }
        throw new OverflowException("Value was either too large or too small for an Int32.");
    }

    public static int toInt32(Decimal value) {
        // The decimal becomes a double first, so rounding works on the double nearest to the
        // decimal.
        return toInt32(Decimal.toDouble(value));
    }

    public static int toInt32(String value) {
        return toInt32(value, Culture.getCurrent());
    }

    public static int toInt32(String value, CultureProvider provider) {
        if (value == null) {
            return 0;
        }
        // Parsing is left to DigitFormat.parse with the fixed style value 7 and the provider.
        return DigitFormat.parse(value, 7, provider);
    }

    /**
     * Null returns 0; radix 16 goes to DigitFormat.parse with the fixed value 515 after the prefix
     * strip, other radixes to parseInt32Radix.
     */
    public static int parseInt32(String value, int radix) {
        if (value == null) {
            return 0;
        }
        String[] s = new String[]{value};
        validateRadix(s, radix);

        try {
            if (radix == 16) {
                return DigitFormat.parse(s[0], 515);
            } else {
                return parseInt32Radix(s[0], radix);
            }
        } catch (NumberFormatException e) {
            throw new InvalidFormatException(e.getMessage());
        }
    }

    /**
     * Checks the radix and the text and, for radix 16, strips prefixes in place inside the
     * one-element array so the caller sees the shortened text.
     */
    private static void validateRadix(String[] value, int radix) {
        if (radix != 2 && radix != 8 && radix != 10 && radix != 16) {
            throw new ArgumentException("Invalid Base.");
        }
        // Empty text is rejected with ArgumentOutOfRangeException before any parser runs; callers
        // have already returned for null.
        if (value[0].equals("")) {
            throw new ArgumentOutOfRangeException("value");
        }
        // Only decimal text may carry a minus sign; "-1" in radix 2, 8 or 16 throws
        // ArgumentException.
        if (radix != 10 && value[0].startsWith("-")) {
            throw new ArgumentException("value");
        }
        if (radix == 16) {
            // The '+' is removed before the hex prefix is checked, so "+0x1F" becomes "1F", while
            // "0x+1F" keeps its '+' after the prefix is removed.
            if (value[0].startsWith("+")) {
                value[0] = value[0].substring(1);
            }
            if (value[0].startsWith("0X") || value[0].startsWith("0x")) {
                value[0] = value[0].substring(2);
            }
        }
    }

    public static int toInt32(DateTimeValue value) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'Int32'.");
    }

    public static long toUInt32(Object value) {
        return toUInt32(value, Culture.getCurrent());
    }

    /**
     * Returns the unsigned 32-bit value in a long, range 0..4294967295; a null value yields 0.
     */
    public static long toUInt32(Object value, CultureProvider provider) {
        if (value == null) {
            return 0;
        }
        switch (findTypeCode(value)) {
            case BooleanClass:
                return ObjectConverter.toUInt32((Boolean) value);
            case CharClass:
                return ObjectConverter.toUInt32((Character) value);
            case ByteClass:
                return ObjectConverter.toUInt32((Byte) value);
            case ShortClass:
                return ObjectConverter.toUInt32((Short) value);
            case IntClass:
                return ObjectConverter.toUInt32((Integer) value);
            case LongClass:
                return ObjectConverter.toUInt32((Long) value);
            case FloatClass:
                return ObjectConverter.toUInt32((Float) value);
            case DoubleClass:
                return ObjectConverter.toUInt32((Double) value);
            case DecimalClass:
                return ObjectConverter.toUInt32((Decimal) value);
            case DateTimeClass:
                return ObjectConverter.toUInt32((DateTimeValue) value);
            case StringClass:
                return ObjectConverter.toUInt32((String) value, provider);
            default:
                return ((ConvertibleValue) value).toUInt32(provider);
        }
    }

    public static long toUInt32(Boolean value) {
        return value.booleanValue() ? 1L : 0L;
    }

    public static long toUInt32(Character value) {
        return value.charValue();
    }

    public static long toUInt32(Byte value) {
        // Masking with 255 reads the byte as unsigned, so Byte -1 becomes 255.
        return (long) (value.byteValue() & 255);
    }

    public static long toUInt322(Byte value) {
        // Signed variant: negative bytes throw instead of being masked.
        if (value.byteValue() < 0) {
            throw new OverflowException("Value was either too large or too small for a UInt32.");
        }
        return (long) value.byteValue();
    }

    public static long toUInt32(Short value) {
        if (value.shortValue() < 0) {
            throw new OverflowException("Value was either too large or too small for a UInt32.");
        }
        return (long) value.shortValue();
    }

    public static long toUInt32(Integer value) {
        // Any non-negative int fits the unsigned range, so only negatives throw.
        if (value.intValue() < 0) {
            throw new OverflowException("Value was either too large or too small for a UInt32.");
        }
        return (long) value.intValue();
    }

    public static long toUInt32(Long value) {
        // Accepts 0..4294967295; 4294967296L or any negative long throws.
        if (value.longValue() < 0L || value.longValue() > 4294967295L) {
            throw new OverflowException("Value was either too large or too small for a UInt32.");
        }
        return value.longValue();
    }

    public static long toUInt32(Float value) {
        return toUInt32(((double) value.floatValue()));
    }

    public static long toUInt32(Double value) {
        // Values from -0.5 up to just below 4294967295.5 round into the unsigned range; written as
        // a negated range test so NaN also throws.
        if (!(value.doubleValue() >= -0.5d && value.doubleValue() < 4294967295.5d)) {
            throw new OverflowException("Value was either too large or too small for a UInt32.");
        }
        // longValue() truncates toward zero, so -0.4 gives n = 0 and 7.8 gives n = 7.
        long n = value.longValue();
        double d = value.doubleValue() - (double) (n & 0xffffffffL);
        // Rounds up above one half or at exactly one half with an odd integer part: 2.5 stays 2,
        // 3.5 becomes 4; a negative fraction such as -0.4 keeps n at 0.
        if (d > 0.5d || d == 0.5d && (n & 0xffffffffL & 1L) != 0L) {
            n++;
        }
        return n;
    }

    public static long toUInt32(Decimal value) {
        // The decimal becomes a double first and then follows the double rounding rule.
        return toUInt32(Decimal.toDouble(value));
    }

    public static long toUInt32(String value) {
        return toUInt32(value, Culture.getCurrent());
    }

    public static long toUInt32(String value, CultureProvider provider) {
        if (value == null) {
            return 0;
        }
        // Parsing is left to UInt32Utils.parseWithRadix with the fixed value 7 and the provider.
        return UInt32Utils.parseWithRadix(value, 7, provider);
    }

    public static long toUInt32(DateTimeValue value) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'UInt32'.");
    }

    /**
     * Null returns 0; after validateRadix a leading '-' can only remain in decimal text, since
     * other radixes already rejected it.
     */
    public static long parseUInt32(String value, int radix) {
        if (value == null)
            return 0L;
        String[] s = new String[]{value};
        validateRadix(s, radix);

        // Any remaining '-' means a negative number, which throws OverflowException without
        // parsing.
        if (s[0].startsWith("-"))
            throw new OverflowException();
        try {
            // A '+' is dropped before Long.parseLong, so "+42" gives 42; for radix 16
            // validateRadix has already removed it.
            if (s[0].startsWith("+")) {
                s[0] = s[0].substring(1);
            }
            return Long.parseLong(s[0], radix);
        } catch (NumberFormatException e) {
            throw new InvalidFormatException(e.getMessage());
        }
    }

    /**
     * Drops one leading '+' before Integer.parseInt; parse failures surface as
     * NumberFormatException, which the callers wrap.
     */
    private static int parseInt32Radix(String str, int radix) {
        String s = str.startsWith("+") ? str.substring(1) : str;
        return Integer.parseInt(s, radix);
    }

    /**
     * Same '+' handling as parseInt32Radix, but parses with Long.parseLong for the full 64-bit
     * range.
     */
    private static long parseInt64Radix(String str, int radix) {
        String s = str.startsWith("+") ? str.substring(1) : str;
        return Long.parseLong(s, radix);
    }

    public static long toInt64(Object value) {
        return toInt64(value, Culture.getCurrent());
    }

    /**
     * A null value yields 0; the exact class picks a typed overload, with Byte read as unsigned
     * and floating values rounded.
     */
    public static long toInt64(Object value, CultureProvider provider) {
        if (value == null) {
            return 0;
        }
        switch (findTypeCode(value)) {
            case BooleanClass:
                return ObjectConverter.toInt64((Boolean) value);
            case CharClass:
                return ObjectConverter.toInt64((Character) value);
            case ByteClass:
                return ObjectConverter.toInt64Byte((Byte) value);
            case ShortClass:
                return ObjectConverter.toInt64((Short) value);
            case IntClass:
                return ObjectConverter.toInt64((Integer) value);
            case LongClass:
                return ObjectConverter.toInt64Long((Long) value);
            case FloatClass:
                return ObjectConverter.toInt64((Float) value);
            case DoubleClass:
                return ObjectConverter.toInt64((Double) value);
            case DecimalClass:
                return ObjectConverter.toInt64((Decimal) value);
            case DateTimeClass:
                return ObjectConverter.toInt64((DateTimeValue) value);
            case StringClass:
                return ObjectConverter.toInt64((String) value, provider);
            default:
                return ((ConvertibleValue) value).toInt64(provider);
        }
    }

    public static long toInt64(Boolean value) {
        return value.booleanValue() ? 1L : 0L;
    }

    public static long toInt64(Character value) {
        return value.charValue();
    }

    public static long toInt64Byte(Byte value) {
        return (long) (value.byteValue() & 255);
    }

    public static long toInt642(Byte value) {
        return value.byteValue();
    }

    public static long toInt64(Short value) {
        return (long) value.shortValue();
    }

    public static long toInt64(Integer value) {
        return value.intValue();
    }

    /**
     * Returns the long as it is; the dispatcher uses this overload for Long values.
     */
    public static long toInt64Long(Long value) {
        return value.longValue();
    }

    public static long toInt642(Long value) {
        // Compares through Int64Utils.compare against Long.MAX_VALUE before returning the value as
        // it is.
        if (Int64Utils.compare(value.longValue(), Long.MAX_VALUE) > 0) {
            throw new OverflowException();
        }
        return value.longValue();
    }

    public static long toInt64(Float value) {
        return toInt64(((double) value.floatValue()));
    }

    public static long toInt64(Double value) {
        // NaN and values outside the long range throw before rounding.
        if ((value.doubleValue() > (double) Long.MAX_VALUE) || (value.doubleValue() < (double) Long.MIN_VALUE) || Double.isNaN(value.doubleValue())) {
            throw new OverflowException();
        }
        // Rounds through MathHelper.roundHalfEven and truncates the rounded double back to a long.
        return Double.valueOf(MathHelper.roundHalfEven(value)).longValue();
    }

    public static long toInt64(Decimal value) {
        // A null decimal yields 0 instead of an exception.
        if (value == null) {
            return 0L;
        }
        // The range test runs on the decimal itself, before the conversion to double can lose
        // precision, and out-of-range values throw OverflowException.
        if (Decimal.compareValues(value, Decimal.fromLongScale19(Long.MAX_VALUE)) > 0 || Decimal.compareValues(value, Decimal.fromLongScale19(Long.MIN_VALUE)) < 0) {
            throw new OverflowException();
        }
        return toInt64(Decimal.toDouble(value));
    }

    /**
     * The text is parsed as a Decimal first only to test the long range, and is then parsed again
     * through the provider overload below.
     */
    public static long toInt64(String str) {
        if (str == null) {
            return 0L;
        }
        Decimal d = Decimal.parse(str);
        if (Decimal.compareValues(d, Decimal.fromLongScale19(Long.MAX_VALUE)) > 0 || Decimal.compareValues(d, Decimal.fromLongScale19(Long.MIN_VALUE)) < 0) {
            throw new OverflowException();
        }
        return toInt64(str, Culture.getCurrent());
    }

    public static long toInt64(String str, CultureProvider provider) {
        if (str == null) {
            return 0L;
        }
        // Decimal.parse runs without the provider, so the range check uses its own parsing rules
        // while the final value comes from Int64Helper.parse with the provider.
        Decimal d = Decimal.parse(str);
        if (Decimal.compareValues(d, Decimal.fromLongScale19(Long.MAX_VALUE)) > 0 || Decimal.compareValues(d, Decimal.fromLongScale19(Long.MIN_VALUE)) < 0) {
            throw new OverflowException();
        }
        // Final parse with the fixed style value 7 and the provider.
        return Int64Helper.parse(str, 7, provider);
    }

    public static long toInt64(DateTimeValue value) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'Int64'.");
    }

    /**
     * Null returns 0; radix 16 text goes to parseHexInt64, which accepts up to 16 hex digits and
     * keeps the full bit pattern, and other radixes use Long.parseLong.
     */
    public static long parseInt64Hex(String str, int radix) {
        if (str == null) {
            return 0L;
        }
        String[] s = new String[]{str};
        validateRadix(s, radix);

        try {
            if (radix == 16) {
                return parseHexInt64(s[0]);
            } else {
                return Long.parseLong(s[0], radix);
            }
        } catch (NumberFormatException e) {
            if (s[0].equals("8000000000000000") && radix == 16)
                return Long.MIN_VALUE;
            else {
                throw new InvalidFormatException(e.getMessage());
            }
        }
    }

    /**
     * Builds the value from the last digit backwards, four bits per digit: for "1F", 'F' gives 15
     * at shift 0 and '1' gives 1 at shift 4, so the result is 31.
     */
    private static long parseHexInt64(String str) {
        long result = 0;
        long n;
        char c;
        int i = 0;
        int len = str.length();
        // Text must have 1 to 16 characters; 17 digits or an empty string throw
        // InvalidFormatException with the length.
        if (len <= 16 && len != 0) {
            for (int ix = len - 1; ix >= 0; ix--, i += 4) {
                c = str.charAt(ix);
                if (c >= '0' && c <= '9')
                    n = (c - '0');
                else if (c >= 'A' && c <= 'F') {
                    n = (10 + c - 'A');
                } else if (c >= 'a' && c <= 'f') {
                    n = (10 + c - 'a');
                } else {
                    // Any character other than 0-9, A-F or a-f, including a sign or space, throws
                    // InvalidFormatException.
                    throw new InvalidFormatException(String.format("%c - incorrect symbol!", c));
                }
                // Sixteen digits fill all 64 bits, so "FFFFFFFFFFFFFFFF" yields -1 and
                // "8000000000000000" yields Long.MIN_VALUE.
                result = result | (n << i);
            }
        } else {
            throw new InvalidFormatException("Incorrect length: " + len);
        }
        return result;
    }

    public static long toUInt64(Object value) {
        return toUInt64(value, Culture.getCurrent());
    }

    /**
     * Returns the unsigned 64-bit value in a long; negative inputs throw OverflowException in the
     * typed overloads, and a null value yields 0.
     */
    public static long toUInt64(Object value, CultureProvider provider) {
        if (value == null) {
            return 0;
        }
        switch (findTypeCode(value)) {
            case BooleanClass:
                return ObjectConverter.toUInt64((Boolean) value);
            case CharClass:
                return ObjectConverter.toUInt64((Character) value);
            case ByteClass:
                return ObjectConverter.toUInt64Byte((Byte) value);
            case ShortClass:
                return ObjectConverter.toUInt64((Short) value);
            case IntClass:
                return ObjectConverter.toUInt64((Integer) value);
            case LongClass:
                return ObjectConverter.toUInt64Long((Long) value);
            case FloatClass:
                return ObjectConverter.toUInt64((Float) value);
            case DoubleClass:
                return ObjectConverter.toUInt64((Double) value);
            case DecimalClass:
                return ObjectConverter.toUInt64((Decimal) value);
            case DateTimeClass:
                return ObjectConverter.toUInt64((DateTimeValue) value);
            case StringClass:
                return ObjectConverter.toUInt64((String) value, provider);
            default:
                return ((ConvertibleValue) value).toUInt64(provider);
        }
    }

    public static long toUInt64(Boolean value) {
        // Delegates to the Int64 overload: true gives 1, false gives 0.
        return toInt64(value);
    }

    public static long toUInt64(Character value) {
        return toInt64(value);
    }

    public static long toUInt64Byte(Byte value) {
        // Masks to 0..255 before widening, so Byte -1 becomes 255.
        return toInt64(value.byteValue() & 255);
    }

    public static long toUInt642(Byte value) {
        // Signed variant: negative bytes throw instead of being masked.
        if (value.byteValue() < 0)
            throw new OverflowException();
        return toInt64Byte(value);
    }

    public static long toUInt64(Short value) {
        if (value.shortValue() < 0) {
            throw new OverflowException();
        }
        return toInt64(value);
    }

    public static long toUInt64(Integer value) {
        if (value.intValue() < 0) {
            throw new OverflowException();
        }
        return toInt64(value);
    }

    public static long toUInt64Long(Long value) {
        // Negative longs throw; masking with -1L afterwards keeps all 64 bits, so any other value
        // is returned as it is.
        if (value.longValue() < 0L) {
            throw new OverflowException();
        }
        return toInt64Long(value) & -1L;
    }

    public static long toUInt642(Long value) {
        // Returns the long without a sign check.
        return value.longValue();
    }

    public static long toUInt64(Float value) {
        return toUInt64(((double) value.floatValue()));
    }

    public static long toUInt64(Double value) {
        // Any negative double throws, including -0.3 which would otherwise round to 0; others
        // round half to even through toInt64.
        if (value.doubleValue() < 0d) {
            throw new OverflowException();
        }
        return toInt64(value);
    }

    public static long toUInt64(Decimal value) {
        // Negative decimals throw; the rest go through toInt64(Decimal) with its range check.
        if (Decimal.compareValues(value, Decimal.zero) < 0) {
            throw new OverflowException();
        }
        return toInt64(value) & -1L;
    }

    public static long toUInt64(String value) {
        if (value == null) {
            return 0L;
        }
        // Without a provider the text goes to Int64Utils.parseWith and the current culture.
        return Int64Utils.parseWith(value, Culture.getCurrent());
    }

    public static long toUInt64(String value, CultureProvider provider) {
        if (value == null) {
            return 0L;
        }
        // With a provider the text goes to Int64Utils.parseWithRadix with the fixed value 7.
        return Int64Utils.parseWithRadix(value, 7, provider);
    }

    public static long toUInt64(DateTimeValue value) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'UInt64'.");
    }

    /**
     * Tries Long.parseLong first and, only when that fails, falls back to Int64Utils parsers for
     * radix 16 or 10; null returns 0.
     */
    public static long parseUInt64Radix(String str, int radix) {
        if (str == null) {
            return 0L;
        }
        String[] s = new String[]{str};
        validateRadix(s, radix);

        long parsedLong;
        try {
            parsedLong = Long.parseLong(s[0], radix);
        } catch (NumberFormatException e) {
            // Hex text that overflows Long.parseLong, such as "FFFFFFFFFFFFFFFF", is retried with
            // Int64Utils.parseRadix and the fixed value 515.
            if (radix == 16) {
                try {
                    return Int64Utils.parseRadix(s[0], 515);
                } catch (RuntimeException ex) {
                    // A failed fallback reports the message from the first Long.parseLong failure,
                    // not from the fallback itself.
                    throw new InvalidFormatException(e.getMessage());
                }
            } else if (radix == 10) {
                try {
                    return Int64Utils.parse(s[0]);
                } catch (RuntimeException ex) {
                    throw new InvalidFormatException(e.getMessage());
                }
            } else {
                throw new InvalidFormatException(e.getMessage());
            }
        }
        return parsedLong;
    }

    public static float toSingle(Object value) {
        return toSingle(value, Culture.getCurrent());
    }

    /**
     * A null value yields 0; Character and DateTimeValue are rejected, and Byte is read as
     * unsigned.
     */
    public static float toSingle(Object value, CultureProvider provider) {
        if (value == null) {
            return (float) 0;
        }
        switch (findTypeCode(value)) {
            case BooleanClass:
                return ObjectConverter.toSingle((Boolean) value);
            case CharClass:
                return ObjectConverter.toSingle((Character) value);
            case ByteClass:
                return ObjectConverter.toSingle((Byte) value);
            case ShortClass:
                return ObjectConverter.toSingle((Short) value);
            case IntClass:
                return ObjectConverter.toSingle((Integer) value);
            case LongClass:
                return ObjectConverter.toSingle((Long) value);
            case FloatClass:
                return ObjectConverter.toSingle((Float) value);
            case DoubleClass:
                return ObjectConverter.toSingle((Double) value);
            case DecimalClass:
                return ObjectConverter.toSingle((Decimal) value);
            case DateTimeClass:
                return ObjectConverter.toSingle((DateTimeValue) value);
            case StringClass:
                return ObjectConverter.toSingle((String) value, provider);
            default:
                return ((ConvertibleValue) value).toSingle(provider);
        }
    }

    public static float toSingle(Byte value) {
        // Masking with 255 gives 0..255, so Byte -1 becomes 255.0f.
        return (float) (value.byteValue() & 255);
    }

    public static float toSingle2(Byte value) {
        // Signed variant: Byte -1 becomes -1.0f.
        return (float) value.byteValue();
    }

    public static float toSingle(Character value) {
        throw new InvalidCastException("Invalid cast from 'Character' to 'Single'.");
    }

    public static float toSingle(Short value) {
        return (float) value.shortValue();
    }

    public static float toSingle(Integer value) {
        return (float) value.intValue();
    }

    public static float toSingle(Long value) {
        // Longs above 2^24 in magnitude may lose low digits when cast to float.
        return (float) value.longValue();
    }

    public static float toSingle(Float value) {
        return value.floatValue();
    }

    public static float toSingle(Double value) {
        // Narrowing to float rounds to the nearest float; doubles beyond the float range become
        // infinity instead of throwing.
        return (float) value.doubleValue();
    }

    public static float toSingle(Decimal value) {
        return Decimal.toFloat(value);
    }

    public static float toSingle(String value) {
        return toSingle(value, Culture.getCurrent());
    }

    public static float toSingle(String value, CultureProvider provider) {
        if (value == null) {
            return 0.0F;
        }
        // Parsing is left to SingleUtil.parse with the fixed style value 231 and the provider.
        return SingleUtil.parse(value, 231, provider);
    }

    public static float toSingle(Boolean value) {
        return value.booleanValue() ? 1.0F : 0.0F;
    }

    public static float toSingle(DateTimeValue value) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'Single'.");
    }

    public static double toDouble(Object value) {
        return toDouble(value, Culture.getCurrent());
    }

    /**
     * A null value yields 0; Character and DateTimeValue are rejected, and Byte is read as
     * unsigned.
     */
    public static double toDouble(Object value, CultureProvider provider) {
        if (value == null) {
            return 0d;
        }
        switch (findTypeCode(value)) {
            case BooleanClass:
                return ObjectConverter.toDouble((Boolean) value);
            case CharClass:
                return ObjectConverter.toDouble((Character) value);
            case ByteClass:
                return ObjectConverter.toDouble((Byte) value);
            case ShortClass:
                return ObjectConverter.toDouble((Short) value);
            case IntClass:
                return ObjectConverter.toDouble((Integer) value);
            case LongClass:
                return ObjectConverter.toDouble((Long) value);
            case FloatClass:
                return ObjectConverter.toDouble((Float) value);
            case DoubleClass:
                return ObjectConverter.toDouble((Double) value);
            case DecimalClass:
                return ObjectConverter.toDouble((Decimal) value);
            case DateTimeClass:
                return ObjectConverter.toDouble((DateTimeValue) value);
            case StringClass:
                return ObjectConverter.toDouble((String) value, provider);
            default:
                return ((ConvertibleValue) value).toDouble(provider);
        }
    }

    public static double toDouble(Byte value) {
        // Masking with 255 gives 0..255, so Byte -1 becomes 255.0.
        return (double) (value.byteValue() & 255);
    }

    public static double toDouble2(Byte value) {
        // Signed variant: Byte -1 becomes -1.0.
        return (double) value.byteValue();
    }

    public static double toDouble(Short value) {
        return (double) value.shortValue();
    }

    public static double toDouble(Character value) {
        throw new InvalidCastException("Invalid cast from 'Character' to 'Double'.");
    }

    public static double toDouble(Integer value) {
        return (double) value.intValue();
    }

    public static double toDouble(Long value) {
        return (double) value.longValue();
    }

    public static double toDouble(Float value) {
        return (double) value.floatValue();
    }

    public static double toDouble(Double value) {
        return value.doubleValue();
    }

    public static double toDouble(Decimal value) {
        return Decimal.toDouble(value);
    }

    public static double toDouble(String value) {
        if (value == null) {
            return 0.0;
        }
        // Without a provider the text goes to DoubleUtils.parseWithCulture with the current
        // culture.
        return DoubleUtils.parseWithCulture(value, Culture.getCurrent());
    }

    public static double toDouble(String value, CultureProvider provider) {
        if (value == null) {
            return 0.0;
        }
        // With a provider the text goes to DoubleUtils.parseWithStyleAndCulture with the fixed
        // style value 231.
        return DoubleUtils.parseWithStyleAndCulture(value, 231, provider);
    }

    public static double toDouble(Boolean value) {
        return (double) (value.booleanValue() ? 1 : 0);
    }

    public static double toDouble(DateTimeValue value) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'Double'.");
    }

    /**
     * A null value yields Decimal.zero; Character and DateTimeValue are rejected, and Byte is read
     * as unsigned through toDecimal2.
     */
    public static Decimal toDecimal(Object value, CultureProvider provider) {
        if (value == null) {
            return Decimal.zero;
        }
        switch (findTypeCode(value)) {
            case BooleanClass:
                return ObjectConverter.toDecimal((Boolean) value);
            case CharClass:
                return ObjectConverter.toDecimal((Character) value);
            case ByteClass:
                return ObjectConverter.toDecimal2((Byte) value);
            case ShortClass:
                return ObjectConverter.toDecimal((Short) value);
            case IntClass:
                return ObjectConverter.toDecimal((Integer) value);
            case LongClass:
                return ObjectConverter.toDecimal((Long) value);
            case FloatClass:
                return ObjectConverter.toDecimal((Float) value);
            case DoubleClass:
                return ObjectConverter.toDecimal((Double) value);
            case DecimalClass:
                return ObjectConverter.toDecimal((Decimal) value);
            case DateTimeClass:
                return ObjectConverter.toDecimal((DateTimeValue) value);
            case StringClass:
                return ObjectConverter.toDecimal((String) value, provider);
            default:
                return ((ConvertibleValue) value).toDecimal(provider);
        }
    }

    public static Decimal toDecimal(Boolean value) {
        return Decimal.fromInt32(value.booleanValue() ? 1 : 0);
    }

    public static Decimal toDecimal2(Byte value) {
        // Built with Decimal.fromUnsignedByte, which the dispatcher uses so that Byte -1 is taken
        // as the unsigned byte value.
        return Decimal.fromUnsignedByte(value.byteValue());
    }

    public static Decimal toDecimal(Byte value) {
        // Built with Decimal.fromByte from the signed Java byte.
        return Decimal.fromByte(value.byteValue());
    }

    public static Decimal toDecimal(Short value) {
        return Decimal.fromShort(value.shortValue());
    }

    public static Decimal toDecimal(Character value) {
        throw new InvalidCastException("Invalid cast from 'Character' to 'Decimal'.");
    }

    public static Decimal toDecimal(DateTimeValue value) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'Decimal'.");
    }

    public static Decimal toDecimal(Integer value) {
        return Decimal.fromInt32(value.intValue());
    }

    public static Decimal toDecimal(Long value) {
        // Built through Decimal.fromInt64Scale19 from the long value.
        return Decimal.fromInt64Scale19(value.longValue());
    }

    public static Decimal toDecimal(Float value) {
        return Decimal.fromFloatValue(value.floatValue());
    }

    public static Decimal toDecimal(Double value) {
        return Decimal.fromDoubleValue(value.doubleValue());
    }

    public static Decimal toDecimal(Decimal value) {
        // Returns the same instance it was given.
        return value;
    }

    public static Decimal toDecimal(String str) {
        if (str == null) {
            return Decimal.zero;
        }
        // Null returns Decimal.zero; other text is parsed with the current culture.
        return Decimal.parseWithProvider(str, Culture.getCurrent());
    }

    /**
     * The null check returns zero before the current culture is looked up; the dispatcher would
     * also return zero for null.
     */
    public static Decimal toDecimal(Object value) {
        if (value != null) {
            return toDecimal(value, Culture.getCurrent());
        }
        return Decimal.zero;
    }

    public static Decimal toDecimal(String value, CultureProvider provider) {
        if (value == null) {
            return Decimal.zero;
        }
        // Parsing is left to Decimal.parseWithStyleAndProvider with the fixed style value 111.
        return Decimal.parseWithStyleAndProvider(value, 111, provider);
    }

    public static DateTimeValue toDateTime(DateTimeValue d) {
        return d;
    }

    public static DateTimeValue toDateTime(Object value) {
        return toDateTime(value, Culture.getCurrent());
    }

    /**
     * Only DateTimeValue and String convert; every other core type throws InvalidCastException,
     * and other classes go to ConvertibleValue.
     */
    public static DateTimeValue toDateTime(Object value, CultureProvider provider) {
        if (value == null) {
            // A null value yields DateTimeValue.minValue.copy() rather than the minValue field
            // itself.
            return DateTimeValue.minValue.copy();
        }
        switch (findTypeCode(value)) {
            case BooleanClass:
                return ObjectConverter.toDateTime((Boolean) value);
            case CharClass:
                return ObjectConverter.toDateTime((Character) value);
            case ByteClass:
                return ObjectConverter.toDateTime((Byte) value);
            case ShortClass:
                return ObjectConverter.toDateTime((Short) value);
            case IntClass:
                return toDateTime((Integer) value);
            case LongClass:
                return ObjectConverter.toDateTime((Long) value);
            case FloatClass:
                return ObjectConverter.toDateTime((Float) value);
            case DoubleClass:
                return ObjectConverter.toDateTime((Double) value);
            case DecimalClass:
                return ObjectConverter.toDateTime((Decimal) value);
            case DateTimeClass:
                return ObjectConverter.toDateTime((DateTimeValue) value);
            case StringClass:
                return ObjectConverter.toDateTime((String) value, provider);
            default:
                return ((ConvertibleValue) value).toDateTime(provider);
        }
    }

    public static DateTimeValue toDateTime(String value) {
        if (value == null) {
            // A null string yields new DateTimeValue(0L), built on the spot rather than taken from
            // minValue.
            return new DateTimeValue(0L);
        }
        return DateTimeValue.parse(value, Culture.getCurrent());
    }

    public static DateTimeValue toDateTime(String value, CultureProvider provider) {
        if (value == null) {
            return new DateTimeValue(0L);
        }
        // Parsing is left to DateTimeValue.parse with the given provider.
        return DateTimeValue.parse(value, provider);
    }

    public static DateTimeValue toDateTime(Byte value) {
        throw new InvalidCastException("Invalid cast from 'Byte' to 'DateTime'.");
    }

    public static DateTimeValue toDateTime(Short value) {
        throw new InvalidCastException("Invalid cast from 'Short' to 'DateTime'.");
    }

    public static DateTimeValue toDateTime(Integer value) {
        throw new InvalidCastException("Invalid cast from 'Integer' to 'DateTime'.");
    }

    public static DateTimeValue toDateTime(Long value) {
        throw new InvalidCastException("Invalid cast from 'Long' to 'DateTime'.");
    }

    public static DateTimeValue toDateTime(Boolean value) {
        throw new InvalidCastException("Invalid cast from 'Boolean' to 'DateTime'.");
    }

    public static DateTimeValue toDateTime(Character value) {
        throw new InvalidCastException("Invalid cast from 'Character' to 'DateTime'.");
    }

    public static DateTimeValue toDateTime(Float value) {
        throw new InvalidCastException("Invalid cast from 'Float' to 'DateTime'.");
    }

    public static DateTimeValue toDateTime(Double value) {
        throw new InvalidCastException("Invalid cast from 'Double' to 'DateTime'.");
    }

    public static DateTimeValue toDateTime(Decimal value) {
        throw new InvalidCastException("Invalid cast from 'Decimal' to 'DateTime'.");
    }

    public static String toStringValue(Object value) {
        return toStringValue(value, null);
    }

    /**
     * A null value yields StringHelper.empty; core types go to their format methods with the
     * provider, and the single-argument overload passes a null provider here.
     */
    public static String toStringValue(Object value, CultureProvider provider) {
        if (value == null)
            return StringHelper.empty;
        switch (findTypeCode(value)) {
            case BooleanClass:
                return formatBoolean((Boolean) value, provider);
            case CharClass:
                return formatChar((Character) value, provider);
            case ByteClass:
                return formatByte((Byte) value, provider);
            case ShortClass:
                return formatInt16((Short) value, provider);
            case IntClass:
                return formatInt32((Integer) value, provider);
            case LongClass:
                return formatInt64((Long) value, provider);
            case FloatClass:
                return formatSingle((Float) value, provider);
            case DoubleClass:
                return formatDouble((Double) value, provider);
            case DecimalClass:
                return formatDecimal((Decimal) value, provider);
            case DateTimeClass:
                return formatDateTime((DateTimeValue) value, provider);
            case StringClass:
                return toStringValue((String) value, provider);
            default:
                // Other classes are tried first as ConvertibleValue and then as FormattableValue,
                // the latter formatted with a null format string.
                ConvertibleValue cv = NumberUtil.asType(value, ConvertibleValue.class);
                if (cv != null) {
                    return cv.toStringWith(provider);
                } else {
                    FormattableValue fv = NumberUtil.asType(value, FormattableValue.class);
                    if (fv != null) {
                        return fv.format(null, provider);
                    }
                }
                // Neither interface matched, so the object's own toString() is used; value is
                // non-null at this point.
                return value != null ? value.toString() : StringHelper.empty;
        }
    }

    /**
     * Radix must be 2, 8, 10 or 16, otherwise ArgumentException is thrown before any formatting.
     */
    public static String formatIntRadix(int i, int radix) {
        if (radix != 2 && radix != 8 && radix != 10 && radix != 16)
            throw new ArgumentException("Invalid Base.");
        String str = Integer.toString(i, radix);

        if (radix != 10 && str.startsWith("-")) {
            str = str.substring(1);
        }
        return str;
    }

    public static String toStringValue(Boolean value) {
        return BooleanHelper.toBooleanString(value.booleanValue());
    }

    public static String formatBoolean(Boolean value, CultureProvider provider) {
        return BooleanHelper.toBooleanString(value.booleanValue());
    }

    public static String toStringValue(Character value) {
        return Character.toString(value.charValue());
    }

    public static String formatChar(Character value, CultureProvider provider) {
        return Character.toString(value.charValue());
    }

    /**
     * Masks the byte first, so Byte -1 is formatted as the int 255.
     */
    public static String toStringUnsignedByte(Byte value) {
        return formatInt32(value.byteValue() & 255, Culture.getCurrent());
    }

    /**
     * Formats the byte as signed through formatSByte, so Byte -1 stays -1.
     */
    public static String toStringSignedByte(Byte value) {
        return formatSByte(value, Culture.getCurrent());
    }

    /**
     * The byte is masked before formatting, so byte -1 gives "ff" in radix 16 and "11111111" in
     * radix 2.
     */
    public static String formatByteRadix(byte b, int radix) {
        if (radix != 2 && radix != 8 && radix != 10 && radix != 16)
            throw new ArgumentException("Invalid Base.");
        String str = Integer.toString(b & 255, radix);

        if (radix != 10 && str.startsWith("-"))
            str = str.substring(1);
        return str;
    }

    /**
     * Radix must be 2, 8, 10 or 16; the short is widened to int before Integer.toString.
     */
    public static String formatShortRadix(short s, int radix) {
        if (radix != 2 && radix != 8 && radix != 10 && radix != 16)
            throw new ArgumentException("Invalid Base.");
        String str = Integer.toString((int) s, radix);

        if (radix != 10 && str.startsWith("-"))
            str = str.substring(1);
        return str;
    }

    /**
     * Radix must be 2, 8, 10 or 16; formatting uses Long.toString for the full 64-bit value.
     */
    public static String formatLongRadix(long l, int radix) {
        if (radix != 2 && radix != 8 && radix != 10 && radix != 16)
            throw new ArgumentException("Invalid Base.");
        String str = Long.toString(l, radix);

        if (radix != 10 && str.startsWith("-"))
            str = str.substring(1);
        return str;
    }

    public static String formatByte(Byte value, CultureProvider provider) {
        // Formatting of the byte is left to ByteHelper.toStringWithProvider.
        return ByteHelper.toStringWithProvider(value.byteValue(), provider);
    }

    public static String formatSByte(Byte value, CultureProvider provider) {
        // Formatting of the signed byte is left to Int8Helper.format.
        return Int8Helper.format(value.byteValue(), provider);
    }

    public static String toStringValue(Short value) {
        return formatInt16(value, Culture.getCurrent());
    }

    public static String formatInt16(Short value, CultureProvider provider) {
        return Int16Parser.format(value.shortValue(), provider);
    }

    public static String toStringValue(Integer value) {
        return formatInt32(value, Culture.getCurrent());
    }

    public static String formatInt32(Integer value, CultureProvider provider) {
        return DigitFormat.format(value.intValue(), provider);
    }

    public static String toStringValue(Long value) {
        return formatInt64(value, Culture.getCurrent());
    }

    public static String formatInt64(Long value, CultureProvider provider) {
        return Int64Helper.format(value.longValue(), provider);
    }

    public static String toStringValue(Float value) {
        return formatSingle(value, Culture.getCurrent());
    }

    public static String formatSingle(Float value, CultureProvider provider) {
        // Floats are widened to double and formatted by the Double path, so their text comes from
        // the widened double value.
        return formatDouble(((double) value.floatValue()), provider);
    }

    public static String toStringValue(Double value) {
        return formatDouble(value, Culture.getCurrent());
    }

    public static String formatDouble(Double value, CultureProvider provider) {
        return DoubleUtils.toStringCulture(value.doubleValue(), provider);
    }

    public static String toStringValue(Decimal value) {
        return formatDecimal(value, Culture.getCurrent());
    }

    public static String formatDecimal(Decimal value, CultureProvider provider) {
        // Passes a null format string so the Decimal chooses its own default layout.
        return value.formatWith((String) null, provider);
    }

    public static String toStringValue(DateTimeValue value) {
        return formatDateTime(value, Culture.getCurrent());
    }

    public static String formatDateTime(DateTimeValue value, CultureProvider provider) {
        // Passes a null format string so the DateTimeValue chooses its own default layout.
        return value.format((String) null, provider);
    }

    public static String toStringValue(String value) {
        return value;
    }

    public static String toStringValue(String value, CultureProvider provider) {
        // The provider is ignored and the same string reference is returned.
        return value;
    }

    /**
     * A null result from Base64Decoder.decode is turned into InvalidFormatException; any non-null
     * array is returned as the decoder produced it.
     */
    public static byte[] decodeBase64(String source) throws InvalidFormatException {
        byte[] result = Base64Decoder.decode(source);
        if (result == null) {
            throw new InvalidFormatException("The string contains invalid characters");
        }
        return result;
    }

    /**
     * Copies the requested character range into a String and decodes that.
     */
    public static byte[] decodeBase64Chars(char[] source, int offset, int length) {
        return decodeBase64(StringHelper.fromCharRange(source, offset, length));
    }

    /**
     * Null throws ArgumentNullException; the returned numbers use the same numbering that
     * typeFromCode reads, with unlisted classes reported as 1.
     */
    public static int getTypeCode(Object value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        switch (findTypeCode(value)) {
            case BooleanClass:
                return 3;
            case CharClass:
                return 4;
            case ByteClass:
                return 6;
            case ShortClass:
                return 7;
            case IntClass:
                return 9;
            case LongClass:
                return 11;
            case FloatClass:
                return 13;
            case DoubleClass:
                return 14;
            case DecimalClass:
                return 15;
            case DateTimeClass:
                return 16;
            case StringClass:
                return 18;
            case ObjectClass:
                return 1;
            default:
                throw new NotImplementedException();
        }
    }

    public static int encodeBase64ToChars(byte[] inArray, int offset, int length, char[] outArray, int outOffset) {
        throw new NotImplementedException();
    }

    public static int encodeBase64ToCharsWithOptions(byte[] inArray, int offset, int length, char[] outArray, int outOffset, int options) {
        throw new NotImplementedException();
    }

    /**
     * Encodes the whole array without line breaks; null throws ArgumentNullException.
     */
    public static String toBase64String(byte[] value) {
        if (value == null) {
            throw new ArgumentNullException("inArray");
        }
        return toAsciiString(value, 0, value.length);
    }

    /**
     * Checks the range, encodes it with encodeBase64 and turns the ASCII bytes into a String.
     */
    public static String toAsciiString(byte[] inArray, int offset, int length) {
        if (inArray == null) {
            throw new ArgumentNullException("inArray");
        }
        // Negative offset or length is rejected before the range sum is checked.
        if (offset < 0 || length < 0) {
            throw new ArgumentOutOfRangeException("offset < 0 || length < 0");
        }
        // Written as offset > length of array minus length so the test cannot overflow int: array
        // length 10, offset 8, length 3 gives 8 > 7 and throws.
        if (offset > inArray.length - length) {
            throw new ArgumentOutOfRangeException("offset + length > array.Length");
        }
        byte[] bytes = encodeBase64(inArray, offset, length);

        return Encoding.getASCII().getString(bytes);
    }

    /**
     * Turns three input bytes into four table indices of six bits each: bytes 0x4D, 0x61, 0x6E
     * give indices 19, 22, 5 and 46. The caller must ensure three bytes are available from
     * inOffset.
     */
    static void encodeBase64Block(byte[] input, int inOffset, int count, byte[] output, int outOffset) {
        byte[] alphabet = base64Alphabet;
        // Masking with 255 turns signed Java bytes into 0..255; without it a byte such as -128
        // would shift to a negative index.
        int c0 = input[inOffset] & 255;
        int c1 = input[inOffset + 1] & 255;
        int c2 = input[inOffset + 2] & 255;

        // The top six bits of the first byte form the first index.
        output[outOffset] = alphabet[(c0 >> 2)];
        // The low two bits of the first byte, moved up and kept by 0x30, join the top four bits of
        // the second byte.
        output[outOffset + 1] = alphabet[(c0 << 4) & 0x30 | (c1 >> 4)];
        // The low four bits of the second byte, moved up and kept by 0x3c, join the top two bits
        // of the third byte.
        output[outOffset + 2] = alphabet[(c1 << 2) & 0x3c | (c2 >> 6)];
        // The low six bits of the third byte form the last index.
        output[outOffset + 3] = alphabet[c2 & 0x3f];
    }

    /**
     * Encodes length bytes starting at inOffset into a new byte array; whole groups go through
     * encodeBase64Block and a final partial group is padded with '='.
     */
    public static byte[] encodeBase64(byte[] in, int inOffset, int length) {
        int whole = length / inputGroupSize; // inputGroupSize = 3, encodedGroupSize = 4
        int remainder = length % inputGroupSize;

        // Output size is the number of groups rounded up times four: length 5 gives (5 + 2) / 3 *
        // 4 = 8 bytes, length 0 gives an empty array.
        byte[] out = new byte[length == 0 ? 0 : ((length + (3 - 1)) / 3 * 4)];

        int o = 0;
        // Both positions move together so each block reads the next three bytes and writes the
        // next four.
        for (int i = 0; i < whole; i++) {
            encodeBase64Block(in, inOffset, inputGroupSize, out, o);
            inOffset += inputGroupSize;
            o += encodedGroupSize;
        }

        byte[] alphabet = base64Alphabet;
        int c0;
        int c1;
        switch (remainder) {
            // One leftover byte gives two table characters and two '=' signs; the second index
            // keeps only the low two bits of that byte, moved up.
            case 1:
                c0 = in[inOffset] & 255;

                out[o] = alphabet[c0 >> 2];
                out[o + 1] = alphabet[(c0 << 4) & 0x30];
                out[o + 2] = '=';
                out[o + 3] = '=';
                break;
            // Two leftover bytes give three table characters and one '='; for length 5 this fills
            // output positions 4 to 7.
            case 2:
                c0 = in[inOffset] & 255;
                c1 = in[inOffset + 1] & 255;

                out[o] = alphabet[c0 >> 2];
                out[o + 1] = alphabet[((c0 << 4) & 0x30) | (c1 >> 4)];
                out[o + 2] = alphabet[(c1 << 2) & 0x3c];
                out[o + 3] = '=';
        }
        return out;
    }

    /**
     * Checks for null and encodes the whole array with the given formatting option.
     */
    public static String toBase64StringWithRadix(byte[] value, int formattingOption) {
        if (value == null)
            throw new ArgumentNullException("inArray");
        return toBase64StringFormatted(value, 0, value.length, formattingOption);
    }

    /**
     * Same range checks as toAsciiString; option 1 splits the output into lines and any other
     * value gives one unbroken string.
     */
    public static String toBase64StringFormatted(byte[] inArray, int offset, int length, int formattingOption) {
        if (inArray == null) {
            throw new ArgumentNullException("inArray");
        }
        if (offset < 0 || length < 0) {
            throw new ArgumentOutOfRangeException("offset < 0 || length < 0");
        }
        if (offset > inArray.length - length) {
            throw new ArgumentOutOfRangeException("offset + length > array.Length");
        }
        // Empty input returns the empty string early, which also keeps encodeBase64Lines from
        // trying to remove a line break from an empty builder.
        if (length == 0) {
            return StringHelper.empty;
        }
        // option 1 inserts line breaks
        if (formattingOption == 1) {
            return encodeBase64Lines(inArray, offset, length).toString();
        } else {
            // Any option other than 1 yields the encoded text as one single line.
            return Encoding.getASCII().getString(encodeBase64(inArray, offset, length));
        }
    }

    /**
     * Encodes 57 bytes per line with CRLF after each full line: length 120 gives two 76-character
     * lines with CRLF and then 8 characters for the last 6 bytes.
     */
    static StringBuilder encodeBase64Lines(byte[] inArray, int offset, int length) {
        StringBuilder sb = new StringBuilder();
        int front = length / base64LineLength;
        int back = length % base64LineLength;
        for (int i = 0; i < front; i++) {
            // Each full line is encoded on its own; as 57 is a multiple of 3, padding can only
            // appear in the final piece.
            byte[] b = encodeBase64(inArray, offset, base64LineLength);
            sb.append(Encoding.getASCII().getString(b));
            sb.append("\r\n");
            offset += base64LineLength;
        }
        // When the length is an exact multiple of 57 the last full line already ends with CRLF,
        // which must be removed; the caller guarantees length is above 0, so at least one CRLF
        // exists.
        if (back == 0) {
            // remove the trailing line break
            int newLineStrLength = "\r\n".length();
            sb.delete(sb.length() - newLineStrLength, sb.length());
        } else {
            byte[] b = encodeBase64(inArray, offset, back);
            sb.append(Encoding.getASCII().getString(b));
        }
        return sb;
    }

    public static boolean checkUnsupported(Object value) {
        throw new NotImplementedException();
    }

    /**
     * Null type with a non-null value throws ArgumentNullException; the culture's date-time
     * provider is used for a DateTimeValue target and the default provider otherwise.
     */
    public static Object convertTo(Object value, RuntimeType type) {
        if (value != null && type == null) {
            throw new ArgumentNullException("conversionType");
        }
        Culture culture = Culture.getCurrent();
        CultureProvider provider;
        // The target type is compared by reference with the type obtained from NumberUtil.typeOf
        // for DateTimeValue.
        if (type == NumberUtil.typeOf(DateTimeValue.class)) {
            provider = culture.getDateTime();
        } else {
            provider = culture.getDefault();
        }
        return convertValue(value, type, provider, true);
    }

    /**
     * The code is turned into a type first; codes 0 and 17 give a null type, which convertValue
     * accepts only for a null value, and an unknown code throws ArgumentException.
     */
    public static Object convertTo(Object value, int typeCode) {
        Culture culture = Culture.getCurrent();
        RuntimeType type = typeFromCode(typeCode);
        CultureProvider provider;
        if (type == NumberUtil.typeOf(DateTimeValue.class)) {
            provider = culture.getDateTime();
        } else {
            provider = culture.getDefault();
        }
        return convertValue(value, type, provider, true);
    }

    /**
     * Uses the given provider as it is instead of choosing one from the current culture.
     */
    public static Object convertTo(Object value, RuntimeType type, CultureProvider provider) {
        if (value != null && type == null) {
            throw new ArgumentNullException("conversionType");
        }
        return convertValue(value, type, provider, true);
    }

    /**
     * Same as the code overload above, but with the caller's provider.
     */
    public static Object convertTo(Object value, int typeCode, CultureProvider provider) {
        RuntimeType type = typeFromCode(typeCode);
        return convertValue(value, type, provider, true);
    }

    /**
     * Maps numeric type codes to runtime types; pairs such as 5 and 6, 7 and 8, 9 and 10, and 11
     * and 12 each name the same Java class, since unsigned targets share a boxed class with their
     * signed counterparts.
     */
    private static RuntimeType typeFromCode(int code) {
        switch (code) {
            case 0:
                return null;

            case 1:
                return NumberUtil.typeOf(Object.class);

            case 2:
                return NumberUtil.typeOf(Marker.class);

            case 3:
                return NumberUtil.typeOf(Boolean.class);

            case 4:
                // Code 4 names the CharHelper class rather than Character.
                return NumberUtil.typeOf(CharHelper.class);

            case 5:
            case 6:
                return NumberUtil.typeOf(Byte.class);

            case 7:
            case 8:
                return NumberUtil.typeOf(Short.class);

            case 9:
            case 10:
                return NumberUtil.typeOf(Integer.class);

            case 11:
            case 12:
                return NumberUtil.typeOf(Long.class);

            case 13:
                return NumberUtil.typeOf(Float.class);

            case 14:
                return NumberUtil.typeOf(Double.class);

            case 15:
                return NumberUtil.typeOf(Decimal.class);

            case 16:
                return NumberUtil.typeOf(DateTimeValue.class);

            case 18:
                return NumberUtil.typeOf(String.class);

            // Codes 0 and 17 both give no type.
            case 17:
                return null;

            default:
                // Codes below 0 or above 18 throw ArgumentException.
                throw new ArgumentException("typeCode");
        }
    }

    /**
     * Null values return null unless the target is a value type; a value already of the target
     * type is returned unchanged, and otherwise the target is matched against typeFromCode results
     * in code order and the matching dispatcher runs with the provider.
     */
    private static Object convertValue(Object value, RuntimeType type, CultureProvider provider,
                                       boolean throwOnNotImplementedInterface) {
        if (value == null) {
            // A null value can only be converted to a reference type; value-type targets throw
            // InvalidCastException.
            if (type != null && type.isValueType()) {
                throw new InvalidCastException("Null object can not be converted to a value type.");
            }
            return null;
        }
        // A non-null value with no target type cannot be converted.
        if (type == null) {
            throw new InvalidCastException("Cannot cast to destination type.");
        }
        // If the value's runtime type is the target, the same object is returned without any
        // conversion.
        if (NumberUtil.typeOf(value.getClass()) == type) {
            return value;
        }
        if (type == null) {
            throw new ArgumentNullException();
        }
        // An Object target accepts any value as it is.
        if (type == typeFromCode(1)) {
            return value;
        }
        // The code-2 target type is never produced; every value throws InvalidCastException.
        if (type == typeFromCode(2)) {
            throw new InvalidCastException("Cannot cast to DBNull, it's not IConvertible");
        }
        if (type == typeFromCode(3)) {
            return toBoolean(value, provider);
        }
        if (type == typeFromCode(4)) {
            return toChar(value, provider);
        }
        // Checks run in code order and codes 5 and 6 both name Byte.class, so a Byte target is
        // compared against the code-5 entry first; the same holds for Short, Integer and Long
        // targets.
        if (type == typeFromCode(5)) {
            return toSByte(value, provider);
        }
        if (type == typeFromCode(6)) {
            return toByte(value, provider);
        }
        if (type == typeFromCode(7)) {
            return toInt16(value, provider);
        }
        if (type == typeFromCode(8)) {
            return toUInt16(value, provider);
        }
        if (type == typeFromCode(9)) {
            return toInt32(value, provider);
        }
        if (type == typeFromCode(10)) {
            return toUInt32(value, provider);
        }
        if (type == typeFromCode(11)) {
            return toInt64(value, provider);
        }
        if (type == typeFromCode(12)) {
            return toUInt64(value, provider);
        }
        if (type == typeFromCode(13)) {
            return toSingle(value, provider);
        }
        if (type == typeFromCode(14)) {
            return toDouble(value, provider);
        }
        if (type == typeFromCode(15)) {
            return toDecimal(value, provider);
        }
        if (type == typeFromCode(16)) {
            return toDateTime(value, provider);
        }
        if (type == typeFromCode(18)) {
            return toStringValue(value, provider);
        }
        if (throwOnNotImplementedInterface) {
            return value;
        }
        throw new InvalidCastException("Value is not a convertible object: " + NumberUtil.typeOf(value.getClass()).toString() + " to " + type.getName());
    }
}
