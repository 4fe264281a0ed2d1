package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.SelectPaletteOperation;

public class PenColorRenderer extends RenderRecordHandler {
    @Override
    public void render(Element2 element, boolean boundsOnly, RenderSurface renderSurface) {
        // Elements that are not a SelectPaletteOperation are rejected with an ArgumentException naming
        // both types.
        SelectPaletteOperation penColor = TypeChecks.as(element, SelectPaletteOperation.class);
        if (penColor == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(element).getName()}));
        }
        // The record's palette index goes to selectObject on the object table, and this happens in
        // bounds passes too.
        renderSurface.getTarget().getResourceTable().selectObject(penColor.getValue());
    }
}
