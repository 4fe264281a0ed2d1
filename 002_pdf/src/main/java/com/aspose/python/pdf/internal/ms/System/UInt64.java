/*
 * Wraps an unsigned 64-bit number in a java.lang.Long whose bits are read as unsigned, so values
 * from 2^63 up appear negative in the Long. Comparisons map unsigned order onto signed order by
 * flipping the sign bit, and divide and remainder split large dividends so that only signed
 * arithmetic is needed. The radix tables back the self-contained parse(String, int) used by the
 * String constructor, while toString and format go through NumberFormatter with culture data. A
 * static checked flag, shared by every caller, makes increment, decrement, add, subtract and
 * multiply throw ArithmeticException on wraparound; when it is false they wrap modulo 2^64.
 */
package com.aspose.python.pdf.internal.ms.System;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.SystemException;


import com.aspose.python.pdf.internal.formatting.NumberFormatter;
import com.aspose.python.pdf.internal.formatting.UInt64Parser;
import com.aspose.python.pdf.internal.globalization.NumberFormatInfo;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

/**
 * Represents a 64-bit unsigned integer.
 */
public class UInt64 extends Number implements Comparable {
    /**
     * The raw 64 bits; any Long is a valid value, for example -1L stands for 2^64-1.
     */
    private java.lang.Long value;
    /**
     * For each radix r from 2 to 36 these hold floor((2^64-1)/r), (2^64-1) mod r and the digit
     * count of Long.MAX_VALUE in radix r; indexes 0 and 1 stay unused. In radix 10 they are
     * 1844674407370955161, 5 and 19.
     */
    private static final long[] maxByRadix = new long[Character.MAX_RADIX + 1];
    private static final int[] maxRemainderByRadix = new int[Character.MAX_RADIX + 1];
    private static final int[] digitCountByRadix = new int[Character.MAX_RADIX + 1];

    static {
        // This block runs before MaxValue, Zero and One are assigned, because static initializers
        // run in text order, and MaxValue's String constructor already needs digitCountByRadix, so
        // the block must stay above those fields. Here divide and remainder see Zero as null;
        // equalsValue returns false for null, and divisors 2 to 36 are positive, so neither Zero
        // nor One is read.
        for (int i = Character.MIN_RADIX; i <= Character.MAX_RADIX; i++) {
            maxByRadix[i] = divide(new UInt64(0xFFFFFFFFFFFFFFFFL), new UInt64(i)).value;
            maxRemainderByRadix[i] = (int) remainder(new UInt64(0xFFFFFFFFFFFFFFFFL), new UInt64(i)).value.longValue();
            digitCountByRadix[i] = java.lang.Long.toString(java.lang.Long.MAX_VALUE, i).length();
        }
    }

    /**
     * Global switch read by the arithmetic methods below; setChecked changes it for every caller
     * at once.
     */
    private static boolean checked = false;


    /**
     * A constant holding the maximum value an UInt64 can have,
     * 2<sup>64</sup>-1.
     */
    public static final String maxValueText = "18446744073709551615";

    public UInt64(Long value) {
        this.value = value;
    }
    public UInt64(long value){
        this.value = new Long(value);
    }

    public UInt64(int value) {
        this.value = new java.lang.Long(value);
    }


    /**
     * A "0x" or "0X" prefix selects radix 16 and allows one trailing "L", so "0xFFL" gives 255;
     * anything else is read as plain decimal digits, where a sign, a space or an "L" makes parse
     * throw OverflowException.
     */
    public UInt64(String value) {
        if (value.startsWith("0x") || value.startsWith("0X")) {
            value = value.substring(2);
            if (value.endsWith("L")) {
                value = value.substring(0, value.length() - 1);
            }

            this.value = UInt64.parse(value, 16);
        } else {
            this.value = UInt64.parse(value, 10);
        }
    }


    /**
     * A constant holding the maximum value an UInt64 can have,
     * 2<sup>64</sup>-1.
     */
    public static UInt64 MaxValue = new UInt64("18446744073709551615");

    /**
     * A constant holding the minimum value an UInt64 can have,
     * 0.
     */
    public static UInt64 Zero = new UInt64(0L);

    /**
     * A constant holding the value 1.
     */
    public static UInt64 One = new UInt64(1L);

