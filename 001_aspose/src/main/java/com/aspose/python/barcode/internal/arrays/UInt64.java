/*
 * Immutable unsigned 64-bit integer held in one long whose bits are read as 0 to 2^64-1. Ordering
 * uses compareUnsigned, and division and remainder use a halving step for dividends at or above
 * 2^63. Hex or decimal text is parsed by parseUnsignedRadix against per-radix limit tables built
 * in static blocks. Arithmetic wraps like Java long unless the shared static overflowCheck flag is
 * on, in which case increment, decrement, add, subtract and multiply throw
 * ArithmeticOverflowException.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.calendar.NumberFormatInfo;
import com.aspose.python.barcode.internal.exceptions.ArithmeticOverflowException;
import com.aspose.python.barcode.internal.exceptions.BaseException;
import com.aspose.python.barcode.internal.exceptions.OverflowException;
import com.aspose.python.barcode.internal.parsing.ByteFormatter;
import com.aspose.python.barcode.internal.parsing.LongParser;

public class UInt64 extends Number implements Comparable {
    public static final String MAX_VALUE_STRING = "18446744073709551615";
    /**
     * Holds floor((2^64-1)/radix) for radix 2 to 36, the largest running result that can still
     * take one more digit; index 10 holds 1844674407370955161.
     */
    private static final long[] MAX_VALUES_BY_RADIX = new long[37];

    static {
        for (int i = 2; i <= 36; i++) {
            // new UInt64(-1L) is 2^64-1, so each of these divisions goes through divide's halving
            // path.
            UInt64.MAX_VALUES_BY_RADIX[i] = divide(new UInt64(-1L), new UInt64((long) i)).value;
        }
    }

    /**
     * Holds (2^64-1) mod radix, the largest digit allowed when the running result equals
     * MAX_VALUES_BY_RADIX; index 10 holds 5 and index 16 holds 15.
     */
    private static final int[] MAX_REMAINDERS_BY_RADIX = new int[37];

    static {
        for (int i = 2; i <= 36; i++) {
            UInt64.MAX_REMAINDERS_BY_RADIX[i] = (int) remainder(new UInt64(-1L), new UInt64((long) i)).value;
        }
    }

    private static final int[] DIGIT_COUNTS_BY_RADIX = new int[37];

    static {
        // Digit count of Long.MAX_VALUE in each radix, e.g. 19 for radix 10 and 16 for radix 16.
        // parseUnsignedRadix runs no overflow test on one digit fewer than that, because any string
        // of that length fits in 63 bits.
        for (int i = 2; i <= 36; ++i) {
            DIGIT_COUNTS_BY_RADIX[i] = Long.toString(Long.MAX_VALUE, i).length();
        }
    }

    /**
     * One flag governs every UInt64 at once; it stays false until setOverflowCheck changes it, and
     * while it is false arithmetic wraps modulo 2^64.
     */
    private static boolean overflowCheck;

    static {
        UInt64.overflowCheck = false;
    }

    /**
     * Must stay below the three radix tables, because its constructor runs parseUnsignedRadix,
     * which reads them, and static initializers run in textual order.
     */
    public static UInt64 MAX_VALUE = new UInt64("18446744073709551615");

    public static UInt64 ZERO = new UInt64(0L);

    public static UInt64 ONE = new UInt64(1L);


    private final long value;

    public UInt64(long value) {
        this.value = value;
    }

    public UInt64(int value) {
        this.value = value;
    }

    /**
     * A 0x or 0X prefix selects hex and also drops one trailing L, so "0xFFL" gives 255. Decimal
     * text keeps any L, which then fails digit lookup with OverflowException, and signs or spaces
     * fail the same way.
     */
    public UInt64(String text) {
        if (text.startsWith("0x") || text.startsWith("0X")) {
            text = text.substring(2);
            if (text.endsWith("L")) {
                text = text.substring(0, text.length() - 1);
            }
            this.value = parseUnsignedRadix(text, 16);
        } else {
            this.value = parseUnsignedRadix(text, 10);
        }
    }

    public static boolean getIdentity() {
        return UInt64.overflowCheck;
    }

    public static void setOverflowCheck(boolean value) {
        UInt64.overflowCheck = value;
    }

    /**
     * These narrowing accessors keep only the low bits, so MAX_VALUE reads as -1 as a byte, short,
     * int or long.
     */
    @Override
    public byte byteValue() {
        return (byte) this.value;
    }

    @Override
    public short shortValue() {
        return (short) this.value;
    }

    @Override
    public int intValue() {
        return (int) this.value;
    }

    @Override
    public long longValue() {
        return this.value;
    }

    /**
     * Both float and double are built from the text that toString returns, not from the signed
     * long.
     */
    @Override
    public float floatValue() {
        return Float.parseFloat(toString());
    }

    @Override
    public double doubleValue() {
        return Double.parseDouble(toString());
    }

    /**
     * Unsigned order, so MAX_VALUE compares above ONE even though its long is -1.
     */
    public int compare(UInt64 other) {
        return compareUnsigned(this.value, other.value);
    }

    private static int compareUnsigned(long a, long b) {
        a = a ^ Long.MIN_VALUE;
        b = b ^ Long.MIN_VALUE;
        return (a < b) ? -1 : ((a > b) ? 1 : 0);
    }

    public boolean valueEquals(UInt64 obj) {
        if (this == obj) {
            return true;
        }

        // canonical pointer verification
        if (TypeHelper.isSameReference(null, obj)) {
            return false;
        }
        if (TypeHelper.isSameReference(this, obj)) {
            return true;
        }

        return this.value == obj.value;
    }

    @Override
    public boolean equals(Object obj) {
        // canonical pointer verification
        if (this == obj) {
            return true;
        }
        // Only another UInt64 can be equal, so a Long holding the same bits is not.
        if (!(obj instanceof UInt64)) {
            return false;
        }

        return valueEquals((UInt64) obj);
    }

    @Override
    public int hashCode() {
        // Equal bits give equal hashes, which keeps this consistent with equals.
        return (int) (this.value ^ (this.value >>> 32));
    }

    public int getMaxDigits() {
        return 12;
    }

    public static String toUnsignedString(UInt64 op) {
        return toUnsignedDecimal(op.longValue());
    }

    /**
     * Values below 2^63 print directly. For -1, the low part 9223372036854775807 added to the
     * digits of 9223372036854775808 carries into the slot, giving 18446744073709551615. For
     * Long.MIN_VALUE the loop never runs and the leading 0 is skipped, giving 9223372036854775808.
     */
    private static String toUnsignedDecimal(long value) {

        long lowVal = value & 0x7FFFFFFFFFFFFFFFL;
        if (value == lowVal) {
            return String.valueOf(lowVal);
        }

        // add the low 63 bits digit by digit to the decimal digits of 2^63
        char[] buf = "-9223372036854775808".toCharArray();
        buf[0] = '0';
        int offset = buf.length - 1;
        // Stops at index 0, the carry slot, or as soon as no low digits remain; the upper digits
        // of 2^63 beyond that point are left as they are.
        while ((offset != 0) && ((lowVal != 0))) {
            buf[offset] += (lowVal % 10);
            // a carry may ripple through several digits
            int carryPos = offset;
            while (buf[carryPos] > '9') {
                buf[carryPos] -= 10;
                buf[carryPos - 1]++;
                carryPos--;
            }
            lowVal /= 10;
            offset--;
        }

        // skip the leading zero unless a carry reached it
        int off = '1' - buf[0];
        return new String(buf, off, buf.length - off);
    }

    @Override
    public String toString() {
        return ByteFormatter.formatUInt64Value(null, this, NumberFormatInfo.getInvariant());
    }

    public String toStringWith(CultureProvider provider) {
        return ByteFormatter.formatUInt64Value(null, this, NumberFormatInfo.getInstance(provider));
    }

    public String toStringFormat(String format) {
        return ByteFormatter.formatUInt64Value(format, this, NumberFormatInfo.getInvariant());
    }

    public String toStringFormatWith(String format, CultureProvider formatProvider) {
        return ByteFormatter.formatUInt64Value(format, this, NumberFormatInfo.getInstance(formatProvider));
    }

    /**
     * Only consulted for digits past the unchecked leading ones. Returns true when
     * result*radix+digit would exceed 2^64-1. A negative x already stands for at least 2^63, so
     * any further digit overflows.
     */
    private static boolean exceedsRadixLimit(long x, int digit, int radix) {
        if (x >= 0) {
            if (x < MAX_VALUES_BY_RADIX[radix]) {
                return false;
            }
            if (x > MAX_VALUES_BY_RADIX[radix]) {
                return true;
            }
            return digit > MAX_REMAINDERS_BY_RADIX[radix];
        }
        // x < 0
        return true;
    }

    /**
     * Radix must be 2 to 36, the range the tables cover, and empty text or any non-digit throws
     * OverflowException. For radix 16, max is 14, so fifteen digits run unchecked. Sixteen Fs pass
     * because the result 0x0FFFFFFFFFFFFFFF equals the limit and 15 is the allowed remainder,
     * while a seventeenth digit throws because the result is then negative.
     */
    public static long parseUnsignedRadix(String str, int radix) {
        if (str.length() == 0) {
            throw new OverflowException("empty string");
        }

        long result = 0;
        int max = DIGIT_COUNTS_BY_RADIX[radix] - 2;

        for (int i = 0; i < str.length(); i++) {
            int digit = digitValue(str.charAt(i), radix);
            if (digit == -1) {
                throw new OverflowException(str);
            }
            // For radix 10, the first 18 digits run unchecked. A 20th digit after
            // 1844674407370955161 passes if it is 5 or less and throws if it is 6 or more.
            if (i > max) {
                if (exceedsRadixLimit(result, digit, radix)) {
                    throw new OverflowException("Too large for unsigned long: " + str);
                }
            }
            result = result * radix + digit;
        }
        return result;
    }

    /**
     * Radix 16, 10 and 8 get ASCII fast paths. A character that fails them still reaches
     * Character.digit, which also accepts non-ASCII Unicode digits and fullwidth letters and
     * returns -1 when nothing matches.
     */
    private static int digitValue(char ch, int radix) {
        switch (radix) {
            case 16:

                if (ch >= '0' && ch <= '9') {
                    return ch - '0';
                }
                if (ch >= 'A' && ch <= 'F') {
                    return ch - 'A' + 10;
                }
                if (ch >= 'a' && ch <= 'f') {
                    return ch - 'a' + 10;
                }
                break;
            case 10:
                if (ch >= '0' && ch <= '9') {
                    return ch - '0';
                }
                break;
            case 8:
                if (ch >= '0' && ch <= '7') {
                    return ch - '0';
                }
                break;
        }

        return Character.digit(ch, radix);
    }

    /**
     * These parse through LongParser and wrap the long with ByteFormatter.toUInt64 instead of
     * using parseUnsignedRadix.
     */
    public static UInt64 parse(String s) {
        return ByteFormatter.toUInt64(LongParser.parseLongStrict(s));
    }

    public static UInt64 parseRadix(String s, int radix) {
        return ByteFormatter.toUInt64(LongParser.parseLongWithStyle(s, radix));
    }

    public static UInt64 parseWith(String s, CultureProvider provider) {
        return ByteFormatter.toUInt64(LongParser.parseLong(s, provider));
    }

    public static UInt64 parseWithRadix(String s, int radix, CultureProvider provider) {
        return ByteFormatter.toUInt64(LongParser.parseLongWithStyleAndProvider(s, radix, provider));
    }

    public static boolean tryParse(String s, UInt64[] out) {
        return tryParseWithRadix(s, 7, NumberFormatInfo.getInvariant(), out);
    }

    /**
     * Only BaseException is caught; on failure false is returned and out[0] keeps its earlier
     * content.
     */
    public static boolean tryParseWithRadix(String s, int radix, CultureProvider provider, UInt64[] out) {
        try {
            out[0] = parseWithRadix(s, radix, provider);
            return true;
        } catch (BaseException ignore) {
            return false;
        }
    }

    /**
     * In checked mode only MAX_VALUE fails, since it alone exceeds MAX_VALUE - 1; unchecked,
     * MAX_VALUE + 1 wraps to 0.
     */
    public static UInt64 increment(UInt64 val) {
        if (UInt64.overflowCheck) {
            if (UInt64.greaterThan(val, UInt64.subtract(UInt64.MAX_VALUE, UInt64.ONE))) {
                throw new ArithmeticOverflowException("Overflow: op_Increment");
            }
        }

        return new UInt64(val.value + 1);
    }

    /**
     * In checked mode only zero fails, being the one value below 1; unchecked, 0 - 1 wraps to
     * MAX_VALUE.
     */
    public static UInt64 decrement(UInt64 val) {
        if (UInt64.overflowCheck) {
            if (UInt64.lessThan(val, UInt64.increment(new UInt64(0L)))) {
                throw new ArithmeticOverflowException("Overflow: op_Increment");
            }
        }

        return new UInt64(val.value - 1);
    }

    public static UInt64 complement(UInt64 val) {
        return new UInt64(~val.value);
    }

    public static UInt64 bitAnd(UInt64 val1, UInt64 val2) {
        return new UInt64(val1.value & val2.value);
    }

    public static UInt64 bitOr(UInt64 val1, UInt64 val2) {
        return new UInt64(val1.value | val2.value);
    }

    public static UInt64 bitXor(UInt64 val1, UInt64 val2) {
        return new UInt64(val1.value ^ val2.value);
    }

    /**
     * The sum wraps first, and a wrapped sum is smaller than its operands, so MAX_VALUE + 1 gives
     * 0, which is below MAX_VALUE and throws when checked. A zero operand can never overflow,
     * which is why both operands must be above zero for the test.
     */
    public static UInt64 add(UInt64 val1, UInt64 val2) {
        UInt64 result = new UInt64(val1.value + val2.value);
        if (UInt64.overflowCheck) {
            if (UInt64.greaterThan(val1, UInt64.ZERO) && UInt64.greaterThan(val2, UInt64.ZERO) &&
                    (
                            UInt64.lessThan(result, val1) || UInt64.lessThan(result, val2))) {
                throw new ArithmeticOverflowException("Owerflow: op_Addition");
            }
        }
        return result;
    }

    /**
     * Checked mode throws when val1 is below val2 in unsigned order; unchecked, 0 - 1 wraps to
     * MAX_VALUE.
     */
    public static UInt64 subtract(UInt64 val1, UInt64 val2) {
        if (UInt64.overflowCheck) {
            if (UInt64.lessThan(val1, val2)) {
                throw new ArithmeticOverflowException("Underflow: op_Subtraction");
            }
        }
        return new UInt64(val1.value - val2.value);
    }


    /**
     * A zero factor returns the shared ZERO, which also keeps the later divide by val2 away from
     * zero. Otherwise the low 64 bits of the product are divided back by val2, and a mismatch with
     * val1 means overflow. For example, 2^32 * 2^32 keeps 0, and 0 / 2^32 is not 2^32.
     */
    public static UInt64 multiply(UInt64 val1, UInt64 val2) {
        if ((UInt64.compareUnsigned(val1.value, ZERO.value) == 0) || (UInt64.compareUnsigned(val2.value, ZERO.value) == 0)) {
            return ZERO;
        }

        long result = val1.value * val2.value;
        UInt64 temp = divide(new UInt64(result), val2);

        if (UInt64.overflowCheck) {
            if (UInt64.notEqual(val1, temp)) {
                throw new ArithmeticOverflowException("Owerflow: op_Multiply");
            }
        }
        return new UInt64(result);
    }

    /**
     * A divisor at or above 2^63 allows only a quotient of 0 or 1, returned as the shared ZERO or
     * ONE. Otherwise a dividend at or above 2^63 is halved with >>> so signed division applies;
     * the doubled quotient is at most one short, and one unsigned compare of the leftover against
     * the divisor decides whether to add it.
     */
    public static UInt64 divide(UInt64 dividend, UInt64 divisor) {
        if (divisor.valueEquals(ZERO))
            throw new ArithmeticOverflowException("Division by zero");

        long dividendLong = dividend.value;
        long divisorLong = divisor.value;

        if (divisorLong < 0)
            // divisor >= 2^63
            return (UInt64.compareUnsigned(dividendLong, divisorLong) < 0) ? ZERO : ONE;

        if (dividendLong >= 0) // Both inputs non-negative
            return new UInt64(dividendLong / divisorLong);
        // simple case, won't overflow
        long quotient = ((dividendLong >>> 1) / divisorLong) << 1;
        boolean less = (UInt64.compareUnsigned(dividendLong - quotient * divisorLong, divisorLong) >= 0);
        long val = quotient + (less ? 1 : 0);
        return new UInt64(val);
    }

    /**
     * With a divisor at or above 2^63 the quotient is 0 or 1, so the remainder is the dividend or
     * the dividend minus the divisor. In the halving path the leftover lies below twice the
     * divisor, and one subtraction brings it into range: (2^64-1) mod 10 leaves 15 and then 5.
     */
    public static UInt64 remainder(UInt64 dividend, UInt64 divisor) {
        if (divisor.valueEquals(ZERO))
            throw new ArithmeticOverflowException("Division by zero");

        long dividendLong = dividend.value;
        long divisorLong = divisor.value;

        if (divisorLong < 0) // signed comparison
        {
            if (UInt64.compareUnsigned(dividendLong, divisorLong) < 0) {
                return new UInt64(dividendLong);
            } else {
                return new UInt64(dividendLong - divisorLong);
            }
        }

        if (dividendLong >= 0) {
            return new UInt64(dividendLong % divisorLong);
        }

        // simple case, won't overflow
        long quotient = ((dividendLong >>> 1) / divisorLong) << 1;
        long remainder = dividendLong - quotient * divisorLong;
        final long val = remainder - ((UInt64.compareUnsigned(remainder, divisorLong) >= 0) ? divisorLong : 0);
        return new UInt64(val);
    }

    /**
     * The logical shift fills with zeros, as unsigned values need. Java uses only the low six bits
     * of shiftAmount, so a shift of 64 leaves the value unchanged.
     */
    public static UInt64 shiftRight(UInt64 uint64, int shiftAmount) {
        return new UInt64(uint64.value >>> shiftAmount);
    }

    public static UInt64 shiftLeft(UInt64 uint64, int shiftAmount) {
        return new UInt64(uint64.value << shiftAmount);
    }

    public static boolean equal(UInt64 val1, UInt64 val2) {
        return val1.value == val2.value;
    }

    public static boolean notEqual(UInt64 val1, UInt64 val2) {
        return val1.value != val2.value;
    }

    public static boolean greaterThan(UInt64 val1, UInt64 val2) {
        return UInt64.compareUnsigned(val1.value, val2.value) > 0;
    }

    public static boolean lessThan(UInt64 val1, UInt64 val2) {
        return UInt64.compareUnsigned(val1.value, val2.value) < 0;
    }

    public static boolean greaterOrEqual(UInt64 val1, UInt64 val2) {
        return UInt64.compareUnsigned(val1.value, val2.value) >= 0;
    }

    public static boolean lessOrEqual(UInt64 val1, UInt64 val2) {
        return UInt64.compareUnsigned(val1.value, val2.value) <= 0;
    }

    public static int getInvocationList() {
        return 8;
    }

    public byte[] getResult() {
        return ByteConverter.encodeLong(this.value);
    }

    public static UInt64 fromBytes(byte[] buffer) {
        return new UInt64(ByteConverter.readInt64(buffer, 0));
    }


    /**
     * Casts without a type test, so a non-UInt64 argument throws ClassCastException and null
     * throws NullPointerException when its value is read.
     */
    @Override
    public int compareTo(Object otherUInt64) {
        return this.compare((UInt64) otherUInt64);
    }
}
