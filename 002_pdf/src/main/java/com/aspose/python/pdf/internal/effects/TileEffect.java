/*
 * Repeats the input as a tile. The source rectangle is the SubRegionImage's bounds when the input
 * is one, otherwise the full extent of the input bitmap. Each output pixel copies the source pixel
 * found by wrapping its coordinates into that rectangle on both axes.
 */
package com.aspose.python.pdf.internal.effects;

import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class TileEffect extends FilterEffect
{
    private String inputName;

    public TileEffect(String inputName, String id, boolean linear)
    {
        super(id, false);
        this.inputName = inputName;
    }

    @Override
    protected void process(EffectContext context, IntRect bounds, PixelBitmap output)
    {
        PixelBitmap input = context.getInput(bounds.copy(), inputName);
        float r = 0, g = 0, b = 0, a = 0;
        IntRect source;
        // A SubRegionImage input supplies its own bounds as the tile instead of the bitmap's
        // extent.
        if (TypeHelper.isInstance(input, SubRegionImage.class))
        {
            source = ((SubRegionImage)input).getBounds().copy();
        }
        else
        {
            source = new IntRect(input.getLeft(), input.getTop(), input.getWidth(), input.getHeight()).copy();
        }

        for (int x = bounds.getLeft(); x < bounds.getRight(); x++)
            for (int y = bounds.getTop(); y < bounds.getBottom(); y++)
            {
                // wrap into [left, right) of the source
                int sx = x;
                if (x < source.getLeft())
                {
                    // Pixels left of the source count back from the right edge. The -1 terms keep
                    // the left side of % non-negative, because Java's % keeps the sign of a
                    // negative left side. With left 10 and width 4 (right 14), x 9 maps to 13, x 6
                    // to 10 and x 5 back to 13.
                    sx = source.getRight() - 1 - (source.getLeft() - x - 1) % source.getWidth();
                }
                else if (x >= source.getRight())
                {
                    // Pixels at or past the right edge count forward from the left: with the same
                    // source, x 14 maps to 10, x 17 to 13 and x 18 to 10 again.
                    sx = source.getLeft() + (x - source.getRight()) % source.getWidth();
                }

                // wrap into [top, bottom) of the source
                int sy = y;
                if (y < source.getTop())
                {
                    // The vertical wrap follows the same rules with top, bottom and height. A
                    // source of zero width or height makes % throw ArithmeticException as soon as
                    // a pixel falls outside it.
                    sy = source.getBottom() - 1 - (source.getTop() - y - 1) % source.getHeight();
                }
                else if (y >= source.getBottom())
                {
                    sy = source.getTop() + (y - source.getBottom()) % source.getHeight();
                }

                float[] outR = { r };
                float[] outG = { g };
                float[] outB = { b };
                float[] outA = { a };
                // Pixels inside the source are copied unchanged, since sx and sy keep x and y
                // there.
                input.getColor(sx, sy, outR, outG, outB, outA);
                r = outR[0];
                g = outG[0];
                b = outB[0];
                a = outA[0];
                output.setColor(x, y, r, g, b, a);
            }
    }
}
