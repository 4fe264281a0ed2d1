/*
 * Stores the record's map mode in the target renderer's render state. isPathTracer is not read, so
 * the mode is set in both tracer and render passes and is in place for whatever reads that state
 * afterwards.
 */
package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.wmf.SetMapModeOperation;
import com.aspose.python.pdf.internal.wmf.Element2;

public class WmfSetMapModeRecord extends RenderRecordHandler
{
    @Override
    public void render(Element2 metaItem, boolean isPathTracer, RenderSurface surface)
    {
        SetMapModeOperation record = TypeChecks.asType(metaItem, SetMapModeOperation.class);
        if (record == null)
        {
            // A record of any other type throws ArgumentException naming both classes, and the
            // render state is left unchanged.
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(metaItem).getName()}));
        }
        // The value is passed through unchecked; no range test happens here.
        surface.getTarget().getRenderState().setMapMode(record.getValue());
    }
}
