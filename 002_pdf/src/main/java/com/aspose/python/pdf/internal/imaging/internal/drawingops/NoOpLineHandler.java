/*
 * Applies and restores an element's graphics state through GraphicsStateBase while drawing nothing
 * itself.
 */
package com.aspose.python.pdf.internal.imaging.internal.drawingops;

import com.aspose.python.pdf.internal.dom.OdfElement;
import com.aspose.python.pdf.internal.imaging.internal.rendering.GraphicContext2;

public class NoOpLineHandler extends GraphicsStateBase {
    @Override
    protected void drawContent(GraphicContext2 graphicContext, OdfElement element) {}
}
