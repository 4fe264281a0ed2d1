package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.drawing.Rectangle;
import com.aspose.python.pdf.internal.drawing.Size2;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.records.Rectangle2;

public class RectangleSizeRenderer extends RenderRecordHandler {
    @Override
    public void render(Element2 element, boolean boundsOnly, RenderSurface renderSurface) {
        // A null means the element is a different record type, which is rejected below.
        Rectangle2 roundedRectangle = TypeChecks.as(element, Rectangle2.class);
        if (roundedRectangle == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(element).getName()}));
        } else if (boundsOnly) {
            // Bounds use only the outer rectangle, so the corner sizes never extend them.
            renderSurface.includeRect(roundedRectangle.getRectangle());
        } else {
            // The corner width and height are packed into a Size2, then converted to float types
            // along with the rectangle for the two-argument setRectangle.
            renderSurface.getTarget().setRectangle(Rectangle.to_RectangleF(roundedRectangle.getRectangle()), Size2.to_SizeF(new Size2(roundedRectangle.getCornerWidth(), roundedRectangle.getCornerHeight())));
        }
    }
}
