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
	}

	public void setMissingGlyph(GlyphEntry glyph) {
		missingGlyph = glyph;
	}

	public GlyphEntry getGlyph(int code) {
		GlyphEntry glyph = glyphs.get(code);
		return glyph != null ? glyph : missingGlyph;
	}
}
