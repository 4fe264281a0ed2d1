/*
 * Fills a region record with a brush. The record's region index is turned into a RectList through
 * ShapeConverter.getShape on the surface. The target renderer's drawPathFill then fills that shape
 * using the record's brush index. isPathTracer is not read, so a tracer pass makes the same calls
 * as a render pass, and this handler calls no include method on the surface.
 */
package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.surfaces2.ShapeConverter;
import com.aspose.python.pdf.internal.emfobjects.RectList;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.ShapeConverter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.wmf.FillRegionOperation;
import com.aspose.python.pdf.internal.wmf.Element2;

public class WmfFillRectRecord extends RenderRecordHandler
{
    @Override
    public void render(Element2 metaItem, boolean isPathTracer, RenderSurface surface)
    {
        FillRegionOperation record = TypeChecks.asType(metaItem, FillRegionOperation.class);
        if (record == null)
        {
            // A record of any other type throws ArgumentException naming both this handler's class
            // and the record's class, so no shape is looked up.
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(metaItem).getName()}));
        }
        // The shape is resolved before filling, so if the lookup throws, drawPathFill is never
        // called.
        RectList shape = ShapeConverter.getShape(record.getRegionIndex(), surface);
        surface.getTarget().drawPathFill(shape, record.getBrushIndex());
    }
}
