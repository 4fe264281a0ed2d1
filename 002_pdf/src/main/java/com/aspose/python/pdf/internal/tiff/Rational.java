/*
 * Holds a fraction as a long numerator and a long denominator. fromDouble and fromFloat build a
 * fraction from a floating-point number by a step-wise search. The search starts at 1/1 and stops
 * once the fraction is within the given precision of the target, which is 1e-6 by default. equals
 * and hashCode compare the stored numerator and denominator, not the value they stand for, so 1/2
 * and 2/4 are unequal.
 */
package com.aspose.python.pdf.internal.tiff;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.ms.System.Double;
import com.aspose.python.pdf.internal.ms.System.Int64;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;

public class Rational {
    public static final double PRECISION = 1.0E-6D;
    private long denominator;
    private long numerator;

    public Rational() {
    }

    public Rational(long numerator) {
        this.numerator = numerator;
        this.denominator = 1L;
    }

    public Rational(long numerator, long denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    /**
     * The search raises the numerator while the fraction is below the target. Once the fraction
     * overshoots, it adds one to the denominator and recomputes the numerator. For example, 2.5
     * goes 1/1, 2/1, 3/1 (too big), then denominator 2 with numerator rint(5.0) = 5, giving 5/2. A
     * target of 0 ends at 0/2.
     */
    public static Rational fromDouble(double value, double precision) {
        long num = 1L;
        long denom = 1L;
        double ratio = (double) (num & 4294967295L) / (double) (denom & 4294967295L);

        // A NaN target fails this comparison, so the loop does not run and the result is 1/1.
        while (MathUtils.abs(ratio - value) > precision) {
            if (ratio < value) {
                ++num;
            } else {
                ++denom;
                // Resetting to the rounded multiple for the new denominator puts the fraction next
                // to the target at once, without counting the numerator down.
                num = (long) Math.rint(value * (double) denom);
            }

            ratio = (double) num / (double) denom;
        }

        return new Rational(num, denom);
    }

    public static Rational fromDouble(double value) {
        return fromDouble(value, 1.0E-6D);
    }

    public static Rational fromFloat(float value, double precision) {
        long num = 1L;
        long denom = 1L;
        double ratio = (double) (num & 4294967295L) / (double) (denom & 4294967295L);

        while (MathUtils.abs(ratio - (double) value) > precision) {
            if (ratio < (double) value) {
                ++num;
            } else {
                ++denom;
                // Unlike fromDouble, the product is formed in float precision before rounding, so
                // large denominators lose digits sooner.
                num = (long) Math.rint(value * (float) denom);
            }

            ratio = (double) num / (double) denom;
        }

        return new Rational(num, denom);
    }

    public static Rational fromFloat(float value) {
        return fromFloat(value, 1.0E-6D);
    }

    public long getDenominator() {
        return this.denominator;
    }

    public long getNumerator() {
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
        // Gives the value to two decimals in the invariant culture, followed by the raw fraction,
        // for example "0.50 (1/2)".
        return StringHelper.concat(new Object[]{Double.format(this.toDouble(), "F2", CultureInfo.getInvariantCulture()), " (", Int64.toString(this.numerator), "/", Int64.toString(this.denominator), Character.valueOf(')')});
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof Rational)) {
            return false;
        } else {
            Rational other = (Rational) obj;
            return other.numerator == this.numerator && other.denominator == this.denominator;
        }
    }

    @Override
    public int hashCode() {
        // XORs the low 32 bits of each field. The hash matches equals because it uses the same two
        // fields.
        return (int) ((this.numerator & 4294967295L) ^ (this.denominator & 4294967295L));
    }
}
