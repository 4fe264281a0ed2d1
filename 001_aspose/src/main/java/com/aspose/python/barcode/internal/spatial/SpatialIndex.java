package com.aspose.python.barcode.internal.spatial;

import com.aspose.python.barcode.internal.graphics.IntPoint;

import java.util.List;

/**
 * Finds the items whose location lies within a radius of a point. Results keep the order in which
 * the items were added.
 */
public interface SpatialIndex<T extends Locatable>
{
    /**
     * Every item at a distance of at most radius from center.
     */
    List<T> query(IntPoint center, double radius);

    /**
     * Every item at a distance of at most radius from the item's location, the item itself
     * included when it is indexed.
     */
    List<T> query(T item, double radius);
}
