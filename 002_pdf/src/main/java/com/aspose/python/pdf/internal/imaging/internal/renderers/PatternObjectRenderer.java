package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.holders.ValueHolder;
import com.aspose.python.pdf.internal.wmf.DibCreatePatternBrushOperation;
import com.aspose.python.pdf.internal.wmf.Element2;

/**
 * Creates the pattern brush of a DIB pattern-brush record. Nothing branches on boundsMode, so this
 * also runs in the bounds pass and never adds to the extent.
 */
public class PatternObjectRenderer extends RenderRecordHandler
{

    @Override
    public void render(Element2 record, boolean boundsMode,
            RenderSurface surface)
    {
        DibCreatePatternBrushOperation po = TypeChecks.tryCast(record, DibCreatePatternBrushOperation.class);
        if (po == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[] {
                    ObjectHelper.getType(this).getName(),
                    " don't render object ",
                    ObjectHelper.getType(record).getName() }));
        }
        // The pattern brush is the bitmap held with its colour usage (the record's second value),
        // stored in the record's object table slot.
        ValueHolder pattern = new ValueHolder();
        pattern.setIndex(po.getColorUsage());
        pattern.setTarget(po.getDib());
        surface.getTarget().getResourceTable().putObject(po.getId(), pattern);
    }
}
