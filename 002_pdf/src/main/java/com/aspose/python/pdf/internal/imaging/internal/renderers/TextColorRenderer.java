package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.SetBkModeOperation;

public class TextColorRenderer extends RenderRecordHandler {
    @Override
    public void render(Element2 element, boolean boundsOnly, RenderSurface renderSurface) {
        // Elements that are not a SetBkModeOperation are rejected with an ArgumentException naming
        // both types.
        SetBkModeOperation textColor = TypeChecks.as(element, SetBkModeOperation.class);
        if (textColor == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(element).getName()}));
        }
        // The record's mode goes to setColorMode (the background mode), and since boundsOnly is ignored, bounds passes
        // apply it too.
        renderSurface.getTarget().getRenderState().setColorMode(textColor.getMode());
    }
}
