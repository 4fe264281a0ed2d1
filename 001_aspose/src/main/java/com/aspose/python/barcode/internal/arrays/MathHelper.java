package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.OverflowException;
import com.aspose.python.barcode.internal.exceptions.OverflowException2;

/**
 * Static numeric helpers. The integer abs overloads throw OverflowException when the negation
 * cannot be represented, and the double and float min/max return NaN if either argument is NaN.
 */
public final class MathHelper  {
    public static final double E = 2.718281828459045;
    public static final double PI = 3.141592653589793;

    /**
     * Calculates the absolute value of a decimal.
     */
    public static Decimal abs(Decimal d) {
        return Decimal.lessThan(d, Decimal.fromInt(0)) ? Decimal.negative(d) : d;
    }

    /**
     * Calculates the absolute value of a double.
     */
    public static double abs(double d) {
        // -0.0 is not less than 0, so it is returned unchanged and keeps its sign. NaN also falls
        // through unchanged.
        if (d < 0)
            return -d;
        return d;
    }

    /**
     * Calculates the absolute value of a float.
     */
    public static float abs(float f) {
        if (f < 0)
            return -f;
        return f;
    }

    /**
     * Calculates the absolute value of an int. Overflow does throw an exception.
     */
    public static int abs(int i) {
        // Integer.MIN_VALUE has no positive counterpart: -MIN_VALUE wraps back to MIN_VALUE, so it
        // is rejected instead of returned negative.
        if (i == Integer.MIN_VALUE)
            throw new OverflowException("Value is too small.");
        if (i >= 0)
            return i;
        return -i;
    }

    /**
     * Calculates the absolute value of a long. Overflow does throw an exception.
    */
    public static long abs(long l) {
        // Long.MIN_VALUE has no positive counterpart, so negating it would wrap back to itself.
        if (l == Long.MIN_VALUE)
            throw new OverflowException("Value is too small.");
        if (l >= 0)
            return l;
        return -l;
    }

    /**
     * Calculates the absolute value of an sbyte. Overflow does throw an exception.
    */
    @MemberFlag(enabled = false)
    public static byte abs(byte b) {
        // -b is computed as an int, so -(-128) is 128, but the byte cast would wrap it back to
        // -128.
        if (b == Byte.MIN_VALUE)
            throw new OverflowException("Value is too small.");
        if (b >= 0)
            return b;
        return (byte) -b;
    }

    /**
     * Calculates the absolute value of a short. Overflow does throw an exception.
     */
    public static short abs(short s) {
        // -32768 is the lowest short, and (short) 32768 would wrap back to -32768.
        if (s == -32768)
            throw new OverflowException("Value is too small.");
        if (s >= 0)
            return s;
        return (short) -s;
    }

    /**
     * Returns the smallest value that is greater than or equal to the specified value.
     */
    public static Decimal ceiling(Decimal d) {
        // Ceiling is floor plus one unless the value is already whole. For example, 2.3 gives
        // floor 2 and then 3, and -2.3 gives floor -3 and then -2.
        Decimal d1 = floor(d);
        if (Decimal.notEquals(d1, d)) {
            d1 = Decimal.preIncrement(d1);
        }
        return d1;
    }

    public static double ceiling(double d) {
        // Infinities and NaN skip the floor-plus-one step and are returned as given.
        if (Double.isInfinite(d) || Double.isNaN(d))
            return d;
        double r = floor(d);
        if (r != d)
            r = r + 1;
        return r;
    }

    /**
     * Returns the largest value that is less than or equal to the specified value.
     */
    public static double floor(double d) {
        return Math.floor(d);
    }

    /**
     * Returns a 64bit number containing the full result of multiplying a and b.
     */
    public static long multiplyWide(int a, int b) {
        // Both operands are widened before multiplying. 65536 * 65536 is 4294967296 as a long, but
        // the int product would be 0.
        return (long) a * (long) b;
    }

    /**
     * Does a modulo division of two ints
     */
    public static int divRem(int a, int b, int[] result /* out parameter */) {
        // result must have at least one element. The remainder takes the sign of a: divRem(-7, 2,
        // r) returns -3 and sets r[0] to -1. A b of 0 throws ArithmeticException.
        result[0] = a % b;
        return a / b;
    }

