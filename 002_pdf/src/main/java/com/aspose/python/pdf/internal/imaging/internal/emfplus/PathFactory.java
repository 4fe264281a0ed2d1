/*
 * Builds a ContentGroup path from points and a matching array of NibblePairs, where the low nibble
 * is the point type and the high nibble holds flags. createPath unpacks a Patch into those arrays.
 * createPathFromPoints groups runs of equal type into line or Bézier segments and starts a new
 * figure at each type-0 point. BrushFactory and RegionFactory use it to decode paths.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Subpath;
import com.aspose.python.pdf.internal.imaging.internal.render4.PointConverter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.drawing3.NibblePair;
import com.aspose.python.pdf.internal.drawing3.Patch;
import com.aspose.python.pdf.internal.collections.ObjectList;

public final class PathFactory {
    private PathFactory() {
    }

    public static ContentGroup createPath(Patch coordinates) {
        // A Patch with flag bit 4096 set produces no path, and the caller gets null.
        if ((coordinates.getFlag() & 4096) == 4096) {
            return null;
        }

        FloatPoint[] points = PointConverter.toPoints(coordinates.getPoints());
        // The vertex list needs at least as many entries as there are points, because each point
        // reads its own type.
        NibblePair[] simplifiedPathTypes = TypeChecks.castTo(coordinates.getVertices(), NibblePair[].class);

        return createPathFromPoints(points, simplifiedPathTypes);
    }

    public static ContentGroup createPathFromPoints(FloatPoint[] points, NibblePair[] simplifiedPathTypes) {
        ContentGroup group = new ContentGroup();
        group.setFillMode(1);

        ObjectList<FloatPoint> figurePoints = new ObjectList<FloatPoint>();
        int previousType = 0;
        int previousFlags = 0;
        Subpath figure = null;

        if (points == null) {
            return group;
        }

        for (int index = 0; index < points.length; index++) {
            // When the type changes, the buffered run is flushed with the old type, and a
            // following non-zero run starts with the previous point so the segments join. Types
            // [0,1,1,3,3,3] give lines p0-p1-p2, then Béziers from p2 through p5.
            if ((previousType != 0) && (previousType != simplifiedPathTypes[index].getLow())) {
                addFigure(figure, figurePoints, previousType);
                figurePoints.clear();

                if ((simplifiedPathTypes[index].getLow() != 0)) {
                    if (index > 0) {
                        figurePoints.addItem(points[index - 1].copy());
                    }
                }
            }

            if (simplifiedPathTypes[index].getLow() == 0) {
                figurePoints.clear();
                if (figure != null) {
                    if (figure.getPointCount() > 0) {
                        // The closing flag (bit 8) is read from the last point of the figure being
                        // finished, not from the point that starts the next one.
                        figure.setClosed((previousFlags & 8) == 8);
                        group.addFigure(figure);
                    }
                }

                figure = new Subpath();
            }
            
            figurePoints.addItem(points[index].copy());

            previousType = simplifiedPathTypes[index].getLow();
            previousFlags = simplifiedPathTypes[index].getHigh();
        }

        if (figurePoints.size() > 0) {
            addFigure(figure, figurePoints, previousType);
        }

        if (figure != null) {
            if (figure.getPointCount() > 0) {
                figure.setClosed((previousFlags & 8) == 8);
                group.addFigure(figure);
            }
        }

        return group;
    }

    /**
     * Type 3 points go to addBeziers, and type 1 needs at least two points to add lines; other
     * types add nothing. The figure is null, and ArgumentNullException is thrown, when buffered
     * points are flushed before any type-0 point.
     */
    private static void addFigure(Subpath figure, ObjectList<FloatPoint> figurePoints, int previousType) {
        if (figure == null) {
            throw new ArgumentNullException("figure");
        }

        if (previousType == 3) {
            figure.addBeziers(figurePoints.toArray(new FloatPoint[0]));
        } else if ((previousType == 1) && (figurePoints.size() > 1)) {
            figure.addLines(figurePoints.toArray(new FloatPoint[0]));
        }
    }

}
