/*
 * Wraps either a plain color or a Margins style for the PDF canvas. The Margins constructor pairs
 * its style with an empty color, and the draw calls check the style first.
 */
package com.aspose.python.barcode.internal.pdf;

import com.aspose.barcode.generation.Margins;
import com.aspose.python.barcode.internal.drawing.Element2;
import com.aspose.python.barcode.internal.graphics.Color2;

class GraphicsState implements Element2 {
    @Override
    public Color2 getHandle() {
        return color;
    }

    public Margins getStyle() {
        return style;
    }

    public GraphicsState(Color2 color) {
        this.color = color.copy();
    }

    public GraphicsState(Margins style) {
        this.color = Color2.empty().copy();
        this.style = style;
    }

    @Override
    public void reset() {
    }

    private Color2 color;
    private Margins style;
}