    /**
     * Returns the value cast to byte.
     */
    @Override
    public byte byteValue() {
        return this.value.byteValue();
    }

    public static boolean isChecked() {
        return checked;
    }

    public static void setChecked(boolean checked) {
        UInt64.checked = checked;
    }

    /**
     * Returns the value cast to short.
     */
    @Override
    public short shortValue() {
        return this.value.shortValue();
    }

    /**
     * Returns the value cast to int.
     */
    @Override
    public int intValue() {
        return this.value.intValue();
    }

    /**
     * Returns the raw 64 bits of the value as a long.
     */
    @Override
    public long longValue() {
        return this.value;
    }

    /**
     * Returns the unsigned value converted to a float.
     */
    @Override
    public float floatValue() {
        // Going through the decimal text of toString makes values of 2^63 and above convert as
        // large positive numbers, not negative ones.
        return Float.parseFloat(toString());
    }

    /**
     * Returns the unsigned value converted to a double.
     */
    @Override
    public double doubleValue() {
        return java.lang.Double.parseDouble(toString());
    }

    public int compareValue(UInt64 value) {
        // A null argument throws NullPointerException because its value field is read.
        return compareUnsigned(this.value.longValue(), value.value.longValue());
    }

    // Compares two longs as unsigned values
    private static int compareUnsigned(long a, long b) {
        long cmpA = a ^ 0x8000000000000000L; // is equal to adding Long.MIN_VALUE
        long cmpB = b ^ 0x8000000000000000L;

        // After the flip, 2^64-1 (-1L) becomes Long.MAX_VALUE and 0 becomes Long.MIN_VALUE, so
        // signed comparison gives the unsigned order; compareUnsigned(-1L, 1L) returns 1.
        if (cmpA < cmpB) return -1;
        else if (cmpA > cmpB) return 1;
        else return 0;
    }

    /**
     * Compares the wrapped value of this instance with the one of another UInt64.
     *
     * @param value is the object to be compared.
     *
     * @return true if both hold the same value; false if value is null or differs.
     */
    public boolean equalsValue(UInt64 value) {
        boolean result;
        // The boxed Longs are compared with equals, so the bit patterns must match exactly.
        if (ObjectHelper.referenceEquals(null, value))
            result = false;
        else if (ObjectHelper.referenceEquals(this, value))
            result = true;
        else
            result = (this.value.equals(value.value));

        return result;
    }


    @Override
    public boolean equals(Object value) {
        boolean result;
        // Only objects whose ObjectHelper type matches UInt64 are compared by value; anything
        // else, such as a Long with the same bits, gives false.
        if (ObjectHelper.referenceEquals(null, value))
            result = false;
        else if (ObjectHelper.referenceEquals( this, value))
            result = true;
        else if (ObjectHelper.getType(value) != TypeHelper.typeOf(UInt64.class))
            result = false;
        else
            result = equalsValue((UInt64) value);
        return result;
    }

    @Override
    public int hashCode() {
        // Long.hashCode xors the high and low 32 bits, so equal values always share a hash.
        return this.value.hashCode();
    }

    public int getMaxDigits() {
        return 12;
    }

    public static String toUnsignedString(UInt64 i) {
        // Uses toUnsignedDecimal instead of NumberFormatter, so the text is plain digits whatever
        // the current culture.
        return toUnsignedDecimal(i.longValue());
    }

    @Override
    public String toString() {
        return NumberFormatter.format(null, this, NumberFormatInfo.getCurrentInfo());
    }

    public String format(FormatProvider provider) {
        return NumberFormatter.format(null, this, NumberFormatInfo.getInstance(provider));
    }


    public String format(String format) {
        return NumberFormatter.format(format, this, NumberFormatInfo.getCurrentInfo());
    }


    public String format(String format, FormatProvider provider) {
        return NumberFormatter.format(format, this, NumberFormatInfo.getInstance(provider));
    }
    
