/*
 * Leaves pixel bytes exactly as they are and only reports the converted pixel count to the base
 * writer, so the position and clip walk runs without transforming anything.
 */
package com.aspose.python.pdf.internal.imaging.internal.rasterwrite;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;

public class PassThroughRasterWriter extends RegionRasterWriter
{
    public PassThroughRasterWriter(int bitsPerPixel, int width, int height, Rectangle2 clipRegion)
    {
        super(bitsPerPixel, width, height, clipRegion.Clone());
    }

    @Override
    protected void convertRow(int[] position, PixelBuffer data, int pixel, int skipBits, int pixels)
    {
        position[0] += pixels;
    }
}
