/*
 * Branches on bg: below 128 the result is r*bg >> 7, otherwise 255 - ((255-bg)*(255-r) >> 7); e.g.
 * r=100, bg=64 gives 50. It then interpolates from r by alpha.
 */
package com.aspose.python.pdf.internal.imaging.internal.blend;

public class HardLightBlend extends BlendMode2
{
    public HardLightBlend()
    {
        super(0x684C6974); // 'hLit'
    }

    @Override
    public byte blend(byte r, byte bg, byte alpha, byte aBg, byte aFg)
    {
        byte result;
        if ((bg&0xFF) < 128)
            result = (byte)(((r&0xFF)*(bg&0xFF))>>7);
        else
            result = (byte)(255 - (((255 - (bg&0xFF)) * (255 - (r&0xFF)))>>7 ));

        return interpolate(r&0xFF, result&0xFF, alpha&0xFF);
    }
}
