/*
 * Computes a symmetric offset normal. The unit direction is turned a quarter turn and each
 * component is scaled by the stored factors. The right and bottom sides hold the negation.
 */
package com.aspose.python.barcode.internal.offset;

import com.aspose.python.barcode.internal.margins.MarginRect;

/** Alignment that scales the normal vector per axis. */
public class ScaleShearOffset extends AbstractPathAlignment {
    private final float scaleX;
    private final float scaleY;
    private final float shear;

    public ScaleShearOffset(float s, float m11, float shearVal) {
        this.scaleX = s;
        this.scaleY = m11;
        this.shear = shearVal;
    }

    @Override
    public MarginRect normalAt(float x, float y) {
        MarginRect result = new MarginRect();
        float sq = x * x + y * y;

        if (sq == 0) {
            result.left = 0;
            result.top = 0;
        } else {
            // Left is y·scaleX·scaleY/len and top is −x·scaleX·shear/len. For example, direction
            // (0, 3) with scaleX 2 and scaleY 1.5 gives len 3, left 3, top 0 and right −3.
            float len = (float) Math.sqrt(sq);
            result.left = y * scaleX * scaleY / len;
            result.top = -(x * scaleX * shear) / len;
        }

        result.right = -result.left;
        result.bottom = -result.top;
        return result;
    }
}
