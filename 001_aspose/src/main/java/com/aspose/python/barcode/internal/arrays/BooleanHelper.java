/*
 * Static helpers that give a primitive boolean compare, equals, parse and format operations over
 * the fixed strings "True" and "False". Parsing trims the input and matches either string
 * case-insensitively under the default culture; formatting always returns one of the two strings.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.calendar.Culture;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.InvalidFormatException;


@TypeMarker
public final class BooleanHelper  {
    public static final String FALSE_STRING = "False";
    public static final String TRUE_STRING = "True";

    /**
     * false sorts before true: compare(false, true) is -1 and compare(true, false) is 1.
     */
    public static int compare(boolean left, boolean right) {
        return left == right ? 0 : left ? 1 : -1;
    }

    /**
     * A null obj counts as smaller, so the result is 1. obj must be exactly a Boolean, otherwise
     * ArgumentException is thrown.
     */
    public static int compareTo(boolean instance, Object obj) {
        if (obj == null) {
            return 1;
        }

        if (obj.getClass() != Boolean.class) {
            throw new ArgumentException("Object is not a Boolean.");
        }

        boolean b = ObjectConverter.toBoolean(obj);
        if (instance == b) {
            return 0;
        }

        return instance ? 1 : -1;
    }

    public static boolean areEqual(boolean left, boolean right) {
        return left == right;
    }

    /**
     * Returns false, rather than throwing, for null or for anything that is not exactly a Boolean.
     */
    public static boolean areEqualToObject(boolean instance, Object obj) {
        if (obj == null || obj.getClass() != Boolean.class) {
            return false;
        }

        boolean b = ObjectConverter.toBoolean(obj);
        return b == instance;
    }

    public static int toInt(boolean val) {
        return val ? 1 : 0;
    }

    public static int getTypeCode() {
        return 3;
    }

    /**
     * Null throws ArgumentNullException. Input that matches neither string after trimming throws
     * InvalidFormatException; " TRUE " parses as true.
     */
    public static boolean parseBoolean(String value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        value = StringHelper.trim(value);
        if (StringHelper.compareWithCulture(value, TRUE_STRING, true, Culture.getDefault()) == 0) {
            return true;
        }

        if (StringHelper.compareWithCulture(value, FALSE_STRING, true, Culture.getDefault()) == 0) {
            return false;
        }

        throw new InvalidFormatException("Value is not equivalent to either TrueString or FalseString.");
    }

    /**
     * result[0] is set to false first, so it stays false on every failure path. Only
     * InvalidFormatException is caught, and a null value returns false before parsing.
     */
    public static boolean tryParseBoolean(String value,  boolean[] result) {
        result[0] = false;
        if (value == null) {
            return false;
        }

        value = StringHelper.trim(value);
        try {
            result[0] = parseBoolean(value);
            return true;
        } catch (InvalidFormatException e) {
            return false;
        }
    }

    public static String toBooleanString(boolean val) {
        return !val ? FALSE_STRING : TRUE_STRING;
    }

    /**
     * The provider is not used, so the output is the same as toBooleanString.
     */
    public static String toStringWithProvider(boolean thisObj, CultureProvider targetClass) {
        return toBooleanString(thisObj);
    }
}
