/*
 * Defines integer pixel-format codes and registers them by name with EnumBase. Three static
 * helpers answer questions about a code. hasFlag tests bits, while getBitsPerPixel and
 * getComponentCount map each FORMAT_* code to a count through switches on raw numbers equal to
 * those constants. Any other value, including 0, gives 0 from both helpers.
 */
package com.aspose.python.barcode.internal.exif;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class PixelFormat extends EnumBase
{
	/**
	 * ALPHA, CANONICAL, EXTENDED, GDI, INDEXED and P_ALPHA are each a single bit (65536 through
	 * 2097152). This lets them be tested inside format codes with hasFlag.
	 */
	public static final int ALPHA = 262144;
	public static final int CANONICAL = 2097152;
	/**
	 * DONT_CARE and UNDEFINED share the value 0, and both are registered under their own names.
	 */
	public static final int DONT_CARE = 0;
	public static final int EXTENDED = 1048576;
	public static final int FORMAT_16BPP_ARGB1555 = 397319;
	public static final int FORMAT_16BPP_GRAY_SCALE = 1052676;
	public static final int FORMAT_16BPP_RGB555 = 135173;
	public static final int FORMAT_16BPP_RGB565 = 135174;
	public static final int FORMAT_1BPP_INDEXED = 196865;
	public static final int FORMAT_24BPP_RGB = 137224;
	public static final int FORMAT_32BPP_ARGB = 2498570;
	public static final int FORMAT_32BPP_PARGB = 925707;
	public static final int FORMAT_32BPP_RGB = 139273;
	public static final int FORMAT_48BPP_RGB = 1060876;
	public static final int FORMAT_4BPP_INDEXED = 197634;
	public static final int FORMAT_64BPP_ARGB = 3424269;
	public static final int FORMAT_64BPP_PARGB = 1851406;
	public static final int FORMAT_8BPP_INDEXED = 198659;
	public static final int GDI = 131072;
	public static final int INDEXED = 65536;
	public static final int MAX = 15;
	public static final int P_ALPHA = 524288;
	public static final int UNDEFINED = 0;

    static
    {
        EnumBase.register(new EnumBase.PlainInfo(PixelFormat.class, Integer.class)
        {
			{
				addValue("Alpha", ALPHA);
				addValue("Canonical", CANONICAL);
				addValue("DontCare", DONT_CARE);
				addValue("Extended", EXTENDED);
				addValue("Format16bppArgb1555", FORMAT_16BPP_ARGB1555);
				addValue("Format16bppGrayScale", FORMAT_16BPP_GRAY_SCALE);
				addValue("Format16bppRgb555", FORMAT_16BPP_RGB555);
				addValue("Format16bppRgb565", FORMAT_16BPP_RGB565);
				addValue("Format1bppIndexed", FORMAT_1BPP_INDEXED);
				addValue("Format24bppRgb", FORMAT_24BPP_RGB);
				addValue("Format32bppArgb", FORMAT_32BPP_ARGB);
				addValue("Format32bppPArgb", FORMAT_32BPP_PARGB);
				addValue("Format32bppRgb", FORMAT_32BPP_RGB);
				addValue("Format48bppRgb", FORMAT_48BPP_RGB);
				addValue("Format4bppIndexed", FORMAT_4BPP_INDEXED);
				addValue("Format64bppArgb", FORMAT_64BPP_ARGB);
				addValue("Format64bppPArgb", FORMAT_64BPP_PARGB);
				addValue("Format8bppIndexed", FORMAT_8BPP_INDEXED);
				addValue("Gdi", GDI);
				addValue("Indexed", INDEXED);
				addValue("Max", MAX);
				addValue("PAlpha", P_ALPHA);
				addValue("Undefined", UNDEFINED);
			}
        });

    }

	/**
	 * The result is true when any bit of flag is set in flags. For example,
	 * hasFlag(FORMAT_8BPP_INDEXED, INDEXED) is true because 198659 contains the 65536 bit, while
	 * hasFlag(FORMAT_24BPP_RGB, INDEXED) is false. A flag of 0 always gives false.
	 */
	public static boolean hasFlag(int flags, int flag)
	{
		return (flags & flag) != 0;
	}

	public static int getBitsPerPixel(int pixelFormat)
	{
		int bpp = 0;
		// Each case label is the value of one FORMAT_* constant. For example, 137224 is
		// FORMAT_24BPP_RGB and gives 24, and 397319 is FORMAT_16BPP_ARGB1555 and gives 16. The
		// result stays 0 for unlisted codes.
		switch (pixelFormat)
		{
			case 197634:
				bpp = 4;
				break;
			case 196865:
				bpp = 1;
				break;
			case 137224:
				bpp = 24;
				break;
			case 198659:
				bpp = 8;
				break;
			case 135173:
			case 135174:
			case 397319:
			case 1052676:
				bpp = 16;
				break;
			case 1060876:
				bpp = 48;
				break;
			case 139273:
			case 925707:
			case 2498570:
				bpp = 32;
				break;
			case 1851406:
			case 3424269:
				bpp = 64;
				break;
		}
		return bpp;
	}

	public static int getComponentCount(int pixelFormat)
	{
		int nbOfColours = 0;
		// Indexed and 16bpp gray formats count 1 component. The 555, 565, 24bpp and 48bpp RGB
		// formats count 3. All 32bpp and 64bpp formats count 4, including FORMAT_32BPP_RGB
		// (139273), and so does ARGB1555. Unlisted codes return 0.
		switch (pixelFormat)
		{
			case 196865:
			case 197634:
			case 198659:
			case 1052676:
				nbOfColours = 1;
				break;
			case 135173:
			case 135174:
			case 137224:
			case 1060876:
				nbOfColours = 3;
				break;
			case 139273:
			case 397319:
			case 925707:
			case 1851406:
			case 2498570:
			case 3424269:
				nbOfColours = 4;
				break;
		}
		return nbOfColours;
	}
}
