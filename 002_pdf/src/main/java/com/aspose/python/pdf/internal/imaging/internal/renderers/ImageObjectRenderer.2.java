package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.graphics.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.types.TypeChecks;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.elements.ImageElement;

/**
 * Renders an image record. Bounds mode includes the box built from location and size. Draw mode
 * passes location, size, opacity and offset to the target.
 */
public class ImageObjectRenderer extends RenderRecordHandler
{

    @Override
    public void render(Element2 record, boolean boundsMode,
            RenderSurface surface)
    {
        ImageElement io = TypeChecks.tryCast(record, ImageElement.class);
        if (io == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[] {
                    ObjectHelper.getTypeInfo(this).getName(),
                    " don't render object ",
                    ObjectHelper.getTypeInfo(record).getName() }));
        }

        if (boundsMode)
        {
            // The offset is left out of the included box, so a shifted source image never moves
            // the extent.
            surface.includeRect(new Rectangle2(io.getLocation(), new Size2(io
                    .getWidth(), io.getHeight())));
        }
        else
        {
            // The trailing null, 0 and 2 match the fixed trailing arguments of the arc renderer's
            // drawArc call.
            surface.getTarget().drawImage(io.getImage(),
                    io.getLocation().getX(), io.getLocation().getY(),
                    io.getWidth(), io.getHeight(), io.getOpacity(),
                    io.getOffset().getX(), io.getOffset().getY(), null, 0, 2);
        }
    }

}
