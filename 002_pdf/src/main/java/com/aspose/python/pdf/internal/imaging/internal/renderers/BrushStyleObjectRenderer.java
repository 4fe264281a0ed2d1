package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.wmf.SetTextAlignOperation;
import com.aspose.python.pdf.internal.wmf.Element2;

/**
 * Handles SetTextAlignOperation records: the alignment is kept as the mapping state's brush
 * style, which text output reads. rolledBack is ignored, so it is set again on every pass.
 */
public class BrushStyleObjectRenderer extends RenderRecordHandler
{
    @Override
    public void render(Element2 element, boolean rolledBack, RenderSurface surface)
    {
        SetTextAlignOperation brush = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.asType(element, SetTextAlignOperation.class);
        // A null from asType raises ArgumentException naming both classes.
        if (brush == null)
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(element).getName()}));

        surface.getTarget().getRenderState().setBrushStyle(brush.getAlignment());
    }
}
