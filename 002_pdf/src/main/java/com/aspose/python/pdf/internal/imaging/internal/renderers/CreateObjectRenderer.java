package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.emf.ShallowCloneable;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.holders.ValueHolder;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.wmf.CreateFontIndirectOperation;
import com.aspose.python.pdf.internal.wmf.CreatePaletteOperation;
import com.aspose.python.pdf.internal.wmf.CreatePatternBrushOperation;
import com.aspose.python.pdf.internal.wmf.CreatePenIndirectOperation;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.ReadOnlyElement;

/**
 * Handles the records that create a pen, a font, a palette or a bitmap pattern brush: the object
 * goes into the object table slot the reader gave the record, where a later select record finds it. rolledBack is
 * ignored, so the table is filled on every pass.
 */
public class CreateObjectRenderer extends RenderRecordHandler
{
    @Override
    public void render(Element2 element, boolean rolledBack, RenderSurface surface)
    {
        ShallowCloneable value;
        if (element instanceof CreatePenIndirectOperation)
            value = ((CreatePenIndirectOperation) element).getPen();
        else if (element instanceof CreateFontIndirectOperation)
            value = ((CreateFontIndirectOperation) element).getFont();
        else if (element instanceof CreatePaletteOperation)
            value = ((CreatePaletteOperation) element).getPalette();
        else if (element instanceof CreatePatternBrushOperation)
        {
            // A pattern brush is its bitmap held with colour usage 0 (RGB), as DIB pattern brushes
            // are stored.
            CreatePatternBrushOperation brush = (CreatePatternBrushOperation) element;
            ValueHolder pattern = new ValueHolder();
            pattern.setIndex(0);
            pattern.setTarget(ArcObjectRenderer.toDib(brush.getBitmap(), brush.getPixels()));
            value = pattern;
        }
        else
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(element).getName()}));

        surface.getTarget().getResourceTable().putObject(((ReadOnlyElement) element).getId(), value);
    }
}
