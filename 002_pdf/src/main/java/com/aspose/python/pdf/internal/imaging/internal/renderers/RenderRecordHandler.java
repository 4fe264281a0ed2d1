package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.wmf.Element2;

/**
 * Subclasses receive any Element2 and must check the record type themselves.
 */
public abstract class RenderRecordHandler {
    // When boundsOnly is set, handlers only extend the surface bounds instead of drawing.
    public abstract void render(Element2 element, boolean boundsOnly, RenderSurface renderSurface);
}
