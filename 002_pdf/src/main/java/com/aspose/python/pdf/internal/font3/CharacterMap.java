package com.aspose.python.pdf.internal.font3;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the character codes of a face to its glyphs. A code the font does not map gets the
 * missing glyph (glyph 0, .notdef).
 */
public class CharacterMap {
	private final boolean symbol;
	private final Map<Integer, GlyphEntry> glyphs = new HashMap<Integer, GlyphEntry>();
	private final Map<Integer, Integer> advances = new HashMap<Integer, Integer>();
	private GlyphEntry missingGlyph = new GlyphEntry(0, 0, "");

	/**
	 * @param symbol true when the codes are those of a symbol font (Windows symbol encoding).
	 */
	public CharacterMap(boolean symbol) {
		this.symbol = symbol;
	}

	public boolean isSymbol() {
		return symbol;
	}

	public void add(int code, GlyphEntry glyph) {
		glyphs.put(code, glyph);
		advances.put(glyph.getIndex(), glyph.getAdvanceWidth());
	}

	public void setMissingGlyph(GlyphEntry glyph) {
		missingGlyph = glyph;
	}

	/**
	 * The advance width of a glyph that a code maps to, or the missing glyph's.
	 */
	public int getAdvanceWidth(int glyphIndex) {
		Integer advance = advances.get(glyphIndex);
		return advance != null ? advance : missingGlyph.getAdvanceWidth();
	}

	public GlyphEntry getGlyph(int code) {
		GlyphEntry glyph = glyphs.get(code);
		return glyph != null ? glyph : missingGlyph;
	}
}
