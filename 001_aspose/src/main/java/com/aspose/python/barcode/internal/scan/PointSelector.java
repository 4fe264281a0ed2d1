/*
 * Reduces a cloud of integer points to one segment whose two ends mark the far corners of the
 * cloud. findCornerPoints takes an approximate farthest pair and thins the points to one per
 * column or row. It then gathers a few sample points along that thinned list, scores every
 * direction they define plus lines at the given angle through each of them, and snaps the two far
 * ends onto the best-scoring line. findBalancedPoints first keeps one point per column or row,
 * chosen by its projection on bestAngle, and hands that list to findCornerPoints;
 * findExtremePoints just takes the smallest and largest point along x or y. Each method reads
 * element 0 of its list, so an empty list fails unless a checked entry point rejects it first.
 */
package com.aspose.python.barcode.internal.scan;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.graphics.IntPoint;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/*
This  class supports selecting corner points utility methods
 * for searching corner points within a list.*/

/*This  class supports selecting best points
 * based on given angle*/

public class PointSelector {
    /**
     * Pairs each input point with the value GeometryUtil.projectAll returns at the same position;
     * the loop is bounded by that returned list, and each point is copied by the ScoredPoint
     * constructor.
     */
    protected static java.util.List<ScoredPoint> scorePoints(java.util.List<IntPoint> outputPoints, Direction bestAngle) {
        java.util.List<ScoredPoint> scoredPoints = new ArrayList<ScoredPoint>(outputPoints.size());

        java.util.List<Double> distances = GeometryUtil.projectAll(outputPoints, bestAngle);
        for (int i = 0; i < distances.size(); i++) {
            scoredPoints.add(new ScoredPoint(outputPoints.get(i), distances.get(i)));
        }

        return scoredPoints;
    }

    /**
     * Keeps one point per distinct x, the one XComparator ranks last (equal x is decided by y),
     * and returns them in ascending x. A bucket array spanning minX..maxX holds the winners and
     * mask marks used slots, so memory grows with the x range rather than the point count: points
     * at x = 3, 5 and 3 give a three-slot array, slot 1 stays empty and two points come back. An
     * empty list fails at get(0).
     */
    protected static java.util.List<IntPoint> filterByX(java.util.List<IntPoint> boundings) {
        java.util.List<IntPoint> result = new ArrayList<IntPoint>();
        XComparator comparer = new XComparator();

        int minX = boundings.get(0).getX();
        int maxX = boundings.get(0).getX();
        for (int i = 0; i < boundings.size(); i++) {
            IntPoint b = boundings.get(i);
            if (b.getX() < minX) minX = b.getX();
            if (maxX < b.getX()) maxX = b.getX();
        }
        IntPoint[] collect = new IntPoint[maxX - minX + 1];
        boolean[] mask = new boolean[collect.length];
        for (int i = 0; i < boundings.size(); i++) {
            IntPoint p = boundings.get(i).copy();
            int index = p.getX() - minX;
            if (!mask[index]) {
                mask[index] = true;
                collect[index] = p;
            }
            else {
                // Replaces the stored point only when compare(stored, new) is negative, so of two
                // identical points the first is kept.
                if (comparer.compare(collect[index], p) < 0) collect[index] = p;
            }
        }

        for (int i = 0; i < mask.length; i++) {
            if (mask[i])
                result.add(collect[i].copy());
        }
        return result;
    }

    /**
     * Like filterByX, but the winner in each x column is the point with the smallest projection
     * value when min is true, or the largest when false. Comparisons are strict, so on a tie the
     * earliest point in the input wins. Output is ordered by ascending x and holds copies.
     */
    protected static java.util.List<IntPoint> selectBestX(java.util.List<IntPoint> boundings, Direction bestAngle, boolean min) {
        java.util.List<ScoredPoint> scored = scorePoints(boundings, bestAngle);

        //Min and max x
        int minX = scored.get(0).point.getX();
        int maxX = scored.get(0).point.getX();
        for (int i = 0; i < scored.size(); i++) {
            int x = scored.get(i).point.getX();
            if (x < minX) minX = x;
            if (maxX < x) maxX = x;
        }

        // One slot per x value between minX and maxX; a null slot means no point had that x yet,
        // and its first point is stored without comparison.
        ScoredPoint[] collect = new ScoredPoint[maxX - minX + 1];
        for (int i = 0; i < scored.size(); i++) {
            int index = scored.get(i).point.getX() - minX;
            if (null == collect[index]) {
                collect[index] = scored.get(i);
                continue;
            }

            if (min) {
                if (scored.get(i).distance < collect[index].distance) collect[index] = scored.get(i);
            }
            else {
                if (collect[index].distance < scored.get(i).distance) collect[index] = scored.get(i);
            }
        }

        java.util.List<IntPoint> result;
        if (null == collect) result = new ArrayList<IntPoint>();
        else {
            result = new ArrayList<IntPoint>(collect.length);
            for (int i = 0; i < collect.length; i++) {
                if (null != collect[i]) {
                    result.add(collect[i].point.copy());
                }
            }
        }

        return result;
    }

