/*
 * Static helpers for float values: ordering and equality that treat NaN as a value, hashing,
 * infinity and NaN tests, and parsing and formatting. Parsing goes to FloatParser and formatting
 * to ByteFormatter, with a NumberFormatInfo taken from the caller's provider or the invariant one.
 * The Object overloads accept only a boxed Float, which they unbox through ObjectConverter before
 * applying the same rules as the float versions. tryParse wraps the throwing parse and returns the
 * value in the first slot of a caller-supplied array.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.calendar.NumberFormatInfo;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.parsing.ByteFormatter;
import com.aspose.python.barcode.internal.parsing.FloatParser;
import com.aspose.python.barcode.internal.arrays.TypeMarker;

@TypeMarker
public final class SingleUtil {
    /**
     * MinValue and MaxValue are the largest finite float magnitudes; Epsilon is the smallest
     * positive subnormal float, equal to Float.MIN_VALUE.
     */
    public static final float MinValue = -3.402823466E+38F;
    public static final float Epsilon = 1.401298464324817E-45F;
    public static final float MaxValue = 3.402823466E+38F;
    /**
     * Under IEEE 754, dividing a nonzero float by zero gives an infinity and 0/0 gives NaN, so
     * these are compile-time constants.
     */
    public static final float PositiveInfinity = 1.0F / 0.0F;
    public static final float NegativeInfinity = -1.0F / 0.0F;
    public static final float NaN = 0.0F / 0.0F;

    /**
     * NaN ranks below every other value and equals another NaN, whereas the raw < and > operators
     * are false for any NaN. For example, compare(1f, NaN) returns 1 and compare(NaN, 1f) returns
     * -1; 0.0f and -0.0f compare as 0.
     */
    public static int compare(float a, float b) {
        if (isPositiveInfinity(a) && isPositiveInfinity(b)) {
            return 0;
        } else if (isNegativeInfinity(a) && isNegativeInfinity(b)) {
            return 0;
        } else if (isNaN(b)) {
            return isNaN(a) ? 0 : 1;
        } else if (isNaN(a) && !isNaN(b)) {
            return -1;
        } else if (a > b) {
            return 1;
        } else {
            return a < b ? -1 : 0;
        }
    }

    /**
     * A null argument ranks as smaller and gives 1. Any object whose class is not exactly Float, a
     * boxed Double included, throws ArgumentException.
     */
    public static int compare(float f, Object x) {
        if (x == null) {
            return 1;
        } else if (x.getClass() != Float.class) {
            throw new ArgumentException("Value is not a System.Single");
        } else {
            float z = ObjectConverter.toSingle(x);
            if (isPositiveInfinity(f) && isPositiveInfinity(z)) {
                return 0;
            } else if (isNegativeInfinity(f) && isNegativeInfinity(z)) {
                return 0;
            } else if (isNaN(z)) {
                return isNaN(f) ? 0 : 1;
            } else if (isNaN(f) && !isNaN(z)) {
                return -1;
            } else if (f > z) {
                return 1;
            } else {
                return f < z ? -1 : 0;
            }
        }
    }

    /**
     * Unlike ==, this treats two NaNs as equal; 0.0f and -0.0f are equal too, because == says so.
     */
    public static boolean isEqual(float a, float b) {
        return a == b || isNaN(a) && isNaN(b);
    }

    /**
     * For null or non-Float objects this returns false, where compare(float, Object) would return
     * 1 or throw.
     */
    public static boolean isEqual(float f, Object obj) {
        if (obj == null || obj.getClass() != Float.class) {
            return false;
        } else {
            return isEqual(f, ObjectConverter.toSingle(obj));
        }
    }

    /**
     * Boxes the value and uses Float.hashCode, which is derived from the float's bit pattern.
     */
    public static int hashOf(float f) {
        return ((Float)f).hashCode();
    }

    public static int getHashSeed() {
        return 13;
    }

    public static boolean isInfinity(float f) {
        return f == PositiveInfinity || f == NegativeInfinity;
    }

    public static boolean isNaN(float f) {
        // Widening a float NaN to double keeps it NaN, so the double test answers for the float.
        return Double.isNaN((double)f);
    }

    public static boolean isNegativeInfinity(float f) {
        return f == NegativeInfinity;
    }

    public static boolean isPositiveInfinity(float f) {
        return f == PositiveInfinity;
    }

    public static float parse(String s) {
        return FloatParser.parseFloat(s);
    }

    public static float parse(String s, int style) {
        return FloatParser.parseFloatWithStyle(s, style);
    }

    public static float parse(String s, CultureProvider provider) {
        return FloatParser.parseFloatWithProvider(s, provider);
    }

    public static float parse(String s, int style, CultureProvider provider) {
        return FloatParser.parseFloatWithStyleAndProvider(s, style, provider);
    }

    public static String formatGeneral(float f) {
        return ByteFormatter.format("G", f, NumberFormatInfo.getInvariant());
    }

    public static String format(float value, CultureProvider provider) {
        return ByteFormatter.format((String)null, value, NumberFormatInfo.getInstance(provider));
    }

    public static String format(float value, String format) {
        return ByteFormatter.format(format, value, NumberFormatInfo.getInvariant());
    }

    public static String format(float value, String format, CultureProvider provider) {
        return ByteFormatter.format(format, value, NumberFormatInfo.getInstance(provider));
    }

    /**
     * result needs at least one element. It receives the parsed value, or 0 on failure, and every
     * Exception from parse becomes a false return.
     */
    public static boolean tryParse(String s, int style, CultureProvider provider, float[] result) {
        boolean parsed;
        try {
            result[0] = parse(s, style, provider);
            parsed = true;
        } catch (Exception e) {
            result[0] = 0.0F;
            parsed = false;
        }

        return parsed;
    }

    public static boolean tryParse(String s, float[] result) {
        // Passes style 231 with the invariant NumberFormatInfo, so the outcome does not depend on
        // the current culture.
        return tryParse(s, 231, NumberFormatInfo.getInvariant(), result);
    }
}
