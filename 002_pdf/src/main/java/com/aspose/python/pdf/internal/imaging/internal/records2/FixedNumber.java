package com.aspose.python.pdf.internal.imaging.internal.records2;

/**
 * A 16.16 fixed-point number as the ResolutionInfo resource stores it: the integer part in the
 * high 16 bits (getFirst) and the fraction in 65536ths in the low 16 bits (getSecond).
 */
public final class FixedNumber {
    private final long raw;

    /** From the 32-bit field as read. */
    public FixedNumber(long raw) {
        this.raw = raw & 0xFFFFFFFFL;
    }

    public FixedNumber(double value) {
        this(Math.round(value * 65536.0));
    }

    public int getFirst() {
        return (int) (raw >>> 16);
    }

    public int getSecond() {
        return (int) (raw & 0xFFFF);
    }

    public double getValue() {
        return raw / 65536.0;
    }
}
