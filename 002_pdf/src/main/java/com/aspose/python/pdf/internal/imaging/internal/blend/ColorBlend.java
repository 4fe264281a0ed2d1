/*
 * Color blend mode. Each channel is composited with blendChannel, and blendArgb first gives the
 * blend color the backdrop's luminosity before the base class composites it.
 */
package com.aspose.python.pdf.internal.imaging.internal.blend;

public class ColorBlend extends BlendMode2 {

	public ColorBlend() {
		super(1668246642L);
	}

	@Override
	public byte blend(byte backdrop, byte blend, byte blendOpacity, byte backdropAlpha, byte blendAlpha) {
		return blendChannel(backdrop & 0xff, blend & 0xff, backdropAlpha & 0xff,
			blendAlpha & 0xff, blendOpacity & 0xff);
	}

	@Override
	public int blendArgb(int backdrop, int blend, byte blendOpacity) {
		// A blend of 0 returns the backdrop unchanged.
		if (blend != 0) {
			return super.blendArgb(backdrop, ColorUtils.shiftLuminosity(
				blend, ColorUtils.luminosityOf(backdrop)), blendOpacity);
		}
		return backdrop;
	}
}
