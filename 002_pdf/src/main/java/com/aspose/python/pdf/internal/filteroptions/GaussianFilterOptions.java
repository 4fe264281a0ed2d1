package com.aspose.python.pdf.internal.filteroptions;

/**
 * Options of the motion kernel filter: a line of size cells at the given angle (degrees), weighted
 * by a Gaussian of the given sigma.
 */
public class GaussianFilterOptions extends MultiKernelOptions {

    private final int size;
    private final double sigma;
    private final double angle;

    public GaussianFilterOptions(int size, double sigma, double angle) {
        this.size = size;
        this.sigma = sigma;
        this.angle = angle;
    }

    public int getSize() {
        return size;
    }

    public double getSigma() {
        return sigma;
    }

    public double getAngle() {
        return angle;
    }
}
