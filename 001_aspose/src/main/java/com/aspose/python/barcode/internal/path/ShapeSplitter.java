package com.aspose.python.barcode.internal.path;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics2.GraphicsPath;
import com.aspose.python.barcode.internal.graphics2.PathData;

import java.awt.Shape;
import java.util.ArrayList;
import java.util.List;

public class ShapeSplitter {

    private static final float EPSILON = 0.00001f;

    /**
     * One triangle per point, from center to point i and the following point; the last wraps to 0.
     * Curve control points count as vertices. An empty path gives an empty list.
     */
    public static List<Shape> triangulate(GraphicsPath shape, FloatPoint center) {
        PathData pathData = shape.getPathData();
        FloatPoint[] points = pathData.getPoints();
        List<Shape> triangles = new ArrayList<Shape>();
        for (int i = 0; i < points.length; i++) {
            int prev = i < points.length - 1 ? i + 1 : 0;
            FloatPoint p1 = points[i];
            FloatPoint p2 = points[prev];
            triangles.add(new TrianglePath(center, p1, p2));
        }

        return triangles;
    }

    public static List<Shape> splitContours(GraphicsPath shape, FloatPoint start) {
        PathData pathData = shape.getPathData();
        FloatPoint[] points = pathData.getPoints();
        byte[] types = pathData.getTypes();
        List<Shape> pieces = new ArrayList<Shape>();
        for (int i = 0; i < points.length;) {
            int next = i + 1;
            if (next > points.length - 1) {
                next = 0;
            }
            // Low bits 3 mark a Bezier point, so the end point is two further. Example: i=0,
            // next=1 curve, so next=3.
            if ((types[next] & 0xFF & 3) == 3) {
                //3 curve points already considered
                next += 2;
            }

            pieces.add(new SegmentPath(start, points, i, next));

            // Once next wraps to 0, stepping by one avoids rebuilding the closing piece from the
            // same start.
            if (next != 0) {
                i = next;
            } else {
                //If after bezier skipping next index becomes zero (i.e. matched zero in general)
                //increase it just by 1 to make the loop proceed (don't process further any segment starting with 0) and avoid rewriting the same path again
                i++;
            }

        }

        return pieces;
    }
}
