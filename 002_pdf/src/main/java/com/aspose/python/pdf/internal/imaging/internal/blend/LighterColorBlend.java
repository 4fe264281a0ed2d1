/*
 * Decides per whole ARGB pixel. blendArgb calls the base blendArgb when bg's luminosityOf is at
 * least r's, ties included, and otherwise returns r. blend hands each channel straight to
 * blendChannel.
 */
package com.aspose.python.pdf.internal.imaging.internal.blend;

public class LighterColorBlend extends BlendMode2 {


    public LighterColorBlend() {
        super(0x6C67436C); // 'lgCl'
    }

    @Override
    public byte blend(byte r, byte bg, byte alpha, byte aBg, byte aFg) {
        return blendChannel(r & 0xFF, bg & 0xFF, aBg & 0xFF, aFg & 0xFF, alpha & 0xFF);
    }

    @Override
    public int blendArgb(final int r, final int bg, final byte alpha) {
        final var lumin1 = ColorUtils.luminosityOf(r);
        final var lumin2 = ColorUtils.luminosityOf(bg);
        if (lumin2 >= lumin1) {
            return super.blendArgb(r, bg, alpha);
        }
        return r;
    }
}
