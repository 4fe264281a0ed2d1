package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.wmf.DibBitBltOperation;
import com.aspose.python.pdf.internal.wmf.Element2;

/**
 * Renders a DIB blit record. Bounds mode includes the destination box; the draw pass copies the
 * bitmap's source area there.
 */
public class ShadingObjectRenderer extends RenderRecordHandler
{

    @Override
    public void render(Element2 record, boolean boundsMode,
            RenderSurface surface)
    {
        DibBitBltOperation so = TypeChecks.tryCast(record, DibBitBltOperation.class);
        if (so == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[] {
                    ObjectHelper.getType(this).getName(),
                    " don't render object ",
                    ObjectHelper.getType(record).getName() }));
        }
        if (boundsMode)
        {
            surface.includeRect(new Rectangle2(so.getDestPoint().getX(), so.getDestPoint().getY(), so.getWidth(), so.getHeight()));
        }
        else if (so.getDib() != null && so.getDib().getHeader() != null)
        {
            // A blit without a bitmap (no bitmap header read) has nothing to copy. The source area,
            // of the destination's size, is copied unscaled to the destination.
            surface.getTarget().addCroppedImageObject(so.getDib(),
                    new Rectangle2(so.getSrcPoint().getX(), so.getSrcPoint().getY(), so.getWidth(), so.getHeight()),
                    new FloatPoint(so.getDestPoint().getX(), so.getDestPoint().getY()),
                    new SizeF(so.getWidth(), so.getHeight()), so.getRasterOp());
        }
    }
}
