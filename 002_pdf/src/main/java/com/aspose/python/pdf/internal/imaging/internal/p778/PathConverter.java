/*
 * Turns a vector path into PathAttributes by one of two routes chosen by isArc(). Ordinary paths
 * are copied into a PathItemList by PathFlattener and then outlined with the StrokeOutliner given
 * at construction. Arcs are instead rebuilt by SubpathCollector into a closed region, and that
 * path is the only attribute set. Both nested builders are PathSink listeners driven by
 * ShapeFiller, and each resets its working list at the start of its build method.
 */
package com.aspose.python.pdf.internal.imaging.internal.p778;

import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath;
import com.aspose.python.pdf.internal.imaging.internal.p769.MiterOffset;
import com.aspose.python.pdf.internal.imaging.internal.p769.OffsetCalculator;
import com.aspose.python.pdf.internal.imaging.internal.p776.OffsetVector;
import com.aspose.python.pdf.internal.imaging.internal.p815.GeometryHelper;
import com.aspose.python.pdf.internal.imaging.internal.p815.LineSegment;
import com.aspose.python.pdf.internal.imaging.internal.p819.PathSink;
import com.aspose.python.pdf.internal.imaging.internal.p819.ShapeFiller;
import com.aspose.python.pdf.internal.imaging.internal.p819.StrokeOutliner;
import com.aspose.python.pdf.internal.imaging.internal.p820.PathOutliner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PathConverter {

    private StrokeOutliner source;


    public PathConverter(StrokeOutliner source) {
        this.source = source;
    }

    public PathAttributes convert(VectorPath path) {
        return path.isArc() ? convertArc(path) : convertPath(path);
    }

    private PathAttributes convertPath(VectorPath path) {
        return new PathOutliner().outline(source, flatten(path));
    }

    /**
     * Shifts each straight edge sideways by the miter offset, then joins neighbouring shifted
     * edges at their intersections; quad and cubic events add no edge.
     */
    private static class OffsetPathBuilder implements PathSink {
        private float startX = 0;
        private float startY = 0;
        private float currentX = 0;
        private float currentY = 0;
        private final OffsetCalculator transform;
        private PathItemList path;
        private List<LineSegment> segments;

        public OffsetPathBuilder(float offSet) {
            this.transform = new MiterOffset(offSet);
        }

        public PathItemList buildOffsetPath(PathItemList target) {
            path = new PathItemList();
            segments = new ArrayList<LineSegment>();
            ShapeFiller.fill(target, this);
            // Each edge meets the next, and the last wraps to the first, so n edges give up to n
            // corners; a pair with no intersection adds no point.
            for (int i = 0; i < segments.size(); i++) {
                LineSegment s1 = segments.get(i);
                LineSegment s2 = null;
                if (i == segments.size() - 1) {
                    s2 = segments.get(0);
                } else {
                    s2 = segments.get(i + 1);
                }
                FloatPoint c = s1.intersect(s2);
                if (c != null) {
                    // The corner between the last and first edges opens the outline as its moveTo,
                    // ahead of the others in edge order.
                    if (i == segments.size() - 1) {
                        path.addFirst(PathItem.moveTo(c.getX(), c.getY()));
                    } else {
                        path.addLast(PathItem.lineTo(c.getX(), c.getY()));
                    }
                }
            }
            return path;
        }

        @Override
        public void moveTo(float x, float y) {
            // A move adds no edge; the start is kept so closePath can draw the closing edge back
            // to it.
            startX = x;
            startY = y;
            currentX = x;
            currentY = y;
        }

        @Override
        public void lineTo(float x, float y) {
            float dx = x - currentX;
            float dy = y - currentY;
            // The offset depends only on the edge direction, so both ends shift by the same
            // vector.
            OffsetVector offset = transform.offsetFor(dx, dy);
            if (path.size() == 0) {
            }
            segments.add(new LineSegment(currentX + offset.dx, currentY + offset.dy, x + offset.dx, y + offset.dy));
            currentX = x;
            currentY = y;
        }

        @Override
        public void quadTo(float x1, float y1, float x2, float y2) {
        }

        @Override
        public void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        }

        @Override
        public void closePath() {
            lineTo(startX, startY);
        }

        @Override
        public void finish() {
        }
    }

    private PathAttributes convertArc(VectorPath path) {
        FloatPoint start = null, end = null;
        PathItemList pathList = new SubpathCollector().buildPath(path);
        PathAttributes attributes = new PathAttributes();
        attributes.setPath(pathList);
        attributes.setEndPoint(end);
        attributes.setLastPoint(null);
        return attributes;
    }

    /**
     * Keeps the moveTo point apart from the drawn segments so buildPath can close the region with
     * a chord; only the latest moveTo counts and close events are ignored.
     */
    private static class SubpathCollector implements PathSink {
        private PathItemList path;
        private FloatPoint startPoint;

        public SubpathCollector() {
        }

        /**
         * Builds a closed path from the segments of the given path, starting at its
         * end point and leading back to its start point.
         */
        public PathItemList buildPath(VectorPath vectorPath) {
            path = new PathItemList();
            startPoint = null;
            ShapeFiller.fill(vectorPath, this);

            // A path with no moveTo is treated as starting at the origin.
            if (startPoint == null) {
                this.startPoint = new FloatPoint(0, 0);
            }
            Iterator<PathItem> iter = path.descendingIterator();
            FloatPoint endPoint;
            float epsilon = 0.0001f;
            int itemsToRemove = 1;
            // The last item supplies the end point; an empty path makes iter.next() throw
            // NoSuchElementException.
            endPoint = iter.next().getLastPoint();
            // If the last segment already returns to the start within 0.0001, it is dropped too
            // and the end is taken from the item before it, so the chord is not zero length.
            if (iter.hasNext() && GeometryHelper.isNear(endPoint, startPoint, epsilon)) {
                itemsToRemove++;
                endPoint = iter.next().getLastPoint();
            }
            if (GeometryHelper.isNear(endPoint, startPoint, epsilon)) {
                endPoint = startPoint;
            }
            iter = path.descendingIterator();
            // The trailing one or two items go because the final close edge replaces them, even
            // when the last one was a curve.
            for (int i = 0; i < itemsToRemove; i++) {
                iter.next();
                iter.remove();
            }
            // Prepending in reverse gives moveTo(end), lineTo(start), then the rest; e.g. start
            // (0,0) with lines to (10,0) and (10,10) becomes moveTo(10,10), lineTo(0,0),
            // lineTo(10,0), close.
            path.addFirst(PathItem.lineTo(startPoint.getX(), startPoint.getY()));
            path.addFirst(PathItem.moveTo(endPoint.getX(), endPoint.getY()));
            path.addLast(PathItem.closePath());

            return path;
        }

        @Override
        public void moveTo(float x0, float y0) {
            startPoint = new FloatPoint(x0, y0);
        }

        @Override
        public void lineTo(float x1, float y1) {
            path.addLast(PathItem.lineTo(x1, y1));
        }

        @Override
        public void quadTo(float x1, float y1, float x2, float y2) {
            path.addLast(PathItem.quadTo(x1, y1, x2, y2));
        }

        @Override
        public void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
            path.addLast(PathItem.cubicTo(x1, y1, x2, y2, x3, y3));
        }

        @Override
        public void closePath() {
        }

        @Override
        public void finish() {
        }
    }

    private PathItemList flatten(VectorPath source) {
        return PathFlattener.flattenShape(source);
    }

}
