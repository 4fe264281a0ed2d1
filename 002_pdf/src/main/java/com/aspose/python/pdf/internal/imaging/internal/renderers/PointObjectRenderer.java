package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.PointObject;

/**
 * Handles PointObject records. rolledBack is not checked, so the target's clip moves on every
 * pass.
 */
public class PointObjectRenderer extends RenderRecordHandler
{
    @Override
    public void render(Element2 element, boolean rolledBack, RenderSurface surface)
    {
        PointObject pt = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.asType(element, PointObject.class);
        // A null from asType raises ArgumentException naming both classes.
        if (pt == null)
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(element).getName()}));

        // X and Y go to offsetClip as separate coordinates: the clip moves by that offset.
        surface.getTarget().offsetClip(pt.offset().getX(), pt.offset().getY());
    }
}
