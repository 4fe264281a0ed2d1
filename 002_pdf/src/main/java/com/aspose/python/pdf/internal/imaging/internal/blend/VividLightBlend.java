/*
 * Below 128, bg is doubled and combined with r as max(0, 2bg + r - 255). From 128 up, r gets 2(bg
 * - 128) added and is clamped at 255, e.g. r=100, bg=200 gives 244. The value goes to blendChannel
 * with both alphas.
 */
package com.aspose.python.pdf.internal.imaging.internal.blend;

public class VividLightBlend extends BlendMode2
{
    public VividLightBlend()
    {
        super(0x6C4C6974); // 'lLit'
    }

    @Override
    public byte blend(byte r, byte bg, byte alpha, byte aBg, byte aFg)
    {
        byte result;

        if ((bg&0xFF) < 128)
        {
            // Linear burn
            result = (byte)(((bg&0xFF)*2 < 255 - (r&0xFF)) ? 0 : (bg&0xFF)*2 - (255 - (r&0xFF)));
        }
        else
        {
            // Linear dodge
            result = (byte)(((r&0xFF) + 2*((bg&0xFF) - 128) > 255) ? 255 : (r&0xFF) + 2*((bg&0xFF) - 128));
        }
        return blendChannel(r&0xFF, result&0xFF, aBg&0xFF, aFg&0xFF, alpha&0xFF);
    }
}
