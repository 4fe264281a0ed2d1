/*
 * Takes the value of a DashObject record and stores it in the target's render state as the polygon
 * fill mode, on every pass since rolledBack is never read; nothing is drawn.
 */
package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.wmf.DashObject;
import com.aspose.python.pdf.internal.wmf.Element2;

public class DashObjectRenderer extends RenderRecordHandler
{
    @Override
    public void render(Element2 element, boolean rolledBack, RenderSurface surface)
    {
        DashObject dashObject = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.asType(element, DashObject.class);
        // A wrong element type throws an ArgumentException whose message names this handler's
        // class and the element's class, before any state changes.
        if (dashObject == null)
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(element).getName()}));

        // The record's value becomes the polygon fill mode.
        surface.getTarget().getRenderState().setPolyFillMode(dashObject.getValue());
    }
}
