/*
 * Signed counterpart of the long-based fraction, with int numerator and denominator that both
 * default to 0. fromDouble and fromFloat search from 1/1 until the fraction is within the
 * precision (1e-6 by default) of the target. While the fraction is too small, the numerator goes
 * up by one. When the fraction overshoots, the denominator goes up by one and the numerator
 * becomes CoordinateRounding.round of target times denominator. Equality is by stored fields, so
 * equal values written differently compare unequal.
 */
package com.aspose.python.pdf.internal.tiff;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.ms.System.Double;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.rounding.CoordinateRounding;

public class SRational {
    public static final double PRECISION = 1.0E-6D;
    private int denominator = 0;
    private int numerator = 0;

    public SRational() {
    }

    public SRational(int numerator) {
        this.numerator = numerator;
        this.denominator = 1;
    }

    public SRational(int numerator, int denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    /**
     * A whole target needs only the numerator steps. For example, 3.0 goes 1/1, 2/1, 3/1 and stops
     * with a denominator of 1. Negative targets start above the value, so they go straight to the
     * denominator branch, where the rounded numerator carries the sign.
     */
    public static SRational fromDouble(double value, double precision) {
        int num = 1;
        int denom = 1;
        double ratio = (double) num / (double) denom;

        // For a NaN target this test is false, so 1/1 is returned unchanged.
        while (MathUtils.abs(ratio - value) > precision) {
            if (ratio < value) {
                ++num;
            } else {
                ++denom;
                // Putting the numerator at the rounded multiple for the new denominator places the
                // fraction next to the target.
                num = CoordinateRounding.round(value * (double) denom);
            }

            ratio = (double) num / (double) denom;
        }

        return new SRational(num, denom);
    }

    public static SRational fromDouble(double value) {
        return fromDouble(value, 1.0E-6D);
    }

    public static SRational fromFloat(float value, double precision) {
        int num = 1;
        int denom = 1;
        double ratio = (double) num / (double) denom;

        while (MathUtils.abs(ratio - (double) value) > precision) {
            if (ratio < (double) value) {
                ++num;
            } else {
                ++denom;
                // The product is computed in float before rounding, so for the same input this
                // path can settle on a different fraction than fromDouble.
                num = CoordinateRounding.round(value * (float) denom);
            }

            ratio = (double) num / (double) denom;
        }

        return new SRational(num, denom);
    }

    public static SRational fromFloat(float value) {
        return fromFloat(value, 1.0E-6D);
    }

    public int getDenominator() {
        return this.denominator;
    }

    public int getNumerator() {
        return this.numerator;
    }

    public float toFloat() {
        return (float) this.numerator / (float) this.denominator;
    }

    public double toDouble() {
        return (double) this.numerator / (double) this.denominator;
    }

    @Override
    public String toString() {
        // Formats the value with two decimals, followed by numerator and denominator in
        // parentheses, for example "0.50 (1/2)".
        return StringHelper.concat(new Object[]{Double.format(this.toDouble(), "F2", CultureInfo.getInvariantCulture()), " (", IntFormatter.format(this.numerator), "/", IntFormatter.format(this.denominator), Character.valueOf(')')});
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof SRational)) {
            return false;
        } else {
            SRational other = (SRational) obj;
            return other.numerator == this.numerator && other.denominator == this.denominator;
        }
    }

    @Override
    public int hashCode() {
        // Plain XOR of both fields, so 1/2 and 2/1 share hash 3 but are unequal under equals.
        return this.numerator ^ this.denominator;
    }
}
