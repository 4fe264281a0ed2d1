package com.aspose.python.pdf.internal.ms.System;

import com.aspose.python.pdf.internal.formatting.NumberFormatter;
import com.aspose.python.pdf.internal.formatting.RealParser;
import com.aspose.python.pdf.internal.globalization.NumberFormatInfo;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException;
import com.aspose.python.pdf.internal.runtime.ObjectBase;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * A decimal number of up to 28-29 significant digits with a scale of 0 to 28 (the .NET decimal):
 * an integer of at most 96 bits divided by a power of ten. The scale is kept, so 1.50 prints as
 * "1.50"; results are rounded half to even to fit.
 */
public final class Decimal extends ObjectBase<Decimal> implements Comparable<Decimal> {
    private static final BigInteger MAX_UNSCALED = new BigInteger("79228162514264337593543950335");
    private static final MathContext CONTEXT = new MathContext(29, RoundingMode.HALF_EVEN);

    public static final Decimal zero = new Decimal(BigDecimal.ZERO);
    public static final Decimal one = new Decimal(BigDecimal.ONE);
    public static final Decimal minusOne = new Decimal(BigDecimal.ONE.negate());
    public static final Decimal maxValue = new Decimal(new BigDecimal(MAX_UNSCALED));
    public static final Decimal minValue = new Decimal(new BigDecimal(MAX_UNSCALED.negate()));

    private BigDecimal value;

    public Decimal() {
        this(BigDecimal.ZERO);
    }

    public Decimal(BigDecimal value) {
        this.value = fit(value);
    }

    public Decimal(long value) {
        this(BigDecimal.valueOf(value));
    }

    public Decimal(double value) {
        this(fromDoubleValue(value));
    }

    /**
     * Rounds to at most 29 significant digits and a scale of at most 28; a value whose integer
     * part does not fit 96 bits throws OverflowException.
     */
    private static BigDecimal fit(BigDecimal v) {
        if (v.scale() > 28) {
            v = v.setScale(28, RoundingMode.HALF_EVEN);
        }
        if (v.unscaledValue().abs().compareTo(MAX_UNSCALED) > 0) {
            v = v.round(CONTEXT);
            if (v.scale() < 0) {
                v = v.setScale(0);
            }
            if (v.unscaledValue().abs().compareTo(MAX_UNSCALED) > 0) {
                if (v.scale() > 0) {
                    v = v.setScale(v.scale() - 1, RoundingMode.HALF_EVEN);
                }
                if (v.unscaledValue().abs().compareTo(MAX_UNSCALED) > 0) {
                    throw new OverflowException("Value was either too large or too small for a Decimal.");
                }
            }
        }
        return v;
    }

    /**
     * A double keeps at most 15 significant digits when it becomes a decimal.
     */
    private static BigDecimal fromDoubleValue(double d) {
        if (java.lang.Double.isNaN(d) || java.lang.Double.isInfinite(d)) {
            throw new OverflowException("Value was either too large or too small for a Decimal.");
        }
        BigDecimal v = new BigDecimal(d).round(new MathContext(15, RoundingMode.HALF_EVEN));
        v = v.stripTrailingZeros();
        return v.scale() < 0 ? v.setScale(0) : v;
    }

    public BigDecimal getValue() {
        return value;
    }

    public static Decimal ofLong(long value) {
        return new Decimal(value);
    }

    public static Decimal fromLong(long value) {
        return new Decimal(value);
    }

    public static Decimal fromInt(int value) {
        return new Decimal(value);
    }

    public static Decimal fromShort(short value) {
        return new Decimal(value);
    }

    public static Decimal fromSByte(byte value) {
        return new Decimal(value);
    }

    /**
     * The byte read as unsigned, 0 to 255.
     */
    public static Decimal fromByte(byte value) {
        return new Decimal(value & 0xFF);
    }

    public static Decimal fromDouble(double value) {
        return new Decimal(value);
    }

