/*
 * Handles a record holding several polygons: a bounds pass widens the surface bounds by every
 * vertex of every polygon, and a drawing pass builds one path from all of them and draws it as a
 * polypolygon on the target.
 */
package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.geometry.PolyPointGroup;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.paths.PathBuilder;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.PolyPolygonOperation;
import com.aspose.python.pdf.internal.graphics.Point2;

public class PolyPolygonRenderer extends RenderRecordHandler {
    @Override
    public void render(Element2 element, boolean boundsOnly, RenderSurface renderSurface) {
        // A null here means the element is not a PolyPolygonOperation, and it is rejected rather than
        // skipped.
        PolyPolygonOperation polyPolygon = TypeChecks.as(element, PolyPolygonOperation.class);
        if (polyPolygon == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(element).getName()}));
        }
        // Each inner array is one polygon, and the bounds loop below walks them in order.
        Point2[][] polygons = polyPolygon.getPoints();
        // Returning here keeps a bounds pass from drawing; an empty outer or inner array simply
        // adds no points.
        if (boundsOnly) {
            for (Point2[] polygon : polygons) {
                for (Point2 point : polygon) {
                    renderSurface.includePoint(point);
                }
            }
            return;
        }
        // All polygons go into one point group and are drawn in a single call.
        renderSurface.getTarget().drawPolyPolygon(new PolyPointGroup(PathBuilder.build(polygons)));
    }
}
