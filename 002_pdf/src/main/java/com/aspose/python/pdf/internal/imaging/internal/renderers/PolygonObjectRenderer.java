/*
 * Renders a polygon element in two passes. The bounds pass grows the surface extent by its points.
 * The draw pass fills and outlines the points with the brush and pen the element carries. Any
 * other record type raises ArgumentException.
 */
package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.elements.PolygonElement;

public class PolygonObjectRenderer extends RenderRecordHandler
{

    @Override
    public void render(Element2 record, boolean boundsMode,
            RenderSurface surface)
    {
        PolygonElement po = TypeChecks.tryCast(record, PolygonElement.class);
        if (po == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[] {
                    ObjectHelper.getType(this).getName(),
                    " don't render object ",
                    ObjectHelper.getType(record).getName() }));
        }
        if (boundsMode)
        {
            // This call takes the point array, so the extent grows to cover every vertex.
            surface.includeRect(po.getPoints());
        }
        else
        {
            // The points, brush and pen all come from the element itself.
            surface.getTarget().drawPolygon(po.getPoints(), po.getBrush(),
                    po.getPen());
        }
    }
}
