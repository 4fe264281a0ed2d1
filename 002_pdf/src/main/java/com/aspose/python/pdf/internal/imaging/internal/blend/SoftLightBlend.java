/*
 * Soft-light channel blend on values normalized to 0..1. For bg at most 0.5 the result is r - (1 -
 * 2bg)·r·(1 - r). Above that it is r + (2bg - 1)·(D - r), where D is a cubic in r for r at most
 * 0.25 and the square root of r beyond. The result, scaled back by 255, goes to blendChannel with
 * both alphas.
 */
package com.aspose.python.pdf.internal.imaging.internal.blend;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;

public class SoftLightBlend extends BlendMode2
{
    public SoftLightBlend()
    {
        super(0x734C6974); // 'sLit'
    }

    @Override
    public byte blend(byte r, byte bg, byte alpha, byte aBg, byte aFg)
    {
        float nbg = (bg&0xFF)/255f;
        float nr = (r&0xFF)/255f;
        byte result;
        if (nbg <= 0.5f)
        {
            // E.g. r=0.5, bg=0 gives 0.5 - 0.25 = 0.25, about 63.75 before ToByte.
            var tmp = nr - (1 - 2 * nbg)*nr*(1 - nr);
            result = ValueConverter.ToByte(Float.valueOf(tmp * 255f));
        }
        else
        {
            double tmp;
            if (nr <= 0.25f)
            {
                tmp = ((16 * nr - 12.0) * nr + 4) * nr;
            }
            else
            {
                tmp = MathUtils.sqrt(nr);
            }

            result = ValueConverter.ToByte(Double.valueOf((nr + (2.0 * nbg - 1)*(tmp - nr)) * 255));
        }

        return blendChannel(r&0xFF, result&0xFF, aBg&0xFF, aFg&0xFF, alpha&0xFF);
    }
}
