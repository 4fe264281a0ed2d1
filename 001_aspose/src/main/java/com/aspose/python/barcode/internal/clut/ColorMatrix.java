/*
 * Holds a 3x3 colour matrix, optionally followed by three additive offsets, and applies it to an
 * RGB triple in place; isIdentity lets callers tell when applying it would change nothing.
 */
package com.aspose.python.barcode.internal.clut;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.icc.ColorUtils;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;

public class ColorMatrix {
    private float[] elements;

    public ColorMatrix(float[] elements)
    {
        // Elements are row-major: 0..2 form the red row, 3..5 green, 6..8 blue, and 9..11, when
        // present, are offsets. The caller's array is stored by reference, so later writes to it
        // change the matrix.
        if (elements.length != 12 && elements.length != 9)
            throw new ArgumentException("Matrix can have 12 or 9 elements only");

        this.elements = elements;
    }

    /**
     * Tells if color matrix is not significant
     */
    public final boolean isIdentity()
    {
        // Any nonzero off-diagonal coefficient or offset rules out identity; only then is the
        // diagonal checked with ColorUtils.isOne.
        if (MathHelper.abs(this.elements[1]) > 0.0f
                || MathHelper.abs(this.elements[2]) > 0.0f
                || MathHelper.abs(this.elements[3]) > 0.0f
                || MathHelper.abs(this.elements[5]) > 0.0f
                || MathHelper.abs(this.elements[6]) > 0.0f
                || MathHelper.abs(this.elements[7]) > 0.0f
                || (this.elements.length == 12
                    && (MathHelper.abs(this.elements[9]) > 0.0f
                        || MathHelper.abs(this.elements[10]) > 0.0f
                        || MathHelper.abs(this.elements[11]) > 0.0f)))
            return false;

        if (!ColorUtils.isOne(this.elements[0])
                || !ColorUtils.isOne(this.elements[4])
                || !ColorUtils.isOne(this.elements[8]))
            return false;

        return true;
    }

    /**
     * Transforms the color (applies matrix to input color)
     */
    public final void apply(float[] rgb)
    {
        // Inputs are clamped to [0,1] before the product and outputs after it; for example a red
        // row of 1.2, 0, 0 applied to r = 1 gives 1.2, which is stored as 1.
        float r = ColorUtils.clampToUnit(rgb[0]);
        float g = ColorUtils.clampToUnit(rgb[1]);
        float b = ColorUtils.clampToUnit(rgb[2]);

        float newR = elements[0] * r + elements[1] * g + elements[2] * b;
        float newG = elements[3] * r + elements[4] * g + elements[5] * b;
        float newB = elements[6] * r + elements[7] * g + elements[8] * b;

        if (elements.length == 12)
        {
            newR += elements[9];
            newG += elements[10];
            newB += elements[11];
        }

        rgb[0] = ColorUtils.clampToUnit(newR);
        rgb[1] = ColorUtils.clampToUnit(newG);
        rgb[2] = ColorUtils.clampToUnit(newB);
    }
}
