/*
 * Handles a set-pixel record. A tracer pass includes the pixel's point in the surface bounds. A
 * render pass asks the target renderer to set that point, passing the record's color and color
 * mode.
 */
package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.WmfSetPixel;

public class WmfSetPixelRecord extends RenderRecordHandler
{
    @Override
    public void render(Element2 metaItem, boolean isPathTracer, RenderSurface surface)
    {
        WmfSetPixel record = TypeChecks.asType(metaItem, WmfSetPixel.class);
        if (record == null)
        {
            // A record of any other type throws ArgumentException naming both classes, so neither
            // pass runs.
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(metaItem).getName()}));
        }
        if (isPathTracer)
        {
            // Only the position matters for bounds, so the color and color mode are not read while
            // tracing.
            surface.includePoint(record.getPoint());
        }
        else
        {
            surface.getTarget().setPixel(record.getPoint(), record.getColor(), record.getColorMode());
        }
    }
}