    /**
     * Returns true if {@code n * radix + digit} does not fit into an unsigned 64-bit value.
     * This method is used in the {@link #parse(String, int)} method.
     */
    private static boolean wouldOverflow(long n, int radix, int digit) {
        // A negative n already holds 2^63 or more, so multiplying by any radix of at least 2
        // exceeds 2^64-1. A non-negative n fits when it is below floor(max/radix), or equals it
        // and digit does not exceed the max remainder; in radix 10, n = 1844674407370955161
        // accepts digits up to 5.
        if (n >= 0) {
            if (n < maxByRadix[radix]) return false;
            else if (n > maxByRadix[radix]) return true;
            else return digit > maxRemainderByRadix[radix];
        } else {
            return true;
        }
    }

    public static long parse(String str, int radix) {
        // Accepts digits only, with no sign, prefix or whitespace; empty text and any invalid
        // character throw OverflowException. For "18446744073709551615" checks begin at index 18,
        // where 184467440737095516 is below the radix-10 limit; at index 19 result equals the
        // limit and digit 5 equals the max remainder, so it passes and the last multiply-add wraps
        // to -1L.
        if (str.length() == 0) {
            throw new OverflowException("empty string");
        }
        final int maxSafeLength = digitCountByRadix[radix] - 2;
        long result = 0;
        for (int i = 0; i < str.length(); ++i) {
            char ch = str.charAt(i);
            int digit = digitValue(ch, radix);
            if (digit == -1) {
                throw new OverflowException(str);
            }
            // The check is skipped for the first digitCountByRadix - 1 digits. In radix 10 that is
            // 18 digits, which stay below 10^18 and so under 2^63. Leading zeros keep result at 0 and
            // never trip it.
            if (i > maxSafeLength && wouldOverflow(result, radix, digit)) {
                throw new OverflowException("Too large for unsigned long: " + str);
            }
            result = result * radix + digit;
        }
        return result;
    }

    private static int digitValue(char ch, int radix) {
        // Radix 8, 10 and 16 take fast ASCII paths; other characters and other radices fall
        // through to Character.digit, which returns -1 when ch is not a digit in that radix.
        switch (radix) {
            case 8:
                if (ch >= '0' && ch <= '7') return ch - '0';
                break;
            case 10:
                if (ch >= '0' && ch <= '9') return ch - '0';
                break;
            case 16:
                if (ch >= '0' && ch <= '9') return ch - '0';
                else if (ch >= 'A' && ch <= 'F') return 10 + ch - 'A';
                else if (ch >= 'a' && ch <= 'f') return 10 + ch - 'a';
                break;
            default:
                break;
        }
        return Character.digit(ch, radix);
    }

    public static UInt64 parse(String value) {
        // These overloads return a UInt64 through UInt64Parser and NumberFormatter.toUInt64,
        // unlike parse(String, int) above, which returns the raw long and is the one the String
        // constructor uses.
        return NumberFormatter.toUInt64(UInt64Parser.parse(value));
    }

    public static UInt64 parse2(String input, int fromBase) {
        return NumberFormatter.toUInt64(UInt64Parser.parse(input, fromBase));
    }

    public static UInt64 parse(String value, FormatProvider provider) {
        return NumberFormatter.toUInt64(UInt64Parser.parse(value, provider));
    }

    public static UInt64 parse(String value, int fromBase, FormatProvider provider) {
        return NumberFormatter.toUInt64(UInt64Parser.parse(value, fromBase, provider));
    }

    public static boolean tryParse(String value, UInt64[] reference) {
        // Passes a fixed fromBase of 7 together with the current NumberFormatInfo.
        return UInt64.tryParse(value, 7, NumberFormatInfo.getCurrentInfo(), reference);
    }

    public static boolean tryParse(String value, int fromBase, FormatProvider provider, UInt64[] reference) {
        try {
            reference[0] = UInt64.parse(value, fromBase, provider);
            return true;
        } catch (SystemException ex) {
            return false;
        }
    }

    public static UInt64 increment(UInt64 op) {
        // With checking on, only MaxValue itself is above MaxValue-1 and throws; with it off,
        // MaxValue wraps to 0.
        if (checked && isGreaterThan(op, subtract(MaxValue, One))) throw new ArithmeticException("Owerflow: op_Increment");
        return new UInt64(op.value + 1);
    }

