/*
 * Helpers for the non-separable blend modes, working on packed ARGB ints. They compute weighted
 * luminosity and chroma, move a color to a target luminosity, rescale channels to a given
 * saturation, and pull out-of-range channels back into 0..255. shiftLuminosity depends on
 * clipColor, and the blend classes chain setSaturation with shiftLuminosity.
 */
package com.aspose.python.pdf.internal.imaging.internal.blend;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.imaging.internal.layers2.ColorConverter;

public final class ColorUtils {
	private ColorUtils() {
	}
	
	/**
	 * The weights add up to 1, so a gray (v,v,v) gives about v. Values outside 0..255 are
	 * accepted, which clipColor relies on.
	 */
	public static float luminosity(int r, int g, int b) {
		// 0.3 * Red + 0.59 * Green + 0.11 * Blue
		return 0.3f * r + 0.59f * g + 0.11f * b;
	}

	public static float luminosityOf(int argbColor) {
		byte r = 0, g = 0, b = 0;
		byte[] rByte = new byte[] { r};
		byte[] gByte = new byte[] { g};
		byte[] bByte = new byte[] { b};

		ColorConverter.splitRgb(argbColor, rByte, gByte, bByte);
		r = rByte[0];
		g = gByte[0];
		b = bByte[0];

		return luminosity(r & 0xFF, g & 0xFF, b & 0xFF);
	}

	/**
	 * Max minus min of the unsigned channels: (200,50,100) gives 150. The result is never above
	 * 255, so it fits in a byte.
	 */
	public static byte chroma(byte r, byte g, byte b) {
		return (byte)(MathUtils.max(MathUtils.max(r & 0xFF, g & 0xFF), b & 0xFF) -
			MathUtils.min(MathUtils.min(r & 0xFF, g & 0xFF), b & 0xFF));
	}

	public static byte chromaOf(int argbColor) {
		byte r = 0, g = 0, b = 0;
		
		byte[] rByte = new byte[] { r};
		byte[] gByte = new byte[] { g};
		byte[] bByte = new byte[] { b};

		ColorConverter.splitRgb(argbColor, rByte, gByte, bByte);
		r = rByte[0];
		g = gByte[0];
		b = bByte[0];

		return chroma(r, g, b);
	}

	/**
	 * The same delta is added to every channel. Moving from luminosity 100 to 150 adds 50 to R, G
	 * and B, then clipColor fits the result and alpha is kept.
	 */
	public static int shiftLuminosity(int argbColor, float newLuminosity) {
		float lum = luminosityOf(argbColor);
		float delta = newLuminosity - lum;
		return clipColor(ValueConverter.ToInt32(((argbColor >> 16) & 0xFF) + delta),
						 ValueConverter.ToInt32(((argbColor >> 8) & 0xFF) + delta),
						 ValueConverter.ToInt32((argbColor & 0xFF) + delta),
			(byte)((argbColor >> 24) & 0xFF));
	}

	public static int setSaturation(int argbColor, byte saturation) {
		// Apply a saturation to an ARGB color value.
		
		byte r = 0;
		byte g = 0;
		byte b = 0;
		byte a = 0;
		
		{
			byte[] rByte = new byte[] { r};
			byte[] gByte = new byte[] { g};
			byte[] bByte = new byte[] { b};
			byte[] aByte = new byte[] { a};

			ColorConverter.splitArgb(argbColor, rByte, gByte, bByte, aByte);
			r = rByte[0];
			g = gByte[0];
			b = bByte[0];
			a = aByte[0];
		}
		byte[] rgb = new byte[3];
		rgb[0] = r;
		rgb[1] = g;
		rgb[2] = b;

		// Each value is paired with its channel index, so the sorted min, mid and max can be
		// written back to their own channels.
		byte[][] rgbIndexed = { { 0, rgb[0] }, { 1, rgb[1] }, { 2, rgb[2] } };
		// sort rgb
		for (int i = 0; i < rgbIndexed.length; ++i) {
			byte min = rgbIndexed[i][1];
			int minIndex = i;

			for (int j = i + 1; j < rgbIndexed.length; ++j) {
				if ((rgbIndexed[j][1] & 0xff) < (min & 0xff)) {
					min = rgbIndexed[j][1];
					minIndex = j;
				}
			}

			byte[] temp = { rgbIndexed[minIndex][0], rgbIndexed[minIndex][1] };
			// swap
			rgbIndexed[minIndex][0] = rgbIndexed[i][0];
			rgbIndexed[minIndex][1] = rgbIndexed[i][1];
			rgbIndexed[i][0] = temp[0];
			rgbIndexed[i][1] = temp[1];
		}

		// Mid becomes (mid - min) * saturation / (max - min) and max becomes the saturation. For
		// example, (10,60,110) with saturation 50 gives 0, 25, 50. Equal channels all become 0.
		if ((rgbIndexed[2][1] & 0xFF) > (rgbIndexed[0][1] & 0xFF)) {
			rgbIndexed[1][1] = ValueConverter.ToByte((((rgbIndexed[1][1] & 0xFF) - (rgbIndexed[0][1] & 0xFF))
									   * (saturation & 0xFF)) /
						((rgbIndexed[2][1] & 0xFF) - (rgbIndexed[0][1] & 0xFF)));
			rgbIndexed[2][1] = saturation;
		}
		else {
			rgbIndexed[1][1] = (byte)0;
			rgbIndexed[2][1] = (byte)0;
		}

		rgbIndexed[0][1] = (byte)0;

		for (int i = 0; i < 3; ++i) {
			rgb[rgbIndexed[i][0] & 0xff] = rgbIndexed[i][1];
		}

		return ColorConverter.packArgb(rgb[0], rgb[1], rgb[2], a);
	}

	/**
	 * When min < 0 or max > 255, the channels are scaled about the luminosity l so that the
	 * extreme lands on 0 or 255. The final clamp catches rounding.
	 */
	public static int clipColor(int r, int g, int b, byte a) {
		// Clip a color to ensure that it fall within the RGB cube.
		float l = luminosity(r, g, b);
		int min = MathUtils.min(MathUtils.min(r, g), b);
		int max = MathUtils.max(MathUtils.max(r, g), b);

		if (min < 0) {
			r = ValueConverter.ToInt32(l + ((r - l) * l) / (l - min));
			g = ValueConverter.ToInt32(l + ((g - l) * l) / (l - min));
			b = ValueConverter.ToInt32(l + ((b - l) * l) / (l - min));
		}

		if (max > 255) {
			r = ValueConverter.ToInt32(l + ((r - l) * (255f - l)) / (max - l));
			g = ValueConverter.ToInt32(l + ((g - l) * (255f - l)) / (max - l));
			b = ValueConverter.ToInt32(l + ((b - l) * (255f - l)) / (max - l));
		}

		return ColorConverter.packArgb((byte)MathUtils.max(0, MathUtils.min(255, r)),
									(byte)MathUtils.max(0, MathUtils.min(255, g)),
									(byte)MathUtils.max(0, MathUtils.min(255, b)),
			a);
	}
}
