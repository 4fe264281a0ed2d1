/*
 * Raw-data loader that can also deliver a region's pixels as Color2 objects to a
 * ColorPixelProcessor.
 */
package com.aspose.python.pdf.internal.graphics;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public interface PartialPixelRawLoader extends RawDataLoader
{
    void loadPartialPixels(Rectangle2 region, ColorPixelProcessor handler);
}