    public static UInt64 decrement(UInt64 op) {
        // The limit is increment(0), which is 1, so with checking on only 0 throws; with it off, 0
        // wraps to MaxValue.
        if (checked && isLessThan(op, increment(new UInt64(0L)))) throw new ArithmeticException("Owerflow: op_Increment");
        return new UInt64(op.value - 1);
    }

    public static UInt64 bitwiseNot(UInt64 rhs) {
        return new UInt64(~rhs.value);
    }

    public static UInt64 bitwiseAnd(UInt64 lhs, UInt64 rhs) {
        return new UInt64(lhs.value & rhs.value);
    }

    public static UInt64 bitwiseOr(UInt64 lhs, UInt64 rhs) {
        return new UInt64(lhs.value | rhs.value);
    }

    public static UInt64 bitwiseXor(UInt64 lhs, UInt64 rhs) {
        return new UInt64(lhs.value ^ rhs.value);
    }

    public static UInt64 add(UInt64 lhs, UInt64 rhs) {
        UInt64 result = new UInt64(lhs.value + rhs.value);
        // The sum wrapped exactly when it is smaller than an operand: MaxValue plus One gives 0,
        // which is below One. Zero operands are excluded because adding zero cannot wrap.
        if (checked && isGreaterThan(lhs, Zero) && isGreaterThan(rhs, Zero) &&
                (isLessThan(result, lhs) || isLessThan(result, rhs)))
            throw new ArithmeticException("Owerflow: op_Addition");

        return result;
    }

    public static UInt64 subtract(UInt64 lhs, UInt64 rhs) {
        // With checking on, subtract(One, MaxValue) throws; with it off it gives 2, as 1 - (-1L)
        // wraps.
        if (checked && isLessThan(lhs, rhs)) throw new ArithmeticException("Underflow: op_Subtraction");
        return new UInt64(lhs.value - rhs.value);
    }

    public static UInt64 multiply(UInt64 lhs, UInt64 rhs) {
        // The early return for zero also keeps the check below from dividing by zero.
        if (compareUnsigned(lhs.value, Zero.value) == 0 || compareUnsigned(rhs.value, Zero.value) == 0)
            return Zero;

        // Only the low 64 bits of the product survive; dividing back by rhs recovers lhs only when
        // nothing was lost, e.g. 2^32 times 2^32 gives 0, and 0 / 2^32 is 0, not 2^32.
        long result = lhs.value * rhs.value;
        UInt64 check = divide(new UInt64(result), rhs);

        if (checked && isNotEqual(lhs, check)) {
            throw new ArithmeticException("Owerflow: op_Multiply");
        }

        return new UInt64(result);
    }


    public static UInt64 divide(UInt64 lhs, UInt64 rhs) {
        if (rhs.equalsValue(Zero))
            throw new ArithmeticException("Division by zero");

        long dividend = lhs.value;
        long divisor = rhs.value;

        // A divisor of 2^63 or more (negative as a long) fits into any dividend at most once, so
        // the quotient is 0 or 1.
        if (divisor < 0L) {
            if (compareUnsigned(dividend, divisor) < 0) return Zero;
            return One;
        }

        if (dividend >= 0) return new UInt64(dividend / divisor);

        // For a dividend of 2^63 or more, halving with an unsigned shift, dividing and doubling
        // gives a quotient at most one short. For 2^64-1 and 10: 9223372036854775807 / 10 =
        // 922337203685477580, doubled 1844674407370955160, leftover 15, so one is added, giving
        // 1844674407370955161.
        long quotient = ((dividend >>> 1) / divisor) << 1;
        long remainder = dividend - quotient * divisor;
        return new UInt64(quotient + (compareUnsigned(remainder, divisor) >= 0 ? 1 : 0));
    }

    public static UInt64 remainder(UInt64 lhs, UInt64 rhs) {
        if (rhs.equalsValue(Zero))
            throw new ArithmeticException("Division by zero");

        long dividend = lhs.value;
        long divisor = rhs.value;

        // Matches divide: with a quotient of 0 or 1, the remainder is the dividend itself or the
        // dividend minus the divisor.
        if (divisor < 0L) {
            if (compareUnsigned(dividend, divisor) < 0) {
                return new UInt64(dividend);
            } else {
                return new UInt64(dividend - divisor);
            }
        }

        if (dividend >= 0) return new UInt64(dividend % divisor);

        // Uses the same halved quotient as divide; a leftover at or above the divisor is reduced
        // once, so 2^64-1 mod 10 turns 15 into 5.
        long quotient = ((dividend >>> 1) / divisor) << 1;
        long remainder = dividend - quotient * divisor;
        return new UInt64(remainder - (compareUnsigned(remainder, divisor) >= 0 ? divisor : 0));
    }

