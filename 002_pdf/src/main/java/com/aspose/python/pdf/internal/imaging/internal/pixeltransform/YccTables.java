/*
 * Precomputes fixed-point YCbCr-to-RGB chroma terms for each 8-bit Cb or Cr value, treating index
 * i as the centered value i - 128.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixeltransform;

/**
 * Conversion tables for color space conversion between YCbCr and RGB.
 */
public class YccTables
{
	public static final int FIXED_SHIFT = 13;

	private static final int ROUNDING = 1 << (FIXED_SHIFT - 1);

	public static int[] crToRed;
	public static int[] cbToBlue;
	public static int[] crToGreen;
	public static int[] cbToGreen;

	static {
		initTables();
	}

	private static int toFixed(double f)
	{
		return (int)(f * (1 << FIXED_SHIFT) + 0.5);
	}

	private static void initTables()
	{
		crToRed = new int[256];
		cbToBlue = new int[256];
		crToGreen = new int[256];
		cbToGreen = new int[256];
		int i;
		int x;
		for (i = 0, x = -128; i <= 255; i++, x++)
		{
			// Red and blue terms are rounded to whole units; for i = 255, 11485 * 127 + 4096
			// shifted right by 13 gives 178.
			crToRed[i] = (toFixed(1.40200) * x + ROUNDING) >> FIXED_SHIFT;
			cbToBlue[i] = (toFixed(1.77200) * x + ROUNDING) >> FIXED_SHIFT;
			crToGreen[i] = -toFixed(0.71414) * x;
			// Green terms stay scaled by 8192, and only cbToGreen carries the rounding, so
			// YccLutTransform can sum the two and shift once.
			cbToGreen[i] = (-toFixed(0.34414) * x + ROUNDING);

		}
	}

}
