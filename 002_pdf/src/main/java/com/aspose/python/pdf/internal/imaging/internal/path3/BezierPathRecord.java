/*
 * Holds a path as two parallel arrays, one of points and one of per-point type bytes, and turns it
 * into a java.awt GeneralPath. Subclasses fill bounds, pointTypes and points when reading.
 * buildPath then walks the arrays, and both toPath and emit go through it, so the arrays must be
 * filled before either is called.
 */
package com.aspose.python.pdf.internal.imaging.internal.path3;

import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordWriter;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfRecord;
import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;

/**
 * Path built from points with a type flag per point.
 */
public abstract class BezierPathRecord extends EmfRecord {

    static final byte CLOSE_FLAG = 1;
    static final byte LINE_TYPE = 2;
    static final byte CURVE_TYPE = 4;
    /**
     * Serves both as the mask that keeps bits 1 and 2 of a type byte and as the move value. For
     * example, type 7 masks to 6, so it is a move, and its close bit is also set.
     */
    static final byte MOVE_TYPE_MASK = 6;
    Rectangle bounds;
    byte[] pointTypes;
    Point[] points;

    /**
     * Builds a fresh path on each call and only sets the winding rule on it; the stored arrays are
     * not changed.
     */
    public GeneralPath toPath(int windingRule) {
        GeneralPath path = buildPath();
        path.setWindingRule(windingRule);
        return path;
    }

    public GeneralPath buildPath() {
        GeneralPath path = new GeneralPath();
        // i advances inside each case: one point for line, move or an unknown type, and three for
        // a curve. That is why the loop has no update clause.
        for (int i = 0; i < pointTypes.length; ) {
            switch (pointTypes[i] & MOVE_TYPE_MASK) {
                case LINE_TYPE:
                    // Line Type
                    path.lineTo(points[i].x, points[i++].y);
                    break;
                case CURVE_TYPE:
                    // Curve Type
                    path.curveTo(points[i].x, points[i++].y, points[i].x, points[i++].y, points[i].x, points[i++].y);
                    break;
                case MOVE_TYPE_MASK:
                    // Move Type
                    path.moveTo(points[i].x, points[i++].y);
                    break;
                default:
                    // Unknown type: skip the point
                    i++;
                    break;
            }
            // i - 1 is the last point consumed, so for a curve the close bit of its end point
            // decides whether the subpath is closed.
            if ((pointTypes[i - 1] & CLOSE_FLAG) != 0) {
                path.closePath();
            }
        }
        return path;
    }

    @Override
    protected void emit(RecordWriter writer, Metafile metafile, int hdc) throws FormatException2 {
        writer.writePath(buildPath());
    }

}
