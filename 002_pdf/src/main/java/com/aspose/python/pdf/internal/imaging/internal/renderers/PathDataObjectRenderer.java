package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.ChordOperation;

/**
 * Draws a chord record: the ellipse segment in its bounding rectangle cut off by the line between
 * the start and end points. The bounds pass grows the extent by the rectangle. The record holds the
 * end point first, then the start point.
 */
public class PathDataObjectRenderer extends RenderRecordHandler
{

    @Override
    public void render(Element2 record, boolean boundsMode,
            RenderSurface surface)
    {
        ChordOperation pdo = TypeChecks.tryCast(record, ChordOperation.class);
        if (pdo == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[] {
                    ObjectHelper.getType(this).getName(),
                    " don't render object ",
                    ObjectHelper.getType(record).getName() }));
        }
        if (boundsMode)
        {
            surface.includeRect(pdo.getBounds());
        }
        else
        {
            surface.getTarget().drawChord(pdo.getBounds(), pdo.getStart(), pdo.getEnd());
        }
    }
}
