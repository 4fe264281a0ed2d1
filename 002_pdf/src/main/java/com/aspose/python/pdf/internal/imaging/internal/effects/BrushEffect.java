/*
 * Keeps the Paint2 that a subclass paints with. The field stays null until setBrush is called, and
 * nothing in this class draws.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.graphics.Paint2;
import com.aspose.python.pdf.internal.imaging.internal.processing.Effect;

/**
 * An effect that paints with a brush.
 */
public abstract class BrushEffect extends Effect {
    private Paint2 brush;

    public Paint2 getBrush() {
        return brush;
    }

    public void setBrush(Paint2 value) {
        brush = value;
    }
}
