/*
 * Turns a flat array of PathPoint operations into two groups of subpaths, closed figures and open
 * polylines, chosen by the closed flag on each start point. buildPaths walks the array once with a
 * buffer of pending points: a start resets it, type 3 points add control points, and line or
 * Bezier operations consume it to emit segments. Optional offsets shorten the first and last line
 * segments. The getters return null for a group that received no figure.
 */
package com.aspose.python.pdf.internal.imaging.internal.render2;

import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Subpath;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.util.Vector2;
import com.aspose.python.pdf.internal.imaging.internal.conversion.PointConverter;
import com.aspose.python.pdf.internal.shapes.ShapeSink;
import com.aspose.python.pdf.internal.shapes.PathPoint;
import com.aspose.python.pdf.internal.collections.ObjectList;

public class PathConverter {
    private final ShapeSink sourcePath;
    private final float startOffset;
    private final float endOffset;
    /**
     * Stays null until buildPaths meets a start point of the matching kind.
     */
    private ContentGroup closedFigures;
    private ContentGroup polylines;

    public PathConverter(ShapeSink pathSink, float startOffset, float endOffset) {
        sourcePath = pathSink;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    public final ContentGroup getClosedFigures() {
        return closedFigures;
    }

    public final ContentGroup getPolylines() {
        return polylines;
    }

    public final void buildPaths() {
        // Both groups are cleared, so a repeated call rebuilds from the source rather than
        // appending.
        closedFigures = null;
        polylines = null;
        PathType currentPathType = PathType.UNDEFINED;
        Subpath currentFigure = null;
        ObjectList points = new ObjectList();
        PathPoint[] operations = sourcePath.getPoints();
        // j holds the index of the current operation for the offset checks below.
        int j = -1;
        int count = operations.length;
        for (PathPoint operation : operations) {
            j++;
            if (operation.getType() == 0) { // Start...
                if (operation.isClosed()) {
                    currentPathType = PathType.CLOSED_FIGURES;
                    if (closedFigures == null) {
                        closedFigures = new ContentGroup();
                    }
                    currentFigure = new Subpath();
                    closedFigures.addFigure(currentFigure);
                } else {
                    currentPathType = PathType.POLYLINES;
                    if (polylines == null) {
                        polylines = new ContentGroup();
                    }
                    currentFigure = new Subpath();
                    polylines.addFigure(currentFigure);
                }
            } else {
                // Any non-start operation outside an open figure throws, including one after a
                // closing operation, because closing resets the type to UNDEFINED.
                if (currentPathType == PathType.UNDEFINED) {
                    throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception("path type is undefined");
                }
            }

            switch (operation.getType()) {
                case 0: // Start...
                    points.clear();
                    points.addItem(operation);
                    break;

                case 1: // To...
                {
                    // The buffer must hold only the previous end point; a pending control point
                    // here raises the size error.
                    PathPoint[] arr = (PathPoint[]) points.toArray(new PathPoint[0]);
                    if (arr.length != 1) {
                        throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception("Size of point array must be equal 1 for 'Line To...' operation");
                    }
                    if (currentFigure == null) {
                        throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception("Figure is undefined");
                    }
                    FloatPoint startPoint = PointConverter.toFloatPoint(arr[0]);
                    FloatPoint endPoint = PointConverter.toFloatPoint(operation);

                    // Only a line at index 1, right after the opening start, is shortened at its
                    // start, and only a line at the last index is shortened at its end; Bezier
                    // segments are never shortened. With start offset 2, a line from (0, 0) to
                    // (10, 0) has its start moved toward (10, 0).
                    if ((j == 1) && (startOffset > 0)) {
                        startPoint = offsetPoint(startPoint, endPoint, startOffset);
                    }
                    if ((j == count - 1) && (endOffset > 0)) {
                        endPoint = offsetPoint(endPoint, startPoint, endOffset);
                    }

                    currentFigure.addLines(new FloatPoint[]{startPoint, endPoint});
                    points.clear();
                    // A closing point ends the figure; otherwise the end point stays buffered as
                    // the start of the next segment.
                    if (operation.isClosed()) {
                        currentFigure.setClosed(true);
                        currentFigure = null;
                        currentPathType = PathType.UNDEFINED;
                    } else {
                        points.addItem(operation);
                    }

                    break;
                }

                case 2: // Bezier to...
                {
                    PathPoint[] arr = (PathPoint[]) points.toArray(new PathPoint[0]);
                    // A cubic needs the previous end point plus two type 3 control points, and the
                    // operation itself is the end point.
                    if (arr.length != 3) {
                        throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception("Size of point array must be equal 3 for 'Bezier To...' operation");
                    }
                    if (currentFigure == null) {
                        throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception("Figure is undefined");
                    }

                    currentFigure.addBeziers(new FloatPoint[]{PointConverter.toFloatPoint(arr[0]), PointConverter.toFloatPoint(arr[1]), PointConverter.toFloatPoint(arr[2]), PointConverter.toFloatPoint(operation)});

                    points.clear();
                    if (operation.isClosed()) {
                        currentFigure.setClosed(true);
                        currentFigure = null;
                        currentPathType = PathType.UNDEFINED;
                    } else {
                        points.addItem(operation);
                    }

                    break;
                }

                // Type 3 points only accumulate; once a figure is open, unknown type codes match
                // no case and are ignored.
                case 3: // AddItem point
                    points.addItem(operation);
                    break;
            }
        }
    }

    /**
     * Moves initialPos along the direction toward nominatorPos by the vector that resize(0, delta)
     * returns; for the path's end the roles swap, so the last point moves back toward the previous
     * one.
     */
    private static FloatPoint offsetPoint(FloatPoint initialPos, FloatPoint nominatorPos, float delta) {
        Vector2 o = new Vector2(nominatorPos.getX() - initialPos.getX(),
                nominatorPos.getY() - initialPos.getY());
        o = o.resize(0, delta);
        return new FloatPoint(initialPos.getX() + o.x, initialPos.getY() + o.y);
    }

    /**
     * UNDEFINED marks that no figure is open; the other two name the group that the current figure
     * belongs to.
     */
    private enum PathType {
        UNDEFINED,
        CLOSED_FIGURES,
        POLYLINES;

        /**
         * Returns a copy of values() so callers cannot change the shared array; parse throws
         * IllegalArgumentException for an unknown name.
         */
        public static PathType[] copyValues() {
            return (PathType[]) PathType.values().clone();
        }

        public static PathType parse(String name) {
            return Enum.valueOf(PathType.class, name);
        }
    }
}