    /**
     * Does a modulo division of two longs
     */
    public static long divRem(long a, long b, long[] result /* out parameter */) {
        // result must have at least one element. The quotient truncates toward zero and the
        // remainder takes the sign of a.
        result[0] = a % b;
        return a / b;
    }

    /**
     * Returns the remainder that results from dividing l by r.
     * If r == 0 then returns NaN.
     */
    public static double remainder(double l, double r) {
        // A zero divisor yields NaN rather than throwing.
        if (r == 0) {
            return Double.NaN;
        }
        // The quotient is rounded to nearest, not truncated, so the result can be negative for
        // positive inputs. For example, remainder(5, 3) = 5 - 3 * 2 = -1.
        double result = l - (r * Math.rint(l / r));
        if (result != 0) {
            return result;
        }
        return l > 0 ? 0 : ByteConverter.longToDouble(0x8000000000000000L); // a zero result is negative unless l is positive
    }

    /**
     * Logarithm with arbitrary base.
     */
    public static double logBase(double a, double base) {
        // log(1) is 0, so base 1 would divide by zero. NaN is returned in place of an infinity.
        if (base == 1) {
            return Double.NaN;
        }

        double result = log(a)/log(base);
        return result == 0 ? 0 : result; // this converts -0.0 to +0.0
    }

    /**
     * Returns the larger of two bytes compared as unsigned values.
     */
    public static byte max(byte b1, byte b2) {
        // Masking with 0xFF compares the bytes as unsigned, so (byte) -128 counts as 128 and beats
        // 127. On a tie, b2 is returned.
        return (b1 & 0xFF) > (b2 & 0xFF) ? b1 : b2;
    }
    /**
     * Returns the larger of two decimal values.
     */
    public static Decimal max(Decimal d1, Decimal d2) {
        return Decimal.greaterThan(d1, d2) ? d1 : d2;
    }

    /**
     * Returns the larger of two double values.
     */
    public static double max(double d1, double d2) {
        // Comparisons with NaN are always false, so without this check max(NaN, 1) would return 1.
        if (DoubleUtils.isNaN(d1) || DoubleUtils.isNaN(d2))
            return Double.NaN;
        return (d1 > d2) ? d1 : d2;
    }

    /**
     * Returns the larger of two single-precision floating point numbers.
     */
    public static float max(float f1, float f2) {
        // Comparisons with NaN are always false, so without this check a NaN first argument would
        // be lost.
        if (SingleUtil.isNaN(f1) || SingleUtil.isNaN(f2))
            return Float.NaN;
        return (f1 > f2) ? f1 : f2;
    }

    /**
     * Returns the larger of two 32-bit signed integers.
     */
    public static int max(int i1, int i2) {
        return (i1 > i2) ? i1 : i2;
    }

    /**
     * Returns the larger of two 64-bit signed integers.
     */
    public static long max(long l1, long l2) {
        return (l1 > l2) ? l1 : l2;
    }

    /**
     * Returns the larger of two 8-bit signed integers.
     */
    @MemberFlag(enabled = false)
    public static byte max2(byte b1, byte b2) {
        // Signed comparison, unlike max(byte, byte), which compares unsigned.
        return b1 > b2 ? b1 : b2;
    }

    /**
     * Returns the larger of two 16-bit signed integers.
     */
    public static short max(short i1, short i2) {
        return i1 > i2 ? i1 : i2;
    }

    /**
     * Returns the larger of the low 32 bits of two values, compared as unsigned.
     */
    @MemberFlag(enabled = false)
    public static long max2(long l1, long l2) {
        // The masked value is returned, not the original. For example, max2(-1L, 5L) returns
        // 4294967295.
        long nl1 = l1 & 0xFFFFFFFFL;
        long nl2 = l2 & 0XFFFFFFFFL;
        return nl1 > nl2 ? nl1 : nl2;
    }

    /**
     * Returns the larger of two values as ordered by Int64Utils.compare.
     */
    @MemberFlag(enabled = false)
    public static long max3(long l1, long l2) {
        return (Int64Utils.compare(l1, l2) > 0) ? l1 : l2;
    }

    /**
     * Returns the larger of the low 16 bits of two values, compared as unsigned.
     */
    @MemberFlag(enabled = false)
    public static int max2(int i1, int i2) {
        // The masked value is returned, not the original. For example, max2(-1, 5) returns 65535.
        int ni1 = i1 & 0xFFFF;
        int ni2 = i2 & 0XFFFF;
        return ni1 > ni2 ? ni1 : ni2;
    }

