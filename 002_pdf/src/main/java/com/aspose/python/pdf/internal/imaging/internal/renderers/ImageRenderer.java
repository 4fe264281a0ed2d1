package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.surfaces2.ShapeConverter;
import com.aspose.python.pdf.internal.emfobjects.RectList;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.ShapeConverter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.SelectClipRegionOperation;

public class ImageRenderer extends RenderRecordHandler {
    @Override
    public void render(Element2 element, boolean boundsOnly, RenderSurface renderSurface) {
        // Elements that are not an SelectClipRegionOperation are rejected. Since boundsOnly is ignored, the
        // shape conversion also runs in bounds passes.
        SelectClipRegionOperation imageRecord = TypeChecks.as(element, SelectClipRegionOperation.class);
        if (imageRecord == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(element).getName()}));
        }
        RectList shape = ShapeConverter.getShape(imageRecord.getValue(), renderSurface);
        // The region replaces the clip (region mode 5, copy). A null shape leaves the clip as it
        // was.
        if (shape != null) {
            renderSurface.getTarget().drawPolygon(5, shape);
        }
    }
}
