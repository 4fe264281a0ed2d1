/*
 * Helpers shared by the pattern finders: a quiet-zone check on the runs on either side of a
 * candidate, and a filter that drops newly found results that repeat existing ones. The filter
 * gathers existing results near each new result's start point. It uses a linear scan when there
 * are four or fewer existing results and a PointGraph spatial index above that. It then drops the
 * new result when a neighbor with the same position and decode type also ends within the radius.
 */
package com.aspose.python.barcode.internal.decode3;

import com.aspose.python.barcode.internal.decoding2.ScanResult2;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.spatial.Locatable;
import com.aspose.python.barcode.internal.spatial.PointGraph;
import com.aspose.python.barcode.internal.spatial.SpatialIndex;

import java.util.ArrayList;
import java.util.List;

public class PatternHelper {
    /**
     * A linear scan that keeps results whose start point lies strictly inside radius of center's
     * start. It compares squared distances, so no square root is needed.
     */
    protected static List<ScanResult2> collectNearby(List<ScanResult2> results, ScanResult2 center, float radius) {
        ArrayList nearby = new ArrayList();
        float radiusSquared = radius * radius;

        for(int i = 0; i < results.size(); ++i) {
            ScanResult2 result = results.get(i);
            float dx = result.startPoint.getX() - center.startPoint.getX();
            float dy = result.startPoint.getY() - center.startPoint.getY();
            float distanceSquared = dx * dx + dy * dy;
            if (distanceSquared < radiusSquared) {
                nearby.add(result);
            }
        }

        return nearby;
    }

    // Drops found results whose end lies within the radius of an existing result of the same type and position.
    public static List<ScanResult2> filterConflicts(List<ScanResult2> existing, List<ScanResult2> found, float radius) {
        // A null existing list returns found unchanged, and so does an empty existing or found
        // list.
        if (null == existing) {
            return found;
        } else if (existing.size() > 0 && found.size() > 0) {
            ArrayList accepted = new ArrayList();
            SpatialIndex index = null;
            byte indexThreshold = 4;
            if (indexThreshold < existing.size()) {
                ArrayList candidates = new ArrayList(existing.size());

                for(int i = 0; i < existing.size(); ++i) {
                    candidates.add(new PatternHelper.Candidate(existing.get(i)));
                }

                index = new PointGraph(candidates);
            }

            float radiusSquared = radius * radius;

            for(int i = 0; i < found.size(); ++i) {
                ScanResult2 result = found.get(i);
                List nearby;
                if (null != index) {
                    // The query returns Candidate wrappers, which are unwrapped back into their
                    // results.
                    List hits = index.query(result.startPoint, radius);
                    nearby = new ArrayList(hits.size());

                    for(int j = 0; j < hits.size(); ++j) {
                        nearby.add(((PatternHelper.Candidate)hits.get(j)).element);
                    }
                } else {
                    nearby = collectNearby(existing, result, radius);
                }

                boolean unique = true;
                if (0 < nearby.size()) {
                    for(int j = 0; j < nearby.size(); ++j) {
                        ScanResult2 other = (ScanResult2)nearby.get(j);
                        if (other.position == result.position && other.decodeType == result.decodeType) {
                            float dx = other.endPoint.getX() - result.endPoint.getX();
                            float dy = other.endPoint.getY() - result.endPoint.getY();
                            float distanceSquared = dx * dx + dy * dy;
                            // A distance exactly equal to the radius still counts as a conflict.
                            if (!(radiusSquared < distanceSquared)) {
                                unique = false;
                                break;
                            }
                        }
                    }
                }

                if (unique) {
                    accepted.add(result);
                }
            }

            return accepted;
        } else {
            return found;
        }
    }

    // Mode 0 accepts anything; 1 needs a wide run on either side, 2 after the pattern, 3 before it, 4 on both sides.
    public static boolean isSpacingValid(List<RunLengthUtils.Run> runs, int start, int count, int mode) {
        byte minQuietLength = 4;
        if (mode == 0) {
            return true;
        } else {
            // When start is 0 or 1, the side before counts as quiet without any check, so at start
            // 1 run 0 is never inspected.
            boolean quietBefore = start - 1 <= 0 || runs.get(start - 1).length >= minQuietLength;
            if (!quietBefore && (mode == 3 || mode == 4)) {
                return false;
            } else {
                // The side after counts as quiet when the pattern reaches the last run or beyond.
                // For example, with 10 runs, start 5 and count 4, it gives 9 ≥ 9, and run 9 is
                // never inspected.
                boolean quietAfter = start + count >= runs.size() - 1 || runs.get(start + count).length >= minQuietLength;
                if (!quietAfter && (mode == 2 || mode == 4)) {
                    return false;
                } else {
                    // Mode 1 needs at least one quiet side. Modes 2 to 4 have already passed their
                    // checks by this point, and any other mode is accepted.
                    return quietBefore || quietAfter || mode != 1;
                }
            }
        }
    }

    /**
     * Exposes a result's start point as its location, so that PointGraph can index it.
     */
    protected static class Candidate implements Locatable {
        public ScanResult2 element;

        public Candidate(ScanResult2 element) {
            this.element = element;
        }

        @Override
        public IntPoint getLocation() {
            return this.element.startPoint;
        }
    }
}
