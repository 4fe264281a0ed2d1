package com.aspose.python.barcode.internal.helpers;

import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;

import java.awt.image.BufferedImage;

/**
 * The region of a bitmap that differs from its top-left (background) pixel.
 */
public class RegionStats
{
    private final RasterBitmap bitmap;

    public RegionStats(RasterBitmap bitmap)
    {
        this.bitmap = bitmap;
    }

    /**
     * The smallest rectangle holding every pixel whose color differs from the top-left one; an
     * empty rectangle at 0, 0 when there is none.
     */
    public IntRect compute()
    {
        BufferedImage image = bitmap.getBufferedImage();
        int width = image.getWidth();
        int height = image.getHeight();
        if (width == 0 || height == 0)
        {
            return new IntRect(0, 0, 0, 0);
        }
        int background = image.getRGB(0, 0);
        int left = width, top = height, right = -1, bottom = -1;
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                if (image.getRGB(x, y) != background)
                {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right < 0)
        {
            return new IntRect(0, 0, 0, 0);
        }
        return new IntRect(left, top, right - left + 1, bottom - top + 1);
    }
}
