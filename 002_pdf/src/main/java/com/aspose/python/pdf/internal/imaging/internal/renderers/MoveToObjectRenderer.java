/*
 * Sets the target render state's window extent from the point of a SetWindowExtOperation record,
 * whatever the pass; a rolled-back pass also marks the surface visible first. The point's X and Y
 * become a Size2's width and height before GeometryConverter.convert, so a point (4, 7) arrives as
 * width 4, height 7.
 */
package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.graphics.GeometryConverter;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.SetWindowExtOperation;

/**
 * Handles SetWindowExtOperation records. The window origin is set on both passes.
 */
public class MoveToObjectRenderer extends RenderRecordHandler
{
    @Override
    public void render(Element2 element, boolean rolledBack, RenderSurface surface)
    {
        SetWindowExtOperation moveToObject = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.asType(element, SetWindowExtOperation.class);
        // A wrong element type throws an ArgumentException before visibility or the extent
        // changes.
        if (moveToObject == null)
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(element).getName()}));

        // Only this branch calls setVisible(true); the other pass leaves visibility as it was, and
        // neither pass clears it.
        if (rolledBack)
        {
            surface.setVisible(true);
        }

        // The record's X and Y are packed into a Size2 before conversion.
        surface.getTarget().getRenderState().setWindowExtent(GeometryConverter.convert(new Size2(moveToObject.getPoint().getX(), moveToObject.getPoint().getY())));
    }
}
