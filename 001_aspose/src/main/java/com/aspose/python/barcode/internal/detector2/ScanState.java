/*
 * Mutable state of one scan: two end points, a center starting at the origin, a completion flag,
 * score, count and width bounds.
 */
package com.aspose.python.barcode.internal.detector2;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.geometry5.Point2;

class ScanState
{
    public Point2 firstPoint;

    public Point2 secondPoint;

    public FloatPoint center = new FloatPoint(0F, 0F);

    public boolean complete = false;

    public double score;

    public int count;

    public int minWidth;

    public int maxWidth;
}
