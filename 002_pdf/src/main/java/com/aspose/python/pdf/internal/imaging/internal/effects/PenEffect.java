package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.imaging.internal.processing.Effect;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Pen;

/**
 * An effect that draws an outline with a pen.
 */
public abstract class PenEffect extends Effect {
    private Pen pen;

    public Pen getPen() {
        return pen;
    }

    public void setPen(Pen value) {
        pen = value;
    }
}
