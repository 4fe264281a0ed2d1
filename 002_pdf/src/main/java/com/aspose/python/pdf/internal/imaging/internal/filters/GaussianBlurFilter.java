/*
 * Supplies a Gaussian kernel, as complex values, to the tiled frequency-domain filtering in
 * MultiKernelFilter, taking radius and sigma from GaussianBlurFilterOptions.
 */
package com.aspose.python.pdf.internal.imaging.internal.filters;

import com.aspose.python.pdf.internal.filteroptions.GaussianBlurFilterOptions;
import com.aspose.python.pdf.internal.filteroptions.ImageFilter;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.fft.Complex;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;

/**
 * Implements a filter based on a Gaussian kernel.
 * 
 */
public class GaussianBlurFilter extends MultiKernelFilter {
    /**
     * Initializes a new instance of the {@link GaussianBlurFilter}
     * class.
     * 
     * @param options The filter options.
     */
    public GaussianBlurFilter(ImageFilter options) {
        super(options);
        // Besides the base constructor's check, the options must also be
        // GaussianBlurFilterOptions.
        if (!(TypeChecks.isInstance(options, GaussianBlurFilterOptions.class))) {
            throw new ArgumentException("Error filter options");
        }
    }

    @Override
    protected Complex[][] createKernels() {

        GaussianBlurFilterOptions options = (GaussianBlurFilterOptions) this.options;

        double[][] matrix;
        double ks;
        int subL;
        // Radius 0 selects the shared default kernel and its sum. Otherwise the side is
        // 2*radius+1, so radius 3 gives a 7x7 kernel, and the normalizer comes back through the
        // one-element array.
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

        // A zero normalizer becomes 1, so the division below leaves the entries unchanged instead
        // of dividing by zero.
        if (ks == 0) {
            ks = 1;
        }

        int rowNumber = 0;
        Complex[][] resultMatrix = null;
        resultMatrix = ((Complex[][]) SystemArray.getRawArray(SystemArray.newArray(
                TypeChecks.typeOf(Complex.class), subL, subL)));

        // Each entry is divided by ks and set on the complex value at the same indices, so the
        // kernel is not transposed.
        for (rowNumber = 0; rowNumber < subL; rowNumber++) {
            for (int i = 0; i < subL; i++)
                // Fill new Matrix
                resultMatrix[i][rowNumber].setValue(matrix[i][rowNumber] / ks);
        }

        return resultMatrix;
    }
}
