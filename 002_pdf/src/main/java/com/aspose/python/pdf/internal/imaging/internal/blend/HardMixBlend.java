/*
 * Produces 255 when r + bg exceeds 255 and 0 otherwise, e.g. r=200, bg=60 gives 255. It then
 * interpolates from r by alpha; a zero bg is raised to 1 first.
 */
package com.aspose.python.pdf.internal.imaging.internal.blend;

public class HardMixBlend extends BlendMode2
{
    public HardMixBlend()
    {
        super(0x684D6978); // 'hMix'
    }

    @Override
    public byte blend(byte r, byte bg, byte alpha, byte aBg, byte aFg)
    {
        if ((bg&0xFF) == 0)
            bg = 1;

        byte result = 0;
        if ((r&0xFF) + (bg&0xFF) > 255)
            result = (byte)0xFF;
        return interpolate(r&0xFF, result&0xFF, alpha&0xFF);
    }
}
