/*
 * Copies the value of an ImageObject record into the target render state's mapper flags;
 * rolledBack is never read, so every pass sets it again and nothing is drawn.
 */
package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.ImageObject;

public class ImageObjectRenderer extends RenderRecordHandler
{

    @Override
    public void render(Element2 element, boolean rolledBack, RenderSurface surface)
    {
        ImageObject image = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.asType(element, ImageObject.class);
        // Any other element type throws an ArgumentException naming this handler's class and the
        // element's class.
        if (image == null)
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(element).getName()}));

        // The value is passed as it stands, with no range check.
        surface.getTarget().getRenderState().setMapperFlags(image.getValue());
    }
}
