/*
 * Orders scan results for output. sortByAngle splits results at an absolute start-to-end angle of
 * π/4, sorting the smaller-angle group row-major (y, then x) and the rest column-major (x, then
 * y). sortByOrientation instead uses the direction between the midpoints of a Quad's left and
 * right edges to pick one order for the whole list. Both comparators break ties on center, then
 * start point, then end point, then position.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.graphics.IntPoint;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class ResultSorter {
    /**
     * Index 0 holds results whose absolute angle is at most π/4 and index 1 holds the rest; input
     * order is kept inside each.
     */
    protected static List<ScanResult2>[] partitionByAngle(List<ScanResult2> srcResults) {
        List<ScanResult2>[] res = new List[]{new ArrayList<ScanResult2>(), new ArrayList<ScanResult2>()};
        for (int i = 0; i < srcResults.size(); i++) {
            ScanResult2 r = srcResults.get(i);
            float angle = (float) new Direction(r.startPoint, r.endPoint).getAngle();
            if (MathHelper.abs(angle) <= Math.PI / 4) {
                res[0].add(r);
            } else {
                res[1].add(r);
            }
        }
        return res;
    }

    /**
     * The row-sorted group comes first in the output, followed by the column-sorted one, and each
     * is sorted on its own.
     */
    public static List<ScanResult2> sortByAngle(List<ScanResult2> srcResults) {
        List<ScanResult2> res = new ArrayList<ScanResult2>(srcResults.size());
        List<ScanResult2>[] parts = partitionByAngle(srcResults);
        parts[0].sort(new RowMajorComparator());
        parts[1].sort(new ColumnMajorComparator());
        res.addAll(parts[0]);
        res.addAll(parts[1]);
        return res;
    }

    /**
     * Sorts a copy and leaves srcResults in its original order. For example, left-edge midpoint
     * (0, 10) and right-edge midpoint (100, 12) give a small angle, so rows are used. A quad whose
     * left-to-right direction is steeper than π/4 selects columns.
     */
    public static List<ScanResult2> sortByOrientation(List<ScanResult2> srcResults, Quad orientation) {
        List<ScanResult2> res = new ArrayList<ScanResult2>(srcResults.size());
        res.addAll(srcResults);
        final IntPoint leftCenter = new IntPoint((orientation.topLeft.getX() + orientation.bottomLeft.getX()) / 2, (orientation.topLeft.getY() + orientation.bottomLeft.getY()) / 2);
        final IntPoint rightCenter = new IntPoint((orientation.topRight.getX() + orientation.bottomRight.getX()) / 2, (orientation.topRight.getY() + orientation.bottomRight.getY()) / 2);
        float angle = (float) new Direction(leftCenter, rightCenter).getAngle();
        if (MathHelper.abs(angle) <= Math.PI / 4) {
            res.sort(new RowMajorComparator());
        } else {
            res.sort(new ColumnMajorComparator());
        }
        return res;
    }

    /**
     * Raw Comparator that casts both arguments to ScanResult2, so sorting a list of any other type
     * fails with a ClassCastException.
     */
    protected static class ColumnMajorComparator implements Comparator {
        private static int compareByXThenY(IntPoint a, IntPoint b) {
            if (a.getX() < b.getX()) {
                return -1;
            }
            if (a.getX() > b.getX()) {
                return 1;
            }
            if (a.getY() < b.getY()) {
                return -1;
            }
            if (a.getY() > b.getY()) {
                return 1;
            }
            return 0;
        }

        /**
         * Start and end points are compared only when the centers tie, and position only when all
         * three points tie.
         */
        public int compareResults(ScanResult2 a, ScanResult2 b) {
            int res = compareByXThenY(a.centerPoint, b.centerPoint);
            if (0 == res) {
                res = compareByXThenY(a.startPoint, b.startPoint);
                if (0 == res) {
                    res = compareByXThenY(a.endPoint, b.endPoint);
                }
                if (0 == res) {
                    res = DigitFormat.compare(a.position, b.position);
                }
            }
            return res;
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareResults((ScanResult2) o1, (ScanResult2) o2);
        }
    }

    /**
     * Mirror of ColumnMajorComparator, with y compared before x at every step.
     */
    protected static class RowMajorComparator implements Comparator {
        private static int compareByYThenX(IntPoint a, IntPoint b) {
            if (a.getY() < b.getY()) {
                return -1;
            }
            if (a.getY() > b.getY()) {
                return 1;
            }
            if (a.getX() < b.getX()) {
                return -1;
            }
            if (a.getX() > b.getX()) {
                return 1;
            }
            return 0;
        }

        public int compareResults(ScanResult2 a, ScanResult2 b) {
            int res = compareByYThenX(a.centerPoint, b.centerPoint);
            if (0 == res) {
                res = compareByYThenX(a.startPoint, b.startPoint);
                if (0 == res) {
                    res = compareByYThenX(a.endPoint, b.endPoint);
                }
                if (0 == res) {
                    res = DigitFormat.compare(a.position, b.position);
                }
            }
            return res;
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareResults((ScanResult2) o1, (ScanResult2) o2);
        }
    }
}
