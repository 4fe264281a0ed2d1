package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.paths.PathBuilder;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.imaging.internal.path3.PolylineRecord;

public class PolylineRenderer extends RenderRecordHandler {
    @Override
    public void render(Element2 element, boolean boundsOnly, RenderSurface renderSurface) {
        // A null here means the element is a different record type, which is reported as an
        // ArgumentException.
        PolylineRecord polylineRecord = TypeChecks.as(element, PolylineRecord.class);
        if (polylineRecord == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(element).getName()}));
        }
        Point2[] points = polylineRecord.getPoints();
        if (boundsOnly) {
            // Each vertex widens the bounds, and an empty point array leaves them unchanged.
            for (Point2 point : points) {
                renderSurface.includePoint(point);
            }
            return;
        }
        // The built path goes straight to setPolyline without a PathData wrapper, unlike the
        // polygon case.
        renderSurface.getTarget().setPolyline(PathBuilder.build(points));
    }
}
