package com.aspose.python.barcode.internal.detection3;

import com.aspose.python.barcode.internal.drawing.Point;
import com.aspose.python.barcode.internal.features.ControlPoint;
import com.aspose.python.barcode.internal.geometry.Contour;
import com.aspose.python.barcode.internal.geometry.GeometryUtils;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry.Quadrangle;
import com.aspose.python.barcode.internal.geometry.Segment;
import com.aspose.python.barcode.internal.imaging.RasterImage;
import com.aspose.python.barcode.internal.system.MathUtils;
import com.aspose.python.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class CornerFinder {
    /**
     * The list always has three entries in a fixed order. The first uses edges fitted from the
     * five nearest control points, the second edges from any of up to eight nearest points, and
     * the third the best right-angled quadrangle from the contour hull.
     */
    public static List<Quadrangle> buildCandidates(RasterImage image, DetectionCandidate candidate) {
        Pair<Line, Line> top = pickEdgePair(new Segment(candidate.getLocation().topLeft, candidate.getLocation().topRight), candidate.getPoints(), candidate.getModuleSize());
        Pair<Line, Line> right = pickEdgePair(new Segment(candidate.getLocation().topRight, candidate.getLocation().bottomRight), candidate.getPoints(), candidate.getModuleSize());
        Pair<Line, Line> bottom = pickEdgePair(new Segment(candidate.getLocation().bottomRight, candidate.getLocation().bottomLeft), candidate.getPoints(), candidate.getModuleSize());
        Pair<Line, Line> left = pickEdgePair(new Segment(candidate.getLocation().bottomLeft, candidate.getLocation().topLeft), candidate.getPoints(), candidate.getModuleSize());
        Quadrangle location1 = RectangleDetector.alignCorners(image, GeometryUtils.buildQuadrangle(top.first, right.first, bottom.first, left.first), candidate.getModuleSize());
        Quadrangle location2 = RectangleDetector.alignCorners(image, GeometryUtils.buildQuadrangle(top.second, right.second, bottom.second, left.second), candidate.getModuleSize());
        Quadrangle location3 = RectangleDetector.alignCorners(image, findMinQuad(candidate.getContour()), candidate.getModuleSize());
        List<Quadrangle> locations = new ArrayList<Quadrangle>();
        locations.add(location1);
        locations.add(location2);
        locations.add(location3);
        return locations;
    }


    /* Picks the four hull edges whose quadrangle is closest to having right angles */
    private static Quadrangle findMinQuad(Contour hull) {
        List<Line> corners = findCorners(hull);
        // Above 20 lines the search is skipped, capping the four nested loops at 20-choose-4 =
        // 4845 combinations.
        if (corners.size() > 20)
            return null;

        double minScore = Integer.MAX_VALUE;

        Quadrangle bestQuad = null;

        for (int i = 0; i < corners.size(); i++) {
            for (int j = i + 1; j < corners.size(); j++) {
                for (int k = j + 1; k < corners.size(); k++) {
                    for (int l = k + 1; l < corners.size(); l++) {
                        double error = quadAngleError(
                                    corners.get(i),
                                    corners.get(j),
                                    corners.get(k),
                                    corners.get(l));
                        // A combination counts only if buildQuadrangle returns a quadrangle, so
                        // the best score comes from a buildable shape.
                        if (error < minScore) {
                            Quadrangle quad = GeometryUtils.buildQuadrangle(corners.get(i), corners.get(j), corners.get(k), corners.get(l));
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
     * The score is zero when all four consecutive angles are right angles, including the wrap from
     * p3 back to p0. A single 60-degree angle adds about 0.52 (pi/6).
     */
    private static double quadAngleError(Line p0, Line p1, Line p2, Line p3) {
        double a0 = GeometryUtils.angleBetween(p0, p1);
        double a1 = GeometryUtils.angleBetween(p1, p2);
        double a2 = GeometryUtils.angleBetween(p2, p3);
        double a3 = GeometryUtils.angleBetween(p3, p0);

        return MathUtils.abs(Math.PI / 2.0 - MathUtils.abs(a0))
                    + MathUtils.abs(Math.PI / 2.0 - MathUtils.abs(a1))
                    + MathUtils.abs(Math.PI / 2.0 - MathUtils.abs(a2))
                    + MathUtils.abs(Math.PI / 2.0 - MathUtils.abs(a3));
    }


    /* Splits the hull at its bends and fits a line through each straight run */
    private static List<Line> findCorners(Contour contour) {
        List<Point> hull = contour.getHull();

        // pi/18 is 10 degrees. Vertices turning by at least this much are recorded as bends;
        // smaller turns are treated as part of a straight run.
        double THRESHOLD_ANGLE = Math.PI / 18;
        List<Integer> cornerIndexes = new ArrayList<Integer>();
        for (int i = 0; i < hull.size(); i++) {
            Point prev = hull.get(i == 0 ? hull.size() - 1 : i - 1);
            Point curr = hull.get(i);
            Point next = hull.get((i + 1) % hull.size());

            double angle = GeometryUtils.angleBetween(new Line(prev, curr),
                        new Line(curr, next));
            boolean isCorner = angle < THRESHOLD_ANGLE;
            if (!isCorner) {
                cornerIndexes.add(i);
            }
        }
        List<Line> corners = new ArrayList<Line>();
        for (int i = 0; i < cornerIndexes.size(); i++) {
            List<Point> cornerPoints = new ArrayList<Point>();
            int idx = cornerIndexes.get(i);
            // The loop stops one past the next bend, so both bend vertices belong to the run and
            // neighbouring runs share an endpoint. With a single bend, the run holds one point and
            // is dropped.
            while (idx != ((int)(cornerIndexes.get((i + 1) % cornerIndexes.size())) + 1) % hull.size()) {
                cornerPoints.add(hull.get(idx).copy());
                idx = (idx + 1) % hull.size();
            }

            // A line needs at least two points.
            if (cornerPoints.size() > 1) {
                Line corner = GeometryUtils.fitLine(cornerPoints);
                corners.add(corner);
            }
        }
        return corners;
    }


    /* first: best edge through the five nearest points, second: best edge through any nearest points */
    private static Pair<Line, Line> pickEdgePair(Segment direction, List<ControlPoint> controlPoints, double moduleSize) {

        Pair<Line, Line> pair = new Pair<Line, Line>(null, null);

        List<ControlPoint> nearest = selectNearest(controlPoints, direction, moduleSize);
        double rectScore = Double.MAX_VALUE;
        int rectCorners = 0;
        double geomScore = Double.MAX_VALUE;
        int geomCorners = 0;
        for (int i = 0; i < nearest.size(); i++) {
            for (int j = i + 1; j < nearest.size(); j++) {
                Line edge = new Line(nearest.get(i).getPoint(), nearest.get(j).getPoint());
                double sum = 0.0;
                int count = 0;
                for (int k = 0; k < controlPoints.size(); k++) {
                        double d = GeometryUtils.distanceToLine(controlPoints.get(k).getPoint(), edge);
                        // Points within 0.2 module of the edge count as inliers, which is 2 pixels
                        // for a 10-pixel module. More inliers win, and equal counts fall back to
                        // the smaller sum of squared distances.
                        boolean isCorner = d > moduleSize * 0.2;
                        if (!isCorner) {
                            count += 1;
                            sum += d * d;
                        }
                }
                if ((count == geomCorners && sum < geomScore) || count > geomCorners) {
                    geomCorners = count;
                    geomScore = sum;

                    pair.second = edge;
                }

                // The nearest list is sorted by distance to the side, so indexes below 5 are the
                // five points closest to it.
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
    private static List<ControlPoint> selectNearest(List<ControlPoint> controlPoints, Segment direction, double moduleSize) {
        List<ControlPoint> nearest = new ArrayList<ControlPoint>();

        Line ldir = new Line(direction.start, direction.end);


        List<Pair<ControlPoint, Double>> querySet = new ArrayList<Pair<ControlPoint, Double>>();
        for (int i = 0; i < controlPoints.size(); i++) {
                double d = GeometryUtils.distanceToLine(controlPoints.get(i).getPoint(), ldir);
                querySet.add(new Pair<ControlPoint, Double>(controlPoints.get(i), d));
        }
        querySet.sort(new Comparator<Pair<ControlPoint, Double>>() {
            @Override
            public int compare(Pair<ControlPoint, Double> x, Pair<ControlPoint, Double> y) {
                // Ties on distance fall back to x, y and then angle, so the order does not depend
                // on input order.
                int cmp = MathUtils.sign(x.second - y.second);

                if (cmp != 0)
                    return cmp;

                cmp = MathUtils.signum(x.first.getPoint().getX() - y.first.getPoint().getX());

                if (cmp != 0)
                    return cmp;

                cmp = MathUtils.signum(x.first.getPoint().getY() - y.first.getPoint().getY());

                if (cmp != 0)
                    return cmp;

                return MathUtils.signum(x.first.getAngle() - y.first.getAngle());
            }
        });
        for (int i = 0; i < querySet.size() && nearest.size() < 8; i++) {
            boolean skip = false;
            for (int j = 0; j < nearest.size(); j++) {
                double d = GeometryUtils.distance(querySet.get(i).first.getPoint(), nearest.get(j).getPoint());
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
