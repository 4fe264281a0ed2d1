package com.aspose.python.pdf.internal.imaging.internal.filters;

import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelLoader2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * A filter that changes an image's pixels in place, one rectangle at a time, as FrameEncoder hands
 * the rectangles over; its memory per rectangle follows from its bytes per pixel.
 */
public abstract class PixelFilter implements PixelLoader2 {
    public abstract long getBytesPerPixel();

    public abstract void applyFilter(Rectangle2 rectangle);

    @Override
    public void process(Rectangle2 rectangle) {
        applyFilter(rectangle);
    }

    @Override
    public long getRegionSize(Rectangle2 region) {
        return (long) region.getWidth() * region.getHeight() * getBytesPerPixel();
    }

    @Override
    public long getRowSize(Rectangle2 region) {
        return region.getWidth() * getBytesPerPixel();
    }
}