    /**
     * A float keeps at most 7 significant digits.
     */
    public static Decimal fromFloat(float value) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            throw new OverflowException("Value was either too large or too small for a Decimal.");
        }
        BigDecimal v = new BigDecimal(value).round(new MathContext(7, RoundingMode.HALF_EVEN)).stripTrailingZeros();
        return new Decimal(v.scale() < 0 ? v.setScale(0) : v);
    }

    public static double toDouble(Decimal d) {
        return d.value.doubleValue();
    }

    public static float toFloat(Decimal d) {
        return d.value.floatValue();
    }

    public double doubleValue() {
        return value.doubleValue();
    }

    public static int compare(Decimal a, Decimal b) {
        return a.value.compareTo(b.value);
    }

    @Override
    public int compareTo(Decimal other) {
        return value.compareTo(other.value);
    }

    public static Decimal add(Decimal a, Decimal b) {
        return new Decimal(a.value.add(b.value));
    }

    public static Decimal subtract(Decimal a, Decimal b) {
        return new Decimal(a.value.subtract(b.value));
    }

    public static Decimal multiply(Decimal a, Decimal b) {
        return new Decimal(a.value.multiply(b.value));
    }

    /**
     * Division by zero throws DivideByZeroException (as ArithmeticException).
     */
    public static Decimal divide(Decimal a, Decimal b) {
        if (b.value.signum() == 0) {
            throw new ArithmeticException("Attempted to divide by zero.");
        }
        BigDecimal q = a.value.divide(b.value, CONTEXT);
        q = q.stripTrailingZeros();
        return new Decimal(q.scale() < 0 ? q.setScale(0) : q);
    }

    public static Decimal negate(Decimal d) {
        return new Decimal(d.value.negate());
    }

    /**
     * Parses with the styles Number (white space, a leading or trailing sign, a decimal point and
     * group separators) and the current culture.
     */
    public static Decimal parse(String text) {
        return parse(text, 111, (FormatProvider) null);
    }

    public static Decimal parse(String text, FormatProvider provider) {
        return parse(text, 111, provider);
    }

    public static Decimal parse(String text, int styles, FormatProvider provider) {
        NumberFormatInfo nfi = NumberFormatInfo.getInstance(provider);
        return parseText(text, styles, nfi.getNegativeSign(), nfi.getPositiveSign(), nfi.getGroupSeparator(),
                nfi.getDecimalSeparator());
    }

    public static Decimal parse(String text, com.aspose.python.pdf.internal.imaging.internal.arrays4.FormatProvider provider) {
        return parse(text, 111, provider);
    }

    public static Decimal parse(String text, int styles,
            com.aspose.python.pdf.internal.imaging.internal.arrays4.FormatProvider provider) {
        com.aspose.python.pdf.internal.imaging.internal.globalization.NumberFormatInfo nfi =
                com.aspose.python.pdf.internal.imaging.internal.globalization.NumberFormatInfo.getInstance(provider);
        return parseText(text, styles, nfi.getNegativeSign(), nfi.getPositiveSign(), nfi.getNumberGroupSeparator(),
                nfi.getNumberDecimalSeparator());
    }

    /**
     * The digits are taken exactly (no binary rounding), so "0.10" keeps its scale of 2.
     */
    private static Decimal parseText(String text, int styles, String minus, String plus, String group, String point) {
        RealParser.parse(text, styles, minus, plus, group, point, "\u0000", "\u0000", "\u0000");
        String s = text.trim();
        boolean negative = false;
        if (s.startsWith(minus)) {
            negative = true;
            s = s.substring(minus.length());
        } else if (s.startsWith(plus)) {
            s = s.substring(plus.length());
        } else if ((styles & 8) != 0 && s.endsWith(minus)) {
            negative = true;
            s = s.substring(0, s.length() - minus.length());
        } else if ((styles & 8) != 0 && s.endsWith(plus)) {
            s = s.substring(0, s.length() - plus.length());
        }
        if (group.length() > 0) {
            s = s.replace(group, "");
        }
        s = s.replace(point, ".");
        BigDecimal v = new BigDecimal(s);
        return new Decimal(negative ? v.negate() : v);
    }

    /**
     * The value with the given .NET format string (null keeps all digits of the scale) and the
     * provider's separators.
     */
    public String format(String format, FormatProvider provider) {
        if (format == null || format.length() == 0) {
            NumberFormatInfo nfi = NumberFormatInfo.getInstance(provider);
            return localize(value.toPlainString(), nfi.getDecimalSeparator(), nfi.getNegativeSign());
        }
        return NumberFormatter.format(value, format, provider);
    }

    public String format(String format, com.aspose.python.pdf.internal.imaging.internal.arrays4.FormatProvider provider) {
        com.aspose.python.pdf.internal.imaging.internal.globalization.NumberFormatInfo nfi =
                com.aspose.python.pdf.internal.imaging.internal.globalization.NumberFormatInfo.getInstance(provider);
        if (format == null || format.length() == 0) {
            return localize(value.toPlainString(), nfi.getNumberDecimalSeparator(), nfi.getNegativeSign());
        }
        return NumberFormatter.format(value, format, nfi.getNumberDecimalSeparator(), nfi.getNumberGroupSeparator(),
                nfi.getNegativeSign());
    }

    private static String localize(String plain, String point, String minus) {
        return plain.replace("-", minus).replace(".", point);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Decimal && ((Decimal) obj).value.compareTo(value) == 0;
    }

    @Override
    public int hashCode() {
        return value.stripTrailingZeros().hashCode();
    }

    /**
     * The invariant text, with all digits of the scale: 1.50 gives "1.50".
     */
    @Override
    public String toString() {
        return value.toPlainString();
    }

    @Override
    public void CloneTo(Decimal other) {
        other.value = this.value;
    }

    @Override
    public Decimal Clone() {
        return new Decimal(value);
    }
}
