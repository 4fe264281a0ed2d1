/*
 * Sets the target render state's window origin from a SetWindowOrgOperation record on every pass;
 * a rolled-back pass first also locks the surface.
 */
package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.graphics.GeometryConverter;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.SetWindowOrgOperation;

/**
 * Handles SetWindowOrgOperation records. The window origin is set on both passes.
 */
public class WorldTransformObjectRenderer extends RenderRecordHandler
{
    @Override
    public void render(Element2 element, boolean rolledBack, RenderSurface surface)
    {
        SetWindowOrgOperation worldTransformObject = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.asType(element, SetWindowOrgOperation.class);
        // A wrong element type throws an ArgumentException before the surface is locked or the
        // origin is set.
        if (worldTransformObject == null)
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(element).getName()}));

        // Only the rolled-back pass calls setLocked(true); nothing here unlocks it, and the origin
        // below is set whichever pass runs.
        if (rolledBack)
        {
            surface.setLocked(true);
        }

        // The record's point is passed through GeometryConverter.convert before it reaches
        // setWindowOrigin.
        surface.getTarget().getRenderState().setWindowOrigin(GeometryConverter.convert(worldTransformObject.getPoint()));
    }
}
