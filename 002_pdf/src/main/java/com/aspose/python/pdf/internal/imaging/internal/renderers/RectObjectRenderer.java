package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.elements.RectElement;

/**
 * Treats a rectangle record as a clip. Bounds mode grows the extent by the rectangle. Draw mode
 * sets the target's clip bounds and paints nothing.
 */
public class RectObjectRenderer extends RenderRecordHandler
{

    @Override
    public void render(Element2 record, boolean boundsMode,
            RenderSurface surface)
    {
        RectElement ro = TypeChecks.tryCast(record, RectElement.class);
        if (ro == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[] {
                    ObjectHelper.getType(this).getName(),
                    " don't render object ",
                    ObjectHelper.getType(record).getName() }));
        }
        if (boundsMode)
        {
            surface.includeRect(ro.getBounds());
        }
        else
        {
            // The record's bounds are converted to a RectangleF before they are passed to
            // setClipBounds.
            surface.getTarget().setClipBounds(
                    RectangleF.to_RectangleF(ro.getBounds()));
        }
    }

}
