/*
 * Holds a linear gradient's start and end points, stop fractions, colors, cycle mode code, and a
 * flag that GradientPaintContext passes to ColorMapper. Points and arrays are stored and returned
 * by reference without copying, so GradientPaintContext copies the points before transforming
 * them.
 */
package com.aspose.python.barcode.internal.gradient;

import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;

public class GradientSpec {

    private final FloatPoint start;
    private final FloatPoint end;
    private final float[] fractions;
    private final Color2[] colors;
    private final int cycle;
    private final boolean alpha;

    GradientSpec(FloatPoint start, FloatPoint end, float[] fractions, Color2[] colors, int cycle, boolean alpha) {
        this.start = start;
        this.end = end;
        this.fractions = fractions;
        this.colors = colors;
        this.cycle = cycle;
        this.alpha = alpha;
    }

    public FloatPoint getStart() {
        return start;
    }

    public FloatPoint getEnd() {
        return end;
    }

    public float[] getFractions() {
        return fractions;
    }

    public Color2[] getColors() {
        return colors;
    }

    public int getCycle() {
        return cycle;
    }

    public boolean isAlpha() {
        return alpha;
    }
}
