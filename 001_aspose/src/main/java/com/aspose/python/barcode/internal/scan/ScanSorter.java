/*
 * Orders ScanResult hits by position. RowOrder compares points by y then x, and ColumnOrder by x
 * then y, each applied to the center first, then the start point, then the end point to break
 * ties. The public sorts copy the input and pick an order in one of four ways: outright, from the
 * angle of a line fitted through all centers, or from the midline of a boundary quad. The fourth
 * splits hits at π/4 by the angle of each start-to-end direction and sorts each group separately.
 */
package com.aspose.python.barcode.internal.scan;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.tuples.Pair;

class ScanSorter
{
    static protected Pair<java.util.List<ScanResult>,java.util.List<ScanResult>> splitByAngle(java.util.List<ScanResult> items)
    {
        Pair<java.util.List<ScanResult>,java.util.List<ScanResult>> groups = new Pair<java.util.List<ScanResult>,java.util.List<ScanResult>>(new java.util.ArrayList<ScanResult>(), new java.util.ArrayList<ScanResult>());
        for (int i = 0; i < items.size(); i++)
        {
            ScanResult item = items.get(i);
            double deg = MathHelper.abs(new Direction(item.startPoint, item.endPoint).getAngle());
            // Hits whose direction has an absolute angle of at most π/4 go to the first list, and
            // steeper ones go to the second.
            if (deg <= (Math.PI / 4))
            {
                groups.first.add(item);
            }
            else 
            {
                groups.second.add(item);
            }
        }
        return groups;
    }

    static public java.util.List<ScanResult> sortByDominantAngle(java.util.List<ScanResult> items)
    {
        // Sorting works on a copy, so the caller's list keeps its order; an empty input returns an
        // empty copy.
        java.util.List<ScanResult> sorted = (java.util.List<ScanResult>)(new java.util.ArrayList<ScanResult>(items));
        if ((items.size()) <= 0)
            return sorted;
        java.util.List<IntPoint> centers = (java.util.List<IntPoint>)(new java.util.ArrayList<IntPoint>(sorted.size()));
        for (int i = 0; i < sorted.size(); i++)
        {
            centers.add(sorted.get(i).center.copy());
        }
        // One line is fitted through all hit centers; if it is no steeper than π/4 the hits are
        // ordered x first, otherwise y first.
        Line line = GeometryUtil.lineFromPoints(centers);
        double deg = MathHelper.abs(new Direction(line.start, line.end).getAngle());
        if (deg <= (Math.PI / 4))
        {
            sorted.sort(new ScanSorter.ColumnOrder());
        }
        else 
        {
            sorted.sort(new ScanSorter.RowOrder());
        }
        return sorted;
    }

    static public java.util.List<ScanResult> sortBothGroups(java.util.List<ScanResult> items)
    {
        java.util.List<ScanResult> sorted = (java.util.List<ScanResult>)(new java.util.ArrayList<ScanResult>(items.size()));
        Pair<java.util.List<ScanResult>,java.util.List<ScanResult>> groups = splitByAngle(items);
        // The shallow group is sorted y first and placed before the steep group, which is sorted x
        // first, so the two groups never interleave.
        groups.first.sort(new ScanSorter.RowOrder());
        groups.second.sort(new ScanSorter.ColumnOrder());
        sorted.addAll(groups.first);
        sorted.addAll(groups.second);
        return sorted;
    }

    static public java.util.List<ScanResult> sortByRow(java.util.List<ScanResult> items)
    {
        java.util.List<ScanResult> sorted = (java.util.List<ScanResult>)(new java.util.ArrayList<ScanResult>(items));
        sorted.sort(new ScanSorter.RowOrder());
        return sorted;
    }

    static public java.util.List<ScanResult> sortByColumn(java.util.List<ScanResult> items)
    {
        java.util.List<ScanResult> sorted = (java.util.List<ScanResult>)(new java.util.ArrayList<ScanResult>(items));
        sorted.sort(new ScanSorter.ColumnOrder());
        return sorted;
    }

    static public java.util.List<ScanResult> sortByEdge(java.util.List<ScanResult> items, Quad boundary)
    {
        java.util.List<ScanResult> sorted = (java.util.List<ScanResult>)(new java.util.ArrayList<ScanResult>(items));
        // Midpoints of the left and right edges give the quad's axis; integer division truncates,
        // so x values 3 and 6 give a midpoint x of 4.
        IntPoint p0 = new IntPoint((boundary.topLeft.getX() + boundary.bottomLeft.getX()) / 2, (boundary.topLeft.getY() + boundary.bottomLeft.getY()) / 2);
        IntPoint p1 = new IntPoint((boundary.topRight.getX() + boundary.bottomRight.getX()) / 2, (boundary.topRight.getY() + boundary.bottomRight.getY()) / 2);
        double deg = MathHelper.abs(new Direction(p0, p1).getAngle());
        // An axis within π/4 of horizontal orders hits y first, and a steeper one orders them x
        // first.
        if (deg <= (Math.PI / 4))
        {
            sorted.sort(new ScanSorter.RowOrder());
        }
        else 
        {
            sorted.sort(new ScanSorter.ColumnOrder());
        }
        return sorted;
    }

    /**
     * Orders by integer pixel coordinates: top to bottom, then left to right within the same row.
     */
    static protected class RowOrder implements java.util.Comparator
    {
        static private int compareRowFirst(IntPoint p1, IntPoint p2)
        {
            if (p1.getY() < p2.getY())
                return -1;
            if (p1.getY() > p2.getY())
                return 1;
            if (p1.getX() < p2.getX())
                return -1;
            if (p1.getX() > p2.getX())
                return 1;
            return 0;
        }

        /**
         * Returns 0 only when center, start point and end point all match.
         */
        public int compareResults(ScanResult x, ScanResult y)
        {
            int result = compareRowFirst(x.center, y.center);
            if (0 == result)
            {
                result = compareRowFirst(x.startPoint, y.startPoint);
                if (0 == result)
                {
                    result = compareRowFirst(x.endPoint, y.endPoint);
                }
            }
            return result;
        }

        @Override
        public int compare(Object x, Object y)
        {
            // The raw Comparator receives Objects, so any element that is not a ScanResult throws
            // ClassCastException here.
            return this.compareResults((ScanResult)x, (ScanResult)y);
        }
    }

    /**
     * Orders by integer pixel coordinates: left to right, then top to bottom within the same
     * column.
     */
    static protected class ColumnOrder implements java.util.Comparator
    {
        static private int compareColumnFirst(IntPoint p1, IntPoint p2)
        {
            if (p1.getX() < p2.getX())
                return -1;
            if (p1.getX() > p2.getX())
                return 1;
            if (p1.getY() < p2.getY())
                return -1;
            if (p1.getY() > p2.getY())
                return 1;
            return 0;
        }

        /**
         * Returns 0 only when center, start point and end point all match.
         */
        public int compareResults(ScanResult x, ScanResult y)
        {
            int result = compareColumnFirst(x.center, y.center);
            if (0 == result)
            {
                result = compareColumnFirst(x.startPoint, y.startPoint);
                if (0 == result)
                {
                    result = compareColumnFirst(x.endPoint, y.endPoint);
                }
            }
            return result;
        }

        @Override
        public int compare(Object x, Object y)
        {
            return this.compareResults((ScanResult)x, (ScanResult)y);
        }
    }


}
