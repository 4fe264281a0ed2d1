/*
 * Filters a region in the frequency domain by splitting it into horizontal tiles that overlap by
 * the kernel's height. For each tile, processTile loads the pixels into a complex buffer padded
 * with white and transforms it. It then combines the tile element by element with a cached
 * transform of the kernel, laid out in a buffer of the same size, transforms back, and writes the
 * tile's rows into the pixel buffer through shadeTile. applyToBuffer drives the tiles, reports
 * progress per tile, and wraps the filtered pixels as color palettes according to the buffer type.
 * reset must run first, since it builds the kernels that the other methods read.
 */
package com.aspose.python.pdf.internal.imaging.internal.filters;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.filteroptions.ImageFilter;
import com.aspose.python.pdf.internal.filteroptions.MultiKernelOptions;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays.ArrayLike;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ArraySegment;
import com.aspose.python.pdf.internal.imaging.internal.buffer.BlockUtil;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ISequence;
import com.aspose.python.pdf.internal.imaging.internal.fft.Complex;
import com.aspose.python.pdf.internal.imaging.internal.fft.ComplexBuffer;
import com.aspose.python.pdf.internal.imaging.internal.fft.ComplexFill;
import com.aspose.python.pdf.internal.imaging.internal.fft.FourierTransform;
import com.aspose.python.pdf.internal.imaging.internal.fft.FourierTransforms;
import com.aspose.python.pdf.internal.imaging.internal.functional.Functions;
import com.aspose.python.pdf.internal.imaging.internal.arraybuffer.ObjectArrayBuffer;
import com.aspose.python.pdf.internal.imaging.internal.pixels.BufferSizes;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ColorPalette;
import com.aspose.python.pdf.internal.imaging.internal.query.QueryEnumerable;
import com.aspose.python.pdf.internal.imaging.internal.arrays.ArrayBase;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;

/**
 * Provides a base class for filters that apply a complex kernel to the image tile by tile.
 * 
 */
public abstract class MultiKernelFilter extends RegionFilter {
    /**
     * The alpha mask.
     */
    public static final int ALPHA_MASK = 0xFF << 24;
    /**
     * The white.
     */
    public static final int WHITE = -1;

    /**
     * The same options viewed as MultiKernelOptions; the constructor guarantees this is non-null.
     * It supplies the tiled flag and the grayscale mode.
     */
    private final MultiKernelOptions options2;

    /**
     * Indexed [column][row]: kernels.length is the kernel width, and kernels[0].length is its
     * height, which also serves as the tile overlap.
     */
    private Complex[][] kernels;

    /**
     * Initializes a new instance of the {@link MultiKernelFilter}
     * class.
     * 
     * @param options The filter options.
     */
    protected MultiKernelFilter(final ImageFilter options) {
        super(options);
        options2 = TypeChecks.asInstance(options, MultiKernelOptions.class);
        if (options2 == null) {
            throw new ArgumentException("Error filter options");
        }
    }

    /**
     * Resets this instance.
     */
    @Override
    public void reset() {
        // The cached kernel transform is dropped because it was built from the previous kernels.
        kernels = createKernels();
        if (buffer2 != null) {
            buffer2.dispose();
            buffer2 = null;
        }
        super.reset();
    }

    /**
     * Creates the kernels.
     * 
     * @return The kernels for the filter.
     */
    protected abstract Complex[][] createKernels();

    /**
     * Holds the transformed kernel buffer shared by all tiles of the same length; it is rebuilt
     * when a tile's length differs.
     */
    private ComplexBuffer buffer2;

    /**
     * Releases the managed resources.
     */
    @Override
    protected void releaseManagedResources() {
        if (buffer2 != null) {
            buffer2.dispose();
        }

        super.releaseManagedResources();
    }

