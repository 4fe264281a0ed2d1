/*
 * Static numeric helpers that follow .NET Math on top of java.lang.Math. Most methods pass their
 * call straight on. The added logic is the OverflowException from abs of a minimum value, rounding
 * to a number of digits with a mode, NaN handling in sign, logBase and areEqual, and the
 * one-element arrays that divRem and computeIndex use for the remainder. Several members are
 * aliases that call another member, such as roundTo, ceil, roundUp, signum, divide and the
 * two-argument log. The class keeps no state.
 */
package com.aspose.python.pdf.internal.ms.System;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArithmeticException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException;

/**
 * Math functions with .NET semantics: round rounds half to even unless a MidpointRounding code
 * (0 ToEven, 1 AwayFromZero) says otherwise, ceiling/floor/round return floating values, and
 * sign returns -1, 0 or 1.
 */
public class MathHelper {
    public static final double E = Math.E;
    public static final double PI = Math.PI;

    protected MathHelper() {
    }

    public static int abs(int value) {
        // Math.abs would return Integer.MIN_VALUE unchanged, since +2147483648 has no int form, so
        // this case throws instead.
        if (value == Integer.MIN_VALUE) {
            throw new OverflowException("Negating the minimum value of a twos complement number is invalid.");
        }
        return Math.abs(value);
    }

    public static long abs(long value) {
        if (value == Long.MIN_VALUE) {
            throw new OverflowException("Negating the minimum value of a twos complement number is invalid.");
        }
        return Math.abs(value);
    }

    public static short abs(short value) {
        if (value == Short.MIN_VALUE) {
            throw new OverflowException("Negating the minimum value of a twos complement number is invalid.");
        }
        // Once Short.MIN_VALUE is excluded, the int result lies in 0..32767 and fits back into a
        // short.
        return (short) abs((int) value);
    }

    public static float abs(float value) {
        // Floating values need no overflow check: -0.0 gives 0.0 and NaN stays NaN.
        return Math.abs(value);
    }

    public static double abs(double value) {
        return Math.abs(value);
    }

    public static byte min(byte a, byte b) {
        // Byte and short are compared by hand because java.lang.Math has no overloads for them; on
        // a tie a is returned.
        return a <= b ? a : b;
    }

    public static short min(short a, short b) {
        return a <= b ? a : b;
    }

    public static int min(int a, int b) {
        return Math.min(a, b);
    }

    public static long min(long a, long b) {
        return Math.min(a, b);
    }

    public static float min(float a, float b) {
        return Math.min(a, b);
    }

    public static double min(double a, double b) {
        // Math.min returns NaN if either argument is NaN and treats -0.0 as smaller than 0.0.
        return Math.min(a, b);
    }

    public static long minLong(long a, long b) {
        return Math.min(a, b);
    }

    public static byte max(byte a, byte b) {
        return a >= b ? a : b;
    }

    public static short max(short a, short b) {
        return a >= b ? a : b;
    }

    public static int max(int a, int b) {
        return Math.max(a, b);
    }

    public static long max(long a, long b) {
        return Math.max(a, b);
    }

    public static float max(float a, float b) {
        return Math.max(a, b);
    }

    public static double max(double a, double b) {
        return Math.max(a, b);
    }

    /**
     * Half-way values go to the even neighbour: 2.5 gives 2, 3.5 gives 4.
     */
    public static double round(double value) {
        return Math.rint(value);
    }

    public static float round(float value) {
        // The rounding is done in double and then narrowed, half to even as for double, so 0.5f
        // gives 0.0f.
        return (float) Math.rint(value);
    }

    public static double round(double value, int digits) {
        // Mode 0 rounds half to even: round(0.125, 2) scales to 12.5, rint gives 12, and the
        // result is 0.12.
        return round(value, digits, (short) 0);
    }

    public static double roundTo(double value, int digits) {
        return round(value, digits);
    }

    public static double round(double value, short mode) {
        // Rounds to a whole number with the given mode: 2.5 with mode 1 gives 3.0, and with mode 0
        // gives 2.0.
        return round(value, 0, mode);
    }

    /**
     * Rounds to the given number of fractional digits (0 to 15); mode 1 rounds half away from
     * zero, any other mode half to even.
     */
    public static double round(double value, int digits, short mode) {
        // 10^15 can still be held exactly as a double, so power below is exact across the allowed
        // range.
        if (digits < 0 || digits > 15) {
            throw new ArgumentOutOfRangeException3("digits", "Rounding digits must be between 0 and 15, inclusive.");
        }
        // NaN and infinities have no fractional digits to round, so they are returned as given.
        if (java.lang.Double.isNaN(value) || java.lang.Double.isInfinite(value)) {
            return value;
        }
        double power = Math.pow(10, digits);
        double scaled = value * power;
        // Doubles of 1e16 and above are whole numbers already, so rint would change nothing;
        // returning value also skips a division that could only add error.
        if (Math.abs(scaled) >= 1e16) {
            return value;
        }
        // Mode 1 adds 0.5 to the magnitude, floors it and puts the sign back, so -12.5 gives -13.
        // Any other mode uses rint, half to even, so 12.5 gives 12 and 13.5 gives 14.
        double rounded = mode == 1 ? Math.signum(scaled) * Math.floor(Math.abs(scaled) + 0.5) : Math.rint(scaled);
        return rounded / power;
    }

