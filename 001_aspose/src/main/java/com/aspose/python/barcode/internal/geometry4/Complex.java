/*
 * Holds a complex number as two public float parts and supplies static arithmetic in which each
 * operation that yields a Complex builds a new one, leaving its arguments unchanged. Copying
 * always goes through copyTo, which copy, Clone, CloneTo and clone all reuse, and equality
 * compares both parts exactly with float ==.
 */
package com.aspose.python.barcode.internal.geometry4;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.util3.TypedBase;

public class Complex extends TypedBase {
    public float real;
    public float imaginary;

    /**
     * Leaves both parts at 0.
     */
    public Complex() {
    }

    public Complex(float real) {
        this.real = real;
        this.imaginary = 0.0F;
    }

    public Complex(float real, float imaginary) {
        this.real = real;
        this.imaginary = imaginary;
    }

    public static Complex add(Complex left, Complex right) {
        return new Complex(
                left.real + right.real,
                left.imaginary + right.imaginary);
    }

    public static Complex subtract(Complex left, Complex right) {
        return new Complex(
                left.real - right.real,
                left.imaginary - right.imaginary);
    }

    /**
     * Expands (a+bi)(c+di) as (ac−bd) + (bc+ad)i; for example (1,2)×(3,4) gives (−5,10).
     */
    public static Complex multiply(Complex left, Complex right) {
        return new Complex(
                left.real * right.real - left.imaginary * right.imaginary,
                left.imaginary * right.real + right.imaginary * left.real);
    }

    public static Complex divide(Complex left, Complex right) {
        // Squared modulus of the divisor; for example (1,2)/(1,1) uses 2 and gives (1.5, 0.5). A
        // zero divisor gives infinite or NaN parts under float rules instead of an exception.
        float denominator = right.real * right.real + right.imaginary * right.imaginary;
        return new Complex(
                (left.real * right.real + left.imaginary * right.imaginary) / denominator,
                (left.imaginary * right.real - right.imaginary * left.real) / denominator);
    }

    public static Complex negate(Complex value) {
        return new Complex(-value.real, -value.imaginary);
    }

    public static Complex conjugate(Complex value) {
        return new Complex(value.real, -value.imaginary);
    }

    /**
     * Modulus computed with a double square root, then narrowed to float; (3,4) gives 5.
     */
    public static float abs(Complex value) {
        return (float) MathHelper.sqrt(value.real * value.real + value.imaginary * value.imaginary);
    }

    public static float phase(Complex value) {
        float phi;
        // A zero real part is replaced by 1e-9 so the quotient stays finite and keeps the sign of
        // the imaginary part, giving about ±π/2, or 0 when both parts are 0.
        if (0.0F == value.real) {
            phi = (float) MathHelper.atan(value.imaginary / 1.0E-9D);
        } else {
            phi = (float) MathHelper.atan(value.imaginary / value.real);
        }

        // atan only covers (−π/2, π/2), so the quadrant is restored here and results fall roughly
        // in [0, 2π): for example (1,−1) gives 2π−π/4 ≈ 5.50 and (−1,1) gives π−π/4 ≈ 2.36.
        if (0.0F <= value.real) {
            if (0.0F <= value.imaginary) {
                return phi;
            }

            return (float) (6.283185307179586D + phi);
        }

        return (float) (3.141592653589793D + phi);
    }

    /**
     * Overwrites the destination's parts in place, so every holder of that destination sees the
     * new value.
     */
    public void copyTo(Complex destination) {
        destination.real = this.real;
        destination.imaginary = this.imaginary;
    }

    public Complex copy() {
        Complex complex = new Complex();
        this.copyTo(complex);
        return complex;
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object T) {
        // Casts the target to Complex, so any other type raises ClassCastException.
        this.copyTo((Complex) T);
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    /**
     * Exact float comparison: 0.0 and −0.0 count as equal, and a NaN part never equals itself.
     */
    private boolean equalsComplex(Complex obj) {
        return obj.real == this.real && obj.imaginary == this.imaginary;
    }

    @Override
    public boolean equals(Object o) {
        // Null never equals, the same reference always does, and a non-Complex object never does;
        // only then are the parts compared.
        if (TypeHelper.isSameReference(null, o)) {
            return false;
        } else if (TypeHelper.isSameReference(this, o)) {
            return true;
        } else if (!(o instanceof Complex)) {
            return false;
        } else {
            return this.equalsComplex((Complex) o);
        }
    }

    /**
     * Delegates to o1.equals, so o1 must not be null.
     */
    public static boolean equalValues(Complex o1, Complex o2) {
        return o1.equals(o2);
    }
}
