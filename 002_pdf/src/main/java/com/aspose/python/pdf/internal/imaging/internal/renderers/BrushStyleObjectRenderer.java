package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.wmf.SetTextCharExtraOperation;
import com.aspose.python.pdf.internal.wmf.Element2;

/**
 * Handles SetTextCharExtraOperation records. rolledBack is ignored, so the style is set again on every
 * pass.
 */
public class BrushStyleObjectRenderer extends RenderRecordHandler
{
    @Override
    public void render(Element2 element, boolean rolledBack, RenderSurface surface)
    {
        SetTextCharExtraOperation brush = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.asType(element, SetTextCharExtraOperation.class);
        // A null from asType raises ArgumentException naming both classes.
        if (brush == null)
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(element).getName()}));

        surface.getTarget().setCharacterSpacing(brush.getValue());
    }
}
