package com.aspose.python.pdf.internal.font3;

/**
 * Finds a font face by family name and style, by style only, or the default face. Returns null
 * when nothing matches.
 */
public abstract class FontResolver {
	public abstract FontFace findFont(String familyName, int styles);

	public abstract FontFace findFont(int styles);

	public abstract FontFace findFont();
}
