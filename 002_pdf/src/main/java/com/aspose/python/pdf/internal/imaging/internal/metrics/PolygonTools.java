/*
 * Turns clip paths into drawable elements. Each segment becomes a text element when it carries
 * text attributes, or a polyline styled by its clip state when it does not. The remaining helpers
 * do polygon geometry: ear clipping by smallest internal angle, a relative float compare, box
 * overlap, grouping of overlapping rings, and closest-point distances between rings. They also
 * splice a group of rings into one ring along its shortest links. Those helpers share state
 * through the Polygon objects themselves: group index, processed and merged flags, neighbour
 * tables and point lists, which the joining code changes in place.
 */
package com.aspose.python.pdf.internal.imaging.internal.metrics;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dxf.CadEntityOwner;
import com.aspose.python.pdf.internal.imaging.internal.clipstate.ClipPath;
import com.aspose.python.pdf.internal.imaging.internal.clipstate.ClipState;
import com.aspose.python.pdf.internal.imaging.internal.clipping.PathSegment;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.elements.PolylineElement;
import com.aspose.python.pdf.internal.imaging.internal.elements.StyledElement;
import com.aspose.python.pdf.internal.imaging.internal.elements.TextElement;
import com.aspose.python.pdf.internal.imaging.internal.geometry.GeometryUtil;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.imaging.internal.geometry.PointD;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public class PolygonTools {
    /**
     * Null entries are skipped. The first element gets level 1, and each later level is the
     * previous level plus the previous element's getVersion(). For example, versions 1 and 2 give
     * levels 1, 2 and 4.
     */
    public static CadEntityOwner[] createPolygons(ClipPath[] clipPaths) {
        ObjectList<StyledElement> elements = new ObjectList<>();
        int level = 1;
        for (ClipPath p : clipPaths) {
            if (p == null) continue;
            // A path with no clip state is always kept. A path with a clip state is kept only if
            // its paint has nonzero width or its resource colour has nonzero alpha. Because &&
            // binds tighter than ||, these are two separate alternatives.
            if (p.getClipState() != null && !(p.getClipState().getPaint() != null && p.getClipState().getPaint().getWidth() != 0 || p.getClipState().getResources() != null && p.getClipState().getResources().getColor().getA() != 0)) {
                continue;
            }
            for (PathSegment s : p.getSegments()) {
                Polygon polygon = new Polygon(s);
                StyledElement element;
                if (polygon.getAttributes() != null) {
                    element = buildShape(polygon);
                } else {
                    // Closing happens before the points are copied into the polyline, so the added
                    // point is part of the output.
                    closeIfNeeded(polygon, p);
                    element = buildShapeFromPoints(polygon, p.getClipState());
                }
                element.setLevel(level);
                level += element.getVersion();
                elements.addItem(element);
            }

        }
        return elements.toArray(new CadEntityOwner[0]);
    }

    /**
     * Appends the first point again when the polygon is declared closed or the clip state's
     * resource colour equals Color2.DEFAULT, unless it is already a ring. Since isRing is true for
     * null or single-point lists, the append only runs on lists with at least two points.
     */
    private static void closeIfNeeded(Polygon polygon, ClipPath clipPath) {
        Color2 defaultColor = Color2.DEFAULT;
        if ((polygon.isClosed() || clipPath.getClipState() != null && clipPath.getClipState().getResources() != null && Color2.op_Equality(clipPath.getClipState().getResources().getColor(), defaultColor)) && !polygon.isRing()) {
            polygon.getPoints().addItem(polygon.getPoints().get_Item(0));
        }
    }

    private static StyledElement buildShape(Polygon polygon) {
        // The position is the text layout's location at the brush origin, converted from float to
        // double coordinates. The font size comes from the polygon's weight. Spaces in the font
        // name are replaced by a fixed token. The fallback name is only the file-name part of the
        // font descriptor's path. Rotation is atan2(deltaY, deltaX) in degrees: deltaX 0 and
        // deltaY 1 give 90.
        final PointD origin = toPoint(polygon.getAttributes().getText().layout(polygon.getAttributes().getBrush().getOrigin()).getLocation());
        final TextElement textElement = new TextElement();
        textElement.setText(polygon.getAttributes().getEffect());
        textElement.setPosition(origin);
        textElement.setFontSize(polygon.getWeight());
        textElement.setFont(polygon.getAttributes().getFontColor());
        textElement.setFontName(StringHelper.replace(polygon.getAttributes().getFont().getName(), " ", "ZXMRFGI"));
        textElement.setFallbackName(Path2.getFileName(polygon.getAttributes().getFont().getDescriptor().getFileName()));
        textElement.setRotation(GeometryUtil.toDegrees(MathUtils.atan2(polygon.getAttributes().getText().getDeltaY(), polygon.getAttributes().getText().getDeltaX())));
        return textElement;
    }

    private static PolylineElement buildShapeFromPoints(Polygon polygon, ClipState clipState) {
        PolylineElement polyline = new PolylineElement();
        // The clip state may be null here, because createPolygons keeps paths without one.
        polyline.setPoints(polygon.getPoints().toArray(new PointD[0]));
        polyline.setStyle(clipState);
        return polyline;
    }


    private static PointD toPoint(FloatPoint point) {

        return new PointD(point.getX(), point.getY());
    }

    /**
     * Consumes the polygon: vertices are removed from its own point list, and each PointD's stored
     * angle is overwritten. Angles are computed at every vertex first. The loop then repeatedly
     * cuts off the vertex with the smallest angle as a (prev, self, next) triangle and recomputes
     * only the two vertices that become neighbours. It stops once two or fewer points remain.
     */
    private ObjectList<PointD[]> triangulate(Polygon polygon) {
        boolean angleFlipped = false;
        double angleSize = 0;
        ObjectList<PointD[]> triangles = new ObjectList<PointD[]>();
        //compute all internal angles
        for (int i = 0; i < polygon.getPoints().size(); i++) {
            double angle = computeAngle(polygon.getPoints(), i, angleFlipped);
            angleSize += angle;
            polygon.getPoints().get_Item(i).setAngle(angle);
        }


        // A simple n-gon's interior angles sum to 180(n-2). If the sum differs, computeAngle
        // measured exterior angles for this winding, so every angle becomes 360 minus itself and
        // angleFlipped makes later computeAngle calls flip too. For example, the square
        // (0,0),(1,0),(1,1),(0,1) first gives 270 per corner, summing to 1080 rather than 360, and
        // is flipped to 90 each.
        if (!approxEquals(angleSize, 180.0 * (polygon.getPoints().size() - 2))) {
            angleSize = 0;
            Iterator<PointD> iterator = polygon.getPoints().iterator();
            try {
                while (iterator.hasNext()) {
                    PointD p = iterator.next();
                    p.setAngle(360.0 - p.getAngle());
                    angleSize += p.getAngle();
                    angleFlipped = true;
                }
            } finally {
                if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }
        while (true) {
            //find the vertex with the smallest angle.
            double smallestAngle = Double.MAX_VALUE;
            int min = -1;
            for (int j = 0; j < polygon.getPoints().size(); j++) {
                if (polygon.getPoints().get_Item(j).getAngle() < smallestAngle) {
                    smallestAngle = polygon.getPoints().get_Item(j).getAngle();
                    min = j;
                }
            }

            int prevIndex = prevIndex(min, polygon.getPoints().size());
            int nextIndex = nextIndex(min, polygon.getPoints().size());
            PointD[] triangle = {
                polygon.getPoints().get_Item(prevIndex),    //prev
                polygon.getPoints().get_Item(min),          //self
                polygon.getPoints().get_Item(nextIndex)     //next
            };
            triangles.addItem(triangle);

            //total angle of the polygon without the removed vertex
            double totalAngle = angleSize - polygon.getPoints().get_Item(min).getAngle();

            polygon.getPoints().removeAt(min);

            //recalculate the prevIndex, nextIndex.
            //remember that the node length is now less by 1.
            prevIndex = prevIndex(min, polygon.getPoints().size());
            nextIndex = nextIndex(prevIndex, polygon.getPoints().size());

            //re-calculate prevIndex, nextIndex's angle and totalAngle.
            double prevAngle = computeAngle(polygon.getPoints(), prevIndex, angleFlipped);
            double nextAngle = computeAngle(polygon.getPoints(), nextIndex, angleFlipped);

            double inverseTotalAngle = 180.0 * (polygon.getPoints().size() - 2);

            // Swaps the neighbours' stored angles for the freshly computed ones. Their stored
            // values are only overwritten below.
            angleSize = totalAngle - polygon.getPoints().get_Item(prevIndex).getAngle() - polygon.getPoints().get_Item(nextIndex).getAngle() + prevAngle + nextAngle;

            // If the new sum misses 180(k-2) for the k remaining points, the two recomputed angles
            // are treated as exterior and replaced by 360 minus themselves.
            if (!approxEquals(angleSize, inverseTotalAngle)) {
                double remainingAngle = angleSize - prevAngle - nextAngle;
                prevAngle = 360.0 - prevAngle;
                nextAngle = 360.0 - nextAngle;
                angleSize = remainingAngle + prevAngle + nextAngle;
            }

            polygon.getPoints().get_Item(prevIndex).setAngle(prevAngle);
            polygon.getPoints().get_Item(nextIndex).setAngle(nextAngle);
            if (polygon.getPoints().size() <= 2) {
                break;
            }
        }
        return triangles;
    }

    protected static boolean approxEquals(double value1, double value2) {
        final double tolerance = 0.00001;
        // Relative tolerance of 1e-5, not an absolute one.
        return approxEqualsWithTolerance(value1, value2, tolerance);
    }

    /**
     * Compares the gap against the sum of the magnitudes. For example, 360 and 360.001 give 0.001
     * / 720.001, about 1.4e-6, which counts as equal.
     */
    private static boolean approxEqualsWithTolerance(double value1, double value2, double tolerance) {

        double epsilon = tolerance;

        // Compute the difference.
        double absValue1 = MathUtils.abs(value1);
        double absValue2 = MathUtils.abs(value2);
        double difference = MathUtils.abs(value1 - value2);

        // Handle ±0 ±0.
        if (value1 == value2) {
            return true;
        }

        // Handle pure subnormals.
        if (value1 == 0.0 || value2 == 0.0 || (absValue1 + absValue2 < Double.MIN_NORMAL)) {
            // When one side is exactly zero, or both are tiny, the gap must be below 1e-5 times
            // the smallest normal double. So 0 and 1e-10 are not equal.
            return (difference < (epsilon * Double.MIN_NORMAL));
        }

        // Handle non-zero normals.
        return (difference / MathUtils.min(absValue1 + absValue2, Double.MAX_VALUE) < epsilon);
    }

    // Compares the bounding boxes of two polygons.
    private static boolean boxesOverlap(Polygon p1, Polygon p2) {
        // Bounds are inclusive, so boxes that only touch count as overlapping: [0,1]x[0,1] and
        // [1,2]x[0,1] share x = 1.
        return p2.getMinPoint().getX() <= p1.getMaxPoint().getX() && p2.getMinPoint().getY() <= p1.getMaxPoint().getY()
                && p2.getMaxPoint().getX() >= p1.getMinPoint().getX() && p2.getMaxPoint().getY() >= p1.getMinPoint().getY();
    }

    /**
     * Only polygons that are processed and not merged take part. Each overlapping pair is put in a
     * shared group: a new group, an existing group, or the union of two groups. Group ids are
     * indices into ringGroups. A polygon that ends its pass without a group gets a group of its
     * own and is marked merged, so later passes skip it.
     */
    private static void groupOverlappingRings(ObjectList<ObjectList<Polygon>> ringGroups, Polygon[] polygons) {
        for (int i = 0; i < polygons.length; i++) {
            Polygon p1 = polygons[i];
            if (!p1.isProcessed()) continue;
            if (p1.isMerged()) continue;

            for (int j = i + 1; j < polygons.length; j++) {
                Polygon p2 = polygons[j];
                if (!p2.isProcessed()) continue;
                if (p2.isMerged()) continue;

                if (!boxesOverlap(p1, p2)) {
                    continue;
                }

                // A new group is appended, so its index is the last position in the list.
                if (p1.getGroup() == -1 && p2.getGroup() == -1) {
                    ObjectList<Polygon> group = new ObjectList<Polygon>();
                    group.addItem(p1);
                    group.addItem(p2);
                    ringGroups.addItem(group);
                    int index = ringGroups.size() - 1;
                    p2.setGroup(index);
                    p1.setGroup(index);
                    continue;
                }

                if (p1.getGroup() != -1 && p2.getGroup() != -1) {
                    if (p1.getGroup() == p2.getGroup()) continue;
                    ObjectList<Polygon> g1 = ringGroups.get_Item(p1.getGroup());
                    ObjectList<Polygon> g2 = ringGroups.get_Item(p2.getGroup());
                    g1.addRange(g2);
                    Iterator<Polygon> iterator = g2.iterator();
                    try {
                        while (iterator.hasNext()) {
                            Polygon p = iterator.next();
                            p.setGroup(p1.getGroup());
                        }
                    } finally {
                        if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                            ((Disposable) iterator).dispose();
                        }
                    }
                    // The absorbed group is emptied, not removed, so every other polygon's group
                    // index into ringGroups stays valid.
                    g2.clear();
                } else {
                    // Exactly one of the pair has a group, and the other joins it.
                    Polygon withGroup = p1.getGroup() != -1 ? p1 : p2;
                    Polygon withoutGroup = p1.getGroup() != -1 ? p2 : p1;
                    ringGroups.get_Item(withGroup.getGroup()).addItem(withoutGroup);
                    withoutGroup.setGroup(withGroup.getGroup());
                    continue;
                }
            }

            if (p1.getGroup() == -1) {
                ObjectList<Polygon> group = new ObjectList<Polygon>();
                group.addItem(p1);
                ringGroups.addItem(group);
                p1.setGroup(ringGroups.size() - 1);
                p1.setMerged(true);
                continue;
            }
        }
    }

    /**
     * Every unordered pair i<j is compared by brute force over all point pairs to find the closest
     * pair. The edge stores that distance with both ring indices and the two point indices, which
     * mergeRings reads back through getLeft, getTop, getRight and getBottom. The same edge object
     * is stored in both rings' neighbour tables, so relinkEdge's updates are seen from either
     * side. Tables that already exist are reused, not resized.
     */
    private static ObjectList<ElementMetrics> computeDistances(ObjectList<Polygon> group) {
        ObjectList<ElementMetrics> distances = new ObjectList<ElementMetrics>();
        for (int i = 0; i < group.size(); i++) {
            Polygon p1 = group.get_Item(i);
            if (p1.getNeighbors() == null) {
                p1.setNeighbors(new ElementMetrics[group.size()]);
            }

            for (int j = i + 1; j < group.size(); j++) {
                Polygon p2 = group.get_Item(j);

                if (p2.getNeighbors() == null) {
                    p2.setNeighbors(new ElementMetrics[group.size()]);
                }

                double min = Double.MAX_VALUE;
                int minm = -1;
                int minn = -1;
                for (int m = 0; m < p1.getPoints().size(); m++) {
                    PointD potentialIntersectionEdgePoint = p1.getPoints().get_Item(m);
                    for (int n = 0; n < p2.getPoints().size(); n++) {
                        PointD innerLoopPotentialIntersectionEdge = p2.getPoints().get_Item(n);
                        // Euclidean distance: for example, (0,0) and (3,4) give 5. If either ring
                        // has no points, min stays at Double.MAX_VALUE and the indices stay -1.
                        final double distance = MathUtils.sqrt(MathUtils.pow(innerLoopPotentialIntersectionEdge.getX() - potentialIntersectionEdgePoint.getX(), 2d) + MathUtils.pow(innerLoopPotentialIntersectionEdge.getY() - potentialIntersectionEdgePoint.getY(), 2d));
                        if (distance < min) {
                            minm = m;
                            minn = n;
                            min = distance;
                        }
                    }
                }
                ElementMetrics m = new ElementMetrics(min, i, minm, j, minn);
                p2.getNeighbors()[i] = m;
                p1.getNeighbors()[j] = m;
                distances.addItem(m);
            }

        }
        return distances;
    }

    // Shifts a point index to its position in a merged ring.
    private static int remapIndex(int index, boolean topAndbottom, int left, int right, int size) {
        if (topAndbottom) {
            if (index <= left)
                return index;
            return index + size + 2;
        }
        if (index >= right)
            return index - right + left + 1;
        return left + 1 + right + index;
    }

    /**
     * Called after ring right has been spliced into ring left. It returns true, so the caller
     * drops the edge, for any edge touching the absorbed ring, including the one just used. For an
     * edge to left, it looks up the absorbed ring's edge to the same other ring k. If that edge is
     * shorter, its distance and point indices are taken over. Otherwise only the left-side point
     * index is shifted. Negative indices mean nothing has been merged yet.
     */
    private static boolean relinkEdge(ElementMetrics edge, int left, int right, int lm, int mm, int size, ElementMetrics[] neighbors) {
        if (right < 0 || left < 0) return false;
        if (edge.getLeft() == right || edge.getRight() == right) return true;
        if (edge.getLeft() == left || edge.getRight() == left) {
            int k = edge.getLeft() == left ? edge.getRight() : edge.getLeft();
            ElementMetrics neighbor = neighbors[k];
            if (neighbor.getScale() < edge.getScale()) {
                edge.setScale(neighbor.getScale());
                // nn is the neighbour edge's point on ring k, and nm is its point on the absorbed
                // ring, remapped into the merged ring.
                int nn = neighbor.getLeft() == k ? neighbor.getTop() : neighbor.getBottom();
                int nm = neighbor.getLeft() == right ? neighbor.getTop() : neighbor.getBottom();
                nm = remapIndex(nm, false, lm, mm, size);

                if (edge.getLeft() == left) {
                    edge.setTop(nm);
                    edge.setBottom(nn);
                }
                if (edge.getRight() == left) {
                    edge.setTop(nn);
                    edge.setBottom(nm);
                }
            } else {
                if (edge.getLeft() == left)
                    edge.setTop(remapIndex(edge.getTop(), true, lm, mm, size));

                if (edge.getRight() == left)
                    edge.setBottom(remapIndex(edge.getBottom(), true, lm, mm, size));
            }
            return false;
        }
        return false;
    }

    /**
     * Relinks and selects in one pass. After each removeAt, n-- keeps the scan from skipping the
     * element that moved into slot n. The chosen edge stays in the list, and the next call drops
     * it through relinkEdge.
     */
    private static ElementMetrics selectShortestEdge(ObjectList<ElementMetrics> edges, int left, int right, int lm, int mm, int size, ElementMetrics[] neighbors) {
        double min = Double.MAX_VALUE;
        int minn = -1;
        for (int n = 0; n < edges.size(); n++) {
            ElementMetrics edge = edges.get_Item(n);
            if (relinkEdge(edge, left, right, lm, mm, size, neighbors)) {
                edges.removeAt(n);
                n--;
                continue;
            }

            if (edge.getScale() < min) {
                min = edge.getScale();
                minn = n;
            }
        }
        return edges.get_Item(minn);
    }

    // Splices the right ring into the left ring at the closest point pair of the edge.
    private static void mergeRings(ObjectList<Polygon> rings, ElementMetrics edge, int[] left, int[] leftb, int[] right, int[] rightb, int[] lm) {
        left[0] = edge.getLeft();
        leftb[0] = edge.getTop();
        right[0] = edge.getRight();
        rightb[0] = edge.getBottom();
        lm[0] = rings.get_Item(edge.getRight()).getPoints().size();

        Polygon l = rings.get_Item(edge.getLeft());
        Polygon r = rings.get_Item(edge.getRight());

        ObjectList<PointD> rr = new ObjectList<PointD>();
        rr.addRange(r.getPoints().getRange(rightb[0], lm[0] - rightb[0]));
        rr.addRange(r.getPoints().getRange(0, rightb[0]));
        rr.addItem(rr.get_Item(0));

        l.getPoints().insertItem(leftb[0], l.getPoints().get_Item(leftb[0]));
        l.getPoints().insertRange(leftb[0], rr);
    }

    /**
     * Performs one splice per round until a single ring stands for the group. Each round's indices
     * and absorbed-ring size are fed to the next selectShortestEdge call, so surviving edges are
     * redirected to the grown ring. The -1 start values make the first relink pass a no-op. The
     * result is the left ring of the last splice, changed in place.
     */
    private static Polygon joinRings(ObjectList<Polygon> group, ObjectList<ElementMetrics> distances) {
        int count = group.size();
        int orderl = -1;
        int orderr = -1;
        int orderlb = -1;
        int orderrb = -1;
        int lm = -1;
        ElementMetrics[] neighbors = null;
        while (count > 1) {
            ElementMetrics e = selectShortestEdge(distances, orderl, orderr, orderlb, orderrb, lm, neighbors);
            int[] left = {orderl};
            int[] leftb = {orderlb};
            int[] right = {orderr};
            int[] rightb = {orderrb};
            int[] linkedRingSize = {lm};
            mergeRings(group, e, left, leftb, right, rightb, linkedRingSize);
            orderl = left[0];
            orderlb = leftb[0];
            orderr = right[0];
            orderrb = rightb[0];
            lm = linkedRingSize[0];
            count--;
            // The next round compares edges against the absorbed ring's links, so its neighbour
            // table is passed on.
            neighbors = group.get_Item(orderr).getNeighbors();
        }
        return group.get_Item(orderl);
    }

    /**
     * Uses the shoelace formula for triangle area, compared exactly with zero with no tolerance.
     * For example, (0,0), (1,1), (2,2) are collinear and give area 0. Arrays whose length is not 3
     * also count as degenerate.
     */
    private static boolean isDegenerate(PointD[] triple) {
        if (triple.length != 3) return true;
        double area = (triple[0].getX() * (triple[1].getY() - triple[2].getY()) + triple[1].getX() * (triple[2].getY() - triple[0].getY()) + triple[2].getX() * (triple[0].getY() - triple[1].getY())) / 2.0;
        area = MathUtils.abs(area);
        if (area == 0.0) return true;
        return false;
    }

    /**
     * Wraps -1 to n-1: index 0 with n 5 gives 4. Only one wrap is applied.
     */
    private static int prevIndex(int index, int n) {
        int i = index - 1;
        if (i < 0) {
            i = n + i;
        }
        return i;
    }

    /**
     * Wraps n to 0: index 4 with n 5 gives 0.
     */
    private static int nextIndex(int index, int n) {
        int i = index + 1;
        if (i >= n) {
            i = i - n;
        }
        return i;
    }

    /**
     * Each edge direction is turned into a bearing. atan2 takes (x, y), so angles are measured
     * from the y axis, and the result is scaled to degrees and subtracted from 180, giving 0 to
     * 360. The internal angle is the outgoing bearing minus the incoming one, plus 180, wrapped
     * once into 0 to 360. For example, prev (0,0), self (1,0), next (1,1) give bearings 90 and
     * 180, so 270, or 90 when flipped.
     */
    private static double computeAngle(ObjectList<PointD> points, int index, boolean angleFlipped) {
        int prevIndex = prevIndex(index, points.size());
        int nextIndex = nextIndex(index, points.size());

        PointD prevEdge = new PointD(points.get_Item(index).getX() - points.get_Item(prevIndex).getX(), points.get_Item(index).getY() - points.get_Item(prevIndex).getY());
        PointD nextEdge = new PointD(points.get_Item(nextIndex).getX() - points.get_Item(index).getX(), points.get_Item(nextIndex).getY() - points.get_Item(index).getY());
        double prevEdgeAngle = 180.0 - MathUtils.atan2(prevEdge.getX(), prevEdge.getY()) * 57.29577951308232d;
        double nextEdgeAngle = 180.0 - MathUtils.atan2(nextEdge.getX(), nextEdge.getY()) * 57.29577951308232d;
        double internalAngle = nextEdgeAngle - prevEdgeAngle + 180.0;

        if (internalAngle > 360.0)
            internalAngle -= 360.0;
        else if (internalAngle < 0)
            internalAngle += 360.0;

        if (angleFlipped)
            internalAngle = (360.0 - internalAngle);
        return internalAngle;
    }

    /**
     * Solves both lines in parametric form, where den is the cross product of the two directions.
     * Parallel or collinear segments return null. Only crossings strictly inside both segments
     * count, so shared endpoints give null. For example, (0,0)-(2,2) against (0,2)-(2,0) gives den
     * -8, t1 = t2 = 0.5, and the point (1,1).
     */
    private static PointD intersectSegments(PointD a1, PointD a2, PointD b1, PointD b2) {
        PointD intersection = null;
        double den = (a1.getX() - a2.getX()) * (b1.getY() - b2.getY()) - (a1.getY() - a2.getY()) * (b1.getX() - b2.getX());
        if (den == 0) return null;
        double t1 = (a1.getX() - b1.getX()) * (b1.getY() - b2.getY()) - (a1.getY() - b1.getY()) * (b1.getX() - b2.getX());
        double t2 = (a1.getX() - a2.getX()) * (a1.getY() - b1.getY()) - (a1.getY() - a2.getY()) * (a1.getX() - b1.getX());
        t1 /= den;
        t2 /= den;
        t2 = -t2;
        if (t1 > 0.0 && t1 < 1.0 && t2 > 0.0 && t2 < 1.0) {
            intersection = new PointD(a1.getX() + t1 * (a2.getX() - a1.getX()), a1.getY() + t1 * (a2.getY() - a1.getY()));
        }
        return intersection;
    }
}
