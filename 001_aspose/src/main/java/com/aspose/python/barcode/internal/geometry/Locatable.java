package com.aspose.python.barcode.internal.geometry;

import com.aspose.python.barcode.internal.geometry2.Quad;

/**
 * Something found at a place in the image, given by its quadrangle.
 */
public interface Locatable
{
    Quad getPoint();
}
