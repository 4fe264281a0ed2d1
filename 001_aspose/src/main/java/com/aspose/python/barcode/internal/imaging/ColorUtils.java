/*
 * Packs, unpacks and converts 32-bit ARGB colour values, with alpha in the top byte and blue in
 * the lowest. It converts between int and Color2 palettes, widens 8-bit channels to 16-bit ones
 * inside a 64-bit long, and builds packed values from range-checked channels. White and black
 * serve as the default background and foreground.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class ColorUtils
{
	public static final int NONE = 0;

	private static final int ALPHA_SHIFT = 24;
	private static final int RED_SHIFT = 16;
	private static final int GREEN_SHIFT = 8;
	private static final int BLUE_SHIFT = 0;

	private static final int DEFAULT_BACKGROUND = Color2.getWhite().toArgb();
	private static final int DEFAULT_FOREGROUND = Color2.getBlack().toArgb();

	public static int getDefaultBackground()
	{
		return DEFAULT_BACKGROUND;
	}

	public static int getDefaultForeground()
	{
		return DEFAULT_FOREGROUND;
	}

	public static Color2[] toColors(int[] palette)
	{
		if (palette == null)
		{
			return null;
		}

		// The array is created through SystemArray with Color2 as its element type, and each entry
		// is then filled in place with copyTo rather than assigned.
		Color2[] result = (Color2[])SystemArray.unwrap(SystemArray.wrap(NumberUtil.toType(Color2.class), palette.length));
		for (int j = 0; j < result.length; j++)
		{
			Color2.fromArgb(palette[j]).copyTo(result[j]);
		}

		return result;
	}

	public static int[] toArgbInts(Color2[] palette)
	{
		if (palette == null)
		{
			return null;
		}

		int[] argbs = new int[palette.length];
		for (int j = 0; j < argbs.length; j++)
		{
			argbs[j] = palette[j].toArgb();
		}

		return argbs;
	}

	// CHECKSTYLE.OFF: MagicNumber
	public static long expandToLong(int argb)
	{
		// Shifting a negative int right copies the sign bit, so the 0xFF mask is what keeps each
		// channel in 0..255.
		int alpha = (argb >> ALPHA_SHIFT) & 0xFF;
		int red = (argb >> RED_SHIFT) & 0xFF;
		int green = (argb >> GREEN_SHIFT) & 0xFF;
		int blue = (argb >> BLUE_SHIFT) & 0xFF;

		// Each channel is repeated into both bytes of a 16-bit lane, mapping 0..255 onto 0..65535:
		// alpha 0x80 becomes 0x8080 in bits 48-63, and 0xFF becomes 0xFFFF.
		return (long)((alpha << 8) | alpha) << 48 |
				(long)((red << 8) | red) << 32 |
				(long)((green << 8) | green) << 16 |
				((blue << 8)	 | blue) << 0;
	}

	public static long[] expandToLongs(int[] argbs)
	{
		// This is the same widening as expandToLong, applied per element; a null array throws
		// NullPointerException rather than returning null as the palette converters do.
		long[] longs = new long[argbs.length];
		for (int j = 0; j < longs.length; j++)
		{
			int alpha = (argbs[j] >> ALPHA_SHIFT) & 0xFF;
			longs[j] = (long)((alpha << 8) | alpha) << 48;

			int red = (argbs[j] >> RED_SHIFT) & 0xFF;
			longs[j] |= (long)((red << 8) | red) << 32;

			int green = (argbs[j] >> GREEN_SHIFT) & 0xFF;
			longs[j] |= (long)((green << 8) | green) << 16;

			int blue = (argbs[j] >> BLUE_SHIFT) & 0xFF;
			longs[j] |= ((blue << 8) | blue) << 0;
		}

		return longs;
	}

	public static int getAlpha(int value)
	{
		return ((value >> ALPHA_SHIFT) & 0xFF);
	}

	public static int getRed(int value)
	{
		return ((value >> RED_SHIFT) & 0xFF);
	}

	public static int getGreen(int value)
	{
		return ((value >> GREEN_SHIFT) & 0xFF);
	}

	public static int getBlue(int value)
	{
		return ((value >> BLUE_SHIFT) & 0xFF);
	}

	public static int fromRgb(int red, int green, int blue)
	{
		return fromArgb(0xFF, red, green, blue);
	}

	public static int fromArgb(int alpha, int red, int green, int blue)
	{
		// Every channel is checked before packing, so any value outside 0..255 throws
		// ArgumentOutOfRangeException naming that channel; fromRgb passes alpha 0xFF, which gives
		// an opaque colour.
		checkChannel(alpha, "alpha");
		checkChannel(red, "red");
		checkChannel(green, "green");
		checkChannel(blue, "blue");

		return packArgb((byte)alpha & 0xFF, (byte)red & 0xFF, (byte)green & 0xFF, (byte)blue & 0xFF);
	}
	// CHECKSTYLE.ON: MagicNumber

	private static int packArgb(int alpha, int red, int green, int blue)
	{
		return (alpha << ALPHA_SHIFT) | (red << RED_SHIFT) |
 (green << GREEN_SHIFT) | (blue << BLUE_SHIFT);
	}

	private static void checkChannel(int value, String channelName)
	{
		// CHECKSTYLE.OFF: MagicNumber
		if (value < 0 || value > 0xFF)
		{
			throw new ArgumentOutOfRangeException(channelName);
		}
		// CHECKSTYLE.ON
	}
}
