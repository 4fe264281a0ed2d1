package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.ShapeConverter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.shapes.Shape;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ShapeElement;

/**
 * Draws the shape that the surface resolves from the record's id; the record supplies nothing but
 * the id. boundsMode is ignored, so the shape draws in both passes and never grows the extent.
 */
public class ShapeObjectRenderer extends RenderRecordHandler
{

    @Override
    public void render(Element2 record, boolean boundsMode,
            RenderSurface surface)
    {
        ShapeElement so = TypeChecks.tryCast(record, ShapeElement.class);
        if (so == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[] {
                    ObjectHelper.getType(this).getName(),
                    " don't render object ",
                    ObjectHelper.getType(record).getName() }));
        }
        Shape shape = ShapeConverter.getShape(so.getId(), surface);
        surface.getTarget().drawShape(shape);
    }
}
