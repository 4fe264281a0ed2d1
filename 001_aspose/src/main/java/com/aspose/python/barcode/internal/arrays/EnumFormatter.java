/*
 * Turns enum values into text by format specifier and compares enum values. Named output comes
 * from EnumBase.toString, which reads the type's registered EnumInfo, so the enum type must be
 * registered (or register when its class loads) or EnumBase throws IllegalStateException. The
 * static format sends each specifier to one formatter, and the deprecated instance overloads
 * ignore the provider and reuse that path. The remaining static helpers each forward one number to
 * a single helper.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.exceptions.InvalidFormatException;
import com.aspose.python.barcode.internal.util3.NumberUtil;


///<summary>
///&#1055;&#1088;&#1077;&#1076;&#1086;&#1089;&#1090;&#1072;&#1074;&#1083;&#1103;&#1077;&#1090; &#1084;&#1077;&#1093;&#1072;&#1085;&#1080;&#1079;&#1084;&#1099; &#1086;&#1073;&#1088;&#1072;&#1073;&#1086;&#1090;&#1082;&#1080;  &#1087;&#1077;&#1088;&#1077;&#1095;&#1080;&#1089;&#1083;&#1080;&#1084;&#1086;&#1075;&#1086; &#1090;&#1080;&#1087;&#1072;, &#1087;&#1086;&#1076;&#1086;&#1073;&#1085;&#1086;&#1077; <c>enum</c>&#1072;&#1084;&#1072;.
///</summary>
///
@TypeMarker
public final class EnumFormatter {
    /**
     * Plain enums give the constant's name, or the decimal text of a value with no constant (7
     * gives "7"). Flags enums compose names: with A=1 and B=2, the value 3 gives "A, B", while a
     * value with leftover undefined bits gives its decimal text.
     */
    public static String formatName(Class<?> enumType, long value) {
        return EnumBase.toString(enumType, value);
    }

    public static String format(Class<?> enumType, long value, String format) {
        // A null or empty specifier falls back to general formatting.
        if (format == null || format.length() == 0) {
            format = "G";
        }
        if (StringHelper.compareComparison(format, "G", (short)5) == 0) {
            return formatName(enumType, value);
        }
        else if (StringHelper.compareComparison(format, "D", (short)5) == 0) {
            return Int64Helper.format(value);
        }
        else if (StringHelper.compareComparison(format, "X", (short)5) == 0) {
            // The specifier string itself, not a fixed hex width, is passed on to the formatter.
            return Int64Helper.format(value, format);
        }
        else if (StringHelper.compareComparison(format, "F", (short)5) == 0) {
            // F shares the G path here, so composing flag names depends on whether the type's info
            // is a FlagsInfo, not on the letter used.
            return formatName(enumType, value);
        }
        // Any specifier not matched above fails here.
        throw new InvalidFormatException("Invalid Enum Format Specification");
    }

    /**
     * The provider is ignored, so the output is the same as format with "G".
     */
    @Deprecated
    public String format(Class<?> enumType, long value, CultureProvider provider) {
        return formatName(enumType, value);
    }

    /**
     * The provider is dropped and the static overload does all the work.
     */
    @Deprecated
    public String format(Class<?> enumType, long value, String format, CultureProvider provider) {
        return format(enumType, value, format);
    }

    /**
     * Each helper from here on forwards its argument unchanged to a single helper and returns that
     * int.
     */
    public static int byteHexDigits(byte couple) {
        return Int8Helper.hash(couple);
    }

    public static int byteHexDigitsPadded(byte value) {
        return ByteHelper.toUnsignedInt(value);
    }

    public static int shortHexDigits(short couple) {
        return Int16Parser.hash(couple);
    }

    public static int intHexDigits(int intValue) {
        return UInt16Utils.validate(intValue);
    }

    public static int intHexDigitsPadded(int intValue) {
        return DigitFormat.hash(intValue);
    }

    public static int longHexDigits(long value) {
        return UInt32Utils.toIntChecked(value);
    }

    public static int longHexDigitsPadded(long value) {
        return Int64Helper.hash(value);
    }

    public static int longHexDigitsWide(long longValue) {
        return Int64Utils.hashLong(longValue);
    }

    ///<summary>
    ///&#1054;&#1087;&#1088;&#1077;&#1076;&#1077;&#1083;&#1103;&#1077;&#1090;, &#1088;&#1072;&#1074;&#1085;&#1099;&#1077; &#1083;&#1080; &#1076;&#1074;&#1072; &#1072;&#1088;&#1075;&#1091;&#1084;&#1077;&#1085;&#1090;&#1072; &#1087;&#1088;&#1077;&#1076;&#1089;&#1090;&#1072;&#1074;&#1083;&#1103;&#1102;&#1090; &#1079;&#1085;&#1072;&#1095;&#1077;&#1085;&#1080;&#1100; &#1086;&#1076;&#1080;&#1085;&#1072;&#1082;&#1086;&#1074;&#1086;&#1075;&#1086; <c>enum</c>&#1072;&#1084;&#1072;.
    ///</summary>
    ///<param name="type1">&#1058;&#1080;&#1087; &#1087;&#1077;&#1088;&#1077;&#1095;&#1080;&#1089;&#1083;&#1080;&#1084;&#1086;&#1075;&#1086; &#1090;&#1080;&#1087;&#1072; &#1087;&#1077;&#1088;&#1074;&#1086;&#1075;&#1086; &#1074;&#1074;&#1086;&#1076;&#1080;&#1084;&#1086;&#1075;&#1086; &#1090;&#1080;&#1087;&#1072;.</param>
    ///<param name="value1">&#1047;&#1085;&#1072;&#1095;&#1077;&#1085;&#1080;&#1077; &#1087;&#1077;&#1088;&#1074;&#1086;&#1075;&#1086; &#1080;&#1085;&#1089;&#1090;&#1072;&#1085;&#1089;&#1072; &#1080;&#1076;&#1077;&#1085;&#1090;&#1080;&#1095;&#1077;&#1089;&#1082;&#1086;&#1075;&#1086; &#1087;&#1077;&#1088;&#1077;&#1095;&#1080;&#1089;&#1083;&#1077;&#1085;&#1085;&#1086;&#1075;&#1086; &#1090;&#1080;&#1087;&#1072;.</param>
    ///<param name="type2">&#1058;&#1080;&#1087; &#1087;&#1077;&#1088;&#1077;&#1095;&#1080;&#1089;&#1083;&#1080;&#1084;&#1086;&#1075;&#1086; &#1090;&#1080;&#1087;&#1072; &#1074;&#1090;&#1086;&#1088;&#1086;&#1075;&#1086; &#1080;&#1085;&#1089;&#1090;&#1072;&#1085;&#1089;&#1072; &#1080;&#1076;&#1077;&#1085;&#1090;&#1080;&#1095;&#1077;&#1089;&#1082;&#1086;&#1075;&#1086; &#1087;&#1077;&#1088;&#1077;&#1095;&#1080;&#1089;&#1083;&#1077;&#1085;&#1085;&#1086;&#1075;&#1086; &#1090;&#1080;&#1087;&#1072;.</param>
    ///<param name="value2">&#1047;&#1085;&#1072;&#1095;&#1077;&#1085;&#1080;&#1077; &#1074;&#1090;&#1086;&#1088;&#1086;&#1075;&#1086; &#1080;&#1085;&#1089;&#1090;&#1072;&#1085;&#1089;&#1072; &#1080;&#1076;&#1077;&#1085;&#1090;&#1080;&#1095;&#1077;&#1089;&#1082;&#1086;&#1075;&#1086; &#1087;&#1072;&#1088;&#1072;&#1084;&#1077;&#1090;&#1088;&#1072; &#1090;&#1080;&#1087;&#1072;.</param>
    ///<returns>true, &#1077;&#1089;&#1083;&#1080; &#1072;&#1088;&#1075;&#1091;&#1084;&#1077;&#1085;&#1090;&#1099; &#1086;&#1076;&#1080;&#1085;&#1072;&#1082;&#1086;&#1074;&#1086;&#1075;&#1086; &#1090;&#1080;&#1087;&#1072; &#1080; &#1088;&#1072;&#1074;&#1085;&#1072; &#1076;&#1088;&#1091;&#1075; &#1076;&#1088;&#1091;&#1075;&#1091;, false - &#1074;&#1086; &#1074;&#1089;&#1077;&#1093; &#1086;&#1089;&#1090;&#1072;&#1083;&#1100;&#1085;&#1099;&#1093; &#1089;&#1083;&#1091;&#1095;&#1072;&#1103;&#1093;.</returns>
    public static boolean isSameEnumValue(Class<?> type1, long value1, Class<?> type2, long value2) {
        // The null checks come first, and && short-circuits, so a null type returns false before
        // getType is called. Equal values of different enum classes also give false.
        return type1 != null && type2 != null && type1.equals(type2) && NumberUtil.getType(type1).isEnumOf() && value1 == value2;
    }
}
