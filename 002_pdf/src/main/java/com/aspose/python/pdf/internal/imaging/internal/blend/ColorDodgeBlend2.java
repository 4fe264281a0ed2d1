/*
 * Color dodge mode. Each channel computes min(1, backdrop / (255 - blend)), scales it to 0..255,
 * and mixes it with the backdrop through the alpha-weighted blendChannel.
 */
package com.aspose.python.pdf.internal.imaging.internal.blend;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class ColorDodgeBlend2 extends BlendMode2 {

	public ColorDodgeBlend2() {
		super(1684633120L);
	}

	@Override
	public byte blend(byte backdrop, byte blend, byte blendOpacity, byte backdropAlpha, byte blendAlpha) {
		byte blendInt = blend;
		// define 255 as infinity:
		if (((int) blendInt & 0xff) == 255) {
			// 254 makes the divisor 1, so any backdrop above 0 saturates to 255 and a backdrop of
			// 0 stays 0.
			blendInt = (byte) 0xfe;
		}

		double result = MathUtils.min(((int) backdrop & 0xff) / (255.0 - ((int) blendInt & 0xff)), 1.0);
		return blendChannel(
				(int) backdrop & 0xff,
				TypeChecks.clampToByte(result * 255.0) & 0xff,
				(int) backdropAlpha & 0xff,
				(int) blendAlpha & 0xff,
				(int) blendOpacity & 0xff);
	}
}
