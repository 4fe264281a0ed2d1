package com.aspose.python.pdf.internal.imaging.internal.filters;

import com.aspose.python.pdf.internal.filteroptions.ColorMapFilterOptions;
import com.aspose.python.pdf.internal.filteroptions.GaussianBlurFilterOptions;
import com.aspose.python.pdf.internal.filteroptions.GaussianFilterOptions;
import com.aspose.python.pdf.internal.filteroptions.ImageFilter;
import com.aspose.python.pdf.internal.filteroptions.LaplacianFilterOptions;
import com.aspose.python.pdf.internal.filteroptions.LengthParserOptions;
import com.aspose.python.pdf.internal.filteroptions.MatrixKernelFilterOptions;
import com.aspose.python.pdf.internal.filteroptions.MedianFilterOptions;
import com.aspose.python.pdf.internal.filteroptions.TransformParserOptions;
import com.aspose.python.pdf.internal.graphics.DisposableBase;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.memory.ImageLoadOptionsHolder;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ColorPalette;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Base class of the filters.
 */
public abstract class PngFilter extends DisposableBase implements ImageLoadOptionsHolder {
    /**
     * Filter type codes accepted by createFilterByType. Only NONE, SUB and UP are mapped there;
     * AVERAGE and PAETH reach the "Not supported" exception.
     */
    public static final int NONE = 0x00;
    public static final int SUB = 0x01;
    public static final int UP = 0x02;
    public static final int AVERAGE = 0x03;
    public static final int PAETH = 0x04;
    /**
     * The options
     */
    protected final ImageFilter options;

    /**
     * The field is final, so setRegion writes into it via CloneTo instead of replacing the
     * reference.
     */
    private final Rectangle2 region = new Rectangle2();
    /**
     * Holds the cached kernel sum for getKernelSum, not a color space. A value of 0 means the sum
     * has not been computed yet.
     */
    private int colorSpace;
    private MemoryScope memoryScope;
    /**
     * No progress tracker is attached to a filter, so its steps go unreported.
     */
    private final FilterProgress progressHandler = new FilterProgress(null);
    private ColorPalette colorMap;
    private int[][] kernel;
    private double scale;

    /**
     * Creates a filter with specified parameters.
     *
     * @param opts filter options
     */
    protected PngFilter(ImageFilter opts) {
        this.options = opts;
    }

    /**
     * Gets colorspace settings of pixel array
     *
     * @return colorspace settings of pixel array
     */
    @Override
    public final MemoryScope getMemoryScope() {
        // Falls back to MemoryScope.root when no scope was set, so work buffers can still be
        // allocated.
        return memoryScope != null ? memoryScope : MemoryScope.root;
    }

    @Override
    public final void setMemoryScope(MemoryScope value) {
        memoryScope = value;
    }

    public final FilterProgress getProgressHandler() {
        return progressHandler;
    }

    /**
     * Gets the region.
     *
     * @return region
     */
    public final Rectangle2 getRegion() {
        return this.region.Clone();
    }

    /**
     * Sets the region.
     *
     * @param value region
     */
    public final void setRegion(Rectangle2 value) {
        value.CloneTo(region);
    }

    /**
     * Returns the sum of kernel values, computed once while it is zero.
     *
     * @return the sum of kernel values
     */
    public int getKernelSum() {
        // Zero is also the "not computed" marker, so a kernel whose values sum to zero, e.g. {{-1,
        // 2, -1}}, is summed again on every call.
        if (colorSpace == 0) {
            int[][] matrix = getKernel();
            if (matrix == null) {
                throw new ArgumentException("The filter is not initialized");
            }

            for (int[] row : matrix) {
                for (int value : row) {
                    colorSpace += value;
                }
            }
        }

        return colorSpace;
    }

    /**
     * Returns amount of rows of kernel matrix
     *
     * @return amount of rows of kernel matrix
     */
    public int getKernelRows() {
        if (getKernel() == null) {
            throw new ArgumentException("The filter is not initialized");
        }

        return getKernel().length;
    }

    /**
     * Returns amount of columns of kernel matrix
     *
     * @return amount of columns of kernel matrix
     */
    public int getKernelColumns() {
        if (getKernel() == null) {
            throw new ArgumentException("The filter is not initialized");
        }

        // The column count comes from row 0 only, so all rows are expected to have the same
        // length. A kernel with no rows throws an index exception here.
        return getKernel()[0].length;
    }

    protected double getScale() {
        return scale;
    }

    protected void setScale(double value) {
        scale = value;
    }

    protected int[][] getKernel() {
        return kernel;
    }

    protected void setKernel(int[][] value) {
        kernel = value;
    }

    @Deprecated
    protected ColorPalette getColorMap() {
        return colorMap;
    }

    @Deprecated
    protected void setColorMap(ColorPalette value) {
        colorMap = value;
    }

    /**
     * Creates a filter instance for the given filter type.
     *
     * @param type the filter type
     * @return the filter instance
     */
    public static PngFilter createFilterByType(int type) {
        switch (type) {
            case NONE:
                // NONE yields null rather than a filter, so callers must handle a null result.
                return null;
            case SUB:
                return new TransformParser();
            case UP:
                return new LengthParser();
        }

        throw new ArgumentException("Not supported");
    }

    /**
     * Creates a filter instance with specified options.
     *
     * @param opts the options
     * @return filter instance
     */
    public static PngFilter createFilterFromOptions(ImageFilter opts) {
        // The first matching options type wins, so an options class that extends another listed
        // one must be tested before it. The two parser filters do not receive the options they
        // were picked by.
        if (TypeChecks.isInstance(opts, TransformParserOptions.class)) {
            return new TransformParser();
        }

        if (TypeChecks.isInstance(opts, LengthParserOptions.class)) {
            return new LengthParser();
        }

        if (TypeChecks.isInstance(opts, MedianFilterOptions.class)) {
            return new MedianFilter(opts);
        }

        if (TypeChecks.isInstance(opts, GaussianBlurFilterOptions.class)) {
            return new GaussianBlurFilter(opts);
        }

        if (TypeChecks.isInstance(opts, GaussianFilterOptions.class)) {
            return new GaussianFilter(opts);
        }

        if (TypeChecks.isInstance(opts, MatrixKernelFilterOptions.class)) {
            return new MatrixKernelFilter(opts);
        }

        if (TypeChecks.isInstance(opts, LaplacianFilterOptions.class)) {
            return new LaplacianFilter(opts);
        }

        if (TypeChecks.isInstance(opts, ColorMapFilterOptions.class)) {
            return new ColorMapFilter(opts);
        }

        throw new ArgumentException("This filter is not supported yet.");
    }

    /**
     * Returns true if binary kernel matrix
     *
     * @return true if binary kernel matrix
     */
    protected boolean isBinaryKernel() {
        // True only if every nonzero value is 1 and at least one 1 exists. {{0,1},{1,0}} is
        // binary, {{0,2}} is not, and an all-zero kernel returns false.
        boolean isBinary = false;

        for (int[] row : (getKernel())) {
            for (int value : row) {
                if (value == 0) {
                    continue;
                }

                isBinary = (value == 1);
                if (!isBinary) {
                    return false;
                }
            }
        }

        return isBinary;
    }
}
