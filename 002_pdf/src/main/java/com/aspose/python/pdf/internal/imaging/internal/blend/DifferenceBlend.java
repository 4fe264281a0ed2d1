/*
 * Takes the absolute channel difference |r - bg|, e.g. r=30, bg=200 gives 170, and interpolates
 * from r toward it by alpha.
 */
package com.aspose.python.pdf.internal.imaging.internal.blend;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;

public class DifferenceBlend extends BlendMode2
{
    public DifferenceBlend()
    {
        super(0x64696666); // 'diff'
    }

    @Override
    public byte blend(byte r, byte bg, byte alpha, byte aBg, byte aFg)
    {
        byte d = (byte) MathUtils.abs((r&0xFF) - (bg&0xFF));
        return interpolate(r&0xFF, d&0xFF, alpha&0xFF);
    }
}
