package com.aspose.python.pdf.internal.imaging.internal.filters;

/**
 * The kernel matrices of the convolution filters: the default Gaussian and Laplace kernels and
 * square Gaussian kernels of a given size and sigma.
 */
final class FontRepository2 {

    /**
     * The 3x3 binomial approximation of a Gaussian (sum 16).
     */
    static final double[][] defaultKernel = {
            {1, 2, 1},
            {2, 4, 2},
            {1, 2, 1}
    };

    /**
     * The 3x3 discrete Laplace operator (sum 0).
     */
    static final double[][] LAPLACE_KERNEL = {
            {0, -1, 0},
            {-1, 4, -1},
            {0, -1, 0}
    };

    private FontRepository2() {
    }

    /**
     * Returns the sum of the kernel's values.
     */
    static double sum(double[][] kernel) {
        double result = 0;
        for (double[] row : kernel) {
            for (double value : row) {
                result += value;
            }
        }

        return result;
    }

    /**
     * Creates a size x size Gaussian kernel, exp(-(x^2 + y^2) / (2 sigma^2)) around the centre cell,
     * unnormalized.
     *
     * @param size the kernel side
     * @param sigma the standard deviation
     * @param sum receives the sum of the values in sum[0]
     * @return the kernel
     */
    static double[][] create(int size, double sigma, double[] sum) {
        double[][] kernel = new double[size][size];
        double centre = (size - 1) / 2.0;
        double denominator = 2 * sigma * sigma;
        double total = 0;
        for (int i = 0; i < size; i++) {
            double y = i - centre;
            for (int j = 0; j < size; j++) {
                double x = j - centre;
                kernel[i][j] = Math.exp(-(x * x + y * y) / denominator);
                total += kernel[i][j];
            }
        }

        sum[0] = total;
        return kernel;
    }
}
