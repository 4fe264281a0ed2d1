package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.RestoreDcOperation;

public class BackgroundModeRenderer extends RenderRecordHandler {
    @Override
    public void render(Element2 element, boolean boundsOnly, RenderSurface renderSurface) {
        // Any element that is not a RestoreDcOperation is rejected with an ArgumentException naming
        // both types.
        RestoreDcOperation rawDataSettings = TypeChecks.as(element, RestoreDcOperation.class);
        if (rawDataSettings == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(element).getName()}));
        }
        // The record's value says which saved state to restore, and since boundsOnly is ignored,
        // bounds passes restore it too.
        renderSurface.getTarget().restoreGraphicsState(rawDataSettings.getValue());
    }
}
