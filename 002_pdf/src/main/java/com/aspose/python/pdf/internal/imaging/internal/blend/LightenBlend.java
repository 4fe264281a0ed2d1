/*
 * Returns r unchanged unless bg is greater than or equal to r, in which case blendChannel mixes
 * the two with both alphas.
 */
package com.aspose.python.pdf.internal.imaging.internal.blend;

public class LightenBlend extends BlendMode2
{
    public LightenBlend()
    {
        super(0x6c697465); // 'lite'
    }

    @Override
    public byte blend(byte r, byte bg, byte alpha, byte aBg, byte aFg)
    {
        if ((bg&0xFF) >= (r&0xFF))
            return blendChannel(r&0xFF, bg&0xFF, aBg&0xFF, aFg&0xFF, alpha&0xFF);
        return r;
    }
}
