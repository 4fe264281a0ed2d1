/*
 * Builds the convex hull of a set of integer points with a Graham scan, stores its area, and
 * answers geometric queries against it. Both constructors compute the hull first and the area
 * second, since computeArea reads the hull. intersectLine clips a line to the hull, and
 * computeThreshold uses that clipping to sample image pixels along lines across the hull's
 * bounding box and derive an Otsu threshold from them.
 */
package com.aspose.python.barcode.internal.geometry2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.collections2.ObjectList;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ConvexHull {
    private List<IntPoint> hull;
    private double area;

    public List<IntPoint> getHull() {
        return this.hull;
    }

    public double getArea() {
        return this.area;
    }

    private void setArea(double value) {
        this.area = value;
    }

    // Graham scan starting from the leftmost (then topmost) point
    private void computeConvexHull(List<IntPoint> points) {
        List<IntPoint> contour = new ArrayList<>(points);
        int IndexOfLeastPoint = 0;
        for (int i = 0; i < contour.size(); i++) {
            if (contour.get(i).getX() < contour.get(IndexOfLeastPoint).getX() || (contour.get(i).getX() == contour.get(IndexOfLeastPoint).getX() && contour.get(i).getY() < contour.get(IndexOfLeastPoint).getY())) {
                IndexOfLeastPoint = i;
            }
        }
        // p0 is held in a one-element array so the anonymous comparator can read it.
        IntPoint[] p0 = {contour.get(IndexOfLeastPoint)};
        ObjectList<IntPoint> stack = new ObjectList<>();
        stack.add(p0[0].copy());
        contour.remove(IndexOfLeastPoint);
        // Sorts the remaining points by the sign of the cross product relative to p0; collinear
        // points are ordered by distance from p0, nearer first.
        contour.sort(new Comparator() {
            public int compareAround(IntPoint p1, IntPoint p22) {
                int i2 = (((p1.getX() - p0[0].getX()) * (p22.getY() - p1.getY())) - ((p1.getY() - p0[0].getY()) * (p22.getX() - p1.getX())));
                if (i2 == 0) {
                    return MathHelper.signum(GeometryUtil.distance(p1, p0[0]) - GeometryUtil.distance(p22, p0[0]));
                }
                return i2;
            }

            @Override
            public int compare(Object obj, Object obj2) {
                return compareAround((IntPoint) obj, (IntPoint) obj2);
            }
        });
        IntPoint p1 = stack.getLast().copy();
        IntPoint p2 = contour.get(0).copy();
        // p1 and p2 are the last two hull candidates, and consecutive points equal to p2 are
        // skipped. While p turns the wrong way relative to p1→p2 (a negative cross product), p2 is
        // dropped and the stack top becomes the new p1.
        for (int i2 = 1; i2 < contour.size(); i2++) {
            IntPoint p = contour.get(i2);
            if (!IntPoint.equalPoints(p, p2)) {
                while (((p.getX() - p1.getX()) * (p2.getY() - p.getY())) - ((p.getY() - p1.getY()) * (p2.getX() - p.getX())) < 0) {
                    p2 = stack.removeLast();
                    p1 = stack.getLast();
                }
                stack.add(p2.copy());
                p1 = p2.copy();
                p2 = contour.get(i2).copy();
            }
        }
        // The last candidate is never pushed inside the loop, so it is added here.
        stack.add(p2);
        this.hull = new ArrayList();
        stack.forEach(hull -> {
            this.hull.add(hull);
        });
    }

    /**
     * Width and height are the largest pairwise differences, which equal max minus min on each
     * axis. With hull x values 2, 5 and 9 the width is 7 and the box spans x 2 to 9. The result is
     * an axis-aligned Quad that starts at the top-left corner and goes round.
     */
    public Quad boundingBox() {
        int width = 0;
        int height = 0;
        for (int i = 0; i < this.hull.size(); i++) {
            for (int j = 0; j < this.hull.size(); j++) {
                if (MathHelper.abs(this.hull.get(i).getX() - this.hull.get(j).getX()) > width) {
                    width = MathHelper.abs(this.hull.get(i).getX() - this.hull.get(j).getX());
                }
                if (MathHelper.abs(this.hull.get(i).getY() - this.hull.get(j).getY()) > height) {
                    height = MathHelper.abs(this.hull.get(i).getY() - this.hull.get(j).getY());
                }
            }
        }
        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        for (int i2 = 0; i2 < this.hull.size(); i2++) {
            minX = MathHelper.min(minX, this.hull.get(i2).getX());
            minY = MathHelper.min(minY, this.hull.get(i2).getY());
        }
        return new Quad(new IntPoint(minX, minY), new IntPoint(minX + width, minY), new IntPoint(minX + width, minY + height), new IntPoint(minX, minY + height));
    }

    /**
     * Recomputes the hull from the other instance's hull points rather than sharing its list.
     */
    public ConvexHull(ConvexHull convexHull) {
        computeConvexHull(convexHull.getHull());
        computeArea();
    }

    /**
     * Fewer than three input points throw an ArgumentException.
     */
    public ConvexHull(List<IntPoint> contour) {
        if (contour.size() < 3) {
            throw new ArgumentException("Array must contain at least three points.");
        }
        computeConvexHull(contour);
        computeArea();
    }

    // Sums the areas of the triangle fan around the first hull point
    private void computeArea() {
        // The area starts at zero and is only added to here, once per constructor.
        for (int i = 1; i < getHull().size() - 1; i++) {
            setArea(getArea() + GeometryUtil.triangleArea(getHull().get(i), getHull().get(i + 1), getHull().get(0)));
        }
    }

    /**
     * Returns null for a null line.
     */
    public FloatLine intersectSegment(Line line) {
        if (line == null) {
            return null;
        }
        Direction l = new Direction(line.start, line.end);
        return intersectLine(l);
    }

    /**
     * Returns the chord where the line crosses the hull, or null if the line meets the hull in
     * fewer than two points or an intersection cannot be computed. A projection within 0.001
     * counts as lying on the line.
     */
    public FloatLine intersectLine(Direction line) {
        if (line == null) {
            return null;
        }
        List<IntPoint> tmpHull = new ArrayList<>();
        for (int i = 0; i < this.hull.size(); i++) {
            double offset1 = GeometryUtil.project(this.hull.get(i), line);
            double offset2 = GeometryUtil.project(this.hull.get((i + 1) % this.hull.size()), line);
            // An edge lying along the line is returned as it is.
            if (MathHelper.abs(offset1) < 0.001d && MathHelper.abs(offset2) < 0.001d) {
                return new FloatLine(IntPoint.toFloatPoint(this.hull.get(i)), IntPoint.toFloatPoint(this.hull.get((i + 1) % this.hull.size())));
            }
            if (Math.abs(offset2) < 0.001d) {
                tmpHull.add(this.hull.get((i + 1) % this.hull.size()));
                if (tmpHull.size() == 2) {
                    return new FloatLine(IntPoint.toFloatPoint(tmpHull.get(0)), IntPoint.toFloatPoint(tmpHull.get(1)));
                }
                // Skipping the next edge keeps the vertex on the line from being found again as
                // that edge's start.
                i++;
            } else if (offset1 * offset2 > 0.0d) {
                continue;
            } else {
                Direction v = new Direction(this.hull.get(i), this.hull.get((i + 1) % this.hull.size()));
                PointPair pp = GeometryUtil.intersect(line, v);
                if (pp == null) {
                    return null;
                }
                tmpHull.add(pp.getPixel().copy());
                if (tmpHull.size() == 2) {
                    return new FloatLine(IntPoint.toFloatPoint(tmpHull.get(0)), IntPoint.toFloatPoint(tmpHull.get(1)));
                }
            }
        }
        return null;
    }

    /**
     * Sample lines join the left and right sides, and the top and bottom sides, of the bounding
     * box. Each line is clipped to the hull, and the pixel values along the pieces fill one
     * 256-bin histogram that is handed to Otsu.
     */
    public byte computeThreshold(ByteBitmap image, int prefferedNumSegments) {
        Quad box = boundingBox();
        List<Line> segmentsLeftRight = PathSampler.samplePairs(new Line(box.topLeft, box.bottomLeft), new Line(box.topRight, box.bottomRight), prefferedNumSegments);
        List<Line> segmentsTopBottom = PathSampler.samplePairs(new Line(box.topLeft, box.topRight), new Line(box.bottomLeft, box.bottomRight), prefferedNumSegments);
        int[] histogram = new int[256];
        PathSampler.accumulateHistogram(intersectAll(segmentsLeftRight), image, histogram);
        PathSampler.accumulateHistogram(intersectAll(segmentsTopBottom), image, histogram);
        return Thresholder2.otsuThreshold(histogram);
    }

    /**
     * Lines that miss the hull are dropped.
     */
    private List<Line> intersectAll(List<Line> lines) {
        List<Line> result = new ArrayList<>();
        for (int i = 0; i < lines.size(); i++) {
            FloatLine intersection = intersectSegment(lines.get(i));
            if (intersection != null) {
                result.add(new Line(intersection));
            }
        }
        return result;
    }

    /**
     * Splits the hull into a triangle fan from its first point and reports whether any triangle
     * contains the point; with fewer than three hull points there are no triangles and the result
     * is false.
     */
    public boolean containsPoint(IntPoint point) {
        for (int i = 1; i < this.hull.size() - 1; i++) {
            if (GeometryUtil.isInTriangle(this.hull.get(0), this.hull.get(i), this.hull.get(i + 1), point)) {
                return true;
            }
        }
        return false;
    }
}
