package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.PointObject;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;

/**
 * Handles PointObject records. rolledBack is not checked, so the target's current position moves
 * on every pass.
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

        // The point becomes the target's current position (MoveTo).
        surface.getTarget().getRenderState().setCurrentPosition(new PointF(pt.points().getX(), pt.points().getY()));
    }
}
