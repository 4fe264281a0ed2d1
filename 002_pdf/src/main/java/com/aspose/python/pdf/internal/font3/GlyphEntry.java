package com.aspose.python.pdf.internal.font3;

/**
 * One glyph of a face's character map: its index, its advance width in font units and the
 * characters it shows.
 */
public class GlyphEntry {
	private final int index;
	private final int advanceWidth;
	private final String characters;

	public GlyphEntry(int index, int advanceWidth, String characters) {
		this.index = index;
		this.advanceWidth = advanceWidth;
		this.characters = characters;
	}

	public int getIndex() {
		return index;
	}

	public int getAdvanceWidth() {
		return advanceWidth;
	}

	public String getCharacters() {
		return characters;
	}
}
