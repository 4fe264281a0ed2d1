package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.render4.PointConverter;
import com.aspose.python.pdf.internal.imaging.internal.emfplus.SizeConverter;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.geometry.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.wmf.ArcObject;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.records.PathBuilder;

/**
 * Handles ArcObject records. A rolled-back pass only grows the included area; the other pass
 * draws.
 */
public class ArcObjectRenderer extends RenderRecordHandler
{
    @Override
    public void render(Element2 element, boolean rolledBack, RenderSurface surface)
    {
        ArcObject arcObject = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.asType(element, ArcObject.class);
        // A null from asType raises ArgumentException naming both classes.
        if (arcObject == null)
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(element).getName()}));

        if (rolledBack)
        {
            // The rectangle is built from the arc's location plus its width and height. These are
            // the same values the drawing pass passes separately.
            surface.includeRect(new Rectangle2(arcObject.getLocation(), new Size2(arcObject.getWidth(), arcObject.getHeight())));
        }
        else
        {
            // A fresh builder holds only the arc's start point. The position, size and mode go to
            // drawPath as separate arguments.
            PathBuilder builder = new PathBuilder();
            builder.addPoint(arcObject.getStart().getLocation());
            surface.getTarget().drawPath(builder, PointConverter.toPoint(Point2.to_PointF(arcObject.getLocation())),
                    SizeConverter.toSize(new Size2(arcObject.getWidth(), arcObject.getHeight())), arcObject.getMode());
        }
    }
}
