package com.aspose.python.pdf.internal.imaging.internal.font;

import java.util.HashMap;
import java.util.Map;

/**
 * The glyphs of a font's character map (cmap subtable), by character. A character the map does
 * not hold looks up the missing glyph.
 */
public class CharacterMap
{
	private final boolean unicode;
	private final Map<Character, CharGlyphInfo> glyphs = new HashMap<Character, CharGlyphInfo>();
	private CharGlyphInfo missingGlyph = new CharGlyphInfo('\0', 0, 0, 0);

	/**
	 * @param unicode true when the codes are Unicode characters (the font has a Unicode cmap).
	 */
	public CharacterMap(boolean unicode)
	{
		this.unicode = unicode;
	}

	public final boolean isUnicode()
	{
		return unicode;
	}

	public final void addGlyph(CharGlyphInfo glyph)
	{
		glyphs.put(Character.valueOf(glyph.getCharacter()), glyph);
	}

	public final CharGlyphInfo getMissingGlyph()
	{
		return missingGlyph;
	}

	public final void setMissingGlyph(CharGlyphInfo glyph)
	{
		missingGlyph = glyph;
	}

	/**
	 * The glyph of a character, or the missing glyph.
	 */
	public final CharGlyphInfo lookup(char character)
	{
		CharGlyphInfo glyph = glyphs.get(Character.valueOf(character));
		return glyph != null ? glyph : missingGlyph;
	}
}
