/*
 * Handles a move-to record: in a bounds pass it extends the surface bounds by the record's point,
 * otherwise it moves the render state's current position there, drawing nothing.
 */
package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.MoveToOperation;

public class PointRenderer extends RenderRecordHandler {
    @Override
    public void render(Element2 element, boolean boundsOnly, RenderSurface renderSurface) {
        // A null from TypeChecks.as means the element is not a MoveToOperation, and it is rejected
        // with both type names.
        MoveToOperation pointRecord = TypeChecks.as(element, MoveToOperation.class);
        if (pointRecord == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(element).getName()}));
        } else if (boundsOnly) {
            renderSurface.includePoint(pointRecord.getValue());
        } else {
            // The integer point is converted to float coordinates before it becomes the current
            // position.
            renderSurface.getTarget().getRenderState().setCurrentPosition(Point2.to_PointF(pointRecord.getValue()));
        }
    }
}
