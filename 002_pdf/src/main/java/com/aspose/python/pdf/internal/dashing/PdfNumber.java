/*
 * Keeps each number as a double plus a flag saying whether it was built as an integer, and the
 * flag chooses how toString writes it. Every int and long getter truncates toward zero: 2.9 gives
 * 2, -2.9 gives -2.
 */
package com.aspose.python.pdf.internal.dashing;

/** A PDF number, integer or real. */
public class PdfNumber extends PdfObject {
    private double value;
    private boolean integer;

    /** The integer 0. */
    public PdfNumber() {
        this(0);
    }

    public PdfNumber(int value) {
        this.value = value;
        this.integer = true;
    }

    public PdfNumber(long value) {
        this.value = value;
        this.integer = true;
    }

    public PdfNumber(double value) {
        this.value = value;
        this.integer = false;
    }

    /** A new number of the same value and kind. */
    public PdfNumber copy() {
        // The double constructor clears the flag, so the flag is restored after.
        PdfNumber copy = new PdfNumber(value);
        copy.integer = integer;
        return copy;
    }

    @Override
    public int getObjectType() {
        return 10; // ObjectType.NUMBER
    }

    @Override
    public PdfNumber toNumber() {
        return this;
    }

    public boolean isInteger() {
        return integer;
    }

    public int toInt() {
        return (int) value;
    }

    public long toLong() {
        return (long) value;
    }

    public double toDouble() {
        return value;
    }

    public float floatValue() {
        return (float) value;
    }

    public double getValue() {
        return value;
    }

    /** Changes the number in place, as a real number. */
    public void setValue(double value) {
        // A whole value set here, such as 3.0, still prints as 3 through toString's second test.
        this.value = value;
        this.integer = false;
    }

    public int getIntValue() {
        return (int) value;
    }

    public int intValue() {
        return (int) value;
    }

    public long longValue() {
        return (long) value;
    }

    public double getDouble() {
        return toDouble();
    }

    public double doubleValue() {
        return value;
    }

    @Override
    public String toString() {
        // Whole doubles under 1e15 in size print as integers too: 5.0 prints 5.
        if (integer || (value == Math.rint(value) && Math.abs(value) < 1e15)) {
            return Long.toString((long) value);
        }
        // Other values round half up to six decimals, lose trailing zeros and are written without
        // an exponent: 0.1234567 prints 0.123457, 2.50 prints 2.5, 1e16 prints 10000000000000000.
        String text = java.math.BigDecimal.valueOf(value).setScale(6, java.math.RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
        return text.equals("-0") ? "0" : text;
    }

    public long getLongValue() {
        return longValue();
    }
}
