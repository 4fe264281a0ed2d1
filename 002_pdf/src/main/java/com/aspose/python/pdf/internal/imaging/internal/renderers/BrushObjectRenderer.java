/*
 * Puts the brush carried by a CreateBrushIndirectOperation record into the target's resource table
 * under the record's id, and draws nothing.
 */
package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.wmf.CreateBrushIndirectOperation;
import com.aspose.python.pdf.internal.wmf.Element2;

/**
 * Handles CreateBrushIndirectOperation records. The brush goes into the object table slot the
 * reader gave the record. This runs on every pass.
 */
public class BrushObjectRenderer extends RenderRecordHandler
{
    @Override
    public void render(Element2 element, boolean rolledBack, RenderSurface surface)
    {
        CreateBrushIndirectOperation brush = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.asType(element, CreateBrushIndirectOperation.class);
        // Any other element type is rejected with an ArgumentException naming both this handler's
        // class and the element's class.
        if (brush == null)
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(element).getName()}));

        // Nothing here checks rolledBack or the id, so every pass repeats the same put with the
        // same key.
        surface.getTarget().getResourceTable().putObject(brush.getId(), brush.getBrush());
    }
}
