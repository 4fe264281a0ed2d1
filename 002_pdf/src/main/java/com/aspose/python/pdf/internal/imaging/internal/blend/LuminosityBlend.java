package com.aspose.python.pdf.internal.imaging.internal.blend;

public class LuminosityBlend extends BlendMode2
{
    public LuminosityBlend()
    {
        super(0x6C756D20); // 'lum '
    }

    @Override
    public byte blend(byte r, byte bg, byte alpha, byte aBg, byte aFg)
    {
        return blendChannel(r&0xFF, bg&0xFF, aBg&0xFF, aFg&0xFF, alpha&0xFF);
    }

    @java.lang.Override
    public int blendArgb(final int r, final int bg, final byte alpha)
    {
        // Exit early when top has 0 alpha so we don't get undefined result from it's luminosity
        if (bg == 0)
        {
            return r;
        }

        // Keeps the hue and saturation of r and takes luminosity from bg.
        final float luminosity = ColorUtils.luminosityOf(bg);
        return super.blendArgb(r, ColorUtils.shiftLuminosity(r, luminosity), alpha);
    }
}
