/*
 * Blends by opacity interpolation from the backdrop, with no alpha weighting.
 */
package com.aspose.python.pdf.internal.imaging.internal.blend;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;

public class HardLightBlend2 extends BlendMode2 {

	public HardLightBlend2() {
		super(1884055924L);
	}

	@Override
	public byte blend(byte backdrop, byte blend, byte blendOpacity, byte backdropAlpha, byte blendAlpha) {
		byte blendFunc;
		// A blend of 128 or more lightens to max(backdrop, 2*(blend-128)). A lower blend darkens
		// to min(backdrop, 2*blend), so blend 40 with backdrop 100 gives 80.
		if (((int) blend & 0xff) >= 128) {
			blendFunc = (byte) MathUtils.max((int) backdrop & 0xff, 2 * (((int) blend & 0xff) - 128));
		} else {
			blendFunc = (byte) MathUtils.min((int) backdrop & 0xff, 2 * ((int) blend & 0xff));
		}

		return interpolate((int) backdrop & 0xff, (int) blendFunc & 0xff, (int) blendOpacity & 0xff);
	}
}
