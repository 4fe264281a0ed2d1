package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.records.RawDataSettings;

public class BackgroundModeRenderer extends RenderRecordHandler {
    @Override
    public void render(Element2 element, boolean boundsOnly, RenderSurface renderSurface) {
        // Any element that is not a RawDataSettings is rejected with an ArgumentException naming
        // both types.
        RawDataSettings rawDataSettings = TypeChecks.as(element, RawDataSettings.class);
        if (rawDataSettings == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(element).getName()}));
        }
        // The record's mode is applied through setColor, and since boundsOnly is ignored, bounds
        // passes apply it too.
        renderSurface.getTarget().setColor(rawDataSettings.getMode());
    }
}
