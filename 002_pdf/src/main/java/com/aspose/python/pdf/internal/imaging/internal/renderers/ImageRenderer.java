package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.ShapeConverter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.gdi.GdiObject;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.records.ImageRecord;

public class ImageRenderer extends RenderRecordHandler {
    @Override
    public void render(Element2 element, boolean boundsOnly, RenderSurface renderSurface) {
        // Elements that are not an ImageRecord are rejected. Since boundsOnly is ignored, the
        // shape conversion also runs in bounds passes.
        ImageRecord imageRecord = TypeChecks.as(element, ImageRecord.class);
        if (imageRecord == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(element).getName()}));
        }
        GdiObject shape = ShapeConverter.getShape(imageRecord.getData(), renderSurface);
        // A null shape leaves the graphics state as it was instead of clearing slot 5.
        if (shape != null) {
            renderSurface.getTarget().getGraphicsState().setObject(5, shape);
        }
    }
}
