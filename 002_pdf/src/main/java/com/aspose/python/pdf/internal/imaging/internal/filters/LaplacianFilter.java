package com.aspose.python.pdf.internal.imaging.internal.filters;

import com.aspose.python.pdf.internal.filteroptions.ImageFilter;
import com.aspose.python.pdf.internal.filteroptions.LaplacianFilterOptions;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Laplacian filter.
 */
public class LaplacianFilter extends ConvolutionFilter {

    /**
     * Initializes an instance of filter.
     *
     * @param opts filter options.
     */
    public LaplacianFilter(ImageFilter opts) {
        super(opts);

        // asInstance gives null for a wrong options type, which is rejected after the base
        // constructor has run.
        LaplacianFilterOptions options = TypeChecks.asInstance(opts, LaplacianFilterOptions.class);
        if (options == null) {
            throw new ArgumentException("Error filter options");
        }
    }

    @Override
    protected double[][] createKernel() {
        int divisor;
        double[][] matrix;
        int size;

        LaplacianFilterOptions options = (LaplacianFilterOptions) this.options;

        // Size 0 selects the default kernel, whose divisor is its sum truncated to int.
        if (options.getSize() == 0) {
            // use the default Laplace kernel
            matrix = FontRepository2.LAPLACE_KERNEL;
            size = matrix.length;
            divisor = TypeChecks.toInt(FontRepository2.sum(matrix));
        } else {
            int s = options.getSize();
            double sigma = options.getSigma();
            double s2 = 0;
            int laplaceDivisor = 0;
            int sum = 0;
            size = s;

            // Gaussian kernel from the LoG filter
            matrix = FontRepository2.create(s, sigma, new double[]{s2});

            // take the corner value of the Gaussian kernel
            s2 = matrix[0][0];

            // normalize the Gaussian values
            for (int i = 0; i < s; i++) {
                for (int j = 0; j < s; j++) {
                    // divide each value by the corner value
                    matrix[i][j] = matrix[i][j] / s2;

                    // have we gone beyond the maximum 16-bit value?
                    if (matrix[i][j] > 65535) {
                        matrix[i][j] = 65535;
                    }

                    // Values are clamped to 65535 and truncated, and sum totals the truncated
                    // values. The corner cell itself becomes 1.
                    matrix[i][j] = (int) matrix[i][j];
                    sum += matrix[i][j];
                }
            }

            // find the central value
            int c = s >> 1;

            // build the Laplace kernel from the Gaussian values
            for (int i = 0; i < s; i++) {
                for (int j = 0; j < s; j++) {
                    // have we reached the centre?
                    if (i == c && j == c) {
                        // The centre becomes 2 * sum minus itself and all other cells are negated,
                        // so the kernel totals sum again. With sum 10 and centre 4, the centre is
                        // 16 and the rest total -6.
                        matrix[i][j] = 2 * sum - matrix[i][j];
                    } else {
                        matrix[i][j] = -matrix[i][j];
                    }

                    // sum all the values in the Laplace kernel
                    laplaceDivisor += matrix[i][j];
                }
            }

            // Equals the Gaussian sum from the first pass.
            divisor = laplaceDivisor;
        }

        // if sum is zero then we cannot divide
        if (divisor != 0) {
            // normalize
            for (int i = 0; i < size; i++) {
                for (int j = 0; j < size; j++) {
                    matrix[i][j] = matrix[i][j] / divisor;
                }
            }
        }

        // With a zero divisor the kernel is returned unscaled.
        return matrix;
    }
}
