/*
 * Wraps another point transform and, after it runs, pulls coordinates that land just outside the
 * image back onto the edge pixels. The bounds come from setBounds and default to zero, so
 * setBounds must be called before transform. Points are interleaved x,y pairs, and the array is
 * changed in place.
 */
package com.aspose.python.barcode.internal.filter2;

import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;

// modified transformer to also adjust points (-1, width) and (-1, height) to (0, width - 1), (0, height - 1)
public class ClampedPointTransform extends PointTransform {

    private final PointTransform inner;

    private float maxX;

    private float maxY;

    public ClampedPointTransform(PointTransform inner) {
        this.inner = inner;
    }

    public void setBounds(float maxX, float maxY) {
        this.maxX = maxX;
        this.maxY = maxY;
    }

    /**
     * Walks the pairs from the front, then from the back, and each walk stops after the first pair
     * that needs no change. Both walks compare truncated integer values, so a coordinate of -0.5
     * counts as 0 and is left alone.
     */
    private void clampPoints(float[] pts)
    {
        int safeMaxX = (int) maxX;
        int safeMaxY = (int) maxY;
        boolean isModified = true;
        // check forward
        for (int i = 0; i < pts.length && isModified; i += 2)
        {
            int vaIth = (int) pts[i];
            int vaIthPlus1 = (int) pts[i + 1];
            // coordinates beyond the bound are pulled back by one
            if (vaIth > safeMaxX)
            {
                vaIth--;
            }
            if (vaIthPlus1 > safeMaxY)
            {
                vaIthPlus1--;
            }
            // out of range: stop
            if (vaIth < -1 || vaIth > safeMaxX || vaIthPlus1 < -1 || vaIthPlus1 > safeMaxY)
            {
                return;
            }
            isModified = false;
            if (vaIth == -1)
            {
                pts[i] = 0;
                isModified = true;
            }
            else if (vaIth == safeMaxX)
            {
                pts[i] = safeMaxX - 1;
                isModified = true;
            }
            if (vaIthPlus1 == -1)
            {
                pts[i + 1] = 0;
                isModified = true;
            }
            else if (vaIthPlus1 == safeMaxY)
            {
                pts[i + 1] = safeMaxY - 1;
                isModified = true;
            }
        }
        isModified = true;
        // check backward
        for (int i = pts.length - 2; i >= 0 && isModified; i -= 2)
        {
            int vaIth = (int) pts[i];
            int vaIthPlus1 = (int) pts[i + 1];
            // protection
            if (vaIth < -1 || vaIth > safeMaxX || vaIthPlus1 < -1 || vaIthPlus1 > safeMaxY)
            {
                throw new InvalidOperationException();
            }
            isModified = false;
            if (vaIth == -1)
            {
                pts[i] = 0;
                isModified = true;
            }
            else if (vaIth == safeMaxX)
            {
                pts[i] = safeMaxX - 1;
                isModified = true;
            }
            if (vaIthPlus1 == -1)
            {
                pts[i + 1] = 0;
                isModified = true;
            }
            else if (vaIthPlus1 == safeMaxY)
            {
                pts[i + 1] = safeMaxY - 1;
                isModified = true;
            }
        }
    }

    @Override
    public void transform(float[] pts) {
        inner.transform(pts);
        clampPoints(pts);
    }
}
