/*
 * Four float offsets with copy, zeroing and mirroring, plus a helper that places offset corners
 * around a rectangle and classifies them through PathSegment.classify.
 */
package com.aspose.python.barcode.internal.margins;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.polynomial.PathSegment;
import com.aspose.python.barcode.internal.polynomial.PathSegment.RenderOptions;

public class MarginRect {

    public float left;

    public float top;

    public float right;

    public float bottom;

    /**
     * Overwrites all four fields of the given rectangle; other must be non-null.
     */
    public void copyTo(MarginRect other) {
        other.left = this.left;
        other.top = this.top;
        other.right = this.right;
        other.bottom = this.bottom;
    }

    public void reset(){
        left = 0;
        top = 0;
        right = 0;
        bottom = 0;
    }

    /**
     * Swaps left with right and top with bottom; applying it twice restores the values.
     */
    public void mirror() {
        float tmp = this.left;
        this.left = this.right;
        this.right = tmp;

        tmp = this.top;
        this.top = this.bottom;
        this.bottom = tmp;
    }

    /**
     * The side of the left corner against the line through the middles of the start and end
     * corners. With x=0, y=0, width 10, height 4, left 1, top 2, right 3 and bottom 5, the points
     * are (2,3.5), (12,7.5) and (1,2).
     */
    public RenderOptions toQuad(float x, float y, float width, float height) {
        // Left and top offset one corner, right and bottom the other.
        final float topLeftX = x + this.left;
        final float topLeftY = y + this.top;
        final float topRightX = x + this.right;
        final float topRightY = y + this.bottom;
        // Each lower point is its upper one shifted by (width, height), so the two midpoints
        // always differ by exactly that vector and the margins only move where the line passes.
        final float bottomLeftX = x + width + this.left;
        final float bottomLeftY = y + height + this.top;
        final float bottomRightX = x + width + this.right;
        final float bottomRightY = y + height + this.bottom;

        return PathSegment.classify(
            new FloatPoint((topLeftX + topRightX) / 2.0f, (topLeftY + topRightY) / 2.0f),
            new FloatPoint((bottomLeftX + bottomRightX) / 2.0f, (bottomLeftY + bottomRightY) / 2.0f),
            new FloatPoint(topLeftX, topLeftY)
        );
    }
}
