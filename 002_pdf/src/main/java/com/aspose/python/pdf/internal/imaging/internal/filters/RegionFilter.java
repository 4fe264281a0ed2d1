/*
 * Base for filters that need the whole region before they can filter. A chunk equal to the region
 * is filtered at once. Smaller chunks are copied into a work buffer created on first need, and
 * getPendingResults later filters that buffer. Filtering writes into a newly allocated output
 * buffer through the subclass's filterRows, and its pixel segments are turned into ColorPalette
 * values by converter. The work buffer is disposed together with the filter.
 */
package com.aspose.python.pdf.internal.imaging.internal.filters;

import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.filteroptions.ImageFilter;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.arraybuffer.ObjectArrayBuffer;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ArraySegment;
import com.aspose.python.pdf.internal.imaging.internal.buffer.BlockUtil;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ISequence;
import com.aspose.python.pdf.internal.imaging.internal.query.QueryEnumerable;
import com.aspose.python.pdf.internal.imaging.internal.functional.Functions;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ColorPalette;

/**
 * Base class for region-based filters.
 */
public abstract class RegionFilter extends PngFilter {

    private BlockUtil buffer;
    private final boolean skipBorders = false;
    /**
     * This field is protected and not final, so a subclass can replace how result segments become
     * ColorPalette values.
     */
    protected Functions.Func1<ArraySegment<Integer>, ColorPalette> converter =
            new Functions.Func1<ArraySegment<Integer>, ColorPalette>() {
                @Override
                public ColorPalette invoke(ArraySegment<Integer> x) {
                    return RegionFilter.toColor(x);
                }
            };

    /**
     * Initializes an instance of filter.
     *
     * @param opts filter options.
     */
    protected RegionFilter(ImageFilter opts) {
        super(opts);
    }

    public final boolean isInPlace() {
        return false;
    }

    protected final BlockUtil getBuffer() {
        return buffer;
    }

    /**
     * values holds the pixels of rect row by row, with the width of rect as stride.
     */
    public final IEnumerable<ColorPalette> applyToRegion(Rectangle2 rect, int[] values) {
        if (Rectangle2.op_Equality(rect, getRegion())) {
            return applyToBuffer(new ObjectArrayBuffer(values));
        }

        if (buffer == null) {
            buffer = createWorkBuffer();
        }

        int height = rect.getHeight();
        int width = rect.getWidth();
        int top = rect.getTop();
        int left = rect.getLeft();
        int topOffset = buffer.getBounds().getTop();
        int bufferWidth = buffer.getBounds().getWidth();
        int leftOffset = buffer.getBounds().getLeft();

        // same columns as the buffer: copy as one contiguous block
        if (left == leftOffset && width == bufferWidth) {
            // The destination offset counts whole rows from the buffer top. With buffer top 10 and
            // width 100, a chunk at top 30 starts at 2000. The products are taken as long so that
            // large regions do not overflow int.
            BlockUtil.copy(values, 0, buffer, (top - topOffset) * (long) width, (long) width * height);
        } else {
            // Otherwise each row is copied on its own, shifted by the chunk's left edge within the
            // buffer.
            for (int y = 0; y < height; y++) {
                BlockUtil.copy(values, y * (long) width, buffer, ((long) top + y - topOffset) * bufferWidth + left -
                        leftOffset, width);
            }
        }

        return null;
    }

    public void reset() {

    }

    /**
     * This is null when no partial chunk was ever buffered, because the buffer is only created for
     * chunks that differ from the region.
     */
    public IEnumerable<ColorPalette> getPendingResults() {
        return buffer == null ? null : applyToBuffer(buffer);
    }

    /**
     * Converts a region of packed ARGB values to color.
     *
     * @param pixelRow a region of packed ARGB values.
     * @return color.
     */

    protected static ColorPalette toColor(ArraySegment<Integer> pixelRow) {
        return new ColorPalette(pixelRow.state, pixelRow.getInts());
    }

    protected IEnumerable<ColorPalette> applyToBuffer(ISequence input) {

        // Each call allocates its own output buffer the size of the region, separate from the
        // input.
        BlockUtil output = createWorkBuffer();

        filterRows(input, output);

        // The output buffer is released when the caller disposes the results' iterator.
        return new QueryEnumerable<ArraySegment<Integer>>((Class) ArraySegment.class, output.getPixels(true))
                .select(converter).addDisposable(output);
    }

    /**
     * Receives the input and an output buffer sized to the region; the base version throws
     * NotImplementedException.
     */
    protected void filterRows(ISequence input, ISequence output) {
        throw new NotImplementedException();
    }

    @Override
    protected void releaseManagedResources() {
        Disposable temp = buffer;

        if (temp != null) {
            temp.dispose();
        }

        super.releaseManagedResources();
    }

    protected final BlockUtil createWorkBuffer() {
        // The buffer is sized by the region and allocated from the memory scope, which falls back
        // to the root scope when none was set.
        return getMemoryScope().allocateIntCollection(getRegion(), true);
    }
}
