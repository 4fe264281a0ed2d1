/*
 * Handles a line-to record in one of two passes. The tracer pass only adds the end point to the
 * surface bounds. The render pass draws from the render state's current position to that point. It
 * then makes the point the new current position, so successive line-to records chain into one
 * connected line.
 */
package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.metafile.MetafileRenderer;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.wmf.LineToOperation;
import com.aspose.python.pdf.internal.wmf.Element2;

public class WmfLineToRecord extends RenderRecordHandler
{
    @Override
    public void render(Element2 metaItem, boolean isPathTracer, RenderSurface surface)
    {
        LineToOperation record = TypeChecks.asType(metaItem, LineToOperation.class);
        if (record == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(metaItem).getName()}));
        }
        if (isPathTracer)
        {
            // Only the end point is included here, and the current position is not moved during
            // tracing.
            surface.includePoint(record.getPoint());
        }
        else
        {
            Point2 point = record.getPoint();
            MetafileRenderer dc = surface.getTarget();

            // The line is drawn before the position moves. For example, with current position
            // (10,10) and point (40,20), the line runs from (10,10) to (40,20), and the position
            // becomes (40,20). Swapping the two calls would draw from the point to itself.
            dc.drawLine(dc.getRenderState().getCurrentPosition(), Point2.to_PointF(point));
            dc.getRenderState().setCurrentPosition(Point2.to_PointF(point));
        }
    }
}
