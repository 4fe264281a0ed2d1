package com.aspose.python.barcode.internal.util2;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

/// <summary>
/// A class containing static methods that map fonts and characters to alternatives.
/// </summary>
public class FontMapper
{
	/// <summary>Work out whether a font name is for a symbol font</summary>
	/// <param name="fontName">Name of the font</param>
	/// <returns>True if symbol font</returns>
	public static boolean isSymbolFont(String fontName)
	{
		// A substring match, so names that only contain one of these words also count. The match
		// is case-sensitive as written.
		return 0 <= StringHelper.indexOfString(fontName, "Symbol") ||
			0 <= StringHelper.indexOfString(fontName, "Webdings") || 
			0 <= StringHelper.indexOfString(fontName, "Wingdings") ||
			0 <= StringHelper.indexOfString(fontName, "Dingbats");
	}

	/// <summary>Maps font names back to common windows equivalents</summary>
	/// <param name="fontName">Name of the font</param>
	/// <returns>Mapped font name or same if no map</returns>
	public static String mapFontName(String fontName)
	{
		// Exact, case-sensitive matches. Any other name, including null, is returned unchanged.
		if ("Helv".equals(fontName))		return "Arial";
		if ("Tms Rmn".equals(fontName))		return "Times New Roman";
		if ("MS Serif".equals(fontName))	return "Times New Roman";
		if ("MS Sans Serif".equals(fontName)) return "Microsoft Sans Serif";
		if ("Courier".equals(fontName))		return "Courier New";

		return fontName;
	}

	/// <summary>Try to unmap symbol characters that are mapped to the private character range F020-F0FF</summary>
	/// <param name="ch">The mapped character</param>
	/// <returns>The unmapped character if it was symbol private, otherwise same character</returns>
	public static char unmapSymbolChar(char ch)
	{
		// Only 0xF020..0xF0FF is shifted down. Example: 0xF041 becomes 0x41.
		return isSymbolPrivateChar(ch) ? (char) (ch - 0xF000) : ch;
	}

	/// <summary>Unmaps every symbol private character of a string.</summary>
	/// <param name="text">The mapped text</param>
	/// <returns>The text with symbol private characters unmapped.</returns>
	public static String unmapSymbolString(String text)
	{
		// One character in gives one character out, so the result length equals the input length.
		MutableText sb = new MutableText(text.length());

		for (int i = 0; i < text.length(); i++)
			sb.append(unmapSymbolChar(text.charAt(i)));

		return sb.toString();
	}

	public static boolean isSymbolPrivateChar(char ch)
	{
		return ch >= 0xf020 && ch <= 0xf0ff;
	}

	/// <summary>Maps a character into the private character range by adding 0xF000</summary>
	/// <param name="ch">The character to map</param>
	/// <returns>The mapped character</returns>
	public static char mapSymbolChar(char ch)
	{
		// Adds 0xF000 to any input, and char arithmetic wraps modulo 65536. Only inputs 0x20..0xFF
		// land in the range that unmapSymbolChar reverses.
		return (char)(ch + 0xF000);
	}
}
