/*
 * Holds one colour that setColor can change and builds a new solid stroking brush in that colour
 * on every call.
 */
package com.aspose.python.pdf.internal.paints;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Brush2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;

/**
 * A paint of one colour.
 */
public class SolidBrushImpl extends BrushBase {
    private Color2 color;

    public SolidBrushImpl(Color2 color) {
        this.color = color;
    }

    public Color2 getColor() {
        return color;
    }

    public void setColor(Color2 value) {
        color = value;
    }

    @Override
    protected Brush2 createBrush() {
        // The colour is read at this point, so brushes that already exist keep their colour.
        return new SolidBrush(color);
    }
}
