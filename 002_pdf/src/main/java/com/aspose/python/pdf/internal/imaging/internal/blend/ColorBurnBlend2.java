/*
 * Color burn mode. Each channel computes max(0, 1 - (255 - backdrop) / blend), scales it to
 * 0..255, and mixes it with the backdrop through the alpha-weighted blendChannel.
 */
package com.aspose.python.pdf.internal.imaging.internal.blend;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class ColorBurnBlend2 extends BlendMode2 {

	public ColorBurnBlend2() {
		super(1768188278L);
	}

	@Override
	public byte blend(byte backdrop, byte blend, byte blendOpacity, byte backdropAlpha, byte blendAlpha) {
		byte blendInt = blend;
		// division by zero protection
		if (((int) blendInt & 0xff) == 0) {
			// A blend of 0 is treated as 1, so a backdrop of 255 stays 255 and any darker backdrop
			// gives 0.
			blendInt = 1;
		}

		return blendChannel((int) backdrop & 0xff,
			(int)TypeChecks.clampToByte(MathUtils.max(1 - ((255.0 - ((int) backdrop & 0xff)) / ((int) blendInt & 0xff)), 0.0) * 255.0) & 0xff,
			(int) backdropAlpha & 0xff,
			(int) blendAlpha & 0xff,
			(int) blendOpacity & 0xff);
	}
}
