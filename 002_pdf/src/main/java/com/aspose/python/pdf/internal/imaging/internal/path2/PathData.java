/*
 * Turns a GeneralShape's flat coordinate array into one FloatPoint per point type, pairing values
 * 2i and 2i+1 as x and y. The getters return the arrays held here.
 */
package com.aspose.python.pdf.internal.imaging.internal.path2;

import com.aspose.python.pdf.internal.imaging.internal.geometry.GeneralShape;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;

/**
 * A snapshot of a path's points and point types.
 */
public final class PathData {
    private final FloatPoint[] points;
    private final byte[] pointTypes;

    public PathData(GeneralShape shape) {
        float[] c = shape.getCoordinates();
        this.pointTypes = shape.getTypes();
        this.points = new FloatPoint[pointTypes.length];
        for (int i = 0; i < points.length; i++) {
            // The point count comes from the types array, so the coordinates must hold at least
            // twice as many values. For example, three types read c[0] through c[5].
            points[i] = new FloatPoint(c[2 * i], c[2 * i + 1]);
        }
    }

    public FloatPoint[] getPoints() {
        return points;
    }

    public byte[] getPointTypes() {
        return pointTypes;
    }
}
