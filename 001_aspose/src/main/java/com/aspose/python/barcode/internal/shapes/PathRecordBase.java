/*
 * Holds a path as parallel arrays of points and per-point flag bytes, and turns them into a
 * GeneralPath for playback. Subclasses fill bounds, points and flags from bytes. buildPath walks
 * the flags, and readFrom passes the built path to the recorder's addShape.
 */
package com.aspose.python.barcode.internal.shapes;

import com.aspose.python.barcode.internal.records5.Chunk;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.metafile.Metafile;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;

public abstract class PathRecordBase extends Chunk {

    /**
     * Bit 0 marks the end of a closed subpath, and bits 1 and 2 together form the point type that
     * TYPE_MASK extracts.
     */
    static final byte CLOSE_FLAG = 0b001;
    static final byte LINE_FLAG = 0b010;
    static final byte CURVE_FLAG = 0b100;
    static final byte TYPE_MASK = 0b110;

    Rectangle bounds;
    byte[] flags;
    Point[] points;

    public GeneralPath createPath(int windingRule) {
        GeneralPath path = buildPath();
        path.setWindingRule(windingRule);
        return path;
    }

    /**
     * Needs flags and points of equal length, and a curve flag needs two more points after it.
     * Example: flags 6, 2, 3 give moveTo p0, lineTo p1, then lineTo p2, because 3 masked with 6 is
     * 2, followed by closePath, because bit 0 of 3 is set.
     */
    public GeneralPath buildPath() {
        GeneralPath path = new GeneralPath();

        for (int i = 0; i < flags.length; )
        {
            switch (flags[i] & TYPE_MASK)
            {
                case 6:  /* move to */
                    path.moveTo(points[i].x, points[i].y);
                    i += 1;
                    break;

                case LINE_FLAG:  /* PathPointTypeLine */
                    path.lineTo(points[i].x, points[i].y);
                    i += 1;
                    break;

                case CURVE_FLAG:  /* PathPointTypeBezier */
                    path.curveTo(points[i].x, points[i].y, points[i + 1].x, points[i + 1].y, points[i + 2].x, points[i + 2].y);
                    i += 3;
                    break;

                // Type 0 uses no path call and only moves past its point.
                default:
                    i += 1;
                    break;
            }

            // Tests the last point this step used, so for a curve it is the flag on the third
            // control point that closes the subpath.
            if ((flags[i - 1] & CLOSE_FLAG) != 0)  /* PathPointTypeCloseSubPath */
                path.closePath();
        }
        return path;
    }

    @Override
    protected void readFrom(EmfRecorder recorder, Metafile metafile, int usageSrgb) throws BarcodeRuntimeException {
        recorder.addShape(buildPath());
    }
}
