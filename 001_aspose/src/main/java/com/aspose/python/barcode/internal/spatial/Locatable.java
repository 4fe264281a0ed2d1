package com.aspose.python.barcode.internal.spatial;

import com.aspose.python.barcode.internal.graphics.IntPoint;

/**
 * Something a point index finds by one point of the image.
 */
public interface Locatable
{
    IntPoint getLocation();
}
