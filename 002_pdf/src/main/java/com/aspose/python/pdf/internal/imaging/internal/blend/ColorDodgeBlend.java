/*
 * Divides channel r by bg, scales the quotient to 0..255 and clamps it at 255, then interpolates
 * from r toward that value by alpha. A zero bg is raised to 1 first so the division never uses
 * zero.
 */
package com.aspose.python.pdf.internal.imaging.internal.blend;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class ColorDodgeBlend extends BlendMode2
{
    public ColorDodgeBlend()
    {
        super(0x66646976); // 'fdiv'
    }

    @Override
    public byte blend(byte r, byte bg, byte alpha, byte aBg, byte aFg)
    {
        // Bright + dark is bright.
        if ((bg&0xFF) == 0)
            bg++;
        return interpolate(r&0xFF, TypeChecks.toByte(MathUtils.min(((r&0xFF)/(float)(bg&0xFF))*255f, 255f))&0xFF, alpha&0xFF);
    }
}
