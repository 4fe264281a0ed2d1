package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.RectangleOperation;

public class RectangleRenderer extends RenderRecordHandler {
    @Override
    public void render(Element2 element, boolean boundsOnly, RenderSurface renderSurface) {
        // A null means the element is not a RectangleOperation, and it is rejected with both type
        // names.
        RectangleOperation rectangleRecord = TypeChecks.as(element, RectangleOperation.class);
        if (rectangleRecord == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(element).getName()}));
        } else if (boundsOnly) {
            // The bounds pass includes the Rectangle2 as it is, and only the drawing path converts
            // it.
            renderSurface.includeRect(rectangleRecord.getRectangle());
        } else {
            // Converted to a RectangleF before it reaches the target.
            renderSurface.getTarget().drawRectangle(Rectangle2.to_RectangleF(rectangleRecord.getRectangle()));
        }
    }
}
