package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.Disposable;

/**
 * A pixel buffer of a new size for an image (CachedImage.createTile): pixels are written into it
 * by rectangle, and complete() makes it the image's pixels. Disposing it before complete() drops
 * the buffer.
 */
public interface PixelSink extends Disposable {
    void write(int[] argb, Rectangle2 rectangle, Point2 pixelsOffset, Point2 pixelsDelta);

    void complete();
}
