/*
 * Multiplies the channels and shifts right by 8, e.g. r=bg=255 gives 254, then hands that with
 * both alphas to blendChannel.
 */
package com.aspose.python.pdf.internal.imaging.internal.blend;

public class MultiplyBlend extends BlendMode2
{
    public MultiplyBlend()
    {
        super(0x6D756C20); // 'mul '
    }

    @Override
    public byte blend(byte r, byte bg, byte alpha, byte aBg, byte aFg)
    {
        return blendChannel(r&0xFF, (byte)(((r&0xFF)*(bg&0xFF))>>8)&0xFF, aBg&0xFF, aFg&0xFF, alpha&0xFF);
    }
}