    /**
     * round, as an int.
     */
    public static int roundToInt(double value) {
        // The (int) cast clamps values beyond the int range to Integer.MIN_VALUE or MAX_VALUE, and
        // turns NaN into 0.
        return (int) Math.rint(value);
    }

    public static double ceiling(double value) {
        return Math.ceil(value);
    }

    public static float ceiling(float value) {
        return (float) Math.ceil(value);
    }

    public static double ceil(double value) {
        return Math.ceil(value);
    }

    public static double roundUp(double value) {
        return Math.ceil(value);
    }

    public static double floor(double value) {
        return Math.floor(value);
    }

    public static float floor(float value) {
        return (float) Math.floor(value);
    }

    /**
     * The integral part, rounded toward zero.
     */
    public static double truncate(double value) {
        // -2.7 goes through ceil to -2.0, and 2.7 through floor to 2.0. NaN fails the test and
        // comes back from floor as NaN.
        return value < 0 ? Math.ceil(value) : Math.floor(value);
    }

    public static int sign(double value) {
        // NaN has no sign, so it throws. -0.0 is neither above nor below 0, so it gives 0.
        if (java.lang.Double.isNaN(value)) {
            throw new ArithmeticException("Function does not accept floating point Not-a-Number values.");
        }
        return value > 0 ? 1 : (value < 0 ? -1 : 0);
    }

    public static int sign(float value) {
        // Widening to double keeps NaN, so a float NaN throws as well.
        return sign((double) value);
    }

    public static int sign(long value) {
        return value > 0 ? 1 : (value < 0 ? -1 : 0);
    }

    public static int sign(int value) {
        return value > 0 ? 1 : (value < 0 ? -1 : 0);
    }

    public static int signum(double value) {
        return sign(value);
    }

    /**
     * The translation that turns the range from low to high back onto itself after a half turn
     * reverses it: a point at low goes to high and one at high to low.
     */
    public static double getOffset(double low, double high) {
        // For low 2 and high 5 the offset is 7, so a reversed point -2 moves to 5 and -5 moves to
        // 2.
        return low + high;
    }

    public static double sqrt(double value) {
        return Math.sqrt(value);
    }

    public static double pow(double x, double y) {
        return Math.pow(x, y);
    }

    public static double exp(double value) {
        return Math.exp(value);
    }

    /**
     * Natural logarithm.
     */
    public static double log(double value) {
        return Math.log(value);
    }

    public static double log(double value, double newBase) {
        return logBase(value, newBase);
    }

    public static double logBase(double value, double newBase) {
        // A base of 1 would make the divisor log(1) = 0, and negative or NaN inputs have no real
        // logarithm, so these cases return NaN before dividing. logBase(8, 2) is log 8 / log 2,
        // which is about 3.
        if (newBase == 1 || newBase < 0 || value < 0 || java.lang.Double.isNaN(newBase) || java.lang.Double.isNaN(value)) {
            return java.lang.Double.NaN;
        }
        return Math.log(value) / Math.log(newBase);
    }

    public static double log10(double value) {
        return Math.log10(value);
    }

    public static double log2(double value) {
        // The result comes from the change of base, not from an exact binary logarithm.
        return Math.log(value) / Math.log(2);
    }

    public static double sin(double value) {
        return Math.sin(value);
    }

    public static double cos(double value) {
        return Math.cos(value);
    }

    public static double tan(double value) {
        return Math.tan(value);
    }

    public static double asin(double value) {
        return Math.asin(value);
    }

    public static double acos(double value) {
        return Math.acos(value);
    }

    public static double atan(double value) {
        return Math.atan(value);
    }

    public static double atan2(double y, double x) {
        return Math.atan2(y, x);
    }

    public static double hypot(double x, double y) {
        return Math.hypot(x, y);
    }

    /**
     * Integer division that also hands back the remainder in remainder[0].
     */
    public static int divRem(int a, int b, int[] remainder) {
        // Java's % keeps the sign of the dividend, so divRem(-7, 2) gives -3 with remainder -1. A
        // b of 0 throws ArithmeticException at the % line, before the quotient is computed.
        remainder[0] = a % b;
        return a / b;
    }

    public static long divRem(long a, long b, long[] remainder) {
        remainder[0] = a % b;
        return a / b;
    }

    public static int divide(int a, int b, int[] remainder) {
        return divRem(a, b, remainder);
    }

    public static long bigMul(int a, int b) {
        // a is widened before the multiply, so the full product survives: 65536 * 65536 gives
        // 4294967296 instead of wrapping to 0.
        return (long) a * b;
    }

    public static double IEEERemainder(double x, double y) {
        // The quotient is rounded to the nearest integer, unlike %: IEEERemainder(5, 3) gives -1,
        // while 5 % 3 gives 2.
        return Math.IEEEremainder(x, y);
    }

    public static boolean areEqual(double a, double b) {
        // == alone is false for two NaNs, so NaN is matched separately. 0.0 and -0.0 compare
        // equal.
        return a == b || (java.lang.Double.isNaN(a) && java.lang.Double.isNaN(b));
    }

    /**
     * The quotient of dividend / divisor, with the remainder stored in remainder[0] (Math.DivRem).
     */
    public static int computeIndex(int dividend, int divisor, int[] remainder) {
        // This is the same arithmetic as divRem: 17 divided by 5 gives 3, with remainder 2.
        remainder[0] = dividend % divisor;
        return dividend / divisor;
    }
}
