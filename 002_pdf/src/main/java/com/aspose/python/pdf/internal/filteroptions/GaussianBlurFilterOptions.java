package com.aspose.python.pdf.internal.filteroptions;

/**
 * Options of the Gaussian kernel filter in the frequency domain: a (2 * radius + 1) square kernel of
 * the given sigma; radius 0 selects the default kernel.
 */
public class GaussianBlurFilterOptions extends MultiKernelOptions {

    private final int radius;
    private final double sigma;

    public GaussianBlurFilterOptions(int radius, double sigma) {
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
