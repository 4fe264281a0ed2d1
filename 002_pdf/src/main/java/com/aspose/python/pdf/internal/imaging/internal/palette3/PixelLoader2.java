package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Rectangle work that knows the memory it needs: for a whole region, for one row of a region,
 * and per pixel. FrameEncoder sizes its parts with it.
 */
public interface PixelLoader2 extends PixelSource {
    long getRegionSize(Rectangle2 region);

    long getRowSize(Rectangle2 region);

    long getBytesPerPixel();
}
