package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.SetRop2Operation;

/**
 * Handles SetRop2Operation records: the mix mode is kept as the mapping state's text alignment,
 * which the current pen reads. rolledBack is ignored, so it is set again on every pass.
 */
public class TextAlignObjectRenderer extends RenderRecordHandler
{
    @Override
    public void render(Element2 element, boolean rolledBack, RenderSurface surface)
    {
        SetRop2Operation font = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.asType(element, SetRop2Operation.class);
        // A null from asType raises ArgumentException naming both classes.
        if (font == null)
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(element).getName()}));

        surface.getTarget().getRenderState().setTextAlignment(font.getValue());
    }
}
