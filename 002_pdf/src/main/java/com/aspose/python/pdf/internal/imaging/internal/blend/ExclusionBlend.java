/*
 * Computes r + bg - (r*bg >> 7) truncated to a byte, e.g. r=bg=128 gives 128, and interpolates
 * from r by alpha.
 */
package com.aspose.python.pdf.internal.imaging.internal.blend;

public class ExclusionBlend extends BlendMode2
{
    public ExclusionBlend()
    {
        super(0x736D7564); // 'smud'
    }

    @Override
    public byte blend(byte r, byte bg, byte alpha, byte aBg, byte aFg)
    {
        return interpolate(r&0xFF, (byte)((r&0xFF) + (bg&0xFF) - (((r&0xFF)*(bg&0xFF))>>7))&0xFF, alpha&0xFF);
    }
}
