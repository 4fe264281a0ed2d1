package com.aspose.python.pdf.internal.imaging.internal.paths;

import com.aspose.python.pdf.internal.imaging.internal.stroking.Pen;

/**
 * The pen a stroke is outlined with, and the width threshold below which a line counts as thin.
 */
public class StrokeOutliner {
    private final Pen pen;
    private final float threshold;

    public StrokeOutliner(Pen pen, float threshold) {
        this.pen = pen;
        this.threshold = threshold;
    }

    public Pen getPen() {
        return pen;
    }

    public float getThreshold() {
        return threshold;
    }

    public float getWidth() {
        return pen.getWidth();
    }
}
