package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.graphics.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.types.TypeChecks;
import com.aspose.python.pdf.internal.elements.ArcElement;
import com.aspose.python.pdf.internal.elements.DataBlob;
import com.aspose.python.pdf.internal.elements.Element2;

/**
 * Renders an arc record. Bounds mode includes only the box built from location and size, so the
 * sweep angle and center never shrink or move the extent.
 */
public class ArcObjectRenderer extends RenderRecordHandler
{

    @Override
    public void render(Element2 record, boolean boundsMode,
            RenderSurface surface)
    {
        ArcElement ao = TypeChecks.tryCast(record, ArcElement.class);
        if (ao == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[] {
                    ObjectHelper.getTypeInfo(this).getName(),
                    " don't render object ",
                    ObjectHelper.getTypeInfo(record).getName() }));
        }
        if (boundsMode)
        {
            surface.includeRect(new Rectangle2(ao.getLocation(), new Size2(ao
                    .getWidth(), ao.getHeight())));
        }
        else
        {
            // The draw call takes a blob rather than the path, so the record's path bytes are
            // wrapped in a new blob built for this call.
            DataBlob d = new DataBlob();
            d.setData(ao.getPath().getData());

            // The trailing null, 0 and 2 are the same fixed arguments the image renderer passes to
            // drawImage.
            surface.getTarget().drawArc(d, ao.getLocation().getX(),
                    ao.getLocation().getY(), ao.getWidth(), ao.getHeight(),
                    ao.getSweepAngle(), ao.getCenter().getX(),
                    ao.getCenter().getY(), null, 0, 2);
        }
    }
}
