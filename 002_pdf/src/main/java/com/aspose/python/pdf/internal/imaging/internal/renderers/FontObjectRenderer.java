package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.elements.FontElement;

/**
 * Passes only the font record's bounds to the target, without reading any other font data.
 * boundsMode is ignored, so drawFont runs in both passes and the extent is unchanged.
 */
public class FontObjectRenderer extends RenderRecordHandler
{

    @Override
    public void render(Element2 record, boolean boundsMode,
            RenderSurface surface)
    {
        FontElement fd = TypeChecks.tryCast(record, FontElement.class);
        if (fd == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[] {
                    ObjectHelper.getType(this).getName(),
                    " don't render object ",
                    ObjectHelper.getType(record).getName() }));
        }
        surface.getTarget().drawFont(fd.getBounds());
    }
}
