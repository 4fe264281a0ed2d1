/*
 * Allocates an int pixel buffer for a requested rectangle and shrinks the area while the Java heap
 * cannot supply it. A static pixel-count cap, shared by every caller, adds a limit of its own; a
 * value of zero or less leaves it off.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.exceptions.OutOfMemoryException;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.IntSize;

public class ImageBufferAllocator
{
    public final static String ID = "0e8177d3-a541-4151-bf7e-568473b1cc76";
    private static int maxPixelCount = 0;

    public static int getMaxPixelCount()
    {
        return maxPixelCount;
    }

    public static void setMaxPixelCount(int value)
    {
        maxPixelCount = value;
    }

    /**
     * The returned buffer keeps the requested location but may be smaller, so callers must read
     * its surface size instead of assuming the requested one.
     */
    @Deprecated
    public static PixelBuffer allocate(IntRect requestedArea)
    {
        int[] ints = null;
        int d = 2;
        int w = requestedArea.getWidth(), h = requestedArea.getHeight();

        // On allocation failure shrink the height first, then the width, and retry
        while (ints == null)
        {
            try
            {
                int count = w * h;
                if (getMaxPixelCount() > 0 && count > getMaxPixelCount())
                {
                    throw new OutOfMemoryException();
                }

                ints = new int[count];
            }
            catch (OutOfMemoryError ex)
            {
                if (h > 1)
                {
                    // The divisor doubles after each failure, so height 1000 becomes 500, then
                    // 125, then 15, then clamps to 1. The divisor is then reset so width shrinks
                    // by 2, 4, 8 and so on, and once both sides are 1 the error is rethrown.
                    h /= d;
                    if (h <= 1)
                    {
                        h = 1;
                        d = 1;
                    }
                }
                else if (w > 1)
                {
                    w /= d;
                    if (w < 1)
                        w = 1;
                }
                else
                    throw ex;
                d <<= 1;
            }
        }
        return new PixelBuffer(new IntRect(requestedArea.getLocation().copy(), new IntSize(w, h)), ints);
    }
}
