/*
 * Holds static geometry helpers for point paths, with no shared state. One part thins a polyline
 * by splitting ranges at the point farthest from their chord, and another fills gaps between
 * consecutive points with line samples. createLayout builds a CornerResult from decoded edge
 * results: it fits a line through their locations, then for one or both sides dedups the side
 * points, groups them by projected distance, sorts each group along the fitted line and chains the
 * groups. With refinement on, trimEndpoints then extends each chain at both ends.
 */
package com.aspose.python.barcode.internal.scan;

import com.aspose.python.barcode.internal.arrays.DoubleUtils;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class PathSimplifier {

    /**
     * Orders pairs by their Double first element through DoubleUtils.compare; the raw Comparator
     * casts each argument, so every compared element must be a Pair<Double, IntPoint>.
     */
    protected static class ValueComparator implements Comparator {
        public int compareValues(Pair<Double, IntPoint> d1, Pair<Double, IntPoint> d2) {
            return DoubleUtils.compare(d1.first.doubleValue(), d2.first.doubleValue());
        }

        @Override
        public int compare(Object d1, Object d2) {
            return compareValues((Pair<Double, IntPoint>)(Pair<?, ?>) d1,
                    (Pair<Double, IntPoint>)(Pair<?, ?>) d2);
        }
    }

    // Keeps the end points and, recursively, every point farther than the threshold from the chord of its range.
    public static List<IntPoint> simplifyByTolerance(List<IntPoint> path, double threshold) {
        List<IntPoint> simplifiedPath = new ArrayList<IntPoint>();

        // With fewer than three points there is no interior point to drop, so a copy of the input
        // (even an empty one) is returned.
        if (path.size() < 3)
        {
            simplifiedPath.addAll(path);
            return simplifiedPath;
        }

        boolean[] mask = new boolean[path.size()];
        for (int i = 0; i < mask.length; i++)
        {
            mask[i] = false;
        }

        // Both ends are always kept, so any longer path simplifies to at least two points.
        mask[0] = true;
        mask[mask.length - 1] = true;

        // Used as a stack (last element popped); each pair is an inclusive index range whose two
        // ends are already marked, and since ranges never overlap the pop order does not change
        // the final mask.
        List<Pair<Integer, Integer>> q = new ArrayList<Pair<Integer, Integer>>();
        q.add(new Pair<Integer, Integer>(0, path.size() - 1));
        while (0 < q.size())
        {
            Pair<Integer, Integer> current = (Pair<Integer, Integer>) q.get(q.size() - 1);
            q.remove(q.size() - 1);
            Pair<Integer, Double> farthestPoint = findFarthestPoint(current, path);
            // A range splits only when an interior point lies strictly beyond the threshold; e.g.
            // (0,0),(5,2),(10,0) with threshold 1 keeps (5,2) at distance 2, but with threshold 2
            // it drops it, since 2 <= 2.
            if ( (farthestPoint.first.equals(current.first)) || (farthestPoint.first.equals(current.second)) || farthestPoint.second.doubleValue() <= threshold)
            {
                continue;
            }

            mask[farthestPoint.first.intValue()] = true;

            // Both halves share the split index, which is now marked, keeping the rule that range
            // ends are kept.
            q.add(new Pair<Integer, Integer>(current.first, farthestPoint.first));
            q.add(new Pair<Integer, Integer>(farthestPoint.first, current.second));
        }

        // Kept points are emitted in their original order.
        for (int i = 0; i < mask.length; i++)
        {
            if (mask[i])
            {
                simplifiedPath.add((IntPoint) path.get(i));
            }
        }

        return simplifiedPath;
    }

    /**
     * Makes consecutive points touch by inserting Bresenham samples across any gap; an empty path
     * reaches path.get(-1) for the last point.
     */
    public static List<IntPoint> densify(List<IntPoint> path) {
        List<IntPoint> densifiedPath = new ArrayList<IntPoint>();

        for (int i = 0; i < path.size() - 1; i++)
        {
            IntPoint p0 = ((IntPoint) path.get(i)).copy();
            IntPoint p1 = ((IntPoint) path.get(i + 1)).copy();
            // Adjacent and diagonal neighbours (distance 1 or about 1.414) are copied as they are,
            // while a gap of 2 along one axis exceeds 1.7 and is filled in.
            if (1.7 < GeometryUtil.distance(p0,p1))
            {
                List<IntPoint> ppoly = LineSampler.bresenhamPoints(p0, p1);
                // p1 is dropped from the samples because it is added as the next segment's start
                // or as the final point.
                ppoly.remove(p1);
                densifiedPath.addAll(ppoly);
            }
            else
            {
                densifiedPath.add(p0);
            }
        }
        densifiedPath.add((IntPoint) ((IntPoint) path.get(path.size() - 1)).copy());

        return densifiedPath;
    }

    /**
     * quad picks the sides: 2 fills rightCorners, 1 fills leftCorners, 3 fills both, and any other
     * value leaves both as the CornerResult constructor set them. The right side reads each
     * result's angle point and the left side its height point. The line fitted through the
     * locations sets the sort direction inside each distance group.
     */
    public static CornerResult createLayout(DecodeResult edges, int quad, boolean refine) {
        CornerResult cornerResult = new CornerResult(edges);

        List<IntPoint> pointsOnLine = new ArrayList<IntPoint>();
        for (int i = 0; i < edges.results.size(); i++)
        {
            pointsOnLine.add((IntPoint) ((IntPoint) edges.results.get(i).location).copy());
        }

        Line line = GeometryUtil.fitLine(pointsOnLine);

        if ( (quad == 2) || (quad == 3) )
        {
            List<IntPoint> rightPoints = new ArrayList<IntPoint>();
            Line boundaryRight = new Line((IntPoint) edges.boundary.topRight, (IntPoint) edges.boundary.bottomRight);
            for (int i = 0; i < edges.results.size(); i++)
            {
                rightPoints.add((IntPoint) ((IntPoint) edges.results.get(i).angle).copy());
            }
            cornerResult.rightCorners = orderAlongBoundary(line, boundaryRight, rightPoints);
            if (refine)
            {
                cornerResult.rightCorners = trimEndpoints(line, boundaryRight, (List<IntPoint>) cornerResult.rightCorners, cornerResult.tolerance);
            }
        }

        if ( (quad == 1) || (quad == 3) )
        {
            List<IntPoint> leftPoints = new ArrayList<IntPoint>();
            Line boundaryLeft = new Line((IntPoint) edges.boundary.topLeft, (IntPoint) edges.boundary.bottomLeft);
            for (int i = 0; i < edges.results.size(); i++)
            {
                leftPoints.add((IntPoint) ((IntPoint) edges.results.get(i).height).copy());
            }
            cornerResult.leftCorners = orderAlongBoundary(line, boundaryLeft, leftPoints);
            if (refine)
            {
                cornerResult.leftCorners = trimEndpoints(line, boundaryLeft, (List<IntPoint>) cornerResult.leftCorners, cornerResult.tolerance);
            }
        }

        return cornerResult;
    }

    /**
     * Returns the absolute path index of the point in the inclusive range that lies farthest from
     * the chord between the range ends, with that distance. The scan starts at range.first, whose
     * distance is 0, and uses a strict comparison, so ties keep the earliest index. A range with
     * every point on the chord therefore returns range.first, which the caller treats as nothing
     * to split.
     */
    protected static Pair<Integer, Double> findFarthestPoint(Pair<Integer, Integer> range, List<IntPoint> path) {
        List<Integer> indeces = new ArrayList<Integer>();
        List<IntPoint> pointsOnLine = new ArrayList<IntPoint>();
        for (int i = range.first.intValue(); i <= range.second.intValue(); i++)
        {
            indeces.add(Integer.valueOf(i));
            pointsOnLine.add((IntPoint) ((IntPoint) path.get(i)).copy());
        }

        IntPoint chordStart = (IntPoint) pointsOnLine.get(0);
        IntPoint chordEnd = (IntPoint) pointsOnLine.get(pointsOnLine.size() - 1);
        List<Double> projectionDistances = new ArrayList<Double>();
        for (int i = 0; i < pointsOnLine.size(); i++)
        {
            projectionDistances.add(Double.valueOf(distanceToChord((IntPoint) pointsOnLine.get(i), chordStart, chordEnd)));
        }

        int farthestPointIndex = ((Integer) indeces.get(0)).intValue();
        double farthestPointDistance = ((Double) projectionDistances.get(0)).doubleValue();

        for (int i = 0; i < projectionDistances.size(); i++)
        {
            if (farthestPointDistance < ((Double) projectionDistances.get(i)).doubleValue())
            {
                farthestPointIndex = ((Integer) indeces.get(i)).intValue();
                farthestPointDistance = ((Double) projectionDistances.get(i)).doubleValue();
            }
        }

        return new Pair<Integer, Double>(Integer.valueOf(farthestPointIndex), Double.valueOf(farthestPointDistance));
    }

    /**
     * Perpendicular distance from the cross product divided by chord length; e.g. a=(0,0),
     * b=(10,0), p=(5,2) gives abs(10*2 - 0*5)/10 = 2. A zero-length chord falls back to the plain
     * distance from a.
     */
    private static double distanceToChord(IntPoint p, IntPoint a, IntPoint b) {
        double dx = b.getX() - a.getX();
        double dy = b.getY() - a.getY();
        double length = Math.sqrt(dx * dx + dy * dy);
        if (length == 0.0D)
        {
            return GeometryUtil.distance(a, p);
        }
        return Math.abs(dx * (p.getY() - a.getY()) - dy * (p.getX() - a.getX())) / length;
    }

    /**
     * Keeps every corner and may add one point before the first and one after the last, so the
     * result grows by at most two. At each end it takes the run of corners near that end and asks
     * PointSelector.findBalancedPoints for a line. The endpoint of that line nearer the end corner
     * is added only when it differs from it. Lists of two or fewer corners are returned as a copy.
     */
    protected static List<IntPoint> trimEndpoints(Line line, Line boundary, List<IntPoint> corners, double tolerance) {
        List<IntPoint> layout = new ArrayList<IntPoint>();
        layout.addAll(corners);

        if (corners.size() <= 2) {
            return layout;
        }


        // Clamps five times the tolerance to the range 7 to 40; e.g. tolerance 2 gives 10,
        // tolerance 0.5 gives 7 and tolerance 10 gives 40.
        double minimumWidth = MathHelper.min(MathHelper.max(tolerance * 5.0D, 7.0D), 40.0D);

        Direction cornerDirection = new Direction(boundary.start, boundary.end);
        Direction baseDirection = new Direction(line.start, line.end);


        IntPoint startCorner = ((IntPoint) corners.get(0)).copy();
        List<IntPoint> cornersAccrossStart = new ArrayList<IntPoint>();




        // The walk stops at the first corner beyond minimumWidth, so the group is the contiguous
        // run from the start rather than every nearby corner; the start corner, at distance 0, is
        // always in it.
        for (int i = 0; i < corners.size(); i++)
        {
            IntPoint point = ((IntPoint) corners.get(i)).copy();
            if (minimumWidth < GeometryUtil.distance(startCorner, point))
            {
                break;
            }
            cornersAccrossStart.add(point);
        }
        Line endBoundary = PointSelector.findBalancedPoints(cornersAccrossStart, cornerDirection.getAngle(), baseDirection, false);
        IntPoint endCorner = ((IntPoint) nearerEndpoint(endBoundary, ((IntPoint) startCorner.copy()))).copy();
        if (!startCorner.equals(endCorner))
        {
            layout.add(0, ((IntPoint) endCorner.copy()));
        }


        IntPoint lastCorner = ((IntPoint) corners.get(corners.size() - 1)).copy();
        List<IntPoint> cornersAccrossFinish = new ArrayList<IntPoint>();
        // Walks backward from the last corner, so cornersAccrossFinish holds its run in reverse
        // order.
        for (int i = corners.size() - 1; 0 <= i; i--)
        {
            IntPoint point = ((IntPoint) corners.get(i)).copy();
            if (minimumWidth < GeometryUtil.distance(lastCorner, point))
            {
                break;
            }
            cornersAccrossFinish.add(point);
        }
        endBoundary = PointSelector.findBalancedPoints(cornersAccrossFinish, cornerDirection.getAngle(), baseDirection, false);
        endCorner = ((IntPoint) nearerEndpoint(endBoundary, ((IntPoint) lastCorner.copy()))).copy();
        if (!lastCorner.equals(endCorner))
        {
            layout.add(((IntPoint) endCorner.copy()));
        }
        return layout;
    }

    /**
     * On equal distances the end point is returned.
     */
    protected static IntPoint nearerEndpoint(Line boundary, IntPoint point) {
        double distance1 = GeometryUtil.distance(boundary.start, point);
        double distance2 = GeometryUtil.distance(boundary.end, point);

        if (distance1 < distance2) {
            return boundary.start;
        }
        return boundary.end;
    }

    /**
     * Dedups the points, groups them into distance bands across the boundary, and joins the bands
     * into one chain.
     */
    protected static List<IntPoint> orderAlongBoundary(Line line, Line boundary, List<IntPoint> edgePoints) {
        List<IntPoint> uniquePoints = removeDuplicatePoints(edgePoints);
        List<List<IntPoint>> buckets = bucketByDistance(line, boundary, uniquePoints);
        return concatenateChains(buckets);
    }

    /**
     * Joins buckets into one chain: the first is copied in order, and each later multi-point
     * bucket is appended from whichever end lies nearer the last appended point, reversed on a
     * tie, so the chain avoids jumping back. buckets must not be empty.
     */
    protected static List<IntPoint> concatenateChains(List<List<IntPoint>> buckets) {
        List<IntPoint> concatenation = new ArrayList<IntPoint>();
        IntPoint previous = IntPoint.origin.copy();
        List<IntPoint> currentBucket = (List<IntPoint>) buckets.get(0);
        for (int i = 0; i < currentBucket.size(); i++)
        {
            concatenation.add(((IntPoint) currentBucket.get(i)).copy());
            previous = ((IntPoint) currentBucket.get(i)).copy();
        }
        for (int i = 1; i < buckets.size(); i++)
        {
            currentBucket = (List<IntPoint>) buckets.get(i);
            if (1 == currentBucket.size())
            {
                concatenation.add(((IntPoint) currentBucket.get(0)).copy());
                previous = ((IntPoint) currentBucket.get(0)).copy();
            }
            else if (GeometryUtil.distance(previous, ((IntPoint) currentBucket.get(0))) < GeometryUtil.distance(previous, ((IntPoint) currentBucket.get(currentBucket.size() - 1))))
            {
                for (int j = 0; j < currentBucket.size(); j++)
                {
                    concatenation.add(((IntPoint) currentBucket.get(j)).copy());
                    previous = ((IntPoint) currentBucket.get(j)).copy();
                }
            }
            else
            {
                for (int k = currentBucket.size() - 1; 0 <= k; k--)
                {
                    concatenation.add(((IntPoint) currentBucket.get(k)).copy());
                    previous = ((IntPoint) currentBucket.get(k)).copy();
                }
            }
        }

        return concatenation;
    }

    /**
     * Projects each point with GeometryUtil.projectAll against a line at the boundary's angle
     * through a point extended from the boundary, giving one scalar per point. Points are then
     * binned into unit-wide bands starting at the minimum. Non-empty bands are returned in
     * increasing projection order, and bands with more than one point are sorted along the fitted
     * line. edgePoints must hold at least one point, since distances.get(0) is read.
     */
    protected static List<List<IntPoint>> bucketByDistance(Line line, Line boundary, List<IntPoint> edgePoints) {
        Direction lineDirection = new Direction(boundary.start, boundary.end);
        FloatPoint endPoint = GeometryUtil.extendPoint(lineDirection, 100.0D, GeometryUtil.toFloatPoint(boundary.start), GeometryUtil.toFloatPoint(boundary.end), false);
        List<Double> distances = GeometryUtil.projectAll(edgePoints, GeometryUtil.lineAtAngle(lineDirection.getAngle(), endPoint));

        double minDistance = ((Double) distances.get(0)).doubleValue();
        double maxDistance = ((Double) distances.get(0)).doubleValue();
        for (int i = 0; i < distances.size(); i++) {
            double currentDistance = ((Double) distances.get(i)).doubleValue();
            if (currentDistance < minDistance) {
                minDistance = currentDistance;
            }
            if (maxDistance < currentDistance) {
                maxDistance = currentDistance;
            }
        }

        // Example: min 3.2 and max 7.9 give floor(4.7) = 4, so there are five bands.
        int numBuckets = (int) MathHelper.floor(maxDistance - minDistance);
        // One extra slot lets the maximum distance, whose rounded offset can reach numBuckets, fit
        // after the clamp.
        List<IntPoint>[] buckets = new List[numBuckets + 1];
        for (int i = 0; i < distances.size(); i++) {
            IntPoint currentPoint = ((IntPoint) edgePoints.get(i)).copy();
            // Adding 0.5 before the truncating cast rounds to the nearest band; with min 3.2,
            // distance 5.8 gives 3.1, band 3, and 7.9 gives 5.2, clamped to 4.
            int bucketIndex = (int) MathHelper.min(MathHelper.max(((Double) distances.get(i)).doubleValue() - minDistance + 0.5D, 0.0D), numBuckets);

            if (null == buckets[bucketIndex]) {
                buckets[bucketIndex] = new ArrayList<IntPoint>();
            }
            buckets[bucketIndex].add(currentPoint);
        }

        Direction lineExtension = new Direction(line.start, line.end);

        List<List<IntPoint>> orderedSegments = new ArrayList<List<IntPoint>>();
        for (int i = 0; i < buckets.length; i++) {
            if ( (null != buckets[i]) &&
                    (buckets[i].size() > 0) )
            {

                if (1 == buckets[i].size())
                {
                    List<IntPoint> singlePoint = buckets[i];
                    orderedSegments.add(singlePoint);
                }
                else
                {
                    orderedSegments.add(sortByProjection(lineExtension, buckets[i]));
                }
            }
        }
        return orderedSegments;
    }

    /**
     * Sorts copies of the points in ascending order of their projections on direction, pairing
     * each projection with its point so the order carries over.
     */
    protected static List<IntPoint> sortByProjection(Direction direction, List<IntPoint> points) {
        List<Double> projections = GeometryUtil.projectAll(points, direction);

        GenericList2<Pair<Double, IntPoint>> distancePairs = new GenericList2<Pair<Double, IntPoint>>();

        for (int i = 0; i < points.size(); i++)
        {
            distancePairs.add(new Pair<Double, IntPoint>((Double) projections.get(i), (IntPoint) ((IntPoint) points.get(i)).copy()));
        }


        distancePairs.sort(new ValueComparator());


        List<IntPoint> sortedPoints = new ArrayList<IntPoint>();
        for (int i = 0; i < points.size(); i++) {
            sortedPoints.add(((IntPoint) distancePairs.get(i).second).copy());
        }

        return sortedPoints;
    }

    /**
     * Keeps the first occurrence of each coordinate and preserves the input order; inputs of zero
     * or one point are copied as they are.
     */
    protected static List<IntPoint> removeDuplicatePoints(List<IntPoint> points) {
        List<IntPoint> uniquePoints = new ArrayList<IntPoint>();

        if (points.size() <= 1)
        {
            uniquePoints.addAll(points);
            return uniquePoints;
        }


        // No maximum y is needed because rows only add multiples of the width to the key.
        int minX = ((IntPoint) points.get(0)).getX();int maxX = ((IntPoint) points.get(0)).getX();int minY = ((IntPoint) points.get(0)).getY();
        for (int i = 0; i < points.size(); i++) {
            int currentX = ((IntPoint) points.get(i)).getX();
            int currentY = ((IntPoint) points.get(i)).getY();
            if (currentX < minX) minX = currentX;
            if (maxX < currentX) maxX = currentX;
            if (currentY < minY) minY = currentY;
        }

        HashDictionary<Integer, IntPoint> pointMap = new HashDictionary<Integer, IntPoint>();

        // The width exceeds the largest x offset (maxX - minX), so two points in different rows
        // never share a key; e.g. x in 10..12 and minY 4 give width 7, (11,4) maps to 8 and (11,5)
        // to 15.
        int mapWidth = maxX - minX + 5;

        for (int i = 0; i < points.size(); i++) {
            IntPoint point1 = (IntPoint) points.get(i);
            // Row-major cell index of the point, used to detect repeated coordinates.
            int key = (point1.getY() - minY + 1) * mapWidth + point1.getX() - minX;

            if (!pointMap.containsKey(Integer.valueOf(key))) {
                pointMap.add(Integer.valueOf(key), point1.copy());
                uniquePoints.add(point1.copy());
            }
        }

        return uniquePoints;
    }
}
