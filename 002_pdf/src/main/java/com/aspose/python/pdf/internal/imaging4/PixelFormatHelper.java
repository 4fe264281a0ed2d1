package com.aspose.python.pdf.internal.imaging4;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;

/**
 * Reads of a pixel format code: its flag bits (0x10000 indexed, 0x40000 alpha, 0x80000
 * premultiplied alpha, 0x100000 extended) and the channel bit masks of the formats whose pixels
 * are packed in one int (16, 24 and 32 bits per pixel).
 */
public final class PixelFormatHelper
{
	private PixelFormatHelper()
	{
	}

	public static boolean hasFlag(int pixelFormat, int flag)
	{
		return (pixelFormat & flag) != 0;
	}

	/**
	 * The red, green and blue masks, and the alpha mask for a format with alpha.
	 */
	public static int[] getMasks(int pixelFormat)
	{
		switch (pixelFormat)
		{
			case 135173: // 16 bits RGB 555
				return new int[] { 0x7C00, 0x3E0, 0x1F };
			case 135174: // 16 bits RGB 565
				return new int[] { 0xF800, 0x7E0, 0x1F };
			case 397319: // 16 bits ARGB 1555
				return new int[] { 0x7C00, 0x3E0, 0x1F, 0x8000 };
			case 137224: // 24 bits RGB
			case 139273: // 32 bits RGB
				return new int[] { 0xFF0000, 0xFF00, 0xFF };
			case 2498570: // 32 bits ARGB
			case 925707: // 32 bits premultiplied ARGB
				return new int[] { 0xFF0000, 0xFF00, 0xFF, 0xFF000000 };
			default:
				throw new ArgumentException("Parameter is not valid.", "pixelFormat");
		}
	}
}
