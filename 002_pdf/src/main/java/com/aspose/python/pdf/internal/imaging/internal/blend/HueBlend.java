package com.aspose.python.pdf.internal.imaging.internal.blend;

public class HueBlend extends BlendMode2
{
    public HueBlend()
    {
        super(0x68756520); // 'hue '
    }

    @Override
    public byte blend(byte r, byte bg, byte alpha, byte aBg, byte aFg)
    {
        return blendChannel(r&0xFF, bg&0xFF, aBg&0xFF, aFg&0xFF, alpha&0xFF);
    }

    @java.lang.Override
    public int blendArgb(final int r, final int bg, final byte alpha)
    {
        // Exit early when foreground has 0 alpha so we don't get undefined results from it's hue
        if (bg == 0)
        {
            return r;
        }

        final float luminosity = ColorUtils.luminosityOf(r);
        // Keeps the hue of bg and takes saturation and luminosity from r.
        return super.blendArgb(r, ColorUtils.shiftLuminosity(ColorUtils.setSaturation(bg, ColorUtils.chromaOf(r)), luminosity), alpha);
    }
}
