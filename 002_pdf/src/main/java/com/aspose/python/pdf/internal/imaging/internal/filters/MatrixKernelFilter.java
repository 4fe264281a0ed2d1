/*
 * Supplies the real kernel for ConvolutionFilter from MatrixKernelFilterOptions, using the same
 * radius and sigma rule as the Gaussian filter but returning plain doubles.
 */
package com.aspose.python.pdf.internal.imaging.internal.filters;

import com.aspose.python.pdf.internal.filteroptions.ImageFilter;
import com.aspose.python.pdf.internal.filteroptions.MatrixKernelFilterOptions;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Implements Matrix Kernel filters.
 * 
 */
public class MatrixKernelFilter extends ConvolutionFilter {
    /**
     * Initializes a new instance of the {@link MatrixKernelFilter}
     * class.
     * 
     * @param options The filter options.
     */
    public MatrixKernelFilter(ImageFilter options) {
        super(options);
        // Any options other than MatrixKernelFilterOptions are rejected here, not later in createKernel.
        MatrixKernelFilterOptions options2 = TypeChecks.asInstance(this.options,
                MatrixKernelFilterOptions.class);
        if (options2 == null) {
            throw new ArgumentException("Error filter options");
        }
    }

    @Override
    protected double[][] createKernel() {

        MatrixKernelFilterOptions options = (MatrixKernelFilterOptions) this.options;

        double[][] matrix = null;
        double ks = 0;
        int subL = 0;
        // Radius 0 uses the shared default kernel and its sum; otherwise a matrix with 2*radius+1
        // sides is created, so radius 2 gives 5x5.
        if (options.getRadius() == 0) {
            matrix = FontRepository2.defaultKernel;
            ks = FontRepository2.sum(FontRepository2.defaultKernel);
            subL = FontRepository2.defaultKernel.length;
        }
        else {
            subL = options.getRadius() * 2 + 1;
            double[] ret = new double[1];
            matrix = FontRepository2.create(subL, options.getSigma(), ret);
            ks = ret[0];
        }

        // Guards the division below against a zero normalizer.
        if (ks == 0) {
            ks = 1;
        }

        // The entries are divided inside the matrix itself, and that same array is returned.
        for (int rowNumber = 0; rowNumber < subL; rowNumber++) {
            for (int i = 0; i < subL; i++)
                matrix[rowNumber][i] = matrix[rowNumber][i] / ks;
        }

        return matrix;
    }
}
