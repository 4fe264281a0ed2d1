package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.render4.PointConverter;
import com.aspose.python.pdf.internal.imaging.internal.emfplus.SizeConverter;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.geometry.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.wmf.CurveObject;
import com.aspose.python.pdf.internal.wmf.Element2;

/**
 * Handles CurveObject records. A rolled-back pass only grows the included area; the other pass
 * draws.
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

        if (rolledBack)
        {
            // The included rectangle uses X/Y plus width/height, not the Left/Top/Right/Bottom
            // values used when drawing.
            surface.includeRect(new Rectangle2(new Point2(curve.getX(), curve.getY()), new Size2(curve.getWidth(), curve.getHeight())));
        }
        else
        {
            // This Rectangle2 comes from the bounds package, not the imported geometry type. It
            // takes the curve's four edge values.
            surface.getTarget().drawCurve(curve.getPoints(), new com.aspose.python.pdf.internal.imaging.internal.bounds.Rectangle2(curve.getLeft(), curve.getTop(), curve.getRight(), curve.getBottom()),
                    PointConverter.toPoint(new PointF(curve.getX(), curve.getY())),
                    SizeConverter.toSize(new Size2(curve.getWidth(), curve.getHeight())), curve.getMode());
        }
    }
}
