/*
 * Builds a size-by-size complex convolution kernel for MultiKernelFilter whose weights lie on a
 * straight line through the matrix at the configured angle. Each step along the line places one
 * weight, and the weights are summed. Every cell of the matrix is then passed to scale with that
 * sum.
 */
package com.aspose.python.pdf.internal.imaging.internal.filters;

import com.aspose.python.pdf.internal.filteroptions.GaussianFilterOptions;
import com.aspose.python.pdf.internal.filteroptions.ImageFilter;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.fft.Complex;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Gaussian filter along a line at the given angle.
 */
public class GaussianFilter extends MultiKernelFilter {

    /**
     * Initializes an instance of filter.
     *
     * @param opts filter options.
     */
    public GaussianFilter(ImageFilter opts) {
        super(opts);
        if (!(opts instanceof GaussianFilterOptions)) {
            throw new ArgumentException("Error filter options");

        }
    }

    /**
     * Creates convolution kernel matrices.
     *
     * @return matrices.
     */
    @Override
    protected Complex[][] createKernels() {
        Complex[][] matrix;

        GaussianFilterOptions options = (GaussianFilterOptions) this.options;

        int size = options.getSize();
        double sigma = options.getSigma();
        // The angle option is in degrees and is converted to radians here.
        double a = Math.PI * options.getAngle() / 180.0d;
        double sinA = MathUtils.sin(a);
        double cosA = MathUtils.cos(a);
        // The offsets center the line in the matrix. For size 5 and angle 0, cos is 1 and sin is
        // 0, so offset1 is 0 and offset2 is 2. That gives cells (0,2) through (4,2), which is the
        // middle column.
        double offset1 = 0.5d * (size -1 - (size -1) * cosA);
        double offset2 = 0.5d * (size -1 - (size -1) * sinA);
        double mult = 1 / (2 * sigma * sigma * Math.PI);
        double s = 0;

        // create kernel matrix
        matrix = (Complex[][]) SystemArray.getRawArray(SystemArray
                .newArray(TypeChecks.typeOf(Complex.class), size, size));

        for (int k = 0; k < size; k++) {
            // value falls from size down to 1 as k grows, and the weight placed at that cell is
            // exp(mult * value * value).
            int value = size - k;
            int i = TypeChecks.toInt(MathUtils.round(offset1 + k * cosA));
            int j = TypeChecks.toInt(MathUtils.round(offset2 + k * sinA));

            matrix[i][j] = new Complex(MathUtils.exp(mult * (value * value)), 0);
            s += matrix[i][j].getReal();
        }

        // A zero sum is replaced by 1 before scaling.
        s = s != 0 ? s : 1;

        for (int i = 0; i < size; i++) {
            for (int j = 0; j < size; j++) {
                matrix[j][i].scale(s);
            }
        }

        return matrix;
    }
}
