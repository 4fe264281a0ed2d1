/*
 * Handles a polygon record whose point list is read once and used by both passes. The tracer pass
 * adds every point to the surface bounds one by one. The render pass converts the points to
 * floating-point form and passes them to the target renderer's drawPolygon.
 */
package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.PolygonOperation;

public class WmfPolyPolygonRecord extends RenderRecordHandler
{
    @Override
    public void render(Element2 metaItem, boolean isPathTracer, RenderSurface surface)
    {
        PolygonOperation record = TypeChecks.asType(metaItem, PolygonOperation.class);
        if (record == null)
        {
            // A record of any other type throws ArgumentException naming both classes before the
            // points are read.
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(metaItem).getName()}));
        }
        Point2[] points = record.getPoints();
        if (isPathTracer)
        {
            // Including each vertex covers the polygon's extent; for example, points (0,0), (10,5)
            // and (3,12) reach x 0 to 10 and y 0 to 12. An empty array adds nothing.
            for (int i = 0; i < points.length; i++)
            {
                surface.includePoint(points[i]);
            }
        }
        else
        {
            // The render pass draws the whole point list as one polygon.
            surface.getTarget().drawPolygon(Point2.to_PointF(points));
        }
    }
}
