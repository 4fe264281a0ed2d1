/*
 * Sets the target render state's viewport extent from a SetViewportExtOperation record, with no
 * drawing and no change to the surface itself.
 */
package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.graphics.GeometryConverter;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.SetViewportExtOperation;

/**
 * Handles SetViewportExtOperation records. rolledBack is ignored, so this runs on every pass.
 */
public class ViewportExtentObjectRenderer extends RenderRecordHandler
{
    @Override
    public void render(Element2 element, boolean rolledBack, RenderSurface surface)
    {
        SetViewportExtOperation viewport = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.asType(element, SetViewportExtOperation.class);
        // Any other element type throws an ArgumentException naming this handler's class and the
        // element's class.
        if (viewport == null)
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(element).getName()}));

        // The record's point is wrapped by the Size2 constructor and then passed through
        // GeometryConverter.convert, so the extent is built from the point's values instead of
        // being taken from the record as is.
        surface.getTarget().getRenderState().setViewportExtent(GeometryConverter.convert(new Size2(viewport.getPoint())));
    }
}
