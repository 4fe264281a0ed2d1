package com.aspose.python.barcode.internal.spatial;

import com.aspose.python.barcode.internal.graphics.IntRect;

/**
 * Something a rectangle index finds by its bounding rectangle.
 */
public interface Boundable
{
    IntRect getBounds();
}
