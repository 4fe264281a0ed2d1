package com.aspose.python.pdf.internal.filteroptions;

/**
 * Options of the convolution filters: each convolved channel sum is multiplied by the factor and
 * shifted by the bias before it is clamped to 0..255.
 */
public abstract class ConvolutionOptions extends ImageFilter {

    private double factor = 1.0;
    private double bias;

    public double getFactor() {
        return factor;
    }

    public void setFactor(double value) {
        factor = value;
    }

    public double getBias() {
        return bias;
    }

    public void setBias(double value) {
        bias = value;
    }
}
