/*
 * Places the whole offset on one side of the path: left always stays zero, and right is twice
 * scale along the normal (dy, -dx). The right offset is flipped when forward is false, which is
 * why the class reports itself as mirrored.
 */
package com.aspose.python.barcode.internal.offset;

import com.aspose.python.barcode.internal.margins.MarginRect;

public class SymmetricAlignment extends AbstractPathAlignment
{
    private final float scale;
    private final boolean forward;


    public SymmetricAlignment(float scale, boolean direction)
    {
        this.scale = scale;
        this.forward = direction;
    }

    @Override
    public boolean isMirror()
    {
        return true;
    }

    @Override
    public MarginRect normalAt(float dx, float dy)
    {
        MarginRect normal = new MarginRect();

        float x2Plus12 = dx * dx + dy * dy;

        if (x2Plus12 == 0) {
            normal.left   = 0;
            normal.top    = 0;
            normal.right  = 0;
            normal.bottom = 0;
        }
        else {
            float x2Plus1 = (float)Math.sqrt(x2Plus12);
            normal.left = 0;
            normal.top = 0;
            normal.right = 2 * dy * scale / x2Plus1;
            normal.bottom = -(2 * dx * scale) / x2Plus1;

            // For example, tangent (0, 1) with scale 3 gives a right offset of (6, 0) going
            // forward and (-6, 0) otherwise.
            if (!forward) {
                normal.right = -normal.right;
                normal.bottom = -normal.bottom;
            }
        }

        return normal;
    }
}
