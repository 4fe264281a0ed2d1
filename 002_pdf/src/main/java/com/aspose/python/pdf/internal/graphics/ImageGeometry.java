/*
 * Read-only view of an image's size, bounds, width and height.
 */
package com.aspose.python.pdf.internal.graphics;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public interface ImageGeometry
{
    Size2 getSize();

    Rectangle2 getBounds();

    int getWidth();

    int getHeight();
}
