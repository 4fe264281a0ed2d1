/*
 * Copies the events of a vector path into a PathItemList through the PathSink callbacks, keeping
 * curves as curve items and skipping line points that repeat the current point.
 */
package com.aspose.python.pdf.internal.imaging.internal.p778;

import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath;
import com.aspose.python.pdf.internal.imaging.internal.p815.GeometryHelper;
import com.aspose.python.pdf.internal.imaging.internal.p819.PathSink;
import com.aspose.python.pdf.internal.imaging.internal.p819.ShapeFiller;

/**
 * Records path events as items in order. lastPoint follows the end of the latest move, line or curve.
 */
public class PathFlattener implements PathSink {
    private final PathItemList path;
    /**
     * Public but changed in place by each callback, so anyone holding this reference sees it move;
     * closePath does not reset it.
     */
    public final FloatPoint lastPoint;

    public PathItemList getPath() {
        return path;
    }

    public PathFlattener() {
        path = new PathItemList();
        lastPoint = new FloatPoint();
    }

    @Override
    public void moveTo(float x, float y) {
        path.addLast(PathItem.moveTo(x, y));
        lastPoint.setX(x);
        lastPoint.setY(y);
    }

    @Override
    public void lineTo(float x, float y) {
        // A line ending within 1e-7 of the current point adds nothing and leaves lastPoint as it
        // is, so zero-length segments never reach the list.
        if (GeometryHelper.isNear(lastPoint, new FloatPoint(x, y), 1e-7f)) {
            return;
        }
        path.addLast(PathItem.lineTo(x, y));
        lastPoint.setX(x);
        lastPoint.setY(y);
    }

    @Override
    public void quadTo(float x1, float y1, float x2, float y2) {
        // Curves move lastPoint to their end point, so the next lineTo is compared with the curve's
        // end.
        path.addLast(PathItem.quadTo(x1, y1, x2, y2));
        lastPoint.setX(x2);
        lastPoint.setY(y2);
    }

    @Override
    public void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        path.addLast(PathItem.cubicTo(x1, y1, x2, y2, x3, y3));
        lastPoint.setX(x3);
        lastPoint.setY(y3);
    }

    @Override
    public void closePath() {
        path.addLast(PathItem.closePath());
    }

    @Override
    public void finish() {
    }

    /**
     * Each call uses a fresh listener, so no state carries over between shapes.
     */
    public static PathItemList flattenShape(VectorPath source) {
        PathFlattener listener = new PathFlattener();
        ShapeFiller.fill(source, listener);
        return listener.getPath();
    }
}
