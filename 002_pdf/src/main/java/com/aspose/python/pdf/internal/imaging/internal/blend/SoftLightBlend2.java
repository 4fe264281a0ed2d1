/*
 * Burns with the doubled blend below 128 and dodges with it at 128 and above. The result is mixed
 * linearly with the backdrop by opacity, and both alphas are ignored.
 */
package com.aspose.python.pdf.internal.imaging.internal.blend;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class SoftLightBlend2 extends BlendMode2 {

	public SoftLightBlend2() {
		super(1984719220L);
	}

	@Override
	public byte blend(byte backdrop, byte blend, byte blendOpacity, byte backdropAlpha, byte blendAlpha) {
		byte blendFunc;
		byte cb = backdrop;
		byte cs = blend;
		// A blend of 0 with a non-white backdrop divides by zero in floating point, and max floors
		// the resulting negative infinity to 0.
		if (((int) cs & 0xff) < 128) {
			// burn with the doubled blend value; a white backdrop stays white
			if (((int) cb & 0xff) == 255) {
				blendFunc = (byte) 0xFF;
			} else {
				blendFunc = TypeChecks.clampToByte(MathUtils.max(1.0 - (255.0 - ((int) cb & 0xff)) / (((int) cs & 0xff) * 2), 0.0) * 255.0);
			}
		} else {
			// dodge with the doubled blend value above the midpoint
			int amount = (2 * (((int) cs & 0xff) - 128));
			// A blend of 255 gives amount 254. Forcing 255 here also turns a backdrop of 0 white,
			// where the division would have left it at 0.
			if (amount == 254) {
				blendFunc = (byte) 0xFF;
			} else {
				blendFunc = TypeChecks.clampToByte(MathUtils.min(((int) cb & 0xff) / (255.0 - amount), 1.0) * 255.0);
			}
		}

		// Opacity 128 mixes about half and half: func 200 with backdrop 100 gives about 150.2
		// before clampToByte.
		double opacity = ((int) blendOpacity & 0xff) / 255.0;
		return TypeChecks.clampToByte(((int) blendFunc & 0xff) * opacity + ((int) cb & 0xff) * (1.0 - opacity));
	}
}
