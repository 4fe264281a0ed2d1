/*
 * Returns r unchanged unless bg is less than or equal to r, in which case blendChannel combines
 * the two using both layer alphas and alpha.
 */
package com.aspose.python.pdf.internal.imaging.internal.blend;

public class DarkenBlend extends BlendMode2
{
    public DarkenBlend()
    {
        super(0x6461726B); // 'dark'
    }

    @Override
    public byte blend(byte r, byte bg, byte alpha, byte aBg, byte aFg)
    {
        if ((bg&0xFF) <= (r&0xFF))
        {
            return blendChannel(r&0xFF, bg&0xFF, aBg&0xFF, aFg&0xFF, alpha&0xFF);
        }
        return r;
    }
}
