package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.elements.ComplexImageElement;
import com.aspose.python.pdf.internal.elements.Element2;

/**
 * Renders a complex image record. Bounds mode includes the destination box built from x, y, width
 * and height. The left/top/right/bottom edges are used only in the draw call.
 */
public class ComplexImageObjectRenderer extends RenderRecordHandler
{

    @Override
    public void render(Element2 record, boolean boundsMode,
            RenderSurface surface)
    {
        ComplexImageElement cio = TypeChecks.tryCast(record,
                ComplexImageElement.class);
        if (cio == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[] {
                    ObjectHelper.getType(this).getName(),
                    " don't render object ",
                    ObjectHelper.getType(record).getName() }));
        }

        if (boundsMode)
        {
            // The extent uses x, y, width and height, never the four edges, so the edge values
            // cannot widen it.
            surface.includeRect(new Rectangle2(cio.getX(), cio.getY(), cio
                    .getWidth(), cio.getHeight()));
        }
        else
        {
            // BoxF takes four edges, for example left 10, top 20, right 110, bottom 70 for a
            // 100x50 area. The destination is given as a point plus a size.
            surface.getTarget().drawComplexImage(
                    cio.getImage(),
                    new com.aspose.python.pdf.internal.imaging.internal.stroking.BoxF(
                            cio.getLeft(), cio.getTop(), cio.getRight(), cio
                                    .getBottom()),
                    new FloatPoint(cio.getX(), cio.getY()),
                    new SizeF(cio.getWidth(), cio.getHeight()), cio.getOpacity());
        }
    }
}
