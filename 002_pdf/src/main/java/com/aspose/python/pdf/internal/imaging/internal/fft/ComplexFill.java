package com.aspose.python.pdf.internal.imaging.internal.fft;

/**
 * The value a complex buffer starts filled with: the luminance of an ARGB colour, the value
 * FourierTransform loads for a pixel of that colour.
 */
public final class ComplexFill {

    private final double value;

    private ComplexFill(double value) {
        this.value = value;
    }

    public static ComplexFill of(int argb) {
        return new ComplexFill(FourierTransform.luminance(argb));
    }

    double getValue() {
        return value;
    }
}
