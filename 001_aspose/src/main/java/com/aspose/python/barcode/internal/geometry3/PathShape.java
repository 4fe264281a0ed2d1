package com.aspose.python.barcode.internal.geometry3;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics2.PathData;

import java.awt.Shape;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.util.HashSet;
import java.util.Set;

/**
 * A float path that also keeps its marker positions: the indexes, in the point list that PathData
 * builds from it, of points that carry the GDI+ marker flag (0x20).
 */
public class PathShape extends Path2D.Float {
    private Set<Integer> markers = new HashSet<Integer>();

    public PathShape() {
    }

    public PathShape(Shape shape) {
        super(shape);
        if (shape instanceof PathShape) {
            markers.addAll(((PathShape) shape).markers);
        }
    }

    /**
     * Replaces the whole path with the outline of shape.
     */
    public void setShape(Shape shape) {
        reset();
        markers.clear();
        append(shape, false);
        if (shape instanceof PathShape) {
            markers.addAll(((PathShape) shape).markers);
        }
    }

    public Set<Integer> getEmptyStartedFigurePositions() {
        return markers;
    }

    /**
     * Marks the last point of the path; an empty path has no point to mark.
     */
    protected void addMarker() {
        int count = getPointCount();
        if (count > 0) {
            markers.add(count - 1);
        }
    }

    protected void clearMarkers() {
        markers.clear();
    }

    /**
     * The number of points PathData lists for this path: one per move or line, two per quadratic
     * and three per cubic segment.
     */
    public int getPointCount() {
        int count = 0;
        float[] coords = new float[6];
        for (PathIterator it = getPathIterator(null); !it.isDone(); it.next()) {
            switch (it.currentSegment(coords)) {
                case PathIterator.SEG_MOVETO:
                case PathIterator.SEG_LINETO:
                    count++;
                    break;
                case PathIterator.SEG_QUADTO:
                    count += 2;
                    break;
                case PathIterator.SEG_CUBICTO:
                    count += 3;
                    break;
                default:
                    break;
            }
        }
        return count;
    }

    public FloatPoint[] getPoints() {
        return new PathData(this).getPoints();
    }

    public byte[] getPointTypes() {
        return new PathData(this).getTypes();
    }
}
