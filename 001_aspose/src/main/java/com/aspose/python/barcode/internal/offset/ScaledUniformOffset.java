/*
 * Reuses the parent's interpolated dash-layer normals and then stretches them per axis. This lets
 * the layers follow a scale-only pen transform without a conic matrix.
 */
package com.aspose.python.barcode.internal.offset;

import com.aspose.python.barcode.internal.margins.MarginRect;

/** Interpolated alignment with per-axis scaling. */
public class ScaledUniformOffset extends InterpolatedAlignment {
    private final float scaleX;
    private final float scaleY;

    public ScaledUniformOffset(float val, float startPos, float endPos, float s, float m11) {
        super(val, startPos, endPos);
        this.scaleX = s;
        this.scaleY = m11;
    }

    @Override
    public MarginRect normalAt(float x, float y) {
        MarginRect result = super.normalAt(x, y);
        applyScale(result);
        return result;
    }

    @Override
    public MarginRect normalAtEnd(float x, float y) {
        MarginRect result = super.normalAtEnd(x, y);
        applyScale(result);
        return result;
    }

    /**
     * Left and right are multiplied by scaleX, and top and bottom by scaleY, in place on the
     * rectangle the parent returned. With scaleX 2 and scaleY 0.5, (1, 1, −1, −1) becomes (2, 0.5,
     * −2, −0.5).
     */
    private void applyScale(MarginRect m) {
        m.left *= scaleX;
        m.top *= scaleY;
        m.right *= scaleX;
        m.bottom *= scaleY;
    }
}
