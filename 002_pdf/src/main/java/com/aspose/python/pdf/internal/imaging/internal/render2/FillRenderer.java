/*
 * Fills the element's bounds rectangle and records the same rectangle as the context bounds,
 * passing each call its own Clone of the bounds.
 */
package com.aspose.python.pdf.internal.imaging.internal.render2;

import com.aspose.python.pdf.internal.imaging.internal.ms.System.RenderingContext;
import com.aspose.python.pdf.internal.shapes.FlagsSink;

public class FillRenderer extends com.aspose.python.pdf.internal.imaging.internal.ms.System.ElementRenderer<FlagsSink> {
    public FillRenderer(FlagsSink element1) {
        super(element1);
    }

    @Override
    public void render(RenderingContext renderingContext) {
        renderingContext.setBounds(element.getBounds().Clone());
        renderingContext.fillRectangle(element.getBounds().Clone());
    }
}
