/*
 * Computes a burn-style channel value max(0, r + bg - 255), e.g. r=200, bg=100 gives 45, and hands
 * it to interpolate with alpha.
 */
package com.aspose.python.pdf.internal.imaging.internal.blend;

public class ColorBurnBlend extends BlendMode2
{
    public ColorBurnBlend()
    {
        super(0x6C62726E); // 'lbrn'
    }

    @Override
    public byte blend(byte r, byte bg, byte alpha, byte aBg, byte aFg)
    {
        var result = (r&0xFF) < 255 - (bg&0xFF) ? 0 : (r&0xFF) - (255 - (bg&0xFF));
        return interpolate(r&0xFF, (byte) result&0xFF, alpha&0xFF);
    }
}
