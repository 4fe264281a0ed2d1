package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.elements.ClipPathElement;
import com.aspose.python.pdf.internal.elements.Element2;

/**
 * Clips the target's path to a path record, using the record's fill mode. Nothing branches on
 * boundsMode, so the clip is also applied in the bounds pass and the extent is unchanged.
 */
public class ClipPathObjectRenderer extends RenderRecordHandler
{

    @Override
    public void render(Element2 record, boolean boundsMode,
            RenderSurface surface)
    {
        ClipPathElement cpo = TypeChecks.tryCast(record,
                ClipPathElement.class);
        if (cpo == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[] {
                    ObjectHelper.getType(this).getName(),
                    " don't render object ",
                    ObjectHelper.getType(record).getName() }));
        }
        surface.getTarget().getPath()
                .clip(cpo.getPoints(), cpo.getFillMode());
    }
}