    /**
     * Mirror of filterByX with the axes swapped: one point per distinct y, chosen by YComparator,
     * which breaks equal y by x, returned in ascending y.
     */
    protected static java.util.List<IntPoint> filterByY(java.util.List<IntPoint> boundings) {
        java.util.List<IntPoint> result = new ArrayList<IntPoint>();
        YComparator comparer = new YComparator();

        int minY = boundings.get(0).getY();
        int maxY = boundings.get(0).getY();
        for (int i = 0; i < boundings.size(); i++) {
            IntPoint b = boundings.get(i);
            if (b.getY() < minY) minY = b.getY();
            if (maxY < b.getY()) maxY = b.getY();
        }
        IntPoint[] collect = new IntPoint[maxY - minY + 1];
        boolean[] mask = new boolean[collect.length];
        for (int i = 0; i < boundings.size(); i++) {
            IntPoint p = boundings.get(i).copy();
            int index = p.getY() - minY;
            if (!mask[index]) {
                mask[index] = true;
                collect[index] = p;
            }
            else {
                if (comparer.compare(collect[index], p) < 0) collect[index] = p;
            }
        }

        for (int i = 0; i < mask.length; i++) {
            if (mask[i])
                result.add(collect[i].copy());
        }
        return result;
    }

    /**
     * Mirror of selectBestX with the axes swapped: per y row, the point with the smallest or
     * largest projection value depending on min, ties going to the earlier point, returned in
     * ascending y.
     */
    protected static java.util.List<IntPoint> selectBestY(java.util.List<IntPoint> boundings, Direction bestAngle, boolean min) {
        java.util.List<ScoredPoint> scored = scorePoints(boundings, bestAngle);

        //Min and max y
        int minY = scored.get(0).point.getY();
        int maxY = scored.get(0).point.getY();
        for (int i = 0; i < scored.size(); i++) {
            int y = scored.get(i).point.getY();
            if (y < minY) minY = y;
            if (maxY < y) maxY = y;
        }

        ScoredPoint[] collect = new ScoredPoint[maxY - minY + 1];
        for (int i = 0; i < scored.size(); i++) {
            int index = scored.get(i).point.getY() - minY;
            if (null == collect[index]) {
                collect[index] = scored.get(i);
                continue;
            }

            if (min) {
                if (scored.get(i).distance < collect[index].distance) collect[index] = scored.get(i);
            }
            else {
                if (collect[index].distance < scored.get(i).distance) collect[index] = scored.get(i);
            }
        }


        java.util.List<IntPoint> result;
        if (null == collect) result = new ArrayList<IntPoint>();
        else {
            result = new ArrayList<IntPoint>(collect.length);
            for (int i = 0; i < collect.length; i++) {
                if (null != collect[i]) {
                    result.add(collect[i].point.copy());
                }
            }
        }

        return result;
    }

