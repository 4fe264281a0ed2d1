package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.emfobjects.TextRunItem;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.TextOutOperation;

/**
 * Renders a text-out record. In bounds mode it only grows the surface extent by the text boxes. In
 * draw mode it draws the text.
 */
public class TextObjectRenderer extends RenderRecordHandler
{

    @Override
    public void render(Element2 record, boolean boundsMode,
            RenderSurface surface)
    {
        TextOutOperation to = TypeChecks.tryCast(record, TextOutOperation.class);
        // A record of any other type means it was sent to the wrong renderer, so it is rejected
        // with both type names in the message.
        if (to == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[] {
                    ObjectHelper.getType(this).getName(),
                    " don't render object ",
                    ObjectHelper.getType(record).getName() }));
        }

        // The record's string, its length and start position make the text run; the target places
        // it by the current text alignment. In bounds mode the boxes of the laid-out text grow the
        // surface extent instead.
        TextRunItem run = new TextRunItem();
        run.setCharCount(to.stringLength());
        run.setPosition(to.position());
        run.setText(to.text());
        Rectangle2[] boxes = surface.getTarget().showTextRepeated(run, 1, 0.0F, 0.0F, boundsMode);
        if (boundsMode)
        {
            for (Rectangle2 box : boxes)
            {
                surface.includeRect(box);
            }
        }
    }
}
