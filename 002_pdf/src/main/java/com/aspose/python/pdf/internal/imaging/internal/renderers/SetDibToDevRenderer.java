/*
 * Handles a set-DIB-to-device record; its bounds pass widens the surface bounds by the destination
 * area the record describes.
 */
package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.SetDibToDevOperation;

public class SetDibToDevRenderer extends RenderRecordHandler {
    @Override
    public void render(Element2 element, boolean boundsOnly, RenderSurface renderSurface) {
        // Elements that are not a SetDibToDevOperation are rejected with an ArgumentException naming
        // both types.
        SetDibToDevOperation dibRecord = TypeChecks.as(element, SetDibToDevOperation.class);
        if (dibRecord == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(element).getName()}));
        } else if (boundsOnly) {
            // The area takes the destination point as its corner and the record's width and height
            // as its size: destination (10, 20) with width 30 and height 40 covers x 10 to 40 and
            // y 20 to 60.
            renderSurface.includeRect(new Rectangle2(dibRecord.getDestPoint().getX(), dibRecord.getDestPoint().getY(), dibRecord.getWidth(), dibRecord.getHeight()));
        } else {
            Preconditions.fail("render WmfSetDibToDev not implemented");
        }
    }
}