    /**
     * Returns the smaller of two bytes compared as unsigned values.
     */
    public static byte min(byte b1, byte b2) {
        // Unsigned comparison, so min((byte) -1, (byte) 1) returns 1.
        return (b1 & 0xFF) < (b2 & 0xFF) ? b1 : b2;
    }
    /**
     * Returns the smaller of two decimal values.
     */
    public static Decimal min(Decimal d1, Decimal d2) {
        return Decimal.lessThan(d1, d2) ? d1 : d2;
    }

    /**
     * Returns the smaller of two double values.
     */
    public static double min(double d1, double d2) {
        // Comparisons with NaN are always false, so without this check min(NaN, 1) would return 1.
        if (DoubleUtils.isNaN(d1) || DoubleUtils.isNaN(d2))
            return Double.NaN;
        return (d1 < d2) ? d1 : d2;
    }

    /**
     * Returns the smaller of two single-precision floating point numbers.
     */
    public static float min(float f1, float f2) {
        if (SingleUtil.isNaN(f1) || SingleUtil.isNaN(f2))
            return Float.NaN;
        return (f1 < f2) ? f1 : f2;
    }

    /**
     * Returns the smaller of two 32-bit signed integers.
     */
    public static int min(int i1, int i2) {
        return (i1 < i2) ? i1 : i2;
    }

    /**
     * Returns the smaller of two 64-bit signed integers.
     */
    public static long min(long l1, long l2) {
        return (l1 < l2) ? l1 : l2;
    }

    /**
     * Returns the smaller of two 8-bit signed integers.
     */
    @MemberFlag(enabled = false)
    public static byte min2(byte b1, byte b2) {
        return b1 < b2 ? b1 : b2;
    }

    /**
     * Returns the smaller of two 16-bit signed integers.
     */
    public static short min(short i1, short i2) {
        return i1 < i2 ? i1 : i2;
    }

    /**
     * Returns the smaller of the low 32 bits of two values, compared as unsigned.
     */
    @MemberFlag(enabled = false)
    public static long min2(long l1, long l2) {
        // The masked value is returned. For example, min2(-1L, 5L) returns 5, and min2(-1L, -1L)
        // returns 4294967295.
        long nl1 = l1 & 0xFFFFFFFFL;
        long nl2 = l2 & 0XFFFFFFFFL;
        return nl1 < nl2 ? nl1 : nl2;
    }

    /**
     * Returns the smaller of two values as ordered by Int64Utils.compare.
     */
    @MemberFlag(enabled = false)
    public static long min3(long l1, long l2) {
        return (Int64Utils.compare(l1, l2) < 0) ? l1 : l2;
    }

    /**
     * Returns the smaller of the low 16 bits of two values, compared as unsigned.
     */
    @MemberFlag(enabled = false)
    public static int min2(int i1, int i2) {
        // The masked value is returned, not the original argument.
        int ni1 = i1 & 0xFFFF;
        int ni2 = i2 & 0XFFFF;
        return ni1 < ni2 ? ni1 : ni2;
    }

    /**
     * Calculates the decimal value v rounded using banker's rounding.
     * (if v is halfway between two decimal values the even one is returned)
     */
    public static Decimal roundHalfEven(Decimal v) {
        // For example, 2.5 becomes 2, 3.5 becomes 4, and -2.5 (floor -3, which is odd) becomes -2.
        Decimal floor = Decimal.floor(v);
        Decimal diff = Decimal.minus(v, floor);
        // 2 * (floor/2 - floor(floor/2)) is 1 for an odd floor and 0 for an even one.
        if ((Decimal.equals2(diff, new Decimal("0.5")) && // halfway
                Decimal.notEquals(Decimal.multiply(new Decimal("2.0"), Decimal.minus(Decimal.divide(floor, new Decimal("2.0")), Decimal.floor(Decimal.divide(floor, new Decimal("2.0"))))),
                        new Decimal("0.0"))) || // floor is odd
                Decimal.greaterThan(diff, new Decimal("0.5"))) { // nearer to ceiling
            floor = Decimal.preIncrement(floor);
        }
        return floor;
    }