    /**
     * Applies the filter to the buffer.
     * 
     * @param buffer
     *            The buffer.
     * @return the result of the applying filter
     */
    @Override
    protected IEnumerable<ColorPalette> applyToBuffer(ISequence buffer) {
        // The tile height floor is twice the kernel height but at least 128: a 5-row kernel gives
        // 128 and a 101-row kernel gives 202.
        final int marginHeight1 = (kernels[0].length * 2);
        final int marginHeight = MathUtils.max(marginHeight1, 128);

        final Rectangle2 r2 = getRegion();
        final int regionHeight = r2.getHeight();
        // With progress reporting, the region is cut into tiles of marginHeight rows; otherwise
        // one tile covers the whole region plus the kernel overlap.
        int subHeight = getProgressHandler().isEnabled() ? marginHeight : regionHeight + kernels[0].length;

        if (subHeight < marginHeight) {
            subHeight = marginHeight;
        }

        int offsetY = 0;
        final int offsetX = r2.getLeft();
        final int baseY = r2.getTop();
        final int targetWidth = r2.getWidth();
        // Example: height 300, a 5-row kernel and progress on give tiles starting at 0, 123 and
        // 246, with heights 128, 128 and 59, writing 123, 123 and 54 rows. Every tile is taller
        // than the kernel, so offsetY always advances.
        while(offsetY < regionHeight){
            if (offsetY > 0) {
                // Flag the options for the tiles after the first one
                options2.setTiled(true);
            }

            // The last tile is shrunk so it reaches only kernel-height rows past the region's
            // bottom.
            if (subHeight > (regionHeight - offsetY) + kernels[0].length) {
                subHeight = MathUtils.min((regionHeight - offsetY) + kernels[0].length,
                        marginHeight);
            }

            // Render the tile
            processTile(buffer, new Rectangle2(offsetX, baseY + offsetY, targetWidth, subHeight),
                    new Rectangle2(offsetX, baseY + offsetY, targetWidth, subHeight - kernels[0].length));

            // Move to the next tile minus boundary convolution margins
            offsetY += subHeight - kernels[0].length;

            // Progress advances once per tile.
            getProgressHandler().step();
        }

        // The filtered pixels are returned by buffer type: block and array-based buffers as
        // segments from getBuffer, mapped lazily to palettes; buffers backed by an int array as
        // one palette over the region; any other buffer as an empty list.
        if (buffer instanceof BlockUtil) {
            return new QueryEnumerable<ArraySegment<Integer>>((Class) ArraySegment.class, getBuffer().getPixels(true))
                    .select(new Functions.Func1<ArraySegment<Integer>, ColorPalette>() {
                        @Override
                        public ColorPalette invoke(ArraySegment<Integer> segment) {
                            return toColor(segment);
                        }
                    });
        }
        else if (buffer instanceof ObjectArrayBuffer) {
            // This branch uses getRegion, while the int-array branch below uses r2, the same
            // region read earlier.
            return SystemArray.asList(new ColorPalette[] { new ColorPalette(
                    getRegion(), (int[])buffer.getArray()) });
        }
        else {
            if (buffer instanceof ArrayBase) {
                return new QueryEnumerable<ArraySegment<Integer>>((Class) ArraySegment.class,
                        getBuffer().getPixels(true)).select(converter);
            }
            else if (TypeChecks.isInstance(buffer.getArray(), int[].class)) {
                return SystemArray.asList(new ColorPalette[] { new ColorPalette(
                        r2, (int[])buffer.getArray()) });
            }
        }

        return SystemArray.asList(new ColorPalette[0]);
    }

    /**
     * Processes a tile.
     * 
     * @param buffer
     *            The buffer.
     * @param region
     *            The region.
     * @param subrectangle
     *            The subrectangle.
     */
    private void processTile(ISequence buffer, Rectangle2 region, Rectangle2 subrectangle) {
        // Tile size in pixels, region height times width, passed through BufferSizes.roundUp for
        // the transform buffers.
        final int tiledLength = BufferSizes.roundUp(region.getHeight() * region.getWidth());
        // Index of the tile's first pixel in the region-local buffer: a tile starting 123 rows
        // down in a region 400 pixels wide starts at 49200.
        int tiledOffset = ((region.getTop() - getRegion().getTop()) * getRegion().getWidth());

        // WHITE has all bits set, which is opaque white, so entries past the loaded pixels read as
        // white.
        ComplexBuffer tiledBuffer = new ComplexBuffer(
                getProgressHandler(), tiledLength, ComplexFill.of(WHITE));
        try {
            FourierTransform tiledAccess = FourierTransforms
                    .create(tiledBuffer);
            // The tile is transformed as an image source; the kernel buffer below uses false.
            tiledAccess.setImageSource(true);
            tiledAccess.load(buffer, tiledOffset);
            tiledAccess.transform(true);
            // A tile of a different length, such as a shorter last tile, needs a kernel transform
            // of matching length.
            if (buffer2 != null
                    && buffer2.getCount() != tiledLength) {
                buffer2.dispose();
                buffer2 = null;
            }

            if (buffer2 == null) {
                // Built and transformed forward once per length; later tiles of the same length
                // reuse it.
                buffer2 = createBuffer(tiledLength);
                FourierTransform tile2 = FourierTransforms.create(buffer2);
                tile2.setImageSource(false);
                tile2.transform(true);
            }

            // Step 1: Apply the kernel to the tile
            normalizeRows(tiledBuffer, buffer2);

            // Step 2: Shade the tile
            tiledAccess.transform(false);

            // Only the subrectangle rows are written, and the next tile starts right after them,
            // so the tile's bottom overlap rows are not written from this tile.
            shadeTile(tiledBuffer, buffer, subrectangle, tiledOffset);

        }
        finally {
            // The tile buffer is disposed even when a step throws, while buffer2 outlives the
            // call.
            tiledBuffer.dispose();
        }
    }

