package com.aspose.python.pdf.internal.filteroptions;

/**
 * Options of the Gaussian convolution: a (2 * radius + 1) square kernel of the given sigma; radius
 * 0 selects the default kernel.
 */
public class MatrixKernelFilterOptions extends ConvolutionOptions {

    private final int radius;
    private final double sigma;

    public MatrixKernelFilterOptions(int radius, double sigma) {
        this.radius = radius;
        this.sigma = sigma;
    }

    public int getRadius() {
        return radius;
    }

    public double getSigma() {
        return sigma;
    }
}
