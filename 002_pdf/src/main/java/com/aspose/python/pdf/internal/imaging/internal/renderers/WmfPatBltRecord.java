/*
 * Handles a PatBlt record. A tracer pass grows the surface bounds by the rectangle at the record's
 * location with the record's width and height. A render pass only sends a message to
 * Preconditions.log and makes no call on the renderer.
 */
package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.PatBltOperation;

public class WmfPatBltRecord extends RenderRecordHandler
{
    @Override
    public void render(Element2 metaItem, boolean isPathTracer, RenderSurface surface)
    {
        PatBltOperation record = TypeChecks.asType(metaItem, PatBltOperation.class);
        if (record == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(metaItem).getName()}));
        }
        if (isPathTracer)
        {
            // Location, width and height map straight onto the rectangle; for example, location
            // (5, 8) with width 20 and height 10 covers x 5 to 25 and y 8 to 18.
            surface.includeRect(new Rectangle2(record.getLocation().getX(), record.getLocation().getY(), record.getWidth(), record.getHeight()));
        }
        else
        {
            Preconditions.log("render WmfPatBlt not implemented");
        }
    }
}
