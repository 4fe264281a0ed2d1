package com.aspose.python.barcode.internal.spatial;

import com.aspose.python.barcode.internal.graphics.IntRect;

import com.aspose.python.barcode.internal.collections2.GenericList2;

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
    GenericList2<T> query(IntRect rect, int margin);
}
