/*
 * Computes 255 - ((255-r)*(255-bg) >> 8), e.g. r=bg=0 gives 1, and interpolates from r toward it
 * by alpha.
 */
package com.aspose.python.pdf.internal.imaging.internal.blend;

public class ScreenBlend extends BlendMode2
{
    public ScreenBlend()
    {
        super(0x7363726E); // 'scrn'
    }

    @Override
    public byte blend(byte r, byte bg, byte alpha, byte aBg, byte aFg)
    {
        return interpolate(r&0xFF, 255 - (((255 - (r&0xFF))*(255 - (bg&0xFF)))>>8) & 0xFF, alpha&0xFF);
    }
}
