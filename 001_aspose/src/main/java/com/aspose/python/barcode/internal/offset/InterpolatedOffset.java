/*
 * Builds the offset band for one dash layer under a general pen transform. The conic matrix maps
 * the direction to a base normal. Left/top and right/bottom are then points at two fractions along
 * the line from that normal to its negation. normalAtEnd uses the complementary fractions 1 − t,
 * so the band lies mirrored at the path end.
 */
package com.aspose.python.barcode.internal.offset;

import com.aspose.python.barcode.internal.margins.MarginRect;
import com.aspose.python.barcode.internal.polynomial.ConicCoefficients;

/** Alignment that interpolates between matrix-derived normals at two ends. */
public class InterpolatedOffset extends AbstractPathAlignment {
    private final float startT;
    private final float endT;
    private final ConicCoefficients matrix;

    public InterpolatedOffset(float startT, float endT, ConicCoefficients matrix) {
        this.startT = startT;
        this.endT = endT;
        this.matrix = matrix;
    }

    @Override
    public MarginRect normalAt(float x, float y) {
        return interpolate(x, y, startT, endT);
    }

    @Override
    public MarginRect normalAtEnd(float x, float y) {
        return interpolate(x, y, 1f - startT, 1f - endT);
    }

    /**
     * Each coordinate is base + (−base − base)·t, which is base·(1 − 2t). So t = 0 gives the base
     * normal, t = 0.5 gives zero and t = 1 gives its negation. A zero-length direction skips the
     * matrix and returns the rectangle as constructed.
     */
    private MarginRect interpolate(float x, float y, float fromT, float toT) {
        MarginRect result = new MarginRect();
        float sq = x * x + y * y;

        if (sq != 0) {
            float[] evaluated = matrix.evaluate(x, y);
            float baseX = evaluated[0];
            float baseY = evaluated[1];
            float mirrX = -baseX;
            float mirrY = -baseY;

            result.left = baseX + (mirrX - baseX) * fromT;
            result.top = baseY + (mirrY - baseY) * fromT;
            result.right = baseX + (mirrX - baseX) * toT;
            result.bottom = baseY + (mirrY - baseY) * toT;
        }
        return result;
    }
}
