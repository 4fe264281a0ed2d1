/*
 * Outlines a region record. The record's region index is resolved against the surface into a
 * RectList through ShapeConverter.getShape. That shape and the record's brush index then go to the
 * target renderer. isPathTracer is never read, so tracer and render passes make the same calls,
 * and this handler itself calls no include method on the surface.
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
import com.aspose.python.pdf.internal.wmf.FrameRegionOperation;
import com.aspose.python.pdf.internal.wmf.Element2;

/**
 * Outlines the record's region with its brush, passing the record's height and width on to
 * drawPolyOutline.
 */
public class WmfDrawRecord extends RenderRecordHandler
{
    @Override
    public void render(Element2 metaItem, boolean isPathTracer, RenderSurface surface)
    {
        FrameRegionOperation record = TypeChecks.asType(metaItem, FrameRegionOperation.class);
        if (record == null)
        {
            // A record of any other type throws ArgumentException naming both this handler's class
            // and the record's class, so no region lookup happens.
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(metaItem).getName()}));
        }
        // The shape lookup comes first, so if it throws, the outline call is never reached.
        RectList shape = ShapeConverter.getShape(record.getRegionIndex(), surface);
        surface.getTarget().drawPolyOutline(record.getHeight(), record.getWidth(), shape, record.getBrushIndex());
    }
}
