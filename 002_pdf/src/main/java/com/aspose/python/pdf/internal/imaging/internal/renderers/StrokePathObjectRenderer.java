package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.ArcOperation;

/**
 * Draws an arc record: the part of the ellipse in its bounding rectangle between the radials to the
 * start and end points. The bounds pass grows the extent by the rectangle. The record holds the end
 * point first, then the start point.
 */
public class StrokePathObjectRenderer extends RenderRecordHandler
{

    @Override
    public void render(Element2 record, boolean boundsMode,
            RenderSurface surface)
    {
        ArcOperation spo = TypeChecks.tryCast(record, ArcOperation.class);
        if (spo == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[] {
                    ObjectHelper.getType(this).getName(),
                    " don't render object ",
                    ObjectHelper.getType(record).getName() }));
        }
        if (boundsMode)
        {
            surface.includeRect(spo.bounds());
        }
        else
        {
            surface.getTarget().drawArc(spo.bounds(), spo.start(), spo.end());
        }
    }
}
