package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.state.StateBase;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.elements.TextElement;

/**
 * Renders a text record. In bounds mode it only grows the surface extent by the text bounds. In
 * draw mode it draws the text and then moves the current point.
 */
public class TextObjectRenderer extends RenderRecordHandler
{

    @Override
    public void render(Element2 record, boolean boundsMode,
            RenderSurface surface)
    {
        TextElement to = TypeChecks.tryCast(record, TextElement.class);
        // A record of any other type means it was sent to the wrong renderer, so it is rejected
        // with both type names in the message.
        if (to == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[] {
                    ObjectHelper.getType(this).getName(),
                    " don't render object ",
                    ObjectHelper.getType(record).getName() }));
        }

        if (boundsMode)
        {
            surface.includeRect(to.getBounds());
        }
        else
        {
            Point2 p = to.getPosition();
            StateBase t = surface.getTarget();
            t.drawText(to.getBounds(), to.getFont(), p);
            // After drawing, the current point is left at the text's start position, not at the
            // end of the drawn text.
            t.setCurrentPoint(Point2.to_PointF(p));
        }
    }
}
