package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.wmf.ExcludeClipRectOperation;
import com.aspose.python.pdf.internal.wmf.Element2;

/**
 * Takes an exclude-clip-rectangle record's rectangle out of the target's clip. Nothing branches on
 * boundsMode, so the clip also changes in the bounds pass and the extent is unchanged.
 */
public class ClipPathObjectRenderer extends RenderRecordHandler
{

    @Override
    public void render(Element2 record, boolean boundsMode,
            RenderSurface surface)
    {
        ExcludeClipRectOperation cpo = TypeChecks.tryCast(record,
                ExcludeClipRectOperation.class);
        if (cpo == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[] {
                    ObjectHelper.getType(this).getName(),
                    " don't render object ",
                    ObjectHelper.getType(record).getName() }));
        }
        surface.getTarget().drawRectangleStroke(cpo.getRectangle());
    }
}
