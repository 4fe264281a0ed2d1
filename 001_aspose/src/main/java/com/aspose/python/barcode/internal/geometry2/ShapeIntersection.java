/*
 * Integer geometry overlap tests: whether two four-vertex polygons meet or one contains the other,
 * and how much two rectangles overlap by area. polygonsIntersect first treats equal vertex sets as
 * intersecting. It then tests every edge of one polygon against every edge of the other with
 * segmentsIntersect, and only if none cross does it check containment with pointInPolygon.
 * segmentsIntersect orders each segment's ends and settles horizontal and vertical overlaps
 * itself, then hands any other case to crossesProperly.
 */
package com.aspose.python.barcode.internal.geometry2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.shapes.Polygon;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;

public class ShapeIntersection {
    /**
     * Only the first four vertices are used as edges, so each polygon needs at least four points
     * and is treated as a closed quadrilateral.
     */
    public static boolean polygonsIntersect(Polygon poly1, Polygon poly2) {
        if (poly1.size() == 0 || poly2.size() == 0) {
            return false;
        }
        // Equal vertex sets, in any listing order, count as intersecting before any edge test is
        // made.
        if (samePolygon(poly1, poly2)) {
            return true;
        }
        // Edges are stored as consecutive point pairs: (0,1), (1,2), (2,3), (3,0).
        Polygon poly1_lines = new Polygon();
        poly1_lines.add(poly1.pointAt(0));
        poly1_lines.add(poly1.pointAt(1));
        poly1_lines.add(poly1.pointAt(1));
        poly1_lines.add(poly1.pointAt(2));
        poly1_lines.add(poly1.pointAt(2));
        poly1_lines.add(poly1.pointAt(3));
        poly1_lines.add(poly1.pointAt(3));
        poly1_lines.add(poly1.pointAt(0));
        Polygon poly2_lines = new Polygon();
        poly2_lines.add(poly2.pointAt(0));
        poly2_lines.add(poly2.pointAt(1));
        poly2_lines.add(poly2.pointAt(1));
        poly2_lines.add(poly2.pointAt(2));
        poly2_lines.add(poly2.pointAt(2));
        poly2_lines.add(poly2.pointAt(3));
        poly2_lines.add(poly2.pointAt(3));
        poly2_lines.add(poly2.pointAt(0));
        // Odd indices are edge ends, so the nested loops try all 4 x 4 edge pairs.
        for (int l_1 = 1; l_1 < poly1_lines.size(); l_1 += 2) {
            for (int l_2 = 1; l_2 < poly2_lines.size(); l_2 += 2) {
                if (segmentsIntersect(poly1_lines.pointAt(l_1 - 1), poly1_lines.pointAt(l_1), poly2_lines.pointAt(l_2 - 1), poly2_lines.pointAt(l_2))) {
                    return true;
                }
            }
        }
        // With no crossing edges, one vertex of each polygon is tested against the other. This
        // catches the case of one shape lying wholly inside the other, which has no crossing
        // edges.
        if (pointInPolygon(poly1, poly2.pointAt(0))) {
            return true;
        }
        if (pointInPolygon(poly2, poly1.pointAt(0))) {
            return true;
        }
        return false;
    }

    public static boolean overlapsEnough(IntRect r1, IntRect r2) {
        float[] stats = overlapStats(r1, r2);
        // Both ratios must exceed 0.9, meaning the overlap covers over 90% of both the smaller and
        // the larger rectangle. For disjoint rectangles the array has only two entries, but
        // stats[1] is 0, so && stops before stats[2] is read.
        return stats[1] > 0.9 && stats[2] > 0.9;
    }

    /**
     * Intersects the rectangles using the larger left and top and the smaller right and bottom.
     * The strict comparisons make rectangles that only touch count as disjoint, returning {0, 0}
     * with no third entry. Otherwise it returns the overlap area and its ratios to the smaller and
     * larger areas: a clipped box of x 5..10 and y 0..10, with areas 100 and 200, gives {50, 0.5,
     * 0.25}.
     */
    public static float[] overlapStats(IntRect r1, IntRect r2) {
        int x1 = MathHelper.max(r1.getLeft(), r2.getLeft());
        int y1 = MathHelper.max(r1.getTop(), r2.getTop());
        int x2 = MathHelper.min(r1.getRight(), r2.getRight());
        int y2 = MathHelper.min(r1.getBottom(), r2.getBottom());
        if (x2 > x1 && y2 > y1) {
            float overlap_area = (x2 - x1) * (y2 - y1);
            float area1 = r1.getWidth() * r1.getHeight();
            float area2 = r2.getWidth() * r2.getHeight();
            float common_area = MathHelper.min(area1, area2);
            float max_area = MathHelper.max(area1, area2);
            return new float[]{overlap_area, overlap_area / common_area, overlap_area / max_area};
        } else {
            return new float[]{0, 0};
        }
    }

