/*
 * Records four extreme points of a point list or of a PatternRegion's points. Going by the
 * comparisons, leftmost keeps the point with the smallest Y, rightmost the largest Y, topmost the
 * smallest X and bottommost the largest X.
 */
package com.aspose.python.barcode.internal.threshold;

import com.aspose.python.barcode.internal.graphics.IntPoint;

public class CornerBox
{
    public IntPoint leftmost = new IntPoint();
    public IntPoint rightmost = new IntPoint();
    public IntPoint topmost = new IntPoint();
    public IntPoint bottommost = new IntPoint();

    protected void findExtremes(com.aspose.python.barcode.internal.collections2.GenericList<IntPoint> list)
    {
        // An empty list leaves all four at their initial new points.
        if (list.size() < 1) {
            return;
        }

        this.leftmost = list.getAt(0).copy();
        this.rightmost = list.getAt(0).copy();
        this.topmost = list.getAt(0).copy();
        this.bottommost = list.getAt(0).copy();

        // Strict comparisons keep the earliest point on ties. Because the search starts from the
        // first element, a single-point list yields copies of that point for all four.
        for (IntPoint p : list) {
            if (p.getY() < leftmost.getY())
                leftmost = p.copy();

            if (rightmost.getY() < p.getY())
                rightmost = p.copy();

            if (p.getX() < topmost.getX())
                topmost = p.copy();

            if (bottommost.getX() < p.getX())
                bottommost = p.copy();
        }
    }

    public CornerBox(com.aspose.python.barcode.internal.collections2.GenericList<IntPoint> list) {
        findExtremes(list);
    }

    public CornerBox(PatternRegion region) {
        findExtremes(region.points);
    }
}
