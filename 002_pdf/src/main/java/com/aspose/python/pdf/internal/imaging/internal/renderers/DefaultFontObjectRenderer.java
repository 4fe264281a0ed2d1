package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.wmf.SetTextColorOperation;
import com.aspose.python.pdf.internal.wmf.Element2;

/**
 * Handles SetTextColorOperation records: the colour is kept as the mapping state's default font,
 * which getTextColor reads. rolledBack is ignored, so it is set again on every pass.
 */
public class DefaultFontObjectRenderer extends RenderRecordHandler
{
    @Override
    public void render(Element2 element, boolean rolledBack, RenderSurface surface)
    {
        SetTextColorOperation font = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.asType(element, SetTextColorOperation.class);
        // A null from asType raises ArgumentException naming both classes.
        if (font == null)
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(element).getName()}));

        surface.getTarget().getRenderState().setDefaultFont(font.getColor());
    }
}
