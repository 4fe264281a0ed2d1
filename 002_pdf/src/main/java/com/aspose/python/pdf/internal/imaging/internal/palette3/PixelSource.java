package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Work done on an image one rectangle at a time (loading, rendering, filtering, encoding the
 * pixels of that rectangle). FrameEncoder splits a large area into parts that fit the memory
 * allowed and hands them over in order, top to bottom.
 */
public interface PixelSource {
    void process(Rectangle2 rectangle);
}
