package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.IntersectClipRectOperation;

/**
 * Treats a rectangle record as a clip. Bounds mode grows the extent by the rectangle. Draw mode
 * intersects the target's clip with the rectangle and paints nothing.
 */
public class RectObjectRenderer extends RenderRecordHandler
{

    @Override
    public void render(Element2 record, boolean boundsMode,
            RenderSurface surface)
    {
        IntersectClipRectOperation ro = TypeChecks.tryCast(record, IntersectClipRectOperation.class);
        if (ro == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[] {
                    ObjectHelper.getType(this).getName(),
                    " don't render object ",
                    ObjectHelper.getType(record).getName() }));
        }
        if (boundsMode)
        {
            surface.includeRect(ro.getRectangle());
        }
        else
        {
            // The clip becomes its intersection with the record's rectangle.
            surface.getTarget().fillRectangle2(ro.getRectangle());
        }
    }

}
