/*
 * Scales the window extent in the target's mapping state by the record's x and y ratios, each axis
 * on its own, in bounds passes as well as drawing passes.
 */
package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.metafile.MappingState;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FormSource;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.ScaleWindowExtOperation;

public class ViewportScaleRenderer extends RenderRecordHandler {
    @Override
    public void render(Element2 element, boolean boundsOnly, RenderSurface renderSurface) {
        // Elements that are not a ScaleWindowExtOperation are rejected, and the rest runs whether or
        // not boundsOnly is set.
        ScaleWindowExtOperation scale = TypeChecks.as(element, ScaleWindowExtOperation.class);
        if (scale == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(element).getName()}));
        }
        MappingState mappingState = renderSurface.getTarget().getRenderState();
        FormSource windowExtent = mappingState.getWindowExtent();
        // Each side is multiplied by its numerator before being divided by its denominator: a
        // width of 100 with ratio 3/2 becomes 300 / 2 = 150.
        windowExtent.setWidth((windowExtent.getWidth() * scale.getXNumerator()) / scale.getXDenominator());
        windowExtent.setHeight((windowExtent.getHeight() * scale.getYNumerator()) / scale.getYDenominator());
        // The scaled extent is written back through the setter, so the mapping state holds it
        // whether or not the getter handed out its own object.
        mappingState.setWindowExtent(windowExtent);
    }
}
