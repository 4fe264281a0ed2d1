/*
 * Renders a ShapeElement by passing it straight to the inherited renderElement with the same
 * context, adding no transform, bounds or paint of its own.
 */
package com.aspose.python.pdf.internal.imaging.internal.render2;

import com.aspose.python.pdf.internal.imaging.internal.ms.System.RenderingContext;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ShapeElement;

public class PathRenderer extends com.aspose.python.pdf.internal.imaging.internal.ms.System.ElementRenderer<ShapeElement> {
    public PathRenderer(ShapeElement element1) {
        super(element1);
    }

    @Override
    public void render(RenderingContext renderingContext) {
        renderElement(renderingContext, element);
    }
}
