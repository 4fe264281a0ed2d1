package com.aspose.python.pdf.internal.filteroptions;

/**
 * Options of the Laplacian of Gaussian filter: the kernel size and the Gaussian sigma; size 0
 * selects the default Laplace kernel.
 */
public class LaplacianFilterOptions extends ConvolutionOptions {

    private final int size;
    private final double sigma;

    public LaplacianFilterOptions(int size, double sigma) {
        this.size = size;
        this.sigma = sigma;
    }

    public int getSize() {
        return size;
    }

    public double getSigma() {
        return sigma;
    }
}
