/*
 * Callback that receives a block of pixels as an int array, with its region, size and start point.
 */
package com.aspose.python.pdf.internal.graphics;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public interface ArgbPixelProcessor
{
    void process(Rectangle2 region, int[] colors8, Point2 size, Point2 start);
}
