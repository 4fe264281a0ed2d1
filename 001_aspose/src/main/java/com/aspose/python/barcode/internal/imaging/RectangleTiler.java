/*
 * Splits an area into tiles of a given size, row by row from top left, trimming tiles at the right
 * and bottom edges. Tile positions start at 0,0, so the bounds location is ignored and only its
 * width and height matter. The loop ends once the tile areas add up to width times height;
 * zero-sized bounds give an empty list. Example: bounds 10 by 5 with 4 by 3 tiles give widths 4,
 * 4, 2 with height 3, then the same widths with height 2. That totals 50.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.graphics.IntRect;

public class RectangleTiler
{
    public static GenericList2<IntRect> tile(IntRect bounds, IntRect tileSize)
    {
        GenericList2<IntRect> result = new GenericList2<IntRect>();

        int width = bounds.getWidth();
        int height = bounds.getHeight();
        int size = width * height;
        int tx = 0;
        int ty = 0;
        boolean row = false;
        for (int i = 0; i < size; )
        {
            // A tile larger than the bounds is first cut down to the bounds size.
            int w = MathHelper.min(bounds.getWidth(), tileSize.getWidth());
            int h = MathHelper.min(bounds.getHeight(), tileSize.getHeight());

            if (tx + w > width)
                w = width - tx;

            if (ty + h > height)
                h = height - ty;

            IntRect ir = new IntRect(tx, ty, w, h);
            result.add3(new IntRect(tx, ty, w, h));
            i += w * h;

            row = false;
            // Reaching the right edge starts a new row: tx returns to 0 and ty moves down by this
            // row's tile height.
            if ((tx + w) >= width)
            {
                w = width - tx;
                tx = 0;
                row = true;
            }
            else
                tx += w;

            if (row)
            {
                if ((ty + h) >= height)
                    h = height - ty;

                ty += h;
            }
        }
        return result;
    }
}
