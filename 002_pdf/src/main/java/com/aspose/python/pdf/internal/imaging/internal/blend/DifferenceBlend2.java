/*
 * Subtracts the blend from the backdrop with a floor of 0, then interpolates toward that value by
 * blend opacity alone. The alpha arguments are ignored.
 */
package com.aspose.python.pdf.internal.imaging.internal.blend;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;

public class DifferenceBlend2 extends BlendMode2 {

	public DifferenceBlend2() {
		super(1718842722L);
	}

	@Override
	public byte blend(byte backdrop, byte blend, byte blendOpacity, byte backdropAlpha, byte blendAlpha) {
		return interpolate((int) backdrop & 0xff,
				(byte) MathUtils.max(((int) backdrop & 0xff) - ((int) blend & 0xff), 0) & 0xff,
				(int) blendOpacity & 0xff);
	}
}
