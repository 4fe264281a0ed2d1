/*
 * Accepts only invert-region records. A record of any other type raises ArgumentException naming
 * both classes. A matching record sends a message to Preconditions.log and does nothing else. The
 * tracer flag and the surface are left unread, so this handler changes neither bounds nor drawing
 * in either pass.
 */
package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.wmf.InvertRegionOperation;
import com.aspose.python.pdf.internal.wmf.Element2;

public class WmfInvertRegionRecord extends RenderRecordHandler
{
    @Override
    public void render(Element2 metaItem, boolean isPathTracer, RenderSurface surface)
    {
        // The cast is used only as a type test; no region index or other field is read from the
        // record.
        if (TypeChecks.asType(metaItem, InvertRegionOperation.class) == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(metaItem).getName()}));
        }
        Preconditions.log("render InvertRegionOperation not implemented");
    }
}
