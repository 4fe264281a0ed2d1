/*
 * Callback that receives a block of pixels as Color2 objects, with its region, size and start
 * point.
 */
package com.aspose.python.pdf.internal.graphics;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public interface ColorPixelProcessor
{
    void process(Rectangle2 region, Color2[] colors, Point2 size, Point2 start);
}