    /**
     * Compares sorted copies, so the inputs keep their own order. Equal sizes and equal
     * coordinates at each index after the Polygon's sort mean the same vertex set.
     */
    private static boolean samePolygon(Polygon poly1, Polygon poly2) {
        if (poly1.size() != poly2.size()) {
            return false;
        }
        Polygon sorted1 = poly1.copy();
        Polygon sorted2 = poly2.copy();
        sorted1.sort();
        sorted2.sort();
        for (int i = 0; i < sorted1.size(); i++) {
            if (sorted1.get(i).getX() != sorted2.get(i).getX() ||
                    sorted1.get(i).getY() != sorted2.get(i).getY()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Exchanges the points held in two one-element arrays, whose contents the caller reads back
     * into its locals. The stored points are copies.
     */
    private static void swapPoints(IntPoint[] p1, IntPoint[] p2) {
        IntPoint tmp = p1[0].copy();
        p1[0] = p2[0].copy();
        p2[0] = tmp.copy();
    }

    private static boolean segmentsIntersect(IntPoint p1, IntPoint p2, IntPoint p3, IntPoint p4) {
        // Orders each segment so its first end has the smaller x, or the smaller y when x is
        // equal. crossesProperly's box tests rely on that order.
        if (p1.getX() > p2.getX()) {
            IntPoint[] tmpP_p1 = new IntPoint[]{p1};
            IntPoint[] tmpP_p2 = new IntPoint[]{p2};
            swapPoints(tmpP_p1, tmpP_p2);
            p1 = tmpP_p1[0];
            p2 = tmpP_p2[0];
        } else {
            if (p1.getX() == p2.getX()) {
                if (p1.getY() > p2.getY()) {
                    IntPoint[] tmpP_p12 = new IntPoint[]{p1};
                    IntPoint[] tmpP_p22 = new IntPoint[]{p2};
                    swapPoints(tmpP_p12, tmpP_p22);
                    p1 = tmpP_p12[0];
                    p2 = tmpP_p22[0];
                }
            }
        }
        if (p3.getX() > p4.getX()) {
            IntPoint[] tmpP_p13 = new IntPoint[]{p3};
            IntPoint[] tmpP_p23 = new IntPoint[]{p4};
            swapPoints(tmpP_p13, tmpP_p23);
            p3 = tmpP_p13[0];
            p4 = tmpP_p23[0];
        } else {
            if (p3.getX() == p4.getX()) {
                if (p3.getY() > p4.getY()) {
                    IntPoint[] tmpP_p14 = new IntPoint[]{p3};
                    IntPoint[] tmpP_p24 = new IntPoint[]{p4};
                    swapPoints(tmpP_p14, tmpP_p24);
                    p3 = tmpP_p14[0];
                    p4 = tmpP_p24[0];
                }
            }
        }
        // A segment of zero length never counts as intersecting anything.
        if (p1.getX() == p2.getX() && p1.getY() == p2.getY()) {
            return false;
        }
        if (p3.getX() == p4.getX() && p3.getY() == p4.getY()) {
            return false;
        }
        // Both segments on one horizontal line: true only for a partial overlap with all four x
        // values in strict order. (0,0)-(5,0) and (3,0)-(8,0) give 0 < 3 < 5 < 8, so true.
        // Touching at one end, one inside the other, or identical segments give false.
        if (p1.getY() == p2.getY() && p1.getY() == p3.getY() && p1.getY() == p4.getY()) {
            if (p1.getX() < p3.getX()) {
                if (p1.getX() < p3.getX() && p3.getX() < p2.getX() && p2.getX() < p4.getX()) {
                    return true;
                } else {
                    return false;
                }
            } else {
                if (p3.getX() < p1.getX() && p1.getX() < p4.getX() && p4.getX() < p2.getX()) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        // The same rule for two segments on one vertical line, using y.
        if (p1.getX() == p2.getX() && p1.getX() == p3.getX() && p1.getX() == p4.getX()) {
            if (p1.getY() < p3.getY()) {
                if (p1.getY() < p3.getY() && p3.getY() < p2.getY() && p2.getY() < p4.getY()) {
                    return true;
                } else {
                    return false;
                }
            } else {
                if (p3.getY() < p1.getY() && p1.getY() < p4.getY() && p4.getY() < p2.getY()) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        // Every other pair goes to the general test, including collinear segments on a slanted
        // line.
        return crossesProperly(p1, p2, p3, p4);
    }

    // Even-odd ray casting test.
    private static boolean pointInPolygon(Polygon poly, IntPoint pt) {
        boolean inside = false;
        // Fewer than three vertices enclose nothing.
        if (poly.size() < 3) {
            return false;
        }
        // Starts with the closing edge from the last vertex back to the first.
        IntPoint p1 = new IntPoint(poly.pointAt(poly.size() - 1).getX(), poly.pointAt(poly.size() - 1).getY());
        for (int i = 0; i < poly.size(); i++) {
            IntPoint p2 = new IntPoint(poly.pointAt(i).getX(), poly.pointAt(i).getY() );
            IntPoint p1_copy = new IntPoint();
            IntPoint p2_copy = new IntPoint();
            // p1_copy takes the end with the smaller x, so the x span in the comparison below is
            // positive.
            if (p2.getX() > p1.getX()) {
                p1_copy = p1.copy();
                p2_copy = p2.copy();
            } else {
                p1_copy = p2.copy();
                p2_copy = p1.copy();
            }
            // An edge counts only when pt.x lies in the half-open x range between its ends. A
            // vertex shared by two edges is thus counted once, and vertical edges never count,
            // since their ends have equal x.
            if (p2.getX() < pt.getX() == pt.getX() <= p1.getX()) {
                // Cross-multiplied, this is true when pt.y is smaller than the edge's y at pt.x,
                // so the ray from pt towards larger y crosses the edge. The long operand keeps the
                // products from overflowing int.
                if (((long) pt.getY() - p1_copy.getY()) * (p2_copy.getX() - p1_copy.getX()) <
                        ((long) p2_copy.getY() - p1_copy.getY()) * (pt.getX() - p1_copy.getX())) {
                    inside = !inside;
                }
            }
            p1 = p2.copy();
        }
        return inside;
    }

    /**
     * Box test only, with a as the end with the smaller x. The y range is taken in either
     * direction.
     */
    private static boolean pointOnSegment(IntPoint a, IntPoint b, IntPoint p) {
        if (!(a.getX() <= p.getX() && b.getX() >= p.getX())) {
            return false;
        }
        if (!(MathHelper.min(a.getY(), b.getY()) <= p.getY() && MathHelper.max(a.getY(), b.getY()) >= p.getY())) {
            return false;
        }
        return true;
    }

    // Checks on which side of each segment the ends of the other one lie.
    private static boolean crossesProperly(IntPoint s1, IntPoint d1,
                                                 IntPoint s2, IntPoint d2) {
        // Identical segments, in the end order segmentsIntersect gave them, count as crossing.
        if (IntPoint.equalPoints(s1, s2) && IntPoint.equalPoints(d1, d2)) {
            return true;
        }
        // Cross products of s1->d1 with s1->s2 and with s1->d2. Their signs tell which side of the
        // first segment each end of the second lies on.
        double B1A2 = (double) (d1.getX() - s1.getX()) * (s2.getY() - s1.getY()) - (double) (d1.getY() - s1.getY()) * (s2.getX() - s1.getX());
        double B1B2 = (double) (d1.getX() - s1.getX()) * (d2.getY() - s1.getY()) - (double) (d1.getY() - s1.getY()) * (d2.getX() - s1.getX());
        // Both ends strictly on the same side means no intersection.
        if (B1A2 * B1B2 > 0) {
            return false;
        }
        // With integer coordinates these products are whole numbers, so the 1e-9 tests check for
        // exactly zero: an end lying on the other segment's line. Such an end then only needs the
        // box test. For (0,0)-(4,0) and (2,0)-(2,3), B1A2 is 0 and (2,0) is inside the box, so the
        // result is true.
        if (MathHelper.abs(B1A2 * B1B2) < 1e-9) {
            if ((MathHelper.abs(B1A2) < 1e-9 && pointOnSegment(s1, d1, s2))
                    || (MathHelper.abs(B1B2) < 1e-9 && pointOnSegment(s1, d1, d2))
                    || (MathHelper.abs(B1A2) < 1e-9 && MathHelper.abs(B1B2) < 1e-9
                    && (pointOnSegment(s2, d2, s1) || pointOnSegment(s2, d2, d1)))) {
                return true;
            }
        }
        // The same test from the second segment's side, with its strictly opposite signs required.
        // For (0,0)-(4,4) against (0,4)-(4,0) the four products are 16, -16, -16 and 16, so both
        // pairs have opposite signs and the result is true.
        double B2A1 = (double) (d2.getX() - s2.getX()) * (s1.getY() - s2.getY()) - (double) (d2.getY() - s2.getY()) * (s1.getX() - s2.getX());
        double B2B1 = (double) (d2.getX() - s2.getX()) * (d1.getY() - s2.getY()) - (double) (d2.getY() - s2.getY()) * (d1.getX() - s2.getX());
        if (B2A1 * B2B1 < 0) {
            return true;
        }
        return false;
    }
}