    /**
     * Rounds the decimal value to the given number of digits.
     */
    public static Decimal round(Decimal d, int digits) {
        return Decimal.roundToDecimalsHalfEven(d, digits);
    }

    // mode 0 rounds to even, mode 1 rounds away from zero
    public static Decimal round(Decimal x, short mode)
    {
        // Only modes 0 and 1 are accepted. Any other value throws ArgumentException naming the
        // mode.
        if (mode != 0 && mode != 1)
        {
            throw new ArgumentException(StringHelper.concatAll(new String[]{"The value '",EnumBase.getName(MidpointRounding.class, mode),"' is not valid for this usage of the type MidpointRounding."}), "mode");
        }
        if (mode == 0)
        {
            return MathHelper.roundHalfEven(x);
        }
        return MathHelper.roundHalfUp(x);
    }

    /**
     * Midpoints round away from zero. A non-negative value goes up when the fraction is at least
     * 0.5. A negative value goes up only when the fraction is above 0.5, so -2.5 (floor -3,
     * fraction 0.5) stays at -3, and -2.3 becomes -2.
     */
    static Decimal roundHalfUp(Decimal x)
    {
        Decimal intPart = Decimal.floor(x);
        Decimal fracPart = Decimal.minus(x, intPart);
        if (Decimal.greaterOrEqual(intPart, Decimal.fromInt(0)) && Decimal.greaterOrEqual(fracPart, new Decimal("0.5")))
        {
            return Decimal.preIncrement(intPart);
        }
        if (Decimal.lessThan(intPart, Decimal.fromInt(0)) && Decimal.greaterThan(fracPart, new Decimal("0.5")))
        {
            return Decimal.preIncrement(intPart);
        }
        return intPart;
    }

    public static Decimal round(Decimal x, int decimals, short mode)
    {
        return Decimal.roundToDecimals(x, decimals, mode);
    }

    /**
     * Calculates the double value v rounded using banker's rounding.
     * (if v is halfway between two double values the even one is returned)
     */
    public static double roundHalfEven(double v) {
        if (Double.isInfinite(v) || Double.isNaN(v))
            return v;
        if (v==0) return v; //due to the fact that -0.0 == +0.0 we need this test to avoid returning +0.0 instead of -0.0
        double floor = floor(v);
        double ceiling = ceiling(v);
        // floor and ceiling are equal only when v is already whole.
        if (floor == ceiling) // check if v is exact integer
        {
            return floor;
        }
        // check if v is halfway -> return the even one
        double diffCeiling = abs(ceiling - v);
        double diffFloor = abs(floor - v);
        // For example, 2.5 returns 2, 3.5 returns 4, and -2.5 (floor -3, -3 % 2 = -1) returns -2.
        if (diffCeiling == diffFloor) {// v is halfway
            if (abs(floor % 2) == 1) { //abs(floor % 2) is 1 or 0
                return ceiling;
            } else {
                return floor;
            }
        }
        // Ties were handled above, so the nearer neighbour wins here.
        return (diffCeiling > diffFloor) ? floor : ceiling;
    }

    /**
     * Calculates the double value d with digits rounded using banker's rounding.
     */
    public static double round(double d, int digits) {
        if (Double.isInfinite(d) || Double.isNaN(d))
            return d;
        // Only 0 to 15 digits are accepted.
        if (digits < 0 || digits > 15)
            throw new ArgumentOutOfRangeException("Value is too small or too big.");
        // Zero digits round directly on the double, without the Decimal round-trip.
        if (digits == 0)
            return roundHalfEven(d);
        // Mode 0 is round-half-even, the same as the zero-digit path.
        return roundPlaces(d, digits, (short) 0);
    }

    /**
     * Calculates the double value x rounded according to mode.
     */
    public static double round(double x, short mode) {
        if (Double.isInfinite(x) || Double.isNaN(x))
            return x;
        if (mode != 0 && mode != 1)
        {
            throw new ArgumentException(StringHelper.concatAll(new String[]{"The value '", EnumBase.getName(MidpointRounding.class, mode),"' is not valid for this usage of the type MidpointRounding."}), "mode");
        }
        if (mode == 0)
        {
            return roundHalfEven(x);
        }
        // Midpoints go away from zero: 2.5 becomes 3, and -2.5 becomes -3. Zero takes the second
        // branch, and ceiling(-0.5) is 0.
        if (x > 0)
            return floor(x + .5);
        return ceiling(x - .5);
    }

