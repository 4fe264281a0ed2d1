/*
 * Builds alternative corner quadrangles for a detection candidate. Two of them come from lines
 * fitted to the control points lying near each side of the candidate's quad, via selectNearest and
 * pickEdgePair. The third comes from splitting the convex-hull contour into straight runs and
 * choosing the four fitted lines whose corners come closest to right angles, via findCorners,
 * quadAngleError and findMinQuad. Each quad is passed through RectangleDetector.alignCorners with
 * the binarized image before it is returned.
 */
package com.aspose.python.barcode.internal.detection3;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.detect4.SymbolSpec;
import com.aspose.python.barcode.internal.geometry2.ConvexHull;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class CornerFinder {
    /**
     * Sides are taken in order top, right, bottom, left, each running from one corner to the next,
     * and quadFromLines receives the lines in that order. The list always holds three entries in a
     * fixed order: the quad from each side's first edge, the quad from each side's second edge,
     * then the hull quad. RegionDetector tries them in this order.
     */
    public static List<Quad> buildCandidates(ByteBitmap image, DetectionCandidate candidate) {
        Pair<Direction, Direction> top = pickEdgePair(new Line(candidate.getLocation().topLeft, candidate.getLocation().topRight), candidate.getPoints(), candidate.getModuleSize());
        Pair<Direction, Direction> right = pickEdgePair(new Line(candidate.getLocation().topRight, candidate.getLocation().bottomRight), candidate.getPoints(), candidate.getModuleSize());
        Pair<Direction, Direction> bottom = pickEdgePair(new Line(candidate.getLocation().bottomRight, candidate.getLocation().bottomLeft), candidate.getPoints(), candidate.getModuleSize());
        Pair<Direction, Direction> left = pickEdgePair(new Line(candidate.getLocation().bottomLeft, candidate.getLocation().topLeft), candidate.getPoints(), candidate.getModuleSize());
        Quad location1 = RectangleDetector.alignCorners(image, GeometryUtil.quadFromLines(top.first, right.first, bottom.first, left.first), candidate.getModuleSize());
        Quad location2 = RectangleDetector.alignCorners(image, GeometryUtil.quadFromLines(top.second, right.second, bottom.second, left.second), candidate.getModuleSize());
        Quad location3 = RectangleDetector.alignCorners(image, findMinQuad(candidate.getContour()), candidate.getModuleSize());
        List<Quad> locations = new ArrayList<Quad>();
        locations.add(location1);
        locations.add(location2);
        locations.add(location3);
        return locations;
    }


    /* Picks the four hull edges whose quadrangle is closest to having right angles */
    private static Quad findMinQuad(ConvexHull hull) {
        // Returning null above 20 lines bounds the four nested loops below; 20 lines already give
        // C(20,4) = 4845 combinations. Fewer than four lines leave the loops empty, so null is
        // returned.
        List<Direction> corners = findCorners(hull);
        if (corners.size() > 20)
            return null;

        // Starts above any reachable score, so the first buildable combination is accepted.
        double minScore = Integer.MAX_VALUE;

        Quad bestQuad = null;

        // Indexes rise, so each combination keeps the lines in hull order, which quadFromLines and
        // quadAngleError treat as consecutive sides.
        for (int i = 0; i < corners.size(); i++) {
            for (int j = i + 1; j < corners.size(); j++) {
                for (int k = j + 1; k < corners.size(); k++) {
                    for (int l = k + 1; l < corners.size(); l++) {
                        double error = quadAngleError(
                                    corners.get(i),
                                    corners.get(j),
                                    corners.get(k),
                                    corners.get(l));
                        // A combination counts only if buildQuad returns a quadrangle, so
                        // the best score comes from a buildable shape.
                        if (error < minScore) {
                            Quad quad = GeometryUtil.quadFromLines(corners.get(i), corners.get(j), corners.get(k), corners.get(l));
                            if (quad != null) {
                                minScore = error;

                                bestQuad = quad;
                            }
                        }
                    }
                }
            }
        }
        return bestQuad;
    }


    /**
     * Sums how far each of the four angles between consecutive lines, including the closing pair
     * p3 to p0, is from a right angle, ignoring sign. A true rectangle scores 0, and a single
     * 60-degree corner adds about 0.52.
     */
    private static double quadAngleError(Direction p0, Direction p1, Direction p2, Direction p3) {
        double a0 = GeometryUtil.angleBetween(p0, p1);
        double a1 = GeometryUtil.angleBetween(p1, p2);
        double a2 = GeometryUtil.angleBetween(p2, p3);
        double a3 = GeometryUtil.angleBetween(p3, p0);

        return Math.abs(Math.PI / 2.0 - Math.abs(a0))
                    + Math.abs(Math.PI / 2.0 - Math.abs(a1))
                    + Math.abs(Math.PI / 2.0 - Math.abs(a2))
                    + Math.abs(Math.PI / 2.0 - Math.abs(a3));
    }


    /* Splits the hull at its bends and fits a line through each straight run */
    private static List<Direction> findCorners(ConvexHull contour) {
        List<IntPoint> hull = contour.getHull();

        // Ten degrees. A hull point that turns less than this lies on a straight run; at this
        // angle or more, its index is recorded as a bend.
        double THRESHOLD_ANGLE = Math.PI / 18;
        List<Integer> cornerIndexes = new ArrayList<Integer>();
        for (int i = 0; i < hull.size(); i++) {
            // The hull is treated as closed, so point 0's predecessor is the last point and the
            // last point's successor is point 0.
            IntPoint prev = hull.get(i == 0 ? hull.size() - 1 : i - 1);
            IntPoint curr = hull.get(i);
            IntPoint next = hull.get((i + 1) % hull.size());

            double angle = GeometryUtil.angleBetween(new Direction(prev, curr),
                        new Direction(curr, next));
            boolean isCorner = angle < THRESHOLD_ANGLE;
            if (!isCorner) {
                cornerIndexes.add(i);
            }
        }
        List<Direction> corners = new ArrayList<Direction>();
        for (int i = 0; i < cornerIndexes.size(); i++) {
            List<IntPoint> cornerPoints = new ArrayList<IntPoint>();
            int idx = cornerIndexes.get(i);
            // Walks from this bend up to and including the next recorded bend, wrapping past the
            // end of the hull. With bends at 2 and 5 the run is points 2 to 5, and the last bend's
            // run wraps back to the first bend. A single recorded bend yields a one-point run.
            while (idx != ((int)(cornerIndexes.get((i + 1) % cornerIndexes.size())) + 1) % hull.size()) {
                cornerPoints.add(hull.get(idx).copy());
                idx = (idx + 1) % hull.size();
            }

            // A line needs at least two points, so shorter runs are dropped and the result can
            // have fewer lines than bends; no bends gives an empty list.
            if (cornerPoints.size() > 1) {
                Direction corner = GeometryUtil.fitDirection(cornerPoints);
                corners.add(corner);
            }
        }
        return corners;
    }


    /* first: best edge through the five nearest points, second: best edge through any nearest points */
    private static Pair<Direction, Direction> pickEdgePair(Line direction, List<SymbolSpec> controlPoints, double moduleSize) {

        Pair<Direction, Direction> pair = new Pair<Direction, Direction>(null, null);

        // Up to eight points close to this side, each at least half a module from the others.
        List<SymbolSpec> nearest = selectNearest(controlPoints, direction, moduleSize);
        double rectScore = Double.MAX_VALUE;
        int rectCorners = 0;
        double geomScore = Double.MAX_VALUE;
        int geomCorners = 0;
        // Every pair among the nearest points defines a trial edge; with fewer than two nearest
        // points no edge is set and the pair holds two nulls.
        for (int i = 0; i < nearest.size(); i++) {
            for (int j = i + 1; j < nearest.size(); j++) {
                Direction edge = new Direction(nearest.get(i).getLocation(), nearest.get(j).getLocation());
                double sum = 0.0;
                int count = 0;
                // Inliers are counted over all control points, not only the nearest ones. A point
                // counts if it lies within 0.2 module of the edge (2 pixels at module size 10),
                // and its squared distance is added to sum.
                for (int k = 0; k < controlPoints.size(); k++) {
                        double d = GeometryUtil.distanceToLine(controlPoints.get(k).getLocation(), edge);
                        boolean isCorner = d > moduleSize * 0.2;
                        if (!isCorner) {
                            count += 1;
                            sum += d * d;
                        }
                }
                // More inliers always wins; on equal counts, the lower squared-distance sum wins.
                if ((count == geomCorners && sum < geomScore) || count > geomCorners) {
                    geomCorners = count;
                    geomScore = sum;

                    pair.second = edge;
                }

                // Also tracks the best edge built from the first five nearest points only; since j
                // > i, the test on j alone decides this.
                if (i < 5 && j < 5) {
                    if ((count == rectCorners && sum < rectScore) || count > rectCorners) {
                        rectCorners = count;
                        rectScore = sum;
                        pair.first = edge;
                    }
                }
            }
        }
        return pair;
    }


    /* Up to eight points closest to the direction line, at least half a module apart */
    private static List<SymbolSpec> selectNearest(List<SymbolSpec> controlPoints, Line direction, double moduleSize) {
        List<SymbolSpec> nearest = new ArrayList<SymbolSpec>();

        Direction ldir = new Direction(direction.start, direction.end);


        // Distance is measured to the infinite line through the side's endpoints, not to the
        // segment.
        List<Pair<SymbolSpec, Double>> querySet = new ArrayList<Pair<SymbolSpec, Double>>();
        for (int i = 0; i < controlPoints.size(); i++) {
                double d = GeometryUtil.distanceToLine(controlPoints.get(i).getLocation(), ldir);
                querySet.add(new Pair<SymbolSpec, Double>(controlPoints.get(i), d));
        }
        // Sorts by ascending distance, with ties broken by x, then y, then angle, so equal
        // distances resolve in a fixed order.
        querySet.sort(new Comparator<Pair<SymbolSpec, Double>>() {
            @Override
            public int compare(Pair<SymbolSpec, Double> x, Pair<SymbolSpec, Double> y) {
                int cmp = (int) Math.signum(x.second - y.second);

                if (cmp != 0)
                    return cmp;

                cmp = Integer.signum(x.first.getLocation().getX() - y.first.getLocation().getX());

                if (cmp != 0)
                    return cmp;

                cmp = Integer.signum(x.first.getLocation().getY() - y.first.getLocation().getY());

                if (cmp != 0)
                    return cmp;

                return Integer.signum(x.first.getAngle() - y.first.getAngle());
            }
        });
        // Greedy pick in sorted order: a point closer than half a module to any point already
        // taken (3 pixels at module size 6) is skipped.
        for (int i = 0; i < querySet.size() && nearest.size() < 8; i++) {
            boolean skip = false;
            for (int j = 0; j < nearest.size(); j++) {
                double d = GeometryUtil.distance(querySet.get(i).first.getLocation(), nearest.get(j).getLocation());
                if (d < moduleSize * 0.5) {
                    skip = true;
                    break;
                }
            }

            if (!skip) {
                nearest.add(querySet.get(i).first);
            }
        }

        return nearest;
    }
}
