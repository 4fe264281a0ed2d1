/*
 * Raw-data loader that can also hand a region's pixels, as int values, to an ArgbPixelProcessor
 * callback.
 */
package com.aspose.python.pdf.internal.graphics;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public interface ArgbPartialLoader extends RawDataLoader
{
    void loadPartialArgb32Pixels(Rectangle2 region, ArgbPixelProcessor handler);
}
