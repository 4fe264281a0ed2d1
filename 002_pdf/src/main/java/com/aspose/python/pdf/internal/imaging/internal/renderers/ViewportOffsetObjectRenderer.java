/*
 * Sets the target render state's viewport origin from the point of a SetViewportOrgOperation
 * record; no drawing happens on either pass.
 */
package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.graphics.GeometryConverter;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.SetViewportOrgOperation;

/**
 * Handles SetViewportOrgOperation records. rolledBack is ignored, so this runs on every pass.
 */
public class ViewportOffsetObjectRenderer extends RenderRecordHandler
{
    @Override
    public void render(Element2 element, boolean rolledBack, RenderSurface surface)
    {
        SetViewportOrgOperation offset = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.asType(element, SetViewportOrgOperation.class);
        // A wrong element type throws an ArgumentException before the render state is reached.
        if (offset == null)
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(element).getName()}));

        // The point goes through GeometryConverter.convert before setViewportOrigin, unlike the
        // extent handler, which first wraps its point in a Size2.
        surface.getTarget().getRenderState().setViewportOrigin(GeometryConverter.convert(offset.getPoint()));
    }
}
