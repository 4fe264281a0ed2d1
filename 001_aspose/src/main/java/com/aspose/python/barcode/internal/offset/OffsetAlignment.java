/*
 * Offsets both sides of the path by a fixed distance along the tangent's normal. The left side is
 * (dy, -dx) scaled to length offset, and the right side is its negation.
 */
package com.aspose.python.barcode.internal.offset;

import com.aspose.python.barcode.internal.margins.MarginRect;

public class OffsetAlignment extends AbstractPathAlignment
{
    private final float offset;


    public OffsetAlignment(float offset)
    {
        this.offset = offset;
    }


    @Override
    public MarginRect normalAt(float dx, float dy)
    {
        MarginRect normal = new MarginRect();

        float x2Plus12 = dx * dx + dy * dy;

        // A zero tangent has no direction, so both sides get a zero offset instead of dividing by
        // zero.
        if (x2Plus12 == 0) {
            normal.left = 0;
            normal.top = 0;
        }
        else {
            float x2Plus1 = (float)Math.sqrt(x2Plus12);
            normal.left = +dy * offset / x2Plus1;
            normal.top = -dx * offset / x2Plus1;
        }

        normal.right = -normal.left;
        normal.bottom = -normal.top;

        return normal;
    }
}