    /**
     * Normalizes the rows.
     * 
     * @param data
     *            The data.
     * @param rows
     *            The rows.
     */
    private void normalizeRows(ArrayLike<Complex> data,
            ArrayLike<Complex> rows) {
        MultiKernelOptions options = (MultiKernelOptions) this.options;

        // The temporaries are allocated once and reused for every element.
        Complex factor = new Complex();
        Complex temp = new Complex();
        Complex temp2 = new Complex();

        int count = data.getCount();

        for (int i = 0; i < count; i++) {
            // Copy to temporary
            rows.get(i).copyTo(factor);
            // Entries whose kernel value has a zero real part are left as they are.
            if (factor.getReal() != 0) {
                // Copy to temporary
                data.get(i).copyTo(temp);
                Complex.product(factor, factor, temp2);

                // Each tile value becomes value / re(k) / (k*k with the noise ratio added to its
                // real part) * brightness, where k is the kernel's transformed value at the same
                // index.
                data.set(i, temp.multiply(1.0 / factor.getReal()).divide(temp2.setReal(temp2.getReal() + options.getNoiseRatio()))
                        .multiply(options.getBrightness()));
            }
        }
    }

    /**
     * Shades the tile.
     * 
     * @param rgba
     *            The transformed tile values.
     * @param data
     *            The target buffer.
     * @param r
     *            The region to shade.
     * @param dataOffset
     *            The offset of the tile in the target buffer.
     */
    private void shadeTile(ArrayLike<Complex> rgba, ISequence data, Rectangle2 r,
            int dataOffset) {
        // Output row y, column x reads the transformed value shifted down by the kernel height in
        // rows and across by the kernel width in columns.
        int col = kernels.length;
        int row = kernels[0].length;
        int stride = r.getWidth();
        int height = r.getHeight();
        int sourceOffset = 0;
        int targetOffset;
        int dataLength = data.getLength();

        // Grayscale mode writes an opaque gray from the rounded magnitude of the real part, capped
        // at 255; for example, -37.6 gives 38.
        if (options2.isGrayscale()) {
            for (int y = 0; y < height; y++) {
                sourceOffset = y * stride;
                targetOffset = (y + row) * stride;
                for (int x = 0; x < stride; x++) {
                    int index = sourceOffset + x + dataOffset;
                    if (index < dataLength) {
                        double gray = MathUtils.min(MathUtils.round(MathUtils.abs(
                                rgba.get(targetOffset + x + col).getReal())), 255);

                        byte gray2 = TypeChecks.toByte(gray);

                        data.setItem(index, Integer.valueOf(ALPHA_MASK | ((gray2 & 0xFF) << 16)
                                | ((gray2 & 0xFF) << 8) | (gray2 & 0xFF)));
                    }
                    else {
                        // The first index past the target buffer ends the whole tile, not just the
                        // row.
                        return;
                    }
                }
            }
        }
        else {
            // Colour mode keeps the hue of each pixel by scaling all three channels by one factor.
            for (int y = 0; y < height; y++) {
                sourceOffset = y * stride;
                targetOffset = (y + row) * stride;
                for (int x = 0; x < stride; x++) {
                    int index = sourceOffset + x + dataOffset;
                    if (index < dataLength) {
                        int argb = data.getInt(index);
                        byte r2 = (byte) ((argb >> 16) & 0xFF);
                        byte g = (byte) ((argb >> 8) & 0xFF);
                        byte b = (byte) ((argb) & 0xFF);

                        // Example: the pixel (200, 100, 0) has average 100; a filtered value of
                        // 150 gives factor 1.5, so after clamping the output is (255, 150, 0),
                        // with alpha forced opaque.
                        int il = (((r2 & 0xFF) + (g & 0xFF) + (b & 0xFF)) / 3);
                        byte l = (byte) il;

                        // The filtered real value becomes the new average brightness, so each
                        // channel is scaled by its ratio to the old average.
                        double factor = rgba.get(targetOffset + x + col).getReal() / (l & 0xFF);

                        data.setInt(index, ALPHA_MASK
                                | ((TypeChecks
                                        .toByte(Math.max(0.0, MathUtils.min(((r2 & 0xFF) * factor), 255))) & 0xFF) << 16)
                                | ((TypeChecks
                                        .toByte(Math.max(0.0, MathUtils.min(((g & 0xFF) * factor), 255))) & 0xFF) << 8)
                                | (TypeChecks
                                        .toByte(Math.max(0.0, MathUtils.min(((b & 0xFF) * factor), 255))) & 0xFF));
                    }
                    else {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Creates the buffer.
     * 
     * @param len
     *            The len.
     * @return A buffer with the pre-rendered kernels.
     */
    private ComplexBuffer createBuffer(int len) {
        // The kernel is placed in the top-left corner with the region's width as stride, matching
        // the tile layout; with width 400, kernels[2][1] lands at index 402.
        ComplexBuffer buffer = new ComplexBuffer(
                getProgressHandler(), len);

        int cols = kernels.length;
        int rows = kernels[0].length;
        int width = getRegion().getWidth();

        int srcIndex = 0;
        int dstIndex = 0;

        for (int y = 0; y < rows; y++) {
            srcIndex = y * width;
            for (int x = 0; x < cols; x++) {
                dstIndex = srcIndex + x;
                buffer.set(dstIndex, kernels[x][y]);
            }
        }

        return buffer;
    }
}
