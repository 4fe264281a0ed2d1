package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.wmf.CreateRegionOperation;
import com.aspose.python.pdf.internal.wmf.Element2;

/**
 * Puts a create-region record's region into its object table slot. Nothing branches on boundsMode,
 * so the region is also stored in the bounds pass and the extent is unchanged.
 */
public class ClipRegionObjectRenderer extends RenderRecordHandler
{

    @Override
    public void render(Element2 record, boolean boundsMode,
            RenderSurface surface)
    {
        CreateRegionOperation cro = TypeChecks.tryCast(record,
                CreateRegionOperation.class);
        if (cro == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[] {
                    ObjectHelper.getType(this).getName(),
                    " don't render object ",
                    ObjectHelper.getType(record).getName() }));
        }

        surface.getTarget().getResourceTable().putObject(cro.getId(), cro.getRegion());
    }

}
