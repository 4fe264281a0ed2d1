package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.ShapeConverter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.emfobjects.RectList;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.PaintRegionOperation;

/**
 * Paints the region that the surface resolves from the record's region index with the current
 * brush; the record supplies nothing but the index. boundsMode is ignored, so the shape draws in both passes and never grows the extent.
 */
public class ShapeObjectRenderer extends RenderRecordHandler
{

    @Override
    public void render(Element2 record, boolean boundsMode,
            RenderSurface surface)
    {
        PaintRegionOperation so = TypeChecks.tryCast(record, PaintRegionOperation.class);
        if (so == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[] {
                    ObjectHelper.getType(this).getName(),
                    " don't render object ",
                    ObjectHelper.getType(record).getName() }));
        }
        RectList shape = ShapeConverter.getShape(so.getValue(), surface);
        surface.getTarget().drawPathRegion(shape);
    }
}
