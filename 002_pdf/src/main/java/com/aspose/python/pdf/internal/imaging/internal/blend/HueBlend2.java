/*
 * Composites the untransformed blend value over the backdrop with alpha weighting through
 * blendChannel.
 */
package com.aspose.python.pdf.internal.imaging.internal.blend;

public class HueBlend2 extends BlendMode2 {

	public HueBlend2() {
		super(1852797549L);
	}

	@Override
	public byte blend(byte backdrop, byte blend, byte blendOpacity, byte backdropAlpha, byte blendAlpha) {
		return blendChannel(backdrop & 0xff, blend & 0xff, backdropAlpha & 0xff,
				blendAlpha & 0xff, blendOpacity & 0xff);
	}
}
