/*
 * Models a signed decimal number with a 96-bit magnitude and a scale of at most 28, holding
 * ±79228162514264337593543950335, by wrapping a java.math.BigDecimal. Values come from primitives,
 * strings, BigDecimal or a four-int bit layout, and toIntBits turns them back into that layout.
 * Arithmetic builds a BigDecimal result and passes it through fromBigDecimal, which rounds it to
 * the digit and scale limits; the public BigDecimal constructor then rejects anything out of
 * range. Comparisons ignore scale, so 1.0 equals 1.00. The wrapped value can be replaced in place
 * only by the increment and decrement helpers and copyTo, and the readOnly flag set on the shared
 * constants blocks them.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.calendar.NumberFormatInfo;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.DivideByZeroException;
import com.aspose.python.barcode.internal.exceptions.InvalidCastException;
import com.aspose.python.barcode.internal.exceptions.InvalidFormatException;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.exceptions.OverflowException;
import com.aspose.python.barcode.internal.parsing.BitConverter;
import com.aspose.python.barcode.internal.parsing.ByteFormatter;
import com.aspose.python.barcode.internal.util3.TypedBase;

import java.math.BigDecimal;

@Immutable
public class Decimal extends TypedBase implements ConvertibleValue, FormattableValue, Comparable {
    /**
     * The bounds are built with the private constructor because the public one reads
     * minValue.value and maxValue.value, which are still null while these two fields are being
     * initialized.
     */
    public final static Decimal minValue = new Decimal("-79228162514264337593543950335", true);
    public final static Decimal maxValue = new Decimal("79228162514264337593543950335", true);
    /**
     * These constants are read-only, so increment, decrement and copyTo throw instead of changing
     * values that every caller shares.
     */
    public final static Decimal minusOne = fromIntWithSign(-1, true);
    public final static Decimal one = fromIntWithSign(1, true);
    public final static Decimal zero = fromIntWithSign(0, true);

    /**
     * Must stay below maxValue, because divide ends in the public constructor, whose range check
     * reads maxValue. The quotient is 7922816251426433759354395033.5: 29 digits with scale 1, so
     * fromBigDecimal keeps it unchanged.
     */
    private static Decimal maxDivTen = divide(maxValue, fromInt(10));

    /**
     * Largest scale that the constructors accept and that fromBigDecimal and divideValues produce.
     */
    private final static int maxScale = 28;
    /**
     * Number of significant digits that fromBigDecimal keeps. fromFloat and fromDouble also
     * compare against it before deciding to round very small values.
     */
    private final static int maxScaleExtended = 29;
    private final static int signBitMask = 0x80000000;
    private final static int bits16 = 0x10;
    /**
     * Bits of the flags word that must be clear: bits 0–15 and 24–30. This leaves bit 31 for the
     * sign and bits 16–23 for the scale.
     */
    private final static long mantissaMask = 0x7F00FFFF;
    /**
     * fromFloat keeps this many significant digits, and fromDouble keeps digits15.
     */
    private final static int scaleDigits7 = 7;
    private final static int digits15 = 15;
    private final static int scaleLimit3 = 3;
    private final static int shift3 = 3;
    private final static int shift5 = 5;
    private final static int rounding5 = 5;
    private final static int scaleTen10 = 10;
    private final static int digitsTen10 = 10;
    private final static int digits19 = 19;
    private final static int digits20 = 20;


    /**
     * Not final, so the increment and decrement helpers and copyTo can swap in a new BigDecimal.
     */
    private java.math.BigDecimal value;

    private final boolean readOnly;

    /**
     * Skips the range check, so the static constants can be built before minValue and maxValue
     * exist.
     */
    private Decimal(java.math.BigDecimal value, boolean readOnly) {
        this.value = value;
        this.readOnly = readOnly;
    }

    private Decimal(String value, boolean readOnly) {
        this(new BigDecimal(value), readOnly);
    }

    public Decimal() {
        this(BigDecimal.ZERO, false);
    }

    /**
     * Throws OverflowException outside minValue..maxValue. The scale is not limited here;
     * fromBigDecimal does that for arithmetic results.
     */
    public Decimal(BigDecimal val) {
        if ((val.compareTo(maxValue.value) > 0) || (val.compareTo(minValue.value) < 0)) {
            throw new OverflowException();
        }
        this.value = val;
        this.readOnly = false;
    }

    /**
     * Lays valHi, valMid and valLo out as the most-significant to least-significant four bytes of
     * a 12-byte magnitude, writing each int's bytes in reverse order into its slot. BigInteger
     * reads the magnitude as unsigned big-endian, so the top bit of valHi does not affect the
     * sign. An all-zero magnitude gives zero whatever isNegative is.
     */
    public Decimal(int valLo, int valMid, int valHi, boolean isNegative, byte scale) {
        if (scale > maxScale) {
            throw new ArgumentOutOfRangeException("scale", "Scale out of range");
        }
        byte[] bytes = new byte[12];
        byte[] lo = ByteConverter.intToBytes(valLo);
        byte[] mid = ByteConverter.intToBytes(valMid);
        byte[] hi = ByteConverter.intToBytes(valHi);
        bytes[11] = lo[0];
        bytes[10] = lo[1];
        bytes[9] = lo[2];
        bytes[8] = lo[3];
        bytes[7] = mid[0];
        bytes[6] = mid[1];
        bytes[5] = mid[2];
        bytes[4] = mid[3];
        bytes[3] = hi[0];
        bytes[2] = hi[1];
        bytes[1] = hi[2];
        bytes[0] = hi[3];

        java.math.BigInteger bigInt = new java.math.BigInteger(isNegative ? -1 : 1, bytes);

        this.value = new java.math.BigDecimal(bigInt, scale);
        this.readOnly = false;
    }

    public Decimal(String value) {
        this(value, false);
    }

    /**
     * Result is writable, unlike the shared one and zero constants.
     */
    public static Decimal fromInt(int value) {
        return fromIntWithSign(value, false);
    }

    private static Decimal fromIntWithSign(int value, boolean readOnly) {
        java.math.BigDecimal d = new java.math.BigDecimal(value);
        if (d.scale() > scaleTen10) {
            d = d.setScale(scaleTen10, java.math.BigDecimal.ROUND_HALF_UP);
        }
        return new Decimal(d, readOnly);
    }

    /**
     * Goes through the public constructor, whose range check any long passes.
     */
    public static Decimal fromLong(long value) {
        BigDecimal decimal = new BigDecimal(value & 0xffffffffffffffffL);
        if (decimal.scale() > scaleTen10) {
            decimal = decimal.setScale(scaleTen10, java.math.BigDecimal.ROUND_HALF_UP);
        }
        return new Decimal(decimal);
    }

    /**
     * Keeps the long's sign. The Int64 bounds checks in this class build their limits with it.
     */
    public static Decimal fromLongScale19(long value) {
        BigDecimal decimal = new BigDecimal(value);
        if (decimal.scale() > digits19) {
            decimal = decimal.setScale(digits19, java.math.BigDecimal.ROUND_HALF_UP);
        }
        return new Decimal(decimal);
    }

    /**
     * Reads the long as signed. fromUInt64 handles negative inputs itself before calling this.
     */
    public static Decimal fromLongScale20(long value) {
        BigDecimal decimal = new BigDecimal(value & 0xffffffffffffffffL);
        if (decimal.scale() > digits20) {
            decimal = decimal.setScale(digits20, java.math.BigDecimal.ROUND_HALF_UP);
        }
        return new Decimal(decimal);
    }

    /**
     * Rejects NaN, both infinities and values at or beyond ±Float.MAX_VALUE. new BigDecimal(float)
     * gives the exact binary value, which is then rounded to 7 significant digits. Values too
     * large for the range fail with OverflowException in the public constructor inside normalize.
     */
    public static Decimal fromFloat(float value) {
        if ((value >= Float.MAX_VALUE) || (value < (-Float.MAX_VALUE)) || Float.isNaN(value)
            || SingleUtil.isNegativeInfinity(value) || SingleUtil.isPositiveInfinity(value)) {
            throw new OverflowException(StringHelper.format("Value {0} is greater than Decimal.MaxValue or less than Decimal.MinValue", value));
        }
        BigDecimal decimal = new BigDecimal(value);
        // Scale above the digit count means leading zeros after the point (|value| < 0.1). Such
        // values are rounded to 7 significant digits, then capped at scale 28, only when they have
        // over 29 digits. Otherwise anything over 7 digits is rounded. For example, 0.1f is
        // exactly 0.100000001490116119384765625 (27 digits, scale 27), so setScale(7) gives
        // 0.1000000, which normalizes to 0.1. 123456789f becomes 123456792, and setScale(-2) turns
        // it into 123456800.
        if (decimal.scale() > digitCount(decimal)) {
            if (digitCount(decimal) > maxScaleExtended) {
                decimal = decimal.setScale(scaleDigits7 - (digitCount(decimal) - decimal.scale()), java.math.BigDecimal.ROUND_HALF_UP);
                if (decimal.scale() > maxScale) {
                    decimal = decimal.setScale(maxScale, java.math.BigDecimal.ROUND_HALF_UP);
                }
            }
        } else if (digitCount(decimal) > scaleDigits7) {
            decimal = decimal.setScale(scaleDigits7 - (digitCount(decimal) - decimal.scale()), java.math.BigDecimal.ROUND_HALF_UP);
        }
        return normalize(new Decimal(decimal));
    }

    /**
     * Works like fromFloat with 15 significant digits and an explicit range check. For example,
     * 0.1 is exactly a 55-digit fraction; setScale(15) gives 0.100000000000000, which normalizes
     * to 0.1.
     */
    public static Decimal fromDouble(double value) {
        if (Double.isNaN(value) || DoubleUtils.isNegativeInfinity(value) || DoubleUtils.isPositiveInfinity(value) || (value > Double.MAX_VALUE) || (value < -Double.MAX_VALUE)) {
            throw new OverflowException(StringHelper.format("Value {0} is greater than Decimal.MaxValue or less than Decimal.MinValue", value));
        }
        BigDecimal decimal = new BigDecimal(value);
        if (decimal.scale() > digitCount(decimal)) {
            if (digitCount(decimal) > maxScaleExtended) {
                decimal = decimal.setScale(digits15 - (digitCount(decimal) - decimal.scale()), java.math.BigDecimal.ROUND_HALF_UP);
                if (decimal.scale() > maxScale) {
                    decimal = decimal.setScale(maxScale, java.math.BigDecimal.ROUND_HALF_UP);
                }
            }
        } else if (digitCount(decimal) > digits15) {
            decimal = decimal.setScale(digits15 - (digitCount(decimal) - decimal.scale()), java.math.BigDecimal.ROUND_HALF_UP);
        }
        if ((decimal.compareTo(maxValue.value) > 0) || (decimal.compareTo(minValue.value) < 0)) {
            throw new OverflowException();
        }
        return normalize(new Decimal(decimal));
    }

    /**
     * Counts decimal digits of the unscaled value without the minus sign. 12.50 has unscaled value
     * 1250, so the count is 4; zero counts as 1.
     */
    private static int digitCount(BigDecimal decimal) {
        java.math.BigInteger val = decimal.unscaledValue();
        int sign = 0;
        if (val.signum() == -1) {
            sign = 1;
        }
        int digCount = val.toString().length();
        if (sign == 1) {
            digCount = digCount - 1;
        }
        return digCount;
    }

    // bits[0..2] hold the 96-bit magnitude, bits[3] the scale and the sign
    public Decimal(int[] bits) {
        if (bits == null) {
            throw new ArgumentNullException("Bits is a null reference");
        }

        if (ArrayHelper.getLength(bits, 0) != 4) {
            throw new ArgumentException("bits does not contain four values");
        }

        byte[] bytes = new byte[12];
        byte[] flags = ByteConverter.intToBytes(bits[3]);
        int sign = (int) flags[3] >>> 31;
        byte dScale = flags[2];
        if ((dScale > maxScale) || ((bits[3] & mantissaMask) != 0)) {
            throw new ArgumentException("Invalid bits[3]");
        }
        byte[] lo = ByteConverter.intToBytes(bits[0]);
        byte[] mid = ByteConverter.intToBytes(bits[1]);
        byte[] hi = ByteConverter.intToBytes(bits[2]);
        bytes[11] = lo[0];
        bytes[10] = lo[1];
        bytes[9] = lo[2];
        bytes[8] = lo[3];
        bytes[7] = mid[0];
        bytes[6] = mid[1];
        bytes[5] = mid[2];
        bytes[4] = mid[3];
        bytes[3] = hi[0];
        bytes[2] = hi[1];
        bytes[1] = hi[2];
        bytes[0] = hi[3];
        java.math.BigInteger bigInt = new java.math.BigInteger(sign == 0 ? 1 : -1, bytes);

        this.value = new java.math.BigDecimal(bigInt, dScale);
        this.readOnly = false;
    }

    /**
     * Treats the long as fixed-point with four implied decimals: 12345 becomes 1.2345. Because
     * divide strips zeros, 10000 becomes 1 with scale 0.
     */
    public static Decimal fromInt64Scale4(long i) {
        return divide(fromLongScale19(i), fromInt(10000));
    }

    /**
     * Inverse of the int[] constructor. The absolute value's unscaled BigInteger goes
     * right-aligned into a 12-byte buffer. Bytes 8–11, 4–7 and 0–3 then form the low, mid and high
     * words. The scale goes in dscale[1] and the 0x80 sign flag in dscale[0].
     */
    public static int[] toIntBits(Decimal d) {
        int[] dInts = new int[4];
        boolean negative = false;
        Decimal v = d;
        if (lessThan(d, zero)) {
            negative = true;
            v = negate(d);
        }

        BigDecimal bd = v.value;
        int scale = bd.scale();
        // Stripped values such as 1E+3 have a negative scale. Raising it to 0 gives 1000 exactly,
        // because increasing the scale never rounds.
        if (scale < 0) {
            bd = bd.setScale(0);
            scale = 0;
        }

        // toByteArray is minimal big-endian two's complement, so a magnitude whose top bit is set
        // carries an extra leading zero byte.
        byte[] bytes = bd.unscaledValue().toByteArray();
        byte[] bytes12 = new byte[12];

        // Copies from the last byte backwards and stops when the source runs out, leaving the high
        // bytes zero. Only the last 12 bytes are ever taken.
        for (int index12 = bytes12.length - 1, index = bytes.length - 1; index12 >= 0; index12--) {
            bytes12[index12] = bytes[index--];
            if (index < 0) {
                break;
            }
        }
        byte[] dscale = new byte[4];
        if (scale > 0) {
            dscale[1] = (byte) scale;
        }
        int i = 0;
        if (negative) {
            i = 0x80;
        }
        dscale[0] = (byte) i;

        byte[] lobytes = new byte[4];
        byte[] midbytes = new byte[4];
        byte[] hibytes = new byte[4];

        lobytes[3] = bytes12[11];
        lobytes[2] = bytes12[10];
        lobytes[1] = bytes12[9];
        lobytes[0] = bytes12[8];

        midbytes[3] = bytes12[7];
        midbytes[2] = bytes12[6];
        midbytes[1] = bytes12[5];
        midbytes[0] = bytes12[4];

        hibytes[3] = bytes12[3];
        hibytes[2] = bytes12[2];
        hibytes[1] = bytes12[1];
        hibytes[0] = bytes12[0];

        dInts[0] = BitConverter.bytesToInt(lobytes, 0, false);
        dInts[1] = BitConverter.bytesToInt(midbytes, 0, false);
        dInts[2] = BitConverter.bytesToInt(hibytes, 0, false);
        dInts[3] = BitConverter.bytesToInt(dscale, 0, false);

        return dInts;
    }

    /**
     * Drops one trailing fractional zero at a time while the plain string still has a point.
     * setScale without a rounding mode is exact here because the dropped digit is 0. 2.500 goes to
     * 2.50 and then 2.5; 2.0 goes to 2. Integers such as 100 have no point and stay as they are.
     */
    public static Decimal normalize(Decimal v) {
        BigDecimal value = v.value;
        String str = value.toPlainString();
        String point = ".";
        while (str.endsWith("0") && (str.indexOf(point) != -1)) {
            value = value.setScale(value.scale() - 1);
            str = value.toPlainString();
        }
        return new Decimal(value);
    }

    /**
     * Compares by value, so 0.00 also counts as zero.
     */
    public boolean isZero() {
        return equalsDecimal(Decimal.zero);
    }

    public static Decimal negate(Decimal obj) {
        return new Decimal(obj.value.negate());
    }

    /**
     * A null operand gives null rather than an exception. fromBigDecimal rounds the sum, and its
     * public constructor throws OverflowException past the range.
     */
    public static Decimal add(Decimal x, Decimal y) {
        if ((x == null) || (y == null)) {
            return null;
        }
        return fromBigDecimal(x.value.add(y.value));
    }

    public static Decimal subtract(Decimal x, Decimal y) {
        if ((x == null) || (y == null)) {
            return null;
        }
        return fromBigDecimal(x.value.subtract(y.value));
    }

    @Override
    public int hashCode() {
        // Zeros of any scale hash to 0, and stripping trailing zeros makes 1.0 and 1.00 hash
        // alike, which matches the compareTo-based equals.
        return value.signum() == 0 ? 0 : value.stripTrailingZeros().hashCode();
    }

    public static Decimal sum(Decimal d1, Decimal d2) {
        return add(d1, d2);
    }

    /**
     * Replaces d's value in place and returns a separate copy of the new value. postDecrement
     * returns a copy of the old one. A read-only d throws before anything changes.
     */
    public static Decimal preDecrement(Decimal d) {
        if (d.readOnly) {
            throw new InvalidOperationException("Cannot modify read-only value");
        }
        d.value = fromBigDecimal(d.value.subtract(BigDecimal.ONE)).value;
        return d.copy();
    }

    public static Decimal postDecrement(Decimal d) {
        if (d.readOnly) {
            throw new InvalidOperationException("Cannot modify read-only value");
        }
        Decimal dVal = d.copy();
        d.value = fromBigDecimal(d.value.subtract(BigDecimal.ONE)).value;
        return dVal;
    }

    public static Decimal preIncrement(Decimal d) {
        if (d.readOnly) {
            throw new InvalidOperationException("Cannot modify read-only value");
        }
        d.value = fromBigDecimal(d.value.add(BigDecimal.ONE)).value;
        return d.copy();
    }

    public static Decimal postIncrement(Decimal d) {
        if (d.readOnly) {
            throw new InvalidOperationException("Cannot modify read-only value");
        }
        Decimal dVal = d.copy();
        d.value = fromBigDecimal(d.value.add(BigDecimal.ONE)).value;
        return dVal;
    }

    public static Decimal minus(Decimal d1, Decimal d2) {
        return subtract(d1, d2);
    }

    public static Decimal negative(Decimal d) {
        return negate(d);
    }

    /**
     * Returns the same instance, so a later increment on the result also changes the argument.
     */
    public static Decimal unaryPlus(Decimal d) {
        return d;
    }

    public static Decimal abs(Decimal d) {
        return new Decimal(d.value.abs());
    }

    public static Decimal multiply(Decimal d1, Decimal d2) {
        return multiplyValues(d1, d2);
    }

    public static Decimal divide(Decimal d1, Decimal d2) {
        return divideValues(d1, d2);
    }

    public static Decimal remainder(Decimal d1, Decimal d2) {
        return remainderValues(d1, d2);
    }

    /**
     * BigDecimal.longValue drops the fraction and keeps the low 64 bits of the integer part, with
     * no range check.
     */
    private static long toLongBits(Decimal d) {
        return d.value.longValue();
    }

    private static long toLongValue(Decimal d) {
        return d.value.longValue();
    }

    /**
     * Keeps only the low 8 bits: 300 gives 44.
     */
    public static short toShortBits(Decimal d) {
        return (short) (toLongBits(d) & 0xffL);
    }

    @MemberFlag
    public static byte toByte(Decimal d) {
        return (byte) toLongValue(d);
    }

    /**
     * Checks 0..65535 first; longValue then drops the fraction, so 65.9 gives 'A'.
     */
    public static char toChar(Decimal d) {
        if (greaterThan(d, fromInt(65535)) || lessThan(d, fromLongScale19(0L))) {
            throw new OverflowException("Value was either too large or too small for an Char.");
        }
        return (char) toLongBits(d);
    }

    /**
     * No range check, so values wrap: 70000 gives 4464.
     */
    public static short toShort(Decimal d) {
        return (short) toLongValue(d);
    }

    @MemberFlag(enabled = false)
    public static int toUInt16(Decimal d) {
        return (int) (toLongBits(d) & 0xffffL);
    }

    public static int toInt32(Decimal d) {
        return (int) toLongValue(d);
    }

    @MemberFlag(enabled = false)
    public static long toUInt32(Decimal d) {
        return (toLongBits(d) & 0xffffffffL);
    }

    /**
     * Limits come from fromLongScale19 on the Long bounds. The fraction is dropped toward zero, so
     * -2.7 gives -2.
     */
    public static long toInt64(Decimal d) {
        if (greaterThan(d, fromLongScale19(Long.MAX_VALUE))) {
            throw new OverflowException("Value was either too large or too small for an Int64.");
        }
        if (lessThan(d, fromLongScale19(Long.MIN_VALUE))) {
            throw new OverflowException("Value was either too large or too small for an Int64.");
        }
        return toLongValue(d);
    }

    @MemberFlag(enabled = false)
    public static long toUInt64(Decimal d) {
        return (toLongBits(d) & 0xffffffffffffffffL);
    }

    public static float toFloat(Decimal d) {
        return d.value.floatValue();
    }

    public static double toDouble(Decimal d) {
        return d.value.doubleValue();
    }

    /**
     * Reads the byte as unsigned: (byte) -1 gives 255, while fromByte gives -1.
     */
    public static Decimal fromUnsignedByte(byte b) {
        return fromInt(((int) b) & 0xff);
    }

    @MemberFlag
    public static Decimal fromByte(byte b) {
        return fromInt((int) b);
    }

    public static Decimal fromShort(short d) {
        return fromInt((int) d);
    }

    @MemberFlag
    public static Decimal fromUInt16(int f) {
        return fromInt(f & 0xffff);
    }

    public static Decimal fromChar(char d) {
        return fromInt(d);
    }

    public static Decimal fromInt32(int i) {
        return fromInt(i);
    }

    @MemberFlag
    public static Decimal fromInt64(long i) {
        return fromLong(i);
    }

    public static Decimal fromInt64Scale19(long i) {
        return fromLongScale19(i);
    }

    @MemberFlag
    public static Decimal fromUInt64(long i) {
        // Reads a negative long as unsigned by adding 2^64: -1 becomes 18446744073709551615.
        if (i < 0) {
            return new Decimal(new BigDecimal(java.math.BigInteger.valueOf(i).add(java.math.BigInteger.ONE.shiftLeft(64))));
        }
        return fromLongScale20(i);
    }

    public static Decimal fromFloatValue(float i) {
        return fromFloat(i);
    }

    public static Decimal fromDoubleValue(double i) {
        return fromDouble(i);
    }

    public static boolean notEquals(Decimal l1, Decimal l2) {
        return !equals2(l1, l2);
    }

    /**
     * Either argument null gives false, so notEquals returns true when either is null.
     */
    public static boolean equals2(Decimal l1, Decimal l2) {
        if ((l1 == null) || (l2 == null)) {
            return false;
        }
        return valueEquals(l1, l2);
    }

    public static boolean greaterThan(Decimal l1, Decimal l2) {
        if ((l1 == null) || (l2 == null)) {
            return false;
        }
        return compareValues(l1, l2) > 0;
    }

    public static boolean greaterOrEqual(Decimal l1, Decimal l2) {
        if ((l1 == null) || (l2 == null)) {
            return false;
        }
        return compareValues(l1, l2) >= 0;
    }

    public static boolean lessThan(Decimal l1, Decimal l2) {
        if ((l1 == null) || (l2 == null)) {
            return false;
        }
        return compareValues(l1, l2) < 0;
    }

    public static boolean lessOrEqual(Decimal l1, Decimal l2) {
        if ((l1 == null) || (l2 == null)) {
            return false;
        }
        return compareValues(l1, l2) <= 0;
    }

    /**
     * Numeric comparison ignores scale, and bitsEqual compares the toIntBits layouts as well. A
     * null argument throws NullPointerException in compareValues.
     */
    public static boolean valueEquals(Decimal x, Decimal y) {
        return compareValues(x, y) == 0 || bitsEqual(x, y);
    }

    private static boolean bitsEqual(Decimal d1, Decimal d2) {
        int[] bits1 = toIntBits(d1);
        int[] bits2 = toIntBits(d2);
        return ((bits1[0] == bits2[0]) && (bits1[1] == bits2[1])) && ((bits1[2] == bits2[2]) && (bits1[3] == bits2[3]));
    }

    @Override
    public boolean equals(Object value) {
        if (value instanceof Decimal) {
            return valueEquals((Decimal) value, this);
        }
        if (value instanceof Integer) {
            return equalsDecimal(fromInt(ObjectConverter.toInt32(value)));
        }
        if (value instanceof Long) {
            return equalsDecimal(fromLongScale19(ObjectConverter.toInt64(value)));
        }
        if (value instanceof Double) {
            return equalsDecimal(fromDouble(ObjectConverter.toDouble(value)));
        }
        return false;
    }

    /**
     * Mode 3 selects RoundingMode.FLOOR, so -1.5 gives -2.
     */
    public static Decimal floor(Decimal value) {
        return roundToDecimals(value, 0, (short) 3);
    }

    /**
     * Rounds toward zero by flooring the magnitude: -1.5 is negated to 1.5, floored to 1 and
     * negated back to -1.
     */
    public static Decimal truncate(Decimal value) {
        if (greaterOrEqual(value, zero)) {
            return floor(value);
        } else {
            return negate(floor(negate(value)));
        }
    }

    /**
     * num must be 0..28. Modes 0–4 map to HALF_EVEN, HALF_UP, HALF_DOWN, FLOOR and CEILING; any
     * other mode throws ArgumentException naming the MidpointRounding value. With num 0, mode 0
     * turns 2.5 into 2 and mode 1 turns it into 3.
     */
    public static Decimal roundToDecimals(Decimal value, int num, short mode) {
        if (num < 0) {
            throw new ArgumentOutOfRangeException("decimals");
        }
        if (num > maxScale) {
            throw new ArgumentOutOfRangeException("decimals");
        }

        java.math.RoundingMode rdnMode;
        switch (mode) {
            case 0:
                rdnMode = java.math.RoundingMode.HALF_EVEN;
                break;
            case 1:
                rdnMode = java.math.RoundingMode.HALF_UP;
                break;
            case 2:
                rdnMode = java.math.RoundingMode.HALF_DOWN;
                break;
            case 3:
                rdnMode = java.math.RoundingMode.FLOOR;
                break;
            case 4:
                rdnMode = java.math.RoundingMode.CEILING;
                break;
            default:
                throw new ArgumentException(StringHelper.concat(new String[]{"The value '",
                        EnumBase.getName(MidpointRounding.class, mode), "' is not valid for this usage of the type MidpointRounding."}),
                        "mode");
        }

        Decimal rnd = new Decimal();
        // Stripping can leave a negative scale, for example 1250 becomes 1.25E+3. The next step
        // puts it back to scale 0, so the result prints as 1250.
        rnd.value = value.value.setScale(num, rdnMode).stripTrailingZeros();
        if (rnd.value.scale() < 0) {
            rnd.value = rnd.value.setScale(0);
        }
        return rnd;
    }

    public static Decimal roundWithMode(Decimal value, short mode) {
        return roundToDecimals(value, 0, mode);
    }

    /**
     * Banker's rounding to an integer: 2.5 gives 2 and 3.5 gives 4.
     */
    public static Decimal round(Decimal value) {
        return roundToDecimalsHalfEven(value, 0);
    }

    public static Decimal roundToDecimalsHalfEven(Decimal value, int num) {
        return roundToDecimals(value, num, (short) 0);
    }

    public static Decimal multiplyValues(Decimal d1, Decimal d2) {
        if ((d1 == null) || (d2 == null)) {
            return null;
        }
        // Returns the shared read-only zero, so incrementing this result throws
        // InvalidOperationException.
        if (d1.isZero() || d2.isZero()) {
            return zero;
        }
        // 1.5 × 2 is 3.0, which stripping turns into 3. fromBigDecimal then rounds to 29
        // significant digits and scale 28 and checks the range.
        BigDecimal val = d1.value.multiply(d2.value).stripTrailingZeros();
        if (val.scale() < 0) {
            val = val.setScale(0, java.math.BigDecimal.ROUND_HALF_UP);
        }
        return fromBigDecimal(val);
    }

    public static Decimal divideValues(Decimal d1, Decimal d2) {
        if ((d1 == null) || (d2 == null)) {
            return null;
        }
        // The divisor is tested before the dividend, so 0 / 0 throws DivideByZeroException.
        if (d2.isZero()) {
            throw new DivideByZeroException();
        }
        if (d1.isZero()) {
            return zero;
        }
        // The quotient is rounded half-up to 28 decimals before stripping. 1/3 gives
        // 0.3333333333333333333333333333 (28 threes), and 2/3 ends in …6667.
        BigDecimal val = d1.value.divide(d2.value, Decimal.maxScale, java.math.BigDecimal.ROUND_HALF_UP)
            .stripTrailingZeros();
        if (val.scale() < 0) {
            val = val.setScale(0, java.math.BigDecimal.ROUND_HALF_UP);
        }
        return fromBigDecimal(val);
    }

    public static Decimal remainderValues(Decimal d1, Decimal d2) {
        if ((d1 == null) || (d2 == null)) {
            return null;
        }
        if (d2.isZero()) {
            throw new DivideByZeroException();
        }
        if (d1.isZero()) {
            return zero;
        }
        // BigDecimal.remainder keeps the dividend's sign: -7 % 3 gives -1.
        return fromBigDecimal(d1.value.remainder(d2.value));
    }

    public static int compareValues(Decimal x, Decimal y) {
        // compareTo ignores scale, so 1.0 and 1.00 compare as 0.
        return x.value.compareTo(y.value);
    }

    public int compareToDecimal(Decimal y) {
        return Decimal.compareValues(this, y);
    }

    public boolean equalsDecimal(Decimal obj) {
        return Decimal.valueEquals(obj, this);
    }

    public static Decimal convertToDecimal(Decimal value) {
        return MathHelper.floor(value);
    }

    public static Decimal parse(String s) {
        // Style 111 takes the parentheses branch in parseInternal. It has bit 0x20 set and bit
        // 0x100 clear, so a currency decimal separator is accepted.
        return parseWithStyleAndProvider(s, 111, null);
    }

    public static Decimal parseWithStyle(String s, int style) {
        return parseWithStyleAndProvider(s, style, null);
    }

    public static Decimal parseWithProvider(String s, CultureProvider cultureInfo) {
        return parseWithStyleAndProvider(s, 111, cultureInfo);
    }

    /**
     * Throws for null text or style bit 0x200. The result comes back through a one-element array
     * filled by parseInternal.
     */
    public static Decimal parseWithStyleAndProvider(String s, int style, CultureProvider cultureInfo) {
        if (s == null) {
            throw new ArgumentNullException("s");
        }
        if ((style & 0x200) != 0) {
            throw new ArgumentException("Decimal.TryParse does not accept AllowHexSpecifier", "style");
        }
        Decimal[] result = new Decimal[]{null};
        parseInternal(s, style, cultureInfo, result, true);
        return result[0];
    }

    /**
     * result must have at least one slot. Null text or any exception during parsing stores zero
     * and returns false.
     */
    public static boolean tryParse(String s, Decimal[] result) {
        if (s == null) {
            result[0] = Decimal.zero;
            return false;
        }
        try {
            return parseInternal(s, 111, null, result, false);
        } catch (Exception ex) {
            result[0] = Decimal.zero;
            return false;
        }
    }

    public static boolean tryParseWithStyle(String s, int style, CultureProvider cultureInfo, Decimal[] result) {
        if ((s == null) || ((style & 0x200) != 0)) {
            result[0] = Decimal.zero;
            return false;
        }
        try {
            return parseInternal(s, style, cultureInfo, result, false);
        } catch (Exception ex) {
            result[0] = Decimal.zero;
            return false;
        }
    }

    /**
     * A null cultureInfo uses a new NumberFormatInfo. NUL characters are removed and the text is
     * trimmed before style-specific cleanup. The result is a BigDecimal that is range-checked and
     * then rounded by fromBigDecimal.
     */
    static boolean parseInternal(String s, int style, CultureProvider cultureInfo, Decimal[] rval, boolean raiseException) {

        NumberFormatInfo info;
        if (cultureInfo == null) {
            info = new NumberFormatInfo();
        } else {
            info = NumberFormatInfo.getInstance(cultureInfo);
        }

        if (StringHelper.containsString(s, "\0")) {
            s = StringHelper.replaceString(s, "\0", "");
        }
        String tmp = StringHelper.trim(s);
        // Styles 7 and 167 drop group separators. Style 111 also turns "(x)" into a leading
        // negative sign and keeps group separators when they equal the decimal separator. Style
        // 383 first removes the currency symbol. With a group separator of "," and a decimal
        // separator of ".", style 111 turns "(1,234.5)" into "-1234.5".
        switch (style) {
            case 7:
            case 167:
                if (StringHelper.indexOfString(tmp, info.getCurrencyGroupSeparator()) != -1) {
                    tmp = StringHelper.replaceString(tmp, info.getCurrencyGroupSeparator(), "");
                }
                break;
            case 111:
                if (tmp.startsWith("(") && tmp.endsWith(")")) {
                    String inner = StringHelper.substringRange(tmp, 1, tmp.length() - 2);
                    inner = StringHelper.trim(inner);
                    tmp = info.getNegativeSign() + inner;
                }
                if (StringHelper.indexOfString(tmp, info.getCurrencyGroupSeparator()) != -1) {
                    if (!info.getCurrencyGroupSeparator().equals(info.getCurrencyDecimalSeparator())) {
                        tmp = StringHelper.replaceString(tmp, info.getCurrencyGroupSeparator(), "");
                    }
                }
                break;
            case 383:
                if (StringHelper.indexOfString(tmp, info.getCurrencySymbol()) != -1) {
                    tmp = StringHelper.replaceString(tmp, info.getCurrencySymbol(), "");
                    tmp = StringHelper.trim(tmp);
                }
                if (tmp.startsWith("(") && tmp.endsWith(")")) {
                    String inner = StringHelper.substringRange(tmp, 1, tmp.length() - 2);
                    inner = StringHelper.trim(inner);
                    tmp = info.getNegativeSign() + inner;
                }
                if (StringHelper.indexOfString(tmp, info.getCurrencyGroupSeparator()) != -1) {
                    tmp = StringHelper.replaceString(tmp, info.getCurrencyGroupSeparator(), "");
                }
                break;
            default:
                break;
        }

        try {
            // With bit 0x20 clear, any decimal separator is a format error. Otherwise it is
            // replaced by "." so BigDecimal can read it. Bit 0x100 picks the plain decimal
            // separator over the currency one.
            if ((style & 0x20) == 0) {
                String decimalPoint = null;
                if ((style & 0x100) != 0) {
                    decimalPoint = info.getDecimalSeparator();
                } else {
                    decimalPoint = info.getCurrencyDecimalSeparator();
                }
                if (StringHelper.containsString(tmp, decimalPoint)) {
                    throw new InvalidFormatException();
                }
            } else {
                String decimalPoint = null;
                if ((style & 0x100) != 0) {
                    decimalPoint = info.getDecimalSeparator();
                } else {
                    decimalPoint = info.getCurrencyDecimalSeparator();
                }
                if (StringHelper.indexOfString(tmp, decimalPoint) != -1) {
                    tmp = StringHelper.replaceString(tmp, decimalPoint, ".");
                }
            }


            // BigDecimal also accepts exponent forms such as "1E3". Its NumberFormatException is
            // rethrown as InvalidFormatException below.
            java.math.BigDecimal bigDec = new java.math.BigDecimal(tmp);

            if ((bigDec.compareTo(maxValue.value) > 0) || (bigDec.compareTo(minValue.value) < 0)) {
                throw new OverflowException();
            }

            rval[0] = fromBigDecimal(bigDec);
            return true;
        } catch (NumberFormatException nfEx) {
            throw new InvalidFormatException(nfEx.getMessage());
        }
    }

    /**
     * Fixed at 15, whatever the value.
     */
    public int precision() {
        return digits15;
    }

    /**
     * Checks 0..255 and truncates the fraction. The Java byte carries the low eight bits, so 200.7
     * returns the byte whose unsigned reading is 200.
     */
    public static byte toUnsignedByte(Decimal value) {
        if (greaterThan(value, Decimal.fromInt(255)) || lessThan(value, Decimal.zero)) {
            throw new OverflowException("Value is greater than Byte.MaxValue or less than Byte.MinValue");
        }
        return (byte) (truncate(value).value.byteValue() & 0xff);
    }

    /**
     * Checks -128..127 and truncates toward zero, so -3.9 gives -3.
     */
    public static byte toSignedByte(Decimal value) {
        if (greaterThan(value, Decimal.fromInt(127)) || lessThan(value, Decimal.fromInt(-128))) {
            throw new OverflowException("Value is greater than Byte.MaxValue or less than Byte.MinValue");
        }
        return truncate(value).value.byteValue();
    }

    public static double toDoubleChecked(Decimal value) {
        return value.value.doubleValue();
    }

    public static short toInt16(Decimal value) {
        if (greaterThan(value, Decimal.fromInt(32767)) || lessThan(value, Decimal.fromInt(-32768))) {
            throw new OverflowException("Value is greater than Int16.MaxValue or less than Int16.MinValue");
        }
        return truncate(value).value.shortValue();
    }

    /**
     * Masking the short with 0xffff restores the unsigned reading, so 65535 comes back as 65535,
     * not -1.
     */
    public static int toUInt16Checked(Decimal value) {
        if (greaterThan(value, Decimal.fromInt(65535)) || lessThan(value, Decimal.fromInt(0))) {
            throw new OverflowException("Value is greater than UInt16.MaxValue or less than UInt16.MinValue");
        }
        return truncate(value).value.shortValue() & 0xffff;
    }

    public static int toInt32Checked(Decimal value) {
        if (greaterThan(value, Decimal.fromInt(Integer.MAX_VALUE)) || lessThan(value, Decimal.fromInt(Integer.MIN_VALUE))) {
            throw new OverflowException("Value is greater than Int32.MaxValue or less than Int32.MinValue");
        }
        return truncate(value).value.intValue();
    }

    public static long toUInt32Checked(Decimal value) {
        if (greaterThan(value, Decimal.fromLong(4294967295L)) || lessThan(value, Decimal.fromLong(0L))) {
            throw new OverflowException("Value is greater than Int32.MaxValue or less than Int32.MinValue");
        }
        // The same masking is applied to the int, giving a long in 0..4294967295.
        return truncate(value).value.intValue() & 0xffffffffL;
    }

    public static long toInt64Checked(Decimal value) {
        if (greaterThan(value, Decimal.fromLongScale19(Long.MAX_VALUE)) || lessThan(value, Decimal.fromLongScale19(Long.MIN_VALUE))) {
            throw new OverflowException("Value is greater than Int64.MaxValue or less than Int64.MinValue");
        }
        return truncate(value).value.longValue();
    }

    /**
     * Allows up to 2^64-1. longValue keeps the low 64 bits, so values above Long.MAX_VALUE come
     * back negative with the unsigned bit pattern; 18446744073709551615 gives -1.
     */
    public static long toUInt64Checked(Decimal value) {
        if (greaterThan(value, new Decimal("18446744073709551615")) || lessThan(value, Decimal.fromLongScale20(0L))) {
            throw new OverflowException("Value is greater than UInt64.MaxValue or less than UInt64.MinValue");
        }
        return truncate(value).value.longValue();
    }

    /**
     * Inverse of fromInt64Scale4. 1.2345 gives 12345, and any further fraction is dropped: 1.23456
     * gives 12345.
     */
    public static long toLongScaled(Decimal from) {
        return multiply(from, Decimal.fromInt(10000)).value.longValue();
    }

    public static float toSingle(Decimal from) {
        return ObjectConverter.toSingle(from);
    }

    @Override
    public Object convertTo(RuntimeType targetType, CultureProvider provider) {
        if (targetType == null) {
            throw new ArgumentNullException("targetType");
        } else {
            throw new NotImplementedException();
        }
    }

    @Override
    public boolean toBoolean(CultureProvider provider) {
        return ObjectConverter.toBoolean(this);
    }

    @Override
    public byte toByteValue(CultureProvider provider) {
        return ObjectConverter.toByte(this);
    }

    @Override
    public char toCharValue(CultureProvider provider) {
        throw new InvalidCastException();
    }

    @Override
    public DateTimeValue toVariant(CultureProvider provider) {
        throw new InvalidCastException();
    }

    @Override
    public Decimal asDecimal(CultureProvider provider) {
        // Returns this instance, not a copy, so changes through the returned reference affect this
        // object.
        return this;
    }

    public BigDecimal toBigDecimal(CultureProvider provider) {
        // Multiplying by one gives a BigDecimal with the same value and scale; the provider is not
        // used.
        return value.multiply(BigDecimal.ONE);
    }

    @Override
    public double toDouble(CultureProvider provider) {
        return ObjectConverter.toDouble(this);
    }

    @Override
    public short toInt16Value(CultureProvider provider) {
        return ObjectConverter.toInt16(this);
    }

    @Override
    public int toInt32Value(CultureProvider provider) {
        return ObjectConverter.toInt32(this);
    }

    @Override
    public long toInt64Value(CultureProvider provider) {
        return ObjectConverter.toInt64(this);
    }

    @Override
    public byte toSByteValue(CultureProvider provider) {
        return ObjectConverter.toSByte(this);
    }

    @Override
    public float toSingleValue(CultureProvider provider) {
        return ObjectConverter.toSingle(this);
    }

    @Override
    public int toUInt16Value(CultureProvider provider) {
        return ObjectConverter.toUInt16(this);
    }

    @Override
    public long toUInt32Value(CultureProvider provider) {
        return ObjectConverter.toUInt32(this);
    }

    @Override
    public long toUInt64Value(CultureProvider provider) {
        return ObjectConverter.toUInt64(this);
    }

    @Override
    public java.lang.String formatWith(java.lang.String format, CultureProvider provider) {
        return ByteFormatter.formatDecimal(format, this, provider);
    }

    @Override
    public java.lang.String toString() {
        // Uses format "G" and passes a null provider on to ByteFormatter.formatDecimal.
        return formatWith("G", (CultureProvider) null);
    }

    public String format(String fmt) {
        return formatWith(fmt, (CultureProvider) null);
    }

    @Override
    public java.lang.String toStringWith(CultureProvider provider) {
        return formatWith("G", provider);
    }

    /**
     * The target must be writable. Both objects then share one BigDecimal, which is immutable, so
     * a later change to either replaces its reference and leaves the other alone.
     */
    public void copyTo(Decimal obj) {
        if (obj.readOnly) {
            throw new InvalidOperationException("Cannot clone into read-only value");
        }
        obj.value = this.value;
    }

    /**
     * The copy is always writable, even when this is a read-only constant, so a copy of zero can
     * be incremented.
     */
    public Decimal copy() {
        Decimal copy = new Decimal();
        copy.value = this.value;
        return copy;
    }

    @Override
    public Object clone() {
        return copy();
    }

    /**
     * Null gives a writable zero. Results with more than 29 significant digits get their fraction
     * rounded half-up until 29 digits remain, and the scale is then capped at 28. Pure fractions
     * whose digit count equals their scale skip the first step. For example,
     * 1.23456789012345678901234567895 (30 digits, scale 29) becomes
     * 1.2345678901234567890123456790. The public constructor finally checks the range.
     */
    public static Decimal fromBigDecimal(BigDecimal value) {
        if (value == null) {
            return new Decimal();
        }
        if ((digitCount(value) > 0) && (digitCount(value) != value.scale())) {
            if ((digitCount(value) > maxScaleExtended) && (value.scale() >= (digitCount(value) - maxScaleExtended))) {
                value = value.setScale(maxScaleExtended - (digitCount(value) - value.scale()), java.math.BigDecimal.ROUND_HALF_UP);
            }
        }
        if (value.scale() > maxScale) {
            value = value.setScale(maxScale, java.math.BigDecimal.ROUND_HALF_UP);
        }
        return new Decimal(value);
    }

    public static java.math.BigDecimal unwrap(Decimal val) {
        // Null gives null; otherwise the wrapped BigDecimal itself is returned.
        if (val == null) {
            return null;
        }
        return val.value;
    }


    @Override
    public Object Clone() {
        return copy();
    }

    /**
     * A target that is not a Decimal throws ClassCastException from the cast.
     */
    @Override
    public void CloneTo(Object target) {
        copyTo((Decimal) target);
    }

    /**
     * The argument must be a non-null Decimal. Anything else fails in the cast, and null fails
     * when compareValues reads its value.
     */
    @Override
    public int compareTo(Object y) {
        return this.compareToDecimal((Decimal) y);
    }
}
