/*
 * Callback that receives a block of pixels as raw bytes, with its region, size and start point;
 * one overload also receives the ImageLoadOptions in use.
 */
package com.aspose.python.pdf.internal.graphics;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public interface RawPixelProcessor
{
    void process(Rectangle2 region, byte[] colors, Point2 size, Point2 start);

    void process(Rectangle2 region, byte[] colors, Point2 size, Point2 start, ImageLoadOptions options);
}
