package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.holders.ValueHolder;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.elements.PathDataElement;

/**
 * Draws a path-data record within its bounds on the target's path. Nothing branches on boundsMode,
 * so this also runs in the bounds pass and never adds to the extent.
 */
public class PathDataObjectRenderer extends RenderRecordHandler
{

    @Override
    public void render(Element2 record, boolean boundsMode,
            RenderSurface surface)
    {
        PathDataElement pdo = TypeChecks
                .tryCast(record, PathDataElement.class);
        if (pdo == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[] {
                    ObjectHelper.getType(this).getName(),
                    " don't render object ",
                    ObjectHelper.getType(record).getName() }));
        }
        // The draw call takes a holder, so the record's data is wrapped in one. Unlike the bitmap
        // renderer, no index is set here.
        ValueHolder data = new ValueHolder();
        data.setTarget(pdo.getData());
        surface.getTarget().getPath()
                .drawPathData(pdo.getBounds(), data);
    }
}