    /**
     * The farthest pair fixes where the result ends; the remaining steps only choose the line
     * those ends are snapped onto. The list must be non-empty, since findFarthestPair and the
     * filters read element 0.
     */
    public static Line findCornerPoints(java.util.List<IntPoint> outputPoints, double angle) {
        //Find approximate longest distances points.
        Line corners = findFarthestPair(outputPoints);

        //Filter points. Just for faster process.

        java.util.List<IntPoint> boundings = null;

        // 0.7853981633974483 equals Math.PI / 4: below it the points are thinned to one per x
        // column, otherwise to one per y row.
        if (MathHelper.abs(angle) < 0.7853981633974483) {
            boundings = filterByX(outputPoints);
        }
        else {
            boundings = filterByY(outputPoints);
        }

        //Select best outputPoints
        java.util.List<IntPoint> bestPoints = new ArrayList<IntPoint>();
        bestPoints.add(corners.start.copy());
        bestPoints.add(corners.end.copy());

        double length = GeometryUtil.distance(corners.start, corners.end);
        // Three sample distances: a fixed 2.9, plus 20% and 30% of the farthest-pair length. For
        // length 20 they are 2.9, 4 and 6. They are not sorted, so when length is below 14.5 the
        // fixed 2.9 is larger than the 20% value.
        double[] intervals = new double[]{2.9, 0.2 * length, 0.3 * length};
        boolean[] flags = new boolean[intervals.length];
        IntPoint p = boundings.get(0).copy();
        // Walks the thinned list from its first point and, for each interval not yet met, adds the
        // first point whose distance from that start reaches it. One point can meet several
        // intervals at once and is then added once per interval: with intervals 2.9, 4 and 6 and
        // no earlier point beyond 2.9, a point at distance 7 is added three times.
        for (int i = 0; i < boundings.size(); i++) {
            double dist = GeometryUtil.distance(p, boundings.get(i));
            //Take the first point reaching each interval distance
            for (int k = 0; k < intervals.length; k++) {
                if (flags[k]) continue;
                if (intervals[k] <= dist) {
                    flags[k] = true;
                    bestPoints.add(boundings.get(i).copy());
                }
            }
        }

        // The flags are reset so the same three intervals are sampled again walking backward from
        // the last thinned point; bestPoints thus holds at most 2 + 3 + 3 = 8 points.
        flags = new boolean[intervals.length];
        p = boundings.get(boundings.size() - 1).copy();
        for (int i = boundings.size() - 1; 0 <= i; i--) {
            double dist = GeometryUtil.distance(p, boundings.get(i));
            for (int k = 0; k < intervals.length; k++) {
                if (flags[k]) continue;
                if (intervals[k] <= dist) {
                    flags[k] = true;
                    bestPoints.add(boundings.get(i).copy());
                }
            }
        }

        java.util.List<PointPair> combarr = new ArrayList<PointPair>();
        //Try all directions with different points
        for (int i = 0; i < bestPoints.size(); i++) {
            // j starts at i, so each unordered pair is scored once and each point is also paired
            // with itself; n best points give n(n+1)/2 candidates here.
            for (int j = i; j < bestPoints.size(); j++) {
                PointPair p1 = new PointPair(bestPoints.get(i), bestPoints.get(j));

                //Get score
                p1.score = GeometryUtil.scoreDirection(outputPoints, p1.segment);
                combarr.add(p1);
            }
        }
        //Get scores of directions with the given angle.
        for (int i = 0; i < bestPoints.size(); i++) {
            // A second set of n candidates: a line at the given angle through each best point,
            // built with the no-argument PointPair and filled in afterwards.
            PointPair p1 = new PointPair();
            p1.segment = GeometryUtil.lineAtAngle(angle, bestPoints.get(i));
            //Get score
            p1.score = GeometryUtil.scoreDirection(outputPoints, p1.segment);
            combarr.add(p1);
        }
        //Select the minimum score
        PointPair min = combarr.get(0);
        // Strict less-than keeps the earliest candidate among equal scores, so pair directions win
        // ties over the fixed-angle lines added after them.
        for (int i = 0; i < combarr.size(); i++) {
            if (combarr.get(i).score < min.score) {
                min = combarr.get(i);
            }
        }

        // The far ends found at the start are projected onto the winning line and rounded to
        // integer coordinates; the start and end order of the farthest pair is preserved.
        java.util.List<IntPoint> result = new ArrayList<IntPoint>();
        result.add(corners.start.copy());
        result.add(corners.end.copy());
        for (int i = 0; i < result.size(); i++) {
            IntPoint po = result.get(i).copy();
            //Snap point to the lines with this angle

            result.set(i, GeometryUtil.roundPoint(GeometryUtil.projectOnto(po, min.segment)));
        }

        return new Line(result.get(0), result.get(1));
    }

    /**
     * Two sweeps: from the first point find the point farthest from it, then from that point find
     * the point farthest from it, and return the line from the second found point back to the
     * first. Strict comparison keeps the earliest index on ties, and if every point coincides both
     * sweeps stay at index 0 and the line has equal ends.
     */
    private static Line findFarthestPair(java.util.List<IntPoint> outputPoints) {
        IntPoint p = outputPoints.get(0).copy();
        double res = 0;
        int index = 0;
        for (int i = 0; i < outputPoints.size(); i++) {
            double dst = GeometryUtil.distance(p, outputPoints.get(i));
            if (res < dst) {
                res = dst;
                index = i;
            }
        }

        p = outputPoints.get(index).copy();
        res = 0;
        index = 0;
        for (int i = 0; i < outputPoints.size(); i++) {
            double dst = GeometryUtil.distance(p, outputPoints.get(i));
            if (res < dst) {
                res = dst;
                index = i;
            }
        }

        IntPoint p2 = outputPoints.get(index).copy();
        return new Line(p2, p);
    }