    public static UInt64 shiftRight(UInt64 lhs, int rhs) {
        // The unsigned shift fills with zeros; Java uses only the low 6 bits of rhs, so a shift by
        // 64 leaves the value unchanged.
        return new UInt64(lhs.value >>> rhs);
    }

    public static UInt64 shiftLeft(UInt64 lhs, int rhs) {
        return new UInt64(lhs.value << rhs);
    }

    public static boolean isEqual(UInt64 lhs, UInt64 rhs) {
        return lhs.value.equals(rhs.value);
    }

    public static boolean isNotEqual(UInt64 lhs, UInt64 rhs) {
        return !lhs.value.equals(rhs.value);
    }

    public static boolean isGreaterThan(UInt64 lhs, UInt64 rhs) {
        // Ordering goes through compareUnsigned, so -1L counts as the largest value, while isEqual
        // and isNotEqual compare raw bits.
        return compareUnsigned(lhs.value, rhs.value) > 0;
    }

    public static boolean isLessThan(UInt64 lhs, UInt64 rhs) {
        return compareUnsigned(lhs.value, rhs.value) < 0;
    }

    public static boolean isGreaterThanOrEqual(UInt64 lhs, UInt64 rhs) {
        return compareUnsigned(lhs.value, rhs.value) >= 0;
    }

    public static boolean isLessThanOrEqual(UInt64 lhs, UInt64 rhs) {
        return compareUnsigned(lhs.value, rhs.value) <= 0;
    }

    public static int getSize() {
        // 64 bits / 8 = 8 bytes.
        return Long.SIZE / java.lang.Byte.SIZE;
    }

    public byte[] toBytes() {
        return BitConverterHelper.getBytes(value.longValue());
    }

    public static UInt64 fromBytes(byte[] data) {
        // Reads from index 0 of data in the byte layout BitConverterHelper defines.
        return new UInt64(BitConverterHelper.toUInt64(data, 0));
    }


    private final static String unsignedDecimalTemplate = "-9223372036854775808"; // the minus sign is replaced by a digit

    /***
     * Converts a long holding an unsigned value to its decimal string presentation,
     * ex: -9223372036854775808 -> 9223372036854775808
     *
     * @param value is unsigned long ("two's complement" representation of value)
     * @return string presentation of unsigned long
     */
    private static String toUnsignedDecimal(long value) {
        // With the top bit set, mod1 keeps the low 63 bits, so the number equals 2^63 + mod1;
        // without it the value prints directly.
        long mod1 = value & java.lang.Long.MAX_VALUE;

        if (value == mod1) {
            return String.valueOf(mod1);
        }

        char[] symbols = unsignedDecimalTemplate.toCharArray();
        symbols[0] = '0';

        // Adds mod1's decimal digits onto the digits of 2^63 from the right, carrying into the
        // next slot, and continues while digits or a pending carry remain. For -1L, mod1 is
        // 9223372036854775807, and the sum 18446744073709551615 carries into slot 0.
        for (int x = symbols.length - 1; x != 0 && (mod1 != 0 || symbols[x] > '9'); x--) {
            long a = mod1 % 10;
            symbols[x] += a;
            if (symbols[x] > '9') {
                symbols[x] -= 10;
                symbols[x - 1] += 1;
            }
            mod1 /= 10;
        }

        // Slot 0 is '1' after a carry to 20 digits, giving limit 0 and keeping it, or still '0',
        // giving limit 1 and dropping it; Long.MIN_VALUE has mod1 0, skips the loop and prints
        // 9223372036854775808.
        int limit = '1' - symbols[0];

        return new String(symbols, limit, symbols.length - limit);
    }


    @Override
    public int compareTo(Object obj) {
        // A non-UInt64 argument throws ClassCastException and null throws NullPointerException.
        return this.compareValue((UInt64) obj);
    }
}
