package com.aspose.python.pdf.internal.graphics;
import com.aspose.python.pdf.internal.brushes.Color2;

import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;

/// <summary>
/// Provides methods for converting <see cref="T:Color2" /> objects to and from other color representations.
/// </summary>
public final class ColorConverter
{
	private ColorConverter()
	{
	}

	/// <summary>
	///     Converts the specified HTML-encoded color representation to an equivalent <see cref="T:Color2" /> structure.
	/// </summary>
	/// <param name="color">The HTML-encoded color to convert.</param>
	/// <returns>Returns a <see cref="T:Color2" /> equivalent to the HTML color representation.</returns>
	public static Color2 fromHtml(String color)
	{
		// Starts as the empty color, so null, "" or any text that matches nothing below returns
		// the empty color instead of throwing.
		Color2 dstColor = Color2.getEmpty();
		if (color != null && color.length() != 0)
		{
			if (color.charAt(0) == '#')
			{
				// Only "#RRGGBB" and "#RGB" are parsed. Any other length after '#' leaves the
				// color empty and falls through to the name check.
				if (color.length() == 7 || color.length() == 4)
				{
					if (color.length() == 7)
					{
						Color2.fromArgb(ValueConverter.ToInt32(StringHelper.substring(color, 1, 2), 16),
								ValueConverter.ToInt32(StringHelper.substring(color, 3, 2), 16),
								ValueConverter.ToInt32(StringHelper.substring(color, 5, 2), 16)).CloneTo(dstColor);
					}
					else
					{
						// The short form doubles each digit. For example, "#F80" becomes FF, 88,
						// 00, which is 255, 136, 0.
						String red = CharHelper.toString(color.charAt(1));
						String green = CharHelper.toString(color.charAt(2));
						String blue = CharHelper.toString(color.charAt(3));
						Color2.fromArgb(
								ValueConverter.ToInt32(StringHelper.concat(new String[]{red, red}), 16),
								ValueConverter.ToInt32(StringHelper.concat(new String[]{green, green}), 16), 
								ValueConverter.ToInt32(StringHelper.concat(new String[]{blue, blue}), 16)).CloneTo(dstColor);
					}
				}
			}

			// Apart from hex, "LightGray" is the only text recognized. Any other color name yields
			// the empty color.
			if (dstColor.isEmpty() && StringHelper.startsWith(color, "LightGray", (short) 5))
			{
				Color2.getLightGray().CloneTo(dstColor);
			}
		}

		return dstColor.Clone();
	}

	/// <summary>
	/// Converts the specified OLE color value (0x00BBGGRR) to a <see cref="T:Color2" /> structure.
	/// </summary>
	/// <param name="ole">A value specifying the color of a <see cref="T:Color2" /> object.</param>
	/// <returns>A <see cref="T:Color2" /> that maps to the specified color value.</returns>
	public static Color2 fromOle(int ole)
	{
		// OLE layout is 0x00BBGGRR, with red in the low byte and the high byte ignored. For
		// example, 0x0000FF80 gives red 128, green 255 and blue 0.
		return Color2.fromArgb(ole & 255, (ole >> 8) & 255, (ole >> 16) & 255);
	}

	/// <summary>
	/// Converts the specified Win32 color value to a <see cref="T:Color2" /> structure.
	/// </summary>
	/// <param name="win32Color">A Win32 color value.</param>
	/// <returns>A <see cref="T:Color2" /> that maps to the specified color value.</returns>
	public static Color2 fromWin32(int win32Color)
	{
		// Win32 and OLE values share the same byte layout here.
		return fromOle(win32Color);
	}

	/// <summary>
	/// Converts the specified <see cref="T:Color2" /> to an equivalent HTML color (a string consisting of a hash sign and three
	/// hexadecimal byte-values (#RRGGBB)).
	/// </summary>
	/// <param name="color">A <see cref="T:Color2" /> structure.</param>
	/// <returns>
	/// A string containing the hexadecimal representation of the color if color is not empty; otherwise, an empty
	/// string.
	/// </returns>
	public static String toHtml(Color2 color)
	{
		String result = StringHelper.Empty;
		if (!color.isEmpty())
		{
			if (color.isNamedColor())
			{
				// LightGray is written by name so that fromHtml, which knows only this name, can
				// read it back.
				if (Color2.op_Equality(color, Color2.getLightGray()))
				{
					return "LightGray";
				}

				return color.getName();
			}

			// toArgb packs 0xAARRGGBB, and alpha is dropped below. For example, 0xFF1E90FF becomes
			// "#1E90FF".
			int argb = color.toArgb();

			int red = (argb >> 16) & 255;
			int green = (argb >> 8) & 255;
			int blue = argb & 255;

			return StringHelper.concat(new String[]{"#", Int32.toString(red, "X2", null), Int32.toString(green, "X2", null), Int32.toString(blue, "X2", null)});
		}

		return result;
	}

	/// <summary>
	///     Converts the specified <see cref="T:Color2" /> structure to a value usable with the OLE/COM API.
	/// </summary>
	/// <param name="color">A <see cref="T:Color2" /> structure.</param>
	/// <returns>Result value (OLE).</returns>
	public static int toOle(Color2 color)
	{
		return toWin32(color);
	}

	/// <summary>
	///  Converts the specified <see cref="T:Color2" /> structure to a value usable with the Win32 API.
	/// </summary>
	/// <param name="color">A <see cref="T:Color2" /> structure.</param>
	/// <returns>Result value (Win32).</returns>
	public static int toWin32(Color2 color)
	{
		int argb = color.toArgb();
		// Moves red to the low byte and blue to the third byte and drops alpha. For example, ARGB
		// 0xFF112233 becomes 0x00332211, which fromOle reads back as the same RGB.
		return ((argb >> 16) & 255) | (((argb >> 8) & 255) << 8) | ((argb & 255) << 16);
	}
}