    /**
     * Returns the smallest point as start and the largest as end under one comparator chosen by
     * angle; each comparator breaks ties on the other coordinate. An empty list fails at get(0).
     */
    public static Line findExtremePoints(java.util.List<IntPoint> outputPoints, double angle) {
        Line result = new Line();
        IntPoint lower = outputPoints.get(0).copy();
        IntPoint higher = outputPoints.get(0).copy();
        Comparator comp = null;

        // 0.5235987755982988 equals Math.PI / 6, a tighter cut than the Math.PI / 4 used by
        // findCornerPoints, so angles between the two are ordered by y here but thinned by x
        // there.
        if (MathHelper.abs(angle) < 0.5235987755982988) {
            //Search dimension of x
            comp = new XComparator();
        }
        else {
            //Search dimension of y
            comp = new YComparator();
        }

        for (int i = 0; i < outputPoints.size(); i++) {
            IntPoint p = outputPoints.get(i).copy();
            if (0 < comp.compare(lower, p)) {
                lower = p.copy();
            }
            if (comp.compare(higher, p) < 0) {
                higher = p.copy();
            }
        }

        result.start = lower.copy();
        result.end = higher.copy();
        return result;
    }

    /**
     * Guards findExtremePoints: an empty list raises ArgumentException, and a single point returns
     * a line whose both ends are that point.
     */
    public static Line findExtremePointsChecked(java.util.List<IntPoint> outputPoints, double angle) {
        if (outputPoints.size() == 0) {
            throw new ArgumentException( "List in GetUpperLowerWithSigleCheck is zero"); 
        }
        if (outputPoints.size() == 1) {
            return new Line(outputPoints.get(0), outputPoints.get(0));
        }                

        return findExtremePoints(outputPoints, angle);
    }

    /**
     * Uses the same size guards, but two points go straight to findExtremePoints and so use its
     * Math.PI / 6 cut. From three points on, one point per column or row is kept by projection on
     * bestAngle, the side given by min, and the reduced list goes to findCornerPoints, which
     * applies the same Math.PI / 4 axis choice.
     */
    public static Line findBalancedPoints(java.util.List<IntPoint> outputPoints, double angle, Direction bestAngle, boolean min) {
        if (outputPoints.size() == 0) {
            throw new ArgumentException( "List in GetBalancedDistantPoints is zero"); 
        }

        if (outputPoints.size() == 1) {
            return new Line(outputPoints.get(0), outputPoints.get(0));
        }

        if (outputPoints.size() == 2) {
            return findExtremePoints(outputPoints, angle);
        }                

        
        java.util.List<IntPoint> boundings = null;

        if (MathHelper.abs(angle) < 0.7853981633974483) {
            boundings = selectBestX(outputPoints, bestAngle, min);
        }
        else {
            boundings = selectBestY(outputPoints, bestAngle, min);
        }

        return findCornerPoints(boundings, angle);
    }

    /**
     * A point paired with its projection value; selectBestX and selectBestY compare these values
     * per column or row.
     */
    protected static class ScoredPoint {
        public IntPoint point = new IntPoint();
        public double distance;

        public ScoredPoint(IntPoint point, double distance) {
            this.point = point.copy();
            this.distance = distance;
        }
    }

    /**
     * A candidate direction and its score from GeometryUtil.scoreDirection; findCornerPoints keeps
     * the one with the lowest score.
     */
    protected static class PointPair {
        public Direction segment = null;
        public double score = 0;

        public PointPair(IntPoint p1, IntPoint p2) {
            segment = new Direction(p1, p2);
        }

        public PointPair() {
        }
    }

    /**
     * Orders points by y, then by x for equal y; used to pick per-row winners and extremes.
     */
    protected static class YComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            return compareByY((IntPoint) o1, (IntPoint) o2);
        }

        public int compareByY(IntPoint a, IntPoint b) {
            int res = DigitFormat.compare(a.getY(), b.getY());
            if (res == 0) res = DigitFormat.compare(a.getX(), b.getX());

            return res;
        }
    }

    /**
     * Orders points by x, then by y for equal x; used to pick per-column winners and extremes.
     */
    protected static class XComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            return compareByX((IntPoint) o1, (IntPoint) o2);
        }

        public int compareByX(IntPoint a, IntPoint b) {
            int res = DigitFormat.compare(a.getX(), b.getX());
            if (res == 0) res = DigitFormat.compare(a.getY(), b.getY());

            return res;
        }
    }
}
