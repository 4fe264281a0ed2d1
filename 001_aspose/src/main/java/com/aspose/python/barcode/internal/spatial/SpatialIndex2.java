package com.aspose.python.barcode.internal.spatial;

import com.aspose.python.barcode.internal.graphics.IntRect;

import java.util.List;

/**
 * Finds the items whose bounding rectangle meets a rectangle. Results keep the order in which the
 * items were added.
 */
public interface SpatialIndex2<T extends Boundable>
{
    /**
     * Every item whose bounds meet the rectangle grown by margin on each side; touching edges
     * count as meeting.
     */
    List<T> query(IntRect rect, int margin);
}
