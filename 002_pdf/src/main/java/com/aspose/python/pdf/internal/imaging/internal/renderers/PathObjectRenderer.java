/*
 * Handles PathObject records, which carry a single point: one pass records it in the surface's
 * included points, the other sets one pixel there on the target.
 */
package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.PathObject;

public class PathObjectRenderer extends RenderRecordHandler
{

    @Override
    public void render(Element2 element, boolean rolledBack, RenderSurface surface)
    {
        PathObject path = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.asType(element, PathObject.class);
        // A wrong element type throws an ArgumentException before either branch runs.
        if (path == null)
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(element).getName()}));

        // A rolled-back pass only adds the location to the surface's included points. Only the
        // other pass sets the pixel.
        if (rolledBack)
        {
            surface.includePoint(path.getPoint());
        }
        else
        {
            // setPixel is given the record's point after Point2.to_PointF turns it into the float
            // point type that setPixel takes.
            surface.getTarget().setPixel(Point2.to_PointF(path.getPoint()));
        }
    }
}
