/*
 * Data record of sampled points with optional weights, a score, a distance, a hit count and a
 * color byte.
 */
package com.aspose.python.barcode.internal.detection2;

import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.lists.PointList;

public class Sample {
    public PointList points = new PointList();
    /**
     * Starts null, unlike points, which starts as an empty list.
     */
    public GenericList2<Float> weights = null;
    public float score = 0.0F;
    public float distance = 0.0F;
    public int hits = 0;
    public byte color;
}
