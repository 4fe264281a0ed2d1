/*
 * Handles a polyline record: a bounds pass widens the surface bounds by each of its points, and a
 * drawing pass draws the open line through them on the target.
 */
package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.PolylineOperation;

public class PolylineRenderer extends RenderRecordHandler {
    @Override
    public void render(Element2 element, boolean boundsOnly, RenderSurface renderSurface) {
        // Any element that is not a PolylineOperation is rejected with an ArgumentException naming
        // both types.
        PolylineOperation polylineRecord = TypeChecks.as(element, PolylineOperation.class);
        if (polylineRecord == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(element).getName()}));
        }
        Point2[] points = polylineRecord.getValues();
        // The early return keeps bounds passes from drawing; an empty point array adds nothing to
        // the bounds.
        if (boundsOnly) {
            for (Point2 point : points) {
                renderSurface.includePoint(point);
            }
            return;
        }
        // The points go to drawPolyline in float coordinates.
        renderSurface.getTarget().drawPolyline(Point2.to_PointF(points));
    }
}
