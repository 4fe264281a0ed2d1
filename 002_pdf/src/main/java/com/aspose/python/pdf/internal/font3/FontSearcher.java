package com.aspose.python.pdf.internal.font3;

/**
 * The searchable set of font faces a factory builds from its data sources. Returns null when
 * nothing matches.
 */
public abstract class FontSearcher {
	/**
	 * Finds the face of a family with the given styles; recursive is the factory's setting.
	 */
	public abstract FontFace findFont(String familyName, int styles, boolean recursive);

	public abstract FontFace findFont(int styles);

	public abstract FontFace findFont();
}
