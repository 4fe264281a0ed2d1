package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.wmf.DibStretchBltOperation;
import com.aspose.python.pdf.internal.wmf.Element2;

/**
 * Renders a DIB stretch-blit record. Bounds mode includes the destination box. The source
 * rectangle is used only in the draw call.
 */
public class ComplexImageObjectRenderer extends RenderRecordHandler
{

    @Override
    public void render(Element2 record, boolean boundsMode,
            RenderSurface surface)
    {
        DibStretchBltOperation cio = TypeChecks.tryCast(record,
                DibStretchBltOperation.class);
        if (cio == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[] {
                    ObjectHelper.getType(this).getName(),
                    " don't render object ",
                    ObjectHelper.getType(record).getName() }));
        }

        if (boundsMode)
        {
            // The extent uses the destination only, so the source rectangle cannot widen it.
            surface.includeRect(new Rectangle2(cio.getDestX(), cio.getDestY(), cio
                    .getDestWidth(), cio.getDestHeight()));
        }
        else
        {
            // The source rectangle crops the bitmap; the crop is stretched onto the destination,
            // given as a point plus a size.
            surface.getTarget().addCroppedImageObject(
                    cio.getDib(),
                    new Rectangle2(cio.getSrcX(), cio.getSrcY(), cio.getSrcWidth(), cio.getSrcHeight()),
                    new FloatPoint(cio.getDestX(), cio.getDestY()),
                    new SizeF(cio.getDestWidth(), cio.getDestHeight()), cio.getRasterOp());
        }
    }
}
