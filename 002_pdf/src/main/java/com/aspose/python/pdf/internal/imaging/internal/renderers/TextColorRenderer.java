package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.SetRop2Operation;

public class TextColorRenderer extends RenderRecordHandler {
    @Override
    public void render(Element2 element, boolean boundsOnly, RenderSurface renderSurface) {
        // Elements that are not a SetRop2Operation are rejected with an ArgumentException naming
        // both types.
        SetRop2Operation textColor = TypeChecks.as(element, SetRop2Operation.class);
        if (textColor == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(element).getName()}));
        }
        // The record's value goes to setColorMode, and since boundsOnly is ignored, bounds passes
        // apply it too.
        renderSurface.getTarget().getRenderState().setColorMode(textColor.getValue());
    }
}
