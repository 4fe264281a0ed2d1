package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.elements.ClipRegionElement;
import com.aspose.python.pdf.internal.elements.Element2;

/**
 * Sets the target's clip region from a clip-region record. Nothing branches on boundsMode, so the
 * region is also set in the bounds pass and the extent is unchanged.
 */
public class ClipRegionObjectRenderer extends RenderRecordHandler
{

    @Override
    public void render(Element2 record, boolean boundsMode,
            RenderSurface surface)
    {
        ClipRegionElement cro = TypeChecks.tryCast(record,
                ClipRegionElement.class);
        if (cro == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[] {
                    ObjectHelper.getType(this).getName(),
                    " don't render object ",
                    ObjectHelper.getType(record).getName() }));
        }

        surface.getTarget().getPath().setClipRegion(cro.getRegion());
    }

}
