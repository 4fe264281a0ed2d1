/*
 * Ranks RegionRect objects by the squared distance between each one's start and end points, so an
 * ascending sort puts the shortest segments first.
 */
package com.aspose.python.barcode.internal.detection5;

import com.aspose.python.barcode.internal.arrays.MathHelper;

import java.util.Comparator;

// orders rectangles by the squared length of their start-end segment
public class DistanceComparator implements Comparator {
    public int compareDistance(RegionRect sr1, RegionRect sr2) {
        // Squaring without a square root keeps the order unchanged. For a start of (0,0) and an
        // end of (3,4), this gives 9 + 16 = 25.
        double dist1 = MathHelper.pow(sr1.getStartX() - sr1.getEndX(), 2.0) + MathHelper.pow(sr1.getStartY() - sr1.getEndY(), 2.0);
        double dist2 = MathHelper.pow(sr2.getStartX() - sr2.getEndX(), 2.0) + MathHelper.pow(sr2.getStartY() - sr2.getEndY(), 2.0);

        if (dist1 > dist2)
            return 1;
        if (dist1 < dist2)
            return -1;
        return 0;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Both arguments are cast, so a collection holding anything other than RegionRect fails
        // with a ClassCastException.
        return compareDistance((RegionRect) o1, (RegionRect) o2);
    }
}
