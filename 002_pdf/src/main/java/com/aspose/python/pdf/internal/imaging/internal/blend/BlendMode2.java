package com.aspose.python.pdf.internal.imaging.internal.blend;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Blend two colors.
 */
public abstract class BlendMode2 {

	private final long id;

	public BlendMode2(long blendId) {
		this.id = blendId;
	}

	/// <summary>
	/// Gets blend mode Id.
	/// </summary>
	public long getId() {
		return id;
	}

	/**
	 * Blend two colors.
	 *
	 * @param backdrop Backdrop color component.
	 * @param blend Blend color component
	 * @param blendOpacity Blend opacity (0 - transparent .. 255 - opaque)
	 * @param backdropAlpha Backdrop alpha (0 - transparent .. 255 - opaque)
	 * @param blendAlpha Blend alpha (0 - transparent .. 255 - opaque)
	 * @return Blended color component
	 */
	public abstract byte blend(byte backdrop, byte blend, byte blendOpacity, byte backdropAlpha, byte blendAlpha);

	/**
	 * Blend two ARGB colors.
	 *
	 * @param backdrop Backdrop color.
	 * @param blend Blend color
	 * @param blendOpacity Blend opacity (0 - transparent .. 255 - opaque)
	 * @return Blended ARGB color
	 */
	public int blendArgb(int backdrop, int blend, byte blendOpacity) {
		// The unsigned shift plus the byte cast keep exactly the top 8 bits.
		byte a = (byte)(backdrop >>> 24);
		byte r = (byte)(backdrop >> 16 & 0xFF);
		byte g = (byte)(backdrop >> 8 & 0xFF);
		byte b = (byte)(backdrop & 0xFF);

		byte a2 = (byte)(blend >>> 24);
		// The byte cast alone keeps the low 8 bits, so no mask is needed.
		byte r2 = (byte)(blend >> 16);
		byte g2 = (byte)(blend >> 8);
		byte b2 = (byte)(blend & 0xFF);

		byte newA;
		byte newR;
		byte newG;
		byte newB;
		// A fully transparent backdrop copies the blend color, and alpha becomes a2*opacity/255;
		// e.g. 255 and 128 give about 128.
		if (((int) a & 0xff) > 0) {
			newA = blendAlpha((int) a&0xff, (int) a2&0xff, (int) blendOpacity&0xff);
			newR = blend(r, r2, blendOpacity, a, a2);
			newG = blend(g, g2, blendOpacity, a, a2);
			newB = blend(b, b2, blendOpacity, a, a2);
		} else {
			newA = TypeChecks.clampToByte(((int) a2 & 0xff) * ((int) blendOpacity & 0xff) / 255.0);
			newR = r2;
			newG = g2;
			newB = b2;
		}

		// Each byte is masked before shifting so that sign extension cannot set higher bits.
		return (((int)newA & 0xff) << 24) | (((int)newR&0xff) << 16) | (((int)newG&0xff) << 8) | (((int)newB&0xff));
	}

	/**
	 * blendFunc is the effective source alpha (blend alpha times opacity). E.g. backdrop 100 and
	 * blend 200, both opaque, at opacity 128 give about 150.
	 */
	protected final byte blendChannel(int backdrop, int blend, int backdropAlpha, int blendAlpha, int blendOpacity) {
		// co = (αs x Cs + αb x Cb x (1 - αs)) / (αs + αb x (1 - αs))
		double blendFunc = ((double) blendAlpha / 255.0) * ((double) blendOpacity / 255.0);
		double backdropFunc = ((backdropAlpha) / 255.0) ;
		double cr = ((blend * blendFunc) + (backdrop * backdropFunc * (1 - blendFunc))) / (blendFunc + (backdropFunc * (1 - blendFunc)));
		cr = MathUtils.ceiling(cr);

		return TypeChecks.clampToByte(cr);
	}

	/**
	 * This is a fixed-point lerp v1 + (v2-v1)*opacity/256. Opacity 255 falls just short: 0 to 255
	 * gives 254.
	 */
	protected final byte interpolate(int v1, int v2, int opacity) {
		return (byte) (((v1 << 8) + (v2 - v1) * opacity) >> 8);
	}

	/**
	 * Alpha union scaled by opacity; e.g. backdrop 128, blend 255 and opacity 255 give 255, capped
	 * at 255.
	 */
	protected final byte blendAlpha(int backdropAlpha, int blendAlpha, int blendOpacity) {
		return TypeChecks.clampToByte(MathUtils.min(255.0, (backdropAlpha
				+ (blendAlpha * (1.0 - (backdropAlpha / 255.0)) * (blendOpacity / 255.0)))));
	}
}
