/*
 * Scales the viewport extent in the target's mapping state by the record's x and y ratios, each
 * axis separately, in bounds passes as well as drawing passes.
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
import com.aspose.python.pdf.internal.wmf.ScaleViewportExtOperation;

public class WindowScaleRenderer extends RenderRecordHandler {
    @Override
    public void render(Element2 element, boolean boundsOnly, RenderSurface renderSurface) {
        // Elements that are not a ScaleViewportExtOperation are rejected, and the rest runs whether or not
        // boundsOnly is set.
        ScaleViewportExtOperation scale = TypeChecks.as(element, ScaleViewportExtOperation.class);
        if (scale == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(element).getName()}));
        }
        MappingState mappingState = renderSurface.getTarget().getRenderState();
        FormSource viewportExtent = mappingState.getViewportExtent();
        // Height uses only the y ratio: a height of 200 with ratio 1/4 becomes 200 / 4 = 50,
        // whatever happened to the width above.
        viewportExtent.setWidth((viewportExtent.getWidth() * scale.getXNumerator()) / scale.getXDenominator());
        viewportExtent.setHeight((viewportExtent.getHeight() * scale.getYNumerator()) / scale.getYDenominator());
        // The scaled extent is written back through the setter, so the mapping state holds it
        // whether or not the getter handed out its own object.
        mappingState.setViewportExtent(viewportExtent);
    }
}
