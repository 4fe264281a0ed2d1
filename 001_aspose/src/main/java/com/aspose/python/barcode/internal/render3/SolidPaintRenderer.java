/*
 * Fills the context's fill shape straight onto the target graphics in the solid brush's colour,
 * without a mask; context.paint must be a SolidBrush.
 */
package com.aspose.python.barcode.internal.render3;

import com.aspose.python.barcode.internal.graphics.SolidBrush;

class SolidPaintRenderer implements RenderStrategy {

    @Override
    public void render(RenderContext2 context) {
        context.graphics.setPaint(((SolidBrush) context.paint).getColor().toAwtColor());
        context.graphics.fill(context.fillShape);
    }
}
