package com.aspose.python.pdf.internal.imaging.internal.palette3;

/**
 * Colour channel arithmetic.
 */
public final class ColorMath
{
	private ColorMath()
	{
	}

	/**
	 * The channel premultiplied by the alpha (both 0..255), rounded to nearest: 255 and 128 give
	 * 128.
	 */
	public static int multiplyByAlpha(int channel, int alpha)
	{
		return (channel * alpha + 127) / 255;
	}
}
