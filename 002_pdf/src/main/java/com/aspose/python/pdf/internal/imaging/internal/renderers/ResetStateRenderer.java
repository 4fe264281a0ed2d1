/*
 * Saves the target's graphics state for any element, whatever its type, in bounds passes as well
 * as drawing passes.
 */
package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.wmf.Element2;

public class ResetStateRenderer extends RenderRecordHandler {
    @Override
    public void render(Element2 element, boolean boundsOnly, RenderSurface renderSurface) {
        renderSurface.getTarget().saveGraphicsState();
    }
}
