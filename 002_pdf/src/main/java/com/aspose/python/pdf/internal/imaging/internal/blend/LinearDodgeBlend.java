/*
 * Adds the channels and clamps at 255, e.g. r=200, bg=100 gives 255 and r=50, bg=60 gives 110,
 * then interpolates from r by alpha.
 */
package com.aspose.python.pdf.internal.imaging.internal.blend;

public class LinearDodgeBlend extends BlendMode2
{
    public LinearDodgeBlend()
    {
        super(0x6c646467); // 'lddg'
    }

    @Override
    public byte blend(byte r, byte bg, byte alpha, byte aBg, byte aFg)
    {
        var result = (r&0xFF) + (bg&0xFF) > 255 ? 255 : (r&0xFF) + (bg&0xFF);

        return interpolate(r&0xFF, (byte) result&0xFF, alpha&0xFF);
    }
}
