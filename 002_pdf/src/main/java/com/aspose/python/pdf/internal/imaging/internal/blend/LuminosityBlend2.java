/*
 * Luminosity-style mode. blendArgb builds a new color from the backdrop before the base class
 * composites it. Per-channel blending is plain blendChannel.
 */
package com.aspose.python.pdf.internal.imaging.internal.blend;

public class LuminosityBlend2 extends BlendMode2 {

	public LuminosityBlend2() {
		super(1935766560L);
	}

	@Override
	public byte blend(byte backdrop, byte blend, byte blendOpacity, byte backdropAlpha, byte blendAlpha) {
		return blendChannel(backdrop & 0xff, blend & 0xff, backdropAlpha & 0xff,
			blendAlpha & 0xff, blendOpacity & 0xff);
	}

	@Override
	public int blendArgb(int backdrop, int blend, byte blendOpacity) {
		if (blend != 0) {
			float lum = ColorUtils.luminosityOf(backdrop);
			// The backdrop takes the blend's chroma as its saturation and is then moved back to
			// its own luminosity. A blend of 0 returns the backdrop.
			int result = ColorUtils.shiftLuminosity(ColorUtils.setSaturation(backdrop, ColorUtils.chromaOf(blend)), lum);
			return super.blendArgb(backdrop, result, blendOpacity);
		}
		return backdrop;
	}
}
