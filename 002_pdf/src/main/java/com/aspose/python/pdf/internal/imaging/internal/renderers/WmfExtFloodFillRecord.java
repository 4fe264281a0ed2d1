/*
 * Accepts only extended flood-fill records. A record of any other type raises ArgumentException
 * naming both classes. A matching record only sends a message to Preconditions.log. Neither the
 * tracer flag nor the surface is read, so in both passes this handler leaves the bounds and the
 * drawing unchanged.
 */
package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.wmf.ExtFloodFillOperation;
import com.aspose.python.pdf.internal.wmf.Element2;

public class WmfExtFloodFillRecord extends RenderRecordHandler
{
    @Override
    public void render(Element2 metaItem, boolean isPathTracer, RenderSurface surface)
    {
        // The cast result is only tested for null and never kept, because no field of the record
        // is read afterwards.
        if (TypeChecks.asType(metaItem, ExtFloodFillOperation.class) == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(metaItem).getName()}));
        }
        Preconditions.log("render ExtFloodFillOperation not implemented.");
    }
}
