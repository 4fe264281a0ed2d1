package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.wmf.CurveObject;
import com.aspose.python.pdf.internal.wmf.Element2;

/**
 * Handles CurveObject records (a stretched device-independent bitmap). A rolled-back pass only
 * grows the included area; the other pass draws.
 */
public class CurveObjectRenderer extends RenderRecordHandler
{
    @Override
    public void render(Element2 element, boolean rolledBack, RenderSurface surface)
    {
        CurveObject curve = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.asType(element, CurveObject.class);
        // A null from asType raises ArgumentException naming both classes.
        if (curve == null)
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(element).getName()}));

        // The record holds, in order: the raster operation, the colour usage, the source height,
        // width, y and x, the destination height, width, y and x, then the bitmap.
        if (rolledBack)
        {
            // The included rectangle is the destination, not the source area drawn from.
            surface.includeRect(new Rectangle2(new Point2(curve.destX(), curve.destY()), new Size2(curve.destWidth(), curve.destHeight())));
        }
        else
        {
            // The source rectangle crops the bitmap; the crop is stretched onto the destination.
            surface.getTarget().addCroppedImageObject(curve.dibData(), new Rectangle2(curve.srcX(), curve.srcY(), curve.srcWidth(), curve.srcHeight()),
                    new FloatPoint(curve.destX(), curve.destY()), new SizeF(curve.destWidth(), curve.destHeight()), curve.rasterOp());
        }
    }
}
