/*
 * Looks up fonts in its own data sources first, and for each of the three lookups falls back to
 * the shared FontFactory instance when they find nothing.
 */
package com.aspose.python.pdf.internal.font3;


public class FontLookup extends FontResolver {
	public FontLookup(FontDataSource[] sources) {
		_primary = new FontSourceChain(sources);
	}

	private final FontSourceChain _primary;

	@Override
	public FontFace findFont(String familyName, int styles) {
		// Name lookups in the own sources are non-recursive.
		FontFace face = _primary.findFont(familyName, styles, false);
		if (face == null) {
			face = FontFactory.getInstance().findFont(familyName, styles);
		}

		return face;
	}

	@Override
	public FontFace findFont(int styles) {
		FontFace face = _primary.findFont(styles);
		if (face == null) {
			face = FontFactory.getInstance().findFont(styles);
		}

		return face;
	}

	@Override
	public FontFace findFont() {
		FontFace face = _primary.findFont();
		if (face == null) {
			face = FontFactory.getInstance().findFont();
		}

		return face;
	}
}
