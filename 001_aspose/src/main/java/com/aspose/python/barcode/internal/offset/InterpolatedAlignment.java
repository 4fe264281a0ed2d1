/*
 * Computes left and right margin offsets that slide along a tangent's normal. Each side is the
 * scaled unit normal times (1 - 2t), using startT for the left side and endT for the right. At a
 * segment's end, the parameters become 1 - t, which negates both offsets.
 */
package com.aspose.python.barcode.internal.offset;

import com.aspose.python.barcode.internal.margins.MarginRect;

public class InterpolatedAlignment extends AbstractPathAlignment
{            
    private final float scale;

    protected float startT;
    protected float endT;


    public InterpolatedAlignment(float scale, float beginAlpha, float endAlpha)
    {
        this.scale = scale;
        this.startT = beginAlpha;
        this.endT = endAlpha;
    }


    @Override
    public MarginRect normalAt(float dx, float dy)
    {
        return interpolate(dx, dy, startT, endT);
    }


    @Override
    public MarginRect normalAtEnd(float dx, float dy) 
    {
        return interpolate(dx, dy, 1 - startT, 1 - endT);
    }


    protected MarginRect interpolate(float dx, float dy, float startT, float endT)
    {
        MarginRect normal = new MarginRect();

        float x2Plus12 = dx * dx + dy * dy;

        // A zero tangent has no direction, so the margins are left as constructed instead of
        // dividing by zero.
        if (x2Plus12 != 0) {
            float x2Plus1 = (float)Math.sqrt(x2Plus12);
            float perpX = +dy * scale / x2Plus1;
            float perpY = -dx * scale / x2Plus1;

            // For example, tangent (3, 4) with scale 10 gives a perpendicular of (8, -6). A startT
            // of 0.25 then yields a left offset of (4, -3), and a startT of 0.5 yields zero.
            normal.left = perpX + (-perpX - perpX) * startT;
            normal.top = perpY + (-perpY - perpY) * startT;
            normal.right = perpX + (-perpX - perpX) * endT;
            normal.bottom = perpY + (-perpY - perpY) * endT;
        }

        return normal;
    }
}
