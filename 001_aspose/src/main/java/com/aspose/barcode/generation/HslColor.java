/*
 * Holds a hue, saturation, lightness and alpha colour and converts it to a java.awt.Color. The
 * constructor checks each value before storing it: hue 0 to 360, saturation and lightness 0 to
 * 100, alpha 0 to 1. toColor scales the values to fractions and calls hueToRgb once per channel.
 */
package com.aspose.barcode.generation;

import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import java.awt.Color;

public class HslColor
{
	public final int hue;
	public final int saturation;
	public final int lightness;
	/**
	 * Not final, so it can change after the constructor's range check.
	 */
	public float alpha = 0;

	public HslColor(int hue, int saturation, int lightness, float alpha)
	{
		checkHue(hue);
		checkPercent(saturation);
		checkPercent(lightness);
		checkAlpha(alpha);

		this.hue = hue;
		this.saturation = saturation;
		this.lightness = lightness;
		this.alpha = alpha;
	}

	private static void checkHue(int hue)
	{
		// Check for valid hue value
		if (hue < 0 || hue > 360)
		{
			throw new ArgumentOutOfRangeException("Wrong color value");
		}
	}

	private static void checkPercent(int value)
	{
		// Check for valid percent value
		if (value < 0 || value > 100)
		{
			throw new ArgumentOutOfRangeException("Wrong color value");
		}
	}

	private static void checkAlpha(float alpha)
	{
		// Check for valid alpha value
		if (alpha < 0 || alpha > 1)
		{
			throw new ArgumentOutOfRangeException("Wrong color value");
		}
	}

	/**
	 * Converts HslColor to RGB java.awt.Color
	 *
	 * @param hsl hsl
	 * @return Color
	 */
	public static Color toColor(HslColor hsl)
	{
		float h = hsl.hue / 360f;
		float s = hsl.saturation / 100f;
		float l = hsl.lightness / 100f;

		float r;
		float g;
		float b;

		if (s == 0)
		{
			r = g = b = l; // achromatic
		}
		else
		{
			// For hue 0, saturation 100 and lightness 50, q is 1 and p is 0, which gives red 255
			// and green 0.
			float q = l < 0.5 ? l * (1 + s) : l + s - l * s;
			float p = 2 * l - q;
			r = hueToRgb(p, q, h + 1f / 3);
			g = hueToRgb(p, q, h);
			b = hueToRgb(p, q, h - 1f / 3);
		}

		// Adding 0.5 rounds each channel to the nearest 0 to 255 value; lightness 50 with
		// saturation 0 gives 128.
		int red = NumberUtil.castToInt(r * 255 + 0.5, 14);
		int green = NumberUtil.castToInt(g * 255 + 0.5, 14);
		int blue = NumberUtil.castToInt(b * 255 + 0.5, 14);
		int alpha = NumberUtil.castToInt(hsl.alpha * 255 + 0.5, 14);

		return new Color(red, green, blue, alpha);
	}

	private static float hueToRgb(float p, float q, float t)
	{
		// Channel offsets span minus a third to four thirds, so one wrap suffices, and hue 360
		// gives the same colour as hue 0.
		if (t < 0)
			t += 1;
		if (t > 1)
			t -= 1;
		if (t < 1f / 6)
			return p + (q - p) * 6 * t;
		if (t < 1f / 2)
			return q;
		if (t < 2f / 3)
			return p + (q - p) * (2f / 3 - t) * 6;
		return p;
	}
}