    /**
     * Calculates the double value d with digits rounded according to mode.
     */
    public static double round(double d, int digits, short mode) {
        if (Double.isInfinite(d) || Double.isNaN(d))
            return d;
        if (mode != 0 && mode != 1)
        {
            throw new ArgumentException(StringHelper.concatAll(new String[]{"The value '", EnumBase.getName(MidpointRounding.class, mode),"' is not valid for this usage of the type MidpointRounding."}), "mode");
        }
        if (digits == 0)
        {
            return round(d, mode);
        }
        return roundPlaces(d, digits, mode);
    }

    private static double roundPlaces(double value, int digits, short mode) {
        // Rounding is done on the Decimal form of value, and the result is converted back to
        // double.
        return Decimal.toDouble(Decimal.roundToDecimals(Decimal.fromDouble(value), digits, mode));
    }

    /**
     * truncates a double y so that its contents is truncated starting at 0 digits.
     */
    public static double truncate(double y) {
        if (Double.isInfinite(y) || Double.isNaN(y))
            return y;
        // Truncates toward zero: 2.7 becomes 2, and -2.7 becomes -2. Either signed zero is
        // returned as given.
        if (y > 0) {
           return floor(y);
        } else if (y < 0) {
           return ceiling(y);
        }
        return y;
    }

    /**
     * Truncates a Decimal y so that its contents is truncated starting at 0 digits.
     */
    public static Decimal truncate(Decimal y) {
        return Decimal.truncate(y);
    }

    /**
     * Returns the largest value that is less than or equal to the specified value.
     */
    public static Decimal floor(Decimal y) {
        return Decimal.floor(y);
    }

    public static int signum(Decimal x) {
        if (Decimal.greaterThan(x, Decimal.fromInt(0))) {
            return 1;
        } else {
            return Decimal.equals2(x, Decimal.fromInt(0)) ? 0 : -1;
        }
    }

    public static int signum(double x) {
        // NaN has no sign, so it throws instead of returning a value. -0.0 yields 0.
        if (DoubleUtils.isNaN(x)) throw new OverflowException2("NAN");
        if (x > 0) {
            return 1;
        } else {
            return x == 0 ? 0 : -1;
        }
    }

    public static int signum(float x) {
        // NaN has no sign, so it throws instead of returning a value. -0.0 yields 0.
        if (SingleUtil.isNaN(x)) throw new OverflowException2("NAN");
        if (x > 0) {
            return 1;
        } else {
            return x == 0 ? 0 : -1;
        }
    }

    public static int signum(int x) {
        if (x > 0) {
            return 1;
        } else {
            return x == 0 ? 0 : -1;
        }
    }

    public static int signum(long x) {
        if (x > 0) {
            return 1;
        } else {
            return x == 0 ? 0 : -1;
        }
    }

    @MemberFlag(enabled = false)
    public static int signum(byte x) {
        if (x > 0) {
            return 1;
        } else {
            return x == 0 ? 0 : -1;
        }
    }

    public static int signum(short x) {
        if (x > 0) {
            return 1;
        } else {
            return x == 0 ? 0 : -1;
        }
    }

    //Floating-point (Math)
    public static double sin(double a) {
        return Math.sin(a);
    }

    public static double cos(double d) {
        return Math.cos(d);
    }

    public static double tan(double a) {
        return Math.tan(a);
    }

    public static double sinh(double value) {
        return Math.sinh(value);
    }

    public static double cosh(double value) {
        return Math.cosh(value);
    }

    public static double tanh(double value) {
        return Math.tanh(value);
    }

    public static double acos(double d) {
        return Math.acos(d);
    }

    public static double asin(double d) {
        return Math.asin(d);
    }

    public static double atan(double d) {
        return Math.atan(d);
    }

    public static double atan2(double y, double x) {
        return Math.atan2(y, x);
    }

    public static double exp(double d) {
        return Math.exp(d);
    }

    public static double log(double d) {
        return Math.log(d);
    }

    public static double log10(double a) {
        return Math.log10(a);
    }

    public static double pow(double x, double y) {
        if (DoubleUtils.isNaN(x)) // Math.pow(NaN, 0) would return 1
            return Double.NaN;
        return Math.pow(x, y);
    }

    public static double sqrt(double d) {
        return Math.sqrt(d);
    }
}
