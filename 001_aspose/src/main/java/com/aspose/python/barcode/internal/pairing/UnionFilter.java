/*
 * Sorts decoded unions by thresholds on result count, score, edge length relative to height and,
 * for strong unions only, corner drift. selectPlausible delegates to ResultFilter with a zero
 * threshold. It supplies LongestSelector as the processor, which reduces whatever group it
 * receives to the single union with the largest boundary area.
 */
package com.aspose.python.barcode.internal.pairing;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.scan.DecodeResult;
import com.aspose.python.barcode.internal.scan.ResultFilter;
import com.aspose.python.barcode.internal.scan.ResultProcessor;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.ArrayList;
import java.util.List;

class UnionFilter {
    public static List<DecodeResult> selectPlausible(List<DecodeResult> unions, BoolCheck progress) {
        double minScore = 0.0;
        ResultProcessor picker = new LongestSelector();
        return ResultFilter.filterResultsWithThreshold(unions, picker, minScore, progress);
    }

    public static List<DecodeResult> keepStrongUnions(List<DecodeResult> unions) {
        List<DecodeResult> filtered = new ArrayList<DecodeResult>();

        for (int i = 0; i < unions.size(); i++) {
            if (isStrongUnion(unions.get(i))) {
                filtered.add(unions.get(i));
            }
        }

        return filtered;
    }

    public static List<DecodeResult> keepWeakUnions(List<DecodeResult> unions) {
        List<DecodeResult> filtered = new ArrayList<DecodeResult>();

        for (int i = 0; i < unions.size(); i++) {
            if (isWeakUnion(unions.get(i))) {
                filtered.add(unions.get(i));
            }
        }

        return filtered;
    }

    /**
     * Needs at least 5 results, a score of at least 0.9, and both side edges at least 10 times the
     * union height. Example: a height of 3 requires both edges to be at least 30 long.
     */
    public static boolean isStrongUnion(DecodeResult union) {
        float minCoverage = 0.9F;
        float minLength = 10.0F;
        int maxGapShift = 2;
        int maxEdgeShift = 2;

        if (union.results.size() < 5) {
            return false;
        }

        if (union.score < minCoverage) {
            return false;
        }

        double minEdgeLength = MathHelper.min(GeometryUtil.distance(union.boundary.topLeft, union.boundary.bottomLeft),
                GeometryUtil.distance(union.boundary.topRight, union.boundary.bottomRight));

        if (minEdgeLength < (union.height * minLength)) {
            return false;
        }

        // verticalDrift is the larger Y difference along the top and bottom edges, and
        // horizontalDrift the larger X difference along the left and right sides. Both must be at
        // most 2.
        int verticalDrift = MathHelper.max(MathHelper.abs(union.boundary.topLeft.getY() - union.boundary.topRight.getY()),
                MathHelper.abs(union.boundary.bottomLeft.getY() - union.boundary.bottomRight.getY()));
        int horizontalDrift = MathHelper.max(MathHelper.abs(union.boundary.topLeft.getX() - union.boundary.bottomLeft.getX()),
                MathHelper.abs(union.boundary.topRight.getX() - union.boundary.bottomRight.getX()));

        if (maxGapShift < horizontalDrift || maxEdgeShift < verticalDrift) {
            return false;
        }

        return true;
    }

    /**
     * Same tests as isStrongUnion but with lower limits: a score of 0.72, edges of 4 times the
     * height, and no drift check.
     */
    public static boolean isWeakUnion(DecodeResult union) {
        float minCoverage = 0.72F;
        float minLength = 4.0F;

        if (union.results.size() < 5) {
            return false;
        }

        if (union.score < minCoverage) {
            return false;
        }

        double minEdgeLength = MathHelper.min(GeometryUtil.distance(union.boundary.topLeft, union.boundary.bottomLeft),
                GeometryUtil.distance(union.boundary.topRight, union.boundary.bottomRight));

        if (minEdgeLength < (union.height * minLength)) {
            return false;
        }

        return true;
    }

    /**
     * The list must be non-empty, since get(0) is read before the loop. Ties keep the earliest
     * union because the comparison is strict.
     */
    protected static class LongestSelector implements ResultProcessor {
        @Override
        public List<DecodeResult> processResults(List<DecodeResult> unions) {
            DecodeResult candUnion = unions.get(0);
            double bestSize = GeometryUtil.area(unions.get(0).boundary);

            for (int i = 1; i < unions.size(); i++) {
                DecodeResult candidate = unions.get(i);
                double candSize = GeometryUtil.area(candidate.boundary);

                if (bestSize < candSize) {
                    candUnion = candidate;
                    bestSize = candSize;
                }
            }

            List<DecodeResult> plausibles = new ArrayList<DecodeResult>();

            plausibles.add(candUnion);

            return plausibles;
        }
    }
}
