package com.aspose.python.pdf.internal.font3;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.SystemException2;
import com.aspose.python.pdf.internal.xmlio.AttributeMatcher;

/**
 * The faces of a list of font data sources, read once on first use, in source order. Sources that
 * hold no font (a font folder holds other files too) are left out.
 */
public class FontSourceChain extends FontSearcher {
	/** Style bits of a lookup, as the styles argument gives them. */
	private static final int BOLD = 1;
	private static final int ITALIC = 2;

	private final FontDataSource[] sources;
	private GenericList<FontFace> faces;

	public FontSourceChain(FontDataSource[] sources) {
		this.sources = sources;
	}

	/**
	 * The face of the family whose bold and italic bits are those of styles; of several, the one
	 * whose weight is nearest the regular (400) or bold (700) weight. When the family has no such
	 * face, recursive takes the family's face that shares most of those bits, else the result is
	 * null. A name that is no family but the full name of a face gives that face.
	 */
	@Override
	public FontFace findFont(String familyName, int styles, boolean recursive) {
		if (familyName == null) {
			return null;
		}

		int wanted = styles & (BOLD | ITALIC);
		int weight = (wanted & BOLD) != 0 ? 700 : 400;
		FontFace best = null;
		int bestBits = -1;
		int bestDistance = Integer.MAX_VALUE;
		for (FontFace face : getFaces()) {
			if (!AttributeMatcher.matches(face.getFamily(), familyName) && !face.matchesAlias(familyName)) {
				continue;
			}
			// one point for each of the bold and italic bits that agree
			int bits = 2 - Integer.bitCount(styleOf(face) ^ wanted);
			int distance = Math.abs((face.getWeightClass() == 0 ? 400 : face.getWeightClass()) - weight);
			if (bits > bestBits || bits == bestBits && distance < bestDistance) {
				best = face;
				bestBits = bits;
				bestDistance = distance;
			}
		}
		if (best != null) {
			return bestBits == 2 || recursive ? best : null;
		}

		for (FontFace face : getFaces()) {
			if (AttributeMatcher.matches(face.getFullName(), familyName)) {
				return face;
			}
		}
		return null;
	}

	/**
	 * The first face whose bold and italic bits are those of styles.
	 */
	@Override
	public FontFace findFont(int styles) {
		int wanted = styles & (BOLD | ITALIC);
		for (FontFace face : getFaces()) {
			if (styleOf(face) == wanted) {
				return face;
			}
		}
		return null;
	}

	/**
	 * The first face of the sources, or null when they hold none.
	 */
	@Override
	public FontFace findFont() {
		GenericList<FontFace> all = getFaces();
		return all.size() == 0 ? null : all.get_Item(0);
	}

	private static int styleOf(FontFace face) {
		String style = face.getStyle() == null ? "" : face.getStyle().toLowerCase();
		int bits = 0;
		if (style.contains("bold") || face.getWeightClass() >= 700) {
			bits |= BOLD;
		}
		if (style.contains("italic") || style.contains("oblique")) {
			bits |= ITALIC;
		}
		return bits;
	}

	private synchronized GenericList<FontFace> getFaces() {
		if (faces == null) {
			GenericList<FontFace> result = new GenericList<FontFace>();
			FontFaceReader reader = new FontFaceReader();
			for (FontDataSource source : sources) {
				if (!source.exists()) {
					continue;
				}
				try {
					for (FontFace face : reader.readAll(source)) {
						result.addItem(face);
					}
				} catch (SystemException2 notAFont) {
					// not a font file: this source adds no face
				}
			}
			faces = result;
		}
		return faces;
	}
}
