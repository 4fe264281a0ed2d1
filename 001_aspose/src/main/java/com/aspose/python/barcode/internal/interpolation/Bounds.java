package com.aspose.python.barcode.internal.interpolation;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.graphics.IntPoint;

/**
 * Tests and limits of points against the pixel area of a bitmap.
 */
public class Bounds
{
    /**
     * Whether the point is a pixel of the bitmap.
     */
    public static boolean contains(ByteBitmap bitmap, IntPoint p)
    {
        return 0 <= p.getX() && p.getX() < bitmap.width && 0 <= p.getY() && p.getY() < bitmap.height;
    }

    /**
     * The pixel of the bitmap nearest to the point: each coordinate is limited to 0 .. size - 1.
     */
    public static IntPoint clamp(ByteBitmap bitmap, IntPoint p)
    {
        return new IntPoint(Math.max(0, Math.min(bitmap.width - 1, p.getX())), Math.max(0, Math.min(bitmap.height - 1, p.getY())));
    }
}
