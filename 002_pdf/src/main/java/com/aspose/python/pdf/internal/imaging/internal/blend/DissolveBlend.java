/*
 * Dissolve decides per whole pixel at random rather than mixing channels. blendArgb returns r when
 * bg or alpha is zero. Otherwise it either keeps r or returns the base blendArgb result at full
 * alpha 255.
 */
package com.aspose.python.pdf.internal.imaging.internal.blend;

import com.aspose.python.pdf.internal.ms.System.RandomGenerator;

public class DissolveBlend extends BlendMode2
{
    private RandomGenerator random;

    public DissolveBlend()
    {
        super(0x64697373); // 'diss'
        int seed = 42;
        random = new RandomGenerator();
    }

    @Override
    public byte blend(byte r, byte bg, byte alpha, byte aBg, byte aFg)
    {
        return blendChannel(r&0xFF, bg&0xFF, aBg&0xFF, aFg&0xFF, alpha&0xFF);
    }

    @Override
    public int blendArgb(int r, int bg, byte alpha)
    {
        if (bg == 0 || (alpha&0xFF) == 0)
        {
            return r;
        }
        // A draw from next(0, 256) above alpha keeps r, so lower alpha keeps r more often.
        if (random.next(0, 256) > (alpha&0xFF))
        {
            return r;
        }

        return super.blendArgb(r, bg, (byte) 255);
    }
}
