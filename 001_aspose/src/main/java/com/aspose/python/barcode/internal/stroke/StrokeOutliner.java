package com.aspose.python.barcode.internal.stroke;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.outline.StrokeSpec;
import com.aspose.python.barcode.internal.path2.Path;
import com.aspose.python.barcode.internal.path2.PathItem;
import com.aspose.python.barcode.internal.path2.ShapeResult;

import java.util.Iterator;

/**
 * Traces an open centerline for the stroke painter: the result holds the path with its start and
 * end points and the unit directions there (for the caps). A path without a drawing segment has
 * none of them.
 */
public class StrokeOutliner {
    public ShapeResult traceOutline(StrokeSpec stroke, Path path) {
        ShapeResult result = new ShapeResult();
        result.setPath(path);
        FloatPoint previous = null;
        FloatPoint start = null;
        for (Iterator<PathItem> it = path.iterator(); it.hasNext(); ) {
            PathItem item = it.next();
            FloatPoint end = item.getEndPoint();
            if (end == null) {
                continue;
            }
            if (item.getType() == PathItem.TYPE_MOVE) {
                previous = end;
                continue;
            }
            if (previous != null && !samePoint(previous, end)) {
                // A curve leaves its start towards its first control point and arrives from its
                // last one.
                FloatPoint leave = item.getType() == PathItem.TYPE_LINE ? end : item.getStartPoint();
                FloatPoint arrive = arrivingFrom(item, previous);
                if (start == null) {
                    start = previous;
                    result.setStartPoint(previous);
                    result.setStartTangent(unit(previous, leave));
                }
                result.setEndPoint(end);
                result.setEndTangent(unit(arrive, end));
            }
            previous = end;
        }
        return result;
    }

    private static FloatPoint arrivingFrom(PathItem item, FloatPoint previous) {
        float[] c = item.getCoords();
        switch (item.getType()) {
            case PathItem.TYPE_QUAD:
                return new FloatPoint(c[0], c[1]);
            case PathItem.TYPE_CUBIC:
                return new FloatPoint(c[2], c[3]);
            default:
                return previous;
        }
    }

    private static FloatPoint unit(FloatPoint from, FloatPoint to) {
        float dx = to.getX() - from.getX();
        float dy = to.getY() - from.getY();
        float length = (float) Math.sqrt(dx * dx + dy * dy);
        return length == 0 ? new FloatPoint() : new FloatPoint(dx / length, dy / length);
    }

    private static boolean samePoint(FloatPoint a, FloatPoint b) {
        return a.getX() == b.getX() && a.getY() == b.getY();
    }
}
