package com.aspose.python.pdf.internal.imaging.internal.fft;

import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;
import com.aspose.python.pdf.internal.imaging.internal.runtime.Instantiator;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * A complex number. The setters and product write into the instance; multiply and divide return a
 * new one. A value type: arrays made through SystemArray.newArray start filled with zeros.
 */
@MarkerAnnotation
public class Complex {

    static {
        TypeChecks.register(Complex.class, new Instantiator() {
            @Override
            public Object newInstance() {
                return new Complex();
            }
        });
    }

    private double real;
    private double imaginary;

    public Complex() {
    }

    public Complex(double real, double imaginary) {
        this.real = real;
        this.imaginary = imaginary;
    }

    public double getReal() {
        return real;
    }

    public Complex setReal(double value) {
        real = value;
        return this;
    }

    public double getImaginary() {
        return imaginary;
    }

    /**
     * Sets the value to the real number value.
     */
    public void setValue(double value) {
        real = value;
        imaginary = 0;
    }

    public void copyTo(Complex target) {
        target.real = real;
        target.imaginary = imaginary;
    }

    /**
     * Divides the value by the sum of a kernel's values (normalizes the kernel entry).
     */
    public void scale(double sum) {
        real /= sum;
        imaginary /= sum;
    }

    public Complex multiply(double factor) {
        return new Complex(real * factor, imaginary * factor);
    }

    public Complex divide(Complex divisor) {
        double d = divisor.real * divisor.real + divisor.imaginary * divisor.imaginary;
        return new Complex((real * divisor.real + imaginary * divisor.imaginary) / d,
                (imaginary * divisor.real - real * divisor.imaginary) / d);
    }

    /**
     * Writes a * b to result (which may be a or b).
     */
    public static void product(Complex a, Complex b, Complex result) {
        double re = a.real * b.real - a.imaginary * b.imaginary;
        double im = a.real * b.imaginary + a.imaginary * b.real;
        result.real = re;
        result.imaginary = im;
    }
}
