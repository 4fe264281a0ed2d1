/*
 * Computes a one-sided offset normal for a scale-only transform. Left and top stay zero, while
 * right and bottom hold twice the radius times the perpendicular to the direction, scaled per
 * axis. The sign of that pair is set by the clockwise flag. The factory passes half the stroke
 * width as the radius.
 */
package com.aspose.python.barcode.internal.offset;

import com.aspose.python.barcode.internal.margins.MarginRect;

/** One-sided alignment with per-axis scaling. */
public class ArcOffset extends AbstractPathAlignment {
    private final float radius;
    private final boolean clockwise;
    private final float scaleX;
    private final float scaleY;

    public ArcOffset(float val, boolean dir, float s, float m11) {
        this.radius = val;
        this.clockwise = dir;
        this.scaleX = s;
        this.scaleY = m11;
    }

    @Override
    public boolean isMirror() {
        return true;
    }

    @Override
    public MarginRect normalAt(float x, float y) {
        MarginRect result = new MarginRect();
        float sq = x * x + y * y;

        // A zero-length direction has no perpendicular, so every side stays zero instead of
        // dividing by zero.
        if (sq == 0) {
            result.left = 0;
            result.top = 0;
            result.right = 0;
            result.bottom = 0;
        } else {
            float len = (float) Math.sqrt(sq);
            result.left = 0f;
            result.top = 0f;
            // The unit direction is turned a quarter turn and doubled. For example, (x, y) = (1,
            // 0) with radius 2 and both scales 1 gives right 0 and bottom −4, and the
            // counterclockwise case flips this to bottom 4.
            result.right = 2f * y * radius * scaleX / len;
            result.bottom = -(2f * x * radius * scaleY) / len;

            if (!clockwise) {
                result.right = -result.right;
                result.bottom = -result.bottom;
            }
        }
        return result;
    }
}
