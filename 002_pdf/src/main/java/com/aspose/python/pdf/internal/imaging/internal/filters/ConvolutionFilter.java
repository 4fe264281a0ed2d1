/*
 * Base for filters that convolve a region with a square, real-valued kernel supplied by a
 * subclass. reset builds the kernel. filterRows then walks every pixel of the region and sums the
 * kernel-weighted red, green and blue values of its neighbours. It applies the options' factor and
 * bias, clamps to 0..255 and keeps the source alpha.
 */
package com.aspose.python.pdf.internal.imaging.internal.filters;

import com.aspose.python.pdf.internal.filteroptions.ConvolutionOptions;
import com.aspose.python.pdf.internal.filteroptions.ImageFilter;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ISequence;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Provides base class for filters that use convolution.
 * 
 */
public abstract class ConvolutionFilter extends RegionFilter {
    /**
     * Initializes a new instance of the {@link
     * ConvolutionFilter} class.
     * 
     * @param options The filter options.
     */
    protected ConvolutionFilter(final ImageFilter options) {
        super(options);
    }

    /**
     * Resets this instance.
     */
    @Override
    public void reset() {
        // The kernel is assigned only here, so reset must run before filterRows; the kernel is
        // built before the base reset runs.
        kernel2 = createKernel();
        super.reset();
    }

    /**
     * Creates the kernel.
     * 
     * @return A kernel for the filter.
     */
    protected abstract double[][] createKernel();

    private double[][] kernel2;

    /**
     * Filters the rows.
     * 
     * @param source The source.
     * @param result The result.
     */
    @Override
    protected void filterRows(ISequence source, ISequence result) {

        Rectangle2 reg = getRegion().Clone();
        // The options must be ConvolutionOptions; any other option type fails at this cast.
        ConvolutionOptions convolutionOption = (ConvolutionOptions) options;

        // Counts the rows actually present in the source; this bounds the taps below and can
        // differ from the region height.
        int height = source.getLength() / reg.getWidth();

        // The kernel half-width comes from the first row's length, which is taken to be odd: a
        // length of 5 gives mi = 2 and taps -2..2.
        int mi = (kernel2[0].length - 1) / 2;

        double af;
        double rf;
        double bf;

        int maxy = getRegion().getHeight();
        int maxx = getRegion().getWidth();

        double[][] kernel = kernel2;

        for (int y = 0; y < maxy; y++) {
            for (int x = 0; x < maxx; x++) {
                double rSum = 0;
                double gSum = 0;
                double bSum = 0;

                int oOffs = y * maxx + x;

                for (int i = -mi; i <= mi; i++) {
                    int kntest = i + mi;

                    for (int j = -mi; j <= mi; j++) {
                        int iOffs = oOffs + j + i * maxx;
                        // Taps that fall left or right of the row, before the buffer start or
                        // below the last source row are skipped without renormalizing, so edge
                        // pixels get a partial sum.
                        if ((iOffs >= 0) && (x + j >= 0) && (x + j < maxx) && (y + i < height)) {
                            double cf = kernel[kntest][j + mi];
                            int icolor = source.getInt(iOffs);
                            rSum += cf * ((icolor >> 16) & 0xFF);
                            gSum += cf * ((icolor >> 8) & 0xFF);
                            bSum += cf * ((icolor) & 0xFF);
                        }
                    }
                }

                // Example: an all-ones 3x3 kernel with factor 1/9 and bias 0, over neighbours
                // whose red value is 90, gives 810/9 = 90.
                af = convolutionOption.getFactor() * rSum + convolutionOption.getBias();
                rf = convolutionOption.getFactor() * gSum + convolutionOption.getBias();
                bf = convolutionOption.getFactor() * bSum + convolutionOption.getBias();

                af = af > 255 ? 255.0 : af < 0 ? 0.0 : af;
                rf = rf > 255 ? 255.0 : rf < 0 ? 0.0 : rf;
                bf = bf > 255 ? 255.0 : bf < 0 ? 0.0 : bf;

                // The alpha bits are copied from the source pixel, and the three clamped channels
                // go to bits 16, 8 and 0.
                result.setInt(oOffs, ((source.getInt(oOffs) & 0xFF000000)
                        | ((TypeChecks.toByte(af) & 0xFF) << 16) | ((TypeChecks.toByte(rf) & 0xFF) << 8)
                        | (TypeChecks.toByte(bf) & 0xFF)));
            }
        }
    }
}
