package com.aspose.python.pdf.internal.imaging.internal.gradient2;

import com.aspose.python.pdf.internal.imaging.internal.shapes.GradientShape;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;

/**
 * A mapper interface for computing colour values at a given coordinate
 * based on an associated gradient geometry.
 *
 * @param <T> the type of gradient geometry
 */
public interface ColorMapping<T extends GradientShape> {
    /**
     * Returns the colour at the specified coordinate using the given
     * gradient geometry to resolve the appropriate colour.
     *
     * @param x X coordinate
     * @param y Y coordinate
     * @param geometry the gradient geometry to base the computation on
     * @return the colour at the specified point
     */
    ArgbColor colorAt(float x, float y, T geometry);
}
